/*
 * Builds Oracle SQL text for searching porting requests. doQuery picks a SELECT prefix and a view,
 * then joins recipient and donating operator conditions with the clause returned by the inherited
 * doQuery. Each makeQuery* method takes a fixed state query and passes it through
 * makeStateQueryFilter, which appends AND-prefixed date and operator conditions taken from a
 * TerzePartiFilter. User values are inlined as quoted literals after escapeSql doubles their
 * apostrophes.
 */
package mnp.database.utility;

import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaTerzaParte;
import mnp.objects.filter.TerzePartiFilter;

public class TerzaParteQueryBuilder extends QueryBuilder
{
	//prefissi select
	private static String sqlSelectCountPrefix =" SELECT COUNT(*) ";
	/**
	 * The detail prefix qualifies columns with the GP alias, so it fits only FROM clauses that
	 * alias their view as GP, as every sqlLoad_* string here does.
	 */
	private static String sqlSelectDetailPrefix = "SELECT GP.ID_RICHIESTA, GP.MSISDN, GP.STATO, GP.DATARICEZIONERICHIESTA ";
	/**
	 * The Beolo variants add a constant BEOLO column, 0 or 1, so rows from different views can
	 * tell their source apart; doQuery chooses between them from its isBeolo flag.
	 */
	private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
	private static String sqlSelectDetailPrefixConBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";
	//filtro 
	private static final String filtroDataRic1 = " AND GP.DATARICEZIONERICHIESTA=";
	/**
	 * The range filters are used as a pair; makeStateQueryFilter adds the received-date pair only
	 * when both bounds are present.
	 */
	private static final String filtroDataRic2a = " AND GP.DATARICEZIONERICHIESTA>=";
	private static final String filtroDataRic2b = " AND GP.DATARICEZIONERICHIESTA<=";
	private static final String filtroDataCutOver1 = " AND GP.DATA_CUT_OVER=";
	private static final String filtroDataCutOver2a = " AND GP.DATA_CUT_OVER>=";
	private static final String filtroDataCutOver2b = " AND GP.DATA_CUT_OVER<=";
	
	/**
	 * No leading AND here, because makeStateQueryFilter places these terms inside a parenthesised
	 * OR group that already starts with AND.
	 */
	private static final String filtroOperatore =" GP.CODICE_OPERATORE_RECIPIENT=";
	
	//filtri per il controllo del cutover
	String filtro_maggiore1 = " AND GP.DATA_CUT_OVER > TRUNC(SYSDATE) AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) <= GP.DATA_CUT_OVER";
	String filtro_maggiore2 = " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > TRUNC(SYSDATE) AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > GP.DATA_CUT_OVER";
	String filtro_uguale1 = " AND GP.DATA_CUT_OVER = TRUNC(SYSDATE) AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) <= GP.DATA_CUT_OVER";
	String filtro_uguale2 = " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) = TRUNC(SYSDATE) AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > GP.DATA_CUT_OVER";
	String filtro_minore1 = " AND GP.DATA_CUT_OVER < TRUNC(SYSDATE) AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) <= GP.DATA_CUT_OVER";	
	String filtro_minore2 = " AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) < TRUNC(SYSDATE) AND DWH.FUN_GIORNI_PIU(GP.DATARICEZIONERICHIESTA,2) > GP.DATA_CUT_OVER";	
		
	/**
	 * The state number is appended straight after "GP.STATO= ", so every filter added later must
	 * begin with " AND". Instance initializers run in textual order, so prefix and the filtro_*
	 * strings must stay above the sqlLoad_* fields that concatenate them.
	 */
	String prefix = "FROM MNP_RICHIESTA_PORTING_VGR GP WHERE GP.STATO= ";
		
	/**
	 * The Green/Yellow/Red pairs for a state are joined by the inherited sqlUnionPrefix in the
	 * makeQuery* methods. Each pair together covers both orderings of the two dates for that state
	 * and colour.
	 */
	String sqlLoad_ACQUISITEGreen1 = prefix	+ 1 + filtro_maggiore1;
	String sqlLoad_ACQUISITEGreen2 = prefix	+ 1 + filtro_maggiore2;
	String sqlLoad_ACQUISITEYellow1 = prefix + 1 + filtro_uguale1;
	String sqlLoad_ACQUISITEYellow2 = prefix + 1 + filtro_uguale2;
	String sqlLoad_ACQUISITERed1 = prefix + 1 + filtro_minore1;
	String sqlLoad_ACQUISITERed2 = prefix + 1 + filtro_minore2;
		
