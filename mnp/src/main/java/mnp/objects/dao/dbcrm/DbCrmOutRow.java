/*
 * Holds four String values of one output row and renders them as a single semicolon-separated line
 * through toString; the getters and setters only store and return values, with no checks.
 */
package mnp.objects.dao.dbcrm;

import java.io.Serializable;

import mnp.utility.Func;

public class DbCrmOutRow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tipoRecord;
	private String msisdn;
	private String data;
	private String recipientNew;

	public DbCrmOutRow() {
		super();

	}

	public String getTipoRecord() {
		return tipoRecord;
	}

	public void setTipoRecord(String tipoRecord) {
		this.tipoRecord = tipoRecord;
	}

	public String getRecipientNew() {
		return recipientNew;
	}

	public void setRecipientNew(String recipientNew) {
		this.recipientNew = recipientNew;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	
	
	@Override
	public String toString() {
		// Appends tipoRecord, msisdn, data, recipientNew in that fixed order, each passed through
		// Func.noNull, putting its own semicolon before every value but the first.
		StringBuffer ret=new StringBuffer("");
		ret.append(Func.noNull(getTipoRecord()));
		ret.append(";").append(Func.noNull(getMsisdn()));
		ret.append(";").append(Func.noNull(getData()));
		ret.append(";").append(Func.noNull(getRecipientNew()));
		return ret.toString();
	}

}
