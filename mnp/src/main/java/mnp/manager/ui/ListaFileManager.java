package mnp.manager.ui;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mnp.log.Loggable;
import mnp.log.ProcessLogger;
import mnp.objects.ErrorCodesCA;
import mnp.objects.LogInfo;
import mnp.objects.ui.ListaFileBean;
import mnp.objects.ui.LoginBean;
import mnp.utility.DateUtils;
import mnp.utility.Resources;

/*
	Classe che gestisce la lista dei file che sono situati nella directory scelta 
	dall'operatore.
	La lista viene presentata tramite l'interfaccia utente di caGui
*/
public class ListaFileManager implements Loggable, ErrorCodesCA {

	protected ProcessLogger log;
	private LoginBean _loginBean;

	public ListaFileManager(LoginBean loginBean) throws Exception {
		System.out.println("loginBean : "+ loginBean);
		_loginBean = loginBean;

		try {
			log = new ProcessLogger(this);		
		} catch(Exception ex) {			
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger");
			throw new Exception("Errore nella creazione del log applicativo");
		}
	}

	/**
	*	Ritorna il vettore dei path assoluti da presentare nella 
	*	lista dei file xml da lavorare
	*
	* @param	sNomeDir denominazione della directory: "Inviati" o "Rinviati"
	* @return	listafileBean bean con i path assoluti caricati
	*/
	public ListaFileBean caricaArrayFiles(String sNomeDir) {

		String[] aFileOK;
		ListaFileBean listafileBean = new ListaFileBean();
		String sDirectory = "";
		
		String sNomeUtente = _loginBean.getUserID()+"_";	


		try {
			if (sNomeDir.equalsIgnoreCase("Inviati")) {
				sDirectory =
					Resources.getPathFileCABase()
						+ Resources.
							getPathFileCAInviati();
			} else if (sNomeDir.equalsIgnoreCase("Rinviati")) {
				sDirectory =
					Resources.getPathFileCABase()
						+ Resources.getPathFileCARinviati();

			}

			File f = new File(sDirectory);
			//forza la creazione della directory se non esiste
			f.mkdirs();
			File[] aFile = new File[0];

			/* Cicla sulla struttura locale */
			int iArrOk = 0;
			if (f.exists() && f.isDirectory()) {
				aFile = f.listFiles();
			}

			for (int i = 0; i < aFile.length; i++) {
				if (!(aFile[i].getName().endsWith(".sent")) && aFile[i].getName().startsWith(sNomeUtente))
					iArrOk++;
			}

			aFileOK = new String[iArrOk];
			int iIndice = 0;
			String[] aNomiFileSenzaUtente = new String[iArrOk];

			for (int i = 0; i < aFile.length; i++) {
				if (!(aFile[i].getName().endsWith(".sent")) && aFile[i].getName().startsWith(sNomeUtente)) {
					aNomiFileSenzaUtente[iIndice] = eliminaUtentedaFile(aFile[i].getName());
         		aFileOK[iIndice] = aFile[i].getAbsolutePath();
					iIndice++;
				}
			}

			if (aFileOK.length == 0){
				listafileBean.setEsitoOperazione("Nessun file presente nella directory selezionata");
				return listafileBean;
			}
			listafileBean.setPathAssoluto(aFileOK);
			listafileBean.setNomeFileSenzaUtente(aNomiFileSenzaUtente);

			listafileBean.setDirectory(sDirectory);
			listafileBean.setNomeDir(sNomeDir);

		} catch (Exception e) {
			e.printStackTrace();
			listafileBean.setEsitoOperazione("Impossibile leggere il file");
			log.error(e,"Impossibile leggere il file");
			return listafileBean;
		}

		return listafileBean;
	}
	/*
		Crea il file zip con i file selezionati dall'operatore dalla lista
	*/

