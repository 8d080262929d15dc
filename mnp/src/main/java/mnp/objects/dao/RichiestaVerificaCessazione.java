/*
 * Carries one request record on top of Richiesta, with getters and setters over identifiers, a
 * number, a state, a message type, operator codes, a processing flag and a cut-over date. The
 * cut-over date is stored as text and becomes a Date only when getData_cut_overAsDate parses it
 * through DateUtils. No method checks or links the fields, so callers may fill and read them in
 * any order.
 */
package mnp.objects.dao;

import java.util.Date;

import mnp.utility.DateUtils;

public class RichiestaVerificaCessazione extends Richiesta {
    private static final long serialVersionUID = 1L;

    private String id_richiesta;    //1.nrich
    private String msisdn;          //2.msisdn_txt
    private int stato;              //3.stato_num
    private String dataricezionerichiesta;  //4.dt_ricezione_mes_dc

    /**
     * Stored as a plain int with no range check, so any value passed to setTipo_messaggio is kept
     * as given.
     */
    private int tipo_messaggio;              //tipoRichiestators_num
    private String codice_operatore_recipient;      //pic_rec_ch3
    private String codice_richiesta_recipient;      //numrichrec_ch15

    /**
     * Kept as text; getData_cut_overAsDate expects it in yyyy-MM-dd form, four-digit year,
     * two-digit month and two-digit day joined by hyphens.
     */
    private String data_cut_over;       //datacutover
    private int da_processare;          //elabds_num
    private int tim_donor;              //1= TIM donor

    private String codiceOperatoreRecEff;

    public String getId_richiesta() {
        return id_richiesta;
    }

    public void setId_richiesta(String id_richiesta_new) {
        this.id_richiesta = id_richiesta_new;
    }

    public void setMsisdn(String msisdn_new) {
        this.msisdn = msisdn_new;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setStato(int stato_new) {
        this.stato = stato_new;
    }

    public int getStato() {
        return stato;
    }

    public void setDataricezionerichiesta(String dataricezionerichiesta_new) {
        this.dataricezionerichiesta = dataricezionerichiesta_new;
    }

    public String getDataricezionerichiesta() {
        return dataricezionerichiesta;
    }

    public void setTipo_messaggio(int nt) {
        tipo_messaggio= nt;
    }

    public int getTipo_messaggio() {
        return tipo_messaggio;
    }

    public void setCodice_operatore_recipient(String operatore_recipient_new) {
        this.codice_operatore_recipient = operatore_recipient_new;
    }

    public String getCodice_operatore_recipient() {
        return codice_operatore_recipient;
    }

    public void setCodice_richiesta_recipient(String codice_richiesta_recipient_new) {
        this.codice_richiesta_recipient = codice_richiesta_recipient_new;
    }

    public String getCodice_richiesta_recipient() {
        return codice_richiesta_recipient;
    }

    public void setData_cut_over(String data_cut_over_new) {
        this.data_cut_over = data_cut_over_new;
    }

    public String getData_cut_over() {
        return data_cut_over;
    }

    /**
     * A null or empty string returns null without any parsing. Any other text goes to
     * DateUtils.toDate with the yyyy-MM-dd pattern, and any exception that call raises for
     * malformed text reaches the caller through the throws clause.
     */
    public Date getData_cut_overAsDate() throws Exception {
        if (data_cut_over!=null && !data_cut_over.equals("")) {
            Date di = DateUtils.toDate(data_cut_over, "yyyy-MM-dd");
            return di;
        } 
        return null;
    }

    public void setDa_processare(int processato_new) {
        this.da_processare = processato_new;
    }

    public int getDa_processare() {
        return da_processare;
    }


    public void setTim_donor(int tim_donor) {
        this.tim_donor = tim_donor;
    }

    public int getTim_donor() {
        return tim_donor;
    }
    public String getCodiceOperatoreRecEff() {
        return this.codiceOperatoreRecEff;
    }

    public void setCodiceOperatoreRecEff(String codiceOperatoreRecEff_new) {
        this.codiceOperatoreRecEff  = codiceOperatoreRecEff_new;
    }
}
