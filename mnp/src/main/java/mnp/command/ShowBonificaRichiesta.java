/*
 * Builds the list of corrective operations (bonifiche) recorded for one request and stores it as
 * resultBean in both the request and the session. execute chooses the DAO queries from the proc
 * parameter and turns their rows into objects with caricaBonifiche and
 * caricaBonificheBloccaSblocca. It also gets an HTML description for each id_prog from
 * ottieneDescrizione. The merged array is sorted with BonificheRichiesteComparator and passed to
 * ottimizzaRecord, which keeps one entry per id_prog, plus every dated block and unblock entry,
 * and attaches the descriptions.
 */
package mnp.command;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.GuiDAO;
import mnp.objects.InfoBloccoSbloccoRichiesta;
import mnp.objects.InfoBonificheRichiesta;
import mnp.objects.result.InfoBonificheRichiesteResult;
import mnp.objects.result.ListaBonificheResult;
import mnp.utility.comparator.BonificheRichiesteComparator;

public class ShowBonificaRichiesta extends AbstractCommand {
    ListaBonificheResult listaRichieste = null;
	/**
	 * Reused for each DAO result in turn, so after a call it holds the rows of the last query
	 * made.
	 */
	InfoBonificheRichiesteResult listaRichiesteBonificaResult [] = null;
	InfoBonificheRichiesta listaInfoBonificheTotali [] = null;
	InfoBonificheRichiesta listaInfoBonificheTotaliOtt [] = null;
	InfoBonificheRichiesta listaInfoBonifiche [] = null;
	InfoBloccoSbloccoRichiesta listaInfoBlocca[] = null;
	InfoBloccoSbloccoRichiesta listaInfoSblocca[] = null;
    
	@Override
	public String execute(HttpServletRequest req, HttpServletResponse res) throws Exception {
	    GuiDAO guiDao = new GuiDAO();
	    new BloccoSbloccoDAO();
    	
		listaRichieste = new ListaBonificheResult();
        
        String descrizione = "";
        String esito = "OK";
        
        String idRichiesta = null;
        Hashtable hash = null;
        
        String sProcesso = null;
        String retCommand="ShowBonificaRichiesta.do";
		
        try {
        	
  		    // proc selects the process. R and D load recipient or donor bonifiche plus the block
  		    // and unblock lists, while C and K load cessation bonifiche with empty block lists. A
  		    // missing proc throws on equalsIgnoreCase and lands in the catch below.
  		    idRichiesta = req.getParameter("id_richiesta");
  		    sProcesso = req.getParameter("proc");
  		    
  		    if (sProcesso.equalsIgnoreCase("R")) {
  		        // The descriptions are built from this first result only. The variable is then
  		        // reused for the unblock and block queries.
  		        listaRichiesteBonificaResult =  guiDao.getBonificheRecipient(idRichiesta);
  		        hash = ottieneDescrizione(listaRichiesteBonificaResult);
  		        listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
  		        listaInfoSblocca =  new InfoBloccoSbloccoRichiesta[0];
  		        listaInfoBlocca = new InfoBloccoSbloccoRichiesta[0];
  		        
  		        listaRichiesteBonificaResult = guiDao.getBonificheSblocca(idRichiesta);
  		        // Passing false leaves data_sblocco unset, which ottimizzaRecord reads as an
  		        // unblock entry. Passing true copies the unblock date, which marks a block entry.
  		        listaInfoSblocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult,false);
  		        
  		        listaRichiesteBonificaResult = guiDao.getBonificheBlocca(idRichiesta);
  		        listaInfoBlocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult,true);
  		        
  		    } else if (sProcesso.equalsIgnoreCase("D")) {
  		        listaRichiesteBonificaResult =  guiDao.getBonificheDonor(idRichiesta);
  		        hash = ottieneDescrizione(listaRichiesteBonificaResult);
  		        listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
  		        
  		        listaRichiesteBonificaResult = guiDao.getBonificheSblocca(idRichiesta);
  		        listaInfoSblocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult,false);
  		        
