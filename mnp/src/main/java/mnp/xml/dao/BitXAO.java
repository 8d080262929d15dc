/*
 * Converts between XML strings and notification objects for the BIT exchange, and builds
 * semicolon-separated records from outgoing database DTOs. Incoming XML is unmarshalled through
 * XmlUtility, and Castor validation and marshalling failures are rethrown as the project's own XML
 * exceptions. Outgoing MnpBitTcDonorOut and MnpBitPpbuOutRec rows are copied field by field into
 * Castor-bound classes and marshalled back to a string. Each DTO type also has an overload of
 * creaTracciatoDaNotificare that lays out the same fields as a flat record, in the same order as
 * their XML setters. All methods are static and keep no state.
 */
package mnp.xml.dao;

import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.database.hb.dto.MnpBitTcDonorOut;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.Func;
import mnp.utility.XmlUtility;
import mnp.xml.dao.bit.DBCToBITnotificaTrasferimentoCreditoDonor;
import mnp.xml.dao.bit.NotificaEventiPPBU;
import mnp.xml.dao.bit.NotificaFromBIT;
import mnp.xml.dao.bit.NotificaFromDBC;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class BitXAO  {
    
    /**
     * Joins the refusal reason codes into a single field. It differs from the ';' placed between
     * record fields, so joining the codes adds no ';' separators of its own.
     */
    private static final String BIT_CAUSALE_NOT_PPBU_REC_OUT_SEPARATOR = "|";
    
    /**
     * Private so the class is used only through its static methods.
     */
    private BitXAO() {
        
    }

    /**
     * Trasforma la Stringa xml in oggetto notifica HZ-BIT
     * @param xml notifica da HZ-BIT
     * @return <code>NotificaFromBIT</code> oggetto notifica HZ-BIT
     */
    public static NotificaFromBIT getNotificaFromHZBIT(String xml) throws NotValidXMLException, MalformedXmlException, Exception {
        NotificaFromBIT notificaFromBit = null;
        try {

            // The cast relies on XmlUtility returning an instance of the class it is given. The
            // third argument is false here, as in the CRMC and GISP readers, while the DBCFX
            // reader passes true.
            notificaFromBit = (NotificaFromBIT) XmlUtility.getCastorXmlObjectFromXmlString(NotificaFromBIT.class, xml, false);

        } catch (ValidationException ex) {
            // A Castor validation failure becomes NotValidXMLException and a marshalling failure
            // becomes MalformedXmlException. The new exception carries only the original's
            // toString text, so the stack trace is printed before wrapping.
            ex.printStackTrace();
            throw new NotValidXMLException(ex.toString());
        } catch (MarshalException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.toString());            
        } catch (Exception ex) {
            // Any other exception is printed and rethrown unchanged, which the throws Exception
            // clause permits.
            ex.printStackTrace();
            throw ex;
        }
        return notificaFromBit;
    }

    /**
     * Trasforma l'oggetto Xml in Stringa xml 
     * @param <code>NotificaFromDBC</code> notifica
     * @return <code>String</code> oggetto xml notifica HZ-BIT
     */
    public static String getXmlFromHZBitOut(NotificaFromDBC notifica) throws Exception {
        String xml = null;
        // The DBC notification is marshalled exactly as the caller built it, with the true flag
        // used by every outgoing conversion in this class.
        xml =  XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
        return xml;
    }
    

    /**
     * Trasforma l'oggetto in Stringa xml 
     * @param <code> MnpBitTcDonorOut </code>aMnpBitTcDonorOut
     * 
     * @return <code>String</code> oggetto xml per notifica DBC-BIT
     */
    public static String getXmlFromNotificaBitTCDonorOut(MnpBitTcDonorOut aMnpBitTcDonorOut) throws Exception {
        
        String xml = null;
        // The XML object is filled from the DTO in the order of its fields. Values are copied with
        // no null handling, so a null getter result goes straight to the setter.
        DBCToBITnotificaTrasferimentoCreditoDonor aNotifica = new DBCToBITnotificaTrasferimentoCreditoDonor();
        aNotifica.setCODICE_EVENTO(aMnpBitTcDonorOut.getCodiceEvento());
        aNotifica.setIDENTIFICATIVO_RICHIESTA_AOM(aMnpBitTcDonorOut.getIdRichiesta());
        aNotifica.setCREDITO(aMnpBitTcDonorOut.getCredito());
        aNotifica.setDATA_NOTIFICA_CREDITO(aMnpBitTcDonorOut.getDataNotificaCredito());
        aNotifica.setORA_NOTIFICA_CREDITO(aMnpBitTcDonorOut.getOraNotificaCredito());
        
        xml =  XmlUtility.getXmlStringFromCastorXmlObject(aNotifica, true);
        
        return xml;        
        
    }
    
    
    /**
     * 
     * Crea tracciato della notifica di BIT al DBC
     * @param <code>MnpBitTcDonorOut </code>aMnpBitTcDonorOut
     * @return <code>String</code> tracciato separato da ; 
     * @throws Exception
     */
    public static String creaTracciatoDaNotificare(MnpBitTcDonorOut aMnpBitTcDonorOut) throws Exception {
        // Each field goes through Func.getEmpty and is followed by ';', including the last one.
        // For example, values A, B, C, D, E give "A;B;C;D;E;", with five separators for five
        // fields.
        return Func.getEmpty(aMnpBitTcDonorOut.getCodiceEvento()) + ";" + Func.getEmpty(aMnpBitTcDonorOut.getIdRichiesta()) + 
                ";" + Func.getEmpty(aMnpBitTcDonorOut.getCredito()) + ";" + Func.getEmpty(aMnpBitTcDonorOut.getDataNotificaCredito()) + ";" +
                Func.getEmpty(aMnpBitTcDonorOut.getOraNotificaCredito()) + ";";
    }
    
    /**
     * Trasforma l'oggetto in Stringa xml 
     * @param <code> MnpBitPpbuOutRec </code>aMnpBitPpbuOutRec
     * @return <code>String</code> oggetto xml per notifica DBC-BIT
     */
    public static String getXmlFromBitNotificaEventiPPBU(MnpBitPpbuOutRec aMnpBitPpbuOutRec) throws Exception {

        NotificaEventiPPBU aNotifica = new NotificaEventiPPBU();
        aNotifica.setTIPO_SPEDIZIONE(aMnpBitPpbuOutRec.getTipoSpedizione());
        aNotifica.setID_RICHIESTA_DBC(aMnpBitPpbuOutRec.getIdRichiestaDbc());
        aNotifica.setMSISDN(aMnpBitPpbuOutRec.getMsisdn());
        aNotifica.setCODICE_FISCALE_PARTITA_IVA(aMnpBitPpbuOutRec.getCodfiscalePiva());
        // Some fields pass through Func.getNull while the others are copied unchanged. These are
        // the profile code and description, and further down the validation time, the credit, and
        // its notification date and time.
        aNotifica.setCODICE_PROFILO_TARIFFARIO(Func.getNull(aMnpBitPpbuOutRec.getCodiceProfiloTariffario()));
        aNotifica.setDESCRIZIONE_PROFILO_TARIFFARIO(Func.getNull(aMnpBitPpbuOutRec.getDescProfiloTariffario()));
        aNotifica.setSTATO_RICHIESTA(aMnpBitPpbuOutRec.getStatoRichiesta());
        // CAUSALE_RIFIUTO is set only when Func.isNull does not flag the refusal reason object.
        // Otherwise the setter is never called and the field keeps the value the new
        // NotificaEventiPPBU starts with.
        if(!Func.isNull(aMnpBitPpbuOutRec.getCausaleRifiuto())) {
            String causale = Func.getStringFromArrayList(aMnpBitPpbuOutRec.getCausaleRifiuto().getCausaliCodList(), BIT_CAUSALE_NOT_PPBU_REC_OUT_SEPARATOR);
            aNotifica.setCAUSALE_RIFIUTO(causale);            
        }
        aNotifica.setDATA_ORA_EFFETTIVA_VALIDAZIONE(Func.getNull(aMnpBitPpbuOutRec.getDataOraEffettivaValidazione()));
        aNotifica.setDATA_CUT_OVER(aMnpBitPpbuOutRec.getDataCutOver());
        aNotifica.setFLAG_RIACCREDITO(aMnpBitPpbuOutRec.getFlagRiaccredito());
        aNotifica.setCODICE_DONATING(aMnpBitPpbuOutRec.getCodiceDonating());
        aNotifica.setCREDITO(Func.getNull(aMnpBitPpbuOutRec.getCredito()));
        aNotifica.setDATA_NOTIFICA_CREDITO(Func.getNull(aMnpBitPpbuOutRec.getDataNotificaCredito()));
        aNotifica.setORA_NOTIFICA_CREDITO(Func.getNull(aMnpBitPpbuOutRec.getOraNotificaCredito()));
        
        
        String xml = null;
        // Marshalling happens only after every setter has run, so the string reflects the fully
        // mapped object.
        xml =  XmlUtility.getXmlStringFromCastorXmlObject(aNotifica, true);
        
        return xml;                
    }
    
    
    /**
     * 
     * Crea tracciato della notifica di BIT al DBC
     * @param <code>MnpBitPpbuOutRec </code>aMnpBitPpbuOutRec
     * @return <code>String</code> tracciato separato da ;
     * @throws Exception
     */
    public static String creaTracciatoDaNotificare(MnpBitPpbuOutRec aMnpBitPpbuOutRec) throws Exception {
        // causaleRifiuto stays null when there is no refusal reason and is then handed to
        // Func.getEmpty like every other field. The ';' after it is appended regardless, so the
        // field keeps its position.
        String causaleRifiuto = null;
        if(!Func.isNull(aMnpBitPpbuOutRec.getCausaleRifiuto())) {
            causaleRifiuto = Func.getStringFromArrayList(aMnpBitPpbuOutRec.getCausaleRifiuto().getCausaliCodList(), BIT_CAUSALE_NOT_PPBU_REC_OUT_SEPARATOR);            
        }
        // The record has fifteen fields in the same order as the XML setters above, each followed
        // by ';'. A record therefore always has fifteen separators, and positions never shift when
        // a value is missing.
        return Func.getEmpty(aMnpBitPpbuOutRec.getTipoSpedizione()) + ";" + Func.getEmpty(aMnpBitPpbuOutRec.getIdRichiestaDbc()) + 
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getMsisdn()) + ";" + Func.getEmpty(aMnpBitPpbuOutRec.getCodfiscalePiva()) +
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getCodiceProfiloTariffario()) + ";" + Func.getEmpty(aMnpBitPpbuOutRec.getDescProfiloTariffario()) +  
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getStatoRichiesta()) + ";" + Func.getEmpty(causaleRifiuto) +
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getDataOraEffettivaValidazione()) + ";" + Func.getEmpty(aMnpBitPpbuOutRec.getDataCutOver()) +
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getFlagRiaccredito()) + ";" + Func.getEmpty(aMnpBitPpbuOutRec.getCodiceDonating()) +
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getCredito()) + ";" + Func.getEmpty(aMnpBitPpbuOutRec.getDataNotificaCredito()) +
                ";" + Func.getEmpty(aMnpBitPpbuOutRec.getOraNotificaCredito()) + ";";
    }
}
