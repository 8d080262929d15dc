/*
 * Adds three fields to the inherited properties for rows of mnp_ccrm_notifica_out, which the tags
 * map as a joined subclass of the abstract parent. The causale property is tagged to a second
 * table, mnp_ccrm_notifica_out_causale, with unique_id as its key column and cod_causale as its
 * index. Serializing an instance also writes causale, so its CausaleDesc value must itself be
 * serializable or null.
 */
package mnp.database.hb.dto.ccrm;

import java.io.Serializable;

import mnp.database.hb.types.CausaleDesc;

/**
 * @hibernate.joined-subclass 
 * table="mnp_ccrm_notifica_out" 
 * dynamic-update="false" 
 * dynamic-insert="false"
 * 
 * @ibatis.table tbl_name="mnp_ccrm_notifica_out"
 *               under_immnp_schema="true"
 */
public class MnpCcrmNotificaOut extends AbstractCcrmNotificaOut implements Serializable 
{
	private String flagFurto;
	private String progettoadhoc;
	private CausaleDesc causale;
				
	/**
	 * progettoadhoc carries no mapping tag. It is a String here, while MnpCcrmwCoopNotOut declares
	 * a Long property of the same name, so the two cannot be read through the parent type.
	 */
	public String getProgettoadhoc() {
		return progettoadhoc;
	}
	
	public void setProgettoadhoc(String progettoadhoc) {
		this.progettoadhoc = progettoadhoc;
	}

	public String getFlagFurto() {
		return flagFurto;
	}

	/**
	 * @hibernate.property
	 * 
	 * @ibatis.column-property name="flg_furto"
	 */
	
	public void setFlagFurto(String flagFurto) {  
		this.flagFurto = flagFurto;
	}

	

	/**
	* @hibernate.bag 
    * 
    * @ibatis.table tbl_name="mnp_ccrm_notifica_out_causale"
    *               hasA="CausaleDesc"
    * @ibatis.column-list 
    * 		column="unique_id"
    * 		index="cod_causale"
    */
	public CausaleDesc getCausale() {
		return causale;
	}

	public void setCausale(CausaleDesc causale) {
		this.causale = causale;
	}
	
}
