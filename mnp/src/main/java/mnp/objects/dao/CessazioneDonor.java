/*
 * Holds one donor-side cessation record as a serializable bean of plain fields with getters and
 * setters. It also has writeObject and readObject hooks that only delegate to default
 * serialization, and a toString that prints every field. No method checks or derives a value:
 * whatever a caller sets is stored and returned as is. Fields that are never set stay null for
 * strings and 0 for ints.
 */
package mnp.objects.dao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CessazioneDonor implements Serializable  {
	/**
	 * The stream version is fixed here, so the JVM does not compute one from the class shape;
	 * streams written by another build stay readable only while this value matches.
	 */
	private static final long serialVersionUID = 1L;
	private String abbonato_Prepagato;
	private String cod_Olo;
	/**
	 * The int flags da_Inviare, da_Bonificare and da_scodare default to 0 when never set, so a
	 * reader cannot tell an explicit 0 from a value that was never assigned.
	 */
	private int da_Inviare;
	private String id_Richiesta;
	private String msisdn;
	private String business_Consumer;
	private String routing_Number;
	private String codice_Analogico_Digitale;
	private String nome_Ot;
	private String sist_Comp;
	private String msisdn_Add1;
	private String msisdn_Add2;
	private String msisdn_Base;
	private int da_Bonificare;
	private int da_scodare;
	private String unique_id;
	private String nome_file;
	private String flagTC;
	private String msisdnAggiuntivo;
	private String msisdnDaPortare;
	private String servizio;
	private String cessato;
	private String taf;
	/**
	 * id_prog is an int while the other identifiers are strings, so an unset value reads as 0
	 * rather than null.
	 */
	private int id_prog;
	private String flagObbligatorioMaster;
	private String flagObbligatorioSec;
	
	
	public String getAbbonato_Prepagato() {
		return abbonato_Prepagato;
	}
	public String getBusiness_Consumer() {
		return business_Consumer;
	}
	public String getCod_Olo() {
		return cod_Olo;
	}
	public String getCodice_Analogico_Digitale() {
		return codice_Analogico_Digitale;
	}
	public int getDa_Bonificare() {
		return da_Bonificare;
	}
	public int getDa_Inviare() {
		return da_Inviare;
	}
	public String getId_Richiesta() {
		return id_Richiesta;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public String getMsisdn_Add1() {
		return msisdn_Add1;
	}
	public String getMsisdn_Add2() {
		return msisdn_Add2;
	}
	public String getMsisdn_Base() {
		return msisdn_Base;
	}
	public String getNome_Ot() {
		return nome_Ot;
	}
	public String getRouting_Number() {
		return routing_Number;
	}
	public String getSist_Comp() {
		return sist_Comp;
	}
	/**
	 * These setters take capitalised parameter names, so the bare assignment reaches the field; if
	 * a parameter is renamed to match its field without adding this., the assignment would write
	 * the parameter to itself and leave the field unchanged.
	 */
	public void setSist_Comp(String Sist_Comp) {
		sist_Comp = Sist_Comp;
	}
	public void setRouting_Number(String Routing_Number) {
		routing_Number = Routing_Number;
	}
	public void setMsisdn_Base(String Msisdn_Base) {
		msisdn_Base = Msisdn_Base;
	}
	public void setNome_Ot(String Nome_Ot) {
		nome_Ot = Nome_Ot;
	}
	public void setMsisdn_Add2(String Msisdn_Add2) {
		msisdn_Add2 = Msisdn_Add2;
	}
	public void setMsisdn_Add1(String Msisdn_Add1) {
		msisdn_Add1 = Msisdn_Add1;
	}
	public void setMsisdn(String Msisdn) {
		msisdn = Msisdn;
	}
	public void setId_Richiesta(String Id_Richiesta) {
		id_Richiesta = Id_Richiesta;
	}
	public void setDa_Inviare(int Da_Inviare) {
		da_Inviare = Da_Inviare;
	}
	public void setDa_Bonificare(int Da_Bonificare) {
		da_Bonificare = Da_Bonificare;
	}
	public void setAbbonato_Prepagato(String Abbonato_Prepagato) {
		abbonato_Prepagato = Abbonato_Prepagato;
	}
	public void setBusiness_Consumer(String Business_Consumer) {
		business_Consumer = Business_Consumer;
	}
	public void setCod_Olo(String Cod_Olo) {
		cod_Olo = Cod_Olo;
	}
	public void setCodice_Analogico_Digitale(String Codice_Analogico_Digitale) {
		codice_Analogico_Digitale = Codice_Analogico_Digitale;
	}
	
	public int getDa_scodare() {
		return da_scodare;
	}
	public void setDa_scodare(int da_scodare) {
		this.da_scodare = da_scodare;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	
	/**
	 * Metodo di scrittura dell'oggetto per la serializzazione.
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Writes every non-transient field through the default mechanism, so adding a field
		// changes the stream contents while serialVersionUID stays 1L.
		oos.defaultWriteObject();
	}
	
	/**
	 * Metodo di lettura dell'oggetto per la de-serializzazione.
	 * @param ois
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private void readObject (ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// Mirrors writeObject: fields are restored by the default mechanism and no validation
		// runs, so a deserialized instance holds exactly what was written.
		ois.defaultReadObject();
	}
	
	public String getNome_file() {
		return nome_file;
	}
	public void setNome_file(String nome_file) {
		this.nome_file = nome_file;
	}
	public String getFlagTC() {
		return flagTC;
	}
	public void setFlagTC(String flagTC) {
		this.flagTC = flagTC;
	}
	public String getCessato() {
		return cessato;
	}
	public void setCessato(String cessato) {
		this.cessato = cessato;
	}
	public String getMsisdnAggiuntivo() {
		return msisdnAggiuntivo;
	}
	public void setMsisdnAggiuntivo(String msisdnAggiuntivo) {
		this.msisdnAggiuntivo = msisdnAggiuntivo;
	}
	public String getMsisdnDaPortare() {
		return msisdnDaPortare;
	}
	public void setMsisdnDaPortare(String msisdnDaPortare) {
		this.msisdnDaPortare = msisdnDaPortare;
	}
	public String getServizio() {
		return servizio;
	}
	public void setServizio(String servizio) {
		this.servizio = servizio;
	}
	public String getTaf() {
		return taf;
	}
	public void setTaf(String taf) {
		this.taf = taf;
	}
	public int getId_prog() {
		return id_prog;
	}
	public void setId_prog(int id_prog) {
		this.id_prog = id_prog;
	}

	public String getFlagObbligatorioMaster() {
		return flagObbligatorioMaster;
	}


	public void setFlagObbligatorioMaster(String flagObbligatorioMaster) {
		this.flagObbligatorioMaster = flagObbligatorioMaster;
	}


	public String getFlagObbligatorioSec() {
		return flagObbligatorioSec;
	}


	public void setFlagObbligatorioSec(String flagObbligatorioSec) {
		this.flagObbligatorioSec = flagObbligatorioSec;
	}


	@Override
	public String toString() {
		// Joins all fields in declaration order. Null strings print as null and ints print their
		// number, so a partly filled record still prints without throwing.
		return "CessazioneDonor [abbonato_Prepagato=" + abbonato_Prepagato
				+ ", cod_Olo=" + cod_Olo + ", da_Inviare=" + da_Inviare
				+ ", id_Richiesta=" + id_Richiesta + ", msisdn=" + msisdn
				+ ", business_Consumer=" + business_Consumer
				+ ", routing_Number=" + routing_Number
				+ ", codice_Analogico_Digitale=" + codice_Analogico_Digitale
				+ ", nome_Ot=" + nome_Ot + ", sist_Comp=" + sist_Comp
				+ ", msisdn_Add1=" + msisdn_Add1 + ", msisdn_Add2="
				+ msisdn_Add2 + ", msisdn_Base=" + msisdn_Base
				+ ", da_Bonificare=" + da_Bonificare + ", da_scodare="
				+ da_scodare + ", unique_id=" + unique_id + ", nome_file="
				+ nome_file + ", flagTC=" + flagTC + ", msisdnAggiuntivo="
				+ msisdnAggiuntivo + ", msisdnDaPortare=" + msisdnDaPortare
				+ ", servizio=" + servizio + ", cessato=" + cessato + ", taf="
				+ taf + ", id_prog=" + id_prog + ", flagObbligatorioMaster="
				+ flagObbligatorioMaster + ", flagObbligatorioSec="
				+ flagObbligatorioSec + "]";
	}	

	
	
}
