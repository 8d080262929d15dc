/*
 * Holds one stored XML file record: its name, sender, receiver, file and process types, send count
 * and date, alternative-channel data, the XML body as text, and the acknowledgements tied to it.
 * Every method is a plain getter or setter except the static getSerialVersionUID, and none checks
 * or derives a value. The record is Serializable, and its nested StorXmlValAck entries are
 * Serializable too, so the whole record with its acknowledgements can go through Java
 * serialization.
 */
package mnp.objects.dao;

import java.io.Serializable;
import java.util.Date;

public class StorXmlValDonor implements Serializable {
    private static final long serialVersionUID = 1L;


    private String  nome_file;  //xml_out.nome_file
    private String mittente;     //xml_out.mittente
    private String destinatario; //xml_out.destinatario
    private String tipo_file;       //xml_out.tipo_file
    /**
     * The send counters and the alternative-channel value are ints with no range checks, and each
     * reads 0 until it is set.
     */
    private int numero_invii;   //xml_out.numero_invii
    private Date data_invio; //xml_out.DATA_INVIO
    private String tipo_processo;   //xml_out.tipo_processo

    private int canale_alternativo;     //xml_out.canale_alternativo
    private int numero_invii_alternativo;     //xml_out.numero_invii_alternativo
    private Date data_ultimo_invio; //xml_out.DATA_ultimo_invio
    /**
     * No length check is made here, so the full XML text is kept exactly as given.
     */
    private String xml_data;  // varchar->stringhe di 4000 confrontare *xml_data   lob   xml_out.xml_data
    /**
     * setAck stores the caller's array reference rather than a copy, and getAck returns that same
     * array, so changes to its slots are shared. The field stays null until setAck is called.
     */
    private StorXmlValAck[] ack;

    public StorXmlValAck[] getAck() {
        return ack;
    }

    public void setAck(StorXmlValAck[] ack) {
        this.ack = ack;
    }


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

    public int getNumero_invii() {
        return numero_invii;
    }

    public void setNumero_invii(int numero_invii) {
        this.numero_invii = numero_invii;
    }

    public Date getData_invio() {
        return data_invio;
    }

    public void setData_invio(Date data_invio) {
        this.data_invio = data_invio;
    }

    public String getTipo_processo() {
        return tipo_processo;
    }

    public void setTipo_processo(String tipo_processo) {
        this.tipo_processo = tipo_processo;
    }

    public int getCanale_alternativo() {
        return canale_alternativo;
    }

    public void setCanale_alternativo(int canale_alternativo) {
        this.canale_alternativo = canale_alternativo;
    }

    public int getNumero_invii_alternativo() {
        return numero_invii_alternativo;
    }

    public void setNumero_invii_alternativo(int numero_invii_alternativo) {
        this.numero_invii_alternativo = numero_invii_alternativo;
    }

    public Date getData_ultimo_invio() {
        return data_ultimo_invio;
    }

    public void setData_ultimo_invio(Date data_ultimo_invio) {
        this.data_ultimo_invio = data_ultimo_invio;
    }

    public String getXml_data() {
        return xml_data;
    }

    public void setXml_data(String xml_data) {
        this.xml_data = xml_data;
    }

    /**
     * A static accessor for the serialization version constant; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