	/**
	 * States 2 and 6 have only a state condition and no colour split, which is why their
	 * makeQuery* methods fill only slot 0.
	 */
	String sqlLoad_SCARTATEGreen = prefix + 2;
	
	String sqlLoad_ATTESAEVASIONEGreen1 = prefix + 3 + filtro_maggiore1;
	String sqlLoad_ATTESAEVASIONEGreen2 = prefix + 3 + filtro_maggiore2;
	String sqlLoad_ATTESAEVASIONEYellow1 = prefix + 3 + filtro_uguale1;
	String sqlLoad_ATTESAEVASIONEYellow2 = prefix + 3 + filtro_uguale2;
	String sqlLoad_ATTESAEVASIONERed1 = prefix + 3 + filtro_minore1;
	String sqlLoad_ATTESAEVASIONERed2 = prefix + 3 + filtro_minore2;
		
	String sqlLoad_NONEVASEGreen1 = prefix + 5 + filtro_maggiore1;
	String sqlLoad_NONEVASEGreen2 = prefix + 5 + filtro_maggiore2;
	String sqlLoad_NONEVASEYellow1 = prefix + 5 + filtro_uguale1;
	String sqlLoad_NONEVASEYellow2 = prefix + 5 + filtro_uguale2;
	String sqlLoad_NONEVASERed1 = prefix + 5 + filtro_minore1;
	String sqlLoad_NONEVASERed2 = prefix + 5 + filtro_minore2;
	
	String sqlLoad_NONEVASE_INVIATEGreen1 = prefix + 7 + filtro_maggiore1;
	String sqlLoad_NONEVASE_INVIATEGreen2 = prefix + 7 + filtro_maggiore2;
	String sqlLoad_NONEVASE_INVIATEYellow1 = prefix + 7 + filtro_uguale1;
	String sqlLoad_NONEVASE_INVIATEYellow2 = prefix + 7 + filtro_uguale2;
	String sqlLoad_NONEVASE_INVIATERed1 = prefix + 7 + filtro_minore1;
	String sqlLoad_NONEVASE_INVIATERed2 = prefix + 7 + filtro_minore2;
		
	String sqlLoad_EVASEGreen1 = prefix + 4 + filtro_maggiore1;
	String sqlLoad_EVASEGreen2 = prefix + 4 + filtro_maggiore2;
	String sqlLoad_EVASEYellow1 = prefix + 4 + filtro_uguale1;
	String sqlLoad_EVASEYellow2 = prefix + 4 + filtro_uguale2;
	String sqlLoad_EVASERed1 = prefix + 4 + filtro_minore1;
	String sqlLoad_EVASERed2 = prefix + 4 + filtro_minore2;
		
	String sqlLoad_ESPLETATE_Green = prefix + 6;
	
	/**
	 * No leading AND, because doQuery adds " AND" itself when this condition is not the first one
	 * after WHERE.
	 */
	private static final String filtro_codice_operatore_recipient = " GP.CODICE_OPERATORE_RECIPIENT=";
	
	private static final String filtro_codice_operatore_donating = " GP.CODICE_OPERATORE_DONATING=";
	
	/**
	 * Each FROM clause ends in "WHERE ". doQuery must append at least one condition, or " 1=1", to
	 * complete it.
	 */
	String sqlLoad_FiltroRichiestaTerzaParte = "FROM MNP_RICH_PORTING_VGR GP WHERE ";
	String sqlLoad_FiltroRichiestaTerzaParteBeolo = "FROM MNP_VIEW_BEOLO_PORTING GP WHERE ";
	String sqlLoad_FiltroRichiestaTerzaParteComplete = "FROM MNP_RICH_PORTING_VGR_COMP GP WHERE ";
	String sqlLoad_FiltroRichiestaTerzaParteStorico = "FROM HIST_RICH_PORTING_VGR GP WHERE ";
	
