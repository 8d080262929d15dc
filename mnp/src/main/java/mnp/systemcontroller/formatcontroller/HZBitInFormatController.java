/*
 * Validates an inbound HZ BIT notification string and turns it into either an accepted HzBitIn
 * record or a rejected HzBitScartiIn record carrying an error code. checkAttivazione parses the
 * text through BitXAO, runs its checks in a fixed order and stops at the first failure, returning
 * 1 for accepted and 0 for rejected. The outcome is kept in instance fields, so a caller must call
 * checkAttivazione first and then read the getter that matches the returned value. The field not
 * written by that call still holds an earlier result.
 */
package mnp.systemcontroller.formatcontroller;

import mnp.database.dao.HZRgnDAO;
import mnp.database.hb.dto.homezone.HzBitIn;
import mnp.database.hb.dto.homezone.HzBitScartiIn;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.utility.DateUtils;
import mnp.xml.dao.BitXAO;
import mnp.xml.dao.bit.NotificaFromBIT;

public class HZBitInFormatController extends FormatController implements InputOnLineFormatter {

	/**
	 * Accepted record from the latest successful check; it starts as an empty HzBitIn and is not
	 * cleared when a later record is rejected.
	 */
	private HzBitIn hzBitIn = new HzBitIn();
	/**
	 * Rejected record from the latest failed check; it is not cleared when a later record is
	 * accepted.
	 */
	private HzBitScartiIn hzBitScartiIn = new HzBitScartiIn();
	private final static String DAC_FORMAT = "dd/MM/yyyy";
	/**
	 * Upper bound on the combined length of prefix and number checked in checkAttivazione.
	 */
	private final static int DN_MAX_LENGTH = 10;

	/**
	 * Each check returns as soon as it fails, so the reported code is that of the first failing
	 * check, in this order: 54, 55, 60, 40, 58, 59, 57.
	 */
	@Override
	public int checkAttivazione(String tracciato) throws Exception {

		NotificaFromBIT notificaFromBIT = null;

		try {
			// creo l'oggetto notifica da BIT
			notificaFromBIT = BitXAO.getNotificaFromHZBIT(tracciato);
			// verifico che il messaggio sia un xml valido
			if (!notificaFromBIT.isValid()) { // xml non valido
				// lo scarto con errore 54
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "54");
				return 0;
			}

			// se la data è presente verifico che sia una data valida nel
			// formato richiesto
			if ((notificaFromBIT.getDAC() != null)
					&& (!checkDataisOk(notificaFromBIT.getDAC(), DAC_FORMAT))) {
				// se non valida lo scarto con errore 55
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "55");
				return 0;
			}
			
