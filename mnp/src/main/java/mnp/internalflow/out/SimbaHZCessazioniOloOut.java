/*
 * Sends pending homezone rows as an outgoing text file. execute logs the start and calls
 * generaFlusso, which loads the rows through SimbaController, turns them into file lines, stamps
 * each row with the file name and a zero send flag, sends the file and records its destinations,
 * all inside one user transaction. Any failure rolls the transaction back, deletes the file and
 * rethrows.
 */
package mnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;

import java.util.List;

import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.hb.dao.MnpFlussoDestDAO;
import mnp.database.hb.dto.homezone.HzSimbaOut;
import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.LogInfo;
import mnp.objects.LogProcess;
import mnp.systemcontroller.simba.SimbaController;
import mnp.utility.FtpOutUtility;
import mnp.utility.Resources;

public class SimbaHZCessazioniOloOut extends InternalSenderProcess implements Loggable, ProcessIF
{

	private ProcessLogger log = null;
	private String codiceProcesso = "QC";
	private String versione = "3.3";


	public SimbaHZCessazioniOloOut() throws Exception
	{
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}
		catch(Exception e)
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw e;
		} //tryCatch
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

	public void execute(String[] args) throws Exception
	{
		try
		{
			log.write("0001", " versione " + versione);

			generaFlusso();
			log.write("0002", null);
		}
		catch(Exception e)
		{
			// args is never used by generaFlusso; the length check only avoids an index error when
			// the process is started with no arguments.
			log.write("0003", args.length > 0 ? args[0] : null);
			throw e;
		} //tryCatch

	}



	private void generaFlusso()throws Exception
	{
		UserTransaction uTX = null;
		// 1 Selezione dati da MNP_HZ_SIMBA_OUT
		List hzSimbaOutList = SimbaController.getInstance().loadDataToDispatch();
		// With nothing to send, the method returns before opening a transaction or writing a file,
		// and execute still logs "0002".
		if(hzSimbaOutList == null || hzSimbaOutList.size() == 0)
		{
			return;
		}

		// 2 Preparazione file
		String nomeFile = getNomeFile(Resources.getSIMBA_HZ_VALID_PREFIX_OUT(), false);
		String filePath = Resources.getPATH_HZ_SIMBA_CESS_OLO_OUT();

		try
		{
			uTX = UserTransactionUtility.beginUserTransaction();

			// 2.1 Creazione delle righe
			List records = SimbaController.getInstance().createRecords(hzSimbaOutList);

			// 2.2 Aggiorno la MNP_HZ_SIMBA_OUT con il nome del file
			int n = records.size();
			// Index i is used on both lists, so row i is paired with record i; the bound comes
			// from the record count.
			for(int i=0; i<n; i++)
			{
				((HzSimbaOut)hzSimbaOutList.get(i)).setNomeFile(nomeFile);
				((HzSimbaOut)hzSimbaOutList.get(i)).setDaInviare(new Long(0));
			}

			// The rows are persisted before the send, so the row updates and the file share one
			// commit or rollback.
			SimbaController.getInstance().updateDataToDispatch(hzSimbaOutList);


			// 2.3 Invio del file
			if (
				send(
					nomeFile,
					filePath,
					(String[]) records.toArray(new String[records.size()]),
					false,
					true))
			{

                // 2.4 Aggiorno MNP_FLUSSO_DEST
                MnpFlussoDestDAO destDAO = new MnpFlussoDestDAO();
                // Destination rows are written only when send returns true; the same type 70 is
                // passed to getAllDest and to each insert.
                String[] dest = FtpOutUtility.getAllDest(70);
                for(int i = 0; i < dest.length; i++)
                {
                    destDAO.insertMNP_FLUSSO_DEST(70,nomeFile,dest[i]);
                }

                log.write("0097", nomeFile);

			}
			else
			{
				// 2.5 Invio fallito
                log.write("0098", nomeFile);
			}

			// The commit also happens when send returns false, so the rows stay marked with send
			// flag 0 and the file name.
			UserTransactionUtility.endUserTransaction(uTX, true);

		}
		catch(Exception e)
		{

			// The rollback comes first; the file deletion runs afterwards regardless of whether
			// the send succeeded.
			UserTransactionUtility.endUserTransaction(uTX, false);
			log.write("0022", nomeFile + e.toString());
			deleteFile(filePath + nomeFile, true);
			e.printStackTrace();
			throw e;
		} //tryCatch

	}


	public boolean requiredTX()
	{
		return false;
	}

}