  		        listaRichiesteBonificaResult = guiDao.getBonificheBlocca(idRichiesta);
  		        listaInfoBlocca = caricaBonificheBloccaSblocca(listaRichiesteBonificaResult,true);
  		        
  		    } else if (sProcesso.equalsIgnoreCase("C")) {
  		        listaRichiesteBonificaResult =  guiDao.getBonificheCessazione(idRichiesta);
  		        hash = ottieneDescrizione(listaRichiesteBonificaResult);
  		        listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
  		        
  		        // Empty arrays keep the length sum and the arraycopy calls below valid when there
  		        // are no block entries.
  		        listaInfoSblocca =  new InfoBloccoSbloccoRichiesta[0];
  		        listaInfoBlocca = new InfoBloccoSbloccoRichiesta[0];	        
  		    } else if (sProcesso.equalsIgnoreCase("K")) {
	           listaRichiesteBonificaResult =  guiDao.getBonificheCessPorting(idRichiesta);
	           hash = ottieneDescrizione(listaRichiesteBonificaResult);
	           listaInfoBonifiche = caricaBonifiche(listaRichiesteBonificaResult);
	           listaInfoSblocca =  new InfoBloccoSbloccoRichiesta[0];
		       listaInfoBlocca = new InfoBloccoSbloccoRichiesta[0];		           	
	        }
  		    
		    // Concatenates the main, unblock and block entries in that order before sorting.
		    // Example: 3 bonifiche, 1 unblock and 2 block entries give a 6-slot array, with the
		    // unblock entry at index 3 and the block entries at 4 and 5.
		    // InfoBloccoSbloccoRichiesta entries sit in this InfoBonificheRichiesta array and are
		    // told apart later with instanceof.
		    listaInfoBonificheTotali =  new InfoBonificheRichiesta[listaInfoBonifiche.length + listaInfoSblocca.length + listaInfoBlocca.length];
  		    
  		    System.arraycopy(listaInfoBonifiche,0, listaInfoBonificheTotali,0,listaInfoBonifiche.length);
  		    System.arraycopy(listaInfoSblocca,0, listaInfoBonificheTotali,listaInfoBonifiche.length,listaInfoSblocca.length);
  		    System.arraycopy(listaInfoBlocca,0, listaInfoBonificheTotali,listaInfoBonifiche.length + listaInfoSblocca.length,listaInfoBlocca.length);
  		    
  		    BonificheRichiesteComparator comp = new BonificheRichiesteComparator();
            // Sorting comes before ottimizzaRecord, so among rows sharing an id_prog, the one the
            // comparator places first is the one kept.
            Arrays.sort(listaInfoBonificheTotali,comp);
		    
            
            listaInfoBonificheTotaliOtt  = ottimizzaRecord(listaInfoBonificheTotali,hash);
            // ottimizzaRecord returns null when no entry has a data_operazione, for instance when
            // the queries return empty arrays. In that case a single placeholder carrying the
            // request id is shown, with an explanatory esito instead.
            if (listaInfoBonificheTotaliOtt==null)  {
            	listaInfoBonificheTotaliOtt = new InfoBonificheRichiesta[1];
            	listaInfoBonificheTotaliOtt[0] = new InfoBonificheRichiesta();
            	listaInfoBonificheTotaliOtt[0].setId_richiesta(idRichiesta);
            	esito = "Non esistono bonifiche associate a tale richiesta";            	
            }
            	
  		
  		} catch (Exception e) {
  		    // Any failure, including a missing proc or a DAO error, replaces the list with one
  		    // placeholder and a DB-problem esito. retCommand stays ShowBonificaRichiesta.do.
  		    e.printStackTrace();
  		    listaInfoBonificheTotaliOtt = new InfoBonificheRichiesta[1];
  		    listaInfoBonificheTotaliOtt[0] = new InfoBonificheRichiesta();
  		    listaInfoBonificheTotaliOtt[0].setId_richiesta(idRichiesta);
  		    esito = "Problemi sul DB per tale richiesta";
		}

		listaRichieste.setListaRichieste(listaInfoBonificheTotaliOtt);
		listaRichieste.setEsito(esito);

		req.setAttribute("resultBean", listaRichieste);

		// getSession(false) does not create a session, so this line needs one to exist already.
		// The same bean is kept in the session as well as in the request attribute.
		req.getSession(false).setAttribute("resultBean", listaRichieste);

		return retCommand;
	}


	/**
	 * Copies each DAO row field by field into a new InfoBonificheRichiesta; the description is set
	 * later by ottimizzaRecord from the hash. A null list yields one empty object, whose null
	 * data_operazione makes ottimizzaRecord skip it. An exception midway is printed, and the
	 * partly filled array is returned.
	 */
	private InfoBonificheRichiesta[] caricaBonifiche(InfoBonificheRichiesteResult [] lista) {
        InfoBonificheRichiesta [] ret = null;
        
        try {
            if (lista!=null) {
                ret = new InfoBonificheRichiesta[lista.length];
                for (int i=0;i<lista.length;i++) {
                    ret[i] = new InfoBonificheRichiesta();
                    ret[i].setId_prog(lista[i].getId_prog());
                    ret[i].setId_richiesta(lista[i].getId_richiesta());
                    ret[i].setUtente(lista[i].getUtente());
                    ret[i].setIp_address(lista[i].getIp_address());
                    ret[i].setTt(lista[i].getTt());
                    ret[i].setTipo_processo(lista[i].getTipo_processo());
                    ret[i].setData_operazione(lista[i].getData_operazione());   
                }
            } else {
                ret = new InfoBonificheRichiesta[1];
                ret[0] = new InfoBonificheRichiesta();
            }
        } catch (Exception ex) {ex.printStackTrace();}
        
        return ret;
	    
	}    
	
	/**
	 * Performs the same copy as caricaBonifiche but produces InfoBloccoSbloccoRichiesta objects.
	 * blocca decides whether data_sblocco is copied, and that field alone later chooses between
	 * the block and unblock wording.
	 */
	private InfoBloccoSbloccoRichiesta[] caricaBonificheBloccaSblocca(InfoBonificheRichiesteResult [] lista,boolean blocca) {
        InfoBloccoSbloccoRichiesta [] ret = null;
        
        try {
            if (lista!=null) {
                ret = new InfoBloccoSbloccoRichiesta[lista.length];
                for (int i=0;i<lista.length;i++) {
                    ret[i] = new InfoBloccoSbloccoRichiesta();
                    ret[i].setId_prog(lista[i].getId_prog());
                    ret[i].setId_richiesta(lista[i].getId_richiesta());
                    ret[i].setUtente(lista[i].getUtente());
                    ret[i].setIp_address(lista[i].getIp_address());
                    ret[i].setTt(lista[i].getTt());
                    ret[i].setTipo_processo(lista[i].getTipo_processo());
                    ret[i].setData_operazione(lista[i].getData_operazione());
                    if (blocca) ret[i].setData_sblocco(lista[i].getData_sblocco());
                }
            } else {
                ret = new InfoBloccoSbloccoRichiesta[1];
                ret[0] = new InfoBloccoSbloccoRichiesta();
            }
        } catch (Exception ex) {ex.printStackTrace();}
        
        return ret;
	    
	}     
    
    
	
	/**
	 * Works in two passes over the sorted list. The first pass sizes the result by counting
	 * distinct id_prog values among ordinary entries that have a data_operazione, plus every dated
	 * block or unblock entry; a count of zero returns null. The second pass keeps, for each
	 * counted id_prog, the first ordinary entry in list order and gives it the hash description,
	 * and copies every dated block or unblock entry with a generated description. Example:
	 * ordinary id_prog 5, 5, 7 plus one dated block entry give a 3-element result.
	 */
	private InfoBonificheRichiesta[] ottimizzaRecord(InfoBonificheRichiesta [] lista,Hashtable hash) {
	    InfoBonificheRichiesta [] lista_ret = null;
	    Vector v = new Vector();
	    
	    
	    int cont_blocco_sblocco = 0;
	    
	    
	    
	    for (int i=0;i<lista.length;i++) {
	        if (lista[i].getData_operazione()!=null)  {
		     if (!(lista[i] instanceof InfoBloccoSbloccoRichiesta)) {
		     	Integer pb = new Integer(lista[i].getId_prog());
		     	
		     	if (!v.contains(pb)) {
		     		v.addElement(pb);
		     	}
		     } else {
		     	cont_blocco_sblocco++;
		     }
	        }
	    }
	    
	    if (v.size() + cont_blocco_sblocco==0) return lista_ret;
	    
	    lista_ret = new InfoBonificheRichiesta[v.size() + cont_blocco_sblocco];
	    new InfoBonificheRichiesta();
	    int cont=-1;
	    for (int x=0;x<lista.length;x++) {
	        if (!(lista[x] instanceof InfoBloccoSbloccoRichiesta)) {
	        	Integer pb = new Integer(lista[x].getId_prog());
	        	if (v.contains(pb)) {
	        		cont++;
	        		// Removing the id makes later entries with the same id_prog fail contains, so
	        		// each id_prog appears once.
	        		v.remove(pb);
	        		lista_ret[cont] = lista[x];
	    	        // hash.get returns null for an id_prog with no description, which leaves that
	    	        // entry's description null.
	    	        lista_ret[cont].setDescrizione((String)hash.get(pb));
	    	    }
	        } else {
	            if (lista[x].getData_operazione()!=null) {
	                cont++;
	                lista_ret[cont] = lista[x];
	                String tipo_processo = ((InfoBloccoSbloccoRichiesta)lista[x]).getTipo_processo();
	                // A null data_sblocco marks an entry from the unblock query. tipo_processo R
	                // selects the ACQUISITA/ACCODATA wording and any other value selects the
	                // ACCETTATA wording. The block text also appends the unblock date.
	                if (((InfoBloccoSbloccoRichiesta)lista[x]).getData_sblocco()==null) {
	                    lista_ret[cont].setDescrizione((tipo_processo.equalsIgnoreCase("R") ? "SCONGELAMENTO VERSO LO STATO ACQUISITA/ACCODATA" : "SCONGELAMENTO VERSO LO STATO ACCETTATA"));
	                } else {
	                    String blocco_name_1 =  (tipo_processo.equalsIgnoreCase("R") ? "CONGELAMENTO DALLO STATO ACQUISITA/ACCODATA<br>" : "CONGELAMENTO DALLO STATO ACCETTATA<br>");
	                    lista_ret[cont].setDescrizione(blocco_name_1 + "LA DATA DI SBLOCCO E' SETTATA PER IL GIORNO : " + ((InfoBloccoSbloccoRichiesta)lista[x]).getData_sblocco());
	                }
	            }
	        }
	    }
        
	    return lista_ret;
	    
	}
	
	/**
	 * Maps each id_prog to an HTML description built from id_bonifica and id_modifica. For field
	 * changes (id_bonifica 1 and 30), the old/new lines are appended when one id_prog has several
	 * rows: for example, id_prog 9 with modifica 1 then 2 yields the SISTEMA DI COMPETENZA lines
	 * followed by the CODICE PRE POST PAGATO lines. Codes 2/31 and 3/32 overwrite the entry with a
	 * fixed label plus an optional nota. Any other code uses the row's own descrizione. A null
	 * list gives an empty map, and an exception is swallowed, returning whatever was built so far.
	 */
	private Hashtable ottieneDescrizione(InfoBonificheRichiesteResult [] lista) {
        String descrizione = "";
        Hashtable h = new Hashtable();
        try {
            if (lista!=null) {
			    for (int i=0;i<lista.length;i++) {
					Integer id_prog_bon = new Integer(lista[i].getId_prog());
					switch(lista[i].getId_bonifica()) { 
		      			case 1:  { 
		      				// An id_modifica other than 1, 2 or 3 adds nothing for this row; the
		      				// same holds under id_bonifica 30.
		      				switch(lista[i].getId_modifica()) {
		      					case 1: {
		      						descrizione =  "SISTEMA DI COMPETENZA (precedente) : " + lista[i].getOld_val() + "<br>" + "SISTEMA DI COMPETENZA (nuovo) : " + lista[i].getNew_val() + "<br><br>"; 
				      				 if (!h.containsKey(id_prog_bon)) {
										h.put(id_prog_bon,descrizione);	
				      				 } else {
				      				     String desc_prec =(String)h.get(id_prog_bon);
				      				     h.remove(id_prog_bon);
				      				     h.put(id_prog_bon,desc_prec + descrizione);
				      				 }
		      						break;
		      					}
		      					case 2: {
		      						descrizione =  "CODICE PRE POST PAGATO (precedente) : " + lista[i].getOld_val() + "<br>" + "CODICE PRE POST PAGATO (nuovo) : " + lista[i].getNew_val() + "<br><br>"; 
				      				 if (!h.containsKey(id_prog_bon)) {
										h.put(id_prog_bon,descrizione);	
				      				 } else {
				      				     String desc_prec =(String)h.get(id_prog_bon);
				      				     h.remove(id_prog_bon);
				      				     h.put(id_prog_bon,desc_prec + descrizione);
				      				 }		      						
		      						break;
		      					} 
								case 3: { 
		      						descrizione =  "CODICE ANALOGICO DIGITALE (precedente) : " + lista[i].getOld_val() + "<br>" + "CODICE ANALOGICO DIGITALE (nuovo) : " + lista[i].getNew_val() + "<br><br>"; 
				      				 if (!h.containsKey(id_prog_bon)) {
										h.put(id_prog_bon,descrizione);	
				      				 } else {
				      				     String desc_prec =(String)h.get(id_prog_bon);
				      				     h.remove(id_prog_bon);
				      				     h.put(id_prog_bon,desc_prec + descrizione);
				      				 }		      						
		      						break;
		      					}
		      				}
		      				break; 
		      			}	
		      			case 2:  
		      			case 31:  { 
				      				descrizione =  "SIMULAZIONE MSS" + (lista[i].getNota()==null ? "" : " : " + lista[i].getNota()); 
				      				h.put(id_prog_bon,descrizione);	
				      				break;
		      			}   
		      			case 3: 
		      			case 32: { 
				      				descrizione =  "ANNULLAMENTO FORZATO" + (lista[i].getNota()==null ? "" : " : " + lista[i].getNota());
				      				h.put(id_prog_bon,descrizione);	
				      				break;
		      			}
		      			case 30: {
			      				switch(lista[i].getId_modifica()) {
			      					case 1: {
			      						descrizione =  "DATA VALIDAZIONE MASSIMA (precedente) : " + lista[i].getOld_val() + "<br>" + "DATA VALIDAZIONE MASSIMA (nuovo) : " + lista[i].getNew_val() + "<br><br>"; 
					      				 if (!h.containsKey(id_prog_bon)) {
											h.put(id_prog_bon,descrizione);	
					      				 } else {
						      				String desc_prec =(String)h.get(id_prog_bon);
						      				h.remove(id_prog_bon);
						      				h.put(id_prog_bon,desc_prec + descrizione);
					      				 }
			      						break;
			      					}
			      					case 2: {
			      						descrizione =  "DATA CUT OVER CALC (precedente) : " + lista[i].getOld_val() + "<br>" + "DATA CUT OVER CALC (nuovo) : " + lista[i].getNew_val() + "<br><br>"; 
					      				 if (!h.containsKey(id_prog_bon)) {
											h.put(id_prog_bon,descrizione);	
					      				 } else {
						      				String desc_prec =(String)h.get(id_prog_bon);
						      				h.remove(id_prog_bon);
						      				h.put(id_prog_bon,desc_prec + descrizione);
					      				 }		      						
			      						break;
			      					}
									case 3: { 
			      						descrizione =  "DATA CUT OVER (precedente) : " + lista[i].getOld_val() + "<br>" + "DATA CUT OVER (nuovo) : " + lista[i].getNew_val() + "<br><br>"; 
					      				 if (!h.containsKey(id_prog_bon)) {
											h.put(id_prog_bon,descrizione);	
					      				 } else {
						      				String desc_prec =(String)h.get(id_prog_bon);
						      				h.remove(id_prog_bon);
						      				h.put(id_prog_bon,desc_prec + descrizione);
					      				 }		      						
			      						break;
			      					}
			      				}
			      				break; 
			      			}	 	
		      			// A stored descrizione equal to one of those two labels gets the nota
		      			// appended, as codes 2/31 and 3/32 do. A null descrizione adds no entry,
		      			// which avoids a put that Hashtable would reject.
		      			default : { 
					      				if (lista[i].getDescrizione()!=null) {
					      					if (lista[i].getDescrizione().equalsIgnoreCase("SIMULAZIONE MSS")) descrizione =  "SIMULAZIONE MSS" + (lista[i].getNota()==null ? "" : " : " + lista[i].getNota());
					      					else if (lista[i].getDescrizione().equalsIgnoreCase("ANNULLAMENTO FORZATO")) descrizione =  "ANNULLAMENTO FORZATO" + (lista[i].getNota()==null ? "" : " : " + lista[i].getNota());
					      					else descrizione = lista[i].getDescrizione();
					      				
					      					h.put(id_prog_bon,descrizione);
					      				}
					      				break;
		      			}
			      		 
			      	}   
			    }
            }  
            
        } catch (Exception ex) {}
        
        return h;
	    
	    
	}
}
