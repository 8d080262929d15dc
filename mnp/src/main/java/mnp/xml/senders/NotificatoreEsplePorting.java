/*
 * Gathers generated XML files for every operator returned by getOloByTerzeParti, each with TIMG as
 * mittente, and adds no NPTS pair. The constructor hands 26 and 6 to the
 * AbstractNotificatorePorting base class.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.xml.parser.FileXML;

public class NotificatoreEsplePorting extends AbstractNotificatorePorting {

    private String versione = "1.5.1.1";

    public NotificatoreEsplePorting(XMLControllerConfigIF xmlConfigIF) throws Exception {
        super(xmlConfigIF, 26, 6);
    }

    /**
     * Returns the files of all pairs in order, or null when none; any exception is printed and
     * rethrown, dropping the files gathered so far.
     */
    public FileXML[] generazioneXMLFiles() throws Exception {
        try {
            Vector v = new Vector();
            Olo olo[] = oloDAO.getOloByTerzeParti();
            for (int i = 0; i < olo.length; i++) {
                notifica("TIMG", olo[i].getDesc_olo());
                // Copied before the next notifica call replaces xmlFiles.
                if (xmlFiles.size() > 0)
                    for (int j = 0; j < xmlFiles.size(); j++)
                        v.add(xmlFiles.elementAt(j));
            }
            if ((v == null) || (v.size() == 0)) return null;

            fileXMLgenerati = new FileXML[v.size()];
            fileXMLgenerati = (FileXML[]) v.toArray(fileXMLgenerati);
            return fileXMLgenerati;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
}
