/*
 * Normalises the ICCID serial number of porting requests. checkRequestIccid(String,String) is the
 * entry point. Unless the new donating validations are on, it passes the ICCID to controlloIccid,
 * which rewrites only 19-character ICCIDs with prefix 893901, choosing a rule by where blanks and
 * letters sit with the help of iccidBlank, iccidLettera and iccidMatchChar. The three DTO
 * overloads run that step first. When the donating operator is COOP and flagEsp is 0, they then
 * let controlloIccidCoopMvno swap the result for the 20-character GISP ICCID with its seventh
 * character removed.
 */
package mnp.controller;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.utility.Resources;

public class IccidController{

	
	
	public static String controlloIccidCoopMvno(String iccidRicalcolato, String iccdGISP) throws Exception
		{
		// A null value, or a GISP ICCID of any length other than 20, leaves the recomputed ICCID
		// as it is.
		if (iccidRicalcolato != null && iccdGISP != null && iccdGISP.length()== 20)
			{
			if (iccidRicalcolato.equals(iccdGISP.substring(0, 19)))
				{
				// Example: GISP "12345678901234567890" with recomputed "1234567890123456789" gives
				// "123456" + "8901234567890" = "1234568901234567890", again 19 characters.
				return iccdGISP.substring(0, 6) + iccdGISP.substring(7, 20);	
				}
			else
				{
				return iccidRicalcolato;	
				}			
			}
		else
			{
			return iccidRicalcolato;	
			}
		}
	
	
	public String controlloIccid(String iccid) throws Exception
		{

		String iccid1=null;
		String iccid2=null;
		String iccid3=null;
		String iccid4=null;
		String iccid5=null;
		String iccid6=null;
		String iccid7=null;
		String iccid8=null;
		StringBuffer iccid_nuovo = new StringBuffer();

		// Null or empty input returns null.
		if(iccid == null || iccid.equals(""))
			{
			
			iccid_nuovo = null;
			
			}
		else
			{
			
			// Any length other than 19 is returned as given.
			if(iccid.length() != 19)
				{
				iccid_nuovo.append(iccid);
				}
			else
				{
				// Every rewrite below keeps the 6-character prefix and then adds either "0000"
				// plus 9 characters from index 6 or "00000" plus 8, so the result stays 19
				// characters.
				iccid1 = iccid.substring(0, 6);	
				iccid2 = iccid.substring(6, 15);	
				iccid3 = iccid.substring(15,19);	
				iccid4 = "0000";	
				iccid5 = "00000";
				iccid6 = iccid.substring(6, 14);	
				iccid7 = "0";
				iccid8 = iccid.substring(6, 18);	
				
					//solo per gli ICCID con prefisso 893901 si applicano le vecchie formule
					if(!iccid1.equalsIgnoreCase("893901"))
					{
					// The prefix is compared case-insensitively, and any other prefix is returned
					// as given.
					iccid_nuovo.append(iccid);	
					}
					else 
					if (iccidBlank(iccid)==true && iccidLettera(iccid)==false)
					{
					// The branches are tried in order and the first match wins, so a blank-free
					// ICCID with letters at 16 and 18 takes the index-16 rule, not the index-18
					// one.
					iccid_nuovo.append(iccid1).append(iccid4).append(iccid.substring(6, 15));	
					}
					else 
					if(iccidBlank(iccid)==false && Character.isLetter(iccid.charAt(16)))
					{
					iccid_nuovo.append(iccid1).append(iccid4).append(iccid2);	
					}
					else 
					if(iccidBlank(iccid)==false && Character.isLetter(iccid.charAt(15)) && Character.isLetter(iccid.charAt(18)))
					{
					iccid_nuovo.append(iccid1).append(iccid5).append(iccid6);	
					}
					else 
					if(iccidBlank(iccid)==false && Character.isLetter(iccid.charAt(18)))
					{
					iccid_nuovo.append(iccid1).append(iccid4).append(iccid.substring(6, 15));	
					}
					else 
					if(iccidBlank(iccid)==true && Character.isLetter(iccid.charAt(18)))
					{
					iccid_nuovo.append(iccid1).append(iccid5).append(iccid.substring(6, 14));	
					}
					else 
					if(iccidBlank(iccid)==false && Character.isLetter(iccid.charAt(17)))
					{
					iccid_nuovo.append(iccid1).append(iccid5).append(iccid.substring(6, 14));	
					}
					else 
					if(iccidBlank(iccid)==false && iccidLettera(iccid)==false)
					{
					// Digits only: zeros at indexes 6 to 8 followed by a non-zero at 9 shift the
					// body right by one zero and drop the last digit, e.g. "8939010001234567890"
					// becomes "8939010000123456789".
					if(iccidMatchChar(iccid,'0',6)==true && iccidMatchChar(iccid,'0',7)==true && iccidMatchChar(iccid,'0',8)==true && iccidMatchChar(iccid,'0',9)==false)
					{
					iccid_nuovo.append(iccid1).append(iccid7).append(iccid8);	
					}
					else
						{
						iccid_nuovo.append(iccid);	
						}	
					}else{
					// Any other mix, such as blanks with letters away from index 18, is returned
					// unchanged.
					iccid_nuovo.append(iccid);	
					}
				}
			}

		if (iccid_nuovo==null)
			{
			return null;
			}
		else
			{
			return iccid_nuovo.toString();
			}
		}
	
	
										
