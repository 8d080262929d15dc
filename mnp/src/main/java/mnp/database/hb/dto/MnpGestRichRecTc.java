/*
 * Holds one request's state, a credit amount and two timestamps as a mutable Serializable bean
 * with plain getters and setters. The constructors fill either the identifier, state and credit,
 * or those plus the other fields except version.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGestRichRecTc implements Serializable {
    private String idRichiesta;
    private Long version;
    private Long stato;
    /**
     * This is a primitive float, so it defaults to 0.0 and is never null, and an unset credit
     * cannot be told apart from zero. Float precision also applies: 0.1f is stored approximately.
     */
    private float credito;
    private Date dataNotificaRecipient;
    private Long flagVerificaCreditoAnomalo;
    private Date dataAckTc;

    public MnpGestRichRecTc() {
    }

    /**
     * Leaves the notification date, anomaly flag, acknowledgement date and version null.
     */
    public MnpGestRichRecTc(String idRichiesta, Long stato, float credito) {
        this.idRichiesta = idRichiesta;
        this.stato = stato;
        this.credito = credito;
    }

    public MnpGestRichRecTc(String idRichiesta, Long stato, float credito, Date dataNotificaRecipient,
                            Long flagVerificaCreditoAnomalo,  Date dataAckTc) {
        this.idRichiesta = idRichiesta;
        this.stato = stato;
        this.credito = credito;
        this.dataNotificaRecipient = dataNotificaRecipient;
        this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
        this.dataAckTc = dataAckTc;
    }

    public String getIdRichiesta() {
        return idRichiesta;
    }

    public void setIdRichiesta(String idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Long getStato() {
        return stato;
    }

    public void setStato(Long stato) {
        this.stato = stato;
    }

    public float getCredito() {
        return credito;
    }

    /**
     * Accepts any float, including negative values and NaN. No range is enforced.
     */
    public void setCredito(float credito) {
        this.credito = credito;
    }

    public Date getDataNotificaRecipient() {
        return dataNotificaRecipient;
    }

    public void setDataNotificaRecipient(Date dataNotificaRecipient) {
        this.dataNotificaRecipient = dataNotificaRecipient;
    }

    public Long getFlagVerificaCreditoAnomalo() {
        return flagVerificaCreditoAnomalo;
    }

    public void setFlagVerificaCreditoAnomalo(Long flagVerificaCreditoAnomalo) {
        this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
    }

    public Date getDataAckTc() {
        return dataAckTc;
    }

    public void setDataAckTc(Date dataAckTc) {
        this.dataAckTc = dataAckTc;
    }
}
