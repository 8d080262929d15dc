/*
 * Turns one MnpBitNotificaDonorOut record into two outgoing forms of the same donor notification.
 * The first is an XML string built through a Castor-bound BitNotificaDonorOut object; the second
 * is a semicolon-separated line. Both static methods read the same getters and apply the same rule
 * to the rejection reason codes. They differ on missing values: the XML path wraps optional fields
 * in Func.getNull and sets the rest as they are. The line path wraps them in Func.getEmpty, and
 * Java string concatenation writes any remaining null as the text "null".
 */
package mnp.xml.dao;

import java.util.ArrayList;

import mnp.database.hb.dto.MnpBitNotificaDonorOut;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.bit.BitNotificaDonorOut;

public class BitDonorOutXAO {

	/**
	 * The constructor is private, so the class is never instantiated and is used only through its
	 * static methods.
	 */
	private BitDonorOutXAO() {
		super();
	}
	
	
	
	/**
	 * Copies each field onto a new BitNotificaDonorOut and serialises it with XmlUtility. msisdn,
	 * the AOM request id, note, state, the recipient operator code and the three flags are set
	 * without Func.getNull. Dates use fixed patterns: the validation time to the second, and the
	 * cut-over as a date only.
	 */
	public static String getXmlFromBitNotificaDonorOut(MnpBitNotificaDonorOut aMnpBitNotificaDonorOut)throws Exception {
		BitNotificaDonorOut aBitNotificaDonorOut = new BitNotificaDonorOut();
		
		aBitNotificaDonorOut.setCATEGORIA(Func.getNull(aMnpBitNotificaDonorOut.getCategoria()));
		aBitNotificaDonorOut.setSOTTOCATEGORIA(Func.getNull(aMnpBitNotificaDonorOut.getSottocategoria()));
		aBitNotificaDonorOut.setCODICE_FISCALE_PARTITA_IVA(Func.getNull(aMnpBitNotificaDonorOut.getCodiceFiscalePartitaIva()));
		aBitNotificaDonorOut.setMSISDN(aMnpBitNotificaDonorOut.getMsisdn());
		aBitNotificaDonorOut.setID_RICHIESTA_AOM(aMnpBitNotificaDonorOut.getIdRichiestaAom());
		aBitNotificaDonorOut.setNOTE(aMnpBitNotificaDonorOut.getNote());

		aBitNotificaDonorOut.setDATA_ORA_VALIDAZIONE(DateUtils.toString(aMnpBitNotificaDonorOut.getDataValidazioneMax(), "yyyy-MM-dd HH:mm:ss"));
		aBitNotificaDonorOut.setICCD_SERIAL_NUMBER(Func.getNull(aMnpBitNotificaDonorOut.getIccidSerialNumber()));
		aBitNotificaDonorOut.setOT(Func.getNull(aMnpBitNotificaDonorOut.getNomeOt()));
		aBitNotificaDonorOut.setSIST_COMP(Func.getNull(aMnpBitNotificaDonorOut.getSistComp()));
		aBitNotificaDonorOut.setCODICE_GRUPPO(Func.getNull(aMnpBitNotificaDonorOut.getCodiceGruppo()));
		aBitNotificaDonorOut.setPROGETTO_AD_HOC(Func.getNull(aMnpBitNotificaDonorOut.getProgettoAdHoc()));

		aBitNotificaDonorOut.setDATA_CUT_OVER(DateUtils.toString(aMnpBitNotificaDonorOut.getDataCutOver(), "yyyy-MM-dd"));
		aBitNotificaDonorOut.setSTATO(aMnpBitNotificaDonorOut.getStato());
		
		// The reason codes are copied into a new ArrayList and passed to
		// Func.getStringFromArrayList with the separator "|". A missing holder and an empty list
		// both leave the element null, so an empty list is treated the same as no reasons.
		if (aMnpBitNotificaDonorOut.getCausaleRifiutoValidazione() != null &&aMnpBitNotificaDonorOut.getCausaleRifiutoValidazione().getCausaliCodList().size() > 0)
			aBitNotificaDonorOut.setCAUSALE_RIFIUTO_VALIDAZIONE(Func.getStringFromArrayList((new ArrayList(aMnpBitNotificaDonorOut.getCausaleRifiutoValidazione().getCausaliCodList())), "|"));
		else 
			aBitNotificaDonorOut.setCAUSALE_RIFIUTO_VALIDAZIONE(null);
		
		aBitNotificaDonorOut.setMARCAGGIO(Func.getNull(aMnpBitNotificaDonorOut.getMarcaggio()));
		
		aBitNotificaDonorOut.setCODICE_OPERATORE_RECIPIENT(aMnpBitNotificaDonorOut.getCodiceOperatoreRecipient());
		aBitNotificaDonorOut.setFLAG_RIACCREDITO(aMnpBitNotificaDonorOut.getFlagRiaccredito());
		aBitNotificaDonorOut.setFLAG_FURTO(aMnpBitNotificaDonorOut.getFlagFurto());
		aBitNotificaDonorOut.setFLAG_PREVALIDAZIONE(aMnpBitNotificaDonorOut.getFlagPrevalidazione());
		
		return XmlUtility.getXmlStringFromCastorXmlObject(aBitNotificaDonorOut,true);
	
	}
	
