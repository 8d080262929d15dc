/*
 * Writes an MnpGispCessOut row from the InvioCessazioneGispBean given at construction. The row is
 * marked for immediate processing and forced from the GUI. simulaInvioCessazioneGisp formats the
 * bean into a row through GispRequestCessOutFormatController. It then upserts the row by tid
 * inside one user transaction and returns whether it committed. The log process name comes from
 * the LoginBean's user ID.
 */
package mnp.manager.ui;

import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.RichiestaDonorGuiDAO;
import mnp.database.hb.dao.MnpGispCessOutDAO;
import mnp.database.hb.dto.MnpGispCessOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.objects.ui.LoginBean;
import mnp.systemcontroller.gisp.formatcontroller.GispRequestCessOutFormatController;
import mnp.utility.Resources;

public class Gestore_InvioCessazioneGisp implements Loggable, ErrorCodesCA{
				
	protected ProcessLogger log;
	
	private LoginBean _loginBean;
	
	RichiestaDonorGuiDAO donorDAO;
	/**
	 * Input bean read by simulaInvioCessazioneGisp on every call.
	 */
	protected InvioCessazioneGispBean csszBean;
	private MnpGispCessOutDAO dao;
	
	private UserTransactionUtility trans;
	private UserTransaction utx;
	
	/**
	 * The beans and DAO are assigned before the logger is built from this instance. A logger
	 * failure is printed and replaced by a new exception with a generic message.
	 */
	public Gestore_InvioCessazioneGisp(InvioCessazioneGispBean iBean, LoginBean lBean) throws Exception {
		this.csszBean = iBean;
		this._loginBean = lBean;
		this.dao = new MnpGispCessOutDAO();
		
		try {
			log = new ProcessLogger(this);
		}catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}
	}
	
	@Override
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		// Reads the user ID from the LoginBean, so a null LoginBean makes this throw.
		logInfo.setProcess("GUI_"+ this._loginBean.getUserID());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	/**
	 * Commits and returns true on success. Any exception before the commit ends the transaction
	 * without commit and returns false. A failure while ending the transaction in the catch block
	 * is not caught and reaches the caller.
	 */
	public boolean simulaInvioCessazioneGisp() throws Exception{
		boolean retCode = false;
		
		try{
			log.info("simulaInvioCessazioneGisp()");
	
			this.utx = UserTransactionUtility.beginUserTransaction();
			
			log.info("UTX : "+utx.getStatus());
			
			GispRequestCessOutFormatController formatCtrl = new GispRequestCessOutFormatController();
		
			MnpGispCessOut gispCessOut = formatCtrl.formatDtoSimulato(this.csszBean);
			
			// Unlike the queued path in Gestore_Attivazione, rows here are always set for
			// immediate processing and never for dequeuing, and no notification is queued.
			gispCessOut.setDaScodare(new Long(0));
			gispCessOut.setDaProcessare(new Long(1));
			gispCessOut.setForzaturaGui("Y");
			
			// Upsert by tid: when a row exists, the first match's uniqueId is copied over so merge
			// overwrites that row; otherwise a new row is saved.
			List lstGispCessOut = dao.findByProperty("tid", gispCessOut.getTid());
			if (lstGispCessOut!=null && !lstGispCessOut.isEmpty()){
				MnpGispCessOut mnpGispCessOutTrov = (MnpGispCessOut)lstGispCessOut.get(0);
				gispCessOut.setUniqueId(mnpGispCessOutTrov.getUniqueId());
				this.dao.merge(gispCessOut);
			}
			else{
				this.dao.save(gispCessOut);
			}
			
			log.write("0095", "MNP_GISP_CESS_OUT - UNIQUE_ID:"+gispCessOut.getUniqueId());
		
			UserTransactionUtility.endUserTransaction(utx,true);
			
			retCode = true;
			
		}catch(Exception t) {
			
			log.error("Gestore_InvioCessazioneGisp.simulaInvioCessazioneGisp() - errore controllare i logs!");
			if (utx!=null){
				UserTransactionUtility.endUserTransaction(utx,false);
			}
			t.printStackTrace();
			
			retCode = false;			
		}
		
		return retCode;
	}
}
