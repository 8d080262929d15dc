/*
 * Creates or loads the TC record of a recipient request, together with its extension record, and
 * links both to the owning RichiestaRecipientBO. The loading constructor reads both rows by the
 * request id. The creating constructor fills new DTOs from the given values, then at once advances
 * the state and sends one of three notifications, chosen by the anomaly flag and the credit
 * threshold.
 */
package mnp.bo.recipient;

import java.util.Date;

import mnp.database.hb.dao.MnpGestRichRecTcDAO;
import mnp.database.hb.dao.MnpGestRichRecTcExtDAO;
import mnp.database.hb.dto.MnpGestRichRecTc;
import mnp.database.hb.dto.MnpGestRichRecTcExt;
import mnp.exception.NonExistantRequestException;
import mnp.log.ProcessLogger;
import mnp.manager.recipient.tc.AbstractRecipientNotifierTC;
import mnp.manager.recipient.tc.RecipientNotifierTCFactory;
import mnp.manager.recipient.tc.RichiestaRecipientManagerTc;
import mnp.utility.Func;

/**
 * Classe business object per gli oggetti di richiesta trasferimento credito recipient.
 */
public class RichiestaRecipientTcBO extends RichiestaRecipientManagerTc
{
	public RichiestaRecipientTcBO(RichiestaRecipientBO richiestaRecipientBO) throws Exception
	{
		MnpGestRichRecTcDAO dao = new MnpGestRichRecTcDAO();
		MnpGestRichRecTcExtDAO daoExt = new MnpGestRichRecTcExtDAO();
		MnpGestRichRecTc mnpGestRichRecTc = dao.findById(richiestaRecipientBO.getDTO().getId_richiesta());
		if(mnpGestRichRecTc == null) {
			throw new NonExistantRequestException("Id richiesta "+richiestaRecipientBO.getDTO().getId_richiesta()+" non esistente");
		}
		// Only the main row is required; the extension row is not checked and is handed to
		// setDTOExt as returned, even if null.
		MnpGestRichRecTcExt ext = daoExt.findById(richiestaRecipientBO.getDTO().getId_richiesta());
		setDTO(mnpGestRichRecTc);
		setRichiestaRecipientBO(richiestaRecipientBO);
		setDTOExt(ext);
	}
	
	public RichiestaRecipientTcBO(RichiestaRecipientBO richiestaRecipientBO, float credito, Date dataNotificaRecipient, boolean verificaCreditoAnomalo, String nomeFileXmlTc, Date dataAckTc, ProcessLogger log) throws Exception
	{
		MnpGestRichRecTc gestRichRecTc = new MnpGestRichRecTc();
		gestRichRecTc.setCredito(credito);
		gestRichRecTc.setDataNotificaRecipient(dataNotificaRecipient);
		// The boolean is stored as Long 1 or 0, and the branch below reads it back from the DTO
		// rather than from the parameter.
		gestRichRecTc.setFlagVerificaCreditoAnomalo(verificaCreditoAnomalo?new Long(1):new Long(0));
		gestRichRecTc.setIdRichiesta(richiestaRecipientBO.getDTO().getId_richiesta());
		gestRichRecTc.setDataAckTc(dataAckTc);
		
		MnpGestRichRecTcExt ext = new MnpGestRichRecTcExt();
		ext.setIdRichiesta(richiestaRecipientBO.getDTO().getId_richiesta());
		ext.setNomeFileXmlTc(nomeFileXmlTc);
	
		setDTO(gestRichRecTc);
		setRichiestaRecipientBO(richiestaRecipientBO);
		setDTOExt(ext);
		
		// The factory receives this only after the DTOs and the owning request have been set, so
		// it is passed a populated object.
		AbstractRecipientNotifierTC recipientNotifierTC = RecipientNotifierTCFactory.getInstance(this);
		
		// The anomaly check comes first, so with verificaCreditoAnomalo true the credit is never
		// compared with the threshold; even a small credit goes to the anomalous-credit wait. Only
		// otherwise does a credit for which Func.isExceededSogliaCreditoResiduo returns true go to
		// the amount wait, and anything else is closed.
		if(gestRichRecTc.getFlagVerificaCreditoAnomalo().intValue() == 1) {
			this.avanzaStatoInAttesaSbloccoCreditoAnomalo(-1, true, log);
			recipientNotifierTC.notificaRicezioneTCConCreditoAnomalo();
		}
		else if(Func.isExceededSogliaCreditoResiduo(credito)) {
			avanzaStatoInAttesaSbloccoImporto(-1, true, log);
			recipientNotifierTC.notificaRicezioneTCConImportoMaggioreUgualeSoglia();
		}
		else {
			avanzaStatoInChiusa(-1, true, log);
			recipientNotifierTC.notificaRicezioneTCConImportoMinoreSoglia();
		}

	}
}