	/**
	 * Builds the line with twenty fields in a fixed order, starting with the tax code and msisdn
	 * rather than following the XML setter order. Every field, including the last flag, is
	 * followed by ";", so the line holds exactly twenty semicolons.
	 */
	public static String creaTracciatoDaNotificare(MnpBitNotificaDonorOut aMnpBitNotificaDonorOut) throws Exception{
		
		String tracciato;
		// Stays null when there are no reasons, which concatenation writes as the text "null" in
		// the fifteenth field.
		String causali = null;
		
		if (aMnpBitNotificaDonorOut.getCausaleRifiutoValidazione() != null &&aMnpBitNotificaDonorOut.getCausaleRifiutoValidazione().getCausaliCodList().size() > 0)
			causali = Func.getStringFromArrayList((new ArrayList(aMnpBitNotificaDonorOut.getCausaleRifiutoValidazione().getCausaliCodList())), "|");
			
		// getMsisdn, getIdRichiestaAom, getNote, getStato, the recipient operator code and the
		// three flags are concatenated without Func.getEmpty, so a null in any of them also
		// appears as "null".
		tracciato = Func.getEmpty(aMnpBitNotificaDonorOut.getCodiceFiscalePartitaIva()) 
				+";"+aMnpBitNotificaDonorOut.getMsisdn()
				+";"+aMnpBitNotificaDonorOut.getIdRichiestaAom()
				+";"+aMnpBitNotificaDonorOut.getNote() 
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getCategoria()) 
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getSottocategoria()) 
				+";"+DateUtils.toString(aMnpBitNotificaDonorOut.getDataValidazioneMax(), "yyyy-MM-dd HH:mm:ss")//DATA_ORA_VALIDAZIONE
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getIccidSerialNumber())
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getNomeOt())
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getSistComp())
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getCodiceGruppo())
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getProgettoAdHoc())
				+";"+DateUtils.toString(aMnpBitNotificaDonorOut.getDataCutOver(), "yyyy-MM-dd")
				+";"+aMnpBitNotificaDonorOut.getStato()
				+";"+causali
				+";"+Func.getEmpty(aMnpBitNotificaDonorOut.getMarcaggio())
				+";"+aMnpBitNotificaDonorOut.getCodiceOperatoreRecipient()
				+";"+aMnpBitNotificaDonorOut.getFlagRiaccredito()
				+";"+aMnpBitNotificaDonorOut.getFlagFurto()
				+";"+aMnpBitNotificaDonorOut.getFlagPrevalidazione()
				+";";
		
		return tracciato;
	}
}
