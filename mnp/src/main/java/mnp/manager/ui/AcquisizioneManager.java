/*
 * Reads an uploaded XML file from a server path, replaces its opening with a configured header,
 * then parses and validates it. If it is valid, the parsed FileXML goes to one handler picked by
 * the file's numeric type. The handler's result string becomes the bean's outcome, and the parsed
 * file is attached only when that result is "OK". The constructor stores the user ID and creates
 * the logger, and every later method uses both. Validation failures return the bean with an error
 * outcome, while other exceptions are logged and rethrown.
 */
package mnp.manager.ui;

import java.io.FileInputStream;
import java.io.InputStreamReader;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.AcquisisciBean;
import mnp.objects.ui.LoginBean;
import mnp.utility.Resources;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;

public class AcquisizioneManager implements ErrorCodesCA, Loggable {
    /**
     * Built in the constructor with this object as its Loggable, so its process name and paths
     * come from getLogInfo.
     */
    protected ProcessLogger log;
    /**
     * Comes from the login bean, is passed to every handler, and names the log process as "GUI_"
     * plus this value.
     */
    private String userID;

    public AcquisizioneManager(LoginBean loginBean) throws Exception {
        try {
            // userID is assigned before the ProcessLogger is created, so getLogInfo already sees
            // it if the logger asks for it during construction.
            userID = loginBean.getUserID();
            log = new ProcessLogger(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("Errore nella creazione del ProcessLogger" +
                " in Acquisizione Manager");
            throw ex;
        }
    }

    public AcquisisciBean acquisisciFile(AcquisisciBean acqisisciBean) throws
        Exception {
        String sEsitoOperaz = "";
        // A null name becomes "". Otherwise the last four characters are cut, e.g. "porting.xml"
        // gives "porting". This runs before the try below, so a name shorter than four characters
        // throws unlogged.
        String sNomeFile = (acqisisciBean.getNomeFile() == null) ? "" :
            eliminaEstensione(acqisisciBean.getNomeFile());
        System.out.println("sNomeFile :" + sNomeFile);
        String sServerFilePath = acqisisciBean.getServerFilePath();
        // fileToString handles its own read errors, so an unreadable file arrives here as an empty
        // or partial string and fails validation later.
        String sStringaFile = fileToString(sServerFilePath);
        try {
            XMLParser parser = new XMLParser();
            FileXML fileXml = new FileXML();
            String sParsedStringFile = changeHeader(sStringaFile);
            String sValidityMsg = "";
            // This inner try turns any parser exception into a validation-error outcome that is
            // returned, not rethrown.
            try {
                fileXml = parser.getFileXML(sParsedStringFile, sNomeFile);
                sValidityMsg = (fileXml.getValidityMsg() == null) ? "" : fileXml.getValidityMsg();
            } catch (Exception e) {
                acqisisciBean.setEsitoOperazione("Errore durante la validazione del file");
                log.error(e, "Errore durante la validazione del file");
                return acqisisciBean;
            }
            // Only the exact text "OK" passes. A null validity message was mapped to "" above, so
            // it is rejected and logged here.
            if (!sValidityMsg.equals("OK")) {
                acqisisciBean.setEsitoOperazione("Errore durante la validazione del file");
                log.error(sValidityMsg);
                return acqisisciBean;
            }
            int iTipoFile = fileXml.getTipo_file();

            // Each listed type code builds its handler with the user ID and passes it the parsed
            // file and the shortened name. Any code not listed, such as 4 or 8, only prints a
            // message, so the outcome stays "" and no FileXML is attached.
            switch (iTipoFile) {
            case 1:
                Gestore_Attivazione attivazione = new Gestore_Attivazione(
                        userID);
                sEsitoOperaz = attivazione.getAttivazione(fileXml, sNomeFile);
                // This check only decides the success log line. The bean is set from the result
                // further down either way.
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 2:
                Gestore_Validazione validazione = new Gestore_Validazione(
                        userID);
                sEsitoOperaz = validazione.getValidazione(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 3:
                Gestore_Porting porting = new Gestore_Porting(userID);
                sEsitoOperaz = porting.getPorting(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 5:
                Gestore_PresaInCarico presaInCarico = new Gestore_PresaInCarico(
                        userID);
                sEsitoOperaz = presaInCarico.getPresaInCarico(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 6:
                Gestore_Espletamento espletamento = new Gestore_Espletamento(
                        userID);
                sEsitoOperaz = espletamento.getEspletamento(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 7:
                Gestore_Cessazione cessazione = new Gestore_Cessazione(userID);
                sEsitoOperaz = cessazione.getCessazione(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 9:
                Gestore_AttivazioneHoc attivazioneHoc = new Gestore_AttivazioneHoc(
                        userID);
                sEsitoOperaz = attivazioneHoc.getAttivazione(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 10:
                Gestore_TrasfCredito trasfCredito = new Gestore_TrasfCredito(
                        userID);
                sEsitoOperaz = trasfCredito.getTrasfCredito(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 11:
                Gestore_SbloccoCredito sbloccoCredito = new Gestore_SbloccoCredito(
                        userID);
                sEsitoOperaz = sbloccoCredito.getSbloccoCredito(fileXml, sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            case 12:
                Gestore_SbloccoImporto sbloccoImporto = new Gestore_SbloccoImporto(
                        userID);
                sEsitoOperaz = sbloccoImporto.getSbloccoImporto(fileXml,
                        sNomeFile);
                if (sEsitoOperaz.equalsIgnoreCase("OK")) {
                    log.info("Il File " + sNomeFile +
                        " è stato correttamente acquisito ");
                }
                break;
            default:
                System.out.println("ERRORE in AcquisizioneManager");
            }
            // The handler's result is stored as given, including "" from the default branch.
            acqisisciBean.setEsitoOperazione(sEsitoOperaz);
            // Unlike the log checks above, this comparison is case-sensitive, so the parsed file
            // is attached only for exactly "OK".
            if(sEsitoOperaz.equals("OK")) {
                acqisisciBean.setFileXml(fileXml);
            }
            return acqisisciBean;

        } catch (Exception e) {
            // The log message uses the original file name, extension included, and the exception
            // still goes to the caller.
            log.error(e, e.toString() + "nomefile:" + " - " +
                acqisisciBean.getNomeFile());
            throw e;
        }
    }

    /**
     * Any I/O error is logged and swallowed, so a missing file yields "" (or the part read so far) and
     * validation then rejects it.
     */
    private String fileToString(String sServerFilePath) {
        // Starts empty, so a failure before the first read returns "".
        String sFile = "";
        try (InputStreamReader ins = new InputStreamReader(new FileInputStream(sServerFilePath), "UTF-8")) {
            int c;
            // Reading stops at end of stream or at the first zero character; the bytes are read as
            // UTF-8, the encoding the header of changeHeader declares.
            while ((c = ins.read()) > 0) {
                sFile += ((char) c);
            }
        } catch (Exception e) {
            log.error(e, "Errore nella lettura del file " + sServerFilePath);
        }
        return sFile;
    }

    // Replaces everything up to the end of the <LISTA_MNP_RECORD ...> tag with the configured header
    private String changeHeader(String filexml) {
        // indexOf finds the tag, then the first ">" after it, and the text is kept from just past
        // that ">". For "<?xml?><LISTA_MNP_RECORD a='1'><R/>" this leaves "<R/>". If the tag is
        // missing, the search starts at -1 and cuts up to the first ">". If there is no ">" at
        // all, the start is 0 and the whole text is kept.
        filexml = filexml.substring(filexml.indexOf(">",
            filexml.indexOf("<LISTA_MNP_RECORD")) + 1, filexml.length());
        // The configured header replaces the cut text, so the parser always sees that header
        // whatever the file had.
        String header = Resources.getXMLRequestHeader();
        filexml = header + filexml;
        return filexml;
    }

    private String eliminaEstensione(String sNomeFile) {
        int iLen = sNomeFile.length();
        // Assumes a three-letter extension with its dot, e.g. "a.xml" gives "a". With fewer than
        // four characters, substring throws StringIndexOutOfBoundsException.
        String sNewString = sNomeFile.substring(0, iLen - 4);
        return sNewString;
    }

    @Override
    public LogInfo getLogInfo() throws Exception {
        // Every value except the process name comes from Resources, so all managers built here log
        // to the same path with the same type settings.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess("GUI_" + userID);
        logInfo.setLogPath(Resources.getLogPath());

        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }


}
