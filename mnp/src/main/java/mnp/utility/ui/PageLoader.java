/*
 * Supplies option lists and display labels for the mnp UI pages, and loads GISP beans from the
 * database. File types are numeric codes from 1 to 12, with 8 missing, and processes are the
 * one-letter codes D, R, P and K; the list methods return these codes and the conversion methods
 * turn them into labels. Each database call gets its handle from DBFrontEnd.getInstance() at that
 * moment, and the class has no fields, so its instances share no state. Most bean loaders print
 * any Throwable, swallow it and return the empty bean they built first, while getDestinatario and
 * getTaskPicBean let exceptions reach the caller.
 */
package mnp.utility.ui;

import java.util.Vector;

import mnp.database.BusinessOperation;
import mnp.database.DBFrontEnd;
import mnp.objects.Olo;
import mnp.objects.ui.InvioAttivazioneGispBean;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.objects.ui.RicezioneAttCessGispBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.objects.ui.SimulazInvioEsitoGispBean;
import mnp.objects.ui.TaskPicBean;

public class PageLoader
{
	
	/**
	 * The codes are in display order, not numeric order, and each of them has a label in
	 * tipoFileInt2String.
	 */
	public int[] getTipoFile()
	{ 
		int[] aTipoFile ={1, 9, 4, 7, 6, 3, 5, 2, 10, 11, 12};
		return aTipoFile;
	}
	
	public String[] getTipoProcesso()
	{ 
		String[] aTipoProcesso ={"D", "R", "P", "K"};
		return aTipoProcesso;
	}
	/**
	 * A code that is not listed, such as 8 or 0, yields a string of blanks rather than an empty
	 * string.
	 */
	public String tipoFileInt2String(int iTipoFile)
	{
		String sTipoFile = "";
		
		switch(iTipoFile)
		{
			case 1: sTipoFile ="ATTIVAZIONE";			break;
			case 9: sTipoFile ="ATTIVAZIONE_HOC";		break;
			case 4: sTipoFile ="ANNULLAMENTO";			break;
			case 7: sTipoFile ="CESSAZIONE";			break;
			case 6: sTipoFile ="ESPLETAMENTO";			break;
			case 3: sTipoFile ="PORTING";				break;	
			case 5: sTipoFile ="PRESAINCARICO";			break;
			case 2: sTipoFile ="VALIDAZIONE";			break;
			case 10: sTipoFile ="TRASFERIMENTOCREDITO";	break;
			case 11: sTipoFile ="SBLOCCOCREDITOANOMALO";break;
			case 12: sTipoFile ="SBLOCCOIMPORTO";		break;
			default: sTipoFile ="           ";
		}
	
		return sTipoFile;
	}	
	
	public String tipoProcesso2String(String sProcesso)
	{
		String sTipoProcesso = "";
		
		// A null, blank or unknown code returns "", and so does a code in the wrong case, because
		// equals compares case by case: "d" gives "".
		if (sProcesso==null || sProcesso.trim().equals(""))
			sProcesso = "";
		else	
			if (sProcesso.equals("D"))
				sTipoProcesso ="DONOR";
			else if (sProcesso.equals("R"))
				sTipoProcesso ="RECIPIENT";
			else if (sProcesso.equals("P"))
				sTipoProcesso ="PORTING";
			else if (sProcesso.equals("K"))
				sTipoProcesso ="CESS.PORTING";			
		
		return sTipoProcesso;
	}
	
	/**
	 * Maps a file type to the process code whose list in getTipoFileSpecifico contains it, with
	 * one exception: type 6 is in both the D and the P lists and maps to D. Any unlisted type,
	 * such as 4, falls to the default and returns the label "DONOR" rather than a one-letter code.
	 */
	public String getTipoProcessoRecFS(int tipoFile)
	{
		String sTipoProcesso = "";
		switch(tipoFile)
		{
			case 1:
			case 3:
			case 9:
					sTipoProcesso = "R";
					break;
			case 2:
			case 5:
			case 6:
			case 10:
			case 11:
			case 12:
					sTipoProcesso = "D";
					break;
			case 7:
					sTipoProcesso = "K";
					break;
			default:
					sTipoProcesso = "DONOR";
		}
		return sTipoProcesso;
	}
	

