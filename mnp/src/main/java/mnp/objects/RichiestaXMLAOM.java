/*
 * Holds the values of one request, nearly all as strings, and renders them as an XML fragment
 * chosen by the numeric code in tipo_messaggio. Callers fill the fields through the setters and
 * then call createContent. It parses the code, picks one of eleven element layouts, passes each
 * value through escapeXml and hands the finished string to setXMLContent, inherited from
 * OggettoRichiesta. Within a layout, some elements appear only when their field is non-null, while
 * others are always written, so a null there shows up as the text null. Instances are serialized
 * with default field serialization.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contiene il dettaglio di una richiesta AOM in riferimento ai dati passati sulla richiesta
 * XML
 */
public class RichiestaXMLAOM extends OggettoRichiesta implements Serializable {

	/**
	 * Kept fixed so that adding or removing fields does not change the stream identifier; streams
	 * written before such a change still deserialize, with missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Must hold a decimal integer string, because createContent parses it with Integer.parseInt.
	 * Only 1 to 7 and 9 to 12 produce output; 8 or any other number raises the generic Exception,
	 * and null or non-numeric text fails in parseInt before the switch. toString also prints it
	 * first.
	 */
	private String tipo_messaggio;
	/**
	 * Written without a null check in every layout that createContent builds.
	 */
	private String codice_operatore_recipient;
	/**
	 * Written in every layout except CESSAZIONE (code 7), always without a null check.
	 */
	private String codice_operatore_donating;
	/**
	 * Written without a null check in every layout except ANNULLAMENTO (code 4).
	 */
	private String codice_richiesta_recipient;
	/**
	 * Optional element in codes 1, 2 and 5, unconditional in codes 9 and 4, and never written for
	 * codes 3, 6, 7, 10, 11 or 12.
	 */
	private String codice_gruppo;
	/**
	 * Written without a null check in every layout except ANNULLAMENTO (code 4), and printed by
	 * toString after the message code.
	 */
	private String msisdn;
	/**
	 * Like addizionale_2, emitted only when non-null, and only in layouts other than ANNULLAMENTO
	 * and CESSAZIONE.
	 */
	private String addizionale_1;
	private String addizionale_2;
	/**
	 * Used only by codes 1 (optional) and 9 (always written).
	 */
	private String codice_fiscale_partita_iva;
	/**
	 * Optional element, used only by codes 1 and 9, as are the other customer and document fields
	 * down to numero_documento.
	 */
	private String codice_pre_post_pagato;
	private String codice_analogico_digitale;
	/**
	 * Optional in codes 1, 9 and 2, but written unconditionally in codes 3, 6, 7, 10, 11 and 12.
	 */
	private String data_cut_over;
	private String nome_cliente;
	private String cognome_cliente;
	private String ragione_sociale;
	private String tipo_documento;
	private String numero_documento;
	/**
	 * Written without a null check, and only in codes 1 and 9.
	 */
	private String imsi;
	/**
	 * Written without a null check in codes 2, 5 and 6 only.
	 */
	private String stato_richiesta_notifica;
	/**
	 * Raw list of refusal codes, read only by code 2. Elements can be of any type because each is
	 * rendered through String.valueOf inside escapeXml. Serialization needs every element to be
	 * serializable.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList codice_motivo_rifiuto;
	/**
	 * Written without a null check in codes 6, 10, 11 and 12.
	 */
	private String ora_cut_over;
	/**
	 * Used only by code 6, always written.
	 */
	private String codice_operatore;
	/**
	 * Emitted under the tag ICCID_SERIAL_NUMBER, whose spelling differs from the field name;
	 * optional in codes 1 and 9.
	 */
	private String iccd_serialnumber;
	private String data_validazione_max;
	private String nome_ot;
	private String tipo_cliente;
	private String id_richiesta;
	/**
	 * Emitted as FLAG_TRASFERIMENTO_CREDITO without a null check in codes 1, 9, 2, 3, 6, 10, 11
	 * and 12, and left out of codes 4, 5 and 7.
	 */
	private String flagTc;
	/**
	 * This field, oraNotificaCredito and importoCreditoResiduo are written unconditionally in
	 * codes 10, 11 and 12 only.
	 */
	private String dataNotificaCredito;
	private String oraNotificaCredito;
	private String importoCreditoResiduo;
	/**
	 * Written only for code 10, as its last element.
	 */
	private String flagVerificaCreditoAnomalo;
	/**
	 * Both virtual-operator codes are optional elements in every layout except codes 4 and 7,
	 * which never include them.
	 */
	private String codiceOperatoreVirtualeRecipient;
	private String codiceOperatoreVirtualeDonating;
	/**
	 * Unconditional in codes 1, 9, 3 and 6, optional in code 7, and absent from codes 2, 4, 5, 10,
	 * 11 and 12.
	 */
	private String routingNumber;
	/**
	 * Unconditional in code 1 but optional in code 9; furto follows the same rule.
	 */
	private String prevalidazione;
	private String furto;

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public String getPrevalidazione() {
		return prevalidazione;
	}

