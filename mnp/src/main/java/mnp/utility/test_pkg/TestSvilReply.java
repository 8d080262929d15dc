/*
 * Drives test runs of the porting flows: execute picks a flow by its first argument, builds input
 * from mock files under /mnpapp/mockResponse, from generated requests or from database rows loaded
 * by id, and hands it to the matching controller, DAO, handler or message queue. The constructor
 * must finish first, because it creates the ProcessLogger that execute and the GISP handler write
 * to. That logger is built with code "T5" and this object as its process, so it can read its
 * settings from getLogInfo. Only the side effects of the called components show the result;
 * execute returns nothing.
 */
package mnp.utility.test_pkg;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import mnp.database.dao.bitdonor.DbcInfobusDonorDAO;
import mnp.database.dao.bitdonor.DbcLoaderInfobusDAO;
import mnp.database.dao.bitrecipient.TafInfobusDAO;
import mnp.database.hb.dao.MnpBitNotificaDonorOutDAO;
import mnp.database.hb.dao.MnpBitPpbuOutRecDAO;
import mnp.database.hb.dao.MnpBitTcDonorOutDAO;
import mnp.database.hb.dao.MnpGispCessOutDonAbbDAO;
import mnp.database.hb.dao.MnpMvnoDettNotSlaDonOutDAO;
import mnp.database.hb.dao.MnpMvnoDettNotSlaRecOutDAO;
import mnp.database.hb.dao.MnpMvnoNotSlaDonOutDAO;
import mnp.database.hb.dao.MnpMvnoNotSlaRecOutDAO;
import mnp.database.hb.dao.MnpMvnoNotificaDonOutDAO;
import mnp.database.hb.dao.MnpMvnoNotificaRecOutDAO;
import mnp.database.hb.dto.MnpBitNotificaDonorOut;
import mnp.database.hb.dto.MnpBitPpbuOutRec;
import mnp.database.hb.dto.MnpBitTcDonorOut;
import mnp.database.hb.dto.MnpGispCessOutDonAbb;
import mnp.database.hb.dto.MnpMvnoNotSlaDonOut;
import mnp.database.hb.dto.MnpMvnoNotSlaRecOut;
import mnp.database.hb.dto.MnpMvnoNotificaDonOut;
import mnp.database.hb.dto.MnpMvnoNotificaRecOut;
import mnp.jms.MessageHandler;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.objects.infobus.IBFlowInWrapper;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.gisp.handler.GispRequestCessOutDonAbbEventHandler;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.utility.FTPSessionParams;
import mnp.utility.Func;
import mnp.utility.Resources;
import mnp.xml.dao.mvno.MvnoDonorSlaXAO;
import mnp.xml.dao.mvno.MvnoNotifyDonorOutXAO;
import mnp.xml.dao.mvno.MvnoNotifyRecipientOutXAO;
import mnp.xml.dao.mvno.MvnoRecipientSlaXAO;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import tim.infobus.data.IBData;
import tim.infobus.data.TID;

/**
 * Runs as a process under the crontab executor, which calls execute with the command-line
 * arguments. Loggable lets the ProcessLogger pull this object's log configuration.
 */
public class TestSvilReply implements Loggable, ProcessIF
{
    private String localDir;
    private FTPSessionParams params;
    protected ProcessLogger log;
    /**
     * Code given to the LogProcess in the constructor, which identifies this process to the
     * ProcessLogger.
     */
    protected String codiceProcesso = "T5";
    protected String versione = "1.0.0.0";
    boolean deleteFile = true;

    /**
     * Builds the shared logger. Any failure is rethrown, so no instance exists without one.
     */
    public TestSvilReply() throws Exception
    {
        try
        {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }
        catch (Exception ex)
        {
            if (log != null)
            {
                log.write("9999", "Errore nella creazione del ProcessLogger " + ex.toString());
            }
            // Rethrown unchanged, so the executor sees the real cause.
            throw ex;
        }
    }