	/**
	 * sProcesso must not be null, since equals is called on it. Any code other than D, R, P or K
	 * returns null.
	 */
	public int[] getTipoFileSpecifico(String sProcesso)
	{
		int[] arrTipoFile = null;
		
		if (sProcesso.equals("D"))
			arrTipoFile = new int[] {5, 2, 6, 10, 11, 12};
		else if (sProcesso.equals("R"))
			arrTipoFile = new int[] {3, 9, 1};
		else if (sProcesso.equals("P"))
			arrTipoFile = new int[] {6};
		else if (sProcesso.equals("K"))
			arrTipoFile = new int[] {7};
		
		return arrTipoFile;
	}

	
	public int[] getTipoFileForRecuperoFS()
	{
		int[] arrTipoFile = null;
			
		// Holds the codes of getTipoFile except 9 and 4. Each of these types maps to a one-letter
		// code in getTipoProcessoRecFS, so none of them reaches that method's default branch.
		arrTipoFile = new int[] {1, 5, 2, 6, 3, 7, 10, 12, 11};
		
		return arrTipoFile;
	}
	
	
	/**
	 * TIMT, TIMG and NPTS are excluded regardless of case. On any failure the exception is passed
	 * to the caller after being printed.
	 */
	public String[] getDestinatario() throws Exception
	{
		String[] aDestinatari = null;
		Olo[] olo=new Olo[0];
		Vector v = new Vector();
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
	
			olo =db.getAllOlo();
			for (int x = 0; x < olo.length; x++)
				if (!olo[x].getDescr_olo().equalsIgnoreCase("TIMT") && !olo[x].getDescr_olo().equalsIgnoreCase("TIMG") && !olo[x].getDescr_olo().equalsIgnoreCase("NPTS"))
					v.addElement(olo[x].getDescr_olo());
	
		}catch(Exception e){
		  e.printStackTrace();
		  throw e;
		}
		// The names keep the order in which getAllOlo returned them.
		aDestinatari = new String[v.size()];
		v.copyInto(aDestinatari);
			
