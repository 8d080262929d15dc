/*
 * Builds cessation files for several downstream systems, sends them, and then marks the sent
 * records in the database. execute turns the PRE or POST argument into mode 1 or 2 of inviaDati.
 * inviaDati loads pending rows through CessazioneDonorDao and sorts them into one Vector per
 * target system, using the system code each row carries. For each non-empty Vector of the current
 * mode, it formats the lines in estraiDatiFile and sends them through invioFile. Only after a
 * successful send does it write the file name back to those rows, inside a UserTransaction of its
 * own. The Vectors, their array copies and the current record are instance fields, and the Vectors
 * are rebuilt at every inviaDati call.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.IOException;
import java.util.Vector;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.CessazioneDonorDao;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.CessazioneDonor;
import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

/**
 * Scheduled process started through execute; its log settings come from getLogInfo and its log
 * code from codiceProcesso.
 */
public class ASP_CRMBCessazioneOut extends InternalSenderProcess implements Loggable, ProcessIF
{ 
	
	/**
	 * System codes that inviaDati compares case-insensitively with each record's getSist_Comp to
	 * pick its Vector. SIMBA and CRMA share one Vector unless the Dicembre09 kit flag is on.
	 */
	public static final String SIST_COMP_CESSAZIONE_ASP			= "ASP";
	public static final String SIST_COMP_CESSAZIONE_MSPCOOP	 	= "MSPCOOP";
	public static final String SIST_COMP_CESSAZIONE_DPPS		= "DPPS";
	public static final String SIST_COMP_CESSAZIONE_GSTM		= "GSTM";
	public static final String SIST_COMP_CESSAZIONE_SIMBA		= "SIMBA";
	public static final String SIST_COMP_CESSAZIONE_CRMA		= "CRMA";
	public static final String SIST_COMP_CESSAZIONE_DBSS		= "DBSS";
	
	/**
	 * Rows the DAO returned for the current mode. When the DAO returns null, no Vector is filled
	 * and nothing is sent.
	 */
	private CessazioneDonor [] datiPrelevati;
	/**
	 * Array copies of the matching Vectors, passed to setASP_CRMCessazioneOut once their file is
	 * sent. Only the arrays of the current mode are rebuilt in a run.
	 */
	private CessazioneDonor [] datiDaUpdatareASP;
	private CessazioneDonor [] datiDaUpdatareMSPCoop;
	/**
	 * Records collected per target system in the order the DAO returned them; that order becomes
	 * the line order of the file.
	 */
	private Vector 	datiDaInviareASP;
	private Vector 	datiDaInviareMSPCoop;
	/**
	 * Record currently being routed. It is kept as a field so the per-record catch block can still
	 * log its request id.
	 */
	private CessazioneDonor datoPrelevato;
	
	private CessazioneDonor [] datiDaUpdatareDPPS;
	private CessazioneDonor [] datiDaUpdatareGSTM;
	private CessazioneDonor [] datiDaUpdatareSIMBA;
	private CessazioneDonor [] datiDaUpdatareCRMA;
	private CessazioneDonor [] datiDaUpdatareDBSS;
	private Vector 	datiDaInviareDPPS;
	private Vector 	datiDaInviareGSTM;
	private Vector 	datiDaInviareSIMBA;
	private Vector 	datiDaInviareCRMA;
	private Vector 	datiDaInviareDBSS;
	
	// Costanti col numero (da sinistra verso destra)
	private static final int MSISDN 			= 12;
	/**
	 * Each value is the width argument given to fill for that field in estraiDatiFile; five of the
	 * nine are 12.
	 */
	private static final int ROUTING_NUMBER 	= 12;
	private static final int FLAG_TC			= 1;
	private static final int ID_RICHIESTA 		= 23;
	private static final int CODICE_OLO 		= 4;
	private static final int MSISDN_ADD1 		= 12;
	private static final int MSISDN_ADD2 		= 12;
	private static final int MSISDN_BASE 		= 12;
	private static final int CESSATO	 		= 1;

