package mnp.systemcontroller.secmnp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dao.MnpSecSmsOutDAO;
import mnp.database.hb.dto.MnpSecSmsOut;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.SystemController;
import mnp.systemcontroller.secmnp.formatcontroller.SecFormatController;
import mnp.utility.DateUtils;

import org.hibernate.criterion.Restrictions;

/**
 * Singleton that turns request state changes into rows of MNP_SEC_SMS_OUT for later sending. It
 * does not consume JMS messages.
 */
public class SecMnpController extends SystemController {

    /*
     * Costanti
     */
    private final String codiceLog = "PA";
    private final String versione = "4.0";

    /*
     * Attributi
     */
    private static volatile SecMnpController onlyInstance;
    private static SecFormatController secFormatController = new SecFormatController();

    /**
     * Costruisce un oggetto di tipo <code>SecMnpController</code>
     * @throws Exception
     */
    private SecMnpController() throws Exception {
        // Processo batch: inizializza il logger
        try {
            // If logger setup fails, the exception propagates and onlyInstance stays null, so the
            // next getInstance call tries again.
            logInit(codiceLog);
        } catch (Exception ex) {
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    /**
     * SecMnpController si occupa di gestire le notifiche di cambiamenti di stato
     * con il sistema Sec Mnp, salvando i messaggi da inviare in tabella MNP_SEC_SMS_OUT.
     * La realizzazione di SecMnpController è di tipo Singleton.
     */
    public static SecMnpController getInstance() throws Exception {
        // Lazy creation: the constructor, and so logInit, runs on the first call only, not when
        // the class is loaded.
        if (onlyInstance == null) { // check to avoid synchronized call
            synchronized (SecMnpController.class) { // more expensive not always necessary
                if (onlyInstance == null) // double checking
                onlyInstance = new SecMnpController();  //Creo l'unica istanza del Singleton
            }
        }
        // Restituisco l'istanza
        return onlyInstance;
    }

    @Override
    protected int getSystemControllerProvider() {
        return 16;
    }

    @Override
    public void handleMessage(NotificationMessage messaggio) throws Exception {
        // Questo controller non gestisce le code JMS
        throw new UnsupportedOperationException("Il controller non supporta elaborazioni mediante code JMS");
    }

    /**
     * Recupera tutti i record della tabella MNP_SEC_SMS_OUT del tipo indicato dal
     * relativo attributo e quindi da inviare
     * @param tipoTracciato
     * @return List<MnpSecSmsOut> record degli SMS da inviare
     */
    public List loadDataFromSecSmsOut(int tipoTracciato) {

        // Stays null when the query throws. Callers must tell a null result apart from an empty
        // list.
        List dtoList = null;
        MnpSecSmsOutDAO mnpSecSmsOutDAO = new MnpSecSmsOutDAO();

        try {

            ArrayList criterion = new ArrayList();

            // Individuo i record del tipo richiesto
            criterion.add(Restrictions.eq("tipoFile", new Long(tipoTracciato)));
            // Individuo i record che devono e possono essere notificati
            criterion.add(Restrictions.le("dataInvio", new Date()));
            // Individuo i record da inviare
            criterion.add(Restrictions.eq("daInviare", new Long(1)));

            dtoList = mnpSecSmsOutDAO.findByCriteria(criterion);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dtoList;
        
    }

    @Override
    public void notifySingleEvent(int event, RequestIF requestBO, Object obj) throws UnsupportedOperationException, Exception {


        // Only macro process types "R" and "V" fill msisdn, idRichiesta and the operator. Any
        // other type reaches getTipoFile with a null operator and null operation type.
        MnpSecSmsOutDAO dao = new MnpSecSmsOutDAO();
        MnpSecSmsOut secSms = new MnpSecSmsOut();

        // Rich. Recipient
        RichiestaRecipientBO recipientBO = null;
        // Rich. Donor Virtuale
        RichiestaDonorVirtualeBO donorVirtBO = null;

        String operatore = null;
        String tipoOperazione = null;
        int flagEsp = -1;

        //
        // Controllo il tipo di macroprocesso
        //
        if (requestBO.getMacroProcessType().equals("R")) {

            recipientBO = (RichiestaRecipientBO)requestBO;
            log.write("0090", " EVENTO: [" + event + "] ID_RICHIESTA: [" + recipientBO.getDTO().getId_richiesta() + "]");

            // Drops the first two characters of the msisdn. A value shorter than two characters
            // throws StringIndexOutOfBoundsException.
            secSms.setMsisdn(recipientBO.getDTO().getMsisdn().substring(2));
            
            secSms.setIdRichiesta(recipientBO.getDTO().getId_richiesta());
            operatore = recipientBO.getDTO().getCodiceOperatoreRecEff();
            tipoOperazione = recipientBO.getExtDTO().getTipo_operazione();


        } else if (requestBO.getMacroProcessType().equals("V")) {

            donorVirtBO = (RichiestaDonorVirtualeBO)requestBO;
            log.write("0090", " EVENTO: [" + event + "] ID_RICHIESTA: [" + donorVirtBO.getDTO().getIdRichiesta() + "]");

            secSms.setMsisdn(donorVirtBO.getDTO().getMsisdn().substring(2));

            secSms.setIdRichiesta(donorVirtBO.getDTO().getIdRichiesta());
            operatore = donorVirtBO.getDTO().getCodiceOperatoreRecipient();
            tipoOperazione = donorVirtBO.getDTO().getTipoOperazione();

        }


        // Popola il record prima del salvataggio
        secSms.setTipoFile(new Long(getTipoFile(event, operatore, tipoOperazione)));
        // Determino la data di invio del messaggio
        secSms.setDataInvio(getDataInvio(event));
        // Imposto il flag da inviare
        secSms.setDaInviare(new Long(1));
		// Salvataggio oggetto secSms nella tabella MNP_SEC_SMS_OUT
        dao.save(secSms);

        log.write("9999", "Messaggio da notificare inserito in tabella MNP_SEC_SMS_OUT: " + secSms.getUniqueId());
        log.write("0091", "EVENTO: [" + event + "] ID_RICHIESTA: [" + secSms.getIdRichiesta() + "] TIPO_FILE: [" + secSms.getTipoFile() + "]");

    }

    /**
     * Aggiorna l'elemento passato in input
     * @param secSmsOut
     */
    public void updateSecSmsOut(MnpSecSmsOut secSmsOut) {

        MnpSecSmsOutDAO mnpSecSmsOutDAO = new MnpSecSmsOutDAO();
        try {
            // Failures are printed and passed on to the caller as an unchecked exception.
            mnpSecSmsOutDAO.merge(secSmsOut);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     * Crea i record sec a partire da quelli sms
     * @param secSmsOut
     * @return <code>List</code> la lista dei record sec
     * @throws Exception
     */
    public List createRecordsFromSmsOut(List secSmsOut) throws Exception {
        return secFormatController.createRecordsFromSmsOut(secSmsOut);
    }

    /**
     * Definisco il tipo di tracciato in base ad evento, operatore e tipo operazione
     * @param event
     * @param operatore
     * @param tipoOperazione
     * @return Tipo di tracciato in base al tipo di operatore (TIMG o COOP) e
     * alla tipologia di operazione (MTV o altro)
     */
    private int getTipoFile(int event, String operatore, String tipoOperazione) throws Exception {

        // Each event owns three consecutive codes: (event - 1) * 3 plus 1 for TIMG, 2 for TIMG
        // with "MTV", and 3 for "COOP". Example: event 2, TIMG, "MTV" gives 3 + 2 = 5.
        int tipoFile = 0;

        switch (event) {

            case 1:
                if (AnagOperatori.isGestoreTIMG(operatore)) {
                    // A null operation type counts as non-MTV.
                    if(tipoOperazione != null && tipoOperazione.equals("MTV")) {
                        tipoFile = 2;
                    } else {
                        tipoFile = 1;
                    }
                } else if ("COOP".equals(operatore)) {
                    tipoFile = 3;
                } else {
                    throw new Exception("Operatore sconosciuto: " + operatore);
                }
                break;

            case 2:
                if (AnagOperatori.isGestoreTIMG(operatore)) {
                    if(tipoOperazione != null && tipoOperazione.equals("MTV")) {
                        tipoFile = 5;
                    } else {
                        tipoFile = 4;
                    }
                } else if ("COOP".equals(operatore)) {
                     tipoFile = 6;
                } else {
                    throw new Exception("Operatore sconosciuto: " + operatore);
                }
                break;

            case 3:
                if (AnagOperatori.isGestoreTIMG(operatore)) {
                    if(tipoOperazione != null && tipoOperazione.equals("MTV")) {
                        tipoFile = 8;
                    } else {
                        tipoFile = 7;
                    }
                } else if ("COOP".equals(operatore)) {
                    tipoFile = 9;
                } else {
                    throw new Exception("Operatore sconosciuto: " + operatore);
                }
                break;

            default:
                throw new Exception("Evento SMS sconosciuto: " + event);
        }

        return tipoFile;

    }

    /**
     * Definisco la data di invio del messaggio in base all'evento
     * @param event
     * @return quando va spedito il messaggio
     */
    private Date getDataInvio(int event) throws Exception {

        Date dataInvio = null;

        switch (event) {

            case 1:

                // Events 1 and 2 are held back one working day, as computed by DateUtils. Until
                // then loadDataFromSecSmsOut skips the row.
                dataInvio = DateUtils.aggiungiGiorniLavorativi(new Date(),1);

                break;

            case 2:
                
                dataInvio = DateUtils.aggiungiGiorniLavorativi(new Date(),1);

                break;

            case 3:
                
                // Event 3 is eligible at the very next load.
                dataInvio = new Date(); //appena possibile

                break;

            default:
				throw new IllegalArgumentException("Evento: " + event + " sconosciuto");
        }

        return dataInvio;


    }

}
