/*
 * Reads and writes the XML notifications exchanged with CRMC. Incoming text is unmarshalled into
 * NotificaFromCRMC, with Castor validation and marshalling errors mapped to NotValidXMLException
 * and MalformedXmlException. Outgoing NotificaFromDBC objects are marshalled to a string
 * unchanged.
 */
package mnp.xml.dao;

import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.crmc.NotificaFromCRMC;
import mnp.xml.dao.crmc.NotificaFromDBC;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class CrmcXAO {

    private CrmcXAO() {

    }

    /**
     * Trasforma la Stringa xml in oggetto notifica HZ-CRMC
     * 
     * @param <code>String</code> xml
     * @return <code>NotificaFromCRMC</code> oggetto notifica HZ-CRMC
     */
    public static NotificaFromCRMC getNotificaFromCRMC(String xml)
            throws NotValidXMLException, MalformedXmlException, Exception {
        NotificaFromCRMC notificaFromCRMC = null;
        try {
            // The third argument is false, as in the BIT and GISP readers.
            notificaFromCRMC = (NotificaFromCRMC) XmlUtility
                    .getCastorXmlObjectFromXmlString(NotificaFromCRMC.class, xml, false);

        } catch (ValidationException ex) {
            // Each failure is printed before being wrapped, because the new exception keeps only
            // the original's toString text. Anything that is neither exception type is rethrown as
            // it is.
            ex.printStackTrace();
            throw new NotValidXMLException(ex.toString());
        } catch (MarshalException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return notificaFromCRMC;
    }

    /**
     * Trasforma l'oggetto Xml in Stringa xml
     * 
     * @param <code>NotificaFromDBC</code> notifica
     * @return <code>String</code> oggetto xml notifica HZ-CRMC
     */
    public static String getXmlFromHZCrmcOut(NotificaFromDBC notifica) throws Exception {
        String xml = null;
        // The notification is marshalled as the caller built it, with the true flag the other XAO
        // writers use.
        xml = XmlUtility.getXmlStringFromCastorXmlObject(notifica, true);
        return xml;
    }

}
