/*
 * Validates an inbound HZ CRMC notification string and produces either an accepted HZCrmcIn record
 * or a rejected HZCrmcScartiIn record with an error code. checkAttivazione parses the text through
 * CrmcXAO, applies its checks one after another and returns 1 when all pass and 0 at the first
 * failure. Results are held in instance fields, so checkAttivazione must run before either getter.
 * Only the getter matching the returned value reflects the current input, because the other field
 * keeps whatever an earlier call left.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.database.dao.HZRgnDAO;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.objects.dao.sistemiConsumer.HZCrmcIn;
import mnp.objects.dao.sistemiConsumer.HZCrmcScartiIn;
import mnp.utility.DateUtils;
import mnp.xml.dao.CrmcXAO;
import mnp.xml.dao.crmc.NotificaFromCRMC;

public class HZCrmcInFormatController extends FormatController implements
		InputOnLineFormatter {

	/**
	 * Holds the last accepted record; it starts empty and survives later rejections.
	 */
	private HZCrmcIn hzCrmcIn = new HZCrmcIn();
	/**
	 * Holds the last rejected record; it survives later acceptances.
	 */
	private HZCrmcScartiIn hzCrmcScartiIn = new HZCrmcScartiIn();
	private final static String DAC_FORMAT = "dd/MM/yyyy";
	private final static int DN_MAX_LENGTH = 10;

	/**
	 * Checks stop at the first failure, and the order decides the code: 54, 55, 40, 60, 58, 59,
	 * 57.
	 */
	@Override
	public int checkAttivazione(String tracciato) throws Exception {

		NotificaFromCRMC notificaFromCRMC = null;

		try {
			// creo l'oggetto notifica da CRMC
			notificaFromCRMC = CrmcXAO.getNotificaFromCRMC(tracciato);
			// verifico che il messaggio sia un xml valido
			if (!notificaFromCRMC.isValid()) { // xml non valido
				// lo scarto con errore 54
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"54");
				return 0;
			}

			// se la data è presente verifico che sia una data valida nel
			// formato richiesto
			if ((notificaFromCRMC.getDAC() != null)
					&& (!checkDataisOk(notificaFromCRMC.getDAC(), DAC_FORMAT))) {
				// se non valida lo scarto con errore 55
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"55");
				return 0;
			}
			
			// verifico che sia presente il cognome o la denominazione sociale
			if ((isNull(notificaFromCRMC.getCOGNOME_CLIENTE()))
					&& (isNull(notificaFromCRMC.getDENOMINAZIONE_SOCIALE()))) 
			{
				// lo scarto con errore 40
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"40");
				return 0;
			}
			
			// Operation types other than 1, 2 and 3 are rejected; type 1 also needs an MSISDN,
			// checked below.
			if (((notificaFromCRMC.getTIPO_OPERAZIONE() != 1)
					&& (notificaFromCRMC.getTIPO_OPERAZIONE() != 2)
			        && (notificaFromCRMC.getTIPO_OPERAZIONE() != 3))) {
				// se non valida lo scarto con errore 60
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"60");
				return 0;
			}
			

			

			// verifico che la lunghezza del dn, concatenazione di
			// prefisso e numero, sia valida
			String csiFromBit = new StringBuffer()
					.append(notificaFromCRMC.getPREFISSO_DN())
					.append(notificaFromCRMC.getNUMERO_DN()).toString();
			// Null parts add the text "null" to the buffer. As an example, "011" plus "1234567" is
			// 10 characters and passes, but "0341" plus "1234567" is 11 and is rejected with 58.
			if (csiFromBit.length() > DN_MAX_LENGTH) {
				// scarto con errore 58
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"58");
				return 0;
			}

			// controllo la presenza del numero mobile
			if ((notificaFromCRMC.getTIPO_OPERAZIONE() == 1)
					&& (isNull(notificaFromCRMC.getMSISDN())))
			{
				// scarto con errore 59
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"59");
				return 0;
			}

			// controllo che il prefisso, senza il primo carattere, sia valido
			HZRgnDAO rgnDao = new HZRgnDAO();
			// The lookup uses the prefix without its first character; "011" is looked up as "11".
			String value = notificaFromCRMC.getPREFISSO_DN().substring(1,
					notificaFromCRMC.getPREFISSO_DN().length());
			if (!rgnDao.isValidPrefix(value)) {
				// scarto con errore 57
				hzCrmcScartiIn = createHZCrmcScartiIn(notificaFromCRMC,
						"57");
				rgnDao = null;
				return 0;
			}

			// tutto ok CREO l'hzCrmcIn
			hzCrmcIn = createHZCrmcIn(notificaFromCRMC);
			// This is the only path that stores an accepted record.
			return 1;
		} catch (MalformedXmlException mex) {
			// The notification could not be built, so only the raw text and the code are stored:
			// 56 for malformed XML and 54 for XML that fails validation.
			hzCrmcScartiIn = createHZCrmcScartiIn(tracciato, "56");
			return 0;
		} catch (NotValidXMLException nvxe) {
			hzCrmcScartiIn = createHZCrmcScartiIn(tracciato, "54");
			return 0;
		} catch (Exception ex) {
			// Other exceptions propagate unchanged and leave both fields as they were.
			throw ex;
		}

	}

	/**
	 * Valid only when the preceding checkAttivazione returned 1.
	 */
	@Override
	public FlowInput getFormattedFlowInput() throws Exception {
		return hzCrmcIn;
	}

	/**
	 * Valid only when the preceding checkAttivazione returned 0.
	 */
	@Override
	public FlowInput getRejectedFlowInput() throws Exception {
		return hzCrmcScartiIn;
	}

	private HZCrmcScartiIn createHZCrmcScartiIn(String tracciato, String esito) {
		HZCrmcScartiIn scartiIn = new HZCrmcScartiIn();
		scartiIn.setRecordScartato(tracciato);
		scartiIn.setCodiceErrore(esito);
		return scartiIn;
	}

	/**
	 * The date is set only when it passes the format check, so a reject with code 55 is still
	 * built, without a date. The operation type is passed through as read.
	 */
	private HZCrmcScartiIn createHZCrmcScartiIn(
			NotificaFromCRMC notificaFromCRMC, String esito) throws Exception {
		HZCrmcScartiIn hzCrmcScartiIn = new HZCrmcScartiIn();
		hzCrmcScartiIn.setSubsys(notificaFromCRMC.getSUBSYS());
		hzCrmcScartiIn.setCodiceComune(notificaFromCRMC.getCODICE_COMUNE());
		hzCrmcScartiIn.setCodiceFiscalePartitaIva(notificaFromCRMC
				.getCF_PARTITA_IVA());
		hzCrmcScartiIn.setCognomeCliente(notificaFromCRMC.getCOGNOME_CLIENTE());
		if (checkDataisOk(notificaFromCRMC.getDAC(), DAC_FORMAT))
			hzCrmcScartiIn.setDac(DateUtils.toDate(notificaFromCRMC.getDAC(),
					DAC_FORMAT));
		hzCrmcScartiIn.setDenominazioneSociale(notificaFromCRMC
				.getDENOMINAZIONE_SOCIALE());
		hzCrmcScartiIn.setLocalita(notificaFromCRMC.getLOCALITA());
		hzCrmcScartiIn.setMsisdn(notificaFromCRMC.getMSISDN());
		hzCrmcScartiIn.setNomeCliente(notificaFromCRMC.getNOME_CLIENTE());
		hzCrmcScartiIn.setNote(notificaFromCRMC.getNOTE());
		hzCrmcScartiIn.setNumeroCivico(notificaFromCRMC.getNUMERO_CIVICO());
		hzCrmcScartiIn.setNumeroDN(notificaFromCRMC.getNUMERO_DN());
		hzCrmcScartiIn.setPrefissoDN(notificaFromCRMC.getPREFISSO_DN());
		hzCrmcScartiIn.setTipoOperazione(notificaFromCRMC.getTIPO_OPERAZIONE());
		hzCrmcScartiIn.setVia(notificaFromCRMC.getVIA());
		hzCrmcScartiIn.setCodiceErrore(esito);
		return hzCrmcScartiIn;
	}

	/**
	 * Reached only after every check passed, so the date is either null or already in DAC_FORMAT.
	 */
	private HZCrmcIn createHZCrmcIn(NotificaFromCRMC notificaFromCRMC)
			throws Exception {
		HZCrmcIn hzCrmcInBean = new HZCrmcIn();
		hzCrmcInBean.setSubsys(notificaFromCRMC.getSUBSYS());
		hzCrmcInBean.setCodiceComune(notificaFromCRMC.getCODICE_COMUNE());
		hzCrmcInBean.setCodiceFiscalePartitaIva(notificaFromCRMC
				.getCF_PARTITA_IVA());
		hzCrmcInBean.setCognomeCliente(notificaFromCRMC.getCOGNOME_CLIENTE());
		hzCrmcInBean.setDac(DateUtils.toDate(notificaFromCRMC.getDAC(),
				DAC_FORMAT));
		hzCrmcInBean.setDenominazioneSociale(notificaFromCRMC
				.getDENOMINAZIONE_SOCIALE());
		hzCrmcInBean.setLocalita(notificaFromCRMC.getLOCALITA());
		hzCrmcInBean.setMsisdn(notificaFromCRMC.getMSISDN());
		hzCrmcInBean.setNomeCliente(notificaFromCRMC.getNOME_CLIENTE());
		hzCrmcInBean.setNote(notificaFromCRMC.getNOTE());
		hzCrmcInBean.setNumeroCivico(notificaFromCRMC.getNUMERO_CIVICO());
		hzCrmcInBean.setNumeroDN(notificaFromCRMC.getNUMERO_DN());
		hzCrmcInBean.setPrefissoDN(notificaFromCRMC.getPREFISSO_DN());
		hzCrmcInBean.setTipoOperazione(notificaFromCRMC.getTIPO_OPERAZIONE());
		hzCrmcInBean.setVia(notificaFromCRMC.getVIA());
		return hzCrmcInBean;
	}

}