	/**
	 * The inherited doQuery is always called with isDetail and isBeolo false, so here it supplies
	 * only the shared condition text. The view is chosen in this order: isBeolo wins, then
	 * searchType 2 selects the COMP view, 3 the HIST view, and any other value the base view.
	 * index selects which element of the recipient and donating arrays is used.
	 */
	protected String doQuery(FiltroRichiesta filtro, int index, boolean isDetail,boolean isBeolo,int searchType) 
	{	

		String queryComune = super.doQuery(filtro,index,false,false,searchType);
		String newQuery = null;
		int numQuery = 0;
		String sqlSelectPrefix = "";
		if(isDetail)
		{
			if(isBeolo)
			{	
				sqlSelectPrefix = this.sqlSelectDetailPrefixConBeolo;
			}
			else
			{
				sqlSelectPrefix = this.sqlSelectDetailPrefixSenzaBeolo;
			}
		}
		else
			sqlSelectPrefix = this.sqlSelectCountPrefix;

		if(isBeolo)
		{
			
			//viene cambiata la view su cui fare la query in base al tipo di portabilità
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaTerzaParteBeolo;
				
			
		}
		else if(searchType == 2)
		{
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaTerzaParteComplete;
			
		} else if(searchType == 3)
		{

			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaTerzaParteStorico;
				
		}
		else
		{
			
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaTerzaParte;	
			
		} 
		
		//variabile per decidere se aggiungere AND prima della query comune
		int numFiltro = 0;
		String prefix = "";
		if (filtro instanceof FiltroRichiestaTerzaParte)
		{
			FiltroRichiestaTerzaParte filtroPort = (FiltroRichiestaTerzaParte) filtro;
			
			// A null or empty entry at index skips the condition. The value is trimmed before
			// escaping, so surrounding blanks never reach the literal.
			if (filtroPort.getCodice_operatore_recipient()[index] != null && !filtroPort
					.getCodice_operatore_recipient()[index].equalsIgnoreCase(""))
			{
				if(++numFiltro != 1)
					prefix = " AND";
				
				newQuery += prefix 
						+ filtro_codice_operatore_recipient 
						+ "'" + escapeSql(filtroPort.getCodice_operatore_recipient()[index].trim()) + "'";
			}
			
			if (filtroPort.getCodice_operatore_donating()[index] != null && !filtroPort
					.getCodice_operatore_donating()[index].equalsIgnoreCase(""))
			{
				if(++numFiltro != 1)
					prefix = " AND";
				
				newQuery += prefix 
						+ filtro_codice_operatore_donating 
						+ "'" + escapeSql(filtroPort.getCodice_operatore_donating()[index].trim()) + "'";
			}
			
		}

		// The shared clause is appended last, after the operator conditions, following the same
		// AND rule.
		if(!queryComune.equals(""))
		{
			if(++numFiltro != 1)
				prefix = " AND";
			newQuery += prefix + queryComune;
		}
		// With no condition at all, " 1=1" keeps "WHERE" valid and matches every row of the chosen
		// view.
		if(numFiltro == 0)
			newQuery += " 1=1";
		return newQuery;
	}
	
