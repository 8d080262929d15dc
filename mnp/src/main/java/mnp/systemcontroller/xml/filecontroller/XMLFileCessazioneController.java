/*
 * Handles cessation files: it acquires incoming request lists, prepares and sends outgoing files,
 * generates new files and updates request records after generation. manageAcqFile marks the
 * inbound file as dequeued, then advances each request to acquired or stores it as a duplicate.
 * invioFile records the send on the file row first. On the first send off the alternative channel,
 * it then strips the recipient operator from each request's cessation ack and may move the request
 * to ceased, before it ships the XML. generaXML and aggiornaRichiesteDopoGenerazioneFile form a
 * pair: the files produced by the first are fed one by one to the second.
 */
package mnp.systemcontroller.xml.filecontroller;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;

import javax.ejb.TransactionRolledbackLocalException;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.database.dao.FileXMLDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.exception.StateTransitionNotPossibleException;
import mnp.exception.WaitException;
import mnp.log.ProcessLogger;
import mnp.manager.RequestManagerCess;
import mnp.manager.RequestManagerCessPorting;
import mnp.objects.FileName;
import mnp.objects.FileXMLToProcess;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.utility.Func;
import mnp.xml.parser.FileXML;
import mnp.xml.senders.NotificatoreCessPorting;
import mnp.xml.senders.XMLSender;

import weblogic.ejb.OptimisticConcurrencyException;

public class XMLFileCessazioneController extends XMLFileMessageController
{
    public XMLFileCessazioneController (XMLControllerConfigIF configIF, ProcessLogger log) throws Exception
    {
        super (configIF, log);
    }

    protected int checkFileXMLFormat (String filexml, String tipofile, String nomefile) throws Exception
    {
        // The check reads the inherited fileXML field, which holds the last file parsed by
        // checkFileXML. It does not use the filexml string argument. A failed check returns 5 and
        // success returns 0.
        if (!Func.checkInizialeIdAmministrativoRecipient (fileXML))
            return 5;
        return 0;
    }

    public void manageAcqFile (FileXML fileXML) throws Exception
    {
        FileXMLDAO fileXMLDao = null;

        try
        {
            RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq ();

            FileName fileName = fileXML.getFileName ();

            //Acquisizione del file
            fileXMLDao = new FileXMLDAO ();
            // This uses its own FileXMLDAO instance rather than the inherited fileXMLDAO field.
            // The file row is flagged with 0 before any request is processed.
            fileXMLDao.setDaScodareFileXmlIn (fileName.getNomeFile (), 0);

            // The first pass only builds ids and finds repeats. Because the second pass checks
            // this set, every occurrence of a repeated id is saved as a duplicate, including the
            // first one. For example, two entries with code 123 from the same sender both end up
            // in salvaRichiestaDuplicata.
            HashSet richiesteDuplInFile = new HashSet ();
            HashSet myRequests = new HashSet ();

            for (int i=0;i< elencoRichieste.length;i++)
            {
                // The id is the sender and the recipient request code joined by an underscore, so
                // sender ABC and code 123 give ABC_123. The same code from different senders never
                // collides.
                String id_richiesta = fileName.getMittente () + "_" + elencoRichieste[i].getCodice_richiesta_recipient ();
                elencoRichieste[i].setId_richiesta (id_richiesta);

                if (!myRequests.contains (id_richiesta))
                    myRequests.add (id_richiesta);
                else
                    richiesteDuplInFile.add (id_richiesta);
            }

            for (int i=0;i< elencoRichieste.length;i++)
            {
                try
                {
                    if (!richiesteDuplInFile.contains (elencoRichieste[i].getId_richiesta ()))
                    {
                        RequestManagerCess.avanzaStatoInAcquisita (elencoRichieste[i], fileName, log);
                        log.write ("0063", elencoRichieste[i].getId_richiesta ()+" - "+1);
                    }
                    else
                        RequestManagerCess.salvaRichiestaDuplicata (elencoRichieste[i], fileName);
                }
                catch (StateTransitionNotPossibleException ex)
                {
                    RequestManagerCess.salvaRichiestaDuplicata (elencoRichieste[i], fileName);
                    log.write ("0053", elencoRichieste[i].getId_richiesta ()+" - "+1);
                }
            }
        }
        catch (Exception ex)
        {
            // The stack trace is printed and the exception rethrown unchanged, so the caller
            // decides how the failure is handled.
            ex.printStackTrace ();
            throw ex;
        }
    }

