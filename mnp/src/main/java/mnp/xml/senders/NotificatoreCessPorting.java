/*
 * Gathers generated XML files for every operator returned by getOloByTerzeParti, each with TIMG as
 * mittente, then for NPTS when Resources.getNOTIFICA_NPTS() is true. The constructor hands 27 and
 * 7 to the AbstractNotificatoreCessazione base class.
 */
package mnp.xml.senders;

import java.util.Vector;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.objects.dao.Olo;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;

public class NotificatoreCessPorting extends AbstractNotificatoreCessazione {

    private String versione = "1.5.1.1";


    public NotificatoreCessPorting(XMLControllerConfigIF xmlConfigIF) throws Exception {
        super(xmlConfigIF, 27, 7);
    }

    /**
     * Returns the operator files followed by any NPTS files, or null when none were produced; any
     * exception is printed and rethrown, discarding the files gathered so far.
     */
    public FileXML[] generazioneXMLFiles() throws Exception {
        try {
            Vector v = new Vector();
            Olo olo[] = oloDAO.getOloByTerzeParti();
            for (int i = 0; i < olo.length; i++) {
                notifica("TIMG", olo[i].getDesc_olo());

                // Copy now, because the next notifica call starts a new xmlFiles.
                if (xmlFiles.size() > 0)
                    for (int j = 0; j < xmlFiles.size(); j++)
                        v.add(xmlFiles.elementAt(j));
            }
            if (Resources.getNOTIFICA_NPTS()) {
                notifica("TIMG", "NPTS");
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