	public ListaFileBean creaZipFile(String[] aListaFile) throws IOException {

		ListaFileBean listafileBean = new ListaFileBean();

		String sOggi = DateUtils.getCurrentNomeFileStringDate();
		String sPathASSOLUTO =	Resources.getPathFileCABase() + Resources.getPathFileCAZippati();
		String sPathRELATIVO = Resources.getPathFileCAZippati();
		String sNomeUtenteLoggato = _loginBean.getUserID()+"_";
		String zipName =	sPathASSOLUTO+ sNomeUtenteLoggato + sOggi + ".zip";
		String sNomeFileZip = sNomeUtenteLoggato + sOggi + ".zip";
		String sZipNameRel = sPathRELATIVO+ sNomeUtenteLoggato + sOggi+ ".zip";
		ZipOutputStream zipStream = null;
		DataInputStream fileStream = null;
		//forza la creazione della directory se non esiste
		File f = new File(sPathASSOLUTO);
		f.mkdirs();

		try {
			zipStream =	new ZipOutputStream(new FileOutputStream(zipName));
			//Nel vettore di stringhe ci sono i path assoluti dei file che sono stati
			//selezionati dall'operatore
			for (int i = 0; i < aListaFile.length; i++) {
				System.out.println("aListaFile[" + i + "] : " + aListaFile[i]);
				if (!isFileUtente(aListaFile[i])) {
					throw new IOException("File non valido: " + aListaFile[i]);
				}
				zipStream.putNextEntry(
					new ZipEntry(eliminaUtentedaFile(aListaFile[i]))
					);
				fileStream =
					new DataInputStream(new FileInputStream(aListaFile[i]));
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = fileStream.read(buffer)) != -1) {
					zipStream.write(buffer, 0, len);
				}
				fileStream.close();
			}
		} catch (Exception e) {
			listafileBean.setEsitoOperazione( "Impossibile creare il file .zip per i file selezionati");
			System.out.println( "Impossibile creare il file .zip");
			e.printStackTrace();
			log.error(
			e,"Impossibile creare il file .zip per i file selezionati");
			return listafileBean;
		} finally {
			if (fileStream != null)
				fileStream.close();
			if (zipStream != null) {
				try {
					zipStream.closeEntry();
				} finally {
					zipStream.close();
				}
			}
		}
		listafileBean.setNomeFileZip(sNomeFileZip);	
		listafileBean.setPathAssolutoZip(zipName);
		listafileBean.setPathRelativoZip(sZipNameRel);
		return listafileBean;
	}

	/*
	  Marca come eliminati i file selezionati dall'utente nella lista,
	  rinominandoli con il suffisso ".sent"
	*/
	public ListaFileBean deleteFile(String[] aListaFile) throws IOException {
		File f = null;
		File newF = null;
		ListaFileBean listaBean = new ListaFileBean();

		try {
			for (int i = 0; i < aListaFile.length; i++) {
				System.out.println("aListaFile :" + aListaFile[0]);
				if (!isFileUtente(aListaFile[i])) {
					throw new IOException("File non valido: " + aListaFile[i]);
				}
				f = new File(aListaFile[i]);
				newF =
					new File(
						aListaFile[i]
							+ ".sent");
				if (!f.renameTo(newF)) {
					throw new IOException("Impossibile rinominare il file: " + aListaFile[i]);
				}
			}
		} catch (Exception e) {
			listaBean.setEsitoOperazione("Impossibile eliminare il/i file/s selezionato/i");
			e.printStackTrace();
			log.error(
				e,
				"Impossibile eliminare il/i file/s selezionato/i");
			return listaBean;
		}
		
		listaBean.setEsitoOperazione ("OK");
		return listaBean;
	}

	/*Verifica che il file sia dell'utente e si trovi nella directory "Inviati" o "Rinviati"*/
	private boolean isFileUtente(String sPath) throws IOException {
		File file = new File(sPath).getCanonicalFile();
		File parent = file.getParentFile();
		if (parent == null || !file.getName().startsWith(_loginBean.getUserID() + "_"))
			return false;
		String sBase = Resources.getPathFileCABase();
		return parent.equals(new File(sBase + Resources.getPathFileCAInviati()).getCanonicalFile())
			|| parent.equals(new File(sBase + Resources.getPathFileCARinviati()).getCanonicalFile());
	}

	/*Elimina dal path completo del file il nome dell'utente*/
	private String eliminaUtentedaFile(String sPathCompleto) {
		
		String sUtenteLoggato = _loginBean.getUserID();
		int iLen = sUtenteLoggato.length();
		
		String sFilesenzaUtente = "";
		int ind =	sPathCompleto.indexOf(sUtenteLoggato + "_");
		
		sFilesenzaUtente = sPathCompleto.substring(ind + iLen + 1);
		
		 return sFilesenzaUtente;

	}

	/**
	 * Returns the LogInfo for the process
	 */
	public LogInfo getLogInfo() throws Exception {

		LogInfo logInfo = new LogInfo();
		//Proprietā utilizzata per settare la directory di log
		logInfo.setProcess("GUI_" + _loginBean.getUserID() );
		//Proprietā utilizzata per settare la directory di log
		logInfo.setLogPath(Resources.getLogPath());
		//Proprietā utilizzata per settare il prefisso del file di log di string
		logInfo.setTypeInfo(Resources.getTypeInfo());
		//Proprietā utilizzata per settare il prefisso del file di log di debugging
		logInfo.setTypeDebug(Resources.getTypeDebug());
		//Proprietā utilizzata per settare il prefisso del file di log di eeccezioni
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;

	}

}