	public boolean iccidBlank(String iccid){
		int quanti=0;
		boolean ret = false;
		for (int i = 0; i < iccid.length(); i++) {
			if (iccid.charAt(i) == ' ')
				quanti++;
		}
				
		if (quanti!=0)
			{
			ret = true;
			}
		else
			{
			ret =  false;
			}
		
		return ret;
	}

	/**
	 * Character.isLetter also counts non-Latin letters.
	 */
	public boolean iccidLettera(String iccid){
		
		boolean ritorno = false;
		int quanti=0;			
		for (int z = 0; z < iccid.length(); z++) {
			if (Character.isLetter(iccid.charAt(z)))
			{
				quanti++;
			}
		}
		
		if (quanti!=0)
		{
			ritorno = true;
		}
		else
		{
			ritorno =  false;
		}		
		return ritorno;
	}
	
	
	
	
	public static String checkRequestIccid(String iccd,String codice_pre_post_pagato) throws Exception 
		{
		if (Resources.isNuoveValidazioniDonatingC092022())
			{
			//con le nuove validazioni attive l'iccd viene restituito senza alcuna normalizzazione
			return iccd;
			}
		
		IccidController iccidcontr = new IccidController();
		
		String return_iccd = iccd;
		
		// Any exception here, including one from a null prepaid/postpaid code, is printed and the
		// ICCID goes back unchanged.
		try
			{
			//per le PRP con iccd nullo la normalizzazione non viene effettuata
			if (!codice_pre_post_pagato.equals("PRP")|| iccd!=null)
				{
				return_iccd = iccidcontr.controlloIccid(iccd);
				}				
			}
		catch (Exception ex)
			{
			ex.printStackTrace();
			}
		return return_iccd;
		}
	
	
	public static String checkRequestIccid(MnpGestioneRichiesta gestioneRichiesta, MnpGispRetrieveOut retrieveGispResponse)
					throws Exception 
		{
		
		//normalizzazione dell'iccd della richiesta
		String return_iccd = 
				IccidController.checkRequestIccid(gestioneRichiesta.getIccdSerialNumber(),gestioneRichiesta.getCodicePrePostPagato());
		
		// This overload checks the effective donating operator, while the two virtual-request
		// overloads check the declared one. The && means getFlagEsp is read only for COOP, so a
		// null flag or GISP response matters only then.
		boolean isDonatingCoopMvno = 
				//verifichiamo che l'operatore donating effettivo sia COOP
				"COOP".equals(gestioneRichiesta.getCodiceOperatoreDonEff())
				&&
				//verifichiamo che il flagEsp sia 0
				0 == gestioneRichiesta.getFlagEsp().intValue();
		if (isDonatingCoopMvno)
			{
			//se l'iccd coincide con i primi 19 caratteri di quello di GISP
			//si restituisce l'iccd di GISP privato del settimo carattere
			return_iccd = 
					IccidController.controlloIccidCoopMvno(return_iccd, retrieveGispResponse.getIccid());
			}
		return return_iccd;
		}
	
	
	
	public static String checkRequestIccid(MnpGestRichDonorVirt gestioneRichiesta, MnpGispRetrieveOut retrieveGispResponse)
					throws Exception 
		{
		
		//normalizzazione dell'iccd della richiesta
		String return_iccd = 
				IccidController.checkRequestIccid(gestioneRichiesta.getIccidSerialNumber(),gestioneRichiesta.getCodicePrePostPagato());
		
		boolean isDonatingCoopMvno = 
						//verifichiamo che l'operatore donating sia COOP
						"COOP".equals(gestioneRichiesta.getCodiceOperatoreDonating())
						&&
						//verifichiamo che il flagEsp sia 0
						0 ==gestioneRichiesta.getFlagEsp().intValue();
		if (isDonatingCoopMvno)
			{
			return_iccd = 
				IccidController.controlloIccidCoopMvno(return_iccd, retrieveGispResponse.getIccid());
			}
		return return_iccd;
		}
	
	
	public static String checkRequestIccid(MnpGestRichRecVirt gestioneRichiesta, MnpGispRetrieveOut retrieveGispResponse)
		throws Exception 
		{
		
		//normalizzazione dell'iccd della richiesta
		String return_iccd = 
			IccidController.checkRequestIccid(gestioneRichiesta.getIccidSerialNumber(),gestioneRichiesta.getCodicePrePostPagato());

		boolean isDonatingCoopMvno = 
			//verifichiamo che l'operatore donating sia COOP
			"COOP".equals(gestioneRichiesta.getCodiceOperatoreDonating())
			&&
			//verifichiamo che il flagEsp sia 0
			0 ==gestioneRichiesta.getFlagEsp().intValue();
		if (isDonatingCoopMvno)
		{
		return_iccd = 
			IccidController.controlloIccidCoopMvno(return_iccd, retrieveGispResponse.getIccid());
		}
		return return_iccd;
		}
		
	
	/**
	 * Throws StringIndexOutOfBoundsException when posizione is outside the string; controlloIccid
	 * calls it only with indexes 6 to 9 on 19-character values.
	 */
	public boolean iccidMatchChar(String iccid, char matchChar, int posizione){
		boolean ret= false;
				
			if (iccid.charAt(posizione) == matchChar)
				{
					ret = true;		
				}		
		
		
		
		return ret;
	}
}
