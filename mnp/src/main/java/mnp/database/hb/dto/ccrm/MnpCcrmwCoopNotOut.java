/*
 * Joined subclass for rows of mnp_ccrmw_coopnot_out. It adds a Long progettoadhoc, which has no
 * mapping tag, and a CausaleCod causale to the inherited properties. Unlike its sibling, it
 * carries no @ibatis tags.
 */
package mnp.database.hb.dto.ccrm;

import java.io.Serializable;

import mnp.database.hb.types.CausaleCod;

/**
 * @hibernate.joined-subclass 
 * table="mnp_ccrmw_coopnot_out" 
 * dynamic-update="false" 
 * dynamic-insert="false"
 */
public class MnpCcrmwCoopNotOut extends AbstractCcrmNotificaOut implements Serializable 
{
	private Long progettoadhoc;
	private CausaleCod causale;
		
	public Long getProgettoadhoc() {
		return progettoadhoc;
	}
	public void setProgettoadhoc(Long progettoadhoc) {
		this.progettoadhoc = progettoadhoc;
	}
	
	/**
	* @hibernate.bag 
	*/
	public CausaleCod getCausale() {
		return causale;
	}
	public void setCausale(CausaleCod causale) {
		this.causale = causale;
	}
}