	protected ProcessLogger log;
    /**
     * Code registered with the ProcessLogger in the constructor.
     */
    protected String codiceProcesso = "CA";    
    /**
     * Written to the log with code 0001 at the start of execute.
     */
    protected String versione = "1.4.0.1"; 
    
    /**
     * Sets up the ProcessLogger with this process and its code. If that fails, the error is
     * printed and rethrown, so no instance exists without a logger.
     */
    public ASP_CRMBCessazioneOut() throws Exception
	{
        try    {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice( this.codiceProcesso );
			logProcess.setProcess( this );
			log = new ProcessLogger( logProcess );
        }
		catch ( Exception ex )    {
			System.out.println( "Errore nella creazione del ProcessLogger"+ex.toString() );
			throw ex;
        }
    }   
    
	/**
	 * Runs one whole cycle for a mode: 1 is the PRE set (ASP, MSPCOOP) and 2 is the POST set
	 * (DPPS, GSTM, DBSS, SIMBA, CRMA). File names are built first, then rows are loaded and
	 * routed, and finally each non-empty Vector is sent and its rows are updated. Errors are
	 * logged and printed but never thrown to the caller.
	 */
	protected void inviaDati( int par)
	{
		log.write("9999","Start inviaDati");
		datiDaInviareASP = new Vector();
		datiDaInviareMSPCoop = new Vector();
		datiDaInviareDPPS = new Vector();
		datiDaInviareGSTM = new Vector();
		datiDaInviareSIMBA = new Vector();
		datiDaInviareCRMA = new Vector();
		datiDaInviareDBSS = new Vector();
		
		String nomeFileDaInviareASP 	= "";
		String nomeFileDaInviareMSPCoop = "";
		
		String nomeFileDaInviareDPPS = "";
		String nomeFileDaInviareGSTM = "";
		String nomeFileDaInviareSIMBA = "";
		String nomeFileDaInviareCRMA = "";
		String nomeFileDaInviareDBSS = "";

		// Mode 1 builds names only for ASP and MSPCOOP, and any other mode builds only the five
		// POST names. The names left empty belong to Vectors that are not sent in that mode.
		if (par==1)
		{
			nomeFileDaInviareASP = getNomeFile(Resources.getASP_CESS_PREFIX_OUT());
			nomeFileDaInviareMSPCoop = getNomeFile(Resources.getMSPCOOP_CESS_PREFIX_OUT());
		}
		else
		{
			nomeFileDaInviareDPPS = getNomeFile(Resources.getDPPS_VALID_PREFIX_OUT());
			nomeFileDaInviareGSTM = getNomeFile(Resources.getGSTM_VALID_PREFIX_OUT());
			nomeFileDaInviareSIMBA = getNomeFile(Resources.getSIMBA_VALID_PREFIX_OUT());
			nomeFileDaInviareCRMA = getNomeFile(Resources.getCRMA_VALID_PREFIX_OUT());
			nomeFileDaInviareDBSS = getNomeFile(Resources.getDBSS_CESS_PREFIX_OUT());
		}	   
							
		try {
			CessazioneDonorDao donorDao = new CessazioneDonorDao();
			// The mode is passed through, so the DAO decides which rows belong to PRE or POST.
			datiPrelevati = donorDao.getASP_CRMCessazioneOut(par);
			
							
			if (datiPrelevati != null) {
				for (int i = 0; i < datiPrelevati.length; i++) {
					// Each record has its own try, so a failing record is logged with codes 3201
					// and 0007 and the loop goes on with the next one.
					try {
						datoPrelevato = datiPrelevati[i];
						if (datoPrelevato != null)
							log.write("9999","Cessazione donor prelevata :"+datoPrelevato.toString());
						// The first matching code wins; the null checks keep a null array slot
						// from reaching getSist_Comp.
						if (datoPrelevato != null && datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_ASP))
							datiDaInviareASP.addElement(datoPrelevato);
						else if (datoPrelevato != null && datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_MSPCOOP))
							datiDaInviareMSPCoop.addElement(datoPrelevato);
						else if (datoPrelevato != null && datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_DPPS))
							datiDaInviareDPPS.addElement(datoPrelevato);
						else if (datoPrelevato != null && datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_GSTM))
							datiDaInviareGSTM.addElement(datoPrelevato);
						else if (datoPrelevato != null && datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_DBSS))
							datiDaInviareDBSS.addElement(datoPrelevato);
						else if (datoPrelevato != null && (datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_SIMBA)||datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_CRMA))) {
							// With the kit flag off, a CRMA record goes into the SIMBA Vector and
							// is written to the SIMBA file. With the flag on, it goes into the
							// CRMA Vector.
							if (!Resources.getKitDicembre09())
								datiDaInviareSIMBA.addElement(datoPrelevato);
								else // con kit Dicembre 2009 SIMBA e CRMA vanno separati
									if (datoPrelevato.getSist_Comp().equalsIgnoreCase(SIST_COMP_CESSAZIONE_SIMBA))
										datiDaInviareSIMBA.addElement(datoPrelevato);
									else datiDaInviareCRMA.addElement(datoPrelevato);
						} else {
							// An unknown system code is logged with code 3200 and left out of
							// every file.
							log.write("3200", datoPrelevato.getSist_Comp());
							System.out.println("ATTENZIONE!! Controllare il record da mandare al sistema " + datoPrelevato.getSist_Comp() + " sulla tabella MNP_ASP_CRM_CESSAZIONE_OUT dove id_prog = " + datoPrelevato.getId_prog());
						}
					} catch (Exception ex) {
						log.write("3201", datoPrelevato.getId_Richiesta());
						log.write("0007", "Exception " + ex.getMessage());
						System.out.println("**************\nATTENZIONE\n*************");
						System.out.println("problema verificatosi nell'inserimento nei files di cessazione della richiesta: " + datoPrelevato.getId_Richiesta() + ", reason:" + ex.toString());
						System.out.println("***************************");
					}
				}
				// Only the current mode's Vectors get array copies and log counts. Records routed
				// to another mode's systems are collected in this run but are neither sent nor
				// updated.
				if (par==1)
				{
					datiDaUpdatareASP = creaArray(datiDaInviareASP);
					log.write("9999","Records da inviare a [ASP]:"+datiDaUpdatareASP.length);
					datiDaUpdatareMSPCoop = creaArray(datiDaInviareMSPCoop);
					log.write("9999","Records da inviare a [MSPCoop]:"+datiDaUpdatareMSPCoop.length);
				}
				else
				{
					datiDaUpdatareDPPS = creaArray(datiDaInviareDPPS);
					log.write("9999","Records da inviare a [DPPS]:"+datiDaUpdatareDPPS.length);
					datiDaUpdatareGSTM = creaArray(datiDaInviareGSTM);
					log.write("9999","Records da inviare a [GSTM]:"+datiDaUpdatareGSTM.length);
					datiDaUpdatareSIMBA = creaArray(datiDaInviareSIMBA);
					log.write("9999","Records da inviare a [SIMBA]:"+datiDaUpdatareSIMBA.length);
					datiDaUpdatareCRMA = creaArray(datiDaInviareCRMA);
					log.write("9999","Records da inviare a [CRMA]:"+datiDaUpdatareCRMA.length);
					datiDaUpdatareDBSS = creaArray(datiDaInviareDBSS);
					log.write("9999","Records da inviare a [DBSS]:"+datiDaUpdatareDBSS.length);
				}
			}
			
			// One transaction variable serves every send below, and each block assigns a new
			// transaction before its DAO update.
			UserTransaction uTX = null;
			
			if (par == 1) {
				// An empty Vector skips the send entirely, so no empty file is produced.
				if (datiDaInviareASP.size() != 0) {
					log.write("9999", "Invio File ad ASP");
					printFile(datiDaInviareASP);
					// The DAO update runs only when invioFile returns true. If the update throws
					// after the file went out, the transaction is rolled back and the printed
					// message says the file exists but da_inviare was not changed.
					if (invioFile(Resources.getPATH_CESS_ASP_OUT(), nomeFileDaInviareASP, datiDaInviareASP, "ASP")) {
						try {
							uTX = UserTransactionUtility.beginUserTransaction();
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareASP, nomeFileDaInviareASP);
							System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							UserTransactionUtility.endUserTransaction(uTX, true);
							log.write("9999", "Invio File ad ASP avvenuto correttamente");
						} catch (Exception e) {
							log.write("0007", "Exception " + e.getMessage());
							if (uTX != null)
								UserTransactionUtility.endUserTransaction(uTX, false);
							log.write("0007", nomeFileDaInviareASP);
							System.out.println("ATTENZIONE!!Il file " + nomeFileDaInviareASP + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
						}
					}
				}
				if (datiDaInviareMSPCoop.size() != 0) {
					log.write("9999", "Invio File ad MSPCOOP");
					printFile(datiDaInviareMSPCoop);
					if (invioFile(Resources.getPATH_CESS_MSPCOOP_OUT(), nomeFileDaInviareMSPCoop, datiDaInviareMSPCoop, "MSPCOOP")) {
						try {
							uTX = UserTransactionUtility.beginUserTransaction();
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareMSPCoop, nomeFileDaInviareMSPCoop);
							System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							UserTransactionUtility.endUserTransaction(uTX, true);
							log.write("9999", "Invio File ad MSP avvenuto correttamente");
						} catch (Exception e) {
							log.write("0007", "Exception " + e.getMessage());
							if (uTX != null)
								UserTransactionUtility.endUserTransaction(uTX, false);
							log.write("0007", nomeFileDaInviareMSPCoop);
							System.out.println("ATTENZIONE!!Il file " + nomeFileDaInviareMSPCoop + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
						}
					}
				}
				// Code 0002 with PRE marks the end of the mode 1 run.
				log.write("0002", "PRE");
			}
			if (par == 2) {
				if (datiDaInviareDPPS.size() != 0) {
					log.write("9999", "Invio File ad DPPS");
					printFile(datiDaInviareDPPS);
					if (invioFile(Resources.getPATH_DPPS_OUT(), nomeFileDaInviareDPPS, datiDaInviareDPPS,"DPPS")) {
						try {
							uTX = UserTransactionUtility.beginUserTransaction();
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareDPPS, nomeFileDaInviareDPPS);
                            System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							UserTransactionUtility.endUserTransaction(uTX, true);
							log.write("9999", "Invio File ad DPPS avvenuto correttamente");
						} catch (Exception e) {
							log.write("0007", "Exception " + e.getMessage());
							if (uTX != null)
								UserTransactionUtility.endUserTransaction(uTX, false);
							log.write("0007", nomeFileDaInviareDPPS);
							System.out.println("ATTENZIONE!! Il file " + nomeFileDaInviareDPPS + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare"+e.toString());
						}
					}
				}
				if (datiDaInviareGSTM.size() != 0) {
					log.write("9999", "Invio File ad GSTM");
					printFile(datiDaInviareGSTM);
					if (invioFile(Resources.getPATH_GSTM_OUT(), nomeFileDaInviareGSTM, datiDaInviareGSTM,"GSTM")) {
						try {
							uTX = UserTransactionUtility.beginUserTransaction();
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareGSTM, nomeFileDaInviareGSTM);
                            System.out.println("Cambiamento del campo da_inviare effettuato correttamente");
							UserTransactionUtility.endUserTransaction(uTX, true);
							log.write("9999", "Invio File ad GSTM avvenuto correttamente");
						} catch (Exception e) {
							log.write("0007", "Exception " + e.getMessage());
							if (uTX != null)
								UserTransactionUtility.endUserTransaction(uTX, false);
							log.write("0007", nomeFileDaInviareGSTM);
							System.out.println("ATTENZIONE!! Il file " + nomeFileDaInviareGSTM + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare"+e.toString());
						}
					}
				}
				
				// DBSS uses the semicolon layout from estraiDatiFile and its own output path.
				if (datiDaInviareDBSS.size() != 0) {
					log.write("9999", "Invio File ad DBSS");
					printFile(datiDaInviareDBSS);
					if (invioFile(Resources.getPATH_DBSS_OUT(), nomeFileDaInviareDBSS, datiDaInviareDBSS,"DBSS")) {
						try {
							uTX = UserTransactionUtility.beginUserTransaction();
							donorDao.setASP_CRMCessazioneOut(datiDaUpdatareDBSS, nomeFileDaInviareDBSS);
                            System.out.println("[ASP_CRMBCessazioneOut.DBSS] Cambiamento del campo da_inviare effettuato correttamente");
							UserTransactionUtility.endUserTransaction(uTX, true);
							log.write("9999", "Invio File ad DBSS avvenuto correttamente");
						} catch (Exception e) {
							log.write("0007", "Exception " + e.getMessage());
							if (uTX != null)
								UserTransactionUtility.endUserTransaction(uTX, false);
							log.write("0007", nomeFileDaInviareDBSS);
							System.out.println("ATTENZIONE!! Il file " + nomeFileDaInviareDBSS + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare"+e.toString());
						}
					}
				}
				
				// con kit Dicembre 2009 SIMBA e CRMA ricevono file separati
				if (Resources.getKitDicembre09()) {
					// With the kit on, SIMBA and CRMA each get their own file and path, and no
					// destination rows are written.
					if (datiDaInviareSIMBA.size() != 0) {
						log.write("9999", "Invio File ad SIMBA");
						printFile(datiDaInviareSIMBA);
						if (invioFile(Resources.getPATH_SIMBA_OUT(), nomeFileDaInviareSIMBA, datiDaInviareSIMBA,"SIMBA")) {
							try {
								uTX = UserTransactionUtility.beginUserTransaction();
								donorDao.setASP_CRMCessazioneOut(datiDaUpdatareSIMBA, nomeFileDaInviareSIMBA);
	                            System.out.println("Cambiamento del campo da_inviare effettuato correttamente SIMBA");
								UserTransactionUtility.endUserTransaction(uTX, true);
								log.write("9999", "Invio File ad SIMBA avvenuto correttamente");
							} catch (Exception e) {
								log.write("0007", "Exception " + e.getMessage());
								if (uTX != null)
									UserTransactionUtility.endUserTransaction(uTX, false);
								log.write("0007", nomeFileDaInviareSIMBA);
								System.out.println("ATTENZIONE!! Il file " + nomeFileDaInviareSIMBA + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare"+e.toString());
							}
						}
					}
					if (datiDaInviareCRMA.size() != 0) {
						log.write("9999", "Invio File ad CRMA");
						printFile(datiDaInviareCRMA);
						if (invioFile(Resources.getPATH_CRMA_OUT(), nomeFileDaInviareCRMA, datiDaInviareCRMA,"CRMA")) {
							try {
								uTX = UserTransactionUtility.beginUserTransaction();
								donorDao.setASP_CRMCessazioneOut(datiDaUpdatareCRMA, nomeFileDaInviareCRMA);
								UserTransactionUtility.endUserTransaction(uTX, true);
								log.write("9999", "Invio File ad CRMA avvenuto correttamente");
							} catch (Exception e) {
								log.write("0007", "Exception " + e.getMessage());
								if (uTX != null)
									UserTransactionUtility.endUserTransaction(uTX, false);
								log.write("0007", nomeFileDaInviareCRMA);
								System.out.println("ATTENZIONE!! Il file " + nomeFileDaInviareCRMA + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
							}
						}
					}
				}
				else {
					// Without the kit, the SIMBA Vector also holds the CRMA records, so one SIMBA
					// file covers both.
					if (datiDaInviareSIMBA.size() != 0) {
						log.write("9999", "Invio File ad SIMBA");
						printFile(datiDaInviareSIMBA);
						if (invioFile(Resources.getPATH_SIMBA_OUT(), nomeFileDaInviareSIMBA, datiDaInviareSIMBA,"SIMBA")) {
							try {
								uTX = UserTransactionUtility.beginUserTransaction();
								donorDao.setASP_CRMCessazioneOut(datiDaUpdatareSIMBA, nomeFileDaInviareSIMBA);
	                            System.out.println("Cambiamento del campo da_inviare effettuato correttamente");            
	                            
	            				// One row per destination returned for flow code 18 is inserted in
	            				// the same transaction as the record update. A failure in any
	            				// insert therefore also rolls back the record update.
	            				MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
	            				String[] dest = FtpOutUtility.getAllDest(18);
	            				
	            				for (int i = 0; i < dest.length; i++)
	            					destDAO.insertMNP_FLUSSO_DEST(18, nomeFileDaInviareSIMBA, dest[i]);                
	            				
								UserTransactionUtility.endUserTransaction(uTX, true);
								log.write("9999", "Invio File ad SIMBA avvenuto correttamente");
							} catch (Exception e) {
								log.write("0007", "Exception " + e.getMessage());
								if (uTX != null)
									UserTransactionUtility.endUserTransaction(uTX, false);
								log.write("0007", nomeFileDaInviareSIMBA);
								System.out.println("ATTENZIONE!! Il file " + nomeFileDaInviareSIMBA + " e' stato creato correttamente, ma si sono verificati dei problemi nell'aggiornamento del campo da_inviare");
							}
						}
					}
				}
				
				// Code 0002 with POST marks the end of the mode 2 run.
				log.write("0002", "POST");
			}

		}
		catch (Exception e) {
			// Reached when the DAO load, or any step outside the per-file try blocks, throws. The
			// error is logged with 0007, 0005 and 0003 and is not rethrown, so execute returns
			// normally.
			log.write("0007", "Exception " + e.getMessage());
			e.printStackTrace();
			log.write("0005", "");
			System.out.println("ATTENZIONE!! Impossibile prelevare i dati dal DataBase");
			log.write("0003", "");
		}
	}

	/**
	 * Logs each queued record with code 9999 through its toString before the file is built, as a
	 * trace of the file's content.
	 */
	private void printFile(Vector arrayFile)
	{
		log.write("9999","printFile");
		for (int i=0; i < arrayFile.size(); i++)
		{
			log.write("9999","dato "+arrayFile.get(i));
		}
	}

	/**
	 * Formats the lines for tipo and hands them to send with the file name and path. It returns
	 * true only when send returns true. Any exception is logged with 3203 and yields false, so the
	 * caller skips the database update for that file.
	 */
	private boolean invioFile(String path, String nomeFileDaInviare, Vector datiDaInviare, String tipo)
	{
		boolean ret = false;
	  	try {
	  		String[] righeFile = estraiDatiFile(datiDaInviare,tipo);
			if(send(nomeFileDaInviare, path, righeFile)) {
			 	log.write("3202",nomeFileDaInviare);
			 	System.out.println("Creazione del file "+nomeFileDaInviare+" eseguita correttamente");
			 	ret = true;
			}
	  	} catch (Exception e) {
	  		log.write("0007", "Exception " + e.getMessage());
		 	log.write("3203", nomeFileDaInviare);
			log.write("0003", "");
		}
	  	return ret;
	}

	/**
	 * Builds one line per record, in Vector order, with a layout chosen by tipo. ASP, MSPCOOP and
	 * DBSS are matched case-sensitively; DPPS is matched ignoring case, and any other tipo falls
	 * to the four-field layout. For the fixed layouts, the widths passed to fill add up to the
	 * totals given on each branch.
	 */
	protected String[] estraiDatiFile(Vector datiDaInviare,String tipo)
	throws IOException, Exception
	{
		String[] righeFile = new String[datiDaInviare.size()];
		for (int i=0; i<datiDaInviare.size();i++)
		{
			CessazioneDonor dato = (CessazioneDonor)datiDaInviare.elementAt(i);
			String lineaDaInviare;
			// The widths add up to 12+12+1+20+12+1+23+1+1 = 83. Only the two MSISDN fields go
			// through togliPrefisso first.
			if("ASP".equals(tipo))
			{
				lineaDaInviare = (fill(togliPrefisso(dato.getMsisdn()),MSISDN)               +
						 		fill(togliPrefisso(dato.getMsisdnAggiuntivo()),MSISDN_ADD1) +
						 		fill(dato.getMsisdnDaPortare(),1)							+
						 		fill(dato.getServizio(),20)									+
						 		fill(dato.getRouting_Number(),ROUTING_NUMBER)                +
						 		fill(dato.getFlagTC(),FLAG_TC)                               +
						 		fill(dato.getId_Richiesta(),ID_RICHIESTA)                    +
						 		fill(dato.getCessato(),CESSATO) 								+
						 		fill(dato.getTaf(),1));
			}
			else if ("MSPCOOP".equals(tipo))
			{
				// The widths add up to 12+12+1+23+1 = 49.
				lineaDaInviare = (fill(togliPrefisso(dato.getMsisdn()),MSISDN)               +
						 		fill(dato.getRouting_Number(),ROUTING_NUMBER)                +
						 		fill(dato.getFlagTC(),FLAG_TC)                               +
						 		fill(dato.getId_Richiesta(),ID_RICHIESTA)                    +
						 		fill(dato.getCessato(),CESSATO));						 		
			}
			else if ("DBSS".equals(tipo))
			{
				// Fields are not passed to fill but joined with semicolons and end with a fixed
				// text, giving the shape <msisdn>;<request id>;Sblocco lavorazione; with a
				// trailing semicolon.
				lineaDaInviare = (togliPrefisso(dato.getMsisdn())                   + ";" +
						 		dato.getId_Richiesta()                       + ";" +
						 		"Sblocco lavorazione"					   	+ ";" );
			}
			else
			{
				// The numbers here are cut by substring rather than togliPrefisso, and the request
				// id, routing number and flags are not used.
				String ms = dato.getMsisdn();
				String ms1 = dato.getMsisdn_Add1();
				String ms2 = dato.getMsisdn_Add2();
				String cessato = dato.getCessato();

				// substring(2) drops the first two characters, so a 12-character MSISDN becomes
				// 10. The additional numbers are cut only when present.
				ms = ms.substring(2, ms.length());		    
				if (ms1 != null)
					ms1 = ms1.substring(2, ms1.length());
				if (ms2 != null)
					ms2 = ms2.substring(2, ms2.length());
		    
				if("SIMBA".equals(tipo))
				{
					String ms_base = dato.getMsisdn_Base();
					// The widths add up to 12+4+12+12+12 = 52.
					lineaDaInviare = (fill(ms,MSISDN)      					+ 
							 		fill(dato.getCod_Olo(),CODICE_OLO)   	+
							 		fill(ms1,MSISDN_ADD1)            		+
							 		fill(ms2,MSISDN_ADD2)            		+
									fill(ms_base,MSISDN_BASE));
				}
				else if("CRMA".equals(tipo))
				{
					String ms_base = dato.getMsisdn_Base();
					// With the kit on, the cessato flag is appended, for 52+1 = 53. Without it,
					// the layout is the same as SIMBA at 52.
					if (Resources.getKitDicembre09()) // con kit Dicembre 2009 si aggiunge il flag cessato
						lineaDaInviare = (fill(ms,MSISDN)      					+ 
							 		fill(dato.getCod_Olo(),CODICE_OLO)   	+
							 		fill(ms1,MSISDN_ADD1)            		+
							 		fill(ms2,MSISDN_ADD2)            		+
									fill(ms_base,MSISDN_BASE) 				+
									fill(cessato,CESSATO));									
					else
					lineaDaInviare = (fill(ms,MSISDN)      					+ 
							 		fill(dato.getCod_Olo(),CODICE_OLO)   	+
							 		fill(ms1,MSISDN_ADD1)            		+
							 		fill(ms2,MSISDN_ADD2)            		+
									fill(ms_base,MSISDN_BASE));
				}
				else if(tipo.equalsIgnoreCase("DPPS"))
				{
					// Both additional-number slots are filled from null instead of from the
					// record. The widths add up to 12+4+12+12 = 40.
					lineaDaInviare = (fill(ms,MSISDN)      					+ 
							 		fill(dato.getCod_Olo(),CODICE_OLO)   	+
							 		fill(null,MSISDN_ADD1)            				+
							 		fill(null,MSISDN_ADD2));
				}
				else
				{
					// Used for GSTM and for any unmatched tipo. The widths add up to 12+4+12+12 =
					// 40, with the record's own additional numbers.
					lineaDaInviare = (fill(ms,MSISDN)      					+ 
							 		fill(dato.getCod_Olo(),CODICE_OLO)   	+
							 		fill(ms1,MSISDN_ADD1)            		+
							 		fill(ms2,MSISDN_ADD2));	
				}
			}
			righeFile[i] = lineaDaInviare;
		}
		return righeFile;
	}

	/**
	 * Copies the Vector's elements, in order, into a CessazioneDonor array. An empty Vector gives
	 * a zero-length array, and any element that is not a CessazioneDonor throws
	 * ClassCastException.
	 */
	CessazioneDonor [] creaArray(Vector vettore)
	{
		CessazioneDonor [] crm_validazione = new CessazioneDonor[vettore.size()];
        for (int i=0; i<vettore.size(); i++) {
            crm_validazione[i] = (CessazioneDonor)vettore.elementAt(i);
        }
        return crm_validazione;
	}
	
	
    /**
     * Supplies the logger with this class's name and with the log path and levels read from
     * Resources.
     */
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

    /**
     * Needs at least one argument; with none, it prints the usage text and throws
     * IllegalArgumentException. PRE runs mode 1 and POST runs mode 2, both matched ignoring case,
     * and any other value throws the same exception.
     */
    public void execute(String args[]) throws Exception    {
        if (args.length == 0) {
            System.out.println("Processo ASP_CRMBCessazioneOut: Manca Parametro!!\n");
            System.out.println("Sintassi: ASP_CRMBCessazioneOut [pre] [post]");
            System.out.println("          pre  = Genera le cessazione per le richieste prepagate");
    		System.out.println("          post = Genera le cessazione per le richieste postpagate (compreso DBSS)");
            System.out.println("Specificare almeno un parametro");
            throw new IllegalArgumentException("Parametri non validi!");
        }   
        try {
            // The first argument is logged before it is checked, so even an invalid value appears
            // with code 0001.
            log.write("0001", args[0] + " versione " + versione);
        }
        catch (Exception ex) {
            log.write("0003", args[0]);
            throw ex;
        }        
        try    {        	
			// Only args[0] is read, and any further argument is ignored.
			if(args[0].equalsIgnoreCase("PRE"))
			{
				inviaDati(1);
				System.out.println("Processo ASP_CRMBCessazioneOut sulle richieste prepagate");
			}
			else if(args[0].equalsIgnoreCase("POST"))
			{
				inviaDati(2);
				System.out.println("Processo ASP_CRMBCessazioneOut sulle richieste postpagate");
			}
			else
				throw new IllegalArgumentException("Parametri non validi!");
		}
        catch (Exception ex)    {
		    // Exceptions are rethrown unchanged to the caller of execute.
		    throw ex;
        }
    }
    
    
	/**
	 * There are no transactions here
	 */
	
	public boolean requiredTX()
	{
		return false;
	}
	
	
}
