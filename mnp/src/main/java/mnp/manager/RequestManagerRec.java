package mnp.manager;

import java.sql.SQLException;
import java.util.Date;

import mnp.database.dao.FileXMLDAO;
import mnp.objects.ErrorCodesCA;
import mnp.systemcontroller.xml.filecontroller.XMLFileControllerFactory;
import mnp.xml.parser.FileXML;

/**
 * Same acquisition, discard and repeat handling as RequestManagerPorting, but incoming files are
 * saved with process type "R".
 */
public class RequestManagerRec implements ErrorCodesCA {

    /**
     * Gestisce le richieste ricevute
     *
     * @param fileXML
     * @return
     * @throws Exception
     */
    public static String acquisizioneRichiesteCA(FileXML fileXML) throws Exception {
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();


        try {
            String nomeFile = fileXML.getFileName().getNomeFile();
            
            try {
                // Vendor error code 1 discards the file with code 1, and the file is not handed
                // on to manageAcqFile.
                filexmldao.salvaFileXMLIn(fileXML, "R", 1);
            } catch (SQLException sqlEx) {
                int cod = sqlEx.getErrorCode();

                if (cod == 1) {
                    filexmldao.scartaFile(nomeFile, 1, 1, fileXML.getTipo_file());
                    return ret;
                } else {
                    sqlEx.printStackTrace();
                    return "Operazione nel Database non riuscita";
                }
            }
            XMLFileControllerFactory.getXMLFileController(fileXML.getTipo_file()).manageAcqFile(fileXML);

        } catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }
        return ret;
    }

    /**
     * Scarta i file ricevuti
     *
     * @param nomeFile
     * @param codice_scarto_xml
     * @param tipo_file
     * @return
     */
    public static String scartaRichiestaCA(String nomeFile, int codice_scarto_xml, int tipo_file) {
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();
        try {
            filexmldao.scartaFile(nomeFile, codice_scarto_xml, 1, tipo_file);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }

        return ret;
    }

    /**
     * Gestisce i file ricevuti ripetuti: oltre un'ora dalla data effettiva
     * li registra come ripetuti, altrimenti li scarta.
     *
     * @param nomeFile
     * @param data_eff
     * @param tipo_file
     * @return
     */
    public static String insertRipetizioniCA(String nomeFile, Date data_eff, int tipo_file) {
        String ret = "OK";
        FileXMLDAO filexmldao = new FileXMLDAO();

        Date now = new Date();

        try {
            // 60 * 60 * 1000 = 3,600,000 ms. Exactly one hour, or a future data_eff, still leads
            // to a discard.
            if ((now.getTime() - data_eff.getTime()) > (60 * 60 * 1000)) {
                filexmldao.inserisciFileRipetuto(nomeFile);
            } else {
                filexmldao.scartaFile(nomeFile, 1, 1, tipo_file);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return "Operazione nel Database non riuscita";
        }

        return ret;
    }
}
