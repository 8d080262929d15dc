/*
 * Holds one record's values as a mutable, serializable bean with fewer fields than
 * MnpGestRichDonTc and no daInviare, flag or orderItemId. Each field is read and assigned only
 * through its own getter and setter. No constructor sets version or idreqInfobus, so both stay
 * null until their setters run.
 */
package mnp.database.hb.dto;

import java.io.Serializable;
import java.util.Date;

public class MnpGestRichDonVirtTc
implements Serializable
	{
		private String idRichiesta;
		private Long version;
		private Long stato;
		/**
		 * Primitive float, so it reads 0.0f after the no-argument constructor rather than null.
		 */
		private float credito;
		private Date dataNotificaRecipient;
		private String idreqInfobus;
		public String getIdreqInfobus() {
			return idreqInfobus;
		}

		public void setIdreqInfobus(String idreqInfobus) {
			this.idreqInfobus = idreqInfobus;
		}
			
		public MnpGestRichDonVirtTc() {		
			
		}
		
		
		/**
		 * Leaves dataNotificaRecipient, idreqInfobus and version null.
		 */
		public MnpGestRichDonVirtTc(String idRichiesta, Long stato, float credito) {
			this.idRichiesta = idRichiesta;
			this.stato = stato;
			this.credito = credito;
		}

		/**
		 * Differs from the three-argument constructor only by also storing dataNotificaRecipient.
		 */
		public MnpGestRichDonVirtTc(String idRichiesta, Long stato, float credito,
				Date dataNotificaRecipient) {
			this.idRichiesta = idRichiesta;
			this.stato = stato;
			this.credito = credito;
			this.dataNotificaRecipient = dataNotificaRecipient;
		}

		
		public String getIdRichiesta() {
			return this.idRichiesta;
		}
		
		public void setIdRichiesta(String idRichiesta) {
			this.idRichiesta = idRichiesta;
		}
		
		public Long getVersion() {
			return this.version;
		}
		
		public void setVersion(Long version) {
			this.version = version;
		}
		
		public Long getStato() {
			return this.stato;
		}
		
		public void setStato(Long stato) {
			this.stato = stato;
		}
		
		public float getCredito() {
			return this.credito;
		}
		
		public void setCredito(float credito) {
			this.credito = credito;
		}
		
		public Date getDataNotificaRecipient() {
			return this.dataNotificaRecipient;
		}
		
		public void setDataNotificaRecipient(Date dataNotificaRecipient) {
			this.dataNotificaRecipient = dataNotificaRecipient;
		}
		
		
	}
