/*
 * Decides whether a cessation request can be closed after an MSS check, and moves it through its
 * states. The MSS entry points first write a text outcome. When MSS allows the cessation, they
 * also check the MSISDN's process history. A request cleared on both sides is sent to DbcFx and
 * moved from state 5 to 6; any other outcome moves it from 5 to 7. State changes go through
 * avanzaStatoRichiestaCess, which checks the transition, or avanzaStato, which does not; both
 * write a history row.
 */
package mnp.manager;

import mnp.database.dao.GestioneRichiestaDAO;
import mnp.database.dao.MSSDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.UltimoProcesso;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.StoricoCess;
import mnp.objects.dao.mss.EsitoMSS;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.utility.StateManager;

public class RequestManagerVerificaCess implements ErrorCodesCA{
	
	
	public final static String valoreUndef = "UNDEF";
	/**
	 * Only three characters are compared against this value, so any state starting with EXP, such
	 * as EXPIRED, counts as a match, while UNDEF must match all five characters.
	 */
	public final static String valoreExp = "EXP";
	
			
			/**
			 * Every branch ends with a move from state 5, so a request in any other state throws
			 * StateTransitionNotPossibleException after its outcome text has already been written.
			 * Any failure is logged with code 1351 and the request id, then rethrown.
			 */
			public static void notificaInvioVerificaOKMSS(String id_richiesta, String msisdn, String result, ProcessLogger log)
			throws Exception {
					try {
						log.write("9999", "RequestManagerVerificaCess.notificaInvioVerificaOKMSS per id_richiesta: "+ id_richiesta);
		
						RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
						GestioneRichiestaDAO gestioneRichiestaDAO = new GestioneRichiestaDAO();
						RichiestaCessazione richiestaCess  = dao.getRichiestaByID(id_richiesta);
						// Upper-casing lets the STATO= search and the UNDEF and EXP checks match
						// whatever letter case MSS uses.
						String resultUC = result.toUpperCase();
						// trovare l'ultimo valore di stato nel risultato
						int posValoreStato = resultUC!= null? resultUC.lastIndexOf("STATO=")+6:0;
						// Example: for "A;STATO=UNDEF", lastIndexOf gives 2 and pos is 8, so this
						// reads "UNDEF" and the next line reads "UND". Both reads stop at the
						// end of the string, so a trailing EXP is still read.
						String valoreStato = resultUC!= null?resultUC.substring(posValoreStato, Math.min(resultUC.length(), posValoreStato +5)):"";
						String valoreStato1 = resultUC!= null?resultUC.substring(posValoreStato, Math.min(resultUC.length(), posValoreStato +3)):"";
						
						// se valore di stato non e' ne' UNDEF ne' EXP la richiesta non e' cessabile su MSS
						if (!valoreStato.equalsIgnoreCase(valoreUndef) && !valoreStato1.equalsIgnoreCase(valoreExp)) {
							
							// Reached only when both checks fail. For example, STATO=ACT reads ACT
							// in both checks, so the request is closed to state 7 with no MNP
							// check.
							log.write("9999", "La richiesta "+ id_richiesta+ " non cessabile su MSS");
							// il valore di verifica su MSS viene impostato a  "Non Cessabile su MSS"
							dao.updateEsitoCessazione(id_richiesta, "Non Cessabile su MSS");
							
							avanzaStatoRichiestaCess(id_richiesta, 5, 7, log);
						
							
							
						} else {
								// Both branches below overwrite this outcome with Cessabile or Non
								// Cessabile, so it remains only if a lookup below throws.
								dao.updateEsitoCessazione(id_richiesta, "Cessabile su MSS");								
								log.write("9999", "La richiesta "+ id_richiesta+ " e' cessabile su MSS");
								// la richiesta e' cessabile su MNP se non vi e' una portabilita in corso,
								// e' l'ultimo processo sul msisdn e l'ultimo processo concluso (D o P)
								// ha lo stesso operatore recipient
								UltimoProcesso ultimoProcessoConcluso = gestioneRichiestaDAO.callTrovaUltimoProcessoConcluso(msisdn);
								// Evaluation stops at the first false condition, so the
								// latest-process lookup runs only when loadVerificaPortabilita
								// returns false. The recipient operator codes are compared
								// ignoring case.
								if ( (!gestioneRichiestaDAO.loadVerificaPortabilita(msisdn)) &&
									  (gestioneRichiestaDAO.callTrovaUltimoProcesso(msisdn).getId_richiesta().equals(id_richiesta)) &&  
									  ((richiestaCess.getCodice_operatore_recipient().equalsIgnoreCase(ultimoProcessoConcluso.getCodiceOperatoreRec()))  && 
									  ((ultimoProcessoConcluso.getProcesso().equalsIgnoreCase("D") ||(ultimoProcessoConcluso.getProcesso().equalsIgnoreCase("P")))))) {
	
										log.write("9999", "La richiesta "+ id_richiesta+ " e' cessabile su MNP");
										// il valore di verifica su MNP viene impostato a  "Cessabile"
										dao.updateEsitoCessazione(id_richiesta, "Cessabile");
										// Reloaded so DbcFx receives the request with the
										// Cessabile outcome rather than the copy read at the
										// start.
										RichiestaCessazione richiestaDaInviare = dao.getRichiestaByID(id_richiesta);
										// Sent before the state change, so a failed notification
										// leaves the outcome as Cessabile but the request still in
										// state 5.
										notificaDbcFx(richiestaDaInviare, log);
										avanzaStatoRichiestaCess(id_richiesta, 5, 6, log);
								} else { 
									
										log.write("9999", "La richiesta "+ id_richiesta+ " non e' cessabile per portabilita in corso " +
																															"o ultimo processo non corrisponde a quello in esame");
										// il valore di verifica su MNP viene impostato a  "Non Cessabile"
										dao.updateEsitoCessazione(id_richiesta, "Non Cessabile");
										avanzaStatoRichiestaCess(id_richiesta, 5, 7, log);
										
									
								} 
						}
				} catch (Exception ex) {
					log.write("1351", id_richiesta);
					throw ex;
			
			} // fine catch  

			}


