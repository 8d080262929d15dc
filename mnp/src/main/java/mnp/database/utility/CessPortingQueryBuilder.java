/*
 * Builds one SELECT per filter row over the GCP views. It takes the shared WHERE conditions from
 * the base doQuery and puts a COUNT or detail column list and a view in front of them. For beolo
 * branches it returns null, so makeQueryFilter adds nothing extra for them.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;

public class CessPortingQueryBuilder extends QueryBuilder
{

	private static String sqlSelectCountPrefix=" SELECT COUNT(*) ";		
	private static String sqlSelectDetailPrefix="SELECT GCP.ID_RICHIESTA, GCP.MSISDN, GCP.STATO, GCP.DATARICEZIONERICHIESTA ";
	
	String sqlLoad_FiltroRichiestaCessPort="FROM MNP_RICH_CESS_PORT_VGR GCP WHERE ";
	String sqlLoad_FiltroRichiestaCessPortComplete="FROM MNP_RICH_CESS_PORT_VGR_COMP GCP WHERE ";
	String sqlLoad_FiltroRichiestaCessPortStorico="FROM HIST_RICH_CESS_PORT_VGR GCP WHERE ";

	protected String doQuery(FiltroRichiesta filtro,int index,boolean isDetail,boolean isBeolo,int searchType){
		String queryComune=super.doQuery(filtro,index,false,false,searchType);
		String newQuery=null;
		int numQuery=0;
		String sqlSelectPrefix="";
		if(!isBeolo){
			if(isDetail)sqlSelectPrefix=sqlSelectDetailPrefix;
			else sqlSelectPrefix=sqlSelectCountPrefix;
			// Search type 2 reads the _COMP view, 3 the HIST view, and any other value the base
			// view.
			if(searchType==2){
				newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaCessPortComplete+queryComune;
			}else if(searchType==3){
				newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaCessPortStorico+queryComune;
			}else{
				newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaCessPort+queryComune;
			}
			// With no shared conditions the text would end in "WHERE ", so 1=1 keeps the SQL valid
			// and matches every row.
			if(queryComune.equals(""))newQuery+=" 1=1";
		}else{
			//			per la ricerca beolo non si genera alcuna query, si torna null
			newQuery=null;
		}
		return newQuery;
	}
	
	
}
