/*
 * Receives an XML file as POST form parameters: filename, filexml and tipofile. It checks that all
 * three are present and non-empty, then hands them to XMLController.acquisisciFileXML inside a
 * user transaction. An XMLCriticalException still commits the transaction and answers HTTP 406.
 * Any other exception rolls back and answers 500. The ProcessLogger is created in init and is used
 * by doPost and destroy.
 */
package mnp.servlets;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.exception.xml.XMLCriticalException;
import mnp.exception.xml.XMLMissingParameterException;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.xml.XMLController;
import mnp.utility.Resources;

/* File contenente la servlet receive */

public class receive extends BasicServlet implements Loggable {
    protected ProcessLogger log;
    /**
     * Process code that tags this servlet's logger.
     */
    String codiceProcesso = "DA";
    /**
     * Logged with code 0001 once the logger exists.
     */
    String versione = "1.5.1.1";


    /*
    Il metodo init() inizializza il ProcessLogger del servlet.
    */

    public void init(ServletConfig cfg) throws ServletException {
        // The base class init runs first, so the servlet configuration is stored before the logger
        // is built.
        super.init(cfg);

        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice( codiceProcesso);
            logProcess.setProcess( this );
           	log = new ProcessLogger( logProcess );
            log.write("0001", " versione "+versione);
        }catch (Exception ex1) {
            // log is null if the ProcessLogger constructor threw, and set if only the 0001 write
            // failed; the failure codes are written only in the second case.
            if (log != null) {
                log.write("5500", "");
                log.write("0003", "");
            }
            System.out.println("Errore nella creazione del ProcessLogger");
            throw new ServletException( ex1.toString() );
        }
        System.out.println("Inizializzazione servlet receive completata");
        // Reached only when the try block completed, so log is non-null here.
        log.write("5502", "");
    }

    /*
    Il metodo doPost() e' chiamato al ricevimento di una richiesta POST.
    */

    //Riceviamo la richiesta
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        String filename;
        String filexml = null;
        String tipofile = null;

        request.getContentLength();
        filename = request.getParameter("filename");
        filexml = request.getParameter("filexml");

        tipofile = request.getParameter("tipofile");

        UserTransaction tx = null;

        log.write("5503", filename+" "+tipofile);
        System.out.println("\n********\nRICEVO=\n"+filename+"\t"+tipofile+"\n*********");

        /* Verifica dei parametri ricevuti */
        try {
            // Any one of the three being missing or empty rejects the request. No transaction has
            // begun yet, so tx is still null when the catch blocks call endUserTransaction.
            if ( (filename == null) || (filename.equals("")) || (filexml == null) || (filexml.equals("")) || (tipofile == null) || (tipofile.equals("")) ) {
                log.write("5504", "");
                throw new XMLMissingParameterException();
            }

            // The transaction starts only after validation passes, so the XML acquisition below
            // runs inside it.
            tx = UserTransactionUtility.beginUserTransaction();

            
        	// Uso xmlController
        	XMLController.getInstance().acquisisciFileXML(filexml, tipofile, filename);
        	
        	
            // Passing true ends the transaction with a commit; the catch blocks pass true or false
            // depending on the error.
            UserTransactionUtility.endUserTransaction(tx, true);
        }
        catch (XMLCriticalException ex) {
            /* Errori non gravi: la transazione viene conclusa con successo */
            try {
                // Work done before the exception is kept. A failure to commit is only printed, and
                // the 406 reply is still sent.
                UserTransactionUtility.endUserTransaction(tx, true);
            } catch (Exception ex1) {
                System.out.println("Impossibile concludere la transazione con successo; verificare file TLog");
            }
            response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE, ex.toString());
            log.write("0034", filename);
        }
        catch (Exception ex) {
            /* Errori gravi: la transazione viene annullata */
        	ex.printStackTrace();
            try {
                // Passing false rolls back everything done since beginUserTransaction.
                UserTransactionUtility.endUserTransaction(tx, false);
            } catch (Exception ex1) {
                System.out.println("Impossibile concludere la transazione con successo; verificare file TLog");
            }
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, ex.toString());
            log.write("0083", filename);
        }
    }

    public void destroy() {
        super.destroy();
        // Logs code 0002 after the base class shutdown; this relies on init having created log.
        log.write("0002", "");
        System.out.println("Chiamata a destroy su Servlet Receive");
    }

    public LogInfo getLogInfo() throws Exception {
            LogInfo logInfo = new LogInfo();
            // The process name is the fully qualified class name, mnp.servlets.receive.
            logInfo.setProcess( this.getClass().getName() );
            logInfo.setLogPath( Resources.getLogPath() );
            logInfo.setTypeInfo( Resources.getTypeInfo() );
            logInfo.setTypeDebug( Resources.getTypeDebug() );
            logInfo.setTypeError( Resources.getTypeError() );
            return logInfo;
        }

}
