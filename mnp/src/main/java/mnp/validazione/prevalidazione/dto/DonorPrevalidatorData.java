/*
 * Mutable holder for the request data the donor prevalidators test. It is built either empty and
 * filled through setters, or in one step through the sixteen-argument constructor. It does no
 * checking or conversion: each getter returns exactly what was last stored, including null.
 * TimPreValidator reads processType, donating, isPrjHoc, flagPrevalidazione, flagFurto and cfPiva
 * from it, and compares the strings against literals such as "V", "COOP", "N" and "Y".
 */
package mnp.validazione.prevalidazione.dto;

import java.util.Date;

public class DonorPrevalidatorData {
	
		private String donating;
		private String tipoCliente;
		private String msisdn;
		private String cfPiva;
		private String iccid;
		private String nome;
		private String cognome;
		private String codicePrePostPagato;
		/**
		 * The boolean field keeps its is prefix, so its accessors are isPrjHoc() and setPrjHoc().
		 * TimPreValidator raises code 20 on the new path when it is false and flagPrevalidazione
		 * is "N".
		 */
		private boolean isPrjHoc;
		/**
		 * This is a primitive int, so an object made with the no-argument constructor reports 0
		 * rather than null.
		 */
		private int flagEsp;
		/**
		 * The Date is stored and returned by reference, so a caller that later changes that Date
		 * object also changes what this holder reports.
		 */
		private Date dataricezionerichiesta;
		private String flagPrevalidazione;
		private String flagFurto;
		private String add1;
		private String add2;
		/**
		 * TimPreValidator compares this with "V" to choose the validation path; null counts as not
		 * "V".
		 */
		private String processType;

		
		public String getCfPiva() {
			return cfPiva;
		}

		public void setCfPiva(String cfPiva) {
			this.cfPiva = cfPiva;
		}

		public int getFlagEsp() {
			return flagEsp;
		}

		public void setFlagEsp(int flagEsp) {
			this.flagEsp = flagEsp;
		}

		public String getCodicePrePostPagato() {
			return codicePrePostPagato;
		}

		public void setCodicePrePostPagato(String codicePrePostPagato) {
			this.codicePrePostPagato = codicePrePostPagato;
		}

		public String getCognome() {
			return cognome;
		}

		public void setCognome(String cognome) {
			this.cognome = cognome;
		}

		public String getIccid() {
			return iccid;
		}

		public void setIccid(String iccid) {
			this.iccid = iccid;
		}

		public boolean isPrjHoc() {
			return isPrjHoc;
		}

		public void setPrjHoc(boolean isPrjHoc) {
			this.isPrjHoc = isPrjHoc;
		}

		public String getNome() {
			return nome;
		}

		public void setNome(String nome) {
			this.nome = nome;
		}

		public String getTipoCliente() {
			return tipoCliente;
		}

		public void setTipoCliente(String tipoCliente) {
			this.tipoCliente = tipoCliente;
		}

		public String getDonating() {
			return donating;
		}

		public void setDonating(String donating) {
			this.donating = donating;
		}

		/**
		 * Leaves every String and the Date null, isPrjHoc false and flagEsp 0. cfPiva must be set
		 * before the new-path TimPreValidator check calls isEmpty on it.
		 */
		public DonorPrevalidatorData() {
			super();
		}

		/**
		 * Arguments follow the field declaration order, with msisdn third after tipoCliente. Most
		 * of them are Strings, so swapping two of them still compiles and callers must keep this
		 * exact order.
		 */
		public DonorPrevalidatorData(String donating, String tipoCliente,String msisdn, String cfPiva, String iccid, String nome,
				String cognome, String codicePrePostPagato, boolean isPrjHoc, int flagEsp, Date dataRicezioneRichiesta, String flagPrevalidazione, String flagFurto, String add1,String add2,String processType) {
			
			this.donating = donating;
			this.tipoCliente = tipoCliente;
			this.cfPiva = cfPiva;
			this.iccid = iccid;
			this.nome = nome;
			this.cognome = cognome;
			this.codicePrePostPagato = codicePrePostPagato;
			this.isPrjHoc = isPrjHoc;
			this.flagEsp = flagEsp;
			this.msisdn = msisdn;
			this.dataricezionerichiesta = dataRicezioneRichiesta;
			this.flagPrevalidazione = flagPrevalidazione;
			this.flagFurto = flagFurto;
			this.add1 = add1;
			this.add2 = add2;
			this.processType=processType;
		}

		public String getMsisdn() {
			return msisdn;
		}

		public void setMsisdn(String msisdn) {
			this.msisdn = msisdn;
		}

		public Date getDataricezionerichiesta() {
			return dataricezionerichiesta;
		}

		public void setDataricezionerichiesta(Date dataricezionerichiesta) {
			this.dataricezionerichiesta = dataricezionerichiesta;
		}

		public String getFlagPrevalidazione() {
			return flagPrevalidazione;
		}

		public void setFlagPrevalidazione(String flagPrevalidazione) {
			this.flagPrevalidazione = flagPrevalidazione;
		}

		public String getFlagFurto() {
			return flagFurto;
		}

		public void setFlagFurto(String flagFurto) {
			this.flagFurto = flagFurto;
		}

		public String getAdd1() {
			return add1;
		}

		public void setAdd1(String add1) {
			this.add1 = add1;
		}

		public String getAdd2() {
			return add2;
		}

		public void setAdd2(String add2) {
			this.add2 = add2;
		}

		public String getProcessType() {
			return processType;
		}

		public void setProcessType(String processType) {
			this.processType = processType;
		}
		
}