			/**
			 * Closes the request from state 5 to 7 without writing any outcome text.
			 */
			public static void notificaInvioNotOKMSS(String id_richiesta, ProcessLogger log)
			throws Exception {
					try {
						log.write("9999", "RequestManagerVerificaCess.notificaInvioNotOKMSS per id_richiesta: "+ id_richiesta);
						avanzaStatoRichiestaCess(id_richiesta, 5, 7, log);

			
				} catch (Exception ex) {
					log.write("1351", id_richiesta);
					throw ex;
			
			} // fine catch  

			}
			
			/**
			 * Proceeds only when StateManager.CheckTransition for target statoA in the "C" flow
			 * returns statoDA; for example, moving from 5 to 6 needs it to return 5. It then
			 * writes the new state and a history row with empty file fields and I/O -1. Otherwise
			 * it throws StateTransitionNotPossibleException and changes nothing.
			 */
			public static void avanzaStatoRichiestaCess(String id_richiesta,int statoDA,int statoA, ProcessLogger log)
			throws Exception,
			StateTransitionNotPossibleException {

		RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();

		if (StateManager.CheckTransition(id_richiesta, statoA, "C") == statoDA) {
				dao.updateStato(id_richiesta, statoA);

				StoricoCess storico = new StoricoCess();
				storico.setId_richiesta(id_richiesta);
				storico.setStato_a(statoA);
				storico.setStato_da(statoDA);
				storico.setTipo_file("");
				storico.setI_o(-1);
				storico.setNome_file("");

				dao.insertInStorico(storico);
				log.write("9999", statoA + " " + id_richiesta);
		} else {
			throw new StateTransitionNotPossibleException();
		}
			}

			
			
