/*
 * Routes outgoing transfer files by name: each public lookup first reloads the configured
 * file-name prefixes into static fields through getPrefix, then tests the name against them with
 * startsWith in a fixed order, and the first prefix that matches decides the result.
 * getDestinatario turns the match into a flow code and asks getAllDest (or, for some codes,
 * MnpFlussoDestDAO) for the destination system names, while getTipoFlusso returns just the flow
 * code. getAllDest maps a numeric flow code to an array of the destination constants below, with
 * some codes reading their list from Resources. The prefix fields are shared static state that is
 * rewritten on every lookup.
 */
package mnp.utility;

import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.objects.TipoFlusso;

/**
 * Questa classe determina destinatari e tipo di flusso dei file in uscita
 */

public class FtpOutUtility implements TipoFlusso{
	
	/**
	 * Destination system names that getAllDest places in the arrays it returns; callers receive
	 * these strings, not the flow codes.
	 */
	public static final String BIT = "BIT";
	public static final String CCRM = "CCRM";
	public static final String ASP = "ASP";
	public static final String DBSS = "DBSS";
	public static final String MSPCOOP = "MSPCOOP";
	public static final String DPPS = "DPPS";
	public static final String GSTM = "GSTM";
	public static final String SIMBA = "SIMBA";
	public static final String CIRCE = "CIRCE";
	public static final String DBCRM = "DBCRM";
	public static final String SM = "SM";
	public static final String DWO = "DWO";
	public static final String CESS_DEF_DWHCONSENSO = "DWHCONSENSO";
	public static final String CESS_DEF_DWHICM2 = "DWHICM2";
	public static final String CESS_DEF_CCRMW = "CCRMWEB";

	public static final String SHAREPOINT = "SHAREPOINT";
	public static final String GISP ="GISP";
	public static final String MSC ="MSC";
	public static final String CRMA = "CRM_AFFARI";
	public static final String FMSRISK = "FMSRISK";
	public static final String DWSLAOUT = "DWSLAOUT";
	public static final String SE_DONOR_SLA1 = "SE_DONOR_SLA1";
	public static final String SE_DONOR_SLATC = "SE_DONOR_SLATC";
	public static final String SE_RECIPIENT_SLA2_AOM = "SE_RECIPIENT_SLA2_AOM";
	public static final String SE_RECIPIENT_SLA2 = "SE_RECIPIENT_SLA2";
	public static final String SE_RECIPIENT_SLATC = "SE_RECIPIENT_SLATC";
	public static final String SE_NPG_GMNP = "SE_NPG_GMNP"; 

	public static final String KENA_MOBILE = "KENA_MOBILE";
	public static final String CCC_MCDB = "CCC_MCDB";


	
	 /**
	  * Prefixes for each kind of outgoing file, loaded from Resources by getPrefix at the start of
	  * getDestinatario and getTipoFlusso, so they reflect the configuration as it was at the
	  * latest lookup.
	  */
	 private static  String prefixASP_CRM_CESSAZIONE_OUT="";
	 private static  String prefixDBSS_CESSAZIONE_OUT="";
	 private static  String prefixMSPCOOP_CRM_CESSAZIONE_OUT="";
	 private static  String prefixCRM_RETENTION_OUT="";
	 private static  String prefixDPPS_CESSAZIONE_OUT="";
	 private static  String prefixGSTM_CESSAZIONE_OUT="";
	 private static  String prefixSIMBA_CESSAZIONE_OUT="";
	 private static  String prefixSMSL1_RETENTION_OUT="";
	 private static  String prefixSMSL1V_RETENTION_OUT="";
	 private static  String prefixCIRCE_OUT="";
	 private static  String prefixDBCRM_OUT="";
	 private static  String prefixSM_OUT="";
	 private static  String prefixDWO_OUT="";
	 private static  String prefixCESSDEF_DWCONSENSO_OUT="";
	 private static  String prefixCESSDEF_DWHICM2_OUT="";
	 private static  String prefixULTIMO_RECIPIENT="";
	 private static  String prefixCESSDEF_CCRMW_OUT="";

