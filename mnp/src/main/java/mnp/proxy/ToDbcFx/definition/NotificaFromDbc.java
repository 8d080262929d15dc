/*
 * Serializable value object carrying the seven String fields of a portability notification.
 * NotificaDbcSoapBindingStub copies each getter into a child element of the inId part with the
 * same name, in the order declared here.
 */
package mnp.proxy.ToDbcFx.definition;

/**
 * Notifica di portabilita' inviata al servizio notificaDbc di DBC-FX (bean serializzato da Axis).
 */
public class NotificaFromDbc implements java.io.Serializable {

    /**
     * The stub writes literal element names that match these fields. A field added here is not
     * sent unless the stub also gets an addField call for it.
     */
    private java.lang.String COD_RECIPIENT;
    /**
     * DATA_NOTIFICA is a String sent exactly as given; no date format is applied or checked
     * anywhere shown.
     */
    private java.lang.String DATA_NOTIFICA;
    private java.lang.String DCO;
    private java.lang.String ID_RICHIESTA;
    private java.lang.String MSISDN;
    private java.lang.String PROCESSO;
    private java.lang.String RGN_RECIPIENT;

    /**
     * The no-argument constructor leaves every field null, and the stub then sends an empty
     * element for each null field.
     */
    public NotificaFromDbc() {
    }

    public java.lang.String getCOD_RECIPIENT() {
        return COD_RECIPIENT;
    }

    public void setCOD_RECIPIENT(java.lang.String COD_RECIPIENT) {
        this.COD_RECIPIENT = COD_RECIPIENT;
    }

    public java.lang.String getDATA_NOTIFICA() {
        return DATA_NOTIFICA;
    }

    public void setDATA_NOTIFICA(java.lang.String DATA_NOTIFICA) {
        this.DATA_NOTIFICA = DATA_NOTIFICA;
    }

    public java.lang.String getDCO() {
        return DCO;
    }

    public void setDCO(java.lang.String DCO) {
        this.DCO = DCO;
    }

    public java.lang.String getID_RICHIESTA() {
        return ID_RICHIESTA;
    }

    public void setID_RICHIESTA(java.lang.String ID_RICHIESTA) {
        this.ID_RICHIESTA = ID_RICHIESTA;
    }

    public java.lang.String getMSISDN() {
        return MSISDN;
    }

    public void setMSISDN(java.lang.String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public java.lang.String getPROCESSO() {
        return PROCESSO;
    }

    public void setPROCESSO(java.lang.String PROCESSO) {
        this.PROCESSO = PROCESSO;
    }

    public java.lang.String getRGN_RECIPIENT() {
        return RGN_RECIPIENT;
    }

    public void setRGN_RECIPIENT(java.lang.String RGN_RECIPIENT) {
        this.RGN_RECIPIENT = RGN_RECIPIENT;
    }
}
