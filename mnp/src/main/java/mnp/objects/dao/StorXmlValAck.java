package mnp.objects.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * ACK per file scritto in BD come 0 1 2 recipient, donor, validator
 * In implementazioni posteriori dovrebbe essere unico oggetto per tutte e 3 i tipi di file
 */
public class StorXmlValAck implements Serializable {
    private static final long serialVersionUID = 1L;


    //riga spartita in due tabelle !!
    private int id_prog; //riferito al file corrente

    /**
     * nome_file_riferito and ack_nome_file are different file names and must not be swapped when
     * the row is filled.
     */
    private String nome_file_riferito;  //xml_ack.nome_file
    private String ack_nome_file;   //xml_out.nome_file
    private Date ack_data_eff; //xml_ack.DATA_EFF


    private String ack_risultato;   //xml_ack.RISULTATO
    private String ack_err_msg;     //xml_ack.ERR_MSG
    /**
     * The text ack_data and the Date ack_data_eff are set independently, and nothing here converts
     * one into the other.
     */
    private String ack_data;        //xml_ack.DATA char?
    public String getAck_nome_file() {
        return ack_nome_file;
    }

    public void setAck_nome_file(String ack_nome_file) {
        this.ack_nome_file = ack_nome_file;
    }

    public Date getAck_data_eff() {
        return ack_data_eff;
    }

    public void setAck_data_eff(Date ack_data_eff) {
        this.ack_data_eff = ack_data_eff;
    }

    public String getAck_risultato() {
        return ack_risultato;
    }

    public void setAck_risultato(String ack_risultato) {
        this.ack_risultato = ack_risultato;
    }

    public String getAck_err_msg() {
        return ack_err_msg;
    }

    public void setAck_err_msg(String ack_err_msg) {
        this.ack_err_msg = ack_err_msg;
    }

    public String getAck_data() {
        return ack_data;
    }

    public void setAck_data(String ack_data) {
        this.ack_data = ack_data;
    }

    /**
     * serialVersionUID stays at 1, so the default version check accepts older streams. Changing a
     * field's type breaks their deserialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getId_prog() {
        return id_prog;
    }

    public void setId_prog(int id_prog) {
        this.id_prog = id_prog;
    }

    public String getNome_file_riferito() {
        return nome_file_riferito;
    }

    public void setNome_file_riferito(String nome_file_riferito) {
        this.nome_file_riferito = nome_file_riferito;
    }


}