			/**
			 * Records that MSS refused the operation, then applies the same MNP-side check,
			 * outcomes and moves from state 5 as notificaInvioVerificaOKMSS. As there, the first
			 * outcome is overwritten in both branches.
			 */
			public static void notificaInvioNotPermittedMSS(String id_richiesta, String msisdn, ProcessLogger log)
									throws Exception {
											try {
													log.write("9999", "RequestManagerCess.notificaInvioNotPermittedMSS per id_richiesta: "+ id_richiesta);

													RichiestaCessazioneDAO dao = new RichiestaCessazioneDAO();
													RichiestaCessazione richiestaCess  = dao.getRichiestaByID(id_richiesta);

													GestioneRichiestaDAO gestioneRichiestaDAO = new GestioneRichiestaDAO();

													dao.updateEsitoCessazione(id_richiesta, "Attivita non permessa su MSS");
													log.write("9999", "Per la richiesta " + id_richiesta + "operazione non consentita su MSS");

													// la richiesta e' cessabile su MNP se non vi e' una portabilita in corso,
													// e' l'ultimo processo sul msisdn e l'ultimo processo concluso (D o P)
													// ha lo stesso operatore recipient
													UltimoProcesso ultimoProcConcluso = gestioneRichiestaDAO.callTrovaUltimoProcessoConcluso(msisdn);
													if ( (!gestioneRichiestaDAO.loadVerificaPortabilita(msisdn)) &&
													     (gestioneRichiestaDAO.callTrovaUltimoProcesso(msisdn).getId_richiesta().equals(id_richiesta)) &&  
													     (richiestaCess.getCodice_operatore_recipient().equalsIgnoreCase(ultimoProcConcluso.getCodiceOperatoreRec())) &&
													     (ultimoProcConcluso.getProcesso().equalsIgnoreCase("D") ||(ultimoProcConcluso.getProcesso().equalsIgnoreCase("P")))) {
	
														log.write("9999", "Richiesta id_richiesta: "+ id_richiesta+ " Cessabile su MNP");
														// il valore di verifica su MNP viene impostato a  "Cessabile"
														dao.updateEsitoCessazione(id_richiesta, "Cessabile");
														RichiestaCessazione richiestaDaInviare = dao.getRichiestaByID(id_richiesta);
														notificaDbcFx(richiestaDaInviare, log);
														avanzaStatoRichiestaCess(id_richiesta, 5, 6, log);
													} else { 
										
														log.write("9999", "Richiesta id_richiesta: "+ id_richiesta+ " non e' cessabile per portabilita in corso " +
																							"o ultimo processo non corrisponde a quello in esame");
														// il valore di verifica su MNP viene impostato a  "Non Cessabile"
														dao.updateEsitoCessazione(id_richiesta, "Non Cessabile");
														avanzaStatoRichiestaCess(id_richiesta, 5, 7, log);
									
													} 
											} catch (Exception ex) {
												log.write("1351", id_richiesta);
												throw ex;
											} 
									}
			
			/**
			 * Handles one MSS acquisition event, and only logs 1310 when the request is missing.
			 * If CheckTransition to 3 returns nonzero, the request moves from 2 to 3 and the event
			 * flag is set to 0. Otherwise the MSS state recorded for state 4 decides: a value of 3
			 * discards the event and sets the flag to 0, and any other value sets the flag to 3 so
			 * the event waits.
			 */
			public static void notificaAcquisizioneMSS(EsitoMSS esitoMss, ProcessLogger log)
			throws Exception {
					RichiestaCessazioneDAO richDao = null;
					RichiestaCessazione rich = null;
					MSSDAO mssDao = null;
					int stato_da = -1;
					log.write("9999", "Processo evento mss cessazione:"+esitoMss.getId_richiesta());
					richDao = new RichiestaCessazioneDAO();
					rich = richDao.getRichiestaByID(esitoMss.getId_richiesta());
					mssDao = new MSSDAO();
		
					if(rich!=null){
						//controllo lo stato attuale della richiesta
						if(StateManager.CheckTransition(esitoMss.getId_richiesta(), 3, "C")!=0){
							//transizione possibile
							//cambio stato da 2 a 3
							//cambio stato MSS a 0
							String nomefile=null;
							// A non-null event note is stored as the history file name in place of
							// the event's file name.
							if(esitoMss.getNota()!=null){
								nomefile=esitoMss.getNota();
							}else
								nomefile=esitoMss.getNome_file();
							
							// avanzaStato does not re-check the transition; the origin is fixed at
							// 2, with flow type 14 and I/O 1.
							RequestManagerVerificaCess.avanzaStato(rich.getId_richiesta(), String.valueOf(14), 2, 3, nomefile, 1);
							
							//cambio stato in MSS
							mssDao.setDaProcessareMssCessazione(esitoMss.getId_richiesta(), 0);
							log.write("0063"," IDRICHIESTA:"+rich.getId_richiesta());
							
							
							
						}else{
							//transizione non possibile
							//guardo lo stato_mss in storico con stato_a=4 
				
							int stato_mss = StateManager.getStatoMSS(4, rich.getStato());
				
							if(stato_mss == 3){
								esitoMss.setValido(false);
								esitoMss.setCausale_scarto("Richiesta transita in stato finale");
								mssDao.scartaEsito(esitoMss);
								mssDao.setDaProcessareMssCessazione(esitoMss.getId_richiesta(),0);
								
								log.write("1309"," IDRICHIESTA:"+rich.getId_richiesta());
							}else{
								mssDao.setDaProcessareMssCessazione(esitoMss.getId_richiesta(), 3);
								log.write("9999", "Richiesta "+esitoMss.getId_richiesta()+" in stato MSS Attivo, evento messo in sleep");
							}
						}
					}else{
						log.write("1310"," IDRICHIESTA:"+esitoMss.getId_richiesta());
					}
			}
					