	public void setPrevalidazione(String prevalidazione) {
		this.prevalidazione = prevalidazione;
	}
	
	public String getFurto() {
		return furto;
	}

	public void setFurto(String furto) {
		this.furto = furto;
	}

	/**
	 * Delegates to default deserialization, so every non-static, non-transient field declared here
	 * is restored. Any change here must stay symmetric with writeObject, or existing streams stop
	 * reading correctly.
	 */
	private void readObject(ObjectInputStream ois) 
	throws ClassNotFoundException, IOException 
	{
		// Reads the fields in the same form that defaultWriteObject produced in writeObject.
		ois.defaultReadObject();
	}
	/**
	 * Counterpart of readObject. It writes the declared fields, including the raw list, with
	 * default serialization.
	 */
	private void writeObject(ObjectOutputStream oos)
	throws IOException
	{
		oos.defaultWriteObject();
	}

	/**
	 * @return the addizionale_1
	 */
	public String getAddizionale_1() {
		return addizionale_1;
	}

	/**
	 * @param addizionale_1 the addizionale_1 to set
	 */
	public void setAddizionale_1(String addizionale_1) {
		this.addizionale_1 = addizionale_1;
	}

	/**
	 * @return the addizionale_2
	 */
	public String getAddizionale_2() {
		return addizionale_2;
	}

	/**
	 * @param addizionale_2 the addizionale_2 to set
	 */
	public void setAddizionale_2(String addizionale_2) {
		this.addizionale_2 = addizionale_2;
	}

	/**
	 * @return the codice_analogico_digitale
	 */
	public String getCodice_analogico_digitale() {
		return codice_analogico_digitale;
	}

	/**
	 * @return the codice_gruppo
	 */
	public String getCodice_gruppo() {
		return codice_gruppo;
	}

	/**
	 * @return the codice_fiscale_partita_iva
	 */
	public String getCodice_fiscale_partita_iva() {
		return codice_fiscale_partita_iva;
	}

	/**
	 * @return the codice_motivo_rifiuto
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList getCodice_motivo_rifiuto() {
		// Returns the stored list itself, not a copy, so changes through this reference affect
		// what createContent writes.
		return codice_motivo_rifiuto;
	}

	/**
	 * @return the codice_operatore
	 */
	public String getCodice_operatore() {
		return codice_operatore;
	}

	/**
	 * @return the codice_operatore_donating
	 */
	public String getCodice_operatore_donating() {
		return codice_operatore_donating;
	}

	/**
	 * @return the codice_operatore_recipient
	 */
	public String getCodice_operatore_recipient() {
		return codice_operatore_recipient;
	}

	/**
	 * @return the codice_pre_post_pagato
	 */
	public String getCodice_pre_post_pagato() {
		return codice_pre_post_pagato;
	}

	/**
	 * @return the codice_richiesta_recipient
	 */
	public String getCodice_richiesta_recipient() {
		return codice_richiesta_recipient;
	}

	/**
	 * @return the cognome_cliente
	 */
	public String getCognome_cliente() {
		return cognome_cliente;
	}

	/**
	 * @return the data_cut_over
	 */
	public String getData_cut_over() {
		return data_cut_over;
	}

	/**
	 * @return the iccd_serialnumber
	 */
	public String getIccd_serialnumber() {
		return iccd_serialnumber;
	}

	/**
	 * @return the imsi
	 */
	public String getImsi() {
		return imsi;
	}

	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @return the nome_cliente
	 */
	public String getNome_cliente() {
		return nome_cliente;
	}

	/**
	 * @return the numero_documento
	 */
	public String getNumero_documento() {
		return numero_documento;
	}

	/**
	 * @return the ora_cut_over
	 */
	public String getOra_cut_over() {
		return ora_cut_over;
	}

	/**
	 * @return the ragione_sociale
	 */
	public String getRagione_sociale() {
		return ragione_sociale;
	}

	/**
	 * @return the stato_richiesta_notifica
	 */
	public String getStato_richiesta_notifica() {
		return stato_richiesta_notifica;
	}

