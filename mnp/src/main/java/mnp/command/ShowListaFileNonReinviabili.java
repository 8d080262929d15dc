/*
 * Collects, from every configured gateway node, the files the nodes report as not resendable, and
 * merges them into one sorted set for the page. The comma-separated server setting is split into
 * node URLs, and each node's EJB is looked up in turn. Each file is tagged with its node's 1-based
 * position. A failure on one node is recorded in that node's outcome line and does not stop the
 * others.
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

public class ShowListaFileNonReinviabili extends AbstractCommand {
	
	
	public String execute(HttpServletRequest request,
            HttpServletResponse res) throws Exception
	{
		
		String retCommand = "";
		StringTokenizer nodiGW = null;
		GatewayManagerEJB gwManager = null;
		TreeSet listaFile = new TreeSet();
		ListaFileReinviabili result = new ListaFileReinviabili();
		FileGWInfo fileGW = null;
		// Secure t3s is the default scheme; t3 is used instead when the whole setting never
		// mentions t3s.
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
			// One outcome line per node, indexed in the same order as the setting.
			String[] esito = new String[toc_count];
			for (int i = 0;  i < toc_count; i++)
			{
				
				try
				{
					String nodeGWUrl = nodiGW.nextToken();
					// Bare host:port entries get the chosen scheme; entries that already carry it
					// are used as given.
					if (nodeGWUrl.lastIndexOf(gwUrlPrefix) == -1)
						nodeGWUrl = gwUrlPrefix + nodeGWUrl;
					
					gwManager = locator.getGatewayManagerEJB(nodeGWUrl);				
					
					TreeSet listaTemp = gwManager.getFileNonReinviabili();
						 
					if (listaTemp.size() > 0)
					{
						Iterator iter = listaTemp.iterator();
						while (iter.hasNext())
						{
							FileInfo fileinfo = (FileInfo)iter.next();
							fileGW = new FileGWInfo();
							// The node label is the node's position in the setting, counted from
							// 1, e.g. "2" for the second URL.
							fileGW.setNodeGW(Integer.toString(i+1));
							fileGW.setFilename(fileinfo.getFilename());
							fileGW.setTipofile(fileinfo.getTipofile());
							fileGW.setData_ricezione(fileinfo.getData_ricezione());
							// TreeSet orders and removes duplicates by FileGWInfo's natural
							// ordering, which merges the lists of all nodes.
							listaFile.add(fileGW);
						}
					}
					
					esito[i] = "GW" + Integer.toString(i+1) + " - trovati " + Integer.toString(listaTemp.size());

				
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Per-node errors are kept in the outcome array, so the page still shows the
					// files from the reachable nodes.
					esito[i] = "GW" + Integer.toString(i+1) + " - errore nel recupero lista file." ;	
				}
				
				
				
			}

    		result.setListaFile(listaFile);
    		result.setEsito(esito);
    		
			retCommand = "ShowListaFileNonReinviabili.do";
			request.setAttribute("resultBean",result);
			
		}
		catch(Exception e)
		{
			retCommand = "Error.do";
			request.setAttribute("resultBean",e);
			System.out.println("Eccezione nel recupero lista file non reinviabili");
			e.printStackTrace();
			throw e;
		}
		
		return retCommand;
	}
}
