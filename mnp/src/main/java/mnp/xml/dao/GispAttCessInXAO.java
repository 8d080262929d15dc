/*
 * Turns a GISP reply XML into an MnpGispAttCessIn bean. The text is unmarshalled into
 * GispToDBCRispostaRichiestaAttCess, checked with isValid, and then copied field by field.
 */
package mnp.xml.dao;

import java.util.Locale;

import mnp.database.hb.dto.MnpGispAttCessIn;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.GispToDBCRispostaRichiestaAttCess;

public class GispAttCessInXAO {
    
    private GispAttCessInXAO(){}

    /**
     * Trasforma la Stringa xml di risposta GISP in oggetto bean
     * @param xml risposta da GISP
     * @return MnpGispAttCessIn oggetto bean
     */
    public static MnpGispAttCessIn getMnpGispAttCessInByXml(String xml) throws Exception {
        
        // This uses the two-argument overload, and Castor exceptions are not mapped here, so they
        // reach the caller unchanged.
        GispToDBCRispostaRichiestaAttCess risp = (GispToDBCRispostaRichiestaAttCess)XmlUtility.getCastorXmlObjectFromXmlString(GispToDBCRispostaRichiestaAttCess.class,xml);

        if (risp.isValid()){
        
            MnpGispAttCessIn rispAttCess = new MnpGispAttCessIn();
            // CODICE_RIPROPOSIZIONE and DESCRIZIONE_ESITO are trimmed, so both must be present or
            // trim throws NullPointerException. The other fields are copied as they are.
            rispAttCess.setCodiceRiproposizione(risp.getCODICE_RIPROPOSIZIONE().trim());
            // Parsing with Locale.ENGLISH reads the month abbreviation in the dd-MMM-yyyy pattern
            // the same way whatever the default locale is.
            rispAttCess.setDataEspletamento(DateUtils.toDateLocale(risp.getDATA_ESPLETAMENTO(), "dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH));
            rispAttCess.setDescrizioneEsito(risp.getDESCRIZIONE_ESITO().trim());
            rispAttCess.setDettaglioEsito(risp.getDETTAGLIO_ESITO());
            rispAttCess.setEsitoCas(risp.getESITO_CAS());
            rispAttCess.setNomeRichiesta(risp.getNOME_RICHIESTA());
            return rispAttCess;

        } else {
            // An object that fails isValid is rejected as a whole instead of being returned half
            // mapped.
            throw new NotValidXMLException("XML response is not valid");
        }
    }
}
