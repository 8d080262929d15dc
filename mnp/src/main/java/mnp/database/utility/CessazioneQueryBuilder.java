/*
 * Builds one SELECT per filter row over the GC views, or over the beolo view for beolo branches.
 * The query is the chosen prefix and view, then an optional recipient-operator condition, then the
 * shared conditions from the base doQuery joined with AND. Detail rows carry a constant BEOLO
 * column, 0 or 1, so rows from the branches that makeQueryFilter joins with UNION ALL can be told
 * apart.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaCessazione;

public class CessazioneQueryBuilder extends QueryBuilder
{

	private static String sqlSelectCountPrefix=" SELECT COUNT(*) ";		
	private static String sqlSelectDetailPrefix="SELECT GC.ID_RICHIESTA, GC.MSISDN, GC.STATO, GC.DATARICEZIONERICHIESTA ";
	private static String sqlSelectDetailPrefixSenzaBeolo="SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
	private static String sqlSelectDetailPrefixConBeolo="SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";
	private static final String filtro_codice_operatore_recipient=" GC.CODICE_OPERATORE_RECIPIENT=";
	
	String sqlLoad_FiltroRichiestaCessazione="FROM MNP_RICH_CESS_VGR GC WHERE ";
	String sqlLoad_FiltroRichiestaRecipientBeolo="FROM MNP_VIEW_BEOLO_CESSAZIONE GC WHERE ";
	String sqlLoad_FiltroRichiestaCessazioneComplete="FROM MNP_RICH_CESS_VGR_COMP GC WHERE ";
	String sqlLoad_FiltroRichiestaCessazioneStorico="FROM HIST_RICH_CESS_VGR GC WHERE ";
		
	protected String doQuery(FiltroRichiesta filtro,int index,boolean isDetail,boolean isBeolo,int searchType){
		String queryComune=super.doQuery(filtro,index,false,false,searchType);
		String newQuery=null;
		int numQuery=0;
		String sqlSelectPrefix="";
		if(isDetail){
			//			prefisso di dettaglio diverso se la ricerca e' di tipo beolo
			if(isBeolo)sqlSelectPrefix=sqlSelectDetailPrefixConBeolo;
			else sqlSelectPrefix=sqlSelectDetailPrefixSenzaBeolo;
		}else sqlSelectPrefix=sqlSelectCountPrefix;
		// The beolo flag wins over searchType, so a beolo branch reads the beolo view whatever the
		// search type.
		if(isBeolo){
			newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaRecipientBeolo;
		}else if(searchType==2){
			newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaCessazioneComplete;
		}else if(searchType==3){
			newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaCessazioneStorico;
		}else{
			newQuery=sqlSelectPrefix+sqlLoad_FiltroRichiestaCessazione;
		}	
		
//		filtro sul codice operatore recipient, se valorizzato
		int numFiltro=0;
		String prefix="";
		if(filtro instanceof FiltroRichiestaCessazione){
			FiltroRichiestaCessazione filtroCess=(FiltroRichiestaCessazione)filtro;
			// Reads the operator code at the same row index as the shared filters. It is trimmed
			// and its single quotes are doubled before it is wrapped in quotes.
			if(filtroCess.getCodice_operatore_recipient()[index]!=null && !filtroCess.getCodice_operatore_recipient()[index].equalsIgnoreCase("")){
				numFiltro++;
				if(numFiltro!=1)prefix=" AND";
				newQuery+=prefix+filtro_codice_operatore_recipient+"'"+filtroCess.getCodice_operatore_recipient()[index].trim().replace("'","''")+"'";
			}
		}
		if(!queryComune.equals("")){
			numFiltro++;
			// The shared text already starts with a space, so operator code X plus msisdn 1 gives
			// GC.CODICE_OPERATORE_RECIPIENT='X' AND MSISDN='1'.
			if(numFiltro!=1)prefix=" AND";		
			newQuery+=prefix+queryComune;	
		}
		// With no condition at all the text ends in WHERE, and 1=1 completes it.
		if(numFiltro==0)newQuery+=" 1=1";
		return newQuery;
	}
	
	
}
