/*
 * Lists the files that each configured gateway node can resend, and can first ask every node to
 * force the resend. Node URLs are split and prefixed the same way as for the non-resendable list,
 * and the results are merged into one sorted set. When the operation is "reinvia", each node first
 * runs reinvioFile, and a second array records the outcome per node. The listing follows the
 * resend, so it shows what is still waiting afterwards.
 */
package mnp.command;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mnp.objects.FileGWInfo;
import mnp.objects.FileInfo;
import mnp.objects.result.ListaFileReinviabili;
import mnp.service.GatewayManagerEJB;
import mnp.utility.GWServiceLocator;
import mnp.utility.Resources;

public class ShowListaFileReinviabili extends AbstractCommand {
	
	
	public String execute(HttpServletRequest request,
            HttpServletResponse res) throws Exception
	{
		
		String retCommand = "";
		StringTokenizer nodiGW = null;
		GatewayManagerEJB gwManager = null;
		TreeSet listaFile = new TreeSet();
		String[] esitoForzatura = null;
		ListaFileReinviabili result = new ListaFileReinviabili();
		FileGWInfo fileGW = null;
		String gwUrlPrefix = "t3s://";
		
		try
		{
			request.removeAttribute("resultBean");
		
			GWServiceLocator locator = new GWServiceLocator();
			
			String gwUrl = Resources.getGWWLServerUrl();
			if (gwUrl.indexOf(gwUrlPrefix) == -1)
				gwUrlPrefix = "t3://";
			nodiGW = new StringTokenizer(gwUrl, ",");
			int toc_count = nodiGW.countTokens();
			String[] esito = new String[toc_count];
			// Sized like esito but filled only for "reinvia"; its entries stay null otherwise.
			esitoForzatura = new String[toc_count];
			
			
			String tipoOperazione = request.getParameter("tipoOperazione") == null ? "" : request.getParameter("tipoOperazione");
			for (int i = 0;  i < toc_count; i++)
			{
				
				try
				{
					String nodeGWUrl = nodiGW.nextToken();
					if (nodeGWUrl.lastIndexOf(gwUrlPrefix) == -1)
						nodeGWUrl = gwUrlPrefix + nodeGWUrl;
					
					gwManager = locator.getGatewayManagerEJB(nodeGWUrl);	
					
					// The resend runs before the listing, so the returned list reflects the state
					// after the forced resend.
					if(tipoOperazione.equalsIgnoreCase("reinvia"))
					{
						System.out.println("Forzatura reinvio file node: "+nodeGWUrl);
						
						try
						{
							// A resend failure is recorded but the listing is still attempted on
							// the same node.
							gwManager.reinvioFile();
							esitoForzatura[i] = "GW" + Integer.toString(i+1) + " reinvio: OK" ;	
						}
						catch (Exception e)
						{
							e.printStackTrace();
							esitoForzatura[i] = "GW" + Integer.toString(i+1) + " reinvio: sono stati riscontrati errori nella procedura" ;	
						}
					}
					
					TreeSet listaTemp = gwManager.getFileReinviabili();				
					
					if (listaTemp.size() > 0)
					{
						Iterator iter = listaTemp.iterator();
						while (iter.hasNext())
						{
							FileInfo fileinfo = (FileInfo)iter.next();
							fileGW = new FileGWInfo();
							fileGW.setNodeGW(Integer.toString(i+1));
							fileGW.setFilename(fileinfo.getFilename());
							fileGW.setTipofile(fileinfo.getTipofile());
							fileGW.setData_ricezione(fileinfo.getData_ricezione());
							listaFile.add(fileGW);
						}
					}
					
					esito[i] = "GW" + Integer.toString(i+1) + " - trovati " + Integer.toString(listaTemp.size());
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
					esito[i] = "GW" + Integer.toString(i+1) + " - errore nel recupero lista file." ;
					
					// A lookup or listing failure on a node also counts as a failed resend when a
					// resend was requested.
					if(tipoOperazione.equalsIgnoreCase("reinvia"))
					{
						esitoForzatura[i] = "GW" + Integer.toString(i+1) + " reinvio: sono stati riscontrati errori nella procedura" ;
					}
				}

			}

    		result.setListaFile(listaFile);
    		result.setEsito(esito);
    		result.setEsitoForzatura(esitoForzatura);
    		
			retCommand = "ShowListaFileReinviabili.do";
			request.setAttribute("resultBean",result);
			
		}
		catch(Exception e)
		{
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
			System.out.println("Eccezione nel recupero lista file reinviabili");
			e.printStackTrace();
			throw e;
		}
		
		return retCommand;
	}
}