    protected void invioFile (FileXML fileXML) throws Exception
    {
        String nomeFile = null;
        int tipoFile = -1;
        String tipoProcesso = null;
        int num_invii = -1;
        String ackCessazione = null;

        try
        {
            nomeFile = fileXML.getFileName ().getNomeFile ();
            tipoFile = fileXML.getTipo_file ();

            // tipoProcesso is read only so it can be logged on the next line.
            tipoProcesso=fileXMLDAO.getTipoProcesso (nomeFile);

            log.write ("9999", "Eseguo update NomeFile:"+nomeFile+";TipoFile: "+tipoFile+";TipoProcesso: "+tipoProcesso);

            //Set di da_inviare a 2 per identificare che il file che si sta ora processando
            fileXMLDAO.setDaInviare (nomeFile, 2);
            // The returned count drives the check below. Only a result of 1 updates the requests,
            // so resending the same file leaves them untouched.
            num_invii = fileXMLDAO.incrementaInvii (nomeFile);
            fileXMLDAO.setDataInvioFile (nomeFile);

            //Aggiornamento dei dati della RichiestaCessPorting all'interno del file...
            String destinatario = fileXML.getFileName ().getDestinatario ();
            // Files addressed to NPTS skip all request updates and go straight to sending. The
            // match ignores case.
            if (!destinatario.equalsIgnoreCase ("NPTS"))
            {
                RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileXML.getOggettoRichiestaSeq ();
                RichiestaCessPorting richiestaCessPort = null;

                RichiestaCessPortingDAO richCessPortDAO = new RichiestaCessPortingDAO ();

                //Le richieste si aggiornano solo al primo invio e fuori dal canale alternativo
                if ((num_invii == 1) && !fileXML.getIsCanaleAlternativo ())
                {
                    for (int i=0;i < elencoRichieste.length;i++)
                    {
                        // Unlike manageAcqFile, the id here is the bare recipient request code,
                        // with no sender prefix.
                        String id_richiesta = elencoRichieste[i].getCodice_richiesta_recipient ();
                        elencoRichieste[i].setId_richiesta (id_richiesta);

                        richiestaCessPort = richCessPortDAO.getRichiestaByID (id_richiesta);

                        try
                        {
                            ackCessazione = richCessPortDAO.loadAckCessazione (id_richiesta);
                            //Strip dell'oloCode dall'ack di cessazione
                            ackCessazione = Func.stripCodiceOLO (ackCessazione, Integer.toString (oloDAO.getCodOLO (destinatario)));
                            // The destination operator's numeric code, looked up through the
                            // inherited oloDAO, is removed from the stored ack list before it is
                            // written back.
                            richCessPortDAO.updateAckCessazione (id_richiesta, ackCessazione, false);
                        }
                        catch (TransactionRolledbackLocalException ex)
                        {
                            // An optimistic-lock conflict on the request becomes a WaitException.
                            // This aborts the send before XMLSender runs, so the file can be tried
                            // again later. Any other rollback cause is rethrown as is.
                            if (ex.getCausedByException () instanceof OptimisticConcurrencyException)
                                throw new WaitException ("Impossibile spedire il file " + nomeFile + " per update concorrente della richiesta:" + id_richiesta);
                            else
                                throw ex;
                        }

                        //Quando l'ack di cessazione non ha altri OLO da notificare la richiesta passa in cessata
                        try
                        {
                            // The request moves to ceased only when stripping this operator left
                            // the ack list empty. As the comment above notes, that means no other
                            // operator remains to be notified.
                            if (ackCessazione.equals (""))
                            {
                                RequestManagerCessPorting.avanzaStatoInCessata (fileXML, richiestaCessPort);
                                log.write ("0064", elencoRichieste[i].getId_richiesta ()+" - "+2);
                            }
                        }
                        catch (StateTransitionNotPossibleException ex)
                        {
                            // A failed transition to ceased is only logged. The loop continues and
                            // the file is still sent.
                            log.write ("0054", elencoRichieste[i].getId_richiesta ()+" - "+2);
                        }
                    }
                }
            }

            log.write ("9999", "Eseguo spedizione effettiva NomeFile:" + nomeFile);
            // The actual transmission happens only after every request update has succeeded. Any
            // exception thrown above means the file is not sent.
            XMLSender.sendXML (fileXML.getXML (), String.valueOf(fileXML.getTipo_file ()), nomeFile, fileXML.getFileName ().getDestinatario ());
        }
        catch (WaitException ex)
        {
            throw ex;
        }
        catch (InterruptedIOException tex)
        {
            log.write ("0076", nomeFile+", reason: "+tex.toString ());
            throw tex;
        }
        catch (IOException ioex)
        {
            log.write ("0072", fileXML.getFileName ().getNomeFile () + " - " + fileXML.getFileName ().getMittente ());
            throw ioex;
        }
        catch (Exception ex)
        {
            log.write ("0075", fileXML.getFileName ().getNomeFile ());
            ex.printStackTrace ();
            throw ex;
        }
    }

