/*
 * Builds outbound records of communication type 8 from a RichiestaHZ, and generates the XML file
 * name that goes with them. createRichOutTipo8 copies the request identifiers, order date, DN and
 * return flag into a new MnpFenpXmlRichiesteOut. It marks the record as to be processed, fixes the
 * donating and recipient operator codes, and composes the customer name. createFileNameFenp takes
 * the current time and stores it in dataCreazioneFile, then stores the built name in nomeFile;
 * call it before reading either getter.
 */
package mnp.systemcontroller.formatcontroller;

import java.util.Date;

import mnp.database.hb.dto.MnpFenpXmlRichiesteOut;
import mnp.objects.dao.RichiestaHZ;
import mnp.utility.DateUtils;

public class FenpOutFormatController {
	
	public static final String EXT = ".xml";
	private Date dataCreazioneFile = null;
	private String nomeFile = null;
	
	public FenpOutFormatController() {
		
	}

	public Date getDataCreazioneFile() {
		return dataCreazioneFile;
	}

	public void setDataCreazioneFile(Date dataCreazioneFile) {
		this.dataCreazioneFile = dataCreazioneFile;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}
	
	public MnpFenpXmlRichiesteOut createRichOutTipo8 (RichiestaHZ richiesta) throws Exception{

		MnpFenpXmlRichiesteOut rOut = new MnpFenpXmlRichiesteOut();
		rOut.setTipoComunicazione("8");
		rOut.setDaProcessare(new Long(1));
		rOut.setIdRichiesta(richiesta.getIdRichiesta().toString());
		rOut.setDataOrdine(richiesta.getDataRicezioneRichiesta());
		rOut.setRientroTi(new Long(richiesta.getCessazioneRientro()));
		rOut.setDn(richiesta.getDirectoryNumber());
		rOut.setOperatoreDonating("TIM");
		rOut.setOperatoreRecipient("TLC");
		
		// A company name, when present, wins unchanged; otherwise the name is trimmed surname, a
		// space, then trimmed first name, with nulls as empty. The final trim drops the space left
		// by a missing part, e.g. surname " X " and a null name give "X".
		StringBuffer nominativoCliente = new StringBuffer();
		if (richiesta.getDenominazioneSociale() != null) {
			nominativoCliente.append(richiesta.getDenominazioneSociale());
		}else{
			nominativoCliente.append(richiesta.getCognomeCliente() != null ?  richiesta.getCognomeCliente().trim() : "");
			nominativoCliente.append(" ");
			nominativoCliente.append(richiesta.getNomeCliente() != null ? richiesta.getNomeCliente().trim() : "");
		}
		rOut.setNominativoCliente(nominativoCliente.toString().trim());
		
		return rOut;
	}//createRichOutTipo8
	
	public void createFileNameFenp (String idFileOlo) throws Exception{
		StringBuffer bf = new StringBuffer("N").append("_");	//Test flag
		bf.append("NP").append("_");							//tipo flusso
		bf.append("TIM").append("_");							//codice operatore donating
		bf.append("TLC").append("_");							//codice operatore recipient
		// The date is set first and read back through the getter, so the timestamp in the name and
		// getDataCreazioneFile() are the same instant; the name has the form
		// N_NP_TIM_TLC_<timestamp>_<idFileOlo>.xml.
		this.setDataCreazioneFile(new Date());
		bf.append(DateUtils.toStringFileName(this.getDataCreazioneFile())).append("_");
		bf.append(idFileOlo);
		bf.append(EXT);
		this.setNomeFile(bf.toString());
	}//createFileNameFenp
	
}//FenpOutFormatController
