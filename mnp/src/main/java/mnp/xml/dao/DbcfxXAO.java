/*
 * Unmarshals the XML notifications received from DBCFX into NotificaHZFromDBCFX objects. Castor
 * validation and marshalling failures become NotValidXMLException and MalformedXmlException, and
 * other exceptions are rethrown unchanged.
 */
package mnp.xml.dao;

import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.XmlUtility;
import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class DbcfxXAO {

    private DbcfxXAO() {

    }

    /**
     * Trasforma la Stringa xml in oggetto notifica HZ-DBCFX
     * @param <code>String</code> xml
     * @return <code>NotificaHZFromDBCFX</code> oggetto notifica HZ-DBCFX
     */
    public static NotificaHZFromDBCFX getNotificaFromDBCFX(String xml) throws NotValidXMLException, MalformedXmlException, Exception {
        NotificaHZFromDBCFX notificaHZFromDBCFX = null;
        try {

            // Unlike the BIT, CRMC and GISP readers, this call passes true as the third argument
            // to XmlUtility.
            notificaHZFromDBCFX = (NotificaHZFromDBCFX) XmlUtility.getCastorXmlObjectFromXmlString(NotificaHZFromDBCFX.class, xml, true);

        } catch (ValidationException ex) {
            // The stack trace is printed because only the toString text reaches the wrapping
            // exception.
            ex.printStackTrace();
            throw new NotValidXMLException(ex.toString());
        } catch (MarshalException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return notificaHZFromDBCFX;
    }

}