    /**
     * The first argument names the flow and is matched ignoring case; ArrayUtils.remove returns a
     * new array without it, so every later args index counts from the flow's own parameters. For
     * example, "BIT" uses no further arguments, and "TRCS_IN X" reads args[0] == "X". An unknown
     * flow name matches no branch and returns without doing anything.
     */
    public void execute(String[] args) throws Exception
    {
        try
        {
            // An empty args array throws ArrayIndexOutOfBoundsException here, which the outer
            // catch logs and rethrows.
            String flow = args[0];
            args = (String[]) ArrayUtils.remove(args, 0);

            if ("DBSS".equalsIgnoreCase(flow))
            {
                DBSSController dbssController = DBSSController.getInstance();

                /*
                 * check on args number
                 */
                if (args.length != 9)
                {
                    throw new IllegalArgumentException("Errore nei parametri");
                }

                /*
                tipo_spedizione|num_richieste|pre_postpagato|iccid|flag_furto|msisdn_parli_subito|operatore
                |segment_category|codice_dealer|flag_prevalidazione
                */
                Properties p = new Properties();

                // Always "01", whatever the arguments say.
                p.setProperty("tipo_spedizione","01");
                String num_richieste = args[0];
                p.setProperty("num_richieste",num_richieste);
                String pre_postpagato = args[1];
                p.setProperty("pre_postpagato",pre_postpagato);
                String iccid = args[2];
                // The literal "NULL" (in any case) leaves iccid out of the properties entirely
                // rather than storing the word.
                if(!"NULL".equalsIgnoreCase(args[2]))
                {
                    p.setProperty("iccid", iccid);
                }
                String flag_furto = args[3];
                p.setProperty("flag_furto", flag_furto);
                String msisdn_parli_subito = args[4];

                p.setProperty("msisdn_parli_subito",msisdn_parli_subito);
                String operatore = args[5];
                p.setProperty("operatore",operatore);
                String segment_category = args[6];
                p.setProperty("segment_category",segment_category);
                String codice_dealer = args[7];
                if(!"NULL".equalsIgnoreCase(codice_dealer))
                {
                    p.setProperty("codice_dealer",codice_dealer);
                }
                String flag_prevalidazione = args[8];
                if(!"NULL".equalsIgnoreCase(flag_prevalidazione))
                {
                    p.setProperty("flag_prevalidazione", flag_prevalidazione);
                }
                // num_richieste is stored as text for the generator and also parsed here. A
                // non-integer value throws NumberFormatException before any request is sent.
                int numRic = Integer.parseInt(num_richieste);
                // For example, "DBSS 3 ..." produces three PortInRequest objects. Each one is
                // acquired in array order, one call per request.
                PortInRequest[] tracciati = new ClientDBSSGenerator().generate(numRic, p);
                for ( PortInRequest portIn : tracciati )
                {
                    dbssController.acquisisciDaDbss(portIn);
                }
            }
            else if ("BIT".equalsIgnoreCase(flow))
            {
                BITController bitController = BITController.getInstance();
                // Each line of the file is one BIT record of comma-separated fields, turned into a
                // fixed-width record.
                BufferedReader reader = new BufferedReader(new FileReader("/mnpapp/mockResponse/BIT.txt"));
                try
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        // Each line needs 34 values, and the last must not be empty. split drops
                        // trailing empty strings, and fewer than 34 elements throw
                        // ArrayIndexOutOfBoundsException at the first missing index.
                        String[] sl = line.split(",");
                        // rightPad fills each field with spaces to its column width but never cuts
                        // a longer value. When every value fits, the record is 711 characters
                        // (2+15+22+...+13). One oversized value shifts every later column.
                        String tracciato = StringUtils.rightPad(sl[0],2," ") +
                                StringUtils.rightPad(sl[1],15," ") +
                                StringUtils.rightPad(sl[2],22," ") +
                                StringUtils.rightPad(sl[3],4," ") +
                                StringUtils.rightPad(sl[4],3," ") +
                                StringUtils.rightPad(sl[5],3," ") +
                                StringUtils.rightPad(sl[6],10," ") +
                                StringUtils.rightPad(sl[7],5," ") +
                                StringUtils.rightPad(sl[8],10," ") +
                                StringUtils.rightPad(sl[9],30," ") +
                                StringUtils.rightPad(sl[10],16," ") +
                                StringUtils.rightPad(sl[11],3," ") +
                                StringUtils.rightPad(sl[12],30," ") +
                                StringUtils.rightPad(sl[13],10," ") +
                                StringUtils.rightPad(sl[14],12," ") +
                                StringUtils.rightPad(sl[15],2," ") +
                                StringUtils.rightPad(sl[16],20," ") +
                                StringUtils.rightPad(sl[17],50," ") +
                                StringUtils.rightPad(sl[18],70," ") +
                                StringUtils.rightPad(sl[19],10," ") +
                                StringUtils.rightPad(sl[20],15," ") +
                                StringUtils.rightPad(sl[21],10," ") +
                                StringUtils.rightPad(sl[22],18," ") +
                                StringUtils.rightPad(sl[23],1," ") +
                                StringUtils.rightPad(sl[24],5," ") +
                                StringUtils.rightPad(sl[25],50," ") +
                                StringUtils.rightPad(sl[26],10," ") +
                                StringUtils.rightPad(sl[27],150," ") +
                                StringUtils.rightPad(sl[28],10," ") +
                                StringUtils.rightPad(sl[29],50," ") +
                                StringUtils.rightPad(sl[30],50," ") +
                                StringUtils.rightPad(sl[31],1," ") +
                                StringUtils.rightPad(sl[32],1," ") +
                                StringUtils.rightPad(sl[33],13," ");


                        // The id is the current time in milliseconds, so two lines handled within
                        // the same millisecond get the same id.
                        String infoBusId = String.valueOf(System.currentTimeMillis());

                        bitController.acquisisciDaBit(tracciato, infoBusId, "01");
                    }
                }
                finally
                {
                    reader.close();
                }
            }
            else if ("MVNO".equalsIgnoreCase(flow))
            {
                MvnoController controller = MvnoController.getInstance();
                BufferedReader reader = new BufferedReader(new FileReader("/mnpapp/mockResponse/MVNO.txt"));
                try
                {
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        // Each line becomes its own infobus message with a fresh TID and the
                        // line's bytes in the platform default charset. The system and service
                        // names mark it as an MVNO acquisition event.
                        IBData ibData = new IBData();
                        TID tid = new TID();
                        ibData.setTID(tid);
                        ibData.setData(line.getBytes());
                        ibData.setSystem("MVNO");
                        ibData.setService("processAcqIbEvent");

                        controller.acqIbEvent(1, new IBFlowInWrapper(ibData));
                    }
                }
                finally
                {
                    reader.close();
                }
            }
            else if ( "TRCS_OUT".equalsIgnoreCase(flow))
            {
                // All lines are read and the file is closed before any database work starts, so a
                // lookup failure cannot leave the reader open.
                BufferedReader reader =  new BufferedReader(new FileReader("/mnpapp/mockResponse/TRCS_OUT.txt"));
                List<String> ids = new ArrayList<String>();
                try
                {
                    String line;
                    while((line = reader.readLine()) != null)
                    {
                        ids.add(line);
                    }
                }
                finally
                {
                    reader.close();
                }
                

                for(String ss : ids)
                {
                    // Each line has the form "id;TABLE". The id is a numeric primary key, and the
                    // table name picks the DTO, DAO and XAO to use. A line without ";" throws at
                    // sa[1]. An unknown table name only logs the id.
                    String [] sa = ss.split(";");
                    String s = sa[0];
                    log.write("9999", "ID:" + s);
                    if ("MNP_MVNO_NOTIFICA_REC_OUT".equals(sa[1]))
                    {
                        MnpMvnoNotificaRecOutDAO dao = new MnpMvnoNotificaRecOutDAO();
                        MnpMvnoNotificaRecOut req = dao.findById(Long.valueOf(s));
                        // Only logs the plain XML and the SOAP-body version of the record; nothing
                        // is sent or queued in this flow.
                        log.write("9999", MvnoNotifyRecipientOutXAO.getXmlFromDTO(req));
                        String trcsTracciato = Func.creaTracciatoSoapBody(MvnoNotifyRecipientOutXAO.getTrcsXmlFromDTO(req));
                        log.write("9999", trcsTracciato);
                    }
                    else if ("MNP_MVNO_NOTIFICA_DON_OUT".equals(sa[1]))
                    {
                        MnpMvnoNotificaDonOutDAO dao = new MnpMvnoNotificaDonOutDAO();
                        MnpMvnoNotificaDonOut req = dao.findById(Long.valueOf(s));
                        log.write("9999", MvnoNotifyDonorOutXAO.getXmlFromDTO(req));
                        String trcsTracciato = Func.creaTracciatoSoapBody(MvnoNotifyDonorOutXAO.getTrcsXmlFromDTO(req));
                        log.write("9999", trcsTracciato);
                    }
                    else if ("MNP_MVNO_NOT_SLA_DON_OUT".equals(sa[1]))
                    {
                        MnpMvnoNotSlaDonOutDAO dao = new MnpMvnoNotSlaDonOutDAO();
                        MnpMvnoDettNotSlaDonOutDAO notDettSlaDonDao = new MnpMvnoDettNotSlaDonOutDAO();
                        MnpMvnoNotSlaDonOut req = dao.findById(Long.valueOf(s));

                        // The header row must exist, because its unique id is read here to load
                        // the SLA detail rows that go into both XML forms.
                        List slaList = notDettSlaDonDao.getDettaglioSla(req.getUniqueId());

                        log.write("9999", MvnoDonorSlaXAO.getXmlFromDTO(req, slaList));
                        String trcsTracciato = Func.creaTracciatoSoapBody(MvnoDonorSlaXAO.getTrcsXmlFromDTO(req, slaList));
                        log.write("9999", trcsTracciato);
                    }
                    else if ("MNP_MVNO_NOT_SLA_REC_OUT".equals(sa[1]))
                    {
                        MnpMvnoNotSlaRecOutDAO dao = new MnpMvnoNotSlaRecOutDAO();
                        MnpMvnoDettNotSlaRecOutDAO notDettSlaRecDao = new MnpMvnoDettNotSlaRecOutDAO();
                        MnpMvnoNotSlaRecOut req = dao.findById(Long.valueOf(s));

                        List slaList = notDettSlaRecDao.getDettaglioSla(req.getUniqueId());

                        log.write("9999", MvnoRecipientSlaXAO.getXmlFromDTO(req, slaList));
                        String trcsTracciato = Func.creaTracciatoSoapBody(MvnoRecipientSlaXAO.getTrcsXmlFromDTO(req, slaList));
                        log.write("9999", trcsTracciato);
                    }
                }
            }
            else if ("TRCS_IN".equalsIgnoreCase(flow))
            {
                // args[0] names both the XML file to read and the message type, and the type
                // decides processType.
                BufferedReader reader =  new BufferedReader(new FileReader(String.format("/mnpapp/mockResponse/%s.xml", args[0])));
                // Stays empty when the name is none of the four listed messages.
                String processType = "";
                if("RequestPortingInRecipientMessage".equals(args[0]))
                {
                    processType = "R";
                }
                else if("NotifyCreditTransferDonorMessage".equals(args[0]) ||
                        "NotifyValidationDonorMessage".equals(args[0]) ||
                        "UpdateDCODonorMessage".equals(args[0]))
                {
                    processType = "D";
                }
                try
                {
                    StringBuilder stringBuilder = new StringBuilder();
                    String line; 
                    // Each line is appended with the platform separator, so the last separator is
                    // removed below. On a two-character separator the final carriage return stays.
                    // An empty file makes length()-1 equal to -1, and deleteCharAt throws.
                    String ls = System.getProperty("line.separator"); 
                    while( ( line = reader.readLine() ) != null )
                    { 
                      stringBuilder.append( line );
                      stringBuilder.append( ls );
                    }
                    stringBuilder.deleteCharAt(stringBuilder.length()-1); 
                    String tracciato = stringBuilder.toString();

                    // The whole file goes onto the queue as one notification with unique id "0",
                    // provider 95 and notification type "1"; no database row is looked up first.
                    UniqueIdNotificationMessage msg = new UniqueIdNotificationMessage();
                    msg.setUnique_id("0");
                    msg.setProcessType(processType);
                    msg.setTracciato(tracciato);
                    msg.setSystemProvider(95);
                    msg.setNotificationType("1");
                    MessageHandler.getInstance().insertQueue(msg);
                }
                finally
                {
                    reader.close();
                }
            }
            else if ("notifyBuRequestDonor".equalsIgnoreCase(flow))
            {
                MnpBitNotificaDonorOutDAO dao = new MnpBitNotificaDonorOutDAO();
                // args[0] is the primary key of the row to notify. Long.valueOf throws on a
                // missing or non-numeric value, and the row is turned into a record before the
                // infobus insert.
                MnpBitNotificaDonorOut request = dao.findById(Long.valueOf(args[0]));
                String tracciato = mnp.xml.dao.BitDonorOutXAO.creaTracciatoDaNotificare(request);
                DbcLoaderInfobusDAO dao1 = new DbcLoaderInfobusDAO();
                // A new TID's string form is passed as the identifier of the inserted message.
                dao1.insertNotifyBURDequestDonor(tracciato, new TID().toString());

            }
            else if ("RICHVALIDAZ_PPBU".equalsIgnoreCase(flow))
            {
                MnpBitPpbuOutRecDAO dao = new MnpBitPpbuOutRecDAO();
                // Same pattern as the previous flow: load the row by args[0], build the record,
                // insert it with a new TID.
                MnpBitPpbuOutRec request = dao.findById(Long.valueOf(args[0]));
                String tracciato = mnp.xml.dao.BitXAO.creaTracciatoDaNotificare(request);
                TafInfobusDAO dao1 = new TafInfobusDAO();
                dao1.insertRichValidazPpBu(tracciato, new TID().toString());

            }

            else if ("NOTIFICACREDITODONOR".equalsIgnoreCase(flow))
            {
                MnpBitTcDonorOutDAO dao = new MnpBitTcDonorOutDAO();
                // Same pattern, using the credit-transfer donor table and the donor infobus DAO.
                MnpBitTcDonorOut request = dao.findById(Long.valueOf(args[0]));
                String tracciato = mnp.xml.dao.BitXAO.creaTracciatoDaNotificare(request);
                DbcInfobusDonorDAO dao1 = new DbcInfobusDonorDAO();
                dao1.insertNotificaCreditoDonor(tracciato, new TID().toString()); 
            }
            else if ("CESSLINEADONORGISP_ABB".equalsIgnoreCase(flow))
            {
                // The handler writes to this process's logger, so its messages land in the same
                // log.
                GispRequestCessOutDonAbbEventHandler handler = new
                GispRequestCessOutDonAbbEventHandler(this.log);
                MnpGispCessOutDonAbb cessazione = new MnpGispCessOutDonAbb();
                // A fixed row id, so this flow always resends the same cessation record and
                // ignores any arguments.
                Long cessId = 7591067L;
                MnpGispCessOutDonAbbDAO dao = new MnpGispCessOutDonAbbDAO();
                // The object created just above is replaced by the lookup result.
                cessazione = (MnpGispCessOutDonAbb)dao.findById(cessId);
                handler.sendToO2C(cessazione);
            }
        }
        catch (Exception ex)
        {
            // Every failure from any flow ends here. It is printed, logged with code "0003" and an
            // empty message, then rethrown so the executor sees the original exception.
            ex.printStackTrace();
            log.write("0003", "");
            throw ex;
        }
    }

    /**
     * Called by the logging layer; the process name is this class's fully qualified name, and
     * every other setting comes from Resources.
     */
    @Override
    public LogInfo getLogInfo() throws Exception
    {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /**
     * Returns false for every flow; no flow's argument changes the answer.
     */
    public boolean requiredTX()
    {
        return false;
    }
}
