/*
 * Builds files only for the single TIMG to NPTS pair, and only when Resources.getNOTIFICA_NPTS()
 * is true. The constructor hands 21 and 6 to the recipient base class.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class NotificatoreEspleRec extends AbstractNotificatoreRecipient {
    private String versione = "1.5.1.1";

    public NotificatoreEspleRec(XMLControllerConfigIF xmlConfigIF) throws Exception {
        super(xmlConfigIF, 21, 6);
    }

    /**
     * Returns null at once when NPTS notification is off, and null again when the pair yields no
     * files; exceptions are printed and rethrown.
     */
    public FileXML[] generazioneXMLFiles() throws Exception {
        try {
            if (!Resources.getNOTIFICA_NPTS()) return null;
            Vector v = new Vector();
            notifica("TIMG", "NPTS");
            // notifica leaves xmlFiles empty when there was nothing to send, so v stays empty and
            // the method returns null.
            if (xmlFiles.size() > 0)
                for (int j = 0; j < xmlFiles.size(); j++)
                    v.add(xmlFiles.elementAt(j));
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
