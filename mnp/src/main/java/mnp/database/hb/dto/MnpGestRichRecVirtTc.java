/*
 * Plain serializable data holder for one record keyed by a string id. Three constructors fill some
 * or all of its fields, and paired getters and setters read and replace each field with no checks
 * or conversion. No constructor sets version, so it stays null until setVersion is called.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGestRichRecVirtTc implements Serializable {
    private String idRichiesta;
    private Long version;
    private Long stato;
    /**
     * A primitive float, so it can never be null and defaults to 0.0 when not given, unlike the
     * Long fields.
     */
    private float credito;
    private Date dataNotificaRecipient;
    private Long flagVerificaCreditoAnomalo;
    private String idreqInfobus;
    private String orderItemId;
    
    
    /**
     * Leaves every field at its default: null for the object fields, 0.0 for credito.
     */
    public MnpGestRichRecVirtTc() {
    }

    /**
     * Sets only the id, stato and credito. The date, the flag, idreqInfobus and orderItemId stay
     * null.
     */
    public MnpGestRichRecVirtTc(String idRichiesta, Long stato, float credito) {
        this.idRichiesta = idRichiesta;
        this.stato = stato;
        this.credito = credito;
    }
    
    /**
     * Sets every field except version. The Date reference is stored as passed, so later changes to
     * that Date object are seen through getDataNotificaRecipient.
     */
    public MnpGestRichRecVirtTc(String idRichiesta, Long stato, float credito, Date dataNotificaRecipient, Long flagVerificaCreditoAnomalo, String idreqInfobus, String orderItemId) {
        this.idRichiesta = idRichiesta;       
        this.stato = stato;
        this.credito = credito;
        this.dataNotificaRecipient = dataNotificaRecipient;
        this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
        this.idreqInfobus = idreqInfobus;
        this.orderItemId = orderItemId;
    }
    
    public String getIdRichiesta() {
        return this.idRichiesta;
    }
    
    public void setIdRichiesta(String idRichiesta) {
        this.idRichiesta = idRichiesta;
    }
    public Long getVersion() {
        return this.version;
    }
    
    public void setVersion(Long version) {
        this.version = version;
    }
    public Long getStato() {
        return this.stato;
    }
    
    public void setStato(Long stato) {
        this.stato = stato;
    }
    public float getCredito() {
        return this.credito;
    }
    
    public void setCredito(float credito) {
        this.credito = credito;
    }
    /**
     * Returns the stored Date reference itself, so a caller mutating it changes this object's
     * state.
     */
    public Date getDataNotificaRecipient() {
        return this.dataNotificaRecipient;
    }
    
    public void setDataNotificaRecipient(Date dataNotificaRecipient) {
        this.dataNotificaRecipient = dataNotificaRecipient;
    }
    public Long getFlagVerificaCreditoAnomalo() {
        return this.flagVerificaCreditoAnomalo;
    }
    
    public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo) {
        this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
    }
    public String getIdreqInfobus() {
        return this.idreqInfobus;
    }
    
    public void setIdreqInfobus(String idreqInfobus) {
        this.idreqInfobus = idreqInfobus;
    }
    public String getOrderItemId() {
        return this.orderItemId;
    }
    
    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }



}
