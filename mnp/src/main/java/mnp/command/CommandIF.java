package mnp.command;

import it.zentera.logging.Azione;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A GUI command run by FrontController: execute returns the name of the next command (mapped to a
 * page by CommandsDef); getActionLog gives the action to write to the security log, or null.
 */
public interface CommandIF {

	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception;

	public Azione getActionLog();
}