	 private static  String prefixSHAREPOINT_OUT="";
	 private static  String prefixSIMBA_HZ_CESSAZIONE_OLO_OUT="";
	 private static  String prefixCRMA_CESSAZIONE_OUT="";
	 private static  String prefix_FMSRISK_ABB="";
	 private static  String prefix_FMSRISK_PRP="";
	 private static  String prefix_DWSLAOUT="";
	 /**
	  * Unlike the fields above, this prefix is set only here and getPrefix never assigns it.
	  */
	 private static  String prefix_CCC_TIM_DONATING="DBC_REQ_TIM_DONOR";
	 MnpFlussoDestDAO mnpFlussoDestDAO=new MnpFlussoDestDAO();
	
	
	/**
	 * Ritorna una lista di destinazioni 
	 */
	public static String [] getAllDest(int tipo_flusso){
		// Stays null for any code not listed in the switch, so callers must handle a null result.
		String []dest=null;
		switch (tipo_flusso){
		          case 13:
		        	  dest=new String[1];
		        	  dest[0]=ASP;
		        	  break;
		          case 19:
		        	  dest=new String[1];
		        	  dest[0]=MSPCOOP;
		        	  break;
		          case 18:
		        	  
		        	  // When the kit flag is false, the list comes from the configured
		        	  // semicolon-separated systems. Otherwise it is SIMBA alone.
		        	  if(!Resources.getKitDicembre09()){
		        		  // The configured string is split on semicolons: for example "SIMBA;GSTM"
		        		  // yields the two entries SIMBA and GSTM.
		        		  String appo = Resources.getSistemiCessazioneMNP();
		        		  dest = getDestinatari(appo);
		        	  }
		        	  else{
			        	  dest=new String[1];
			        	  dest[0]=SIMBA;
		        	  }
		        	  break;
		          case 16:
		        	  // The array is created before the branch because both outcomes fill exactly
		        	  // one slot.
		        	  dest=new String[1];
		        	  // The choice between MSC and DPPS is read again on every call.
		        	  if (Resources.isActiveMSC())
		        		  dest[0]=MSC;
		        	  else
		        		  dest[0]=DPPS;
		        	  break;
		          case 17:
		        	  dest=new String[1];
		        	  dest[0]=GSTM;
		        	  break;
		          case 89:
		        	  dest=new String[1];
		        	  dest[0]=DBSS;
		        	  break;
		          case 50:
		        	  // Code 50 is the only fixed case that yields two destinations, CCRM first
		        	  // and then GISP.
		        	  dest=new String[2];
		        	  dest[0]=CCRM;
		        	  dest[1]=GISP;
		        	  break;
		          case 60:
		        	  dest=new String[1];
		        	  dest[0]=GISP;
		        	  break;
		          case 40:
		        	  dest=new String[1];
		        	  dest[0]=BIT;
		        	  break;
		          case 12:
		        	  dest=new String[1];
		        	  dest[0]=CIRCE;
		        	  break;
		          case 81:
		        	  dest=new String[1];
		        	  dest[0]=DBCRM;
		        	  break;
		          case 82:
		        	  dest=new String[1];
		        	  dest[0]=SM;
		        	  break;
		          case 83:
		        	  dest=new String[1];
		        	  dest[0]=DWO;
		        	  break;

		          case 86: 
		        	  dest=new String[1];
		        	  dest[0]=CESS_DEF_DWHCONSENSO;
		        	  break;
		          case 87:
		        	  dest=new String[1];
		        	  dest[0]=CESS_DEF_DWHICM2;
		        	  break;
		          case 88:
		        	  dest=new String[1];
		        	  dest[0]=CESS_DEF_CCRMW;
		        	  break;
		          case 84:
		        	  dest=new String[1];
		        	  dest[0]=SHAREPOINT;
		        	  break;
		          case 70: 
		        	  // For code 70 the names always come from configuration, whatever the kit
		        	  // flag says.
		        	  String appo = Resources.getSistemiCessazioneHZ();
		        	  dest = getDestinatari(appo);
		        	  break;
		          case 27:
		        	  dest=new String[1];
		        	  dest[0]=CRMA;
		        	  break;
		          case 71:
		        	  dest=new String[1];
		        	  dest[0]=FMSRISK;
		        	  break;
		          case 72:
		        	  dest=new String[1];
		        	  dest[0]=DWSLAOUT;
		        	  break; 
		          case 73:
		        	  dest=new String[1];
		        	  dest[0]=SE_DONOR_SLA1;
		        	  break;
		          case 74:
		        	  dest=new String[1];
		        	  dest[0]=SE_DONOR_SLATC;
		        	  break;
		          case 75:
		        	  dest=new String[1];
		        	  dest[0]=SE_RECIPIENT_SLA2_AOM;
		        	  break;
		          case 76:
		        	  dest=new String[1];
		        	  dest[0]=SE_RECIPIENT_SLA2;
		        	  break;
		          case 77:
		        	  dest=new String[1];
		        	  dest[0]=SE_RECIPIENT_SLATC;
		        	  break;
		          case 78:
		        	  dest=new String[1];
		        	  dest[0]=SE_NPG_GMNP;
		        	  break;
		          case 99:
		        	  dest=new String[1];
		        	  dest[0]=KENA_MOBILE;
		        	  break;
		          case 100:
		        	  dest=new String[1];
		        	  dest[0]=CCC_MCDB;
		        	  break;
		          // Unknown codes fall through here and leave dest null.
		          default:
		        	  break;
		}
		return dest;
	}
	/**
	 * String.split drops trailing empty entries but keeps empty ones between two semicolons. A
	 * null argument throws.
	 */
	private static String[] getDestinatari(String sistemiCessazione) {
		
		// For example "A;;B" gives three entries with an empty middle one, and "A;B;;" gives just
		// A and B.
		String [] destinatari = sistemiCessazione.split(";");
		return destinatari;
	}
	/**
	 * Dato un file fornisce il tipo di destinazione voluta
	 * @param nome_file nome del file da trasferire
	 * @return Tipo di destinazione
	 */	
	public static String[] getDestinatario(String nome_file) throws Exception{
          // Must run before the checks below, because every startsWith test reads the static
          // prefix fields that this call refreshes.
          getPrefix();
          // The checks run in order and the first match wins, so if one configured prefix is the
          // start of another, the one tested earlier takes the file; moving a check changes
          // routing. The CIRCE prefix is the fixed value "MNP_CIRCE_" set in getPrefix.
          if(nome_file.startsWith(prefixCIRCE_OUT))
        	  return getAllDest(12);

          // Codes 82, 83, 86, 87, 88, 84 and 100 are tested before the configured cessation
          // prefixes further down, so they take priority over them.
          if(nome_file.startsWith(prefixSM_OUT))
        	  return getAllDest(82);
          
          if(nome_file.startsWith(prefixDWO_OUT))
        	  return getAllDest(83);
          
          if(nome_file.startsWith(prefixCESSDEF_DWCONSENSO_OUT))
        	  return getAllDest(86);
          
          if(nome_file.startsWith(prefixCESSDEF_DWHICM2_OUT))
        	  return getAllDest(87);
          
          // Files with the ULTIMO_RECIPIENT prefix go to the same destination as DWHICM2 files,
          // code 87.
          if(nome_file.startsWith(prefixULTIMO_RECIPIENT))
        	  return getAllDest(87);
          
          if(nome_file.startsWith(prefixCESSDEF_CCRMW_OUT))
        	  return getAllDest(88);
          
          if(nome_file.startsWith(prefixSHAREPOINT_OUT))
        	  return getAllDest(84);
          
          // This prefix is a fixed field value and is never reloaded by getPrefix.
          if(nome_file.startsWith(prefix_CCC_TIM_DONATING))
        	  return getAllDest(100);
          
          // A null prefix from Resources would make startsWith throw a NullPointerException here
          // and in every other check.
          if(nome_file.startsWith(prefixDBCRM_OUT))
        	  return getAllDest(81);
          if(nome_file.startsWith(prefixASP_CRM_CESSAZIONE_OUT))
        	  return getAllDest(13);
          if(nome_file.startsWith(prefixDBSS_CESSAZIONE_OUT))
        	  return getAllDest(89);
          if(nome_file.startsWith(prefixMSPCOOP_CRM_CESSAZIONE_OUT))
        	  return getAllDest(19);
          if(nome_file.startsWith(prefixCRM_RETENTION_OUT))
        	  return getAllDest(40);
          if(nome_file.startsWith(prefixDPPS_CESSAZIONE_OUT))
        	  return getAllDest(16);
          if(nome_file.startsWith(prefixGSTM_CESSAZIONE_OUT))
        	  return getAllDest(17);          
          // Both FMSRISK prefixes share code 71.
          if(nome_file.startsWith(prefix_FMSRISK_ABB))
        	  return getAllDest(71);
          if(nome_file.startsWith(prefix_FMSRISK_PRP))
        	  return getAllDest(71);
          if(nome_file.startsWith(prefix_DWSLAOUT))
        	  return getAllDest(72);
          
          // These prefixes are fixed here rather than read from Resources, and they must match the
          // same literals used in getTipoFlusso.
          if(nome_file.startsWith("Ritardi di Validazione_Virtuali_"))
        	  return getAllDest(73);
          if(nome_file.startsWith("MA_TCR_Donating"))
        	  return getAllDest(74);
          if(nome_file.startsWith("MNP_Virtuali_Recipient_AOM-VIRT_from_"))
        	  return getAllDest(75);
          if(nome_file.startsWith("MNP_Virtuali_Recipient_INTERNO-VIRT_from_"))
        	  return getAllDest(76);
          if(nome_file.startsWith("ALL_TCR_Recipient_last_sem"))
        	  return getAllDest(77);
          if(nome_file.startsWith("NPG-GMNP"))
        	  return getAllDest(78);
          if(nome_file.startsWith("KEN_MNP_VAL_")||nome_file.startsWith("KEN_MNP_PIC_")||nome_file.startsWith("KEN_IO_MNP_"))
        	  return getAllDest(99);
          // senza kit Dic09 i destinatari sono letti dall'anagrafica di MNP
          if(nome_file.startsWith(prefixSIMBA_CESSAZIONE_OUT)) {
          	// With the kit flag off, the destinations for code 18 come from the DAO lookup for
          	// this file name rather than from the Resources list that getAllDest(18) would split.
          	if(!Resources.getKitDicembre09())
              return (new MnpFlussoDestDAO()).getDestinatari(nome_file, new Long(18L));
          	else{
          		// With the kit flag on, getAllDest(18) returns SIMBA alone.
          		return getAllDest(18);
          	}
          }
          if(nome_file.startsWith(prefixCRMA_CESSAZIONE_OUT))
          	return getAllDest(27);
          
          // For codes 50, 60 and 70, and for 18 without the kit flag, destinations are read
          // through MnpFlussoDestDAO for this specific file name instead of getAllDest.
          if(nome_file.startsWith(prefixSMSL1_RETENTION_OUT))
            return (new MnpFlussoDestDAO()).getDestinatari(nome_file, new Long(50L));
                                                                      
          // Code 60 files go through the DAO here, whereas getAllDest(60) would return GISP alone.
          if(nome_file.startsWith(prefixSMSL1V_RETENTION_OUT))
          	return (new MnpFlussoDestDAO()).getDestinatari(nome_file, new Long(60L));
          
          // Code 70 also goes through the DAO here, not through the configured HZ list that
          // getAllDest(70) reads.
          if(nome_file.startsWith(prefixSIMBA_HZ_CESSAZIONE_OLO_OUT)){
          	return (new MnpFlussoDestDAO()).getDestinatari(nome_file, new Long(70L));
          }

          // No prefix matched, so the caller gets null, just as it does for an unknown code in
          // getAllDest.
          return null;
	}
        /**
         * Dato un file fornisce il tipo di flusso
         * @param nome_file nome del file da trasferire
         * @return tipo di flusso, -1 se il nome non è riconosciuto
         */
	public static int getTipoFlusso(String nome_file){
        // Refreshes the prefixes the same way as getDestinatario, so both methods see the current
        // configuration.
        getPrefix();
        // Only part of the flows that getDestinatario recognises get a code here: names routed to
        // codes 12, 78, 81 to 89, 99 or 100 fall through to -1. The order also differs from
        // getDestinatario, so if configured prefixes overlap, the two methods may pick different
        // codes for the same name.
        if(nome_file.startsWith(prefixASP_CRM_CESSAZIONE_OUT))
      	  	return 13;
        if(nome_file.startsWith(prefixMSPCOOP_CRM_CESSAZIONE_OUT))
      	  	return 19;
        if(nome_file.startsWith(prefixCRM_RETENTION_OUT))
      	  	return 40;
        if(nome_file.startsWith(prefixDPPS_CESSAZIONE_OUT))
      	  	return 16;
        if(nome_file.startsWith(prefixGSTM_CESSAZIONE_OUT))
      	  	return 17;  

        // The kit flag plays no part here: any name with the SIMBA prefix is code 18.
        if(nome_file.startsWith(prefixSIMBA_CESSAZIONE_OUT))
        {
      	  	return 18;
        }
        	
        if(nome_file.startsWith(prefixSMSL1_RETENTION_OUT))
      	  	return 50;
        if(nome_file.startsWith(prefixSMSL1V_RETENTION_OUT))
      	  	return 60;

        if(nome_file.startsWith(prefixSIMBA_HZ_CESSAZIONE_OLO_OUT))
      	  	return 70;
        
        if(nome_file.startsWith(prefixCRMA_CESSAZIONE_OUT))
          	return 27;
        // Both FMSRISK prefixes map to 71, so the flow code alone cannot tell the two file types
        // apart.
        if(nome_file.startsWith(prefix_FMSRISK_ABB))
  	  		return 71;
		if(nome_file.startsWith(prefix_FMSRISK_PRP))
	  		return 71;
      	  
        if(nome_file.startsWith(prefix_DWSLAOUT))
  	  		return 72;
        // Codes 73 to 77 use the same fixed prefixes as getDestinatario, but the 75 and 76 checks
        // are in the opposite order.
        if(nome_file.startsWith("Ritardi di Validazione_Virtuali_"))
  	  	return 73;
  	    if(nome_file.startsWith("MA_TCR_Donating"))
  	  	return 74;
  	    // The INTERNO check comes before the AOM check here, which getDestinatario does the other
  	    // way round; the two literals differ after "Recipient_", so the order does not change the
  	    // outcome.
  	    if(nome_file.startsWith("MNP_Virtuali_Recipient_INTERNO-VIRT_from_"))
  	  	return 76;
  	    if(nome_file.startsWith("MNP_Virtuali_Recipient_AOM-VIRT_from_"))
      	return 75;
  	    // Anything not matched so far gets -1, including NPG-GMNP and the KEN_ names that
  	    // getDestinatario still routes.
  	    if(nome_file.startsWith("ALL_TCR_Recipient_last_sem"))
  	   	return 77; 
  		else
  			return -1;
  	}

