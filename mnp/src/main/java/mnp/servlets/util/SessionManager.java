/*
 * Tracks a logged-in user's HTTP session. The object is stored in the session, and the servlet
 * container calls valueBound when it is added and valueUnbound when it is removed or the session
 * ends. Binding only logs, while unbinding logs and then deletes the user's zip files from the
 * configured directory. getLogInfo supplies the process name and log settings from Resources for
 * the ProcessLogger built in the constructor.
 */
package mnp.servlets.util;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.utility.Resources;

public class SessionManager implements HttpSessionBindingListener, Loggable {

  private ProcessLogger      log;
  private String             user;

  public SessionManager(String user) throws Exception {
    this.user = user;
    log = new ProcessLogger(this);
  }

  public void valueBound(HttpSessionBindingEvent event) {
    log.info("\n\n****************USER BOUNDS: "+user+" at "+(new Date().toString())+"**************\n\n");
  }

  /**
   * All exceptions are caught, so cleanup problems never reach the container.
   */
  public void valueUnbound(HttpSessionBindingEvent event) {
    try {
      log.info("\n\n****************UNBOUND USER: "+user+" at "+(new Date().toString())+"**************\n\n");
      try {
		  	System.out.println("*****\nUtente deregistrato: "+user+"\n*******");
      } catch (Exception ex) {
		  	System.out.println("*****\nATTENZIONE:\nImpossibile deregistrare l'utente: "+user+"\n*******");
      }

      eliminaFileZip(user);

    } catch (Exception ex) {
      System.out.println("Problemi in deallocazione delle risorse per l'utente: "+user);
    }
  }

  /**
   * Deletes the files whose names start with the user name plus an underscore: for user rossi,
   * rossi_1.zip is deleted but rossimario_1.zip stays. If the directory is missing, the array
   * stays empty and nothing is deleted.
   */
  private void eliminaFileZip(String user) {
	  String sPathZip=Resources.getPathFileCABase()+Resources.getPathFileCAZippati();
	  String sUtente=user+"_";
	   File f=new File(sPathZip);
	   File[] aFile =new File[0];
	   try {
		if (f.exists() && f.isDirectory())
			aFile=f.listFiles();
		
		for (int i=0;i<aFile.length;i++) {
			if (aFile[i].getName().startsWith(sUtente))
				aFile[i].delete();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}
 @Override
 public LogInfo getLogInfo() throws Exception
  {
      LogInfo logInfo = new LogInfo();
      logInfo.setProcess(this.getClass().getName());
      logInfo.setLogPath(Resources.getLogPath());
      logInfo.setTypeInfo(Resources.getTypeInfo());
      logInfo.setTypeDebug(Resources.getTypeDebug());
      logInfo.setTypeError(Resources.getTypeError());
      return logInfo;
  }
}
