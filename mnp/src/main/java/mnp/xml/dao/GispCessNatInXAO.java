/*
 * Unmarshals GISP notifications into HZCessNaturale objects and prints any failure. Castor
 * validation errors become NotValidXMLException, marshalling errors become MalformedXmlException,
 * and other exceptions are rethrown unchanged.
 */
package mnp.xml.dao;

import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.HZCessNaturale;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class GispCessNatInXAO {

    private GispCessNatInXAO() {

    }

    /**
     * Trasforma la Stringa xml in oggetto notifica GISP
     * @param xml notifica da GISP
     * @return <code>HZCessNaturale</code>
     */
    public static HZCessNaturale getNotificaFromGISP(String xml) throws NotValidXMLException, MalformedXmlException, Exception {
        HZCessNaturale notificaFromGisp = null;
        try {

            // The false flag matches the BIT and CRMC readers. The caller gets null only if
            // XmlUtility itself returns null.
            notificaFromGisp = (HZCessNaturale) XmlUtility.getCastorXmlObjectFromXmlString(HZCessNaturale.class, xml, false);

        } catch (ValidationException ex) {
            ex.printStackTrace();
            throw new NotValidXMLException(ex.toString());
        } catch (MarshalException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return notificaFromGisp;
    }

}
