/*
 * Adds two string fields to an SmsLista entry and overrides creaRiga to write them after the
 * request id and number on one line.
 */
package mnp.objects.dao;

public class SmsL1 extends SmsLista {
    private static final long serialVersionUID = 1L;

    private String COD_PRE_POST_PAGATO;
    private String esp;

    public String getCOD_PRE_POST_PAGATO() {
        return COD_PRE_POST_PAGATO;
    }

    public void setCOD_PRE_POST_PAGATO(String COD_PRE_POST_PAGATO) {
        this.COD_PRE_POST_PAGATO = COD_PRE_POST_PAGATO;
    }

    public String getEsp() {
        return esp;
    }

    public void setEsp(String esp) {
        this.esp = esp;
    }


    @Override
    public String creaRiga() throws Exception {
        // Each of the four values is followed by separatore, then one more closes the line, so the
        // line ends in an empty fifth field. A null value is written as the text null.
        String linea="";
        linea += this.ID_RICHIESTA + separatore;
        linea += this.MSISDN + separatore;
        linea += this.COD_PRE_POST_PAGATO + separatore;
        linea += this.esp + separatore;
        linea += separatore;
        return linea;
    }

}
