/*
 * Holds an msisdn together with a Long code and a java.util.Date. An object can be built empty,
 * with the msisdn only, or with all three fields, and is read and changed through plain getters
 * and setters.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpBlackListDonor implements Serializable {
    
    private String msisdn;

	private Long codCausaleRifiuto;

	/**
	 * The Date is stored and returned by reference without copying. A caller that mutates the Date
	 * it passed in or got back therefore changes this object's value.
	 */
	private Date dataInserimento;

    public MnpBlackListDonor() {
		super();
	}
    
	/**
	 * Leaves codCausaleRifiuto and dataInserimento null until their setters are called.
	 */
	public MnpBlackListDonor(String msisdn) {
		super();
		this.msisdn = msisdn;
	}

	public MnpBlackListDonor(String msisdn, Long codCausaleRifiuto,
			Date dataInserimento) {
		super();
		this.msisdn = msisdn;
		this.codCausaleRifiuto = codCausaleRifiuto;
	
		this.dataInserimento = dataInserimento;
	}

	public String getMsisdn() {
        return this.msisdn;
    }
    
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }


	public Long getCodCausaleRifiuto() {
		return codCausaleRifiuto;
	}

	public void setCodCausaleRifiuto(Long codCausaleRifiuto) {
		this.codCausaleRifiuto = codCausaleRifiuto;
	}

	public Date getDataInserimento() {
		return dataInserimento;
	}

	public void setDataInserimento(Date dataInserimento) {
		this.dataInserimento = dataInserimento;
	}
    
    
}