	/**
	 * @return the tipo_documento
	 */
	public String getTipo_documento() {
		return tipo_documento;
	}

	/**
	 * @return the tipo_messaggio
	 */
	public String getTipo_messaggio() {
		return tipo_messaggio;
	}

	/**
	 * @param tipo_messaggio the tipo_messaggio to set
	 */
	public void setTipo_messaggio(String tipo_messaggio) {
		this.tipo_messaggio = tipo_messaggio;
	}

	/**
	 * @param tipo_documento the tipo_documento to set
	 */
	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}

	/**
	 * @param stato_richiesta_notifica the stato_richiesta_notifica to set
	 */
	public void setStato_richiesta_notifica(String stato_richiesta_notifica) {
		this.stato_richiesta_notifica = stato_richiesta_notifica;
	}

	/**
	 * @param ragione_sociale the ragione_sociale to set
	 */
	public void setRagione_sociale(String ragione_sociale) {
		this.ragione_sociale = ragione_sociale;
	}

	/**
	 * @param ora_cut_over the ora_cut_over to set
	 */
	public void setOra_cut_over(String ora_cut_over) {
		this.ora_cut_over = ora_cut_over;
	}

	/**
	 * @param numero_documento the numero_documento to set
	 */
	public void setNumero_documento(String numero_documento) {
		this.numero_documento = numero_documento;
	}

	/**
	 * @param nome_cliente the nome_cliente to set
	 */
	public void setNome_cliente(String nome_cliente) {
		this.nome_cliente = nome_cliente;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * @param imsi the imsi to set
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * @param iccd_serialnumber the iccd_serialnumber to set
	 */
	public void setIccd_serialnumber(String iccd_serialnumber) {
		this.iccd_serialnumber = iccd_serialnumber;
	}

	/**
	 * @param data_cut_over the data_cut_over to set
	 */
	public void setData_cut_over(String data_cut_over) {
		this.data_cut_over = data_cut_over;
	}

	/**
	 * @param cognome_cliente the cognome_cliente to set
	 */
	public void setCognome_cliente(String cognome_cliente) {
		this.cognome_cliente = cognome_cliente;
	}

	/**
	 * @param codice_richiesta_recipient the codice_richiesta_recipient to set
	 */
	public void setCodice_richiesta_recipient(String codice_richiesta_recipient) {
		this.codice_richiesta_recipient = codice_richiesta_recipient;
	}

	/**
	 * @param codice_pre_post_pagato the codice_pre_post_pagato to set
	 */
	public void setCodice_pre_post_pagato(String codice_pre_post_pagato) {
		this.codice_pre_post_pagato = codice_pre_post_pagato;
	}

	/**
	 * @param codice_operatore_recipient the codice_operatore_recipient to set
	 */
	public void setCodice_operatore_recipient(String codice_operatore_recipient) {
		this.codice_operatore_recipient = codice_operatore_recipient;
	}

	/**
	 * @param codice_operatore_donating the codice_operatore_donating to set
	 */
	public void setCodice_operatore_donating(String codice_operatore_donating) {
		this.codice_operatore_donating = codice_operatore_donating;
	}

	/**
	 * @param codice_operatore the codice_operatore to set
	 */
	public void setCodice_operatore(String codice_operatore) {
		this.codice_operatore = codice_operatore;
	}

	/**
	 * @param codice_motivo_rifiuto the codice_motivo_rifiuto to set
	 */
	@SuppressWarnings("rawtypes")
	public void setCodice_motivo_rifiuto(ArrayList codice_motivo_rifiuto) {
		// Keeps the caller's list reference. Later additions by the caller appear in the next
		// createContent output, and a null or empty list makes code 2 omit CODICE_MOTIVO_RIFIUTO
		// entirely.
		this.codice_motivo_rifiuto = codice_motivo_rifiuto;
	}

	/**
	 * @param codice_fiscale_partita_iva the codice_fiscale_partita_iva to set
	 */
	public void setCodice_fiscale_partita_iva(String codice_fiscale_partita_iva) {
		this.codice_fiscale_partita_iva = codice_fiscale_partita_iva;
	}

	/**
	 * @param codice_gruppo the codice_gruppo to set
	 */
	public void setCodice_gruppo(String codice_gruppo) {
		this.codice_gruppo = codice_gruppo;
	}

	/**
	 * @param codice_analogico_digitale the codice_analogico_digitale to set
	 */
	public void setCodice_analogico_digitale(String codice_analogico_digitale) {
		this.codice_analogico_digitale = codice_analogico_digitale;
	}
	/**
	 * @param newData_validazione_max The data_validazione_max to set.
	 */
	public void setData_validazione_max(String newData_validazione_max) {
		this.data_validazione_max = newData_validazione_max;
	}
	/**
	 * @return Returns the data_validazione_max.
	 */
	public String getData_validazione_max() {
		return data_validazione_max;
	}
	/**
	 * @param newNome_ot The nome_ot to set.
	 */
	public void setNome_ot(String newNome_ot) {
		this.nome_ot = newNome_ot;
	}
	/**
	 * @return Returns the nome_ot.
	 */
	public String getNome_ot() {
		return nome_ot;
	}
	/**
	 * @param newTipo_cliente The tipo_cliente to set.
	 */
	public void setTipo_cliente(String newTipo_cliente) {
		this.tipo_cliente = newTipo_cliente;
	}
	/**
	 * @return Returns the tipo_cliente.
	 */
	public String getTipo_cliente() {
		return tipo_cliente;
	}
	/**
	 * @param newId_richiesta The id_richiesta to set.
	 */
	public void setId_richiesta(String newId_richiesta) {
		this.id_richiesta = newId_richiesta;
	}
	/**
	 * @return Returns the id_richiesta.
	 */
	public String getId_richiesta() {
		return id_richiesta;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// String concatenation turns nulls into the text null. For example, tipo_messaggio "2"
		// with a null msisdn yields "2,null".
		StringBuffer b = new StringBuffer();
		b.append(tipo_messaggio+",");
		b.append(msisdn);
		return b.toString();
	}
	/**
	 * @return the codiceOperatoreVirtualeDonating
	 */
	public String getCodiceOperatoreVirtualeDonating() {
		return codiceOperatoreVirtualeDonating;
	}
	/**
	 * @param codiceOperatoreDonorVirtuale the codiceOperatoreVirtualeDonating to set
	 */
	public void setCodiceOperatoreVirtualeDonating(
			String codiceOperatoreDonorVirtuale) {
		this.codiceOperatoreVirtualeDonating = codiceOperatoreDonorVirtuale;
	}
	/**
	 * @return the codiceOperatoreVirtualeRecipient
	 */
	public String getCodiceOperatoreVirtualeRecipient() {
		return codiceOperatoreVirtualeRecipient;
	}
	/**
	 * @param codiceOperatoreRecipientVirtuale the codiceOperatoreVirtualeRecipient to set
	 */
	public void setCodiceOperatoreVirtualeRecipient(
			String codiceOperatoreRecipientVirtuale) {
		this.codiceOperatoreVirtualeRecipient = codiceOperatoreRecipientVirtuale;
	}
	/**
	 * @return the dataNotificaCredito
	 */
	public String getDataNotificaCredito() {
		return dataNotificaCredito;
	}
	/**
	 * @param dataNotificaCredito the dataNotificaCredito to set
	 */
	public void setDataNotificaCredito(String dataNotificaCredito) {
		this.dataNotificaCredito = dataNotificaCredito;
	}
	/**
	 * @return the flagTc
	 */
	public String getFlagTc() {
		return flagTc;
	}
	/**
	 * @param flagTc the flagTc to set
	 */
	public void setFlagTc(String flagTc) {
		this.flagTc = flagTc;
	}
	/**
	 * @return the flagVerificaCreditoAnomalo
	 */
	public String getFlagVerificaCreditoAnomalo() {
		return flagVerificaCreditoAnomalo;
	}
	/**
	 * @param flagVerificaCreditoAnomalo the flagVerificaCreditoAnomalo to set
	 */
	public void setFlagVerificaCreditoAnomalo(String flagVerificaCreditoAnomalo) {
		this.flagVerificaCreditoAnomalo = flagVerificaCreditoAnomalo;
	}
	/**
	 * @return the importoCreditoResiduo
	 */
	public String getImportoCreditoResiduo() {
		return importoCreditoResiduo;
	}
	/**
	 * @param importoCreditoResiduo the importoCreditoResiduo to set
	 */
	public void setImportoCreditoResiduo(String importoCreditoResiduo) {
		this.importoCreditoResiduo = importoCreditoResiduo;
	}
	/**
	 * @return the oraNotificaCredito
	 */
	public String getOraNotificaCredito() {
		return oraNotificaCredito;
	}
	/**
	 * @param oraNotificaCredito the oraNotificaCredito to set
	 */
	public void setOraNotificaCredito(String oraNotificaCredito) {
		this.oraNotificaCredito = oraNotificaCredito;
	}
	/**
	 * Builds the XML for the current field values and stores it through setXMLContent. Field
	 * values are read through the getters, so an overriding getter changes the output. When the
	 * code is unknown or unparsable, the method throws before setXMLContent is reached, so it
	 * stores nothing on failure.
	 */
	@Override
	public void createContent() throws Exception {
		// A fresh buffer on each call, so repeated calls rebuild the content from scratch rather
		// than appending to it.
		StringBuffer b = new StringBuffer();
		// Leading zeros are accepted and dropped: "01" parses to 1, selects ATTIVAZIONE and is
		// written back as 1. Surrounding spaces, as in " 1", make parseInt throw
		// NumberFormatException.
		int msgType = Integer.parseInt(tipo_messaggio);
		switch(msgType) {
		// Code 1 writes ATTIVAZIONE. Operator and request codes, MSISDN, IMSI, the transfer flag,
		// routing number, PREVALIDAZIONE and FURTO are always present; the rest appear only when
		// non-null.
		case 1:
			b.append("<ATTIVAZIONE>");
			// Here, and in code 9, the tag carries the parsed int, not the raw string; the other
			// codes write a fixed literal.
			b.append("<TIPO_MESSAGGIO>"+msgType+"</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			// A null check means the element is omitted rather than written as the text null,
			// which is what happens to the unconditional appends.
			if (getCodice_gruppo()!=null)
				b.append("<CODICE_GRUPPO>"+escapeXml(getCodice_gruppo())+"</CODICE_GRUPPO>");
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			if (getIccd_serialnumber()!=null)
				b.append("<ICCID_SERIAL_NUMBER>"+escapeXml(getIccd_serialnumber())+"</ICCID_SERIAL_NUMBER>");
			if (getCodice_fiscale_partita_iva()!=null)
				b.append("<CODICE_FISCALE_PARTITA_IVA>"+escapeXml(getCodice_fiscale_partita_iva())+"</CODICE_FISCALE_PARTITA_IVA>");
			if (getCodice_pre_post_pagato()!=null)
				b.append("<CODICE_PRE_POST_PAGATO>"+escapeXml(getCodice_pre_post_pagato())+"</CODICE_PRE_POST_PAGATO>");
			if (getCodice_analogico_digitale()!=null)
				b.append("<CODICE_ANALOGICO_DIGITALE>"+escapeXml(getCodice_analogico_digitale())+"</CODICE_ANALOGICO_DIGITALE>");
			if (getData_cut_over()!=null)
				b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			if (getNome_cliente()!=null)
				b.append("<NOME_CLIENTE>"+escapeXml(getNome_cliente())+"</NOME_CLIENTE>");
			if (getCognome_cliente()!=null)
				b.append("<COGNOME_CLIENTE>"+escapeXml(getCognome_cliente())+"</COGNOME_CLIENTE>");
			if (getRagione_sociale()!=null)
				b.append("<RAGIONE_SOCIALE>"+escapeXml(getRagione_sociale())+"</RAGIONE_SOCIALE>");
			if (getTipo_documento()!=null)
				b.append("<TIPO_DOCUMENTO>"+escapeXml(getTipo_documento())+"</TIPO_DOCUMENTO>");
			if (getNumero_documento()!=null)
				b.append("<NUMERO_DOCUMENTO>"+escapeXml(getNumero_documento())+"</NUMERO_DOCUMENTO>");
			// From here on the order of appends is the element order in the output, so inserting a
			// new field means choosing its position among these calls.
			b.append("<IMSI>"+escapeXml(getImsi())+"</IMSI>");
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");						
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			// Unlike code 9, code 1 writes the routing number, PREVALIDAZIONE and FURTO without
			// null checks.
			b.append("<ROUTING_NUMBER>"+escapeXml(getRoutingNumber())+"</ROUTING_NUMBER>");
			b.append("<PREVALIDAZIONE>"+escapeXml(getPrevalidazione())+"</PREVALIDAZIONE>");
			b.append("<FURTO>"+escapeXml(getFurto())+"</FURTO>");
			b.append("</ATTIVAZIONE>");
			break;
		// Code 9 writes PROGETTOADHOC with almost the same fields as code 1. The differences are
		// that CODICE_GRUPPO and CODICE_FISCALE_PARTITA_IVA are unconditional here, while
		// PREVALIDAZIONE and FURTO are optional.
		case 9:
			b.append("<PROGETTOADHOC>");
			b.append("<TIPO_MESSAGGIO>"+msgType+"</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			// No null check here, unlike code 1, so a missing group code is written as null.
			b.append("<CODICE_GRUPPO>"+escapeXml(getCodice_gruppo())+"</CODICE_GRUPPO>");
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			if (getIccd_serialnumber()!=null)
				b.append("<ICCID_SERIAL_NUMBER>"+escapeXml(getIccd_serialnumber())+"</ICCID_SERIAL_NUMBER>");
			// Unconditional in this layout, whereas code 1 omits it when null.
			b.append("<CODICE_FISCALE_PARTITA_IVA>"+escapeXml(getCodice_fiscale_partita_iva())+"</CODICE_FISCALE_PARTITA_IVA>");
			if (getCodice_pre_post_pagato()!=null)
				b.append("<CODICE_PRE_POST_PAGATO>"+escapeXml(getCodice_pre_post_pagato())+"</CODICE_PRE_POST_PAGATO>");
			if (getCodice_analogico_digitale()!=null)
				b.append("<CODICE_ANALOGICO_DIGITALE>"+escapeXml(getCodice_analogico_digitale())+"</CODICE_ANALOGICO_DIGITALE>");
			if (getData_cut_over()!=null)
				b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			if (getNome_cliente()!=null)
				b.append("<NOME_CLIENTE>"+escapeXml(getNome_cliente())+"</NOME_CLIENTE>");
			if (getCognome_cliente()!=null)
				b.append("<COGNOME_CLIENTE>"+escapeXml(getCognome_cliente())+"</COGNOME_CLIENTE>");
			if (getRagione_sociale()!=null)
				b.append("<RAGIONE_SOCIALE>"+escapeXml(getRagione_sociale())+"</RAGIONE_SOCIALE>");
			if (getTipo_documento()!=null)
				b.append("<TIPO_DOCUMENTO>"+escapeXml(getTipo_documento())+"</TIPO_DOCUMENTO>");
			if (getNumero_documento()!=null)
				b.append("<NUMERO_DOCUMENTO>"+escapeXml(getNumero_documento())+"</NUMERO_DOCUMENTO>");
			b.append("<IMSI>"+escapeXml(getImsi())+"</IMSI>");
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");						
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("<ROUTING_NUMBER>"+escapeXml(getRoutingNumber())+"</ROUTING_NUMBER>");
			// The only two elements made optional here but mandatory in code 1.
			if (getPrevalidazione()!=null)
				b.append("<PREVALIDAZIONE>"+escapeXml(getPrevalidazione())+"</PREVALIDAZIONE>");
			if (getFurto()!=null)
				b.append("<FURTO>"+escapeXml(getFurto())+"</FURTO>");
			b.append("</PROGETTOADHOC>");
			break;
		// Code 2 writes VALIDAZIONE, the only layout that lists refusal codes. It has no IMSI,
		// customer or routing data.
		case 2:
			b.append("<VALIDAZIONE>");
			b.append("<TIPO_MESSAGGIO>2</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			if (getCodice_gruppo()!=null)
				b.append("<CODICE_GRUPPO>"+escapeXml(getCodice_gruppo())+"</CODICE_GRUPPO>");
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<STATO_RICHIESTA_NOTIFICA>"+escapeXml(getStato_richiesta_notifica())+"</STATO_RICHIESTA_NOTIFICA>");
			// Both checks are needed: null skips the block without calling size, and an empty list
			// avoids an empty CODICE_MOTIVO_RIFIUTO wrapper.
			if (getCodice_motivo_rifiuto()!=null) {
				if (getCodice_motivo_rifiuto().size()>0) {
					@SuppressWarnings("rawtypes")
					ArrayList list = getCodice_motivo_rifiuto();
					b.append("<CODICE_MOTIVO_RIFIUTO>");
					// Each element becomes its own List_of_Error/Codice pair in list order. For
					// example, a list of "A1" and "B2" yields two List_of_Error children, and
					// duplicates are written as often as they occur.
					for (int i=0;i<list.size();i++) {
						b.append("<List_of_Error>");
						b.append("<Codice>");
						// Elements go through escapeXml as plain Objects, so an Integer 7 is
						// written as 7 and a null element as the text null.
						b.append(escapeXml(list.get(i)));
						b.append("</Codice>");
						b.append("</List_of_Error>");
					}
					b.append("</CODICE_MOTIVO_RIFIUTO>");
				}
			}	
			// Optional in this layout, while codes 3, 6 and 7 write the cut-over date
			// unconditionally.
			if (getData_cut_over()!=null)
				b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");						
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");						
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("</VALIDAZIONE>");
			break;
		// Code 3 writes PORTING. Cut-over date, transfer flag and routing number are mandatory,
		// and only the additional fields and virtual-operator codes are optional.
		case 3:
			b.append("<PORTING>");
			b.append("<TIPO_MESSAGGIO>3</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");						
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");						
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("<ROUTING_NUMBER>"+escapeXml(getRoutingNumber())+"</ROUTING_NUMBER>");
			b.append("</PORTING>");
			break;
		// Code 4 writes ANNULLAMENTO, the smallest layout: just the two operator codes and the
		// group code, all unconditional. There is no MSISDN and no request code.
		case 4:
			b.append("<ANNULLAMENTO>");
			b.append("<TIPO_MESSAGGIO>4</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			// A null group code still produces this element, containing the text null.
			b.append("<CODICE_GRUPPO>"+escapeXml(getCodice_gruppo())+"</CODICE_GRUPPO>");
			b.append("</ANNULLAMENTO>");
			break;
		// Code 5 writes PRESAINCARICO. It carries the notification state but no cut-over date,
		// transfer flag or routing number.
		case 5:
			b.append("<PRESAINCARICO>");
			b.append("<TIPO_MESSAGGIO>5</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			if (getCodice_gruppo()!=null)
				b.append("<CODICE_GRUPPO>"+escapeXml(getCodice_gruppo())+"</CODICE_GRUPPO>");
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<STATO_RICHIESTA_NOTIFICA>"+escapeXml(getStato_richiesta_notifica())+"</STATO_RICHIESTA_NOTIFICA>");
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("</PRESAINCARICO>");
			break;
		// Code 6 writes ESPLETAMENTO, the only layout that writes cut-over time together with
		// codice_operatore and the notification state.
		case 6:
			b.append("<ESPLETAMENTO>");
			b.append("<TIPO_MESSAGGIO>6</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			b.append("<ORA_CUT_OVER>"+escapeXml(getOra_cut_over())+"</ORA_CUT_OVER>");
			// codice_operatore is read only in this layout.
			b.append("<CODICE_OPERATORE>"+escapeXml(getCodice_operatore())+"</CODICE_OPERATORE>");
			b.append("<STATO_RICHIESTA_NOTIFICA>"+escapeXml(getStato_richiesta_notifica())+"</STATO_RICHIESTA_NOTIFICA>");
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("<ROUTING_NUMBER>"+escapeXml(getRoutingNumber())+"</ROUTING_NUMBER>");
			b.append("</ESPLETAMENTO>");
			break;
		// Code 7 writes CESSAZIONE. It omits the donating operator, the additional fields, the
		// transfer flag and the virtual-operator codes.
		case 7:
			b.append("<CESSAZIONE>");
			b.append("<TIPO_MESSAGGIO>7</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			// The only layout where the routing number is optional; codes 1, 9, 3 and 6 always
			// write it.
			if (getRoutingNumber()!= null)
				b.append("<ROUTING_NUMBER>"+escapeXml(getRoutingNumber())+"</ROUTING_NUMBER>");
			b.append("</CESSAZIONE>");
			break;
		// Code 10 writes TRASFERIMENTOCREDITO. It shares its field set with codes 11 and 12 and
		// adds FLAG_VERIFICA_CREDITO_ANOMALO at the end.
		case 10:
			b.append("<TRASFERIMENTOCREDITO>");
			b.append("<TIPO_MESSAGGIO>10</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			b.append("<ORA_CUT_OVER>"+escapeXml(getOra_cut_over())+"</ORA_CUT_OVER>");
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");
			b.append("<DATA_NOTIFICA_CREDITO>"+escapeXml(getDataNotificaCredito())+"</DATA_NOTIFICA_CREDITO>");
			b.append("<ORA_NOTIFICA_CREDITO>"+escapeXml(getOraNotificaCredito())+"</ORA_NOTIFICA_CREDITO>");
			b.append("<IMPORTO_CREDITO_RESIDUO>"+escapeXml(getImportoCreditoResiduo())+"</IMPORTO_CREDITO_RESIDUO>");
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			// Written after the virtual-operator codes, so it stays the final child even when
			// those optional elements are absent.
			b.append("<FLAG_VERIFICA_CREDITO_ANOMALO>"+escapeXml(getFlagVerificaCreditoAnomalo())+"</FLAG_VERIFICA_CREDITO_ANOMALO>");
			b.append("</TRASFERIMENTOCREDITO>");
			break;
		// Code 11 writes SBLOCCOCREDITOANOMALO, identical to code 10 except for the root tag and
		// the missing anomalous-credit flag.
		case 11:
			b.append("<SBLOCCOCREDITOANOMALO>");
			b.append("<TIPO_MESSAGGIO>11</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			b.append("<ORA_CUT_OVER>"+escapeXml(getOra_cut_over())+"</ORA_CUT_OVER>");
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");
			b.append("<DATA_NOTIFICA_CREDITO>"+escapeXml(getDataNotificaCredito())+"</DATA_NOTIFICA_CREDITO>");
			b.append("<ORA_NOTIFICA_CREDITO>"+escapeXml(getOraNotificaCredito())+"</ORA_NOTIFICA_CREDITO>");
			b.append("<IMPORTO_CREDITO_RESIDUO>"+escapeXml(getImportoCreditoResiduo())+"</IMPORTO_CREDITO_RESIDUO>");
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("</SBLOCCOCREDITOANOMALO>");
			break;
		// Code 12 writes SBLOCCOIMPORTO with the same children as code 11; only the root tag and
		// message code differ.
		case 12:
			b.append("<SBLOCCOIMPORTO>");
			b.append("<TIPO_MESSAGGIO>12</TIPO_MESSAGGIO>");
			b.append("<CODICE_OPERATORE_RECIPIENT>"+escapeXml(getCodice_operatore_recipient())+"</CODICE_OPERATORE_RECIPIENT>");
			b.append("<CODICE_OPERATORE_DONATING>"+escapeXml(getCodice_operatore_donating())+"</CODICE_OPERATORE_DONATING>");	
			b.append("<CODICE_RICHIESTA_RECIPIENT>"+escapeXml(getCodice_richiesta_recipient())+"</CODICE_RICHIESTA_RECIPIENT>");	
			b.append("<MSISDN>"+escapeXml(getMsisdn())+"</MSISDN>");		
			if (getAddizionale_1()!=null)
				b.append("<ADDIZIONALE_1>"+escapeXml(getAddizionale_1())+"</ADDIZIONALE_1>");
			if (getAddizionale_2()!=null)
				b.append("<ADDIZIONALE_2>"+escapeXml(getAddizionale_2())+"</ADDIZIONALE_2>");
			b.append("<DATA_CUT_OVER>"+escapeXml(getData_cut_over())+"</DATA_CUT_OVER>");
			b.append("<ORA_CUT_OVER>"+escapeXml(getOra_cut_over())+"</ORA_CUT_OVER>");
			b.append("<FLAG_TRASFERIMENTO_CREDITO>"+escapeXml(getFlagTc())+"</FLAG_TRASFERIMENTO_CREDITO>");
			b.append("<DATA_NOTIFICA_CREDITO>"+escapeXml(getDataNotificaCredito())+"</DATA_NOTIFICA_CREDITO>");
			b.append("<ORA_NOTIFICA_CREDITO>"+escapeXml(getOraNotificaCredito())+"</ORA_NOTIFICA_CREDITO>");
			b.append("<IMPORTO_CREDITO_RESIDUO>"+escapeXml(getImportoCreditoResiduo())+"</IMPORTO_CREDITO_RESIDUO>");
			if (getCodiceOperatoreVirtualeRecipient()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_RECIPIENT>"+escapeXml(getCodiceOperatoreVirtualeRecipient())+"</CODICE_OPERATORE_VIRTUALE_RECIPIENT>");
			if (getCodiceOperatoreVirtualeDonating()!=null)
				b.append("<CODICE_OPERATORE_VIRTUALE_DONATING>"+escapeXml(getCodiceOperatoreVirtualeDonating())+"</CODICE_OPERATORE_VIRTUALE_DONATING>");
			b.append("</SBLOCCOIMPORTO>");
			break;

		// Reached for 8, 0, negatives and numbers above 12. The buffer is discarded and the
		// message text names the unknown message type.
		default:
			throw new Exception("Impossibile creare content XML: Tipo messaggio sconosciuto");
		}
		// Reached only after a successful case, so the stored content always matches one complete
		// root element.
		setXMLContent(b.toString());
	}

	/**
	 * Accepts any Object so that list elements of any type can be passed. String.valueOf turns a
	 * null argument into the text null, and output is never shorter than the input. Escaping
	 * quotes and apostrophes as well makes the result usable in attribute values, not only in
	 * element text.
	 */
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		// Sized to the input length as a starting capacity; each entity replacement grows the
		// builder past it as needed.
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Only the five XML-reserved characters are replaced; every other character, including
			// non-ASCII ones, is copied unchanged. For example, "Rossi & Figli <srl>" becomes
			// "Rossi &amp; Figli &lt;srl&gt;".
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		// An empty input returns an empty string, giving an empty element such as
		// <MSISDN></MSISDN>.
		return out.toString();
	}
}
