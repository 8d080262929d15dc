/*
 * Reschedules a PIC task selected in the GUI. startTaskPic loads the task whose id the TaskPicBean
 * holds, sets its reset flag to 3 and merges it in a user transaction. It then returns a bean from
 * DBFrontEnd carrying the outcome message. Failures inside the transaction roll back and are
 * reported as a message, not as an exception.
 */
package mnp.manager.ui;

import javax.transaction.UserTransaction;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpTaskPicDAO;
import mnp.database.hb.dto.MnpTaskPic;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.LoginBean;
import mnp.objects.ui.TaskPicBean;
import mnp.utility.Resources;

public class Gestore_TaskPic extends Object implements Loggable, ErrorCodesCA {
	protected ProcessLogger log;
	private LoginBean _loginBean;
	MnpTaskPicDAO tDao;
        /**
         * Supplies the selected task id. The returned bean is a different instance, obtained from
         * DBFrontEnd.
         */
        protected TaskPicBean tBean;
	
        public Gestore_TaskPic (TaskPicBean  iBean, LoginBean lBean) throws Exception{
		tBean = iBean;
        _loginBean = lBean;
        // The DAO is created before the logger, so it exists even if logger creation then fails
        // and the constructor throws.
        tDao = new MnpTaskPicDAO();
        try {
            log = new ProcessLogger(this);
        }
        catch(Exception ex)
        {
                ex.printStackTrace();
                System.out.println("Errore nella creazione del ProcessLogger");
                throw new Exception("Errore nella creazione del log applicativo");
        }
        
	}
        
       	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();

		logInfo.setProcess("GUI_" + _loginBean.getUserID() );
                logInfo.setLogPath(Resources.getLogPath ());
                logInfo.setTypeInfo(Resources.getTypeInfo());
                logInfo.setTypeDebug(Resources.getTypeDebug());
                logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}
        
        public TaskPicBean startTaskPic() throws Exception {
            String retCode="";
            // This line runs outside the try. A null selected id or task date throws straight out
            // of the method instead of becoming an error message.
            System.out.println("taskpicid:"+tBean.getSelectedTaskId().getIdOperatoreDon() + "-" + tBean.getSelectedTaskId().getIdOperatoreRec() + "-" + tBean.getSelectedTaskId().getDataTask().toString());
            UserTransaction utx = null;
            try {
                      log.write("9999", "startTaskPic() - hallo world!");
    
                       // Transazione applicativa sul reset del task pic
                       utx = UserTransactionUtility.beginUserTransaction();
                       // If no task matches, findById's result is dereferenced on the next line,
                       // the exception is caught, and the transaction is rolled back.
                       MnpTaskPic selectedTask = tDao.findById(tBean.getSelectedTaskId());
                        
                       // The reset flag becomes 3, and merge writes the change within the
                       // transaction.
                       selectedTask.setFlagReset(new Long(3));
                       tDao.merge(selectedTask);
                   
                       retCode="Task rischedulato con successo";
                       // retCode is set before the commit. If the commit throws, the catch
                       // overwrites it with the failure message.
                       UserTransactionUtility.endUserTransaction(utx, true);

                        
                   } // end-try
                  catch (Exception t) {
                      log.error("Gestore_TaskPic.startTaskPic() - errore controllare i logs!");
                      t.printStackTrace();
                      // utx is null when beginning the transaction itself failed, so there is
                      // nothing to roll back.
                      if (utx != null) {
                          try {
                              utx.rollback();
                          } catch (Exception rbEx) {
                              rbEx.printStackTrace();
                          }
                      }
                      // The failure message includes the exception's toString so that the GUI
                      // shows the cause.
                      retCode = "Recovery del task fallita: " + t.toString();
                  }
           //
           // rispondo verso la GUI...
           //
           BusinessOperation db = DBFrontEnd.getInstance();
           // Runs after the try, so an exception from DBFrontEnd propagates to the caller. Only
           // esitoOperazione is set on the returned bean.
           TaskPicBean retBean=db.getTaskBean();
           retBean.setEsitoOperazione(retCode);
           return retBean;
        }
        
        
    
    
}
