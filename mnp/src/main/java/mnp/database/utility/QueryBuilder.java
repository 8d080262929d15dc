/*
 * Builds request-search SQL in two layers. makeQueryFilter walks the filter rows and asks the
 * subclass doQuery for one SELECT per row, joining them with UNION ALL. Subclasses call this base
 * doQuery to get a row's common WHERE conditions, then add their own SELECT prefix, view and
 * conditions. Each row is an index into the parallel arrays of FiltroRichiesta.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;

public abstract class QueryBuilder {
	private static final String filtro_id_richiesta=" ID_RICHIESTA=" ;
	private static final String filtro_msisdn=" MSISDN=" ;
	private static final String filtro_data_ricezione_richiesta=" TRUNC(DATARICEZIONERICHIESTA)" ;
	private static final String filtro_data_cut_over=" TRUNC(DATA_CUT_OVER)" ;
	protected static String sqlUnionPrefix=" UNION ALL ";
	
	public final String makeQueryFilter(boolean isDetail,FiltroRichiesta filtro){
		String unionQuery="";
		int numQuery=0;
		int x=0;
		boolean isBeolo=filtro.isBeolo();
		int searchType=Integer.valueOf(filtro.getTipoRicerca());
		// One branch per element of getAbilitazione(). x follows i and is the row index, so every
		// filter array read by doQuery must be at least that long.
		for(int i=0;i<filtro.getAbilitazione().length;i++){
			numQuery++;
			if(numQuery!=1)unionQuery+=sqlUnionPrefix+doQuery(filtro,x,isDetail,false,searchType);
			else unionQuery+=doQuery(filtro,x,isDetail,false,searchType);
			// With beolo on, each row gets a second branch built with isBeolo true, placed right
			// after its normal branch.
			if(isBeolo){
				String sqlBeolo=doQuery(filtro,x,isDetail,true,searchType);
//				null viene tornato se il builder non prevede una query beolo
				if(sqlBeolo!=null)unionQuery+=sqlUnionPrefix+sqlBeolo;
			}
			x++;	
		}
		System.out.println("QUERY ESSEGUITA: "+unionQuery);
		return unionQuery;		
	}	
	
	protected String doQuery(FiltroRichiesta filtro,int index,boolean isDetail,boolean isBeolo,int searchType){
		String newQuery="";
		String prefix="";
		int numFiltro=0;
		// Conditions are added in a fixed order: cut-over date, reception date, id, then msisdn.
		// Only the first lacks AND, and the result either starts with a space or is empty when no
		// field is set.
		if(filtro.getData_cut_over()[index]!=null && !filtro.getData_cut_over()[index].equalsIgnoreCase("")){
			numFiltro++;
			if(numFiltro!=1)prefix=" AND";
			// The day from TRUNC is compared with a dd/MM/yyyy literal, so a value d with clause
			// >= keeps requests from day d onward.
			newQuery+=prefix+filtro_data_cut_over+operatoreConfronto(filtro.getData_cut_over_clausola()[index])+" TO_DATE('"+filtro.getData_cut_over()[index].trim().replace("'","''")+"','dd/MM/yyyy')";
		}
		if(filtro.getData_ricezione_richiesta()[index]!=null && !filtro.getData_ricezione_richiesta()[index].equalsIgnoreCase("")){
			numFiltro++;
			if(numFiltro!=1)prefix=" AND";
			newQuery+=prefix+filtro_data_ricezione_richiesta+operatoreConfronto(filtro.getData_ricezione_richiesta_clausola()[index])+" TO_DATE('"+filtro.getData_ricezione_richiesta()[index].trim().replace("'","''")+"','dd/MM/yyyy')";
		}
		if(filtro.getId_richiesta()[index]!=null && !filtro.getId_richiesta()[index].equalsIgnoreCase("")){
			numFiltro++;
			if(numFiltro!=1)prefix=" AND";		
			// Quotes are doubled, so id A'B becomes ID_RICHIESTA='A''B'.
			newQuery+=prefix+filtro_id_richiesta+"'"+filtro.getId_richiesta()[index].trim().replace("'","''")+"'";		
		}
		if(filtro.getMsisdn()[index]!=null && !filtro.getMsisdn()[index].equalsIgnoreCase("")){
			numFiltro++;
			if(numFiltro!=1)prefix=" AND";		
			newQuery+=prefix+filtro_msisdn+"'"+filtro.getMsisdn()[index].trim().replace("'","''")+"'";			
		}					
		return newQuery;	
	}		
	
	private static String operatoreConfronto(String clausola){
		String op=clausola==null?"":clausola.trim();
		// Only these seven operators pass, and they are checked after trimming, but the untrimmed
		// text is returned. Null or any other text throws IllegalArgumentException, which aborts
		// building the whole query.
		if(op.equals("=")||op.equals("<")||op.equals(">")||op.equals("<=")||op.equals(">=")||op.equals("<>")||op.equals("!="))return clausola;
		throw new IllegalArgumentException("Clausola di confronto non valida: "+clausola);
	}
	
}
