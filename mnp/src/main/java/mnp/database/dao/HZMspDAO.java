/*
 * Points the inherited HZCrmcDAO logic at the HZ_MSP in, out and inbound-scarti tables and their
 * sequences. Each of the six overrides returns a fixed constant, so instances carry no state of
 * their own.
 */
package mnp.database.dao;

public class HZMspDAO extends HZCrmcDAO {
	
    public final static String TABLE_IN = "HZ_MSP_IN";
    
    public final static String SEQ_IN = "SEQ_HZ_MSP_IN";	
	
    public final static String TABLE_OUT = "HZ_MSP_OUT";
    
    public final static String SEQ_OUT = "SEQ_HZ_MSP_OUT";
    
    public final static String TABLE_SCARTI_IN = "HZ_MSP_SCARTI_IN";
    
    public final static String SEQ_SCARTI_IN = "SEQ_HZ_MSP_SCARTI_IN";

	@Override
	public String getCrmcTableIn() {
		return TABLE_IN;
	}

	@Override
	public String getCrmcTableOut() {
		return TABLE_OUT;
	}

	/**
	 * Scarti resolves to the inbound scarti table, which pairs with SEQ_SCARTI_IN.
	 */
	@Override
	public String getCrmcTableScarti() {
		return TABLE_SCARTI_IN;
	}

	@Override
	protected String getCrmcSequenceIn() {
		return SEQ_IN;
	}

	@Override
	protected String getCrmcSequenceOut() {
		return SEQ_OUT;
	}

	@Override
	protected String getCrmcSequenceScartiIn() {
		return SEQ_SCARTI_IN;
	}

}
