package mnp.command;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.ReportInfo;
import mnp.objects.result.CrontabReportResult;
import mnp.utility.Resources;

/**
 * Lists the finished crontab report files of one category. The view reads the result from
 * resultBean. On any failure it goes to Error.do with the exception as resultBean.
 */
public class VisualizzaListaReportCrontab extends AbstractCommand 
	{

	/* (non-Javadoc)
	 * @see mnp.command.AbstractCommand#execute(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception 
		{
		String retCommand = null;
		
		
		// These labels must match the strings tested below exactly, spaces and case included, or a
		// chosen category falls into the UnsupportedOperationException branch.
		String[] listaCategoria = new String[] {"DONOR","RECIPIENT","AOM","SLA", "Mancati ACK di Validazione"};
		CrontabReportResult crontabReportResult = null;
		String categoria = null;
		
		
		
		
		crontabReportResult = new CrontabReportResult();
		try
			{
			//verifico se è stata inviato come parametro una categoria di elenco
			categoria = request.getParameter("cmbCategoria");
			
			//impostiamo la lista delle categorie possibili
			crontabReportResult.setListaCategoriaReport(listaCategoria);
			
			// With no cmbCategoria parameter only the category list is filled and listaReport is
			// never set.
			if (categoria!=null)
				{
				//impostiamo la categoria scelta tra quelle possibili
				crontabReportResult.setCategoriaReport(categoria);
				
				//effettuiamo la ricerca dei file sul path specifico della categoria scelta
				//e li aggiungiamo all'oggetto di ritorno
				if (categoria.equals("DONOR"))
					{
					crontabReportResult.setListaReport(this.getListaFile(Resources.getPathReportCrontabDonor()));
					}
				else if (categoria.equals("RECIPIENT"))
					{
					crontabReportResult.setListaReport(this.getListaFile(Resources.getPathReportCrontabRecipient()));
					}
				else if (categoria.equals("AOM"))
					{
					crontabReportResult.setListaReport(this.getListaFile(Resources.getPathReportCrontabAom()));
					}
				else if (categoria.equals("SLA"))
					{
					crontabReportResult.setListaReport(this.getListaFile(Resources.getPathReportCrontabSla()));
					}
				else if (categoria.equals("Mancati ACK di Validazione"))
					{
					crontabReportResult.setListaReport(this.getListaFile(Resources.getPathReportCrontabMav()));
					}
				else
					{
					// An unknown category ends in the catch below, so the user gets Error.do with
					// this exception.
					throw (new UnsupportedOperationException());	
					}
				}
			retCommand = "VisualizzaListaReportCrontab.do";
			request.setAttribute("resultBean", crontabReportResult);
			}
		catch(Exception e)
			{
			retCommand = "Error.do";
			request.setAttribute("resultBean", e);
			}		
		return retCommand;
		}
	
	
	
	
	/**
	 * Returns null rather than an empty array when the folder is missing, is not a directory,
	 * cannot be read or holds no ready file.
	 */
	private ReportInfo[] getListaFile(String path) throws Exception
		{
		ReportInfo reportInfo = null;
		TreeSet treeSet = new TreeSet();
		ReportInfo[] listaReportInfo = null;
		
		//cartella del report
		File cartellaRep = new File(path);
		
		//lista dei file contenuti nella cartella del report
		File[] listaRep = cartellaRep.listFiles();
		if (listaRep!=null)
			{
			for (int i = 0 ; i < listaRep.length; i++)
				{
				//i direttori vengono ignorati
				if (!listaRep[i].isDirectory())
					{
					//si elencano solo i file non più in scrittura
					if (this.fileIsReady(listaRep[i]))
						{
						//generiamo le informazioni sul report
						reportInfo = new ReportInfo();
						reportInfo.setDimensione(listaRep[i].length());
						reportInfo.setNome(listaRep[i].getName());
						reportInfo.setFullReportPath(listaRep[i].getAbsolutePath());
						// A raw TreeSet needs ReportInfo to be comparable. Entries equal under
						// that ordering are kept only once.
						treeSet.add(reportInfo);
						}
					}
				}
			}
		
		
		//inseriamo le informazioni in un vettore di oggetti
		//dalla struttura ad albero (TreeSet), in quanto ordinati
		if (treeSet.size() >0)
			{
			listaReportInfo = new ReportInfo[treeSet.size()];
			int i = 0;
			Iterator iter = treeSet.iterator();
			while (iter.hasNext())
				{
				listaReportInfo[i++] = (ReportInfo)iter.next(); 
				}
			}
		return listaReportInfo;
		}
	
	
	
	
	
	/**
	 * Renames the file onto its own path. A false result only drops the file from the list and
	 * raises no exception.
	 */
	private boolean fileIsReady(File f) throws Exception
		{
		//istanziamo un secondo oggetto file con il nome (e il path del file)
		File f1 = new File(f.getAbsolutePath());
		//tentiamo di rinominarlo (senza modificare nulla)
		//in quanto se in quel momento il file è in scrittura
		//la rinomina non verrà eseguita
		//questo consente di capire che in quel momento il file non è ancora pronto
		//(e quindi incompleto) per il download
		return f.renameTo(f1);
		}

	
	
	}