		return aDestinatari;
	}
	
	/**
	 * Joins the names with " , ", so {"A","B","C"} gives "A , B , C". An empty array gives "", and
	 * a null array throws NullPointerException.
	 */
	public String destinatarioArr2String(String[] aDestinatario)
	{
		String sDestinatarii = "";
		int len = aDestinatario.length;
		
		for (int i=0; i < len; i++)
			if (len == 0 || i == len-1)
				sDestinatarii += aDestinatario[i];
			else 
				sDestinatarii += aDestinatario[i]+" , ";
		
		return sDestinatarii;
	}	
		
	
	// codici dei processi della simulazione invio esiti GISP
	public String[] getTipoProcessoSimulazioneInvioEsitiGispCod()
	{ 
		// These are the only codes for which getTipoProcessoSimulazioneInvioEsitiGisp returns a
		// description.
		String[] aTipoProcesso = {"1", "2", "3", "4", "5"};
		return aTipoProcesso;
	}
	
	// descrizione dei processi della simulazione invio esiti GISP
	public String getTipoProcessoSimulazioneInvioEsitiGisp(String sProcesso)
	{
		String sTipoProcesso = "";
		
		if (sProcesso==null || sProcesso.trim().equals(""))
			sProcesso = "";
		else	
			if (sProcesso.equals("1"))
				sTipoProcesso ="Donor MVNO: invio richiesta cessazione";
			else if (sProcesso.equals("2"))
				sTipoProcesso ="Recipient MVNO: invio richiesta attivazione";
			else if (sProcesso.equals("3"))
				sTipoProcesso ="Recipient virtuale MVNO: invio richiesta di attivazione";
			else if (sProcesso.equals("4"))
				sTipoProcesso ="MVNO2MVNO: invio richiesta cessazione";
			else if (sProcesso.equals("5"))
				sTipoProcesso ="MVNO2MVNO: invio richiesta attivazione";
			
		
		return sTipoProcesso;
	}
	
	/**
	 * Returns "multiple" for K or R in either case and "" for any other code. A null code throws
	 * NullPointerException.
	 */
	public String isMultipleDestProc(String sTipoProcesso)
	{
		String isMultiple = "";
					
		if (sTipoProcesso.equalsIgnoreCase("K") || sTipoProcesso.equalsIgnoreCase("R"))
			isMultiple = "multiple";
			
		return isMultiple; 
	}
	
	/**
	 * A non-numeric argument throws NumberFormatException. Types 7 and 3 map to K and R in
	 * getTipoProcessoRecFS, matching isMultipleDestProc, but type 1 also maps to R and still
	 * returns "".
	 */
	public String isMultipleDestTipoFile(String sTipoFile)
	{
		String isMultiple = "";
		
		Integer ITipoFile = new Integer(sTipoFile);
		int iTipoFile = ITipoFile.intValue();
			
		if (iTipoFile ==7 || iTipoFile == 3)
			isMultiple = "multiple";
			
		return isMultiple; 
	}
	
	
	public InvioCessazioneGispBean getCsszBean(String idRichiesta)
	{
		InvioCessazioneGispBean csszBean = new InvioCessazioneGispBean();
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
			csszBean = db.getCsszGispBean(idRichiesta);
		
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return csszBean;
	}
	
	/**
	 * Code "1" reads the donor OLO and "2" the recipient OLO; any other code, including "3" to
	 * "5", reads the virtual recipient. A failure of getInstance is outside the try block and
	 * reaches the caller, while a null codProcesso is caught and gives "".
	 */
	public String getOloCodeByRichiestaProcesso(String idRichiesta, String codProcesso)
	{
		String oloCode = "";
		BusinessOperation db = DBFrontEnd.getInstance();
		
		try
		{
			if (codProcesso.equalsIgnoreCase("1"))
				oloCode = db.getOloRichDonor(idRichiesta);
			 else	
				 if (codProcesso.equalsIgnoreCase("2"))
					oloCode = db.getOloRichRec(idRichiesta);
				 else
					oloCode = db.getOloRichRecVirt(idRichiesta);
				
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return oloCode;
	}
	
	
	/**
	 * Although the method declares Exception, it catches every Throwable from the database, so on
	 * failure it returns the empty bean.
	 */
	public RicezioneAttCessGispBean getAttCessBean(String idRichiesta, String nomeRichiesta) throws Exception
	{
		RicezioneAttCessGispBean attCessBean = new RicezioneAttCessGispBean();
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
			attCessBean = db.getAttCessGispBean(idRichiesta, nomeRichiesta);
		
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return attCessBean;
	}
	
	public SimulazInvioEsitoGispBean getCtrIDRichBean(String idRichiesta, String tipo_processo)
	{
		SimulazInvioEsitoGispBean simInvioEsBean = new SimulazInvioEsitoGispBean();
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
			simInvioEsBean = db.getIDRichiesta(idRichiesta, tipo_processo);
		
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return simInvioEsBean;
	}
	
	
	public InvioAttivazioneGispBean getAttivazioneGispBean(String idRichiesta)
	{
		InvioAttivazioneGispBean invioAttivazioneGispBean = new InvioAttivazioneGispBean ();
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
			invioAttivazioneGispBean = db.getAttivazioneGispBean(idRichiesta);
		
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return invioAttivazioneGispBean;
	}
	
	public RicezioneNotificaGispBean getRicezioneNotificaGispBean(String idRichiesta, String tipoEvento)
	{
		RicezioneNotificaGispBean ricezioneNotGispBean = new RicezioneNotificaGispBean();
		
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
			ricezioneNotGispBean = db.geRicezioneGispBean(idRichiesta, tipoEvento);
		
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return ricezioneNotGispBean;
	}
	
	public InvioAttivazioneGispBean getAttivazioneGispBeanForTipoProcesso(String tipoProcesso, String idRichiesta)
	{
		InvioAttivazioneGispBean invioAttivazioneGispBean = new InvioAttivazioneGispBean ();
		BusinessOperation db;
		try
		{
			db = DBFrontEnd.getInstance();
			invioAttivazioneGispBean = db.getAttivazioneGispBeanForTipoProcesso(tipoProcesso, idRichiesta);
		
		}catch(Throwable t){
		  t.printStackTrace();
		}
		return invioAttivazioneGispBean;
	}
	
	/**
	 * The method has no catch block, so any database failure reaches the caller.
	 */
	public TaskPicBean getTaskPicBean() throws Exception
	{
		BusinessOperation db = DBFrontEnd.getInstance();
		
		return db.getTaskBean();
	}
}
