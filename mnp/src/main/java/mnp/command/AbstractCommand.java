/*
 * Base for request commands: subclasses implement execute, which returns a command name, and can
 * call initLogging to take the user id from the session's LoginBean and create a ProcessLogger for
 * this command. getLogInfo builds the log settings from Resources, with a process name that
 * depends on userName, so it gives the intended name only after initLogging has run.
 */
package mnp.command;

import it.zentera.logging.Azione;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.exception.userUnknownException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.ui.LoginBean;
import mnp.utility.Resources;

public abstract class AbstractCommand implements CommandIF, Loggable {
    protected String userName;
	
	protected ProcessLogger log;

	private Azione actionLog = null;

	/**
	 * Costruttore di default
	 */
	public AbstractCommand()
	{
		super();
	}
    
	public abstract String execute(HttpServletRequest req, HttpServletResponse res) throws Exception;
    
	/**
	 * Effettua il setup dell'oggetto di Logging
	 * @throws userUnknownException
	 */
	protected void initLogging(HttpServletRequest req) throws Exception {
        LoginBean l = (LoginBean)req.getSession(false).getAttribute("LoginBean");
        if(l == null)
        {
            throw new userUnknownException();
        }
        userName = l.getUserID();
        if(userName == null)
        {
            throw new userUnknownException();
        }
		//Setup dell'oggetto di Log
        log = new ProcessLogger(this);
	}

    public LogInfo getLogInfo() throws Exception {
            LogInfo logInfo = new LogInfo();
            // With user id u01 the process is GUI_u01; if userName is still null, string
            // concatenation gives GUI_null.
            logInfo.setProcess("GUI_" + userName);
            logInfo.setLogPath(Resources.getLogPath());
            logInfo.setTypeInfo(Resources.getTypeInfo());
            logInfo.setTypeDebug(Resources.getTypeDebug());
            logInfo.setTypeError(Resources.getTypeError());
            return logInfo;
    }

	public void setActionLog(Azione actionLog) {
		this.actionLog = actionLog;
	}

	public Azione getActionLog() {
		return actionLog;
	}
}
