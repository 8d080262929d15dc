package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.SmsDAO;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.objects.dao.SmsL1;
import mnp.objects.dao.SmsL1V;
import mnp.objects.dao.SmsLista;
import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

/**
 * Classe di off-line che genera il file di testo degli SMS della Retention
 * (Donor presa in carico o Donor validazione).
 */

public class SmsRetentionOut extends InternalSenderProcess implements Loggable, ProcessIF
{

	protected ProcessLogger log;
	protected String codiceProcesso = "OA";
	protected String  versione       =  "1.0";

	private SmsDAO smsDAO = null;
	/**
	 * generaSms fills these fields and creaFile reads them, so one instance must not run two flows
	 * at the same time.
	 */
	private SmsLista[] _smsLista = null;
	private String _nomeFile = null;
	private String _path = null;

	private MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();


	public SmsRetentionOut() throws Exception 
	{
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch(Exception e) {
			System.out.println("Errore nella creazione del ProcessLogger"+e.toString());
			throw e;
		}

		smsDAO = new SmsDAO();
	}

	/**
	 * Questo metodo genera i vari file di SMS in modo differente
	 * a seconda del parametro che lo invoca 
	 * @param par parametro di input
	 */

	protected void generaSms(String par) throws Exception 
	{

		UserTransaction uTX = null;
		int tipo_flusso = -1;

		try {
			// The string "DP", in any letter case, selects the L1 flow with type 50. Every other
			// value takes the L1V branch with type 60.
			if(par.equalsIgnoreCase("DP"))
			{
				_smsLista = smsDAO.loadMNP_SMS_L1();
				_nomeFile = getNomeFile(Resources.getSMS_L1_PREFIX_OUT());
				_path = Resources.getPATH_SMSL1_OUT();
				tipo_flusso = 50;
			}
			else // DV
			{
				_smsLista = smsDAO.loadMNP_SMS_L1V();
				_nomeFile = getNomeFile(Resources.getSMS_L1V_PREFIX_OUT());
				_path = Resources.getPATH_SMSL1V_OUT();
				tipo_flusso = 60;
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			if(par.equalsIgnoreCase("DP"))
			{
				/**
				 * in questo caso ci troviamo nel caso
				 * di Donor PAI
				 */
				log.write("0005", "MNP_SMS_L1");
			}
			else
			{
				/**
				 * in questo caso ci troviamo nel caso
				 * di Donor Validazione
				 */
				log.write("0005", "MNP_SMS_L1V");
			}
			throw e;
		}
		

		/**
		 * Esco se non ho nessun sms da mandare
		 */
		if(_smsLista == null || _smsLista.length == 0)
		{
			return;
		}

		/**
		 * Genero il file con i dati degli SMS
		 */

		try {

			uTX = UserTransactionUtility.beginUserTransaction();

			// Aggiorno prima i dati del db con il nome del file

			for(int i=0; i<_smsLista.length; i++)
			{
				if(par.equalsIgnoreCase("DP"))
				{
					smsDAO.updateMNP_SMS_L1((SmsL1)_smsLista[i], _nomeFile);
				}
				else // DV
				{
					smsDAO.updateMNP_SMS_L1V((SmsL1V)_smsLista[i], _nomeFile);
				}
			}

			// Inserimento in MNP_FLUSSO_DEST
			String[] destinatari = FtpOutUtility.getAllDest(tipo_flusso);

			for(int j=0; j<destinatari.length; j++)
			{
				destDAO.insertMNP_FLUSSO_DEST(tipo_flusso, _nomeFile,destinatari[j]);
			}

			creaFile();

			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			// A failing rollback is only printed, so the original exception is the one rethrown.
			try {
				UserTransactionUtility.endUserTransaction(uTX, false);
			} catch (Exception ue) {
				System.out.println("Rollback della transazione eseguito precedentemente");
			}
			throw e;
		}
	}


	/**Questo metodo genera i file di testo con tutte le informazioni
	 * relative agli SMS da mandare.
	 */
	private void creaFile() throws Exception
	{
		try
		{
			String[] righeFile = creaRighe(_smsLista);

			//Invio del file
			if(send(_nomeFile, _path,righeFile))
			{
				log.write("8900", _nomeFile);
			}
		}
		catch(Exception e)
		{
			log.write("8901", _nomeFile + e.toString());
			throw e;
		} //tryCatch
	}


	/**
	 * metodo che genera le righe dei messaggi.
	 *@param smsL vettore di SmsLista
	 */

	private String[] creaRighe(SmsLista[] smsL) throws Exception
	{
		// Builds one line per entry, in list order. An empty array gives an empty file body.
		String [] righeFile = new String[smsL.length];
		for (int i=0; i< smsL.length; i++)
		{
			righeFile[i] = smsL[i].creaRiga();
		}
		return righeFile;
	}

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
	 * @see it.zentera.crontab.processexecutor.ProcessIF#execute(String[])
	 * Questa classe gestisce il processo di SMS per MNP,
	 * possiede vari parametri in ingresso che definiscono il tipo di processo
	 *  Donor PAI
	 *  Donor Validazione
	 */
	public void execute(String[] args) throws Exception {
		try {
			// DP and DV are accepted case-insensitively here. Only the first argument is used.
			if ((args.length == 0)
					|| !(args[0].equalsIgnoreCase("DP") || args[0].equalsIgnoreCase("DV")))
			{

				System.out.println(
						"Processo SmsRetentionOut: Parametro mancante!!\n");
				System.out.println("Sintassi: SmsRetentionOut [DP] [DV] ");
				System.out.println(
						"          DP   = Processo Donor Presaincarico");
				System.out.println(
						"          DV   = Processo Donor Validazione");
				System.out.println(
						"Specificare almeno un parametro");
				throw new IllegalArgumentException("Parametri non validi!");
			}

			log.write("0001", args[0] + " versione " + versione);

			this.generaSms(args[0]);

			log.write("0002", args[0]);;
		} catch (Exception e) {
			log.write("0003", args.length > 0 ? args[0] : null);
			throw e;
		} //tryCatch
	}
	
	public boolean requiredTX() 
	{
		return false;
	}
}