								/**
								 * Writes the new state, then a history row. It checks no
								 * transition, so callers must consult StateManager first, as
								 * notificaAcquisizioneMSS does.
								 */
								public final static void avanzaStato(String id_richiesta,String tipo_flusso, int stato_da,int stato_a, String nomeFile,int i_o)throws Exception {
									RichiestaCessazioneDAO richDao = null;
									StoricoCess storico = new StoricoCess();				
									storico.setId_richiesta(id_richiesta);
									storico.setNome_file(nomeFile);
									storico.setTipo_file(tipo_flusso);
									storico.setStato_da(stato_da);
									storico.setStato_a(stato_a);									
									storico.setI_o(i_o);	
								
									richDao = new RichiestaCessazioneDAO();		
									richDao.updateStato(id_richiesta,stato_a);
									richDao.insertInStorico(storico);
							}
								
				
								
				
							

			/**
			 * Sends event 4 to the DbcFx singleton with the request as the third argument. A
			 * failure is logged, or printed to standard output when log is null, then rethrown
			 * wrapped with its cause. Callers catch it only to log 1351 and rethrow.
			 */
			private static void notificaDbcFx(RichiestaCessazione richCess,
					ProcessLogger log) throws Exception {
				try {
					DBCFXController dbcfxCtr = DBCFXController.getInstance();
					dbcfxCtr.notifySingleEvent(4
							, null, richCess);
					
					
				} catch (Exception e) {
					if(log!=null)
						log.write("9999","Errore nella notifica verso DbcFx di idRichiesta: "+
								richCess.getId_richiesta());
					else
						System.out.println("9999 - Errore nella notifica verso DbcFx di idRichiesta: "+
								richCess.getId_richiesta());
					throw new Exception("Errore nella notifica verso DbcFx di idRichiesta: "+
								richCess.getId_richiesta(),e);
				}
			}
			/**
			 * The origin is the state stored on the passed object, so a stale object whose state
			 * no longer matches CheckTransition's answer makes the move to 7 throw.
			 */
			public static void avanzaStatoInAnnulata(RichiestaCessazione richiestaCess, ProcessLogger log)
									throws Exception,
									StateTransitionNotPossibleException {
				avanzaStatoRichiestaCess(richiestaCess.getId_richiesta(), richiestaCess.getStato(), 7, log);
					
			}

			/**
			 * Same as avanzaStatoInAnnulata, with target state 4.
			 */
			public static void avanzaStatoInScartata(RichiestaCessazione richiestaCess, ProcessLogger log)
									throws Exception,
									StateTransitionNotPossibleException {
				avanzaStatoRichiestaCess(richiestaCess.getId_richiesta(), richiestaCess.getStato(), 4, log);
					
			}
}
