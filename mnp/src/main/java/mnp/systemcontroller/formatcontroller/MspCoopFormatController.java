/*
 * Specialises the MSP format checks for the single subsystem CRMCCOOP. It supplies the DTO and
 * persistence row types for that subsystem. It also narrows the donating operator check and
 * validates the ICCID AOM against the service type read from the inherited tracciato.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.database.hb.dto.msp.AbstractMnpMspInRec;
import mnp.database.hb.dto.msp.AbstractMnpMspScartiIn;
import mnp.database.hb.dto.msp.MnpMspcoopInRec;
import mnp.database.hb.dto.msp.MnpMspcoopScartiIn;
import mnp.objects.dao.sistemiConsumer.msp.AbstractMspDTO;
import mnp.objects.dao.sistemiConsumer.msp.MspCoopDTO;
import mnp.proxy.CodiciErrore;

public class MspCoopFormatController extends AbstractMspFormatController implements CodiciErrore {	

	/**
	 * Exactly one subsystem name is served by this controller.
	 */
	private static List subSystemName = null;
	
	static{
		subSystemName = new ArrayList();
		subSystemName.add("CRMCCOOP");
	}	

	public List getSubSystemName() {
		return subSystemName;
	}
	
	protected AbstractMspDTO createDTO() {
		return new MspCoopDTO(); 
	}

	/**
	 * Accepts only what the parent accepts and is not exactly COOP. For example, COOP is rejected
	 * even if the parent allows it.
	 */
	public boolean checkCod_Op_DonatingKitAprile09(String codOpDon){
		boolean result = super.checkCod_Op_DonatingKitAprile09(codOpDon);
		if (result && !"COOP".equals(codOpDon))
			result=true;
		else
			result=false;
		
		return result;
	}
	/**
	 * The format check runs only on a still-valid DTO, so an earlier error code is kept. The
	 * trimmed ICCID is stored in every case.
	 */
	protected void checkIccidAom(AbstractMspDTO mspDTO, String iccidAom){
		if(mspDTO.isValido()){
			if (!chk_iccid_aom(iccidAom))
				mspDTO.setValido(false);
		}
		mspDTO.setIccid_AOM(iccidAom.trim());
	}
	/**
	 * The error code goes onto the inherited mspDTO field, not onto the DTO passed to
	 * checkIccidAom. The PRP test reads scodice_tipo_servizio from the inherited tracciato.
	 */
	private boolean chk_iccid_aom(String siccid_aom)
	{
		if (((String)this.tracciato.get("scodice_tipo_servizio")).equalsIgnoreCase("PRP") && isNull(siccid_aom)) {
			// 37: ICCID AOM mancante per una richiesta di tipo PRP
			mspDTO.setEsito("37");
			return false;
		} 
		else if (!isNull(siccid_aom) && (siccid_aom.trim().length() > 19 || !verifica_Num(siccid_aom.trim()))){
			// errore ICCID AOM: deve essere numerico e di al massimo 19 caratteri
			mspDTO.setEsito("05");
			return false;
		}
		else
			return true;
	}
	/**
	 * Factories for the CRMCCOOP-specific incoming and rejected row types.
	 */
	@Override
	public AbstractMnpMspInRec getAbstractMnpMspInRec() {
		return new MnpMspcoopInRec();
	}
	@Override
	public AbstractMnpMspScartiIn getAbstractMnpMspScartiIn() {		
		return new MnpMspcoopScartiIn();	
	}
}