			// Only operation types 1, 2 and 3 pass; type 1 must also carry an MSISDN, which is
			// checked further down.
			if (((notificaFromBIT.getTIPO_OPERAZIONE() != 1)
					&& (notificaFromBIT.getTIPO_OPERAZIONE() != 2)
			        && (notificaFromBIT.getTIPO_OPERAZIONE() != 3))) {
				// se non valida lo scarto con errore 60
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "60");
				System.out.println(" TIPO_OPERAZIONE NON VALIDO");
				return 0;
			}
			

			// verifico che sia presente il cognome o la denominazione sociale
			if ((isNull(notificaFromBIT.getCOGNOME_CLIENTE())
					&& (isNull(notificaFromBIT.getDENOMINAZIONE_SOCIALE())))
					) {
				// lo scarto con errore 40
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "40");
				System.out.println(" CLIENTE NON VALIDO");
				return 0;
			}

			// verifico che la lunghezza del dn, concatenazione di
			// prefisso e numero, sia valida
			String csiFromBit = new StringBuffer()
					.append(notificaFromBIT.getPREFISSO_DN())
					.append(notificaFromBIT.getNUMERO_DN()).toString();
			// A null prefix or number is appended as the text "null" and counts as four
			// characters. For example, prefix "02" with number "12345678" gives 10 characters and
			// passes, while "0331" with "1234567" gives 11 and is rejected with 58.
			if (csiFromBit.length() > DN_MAX_LENGTH) {
				// scarto con errore 58
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "58");
				return 0;
			}

			// controllo la presenza del numero mobile
			if ((notificaFromBIT.getTIPO_OPERAZIONE() == 1)
					&& (isNull(notificaFromBIT.getMSISDN())))  {
				// scarto con errore 59
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "59");
				return 0;
			}

			// controllo che il prefisso, senza il primo carattere, sia valido
			HZRgnDAO rgnDao = new HZRgnDAO();
			// The first character of the prefix is dropped before the lookup, so the prefix "02"
			// is checked as "2".
			String value = notificaFromBIT.getPREFISSO_DN().substring(1,
					notificaFromBIT.getPREFISSO_DN().length());
			if (!rgnDao.isValidPrefix(value)) {
				// scarto con errore 57
				hzBitScartiIn = createHZBitScartiIn(notificaFromBIT, "57");
				rgnDao = null;
				return 0;
			}

			// tutto ok CREO l'hzbitin
			hzBitIn = createHZBitIn(notificaFromBIT);
			// The accepted record is stored only here, after every check has passed.
			return 1;
		} catch (MalformedXmlException mex) {
			// When parsing throws there is no notification object, so the reject keeps only the
			// raw text and the code: 56 for malformed XML and 54 for XML that fails validation.
			hzBitScartiIn = createHZBitScartiIn(tracciato, "56");
			return 0;
		} catch (NotValidXMLException nvxe) {
			hzBitScartiIn = createHZBitScartiIn(tracciato, "54");
			return 0;
		} catch (Exception ex) {
			// Any other exception goes to the caller unchanged, and neither field is updated.
			throw ex;
		}

	}

	/**
	 * Meaningful only after checkAttivazione returned 1; otherwise this returns an older or empty
	 * record.
	 */
	@Override
	public FlowInput getFormattedFlowInput() throws Exception {
		return hzBitIn;
	}

	@Override
	public FlowInput getRejectedFlowInput() throws Exception {
		return hzBitScartiIn;
	}

	private HzBitScartiIn createHZBitScartiIn(String tracciato, String esito) {
		HzBitScartiIn scartiIn = new HzBitScartiIn();
		scartiIn.setRecordScartato(tracciato);
		scartiIn.setCodiceErrore(esito);
		return scartiIn;
	}

	/**
	 * Copies the notification's fields, including the request id, into the reject. The date is
	 * converted only when it passes the format check, so a record rejected with 55 is still built,
	 * just without a date.
	 */
	private HzBitScartiIn createHZBitScartiIn(
			NotificaFromBIT notificaFromBIT, String esito) throws Exception {
		HzBitScartiIn hzBitScartiIn = new HzBitScartiIn();
		hzBitScartiIn.setSubsys(notificaFromBIT.getSUBSYS());    	
    	hzBitScartiIn.setCodiceComune(notificaFromBIT.getCODICE_COMUNE());
    	hzBitScartiIn.setCfPartitaIva(notificaFromBIT.getCF_PARTITA_IVA());
    	hzBitScartiIn.setCognomeCliente(notificaFromBIT.getCOGNOME_CLIENTE());
    	if(checkDataisOk(notificaFromBIT.getDAC(), DAC_FORMAT))
    		hzBitScartiIn.setDac(DateUtils.toDate(notificaFromBIT.getDAC(),DAC_FORMAT));
    	hzBitScartiIn.setDenominazioneSociale(notificaFromBIT.getDENOMINAZIONE_SOCIALE());
    	hzBitScartiIn.setLocalita(notificaFromBIT.getLOCALITA());
    	hzBitScartiIn.setMsisdn(notificaFromBIT.getMSISDN());
    	hzBitScartiIn.setNomeCliente(notificaFromBIT.getNOME_CLIENTE());
    	hzBitScartiIn.setNote(notificaFromBIT.getNOTE());
    	hzBitScartiIn.setNumeroCivico(notificaFromBIT.getNUMERO_CIVICO());
    	hzBitScartiIn.setNumeroDn(notificaFromBIT.getNUMERO_DN());
    	hzBitScartiIn.setPrefissoDn(notificaFromBIT.getPREFISSO_DN());
    	// The operation type is widened into a Long for the record.
    	hzBitScartiIn.setTipoOperazione(new Long(notificaFromBIT.getTIPO_OPERAZIONE()));
    	hzBitScartiIn.setVia(notificaFromBIT.getVIA());
    	hzBitScartiIn.setCodiceErrore(esito);
    	hzBitScartiIn.setIdRichiestaBit(notificaFromBIT.getID_RICHIESTA_BIT());
		
		return hzBitScartiIn;
	}
	
/**
 * Called only after all checks pass, so the date is either absent or already matches DAC_FORMAT.
 */
private HzBitIn createHZBitIn(
			NotificaFromBIT notificaFromBIT) throws Exception {
		HzBitIn hzBitInBean = new HzBitIn();
		hzBitInBean.setSubsys(notificaFromBIT.getSUBSYS());    	
    	hzBitInBean.setCodiceComune(notificaFromBIT.getCODICE_COMUNE());
    	hzBitInBean.setCfPartitaIva(notificaFromBIT.getCF_PARTITA_IVA());
    	hzBitInBean.setCognomeCliente(notificaFromBIT.getCOGNOME_CLIENTE());
    	hzBitInBean.setDac(DateUtils.toDate(notificaFromBIT.getDAC(),DAC_FORMAT));
    	hzBitInBean.setDenominazioneSociale(notificaFromBIT.getDENOMINAZIONE_SOCIALE());
    	hzBitInBean.setLocalita(notificaFromBIT.getLOCALITA());
    	hzBitInBean.setMsisdn(notificaFromBIT.getMSISDN());
    	hzBitInBean.setNomeCliente(notificaFromBIT.getNOME_CLIENTE());
    	hzBitInBean.setNote(notificaFromBIT.getNOTE());
    	hzBitInBean.setNumeroCivico(notificaFromBIT.getNUMERO_CIVICO());
    	hzBitInBean.setNumeroDn(notificaFromBIT.getNUMERO_DN());
    	hzBitInBean.setPrefissoDn(notificaFromBIT.getPREFISSO_DN());
    	hzBitInBean.setTipoOperazione(new Long(notificaFromBIT.getTIPO_OPERAZIONE()));
    	hzBitInBean.setVia(notificaFromBIT.getVIA());
    	hzBitInBean.setIdRichiestaBit(notificaFromBIT.getID_RICHIESTA_BIT());
		return hzBitInBean;
	}

	

}
