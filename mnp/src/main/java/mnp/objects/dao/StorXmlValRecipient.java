/*
 * Holds one stored XML file record: name, sender, receiver, file type, one effective date, the XML
 * text and its acknowledgements. Unlike StorXmlValDonor, it keeps no send counters and no
 * alternative-channel data. Every method is a plain getter or setter except the static
 * getSerialVersionUID.
 */
package mnp.objects.dao;

import java.io.Serializable;
import java.util.Date;

public class StorXmlValRecipient implements Serializable {
    private static final long serialVersionUID = 1L;

    private String  nome_file;
    private String mittente;
    private String destinatario;
    private String tipo_file;
    private Date data_eff; //xml_out.DATA_EFF
    private String xml_data; //xml_data varchar->stringhe di 4000 confrontare
    /**
     * setAck stores the array reference given, not a copy, so callers share its slots. The field
     * is null until it is set.
     */
    private StorXmlValAck[]  ack;

    public String getNome_file() {
        return nome_file;
    }

    public void setNome_file(String nome_file) {
        this.nome_file = nome_file;
    }

    public String getMittente() {
        return mittente;
    }

    public void setMittente(String mittente) {
        this.mittente = mittente;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getTipo_file() {
        return tipo_file;
    }

    public void setTipo_file(String tipo_file) {
        this.tipo_file = tipo_file;
    }


    public Date getData_eff() {
        return data_eff;
    }

    public void setData_eff(Date data_eff) {
        this.data_eff = data_eff;
    }

    public String getXml_data() {
        return xml_data;
    }

    public void setXml_data(String xml_data) {
        this.xml_data = xml_data;
    }

    public StorXmlValAck[]  getAck() {
        return ack;
    }

    public void setAck(StorXmlValAck[]  ack) {
        this.ack = ack;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
