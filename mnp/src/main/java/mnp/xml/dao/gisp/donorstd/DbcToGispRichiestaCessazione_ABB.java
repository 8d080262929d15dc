/*
 * Holds one request as eleven strings bound, in declared order, to the XML children of the same
 * names by the paired descriptor. It has the fields of DbcToGispRichiestaCessazione_PP in this
 * package plus NUM_ADDIZ1 and NUM_ADDIZ2, which sit between NUM_TEL_SERV_B and IMSI in both the
 * fields and the descriptor. Values pass through unchanged, and nothing here parses or
 * cross-checks them.
 */
package mnp.xml.dao.gisp.donorstd;

/**
 * XML binding (Castor) of the DbcToGispRichiestaCessazione_ABB message part: Element &lt;dbcToGispRichiestaCessazione_ABB&gt;, children in this order: NOME_RICHIESTA, CAS, NUM_TEL, NUM_TEL_SERV_B, NUM_ADDIZ1, NUM_ADDIZ2, IMSI, ESPORTA_MAIN, OLOCODE, DATA_ESPL, TID.
 * Its XML names and order are given by DbcToGispRichiestaCessazione_ABBDescriptor.
 */
public class DbcToGispRichiestaCessazione_ABB implements java.io.Serializable {

	/**
	 * Order matches the descriptor's list; a new field needs a matching entry there, placed where
	 * it must appear in the document. Each field is null until set.
	 */
	private String _NOME_RICHIESTA;
	private String _CAS;
	private String _NUM_TEL;
	private String _NUM_TEL_SERV_B;
	private String _NUM_ADDIZ1;
	private String _NUM_ADDIZ2;
	private String _IMSI;
	private String _ESPORTA_MAIN;
	private String _OLOCODE;
	private String _DATA_ESPL;
	private String _TID;

	public DbcToGispRichiestaCessazione_ABB() {
	}

	public String getNOME_RICHIESTA() {
		return _NOME_RICHIESTA;
	}

	public void setNOME_RICHIESTA(String vNOME_RICHIESTA) {
		_NOME_RICHIESTA = vNOME_RICHIESTA;
	}

	public String getCAS() {
		return _CAS;
	}

	public void setCAS(String vCAS) {
		_CAS = vCAS;
	}

	public String getNUM_TEL() {
		return _NUM_TEL;
	}

	public void setNUM_TEL(String vNUM_TEL) {
		_NUM_TEL = vNUM_TEL;
	}

	public String getNUM_TEL_SERV_B() {
		return _NUM_TEL_SERV_B;
	}

	public void setNUM_TEL_SERV_B(String vNUM_TEL_SERV_B) {
		_NUM_TEL_SERV_B = vNUM_TEL_SERV_B;
	}

	public String getNUM_ADDIZ1() {
		return _NUM_ADDIZ1;
	}

	public void setNUM_ADDIZ1(String vNUM_ADDIZ1) {
		_NUM_ADDIZ1 = vNUM_ADDIZ1;
	}

	public String getNUM_ADDIZ2() {
		return _NUM_ADDIZ2;
	}

	public void setNUM_ADDIZ2(String vNUM_ADDIZ2) {
		_NUM_ADDIZ2 = vNUM_ADDIZ2;
	}

	public String getIMSI() {
		return _IMSI;
	}

	public void setIMSI(String vIMSI) {
		_IMSI = vIMSI;
	}

	public String getESPORTA_MAIN() {
		return _ESPORTA_MAIN;
	}

	public void setESPORTA_MAIN(String vESPORTA_MAIN) {
		_ESPORTA_MAIN = vESPORTA_MAIN;
	}

	public String getOLOCODE() {
		return _OLOCODE;
	}

	public void setOLOCODE(String vOLOCODE) {
		_OLOCODE = vOLOCODE;
	}

	public String getDATA_ESPL() {
		return _DATA_ESPL;
	}

	public void setDATA_ESPL(String vDATA_ESPL) {
		_DATA_ESPL = vDATA_ESPL;
	}

	public String getTID() {
		return _TID;
	}

	public void setTID(String vTID) {
		_TID = vTID;
	}

	/**
	 * Maps a ValidationException to false and success to true; other runtime exceptions from the
	 * validator still propagate to the caller.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		new org.exolab.castor.xml.Validator().validate(this);
	}

}
