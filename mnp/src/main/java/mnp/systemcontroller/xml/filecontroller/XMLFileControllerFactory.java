/*
 * Maps an XML file type code to a new controller built with the configuration the XMLController
 * singleton holds at that moment. The one-argument form attaches its own ProcessLogger under log
 * code XA, and the two-argument form uses the caller's logger. A code with no case raises
 * UnsupportedOperationException.
 */
package mnp.systemcontroller.xml.filecontroller;

import mnp.crontab.config.am.XMLControllerConfigIF;
import mnp.log.ProcessLogger;
import mnp.objects.LogProcess;
import mnp.systemcontroller.xml.XMLController;

/**
 * Builds the controller of an XML file type (XMLFileControllerIF.*_CTR) with the configuration of
 * the XMLController.
 */
public class XMLFileControllerFactory
{
    /** Codice di log dell'XMLController, usato quando il chiamante non passa un logger */
    private static final String codiceLog = "XA";

    /**
     * The class has only static methods, so it is never instantiated.
     */
    private XMLFileControllerFactory()
    {
    }

    /**
     * Controller of the file type with its own process logger.
     */
    public static XMLFileControllerIF getXMLFileController (int tipoFile) throws Exception
    {
        // The controller is built with a null logger because the LogProcess below needs the
        // controller itself as its process. Its constructor therefore runs while log is still
        // null, and the logger is attached only afterwards.
        XMLFileController controller = createController (tipoFile, null);
        LogProcess logProcess = new LogProcess ();
        logProcess.setCodice (codiceLog);
        logProcess.setProcess (controller);
        // Each call gets its own LogProcess with code XA, assigned straight into the controller's
        // log field.
        controller.log = new ProcessLogger (logProcess);
        return controller;
    }

    /**
     * Controller of the file type writing to the caller's logger.
     */
    public static XMLFileControllerIF getXMLFileController (int tipoFile, ProcessLogger log) throws Exception
    {
        // The caller's logger, null included, goes straight to the constructor, and no XA logger
        // is built in this form.
        return createController (tipoFile, log);
    }

    private static XMLFileController createController (int tipoFile, ProcessLogger log) throws Exception
    {
        // The configuration is fetched on every call, so each controller gets what XMLController
        // holds at the moment it is created.
        XMLControllerConfigIF configIF = XMLController.getInstance ().getConfigIF ();
        switch (tipoFile)
        {
            case XMLFileControllerIF.ATTIVAZIONE_CTR:
                return new XMLFileAttivazioneController (configIF, log);
            case XMLFileControllerIF.VALIDAZIONE_CTR:
                return new XMLFileValidazioneController (configIF, log);
            case XMLFileControllerIF.PORTING_CTR:
                return new XMLFilePortingController (configIF, log);
            case XMLFileControllerIF.ANNULLAMENTO_CTR:
                return new XMLFileAnnullamentoController (configIF, log);
            case XMLFileControllerIF.PRESAINCARICO_CTR:
                return new XMLFilePresaInCaricoController (configIF, log);
            case XMLFileControllerIF.ESPLETAMENTO_CTR:
                return new XMLFileEspletamentoController (configIF, log);
            case XMLFileControllerIF.CESSAZIONE_CTR:
                return new XMLFileCessazioneController (configIF, log);
            case XMLFileControllerIF.ACK_CTR:
                return new XMLFileAckController (configIF, log);
            case XMLFileControllerIF.PROGETTOADHOC_CTR:
                return new XMLFileProgettoAdHocController (configIF, log);
            case XMLFileControllerIF.TRASFERIMENTOCREDITO_CTR:
                return new XMLFileTrasferimentoCreditoController (configIF, log);
            case XMLFileControllerIF.SBLOCCOCREDITOANOMALO_CTR:
                return new XMLFileSbloccoCreditoAnomaloController (configIF, log);
            case XMLFileControllerIF.SBLOCCOIMPORTO_CTR:
                return new XMLFileSbloccoImportoController (configIF, log);
            default:
                // A type code with no case, such as a constant added to XMLFileControllerIF
                // without a branch here, fails at this point instead of returning null.
                throw new UnsupportedOperationException ("Tipo file XML non gestito: " + tipoFile);
        }
    }
}