	/**
	 * Legge tutti i prefissi definiti nel file properties
	 */
	private static void getPrefix(){
		
			  // Each assignment overwrites the static field with the value Resources returns at
			  // the moment of the call, so a configuration change reaches the next lookup without
			  // any restart or cache reset.
			  prefixASP_CRM_CESSAZIONE_OUT=Resources.getASP_CESS_PREFIX_OUT();
	          prefixDBSS_CESSAZIONE_OUT=Resources.getDBSS_CESS_PREFIX_OUT();
			  prefixMSPCOOP_CRM_CESSAZIONE_OUT=Resources.getMSPCOOP_CESS_PREFIX_OUT();
			  prefixCRM_RETENTION_OUT=Resources.getCRMB_RETENTION_PREFIX_OUT();
	          prefixDPPS_CESSAZIONE_OUT=Resources.getDPPS_VALID_PREFIX_OUT();
			  prefixGSTM_CESSAZIONE_OUT=Resources.getGSTM_VALID_PREFIX_OUT();
			  prefixSIMBA_CESSAZIONE_OUT=Resources.getSIMBA_VALID_PREFIX_OUT();
			  prefixSIMBA_HZ_CESSAZIONE_OLO_OUT=Resources.getSIMBA_HZ_VALID_PREFIX_OUT();
			  prefixSMSL1_RETENTION_OUT=Resources.getSMS_L1_PREFIX_OUT();
	          prefixSMSL1V_RETENTION_OUT=Resources.getSMS_L1V_PREFIX_OUT();
			  prefixCRMA_CESSAZIONE_OUT=Resources.getCRMA_VALID_PREFIX_OUT();
			  prefix_FMSRISK_ABB=Resources.getFMSRISK_ABB_PREFIX_OUT();
			  prefix_FMSRISK_PRP=Resources.getFMSRISK_PRP_PREFIX_OUT();
			  prefix_DWSLAOUT=Resources.getSLA_MVNO_PREFIX_OUT();
          	  // The CIRCE prefix is set to a fixed literal rather than read from Resources, so it
          	  // cannot be changed through configuration.
          	  prefixCIRCE_OUT="MNP_CIRCE_";
        	  prefixDBCRM_OUT=Resources.getDBCRM_PREFIX_OUT();
        	  prefixSM_OUT=Resources.getSM_PREFIX_OUT();
        	  prefixDWO_OUT=Resources.getDWO_PREFIX_OUT();
        	  prefixSHAREPOINT_OUT=Resources.getSHAREPOINT_PREFIX_OUT();
        	  prefixCESSDEF_DWCONSENSO_OUT=Resources.getCESS_DEF_NOME_DWHCONSENSO();
        	  prefixCESSDEF_DWHICM2_OUT=Resources.getCESS_DEF_NOME_DWHICM2();
        	  // The ULTIMO_RECIPIENT prefix feeds only getDestinatario, where it maps to code 87;
        	  // getTipoFlusso never tests it.
        	  prefixULTIMO_RECIPIENT=Resources.getULTIMO_RECIPIENT_NOME();
        	  prefixCESSDEF_CCRMW_OUT=Resources.getCESS_DEF_NOME_CCRMWEB();
	}

}