	/**
	 * Returns three queries, indexed 0 to 2 for Green, Yellow and Red. Each one runs the same user
	 * filters on both halves of its date pair, so filter conditions apply to every branch.
	 */
	public String[] makeQueryACQUISITA(boolean isDetail,TerzePartiFilter filtro) 
	throws Exception
	{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
				
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITEGreen1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITEGreen2, filtro);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITEYellow1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITEYellow2, filtro);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITERed1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITERed2, filtro);
			
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
		
	}

	/**
	 * Only ret[0] is set; ret[1] and ret[2] stay null, so callers must not assume all three slots
	 * hold SQL.
	 */
	public String[] makeQuerySCARTATA(boolean isDetail,TerzePartiFilter filtro) throws Exception{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
		
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_SCARTATEGreen, filtro);
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
	
	
	
	public String[] makeQueryATTESAEVASIONE(boolean isDetail,TerzePartiFilter filtro) 
	throws Exception
	{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
				
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONEGreen1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONEGreen2, filtro);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONEYellow1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONEYellow2, filtro);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONERed1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONERed2, filtro);
			
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
	public String[] makeQueryNONEVASA(boolean isDetail,TerzePartiFilter filtro) 
	throws Exception
	{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
		
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASEGreen1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASEGreen2, filtro);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASEYellow1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASEYellow2, filtro);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASERed1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASERed2, filtro);
			
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
	public String[] makeQueryNONEVASEINVIATE(boolean isDetail,TerzePartiFilter filtro) 
	throws Exception
	{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
		
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASE_INVIATEGreen1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASE_INVIATEGreen2, filtro);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASE_INVIATEYellow1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASE_INVIATEYellow2, filtro);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASE_INVIATERed1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_NONEVASE_INVIATERed2, filtro);
			
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
	public String[] makeQueryEVASA(boolean isDetail,TerzePartiFilter filtro) 
	throws Exception
	{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
		
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASEGreen1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASEGreen2, filtro);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASEYellow1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASEYellow2, filtro);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASERed1, filtro) + sqlUnionPrefix + 
			makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASERed2, filtro);
			
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * As with the state-2 query, only ret[0] is filled and the other two slots are returned as
	 * null.
	 */
	public String[] makeQueryESPLETATA(boolean isDetail,TerzePartiFilter filtro) 
	throws Exception
	{
		String ret[] = new String[3];
		String sqlSelectPrefix = null;
		try
		{
			if (isDetail)
				sqlSelectPrefix = this.sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = this.sqlSelectCountPrefix;
				
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ESPLETATE_Green, filtro);
			
			
			return ret;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
	//creo una query di ricerca incluso il controllo del filtro
	private String makeStateQueryFilter(String query,TerzePartiFilter filtro) throws Exception {
		// Every fragment starts with " AND", so the incoming query must already end in a complete
		// condition, as the "GP.STATO= n" prefix does.
		String newQuery = query;

	
		//filtro su data
		if(filtro.getData_ricezione_richiesta() != null && !filtro.getData_ricezione_richiesta().equalsIgnoreCase(""))
		{
			newQuery = newQuery + 
			filtroDataRic1 + " TRUNC(TO_DATE('" + escapeSql(filtro.getData_ricezione_richiesta()) + "','dd/MM/yyyy'))";
		}
		else if((filtro.getData_ricezione_richiesta_a() !=null && !filtro.getData_ricezione_richiesta_a().equalsIgnoreCase("")) &&
				(filtro.getData_ricezione_richiesta_da() != null && !filtro.getData_ricezione_richiesta_da().equalsIgnoreCase("")) )
		{
			newQuery = newQuery + 
			filtroDataRic2a + " TRUNC(TO_DATE('" + escapeSql(filtro.getData_ricezione_richiesta_da()) + "','dd/MM/yyyy'))" +
			filtroDataRic2b + " TRUNC(TO_DATE('" + escapeSql(filtro.getData_ricezione_richiesta_a()) + "','dd/MM/yyyy'))";	
		}
		
		//filtro su data cut over
		if(filtro.getData_cut_over() != null)
		{
			newQuery = newQuery + filtroDataCutOver1 + " TO_DATE('" + escapeSql(filtro.getData_cut_over()) + "','dd/MM/yyyy')";
		}
		else if(filtro.getData_cut_over_da() != null)
		{
			newQuery = newQuery + 
			filtroDataCutOver2a + " TO_DATE('" + escapeSql(filtro.getData_cut_over_da()) + "','dd/MM/yyyy')";
			if(filtro.getData_cut_over_a() != null)
				newQuery = newQuery + filtroDataCutOver2b + " TO_DATE('" + escapeSql(filtro.getData_cut_over_a()) + "','dd/MM/yyyy')";	
		}
		
		//filtro su Operatore
		if(filtro.getOperatore() != null && 
				!filtro.getOperatore()[0].equalsIgnoreCase("") && !filtro.getOperatore()[0].equalsIgnoreCase("*"))
		{
			newQuery += " AND ( ";
			for (int i=0; i<filtro.getOperatore().length; i++)
			{
				if(i!=0)
					newQuery += " OR ";
				newQuery += filtroOperatore + "'" + escapeSql(filtro.getOperatore()[i]) + "'";
			}
			newQuery += " ) ";
		}
		
		
		return newQuery;
	}
	
	//raddoppia gli apici per usare il valore dentro un literal SQL; null resta "null"
	private static String escapeSql(Object value)
	{
		// String.valueOf turns null into the text "null". Each apostrophe is doubled, so "O'B"
		// becomes "O''B", which stays inside one SQL string literal.
		return String.valueOf(value).replace("'", "''");
	}
}