    public FileXMLToProcess[] generaXML () throws Exception
    {
        FileXMLToProcess[] ret = null;
        NotificatoreCessPorting genCessPorting = new NotificatoreCessPorting (configIF);
        FileXML[] fXML = genCessPorting.generazioneXMLFiles ();

        // A null result from the generator is passed on as null, not as an empty array, so callers
        // must check for null.
        if (fXML == null)
            return null;
        else
        {
            ret = new FileXMLToProcess[fXML.length];
            for (int i=0;i< fXML.length;i++)
            {
                ret[i] = new FileXMLToProcess ();
                ret[i].setFileXML (fXML[i]);
                // Every generated file is tagged with process type K.
                ret[i].setTipoProcesso ("K");
            }
            return ret;
        }
    }

    public void aggiornaRichiesteDopoGenerazioneFile (FileXMLToProcess fileToSend) throws Exception
    {
        RichiestaXMLAOM[] elencoRichieste = (RichiestaXMLAOM[])fileToSend.getFileXML ().getOggettoRichiestaSeq ();

        RichiestaCessPortingDAO richiestaCessPortDAO = new RichiestaCessPortingDAO ();

        OloDAO oloDAO = new OloDAO ();

        String destinatario = fileToSend.getFileXML ().getFileName ().getDestinatario ();

        for (int j = 0;j< elencoRichieste.length;j++)
        {
            String id_richiesta = elencoRichieste[j].getCodice_richiesta_recipient ();
            elencoRichieste[j].setId_richiesta (id_richiesta);

            // This match is case-sensitive. NPTS files reset the NPTS notification flag to 0;
            // files for other destinations instead remove the destination operator's code from the
            // pending AOM notification list.
            if (destinatario.equals ("NPTS"))
                richiestaCessPortDAO.updateNotificaNpts (id_richiesta, 0);
            else
            {
                String da_notificare_AOM = richiestaCessPortDAO.loadDaNotificareAOM (id_richiesta);
                da_notificare_AOM = Func.stripCodiceOLO (da_notificare_AOM, Integer.toString (oloDAO.getCodOLO (destinatario)));
                richiestaCessPortDAO.updateNotificaAOM (id_richiesta, da_notificare_AOM);
            }
        }
    }
}
