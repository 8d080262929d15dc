/*
 * Specialises the MSP format checks for the CRMC_FE, SIMBA and CRMA subsystems. checkAttivazione
 * lets the parent build the DTO, then validates order code, prevalidation flag, group code and
 * MSISDN. Each check runs only while the DTO is still valid, so the first error code wins, but
 * every value is still copied. The ICCID AOM check depends on the theft flag and on PRP. The
 * create methods copy these extra fields onto the rows the parent builds.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.AbstractMnpMspScartiIn;
import mnp.database.hb.dto.msp.MnpMspInRec;
import mnp.database.hb.dto.msp.MnpMspScartiIn;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspDTO;
import mnp.proxy.CodiciErrore;
import mnp.utility.Func;

public class MspFormatController extends AbstractMspFormatController implements CodiciErrore {	
		
	/**
	 * The subsystem names this controller handles; verifica_TipoOper_Tecn and checkAttivazione
	 * branch on them.
	 */
	private static List subSystemName = null;
	static{
		subSystemName = new ArrayList();
		subSystemName.add("CRMC_FE");
		subSystemName.add("SIMBA");
		subSystemName.add("CRMA");
	}
	
	public List getSubSystemName() {
		return subSystemName;
	}
	
	private static final String TIPO_OP_XTENSION = "XTE";
	private static final String TIPO_OP_TIM_CARD_BUSINESS = "TAF";
	/**
	 * distinguiamo le due tipologie XTENSION e TIM Card Business tramite i codici tipo op 'XTE' -> XTENSION / 'TAF' -> TIM Card Business
	 * @param tipoOp
	 * @param tecn
	 * @param subSys
	 */
	protected boolean verifica_TipoOper_Tecn(String tipoOp, String tecn, String subSys){		
		// CRMC_FE adds MTV with technology 3 and otherwise defers to the parent. SIMBA and CRMA
		// accept only XTE or TAF with technology 3, with no parent fallback. For example,
		// subsystem CRMA with MTV and 3 returns false. Any other subsystem returns false.
		if (subSys.trim().equalsIgnoreCase("CRMC_FE")){
			if(tipoOp.equalsIgnoreCase("MTV") && tecn.equalsIgnoreCase("3")) return true;	
			else return super.verifica_TipoOper_Tecn(tipoOp,tecn,subSys);
		}else if (subSys.trim().equalsIgnoreCase("SIMBA") ||
				  subSys.trim().equalsIgnoreCase("CRMA")){
			if(tipoOp.equalsIgnoreCase(TIPO_OP_XTENSION) && tecn.equalsIgnoreCase("3")) return true;
			if(tipoOp.equalsIgnoreCase(TIPO_OP_TIM_CARD_BUSINESS) && tecn.equalsIgnoreCase("3")) return true;
		}
		return false;
	}
	protected AbstractMspDTO createDTO() {
		return new MspDTO();
	}
	
	public AbstractMspDTO checkAttivazione(Hashtable tracciato) {
		MspDTO mspDTO = (MspDTO)super.checkAttivazione(tracciato);
		String sAppoggio = (String)tracciato.get("scodice_ordine");
		// The subsystem name is trimmed before every comparison and before it is stored.
		String subSys = ((String)tracciato.get("subsys")).trim();
		
		// per i subsys "SIMBA" e "CRMA" il codice ordine deve essere valorizzato e valido
		 if(mspDTO.isValido()){
			// The order code is required and checked only for SIMBA and CRMA. For the other
			// subsystems it is stored without a check.
			if ((subSys.equalsIgnoreCase("SIMBA") || subSys.equalsIgnoreCase("CRMA")) && !checkCodiceOrdine(sAppoggio))
	        	mspDTO.setValido(false);
	     }

		mspDTO.setSubSys(subSys);
		mspDTO.setCodiceOrdine(sAppoggio.trim());
		
		// A prevalidation flag rejected by checkFlagYNNotNull gives error code 57.
		sAppoggio = (String)tracciato.get("flag_prevalidazione");
		if(mspDTO.isValido()){
			if (!checkFlagYNNotNull(sAppoggio)){
				mspDTO.setValido(false);
				mspDTO.setEsito("57");
			}
		}
		mspDTO.setFlagPrevalidazione(sAppoggio);
							
		sAppoggio = (String)tracciato.get("codice_gruppo");
		// The group code is checked only when the parent marked the record as an ad hoc project
		// (Y): 59 if it is empty, 60 if verificaCaratteriNonPresenti rejects it against <, > or '.
		if(mspDTO.isValido() && mspDTO.getProgettoAdHoc().equals("Y")){
			// deve essere sempre valorizzato
			if (isNull(sAppoggio)){
				mspDTO.setValido(false);
				mspDTO.setEsito("59");
			}
			else if(!verificaCaratteriNonPresenti(sAppoggio,new String[]{"<",">","'"})){
				mspDTO.setValido(false);
				mspDTO.setEsito("60");
			}
		}
		mspDTO.setCodiceGruppo(sAppoggio);
		
		sAppoggio = (String)tracciato.get("msisdn_parli_subito");
		// An MSISDN rejected by verificaMsisdnParliSubito gives error code 61; the value is
		// trimmed only when Func.isNull reports it as present.
		if(mspDTO.isValido() && !verificaMsisdnParliSubito(sAppoggio)){
			mspDTO.setValido(false);
			mspDTO.setEsito("61");
		}
		if(!Func.isNull(sAppoggio)) sAppoggio = sAppoggio.trim();
		mspDTO.setMsisdnParliSubito(sAppoggio);
		
		return mspDTO;
	}
	
	private static final String FLAG_FURTO_N = "N";
	/**
	 * The checks run in order: theft flag (56), then PRP needs an ICCID when the theft flag is N
	 * (37), then format (05). Each later check runs only if the earlier ones passed. The ICCID is
	 * trimmed when not null and always stored.
	 */
	protected void checkIccidAom(AbstractMspDTO mspDTO, String iccidAom){
		String sAppoggio = (String)tracciato.get("flag_furto");
		if(mspDTO.isValido() && !checkFlagYNNotNull(sAppoggio)){
			mspDTO.setValido(false);
			mspDTO.setEsito("56");
		}
		mspDTO.setFlagFurto(sAppoggio);
		if(mspDTO.isValido()){
			if (mspDTO.getFlagFurto().equals(FLAG_FURTO_N) && !checkIccidNull(iccidAom, mspDTO))
				mspDTO.setValido(false);
			
			if(mspDTO.isValido())	
				checkIccidFormat(iccidAom, mspDTO);
		}

		if(iccidAom != null) 
			iccidAom = iccidAom.trim();
		mspDTO.setIccid_AOM(iccidAom);
		
	}
    
	/**
	 * Sets 54 for an empty code and 32 when isValidXMLData does not answer OK. The code goes onto
	 * the inherited mspDTO field.
	 */
	private boolean checkCodiceOrdine(String codiceOrdine)
    {
            if(isNull(codiceOrdine))
            {
                mspDTO.setEsito("54"); // 54 CODICE ORDINE NON VALORIZZATO
                return false;
            }
            if(!isValidXMLData(codiceOrdine).equalsIgnoreCase("OK"))
            {
                mspDTO.setEsito("32"); // 32 Caratteri non validi da XML
                return false;
            } else
            {
                return true;
            }
    }	

	/**
	 * Only a PRP record with no ICCID fails. Postpaid records may leave the ICCID empty.
	 */
	private boolean checkIccidNull(String iccid, AbstractMspDTO mspDTO){
		//Gli iccid sono obbligatori nelle operazioni di tipo PRP
		if(mspDTO.getCodice_pre_post_pagato().equals("PRP") && Func.isNull(iccid)){
			mspDTO.setEsito("37");
			mspDTO.setValido(false);
			return false;
		}else 
			return true;
	}
	
	/**
	 * An empty ICCID passes. Otherwise it must be numeric with at most 19 characters after
	 * trimming. The caller ignores the return value and relies on the valid flag set here.
	 */
	private boolean checkIccidFormat(String iccid, AbstractMspDTO mspDTO){
		if(!Func.isNull(iccid)){
			if(iccid.trim().length()>19 || !verifica_Num(iccid.trim())){
				mspDTO.setEsito("05");
				mspDTO.setValido(false);
				return false;
			}
		}
		return true;
	}
	/**
	 * Long.parseLong accepts a leading sign and rejects anything beyond the long range. For
	 * example, 19 nines exceed 9223372036854775807 and return false even though the length is
	 * within 19.
	 */
	public static boolean verifica_Num(String num)
	{
		try
		{
			Long.parseLong(num);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	/**
	 * Accepts only what the parent accepts and is not exactly TIMG.
	 */
	public boolean checkCod_Op_DonatingKitAprile09(String codOpDon){
		boolean result = super.checkCod_Op_DonatingKitAprile09(codOpDon);
		if (result && !"TIMG".equals(codOpDon))
			result=true;
		else
			result=false;
		
		return result;
	}
	/**
	 * The cast holds only if the parent returns a MnpMspInRec; otherwise a ClassCastException is
	 * thrown. The seven MSP-specific fields are then copied from the DTO.
	 */
	public AbstractMnpMspInRec createAbstractMnpMspInRec(AbstractMspDTO abstractMspDTO) throws Exception{
		MspDTO currDto = (MspDTO)abstractMspDTO;
		MnpMspInRec mnpMspInRec = (MnpMspInRec)super.createAbstractMnpMspInRec(abstractMspDTO);		
		mnpMspInRec.setCodiceOrdine(currDto.getCodiceOrdine());
		mnpMspInRec.setSubsys(currDto.getSubSys());
		mnpMspInRec.setFlagFurto(currDto.getFlagFurto());
		mnpMspInRec.setFlagPrevalidazione(currDto.getFlagPrevalidazione());
		mnpMspInRec.setProgettoAdHoc(currDto.getProgettoAdHoc());
		mnpMspInRec.setCodiceGruppo(currDto.getCodiceGruppo());
		mnpMspInRec.setMsisdnParliSubito(currDto.getMsisdnParliSubito());
		return mnpMspInRec;
	}

	/**
	 * Copies the same seven fields onto a rejected row built from a DTO.
	 */
	public AbstractMnpMspScartiIn createAbstractMnpMspScartiIn(AbstractMspDTO abstractMspDTO) throws Exception{
		MspDTO currDto = (MspDTO)abstractMspDTO;
		MnpMspScartiIn mnpMspScartiIn = (MnpMspScartiIn)super.createAbstractMnpMspScartiIn(abstractMspDTO);
		mnpMspScartiIn.setCodiceGruppo(currDto.getCodiceGruppo());
		mnpMspScartiIn.setCodiceOrdine(currDto.getCodiceOrdine());
		mnpMspScartiIn.setFlagFurto(currDto.getFlagFurto());
		mnpMspScartiIn.setFlagPrevalidazione(currDto.getFlagPrevalidazione());
		mnpMspScartiIn.setMsisdnParliSubito(currDto.getMsisdnParliSubito());
		mnpMspScartiIn.setProgettoAdHoc(currDto.getProgettoAdHoc());
		mnpMspScartiIn.setSubsys(currDto.getSubSys());
		return mnpMspScartiIn;	
	}
	/**
	 * Builds a rejected row from an already built incoming row, copying the same seven fields so
	 * both paths fill the rejected row alike.
	 */
	public AbstractMnpMspScartiIn createAbstractMnpMspScartiIn(AbstractMnpMspInRec abstractMnpMspInRec) throws Exception{
		MnpMspInRec currDto = (MnpMspInRec)abstractMnpMspInRec;
		MnpMspScartiIn mnpMspScartiIn = (MnpMspScartiIn)super.createAbstractMnpMspScartiIn(abstractMnpMspInRec);
		mnpMspScartiIn.setCodiceGruppo(currDto.getCodiceGruppo());
		mnpMspScartiIn.setCodiceOrdine(currDto.getCodiceOrdine());
		mnpMspScartiIn.setFlagFurto(currDto.getFlagFurto());
		mnpMspScartiIn.setFlagPrevalidazione(currDto.getFlagPrevalidazione());
		mnpMspScartiIn.setMsisdnParliSubito(currDto.getMsisdnParliSubito());
		mnpMspScartiIn.setProgettoAdHoc(currDto.getProgettoAdHoc());
		mnpMspScartiIn.setSubsys(currDto.getSubsys());
		return mnpMspScartiIn;	
	}
	@Override
	public AbstractMnpMspInRec getAbstractMnpMspInRec() {
		return new MnpMspInRec();
	}
	@Override
	public AbstractMnpMspScartiIn getAbstractMnpMspScartiIn() {		
		return new MnpMspScartiIn();
	}
}
