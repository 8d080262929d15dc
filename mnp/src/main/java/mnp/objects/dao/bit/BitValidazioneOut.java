package mnp.objects.dao.bit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Flat carrier for one validation row. Every field is a String or an int, so default Java
 * serialization writes all 35 of them with no custom handling. There is no equals or hashCode, so
 * two instances holding the same values are still unequal and hash apart in sets and maps.
 */
public class BitValidazioneOut implements Serializable {
    
    /**
     * Java serialization checks this value when reading. Changing it makes streams written under
     * the old value fail with InvalidClassException. Adding a field keeps this value valid, and
     * the new field reads back as null or 0 from streams that lack it.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Text fields start as null. Setters store whatever reference they receive, including null or
     * empty strings, with no trimming, length or format check.
     */
    private String id_richiesta;
    private String codice_fiscale_partita_iva;
    private String msisdn;
    private String categoria;
    private String sottocategoria;
    /**
     * Date-like values (this one, data_cut_over and dataricezionerichiesta) are kept as raw text.
     * No format is parsed or enforced here, so any ordering or date arithmetic is left to the
     * caller.
     */
    private String data_validazione_max;
    private String iccid_serial_number;
    private String nome_ot;
    private String nome;
    private String cognome;
    private String ragione_sociale;
    private String tecnologia;
    private String addizionale1;
    private String addizionale2;
    private String tipo_utenza;
    private String nome_file;
    /**
     * An int cannot be null and defaults to 0, so an unset id_prog cannot be told apart from an
     * explicit 0. The same holds for da_inviare, hoc_updates and da_scodare.
     */
    private int id_prog;
    private int da_inviare;
    private String sist_comp;
    private String codice_gruppo;
    private String progetto_ad_hoc;
    private String data_cut_over;
    private String dataricezionerichiesta;
    private String codice_operatore_donating;
    private String stato;
    private String causale_scarto;
    private int hoc_updates;
    private String marcaggio;
    /**
     * Kept as a String here. NotificaDbcGoDonorOut holds a field of the same name as an int and
     * its data_validazione_max as a Date, so copying between the two classes needs explicit
     * conversion.
     */
    private String ipotesi_rifiuto;
    private int da_scodare;
    private String unique_id;
    private String codiceOperatoreRecipient;
    private String flagRiaccredito;
    private String flagFurto;
    private String prevalidazione;

	    
    /**
     * Serialization finds this hook only as a private method with exactly this signature. Renaming
     * it or changing its visibility makes the runtime silently fall back to default writing.
     * Anything extra written here must be read back in the same order in readObject.
     */
    private void writeObject(ObjectOutputStream oos) throws
    IOException{
             oos.defaultWriteObject();
    }
    /**
     * Fields are restored without any check, so a deserialized instance may carry any values,
     * including null in every String.
     */
    private void readObject(ObjectInputStream ois) throws 
    ClassNotFoundException, IOException{
             ois.defaultReadObject();
    }
    
     /**
     * setId_richiesta:  <code>setId_richiesta(String)</code>
     * @param newId_richiesta
     */
    public void setId_richiesta(String newId_richiesta) {
        this.id_richiesta = newId_richiesta;
    }
    /**
     * getId_richiesta:  <code>String getId_richiesta()</code>
     * @return id_richiesta
     */
    public String getId_richiesta() {
        return this.id_richiesta;
    }
    
    /**
     * setCodice_fiscale_partita_iva:  
     * <code>setCodice_fiscale_partita_iva(String)</code>
     * @param newCodice_fiscale_partita_iva
     */
    public void setCodice_fiscale_partita_iva(String newCodice_fiscale_partita_iva) {
        this.codice_fiscale_partita_iva = newCodice_fiscale_partita_iva;
    }
    /**
     * getCodice_fiscale_partita_iva:  <code>String getCodice_fiscale_partita_iva()</code>
     * @return codice_fiscale_partita_iva
     */
    public String getCodice_fiscale_partita_iva() {
        return this.codice_fiscale_partita_iva;
    }
    
    /**
     * setMsisdn:  <code>setMsisdn(String)</code>
     * @param newMsisdn
     */
    public void setMsisdn(String newMsisdn) {
        this.msisdn = newMsisdn;
    }
    /**
     * getMsisdn:  <code>String getMsisdn()</code>
     * @return msisdn
     */
    public String getMsisdn() {
        return this.msisdn;
    }
    
    /**
     * setCategoria: 
     * @param newCategoria
     */
    public void setCategoria(String newCategoria) {
        this.categoria = newCategoria;
    }
    /**
     * getCategoria:  
     * @return categoria
     */
    public String getCategoria() {
        return this.categoria;
    }
    
    /**
     * setSottocategoria: 
     * @param newSottocategoria
     */
    public void setSottocategoria(String newSottocategoria) {
        this.sottocategoria = newSottocategoria;
    }
    /**
     * getSottocategoria:  
     * @return sottocategoria
     */
    public String getSottocategoria() {
        return this.sottocategoria;
    }

