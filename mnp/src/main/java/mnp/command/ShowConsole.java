package mnp.command;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.database.dao.BloccoSbloccoDAO;
import mnp.database.dao.DonorConsoleDAO;
import mnp.database.dao.OloDAO;
import mnp.database.dao.RecipientConsoleDAO;
import mnp.database.dao.TerzaParteConsoleDAO;
import mnp.objects.dao.DonorConsole;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RecipientConsole;
import mnp.objects.dao.TerzePartiConsole;
import mnp.objects.result.ConsoleResult;

/**
 * Builds the donor, recipient and third-party consoles, one row per operator, and forwards to
 * ShowConsole.do. Any failure forwards to Error.do with the exception as resultBean.
 */
public class ShowConsole extends AbstractCommand{
	String retCommand;

	public String execute(HttpServletRequest request, HttpServletResponse res) throws Exception {

		ConsoleResult consoleResult = new ConsoleResult();
		
		try {
			OloDAO oloDao= new OloDAO();
			Olo[] operatoriRecipient;
			Olo[] operatoriDonor;
			DonorConsole donorconsole;
			RecipientConsole recipientconsole;
			TerzePartiConsole tpconsole;
			
			BloccoSbloccoDAO bsdao = new BloccoSbloccoDAO();
			
			//filling DonorConsole
			operatoriDonor = oloDao.getOloByTerzeParti();	
			// The donor console and the third-party console are both built from
			// getOloByTerzeParti(). The recipient console uses the scivolo list instead.
			donorconsole = creaDonorConsole(operatoriDonor);
			// "D" selects donor requests. The flag is only ever set to true here; otherwise it
			// keeps the console's default.
			if (bsdao.ciSonoRichiesteDaSbloccare("D"))
				donorconsole.setRichiesteDaSbloccare(true);
			
			//filling RecipientConsole
			operatoriRecipient = oloDao.getOloByterzePartiScivolo();
			recipientconsole = creaRecipientConsole(operatoriRecipient);
			if (bsdao.ciSonoRichiesteDaSbloccare("R"))
				recipientconsole.setRichiesteDaSbloccare(true);

			//filling TerzePartiConsole
			tpconsole = creaTPConsole(oloDao.getOloByTerzeParti());

			//inserisco le strutture dati nel consoleResult
			consoleResult.setDONOR_CONSOLE(donorconsole);
			consoleResult.setRECIPIENT_CONSOLE(recipientconsole);
			consoleResult.setTERZEPARTI_CONSOLE(tpconsole);
			
			//carico il resultbean e inserisco il path per richiamare la pagina
			request.setAttribute("resultBean",consoleResult);
			retCommand ="ShowConsole.do";
		} catch (Exception e){
			// Any DAO exception discards the consoles built so far. The page then gets the
			// exception instead of a partly filled result.
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
		}
		return retCommand;

	}

/**
 * In questo metodo preleva i dati dal DonorConsoleDAO per 
 * ogni operatore recipient. In questo modo allimenta la
 * struttura di DonorConsole(.Vedi ricerca query sul DonorConsoleDAO). 
 * @param operatori_rec
 * @return oggetto Donor Console
 */
	private DonorConsole creaDonorConsole(Olo[] operatori_rec) throws Exception {
		
		DonorConsole donorConsole = new DonorConsole();
		DonorConsoleDAO donorDao = new DonorConsoleDAO();
		
		// Adds one row per operator, in array order. An empty array gives an empty console; a null
		// array throws and the command ends on Error.do.
		for (int i=0;i<operatori_rec.length;i++){
			donorConsole.putRow(donorDao.getDonorConsoleRow(operatori_rec[i]));
		}
		return donorConsole;
	}
	
/**
 *In questo metodo preleva i dati dal RecipientConsoleDAO per 
* ogni operatore recipient. In questo modo allimenta la
* struttura di RecipientConsole(.Vedi ricerca query sul RecipientConsoleDAO). 
 * @param operatori_don
 * @return Oggetto recipientConsole
 * @throws Exception
 */
	private RecipientConsole creaRecipientConsole(Olo[] operatori_don) throws Exception {
		
		RecipientConsole recipientConsole =new RecipientConsole();
		RecipientConsoleDAO recipientDao = new RecipientConsoleDAO();
		
		for (int i=0;i<operatori_don.length;i++){
			recipientConsole.putRow(recipientDao.getRecipientConsoleRow(operatori_don[i])); 
		} 
		return recipientConsole;
	}

	/**
	 * Questo metodo è uguale per la costruzione dell'oggetto TPConsole
	 * a quello del donor console. Analoga costruzione.
	 * @param operatori_rec
	 * @return oggetto TerzePartiConsole
	 */
	private TerzePartiConsole creaTPConsole(Olo[] operatori_rec) throws Exception {
		
		TerzePartiConsole tpConsole = new TerzePartiConsole();
		TerzaParteConsoleDAO tpDao = new TerzaParteConsoleDAO();
		
		for (int i=0;i<operatori_rec.length;i++){
			tpConsole.putRow(tpDao.getTerzaParteConsoleRow(operatori_rec[i]));
		}
		
		return tpConsole;
	}
}