    /**
     * setData_validazione_max: 
     * @param newData_validazione_max
     */
    public void setData_validazione_max(String newData_validazione_max) {
        this.data_validazione_max = newData_validazione_max;
    }
    /**
     * getData_validazione_max:  
     * @return data_validazione_max
     */
    public String getData_validazione_max() {
        return this.data_validazione_max;
    }
    
    /**
     * setIccid_serial_number: 
     * @param newIccid_serial_number
     */
    public void setIccid_serial_number(String newIccid_serial_number) {
        this.iccid_serial_number = newIccid_serial_number;
    }
    /**
     * getIccid_serial_number:  
     * @return iccid_serial_number
     */
    public String getIccid_serial_number() {
        return this.iccid_serial_number;
    }
    
    /**
     * setNome_ot: 
     * @param newNome_ot
     */
    public void setNome_ot(String newNome_ot) {
        this.nome_ot = newNome_ot;
    }
    /**
     * getNome_ot:  
     * @return nome_ot 
     */
    public String getNome_ot() {
        return this.nome_ot;
    }
    
    /**
     * setNome: 
     * @param newNome
     */
    public void setNome(String newNome) {
        this.nome = newNome;
    }
    /**
     * getNome:  
     * @return nome
     */
    public String getNome() {
        return this.nome;
    }
    
    /**
     * setCognome: 
     * @param newCognome
     */
    public void setCognome(String newCognome) {
        this.cognome = newCognome;
    }
    /**
     * getCognome:  
     * @return cognome
     */
    public String getCognome() {
        return this.cognome;
    }

    /**
     * setRagione_sociale: 
     * @param newRagione_sociale
     */
    public void setRagione_sociale(String newRagione_sociale) {
        this.ragione_sociale = newRagione_sociale;
    }
    /**
     * getRagione_sociale:  
     * @return ragione_sociale
     */
    public String getRagione_sociale() {
        return this.ragione_sociale;
    }

    /**
     * setTecnologia: 
     * @param newTecnologia
     */
    public void setTecnologia(String newTecnologia) {
        this.tecnologia = newTecnologia;
    }
    /**
     * getTecnologia:  
     * @return tecnologia
     */
    public String getTecnologia() {
        return this.tecnologia;
    }
    
    /**
     * setAddizionale1: 
     * @param newAddizionale1
     */
    public void setAddizionale1(String newAddizionale1) {
        this.addizionale1 = newAddizionale1;
    }
    /**
     * getAddizionale1:  
     * @return addizionale1
     */
    public String getAddizionale1() {
        return this.addizionale1;
    }
    
    /**
     * setAddizionale2:
     * @param newAddizionale2
     */
    public void setAddizionale2(String newAddizionale2) {
        this.addizionale2 = newAddizionale2;
    }
    /**
     * getAddizionale2:
     * @return addizionale2
     */
    public String getAddizionale2() {
        return this.addizionale2;
    }

    /**
     * setTipo_utenza: 
     * @param newTipo_utenza
     */
    public void setTipo_utenza(String newTipo_utenza) {
        this.tipo_utenza = newTipo_utenza;
    }
    /**
     * getTipo_utenza:  
     * @return tipo_utenza
     */
    public String getTipo_utenza() {
        return this.tipo_utenza;
    }
    
    /**
     * setNome_file:
     * @param newNome_file
     */
    public void setNome_file(String newNome_file) {
        this.nome_file = newNome_file;
    }
    /**
     * getNome_file:
     * @return nome_file
     */
    public String getNome_file() {
        return this.nome_file;
    }

    /**
     * setId_prog:  <code>setId_prog(int)</code>
     * @param newId_prog
     */
    public void setId_prog(int newId_prog) {
        this.id_prog = newId_prog;
    }
    /**
     * getId_prog:  <code>int getId_prog()</code>
     * @return id_prog
     */
    public int getId_prog() {
        return this.id_prog;
    }
    
    /**
     * setDa_inviare:  <code>setDa_inviare(int)</code>
     * @param newDa_inviare
     */
    public void setDa_inviare(int newDa_inviare) {
        this.da_inviare = newDa_inviare;
    }
    /**
     * getDa_inviare:  <code>int getDa_inviare()</code>
     * @return da_inviare
     */
    public int getDa_inviare() {
        return this.da_inviare;
    }
    
    /**
     * setSist_comp: 
     * @param newSist_comp
     */
    public void setSist_comp(String newSist_comp) {
        this.sist_comp = newSist_comp;
    }
    /**
     * getSist_comp: 
     * @return sist_comp
     */
    public String getSist_comp() {
        return this.sist_comp;
    }   
    /**
     * setCodice_gruppo: 
     * @param codice_gruppo
     */
    public void setCodice_gruppo(String codice_gruppo) {
        this.codice_gruppo = codice_gruppo;
    }
    /**
     * getCodice_gruppo: 
     * @return codice_gruppo
     */
    public String getCodice_gruppo() {
        return this.codice_gruppo;
    }
    
    /**
     * setProgetto_ad_hoc: 
     * @param progetto_ad_hoc
     */
    public void setProgetto_ad_hoc(String progetto_ad_hoc) {
        this.progetto_ad_hoc = progetto_ad_hoc;
    }
    
    /**
     * getProgetto_ad_hoc: 
     * @return progetto_ad_hoc
     */
    public String getProgetto_ad_hoc() {
        return  this.progetto_ad_hoc;
    }
    
    /**
     * setData_cut_over: 
     * @param data_cut_over
     */
    public void setData_cut_over(String data_cut_over) {
        this.data_cut_over = data_cut_over;
    }
    
    /**
     * getData_cut_over: 
     * @return data_cut_over
     */
    public String getData_cut_over() {
        return  this.data_cut_over;
    }
    
    /**
     * setCodice_operatore_donating: 
     * @param newCodice_operatore_donating
     */
    public void setCodice_operatore_donating(String newCodice_operatore_donating) {
        this.codice_operatore_donating = newCodice_operatore_donating;
    }
    /**
     * getCodice_operatore_donating: 
     * @return codice_operatore_donating
     */
    public String getCodice_operatore_donating() {
        return this.codice_operatore_donating;
    }   

    /**
     * setStato: 
     * @param stato
     */
    public void setStato(String stato) {
        this.stato = stato;
    }
    
    /**
     * getStato: 
     * @return stato
     */
    public String getStato() {
        return this.stato;
    }
    
    /**
     * setCausale_scarto: 
     * @param causale_scarto
     */
    public void setCausale_scarto(String causale_scarto) {
        this.causale_scarto = causale_scarto;
    }
    
    /**
     * getCausale_scarto: 
     * @return causale_scarto
     */
    public String getCausale_scarto() {
        return this.causale_scarto;
    }
    
    /**
     * setMarcaggio: 
     * @param marcaggio
     */
    public void setMarcaggio(String marcaggio) {
        this.marcaggio = marcaggio;
    }
    
    /**
     * getMarcaggio: 
     * @return marcaggio
     */
    public String getMarcaggio() {
        return this.marcaggio;
    }
    
    /**
     * setHoc_Update: 
     * @param hoc_updates
     */
    public void setHoc_Update(int hoc_updates) {
        // The accessors are named Hoc_Update while the field is hoc_updates. Bean introspection
        // therefore exposes the property as "hoc_Update", and any name-based mapping must use that
        // spelling.
        this.hoc_updates = hoc_updates;
    }
    
    /**
     * getHoc_Update: 
     * @return hoc_updates
     */
    public int getHoc_Update() {
        return this.hoc_updates;
    }
    
    /**
     * setDataRicezioneRichiesta: 
     * @param dataricezionerichiesta
     */
    public void setDataRicezioneRichiesta(String dataricezionerichiesta) {
        // The bean property seen by introspection is "dataRicezioneRichiesta", while the field
        // itself is all lowercase.
        this.dataricezionerichiesta = dataricezionerichiesta;
    }
    
    /**
     * getDataRicezioneRichiesta: 
     * @return dataricezionerichiesta
     */
    public String getDataRicezioneRichiesta() {
        return this.dataricezionerichiesta;
    }

	/**
	 * @return the ipotesi_rifiuto
	 */
	public String getIpotesi_rifiuto() {
		return ipotesi_rifiuto;
	}

	/**
	 * @param ipotesi_rifiuto the ipotesi_rifiuto to set
	 */
	public void setIpotesi_rifiuto(String ipotesi_rifiuto) {
		this.ipotesi_rifiuto = ipotesi_rifiuto;
	}

	/**
	 * @return the da_scodare
	 */
	public int getDa_scodare() {
		return da_scodare;
	}

	/**
	 * @param da_scodare the da_scodare to set
	 */
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}

	/**
	 * @return the unique_id
	 */
	public String getUnique_id() {
		return unique_id;
	}

	/**
	 * @param unique_id the unique_id to set
	 */
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}

	/**
	 * @return the codiceOperatoreRecipient
	 */
	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	/**
	 * @param codiceOperatoreRecipient the codiceOperatoreRecipient to set
	 */
	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	/**
	 * @return the flagRiaccredito
	 */
	public String getFlagRiaccredito() {
		return flagRiaccredito;
	}

	/**
	 * @param flagTC the flagRiaccredito to set
	 */
	public void setFlagRiaccredito(String flagTC) {
		this.flagRiaccredito = flagTC;
	}

	/**
	 * @return the flagFurto
	 */
	public String getFlagFurto() {
		return flagFurto;
	}

	/**
	 * @param flagFurto the flagFurto to set
	 */
	public void setFlagFurto(String flagFurto) {
		this.flagFurto = flagFurto;
	}

    
	/**
	 * @return the prevalidazione
	 */
	public String getPrevalidazione() {
		return prevalidazione;
	}

	/**
	 * @param prevalidazione the prevalidazione to set
	 */
	public void setPrevalidazione(String prevalidazione) {
		this.prevalidazione = prevalidazione;
	}        
}
