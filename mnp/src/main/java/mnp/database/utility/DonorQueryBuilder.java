package mnp.database.utility;

import java.text.SimpleDateFormat;

import mnp.objects.filter.DonorFilter;
import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaDonor;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * Builds the SQL text for monitoring donor requests: one method per request state returning up to
 * three queries (green, yellow, red) in slots 0 to 2, plus the free search in doQuery. Filter
 * values enter as quoted literals through escapeSql; only the state date comparisons use '?'
 * parameters.
 */
public class DonorQueryBuilder extends QueryBuilder {

	/**
	 * Count and detail prefixes are interchangeable in front of the same FROM and WHERE text, so
	 * every state query works in both modes.
	 */
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	private static String sqlSelectDetailPrefix = "SELECT GD.ID_RICHIESTA, GD.MSISDN, GD.STATO, GD.DATARICEZIONERICHIESTA ";

	/**
	 * Used only by doQuery. The constant BEOLO value records which source the rows came from.
	 */
	private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
	private static String sqlSelectDetailPrefixConBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";

	/**
	 * Load strings that begin with WHERE need one of these FROM prefixes. Load strings that begin
	 * with FROM already name MNP_RICHIESTA_VGR and must not get one. Every condition relies on the
	 * GD alias.
	 */
	private static String sqlFrom5Prefix = " FROM MNP_RICHIESTA_VGR5 GD ";
	private static String sqlFrom10Prefix = " FROM MNP_RICHIESTA_VGR10 GD ";
	/**
	 * filtroDataRicA opens a parenthesis that makeStateQueryFilter closes after the upper bound.
	 */
	private final static String filtroDataRicA = " AND (GD.DATARICEZIONERICHIESTA>";
	private final static String filtroDataRicB = " AND GD.DATARICEZIONERICHIESTA<";
	private final static String filtroDataRic2a = " AND GD.DATARICEZIONERICHIESTA>=";
	private final static String filtroDataRic2b = " AND GD.DATARICEZIONERICHIESTA<=";
	private final static String filtroDataCutOver1 = " AND GD.DATA_CUT_OVER_CALC=";
	private final static String filtroDataCutOver2a = " AND GD.DATA_CUT_OVER_CALC>=";
	private final static String filtroDataCutOver2b = " AND GD.DATA_CUT_OVER_CALC<=";
	private final static String filtroTipoCliente = " AND GD.TIPO_CLIENTE=";
	private final static String filtroNomeOT = " AND GD.NOME_OT=";
	private final static String filtroPrjHocSI = " AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	private final static String filtroPrjHocNO = " AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	private final static String filtroTipoContratto = " AND GD.CODICE_PRE_POST_PAGATO=";

	/**
	 * These fragments have no leading AND, because doQuery adds one from the second condition on.
	 */
	private final static String filtro_codice_operatore_recipient = " GD.CODICE_OPERATORE_RECIPIENT=";
	private final static String filtro_tipo_cliente = " GD.TIPO_CLIENTE=";
	private final static String filtro_tipo_contratto = " GD.CODICE_PRE_POST_PAGATO=";
	private final static String filtro_nome_ot = " GD.NOME_OT=";
	private final static String filtro_codice_gruppo = " GD.CODICE_GRUPPO=";
	private final static String filtro_codice_operatore_donating = " GD.CODICE_OPERATORE_DONATING=";
	private final static String filtro_data_cut_over_calcolata = " GD.DATA_CUT_OVER_CALC";
	/**
	 * Belongs inside the EXISTS subquery on MNP_MSS_CESSAZIONE_IN aliased M, so it brings its own
	 * AND.
	 */
	private final static String filtro_data_cut_over_effettiva = " AND M.DATA_ORA_CESSAZIONE";
	private final static String filtro_data_validazione_massima = " GD.DATA_VALIDAZIONE_MAX";
	/**
	 * TRUNC drops the time part, so a comparison with a dd/MM/yyyy date treats the whole day
	 * alike.
	 */
	private final static String filtro_data_validazione_effettiva = " TRUNC(GD.DATA_VALIDAZIONE_EFF)";
	private final static String filtro_progetto_ad_hoc_SI = " (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	private final static String filtro_progetto_ad_hoc_NO = " (GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0)";
	private final static String filtroOperatore = " GD.CODICE_OPERATORE_RECIPIENT=";

	/**
	 * Every '?' in these load strings takes a date as yyyy-MM-dd text.
	 */
	String sqlLoad_ACQUISITEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=1 AND GD.DATARICEZIONERICHIESTA = TRUNC(SYSDATE)";
	String sqlLoad_ACQUISITEYellow = "WHERE GD.STATO=1 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') ";
	String sqlLoad_ACQUISITERed = "WHERE GD.STATO=1 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')";

	String sqlLoad_PRESEINCARICOGreen = "WHERE GD.STATO=3 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd')";
	String sqlLoad_PRESEINCARICOYellow = "WHERE GD.STATO=3 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') ";
	String sqlLoad_PRESEINCARICORed = "WHERE GD.STATO=3 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')";

	String sqlLoad_SCARTATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=4";

	String sqlLoad_VALIDATINGGreen = "WHERE GD.STATO=6 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATINGYellow = "WHERE GD.STATO=6 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') AND RICHIESTAADHOC=0 AND RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATINGRed = "WHERE GD.STATO=6 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATINGGreenHoc = "WHERE GD.STATO=6 AND GD.DATA_CUT_OVER_CALC>TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_VALIDATINGYellowHoc = "WHERE GD.STATO=6 AND GD.DATA_CUT_OVER_CALC=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_VALIDATINGRedHoc = "WHERE GD.STATO=6 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_VALIDATEOKGreen = "WHERE GD.STATO=7 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd') AND RICHIESTAADHOC=0 AND RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATEOKRed = "WHERE GD.STATO=7 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATEOKGreenHoc = "WHERE GD.STATO=7 AND GD.DATA_CUT_OVER_CALC>=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_VALIDATEOKRedHoc = "WHERE GD.STATO=7 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_VALIDATEKOGreen = "WHERE GD.STATO=8 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATEKORed = "WHERE GD.STATO=8 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_VALIDATEKOGreenHoc = "WHERE GD.STATO=8 AND DATA_CUT_OVER_CALC>=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_VALIDATEKORedHoc = "WHERE GD.STATO=8 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_ACCETTATEGreen = "WHERE GD.STATO=9 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_ACCETTATEYellow = "WHERE GD.STATO=9 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd')AND RICHIESTAADHOC=0 AND RICHIESTAADHOCAOM=0";
	String sqlLoad_ACCETTATERed = "WHERE GD.STATO=9 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_ACCETTATEGreenHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=9 AND GD.DATA_CUT_OVER_CALC>TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_ACCETTATEYellowHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=9 AND GD.DATA_CUT_OVER_CALC=TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_ACCETTATERedHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=9 AND GD.DATA_CUT_OVER_CALC<TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_RIFIUTATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=10";

	String sqlLoad_ANNULLATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=12";

	String sqlLoad_ANNULLATEGRUPPOGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=13";

	String sqlLoad_INCESSAZIONEGreen = "WHERE GD.STATO=14 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd')AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_INCESSAZIONERed = "WHERE GD.STATO=14 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd')AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_INCESSAZIONEGreenHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=14 AND GD.DATA_CUT_OVER_CALC>=TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_INCESSAZIONERedHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=14 AND GD.DATA_CUT_OVER_CALC<TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_CESSATEGreen = "WHERE GD.STATO=15 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_CESSATERed = "WHERE GD.STATO=15 AND GD.DATARICEZIONERICHIESTA<>TO_DATE(?,'yyyy-MM-dd') AND GD.RICHIESTAADHOC=0 AND GD.RICHIESTAADHOCAOM=0";
	String sqlLoad_CESSATEGreenHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=15 AND GD.DATA_CUT_OVER_CALC=TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_CESSATERedHoc = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=15 AND GD.DATA_CUT_OVER_CALC<>TRUNC(SYSDATE) AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_ESPLETATEGreen = "FROM MNP_RICHIESTA_VGR GD WHERE GD.STATO=16";

	String sqlLoad_VALIDATING1Green = "WHERE GD.STATO=18 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_VALIDATING1Yellow = "WHERE STATO=18 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_VALIDATING1Red = "WHERE GD.STATO=18 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	// SOSPESE E ACCETTATE
	String sqlLoad_SOSPESEGreen = "WHERE GD.STATO=19 AND GD.DATARICEZIONERICHIESTA>=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";
	String sqlLoad_SOSPESERed = "WHERE GD.STATO=19 AND GD.DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1)";

	String sqlLoad_SOSPESEACCGreen1 = "WHERE GD.STATO=20 AND GD.DATARICEZIONERICHIESTA>TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES=0";
	String sqlLoad_SOSPESEACCGreen2 = "WHERE GD.STATO=20 AND GD.DATA_CUT_OVER_CALC>TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES>0";
	String sqlLoad_SOSPESEACCYellow1 = "WHERE GD.STATO=20 AND GD.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES=0";
	String sqlLoad_SOSPESEACCYellow2 = "WHERE GD.STATO=20 AND GD.DATA_CUT_OVER_CALC=TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES>0";
	String sqlLoad_SOSPESEACCRed1 = "WHERE GD.STATO=20 AND DATARICEZIONERICHIESTA<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES=0";
	String sqlLoad_SOSPESEACCRed2 = "WHERE GD.STATO=20 AND GD.DATA_CUT_OVER_CALC<TO_DATE(?,'yyyy-MM-dd') AND (GD.RICHIESTAADHOC=1 OR GD.RICHIESTAADHOCAOM=1) AND GD.HOC_UPDATES>0";

	/**
	 * Ends with WHERE, so the first condition added by doQuery must not start with AND.
	 */
	String sqlLoad_FiltroRichiestaDonor = "FROM MNP_RICHIESTA_VGR GD WHERE ";

	String sqlLoad_FiltroRichiestaDonorBeolo = "FROM MNP_VIEW_BEOLO_DONOR GD WHERE ";

	String sqlLoad_FiltroRichiestaDonorComplete = "FROM MNP_RICHIESTA_VGR_COMP GD WHERE ";

	String sqlLoad_FiltroRichiestaDonorStorico = "FROM HIST_RICHIESTA_VGR GD WHERE ";

	/**
	 * The EXISTS subquery is left open. doQuery appends its date condition and the closing
	 * parenthesis.
	 */
	String sqlLoad_Filtrodco_eff = "FROM MNP_RICHIESTA_VGR GD WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_CESSAZIONE_IN M WHERE GD.ID_RICHIESTA=M.ID_RICHIESTA ";

	String sqlLoad_Filtrodco_eff_Complete = "FROM MNP_RICHIESTA_VGR_COMP GD WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_CESSAZIONE_IN M WHERE GD.ID_RICHIESTA=M.ID_RICHIESTA ";

	String sqlLoad_Filtrodco_eff_Storico = "FROM HIST_RICHIESTA_VGR GD WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_CESSAZIONE_IN M WHERE GD.ID_RICHIESTA=M.ID_RICHIESTA ";

	/**
	 * Costruisce le query per lo stato ACQUISITA analizzando tutte le richieste che hanno Stato uguale a 1
	 * (Acquisita), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryACQUISITA(boolean isDetail, DonorFilter filtro) throws Exception {
		// Slot 0 is green, 1 yellow and 2 red. Green here reads MNP_RICHIESTA_VGR against
		// TRUNC(SYSDATE) with no bind parameter. Yellow and red unite the VGR10 and VGR5 sources,
		// and each branch holds one '?' for a yyyy-MM-dd date, so two values must be bound for
		// each of them.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITEGreen, filtro);

			// Each side of the union gets its own copy of the filter, since conditions in one
			// SELECT do not apply to the other.
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACQUISITEYellow, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACQUISITEYellow, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACQUISITERed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACQUISITERed, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato PRESA IN CARICO analizzando tutte le richieste che hanno Stato uguale a 3
	 * (Presa in carico), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryPRESAINCARICO(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			// Green (>), yellow (=) and red (<) all use the same date, so every request with a
			// received date falls into exactly one colour. Each union needs two bound values.
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_PRESEINCARICOGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESEINCARICOGreen, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_PRESEINCARICOYellow, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESEINCARICOYellow, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_PRESEINCARICORed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESEINCARICORed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce la query per lo stato SCARTATA analizzando tutte le richieste che hanno Stato uguale a 4
	 * (Scartata).
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruita
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQuerySCARTATA(boolean isDetail, DonorFilter filtro) throws Exception {
		// Only slot 0 is set, as in the other single-colour states. Slots 1 and 2 stay null, and
		// there is no date comparison.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_SCARTATEGreen, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATING analizzando tutte le richieste non ad hoc che hanno Stato uguale
	 * a 6 (Validating), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATING(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATINGGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATINGGreen, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATINGYellow, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATINGYellow, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATINGRed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATINGRed, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATING HOC analizzando tutte le richieste ad hoc che hanno Stato uguale
	 * a 6 (Validating), suddivise per data di cut over calcolata.
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATINGHOC(boolean isDetail, DonorFilter filtro) throws Exception {
		// Same split as makeQueryVALIDATING, but on DATA_CUT_OVER_CALC and only for requests with
		// an ad hoc flag set.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATINGGreenHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATINGGreenHoc, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATINGYellowHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATINGYellowHoc, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATINGRedHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATINGRedHoc, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATA OK analizzando tutte le richieste non ad hoc che hanno Stato uguale
	 * a 7 (Validated), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATAOK(boolean isDetail, DonorFilter filtro) throws Exception {
		// There is no yellow, so ret[1] stays null. Green (>=) and red (<) on the same date split
		// every request between them.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEOKGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEOKGreen, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEOKRed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEOKRed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATA OK HOC analizzando tutte le richieste ad hoc che hanno Stato uguale
	 * a 7 (Validated), suddivise per data di cut over calcolata.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATAOKHOC(boolean isDetail, DonorFilter filtro) throws Exception {
		// Green (>=) and red (<) on DATA_CUT_OVER_CALC for ad hoc requests; ret[1] stays null.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEOKGreenHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEOKGreenHoc, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEOKRedHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEOKRedHoc, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATA KO analizzando tutte le richieste non ad hoc che hanno Stato uguale
	 * a 8, suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATAKO(boolean isDetail, DonorFilter filtro) throws Exception {
		// Green (>=) and red (<) on the received date for non ad hoc requests; ret[1] stays null.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEKOGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEKOGreen, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEKORed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEKORed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATA KO HOC analizzando tutte le richieste ad hoc che hanno Stato uguale
	 * a 8, suddivise per data di cut over calcolata.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATAKOHOC(boolean isDetail, DonorFilter filtro) throws Exception {
		// Green (>=) and red (<) on DATA_CUT_OVER_CALC for ad hoc requests; ret[1] stays null.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEKOGreenHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEKOGreenHoc, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATEKORedHoc, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATEKORedHoc, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato ACCETTATA analizzando tutte le richieste non ad hoc che hanno Stato uguale
	 * a 9 (Accettata), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryACCETTATA(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATEGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATEGreen, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATEYellow, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATEYellow, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATERed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATERed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato ACCETTATA HOC analizzando tutte le richieste ad hoc che hanno Stato uguale
	 * a 9 (Accettata), suddivise per data di cut over calcolata rispetto alla data corrente.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryACCETTATAHOC(boolean isDetail, DonorFilter filtro) throws Exception {
		// Cut over is compared with TRUNC(SYSDATE) on MNP_RICHIESTA_VGR, so these queries need no
		// bound value and have no union.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCETTATEGreenHoc, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCETTATEYellowHoc, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCETTATERedHoc, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce la query per lo stato RIFIUTATA analizzando tutte le richieste che hanno Stato uguale a 10
	 * (Rifiutata).
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruita
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryRIFIUTATA(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_RIFIUTATEGreen, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Requests with STATO=12. Only slot 0 is set, with no date comparison.
	 */
	public String[] makeQueryANNULLATA(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ANNULLATEGreen, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Requests with STATO=13. Only slot 0 is set, with no date comparison.
	 */
	public String[] makeQueryANNULLATAGRUPPO(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ANNULLATEGRUPPOGreen, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato INCESSAZIONE analizzando tutte le richieste non ad hoc che hanno Stato
	 * uguale a 14 (InCessazione), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryINCESSAZIONE(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INCESSAZIONEGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INCESSAZIONEGreen, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INCESSAZIONERed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INCESSAZIONERed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato INCESSAZIONE HOC analizzando tutte le richieste ad hoc che hanno Stato
	 * uguale a 14 (InCessazione), suddivise per data di cut over calcolata rispetto alla data corrente.
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryINCESSAZIONEHOC(boolean isDetail, DonorFilter filtro) throws Exception {
		// Compared with TRUNC(SYSDATE) using >= and <, with no bound value. ret[1] stays null.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_INCESSAZIONEGreenHoc, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_INCESSAZIONERedHoc, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato CESSATA analizzando tutte le richieste non ad hoc che hanno Stato uguale
	 * a 15 (Cessata), suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryCESSATA(boolean isDetail, DonorFilter filtro) throws Exception {
		// There is no yellow. Green is = and red is <>, both on the same date, so every request
		// with a received date lands in one of the two.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_CESSATEGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_CESSATEGreen, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_CESSATERed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_CESSATERed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato CESSATA HOC analizzando tutte le richieste ad hoc che hanno Stato uguale
	 * a 15 (Cessata), suddivise per data di cut over calcolata rispetto alla data corrente.
	 * 
	 * @param isDetail
	 *        se è una query di stato normale o di dettaglio
	 * @param filtro
	 *        condizioni agiunte alla query
	 * @return query costruite (verde, rosso)
	 * @throws Exception
	 *         se una data del filtro non è valida
	 */
	public String[] makeQueryCESSATEHOC(boolean isDetail, DonorFilter filtro) throws Exception {
		// = and <> against TRUNC(SYSDATE), so the two are complementary and need no bound value.
		// ret[1] stays null.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_CESSATEGreenHoc, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_CESSATERedHoc, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce la query per lo stato ESPLETATA analizzando tutte le richieste che hanno Stato uguale a 16
	 * (Espletata)
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruita
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryESPLETATA(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {

			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ESPLETATEGreen, filtro);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Costruisce le query per lo stato VALIDATING1 analizzando tutte le richieste ad hoc che hanno Stato uguale
	 * a 18, suddivise per data di ricezione della richiesta.
	 * 
	 * @param isDetail	se è una query di stato normale o di dettaglio
	 * @param filtro	condizioni agiunte alla query
	 * @return query costruite (verde, giallo, rosso)
	 * @throws Exception se una data del filtro non è valida
	 */
	public String[] makeQueryVALIDATING1(boolean isDetail, DonorFilter filtro) throws Exception {
		// Unlike makeQueryVALIDATING, this keeps only ad hoc requests, although it still compares
		// the received date.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATING1Green, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATING1Green, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATING1Yellow, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATING1Yellow, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATING1Red, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATING1Red, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Ad hoc requests with STATO=19. Green is >= and red is <, both on the received date; ret[1]
	 * stays null.
	 */
	public String[] makeQuerySOSPESA(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEGreen, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEGreen, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESERed, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESERed, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Each colour unites four SELECTs, so four '?' must be bound per colour, in this order: VGR10
	 * without hoc updates, VGR5 without, VGR10 with updates, VGR5 with updates. HOC_UPDATES=0 and
	 * >0 are disjoint, so no request appears in both halves.
	 */
	public String[] makeQuerySOSPESAACCETTATA(boolean isDetail, DonorFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;

		try {
			if (isDetail)
				sqlSelectPrefix = sqlSelectDetailPrefix;
			else
				sqlSelectPrefix = sqlSelectCountPrefix;

			// senza aggiornamenti hoc si confronta la data di ricezione, altrimenti la data di cut over calcolata
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCGreen1, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCGreen1, filtro)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCGreen2, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCGreen2, filtro);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCYellow1, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCYellow1, filtro)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCYellow2, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCYellow2, filtro);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCRed1, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCRed1, filtro)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESEACCRed2, filtro) + sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESEACCRed2, filtro);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	// raddoppia gli apici per poter inserire il valore in un letterale SQL
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its '...' literal: l'ora becomes 'l''ora'. A
		// null stays null, and the following concatenation then writes the four letters null into
		// the literal.
		return value == null ? null : value.replace("'", "''");
	}

	// ammette solo gli operatori di confronto SQL
	private static String operatoreConfronto(String clausola) {
		// The operator is concatenated into the SQL without quotes, so only the seven listed
		// comparisons are accepted. Null or anything else throws IllegalArgumentException. The
		// untrimmed original is returned, because surrounding spaces are harmless in SQL.
		String op = clausola == null ? "" : clausola.trim();
		if (op.equals("=") || op.equals("<") || op.equals(">") || op.equals("<=") || op.equals(">=") || op.equals("<>") || op.equals("!="))
			return clausola;
		throw new IllegalArgumentException("Operatore di confronto non valido");
	}

	/**
	 * Completa la query base dello stato aggiungendo le condizioni del filtro, se applicabili.
	 * 
	 * @param query	La query di base del determinato stato
	 * @param filtro	il filtro
	 * @return la query ricostruita includendo il filtro
	 * @throws Exception se la data di ricezione del filtro non è valida
	 */
	private String makeStateQueryFilter(String query, DonorFilter filtro) throws Exception {
		// Each call extends a single SELECT. The union builders therefore call it once per branch,
		// since a WHERE never reaches across a UNION. Conditions are added with AND, so the base
		// query must already end in a WHERE clause.
		String newQuery = query;
		SimpleDateFormat sdfDA = new SimpleDateFormat("dd/MM/yyyy");
		// The received date arrives as dd/MM/yyyy and is rewritten as yyyy-MM-dd for DateUtils and
		// for TO_DATE. It is matched with strict bounds one working day on either side, so a
		// mid-week day with working days around it matches only itself, and any non-working days
		// between the bounds match as well. The parenthesis opened by filtroDataRicA is closed by
		// the final "))". A text that does not parse makes parse throw, which is the exception the
		// callers declare. Because the format is lenient, an out-of-range day rolls over to
		// another date instead of failing. An exact received date takes precedence over the da/a
		// range, and the range bounds are inclusive.
		SimpleDateFormat sdfA = new SimpleDateFormat("yyyy-MM-dd");

		// la data di ricezione viene cercata tra il giorno lavorativo precedente e quello successivo
		if (filtro.getData_ricezione() != null)
			newQuery += filtroDataRicA + " TO_DATE('" + DateUtils.aggiungiGiorniLavorativi(sdfA.format(sdfDA.parse(filtro.getData_ricezione())), -1) + "','yyyy-MM-dd')" + filtroDataRicB + " TO_DATE('" + DateUtils.aggiungiGiorniLavorativi(sdfA.format(sdfDA.parse(filtro.getData_ricezione())), +1) + "','yyyy-MM-dd'))";
		else if (filtro.getData_ricezione_da() != null)
			newQuery += filtroDataRic2a + " TO_DATE('" + escapeSql(filtro.getData_ricezione_da()) + "','dd/MM/yyyy')" + filtroDataRic2b + " TO_DATE('" + escapeSql(filtro.getData_ricezione_a()) + "','dd/MM/yyyy')";

		// A single cut over date takes precedence over the range. Both forms expect dd/MM/yyyy,
		// and the range bounds are inclusive.
		if (filtro.getData_cut_over() != null)
			newQuery += filtroDataCutOver1 + " TO_DATE('" + escapeSql(filtro.getData_cut_over()) + "','dd/MM/yyyy')";
		else if (filtro.getData_cut_over_da() != null) {
			newQuery += filtroDataCutOver2a + " TO_DATE('" + escapeSql(filtro.getData_cut_over_da()) + "','dd/MM/yyyy')";
			if (filtro.getData_cut_over_a() != null)
				newQuery += filtroDataCutOver2b + " TO_DATE('" + escapeSql(filtro.getData_cut_over_a()) + "','dd/MM/yyyy')";
		}

		// "*" means no restriction. getTipo_cliente, getPrj_hoc and getTipo_contratto must be
		// non-null because equals is called on them directly.
		if (!filtro.getTipo_cliente().equals("*"))
			newQuery += filtroTipoCliente + "'" + escapeSql(filtro.getTipo_cliente()) + "'";

		// Only the first name in the array is used, and an empty first element disables the
		// condition.
		if (filtro.getNome_ot() != null && !filtro.getNome_ot()[0].equals(""))
			newQuery += filtroNomeOT + "'" + escapeSql(filtro.getNome_ot()[0]) + "'";

		// Same rule as the free search: "1" keeps requests with either ad hoc flag set, any other
		// non-"*" value keeps those with both flags at 0.
		if (!filtro.getPrj_hoc().equals("*"))
		{
			if( filtro.getPrj_hoc().equals("1") )
				newQuery += filtroPrjHocSI;
			else
				newQuery += filtroPrjHocNO;
		}


		if (!filtro.getTipo_contratto().equals("*"))
			newQuery += filtroTipoContratto + "'" + escapeSql(filtro.getTipo_contratto()) + "'";

		// Only the first element is tested against "" and "*". Once it passes, every element
		// becomes one alternative. The alternatives sit inside parentheses so the OR cannot escape
		// the preceding ANDs: operators A and B give " AND (  GD.CODICE_OPERATORE_RECIPIENT='A' OR
		// GD.CODICE_OPERATORE_RECIPIENT='B' ) ".
		if (filtro.getOperatore() != null && !filtro.getOperatore()[0].equalsIgnoreCase("") && !filtro.getOperatore()[0].equalsIgnoreCase("*")) {
			newQuery += " AND ( ";
			for (int i = 0; i < filtro.getOperatore().length; i++) {
				if (i != 0)
					newQuery += " OR ";

				newQuery += " GD.CODICE_OPERATORE_RECIPIENT='" + escapeSql(filtro.getOperatore()[i]) + "'";
			}
			newQuery += " ) ";
		}

		return newQuery;

	}

	@Override
	protected String doQuery(FiltroRichiesta filtro, int index, boolean isDetail, boolean isBeolo, int searchType) {
		// The common part is always built with isDetail and isBeolo false. An empty string means
		// there is no common condition, and then nothing is appended for it.
		String queryComune = super.doQuery(filtro, index, false, false, searchType);

		String newQuery = null;
		String sqlSelectPrefix = "";
		// Detail columns here carry no alias and end with a constant BEOLO column: 1 when reading
		// the BEOLO view, 0 otherwise. Rows from either source therefore have the same shape.
		if (isDetail) {
			if (isBeolo)
				sqlSelectPrefix = sqlSelectDetailPrefixConBeolo;
			else
				sqlSelectPrefix = sqlSelectDetailPrefixSenzaBeolo;
		} else
			sqlSelectPrefix = sqlSelectCountPrefix;

		// searchType 2: ricerca completa, 3: ricerca storica
		if (isBeolo)
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaDonorBeolo;
		else {
			// isBeolo takes precedence over searchType. Any searchType other than 2 or 3 reads the
			// current table.
			if (searchType == 2)
				newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaDonorComplete;
			else if (searchType == 3)
				newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaDonorStorico;
			else
				newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaDonor;
		}

		// numFiltro counts the conditions added so far. prefix stays empty for the first
		// condition, so that one follows WHERE directly. From the second condition on, prefix is "
		// AND" and stays that way. With only tipo cliente and tipo contratto set, the text becomes
		// "WHERE  GD.TIPO_CLIENTE='x' AND GD.CODICE_PRE_POST_PAGATO='y'".
		int numFiltro = 0;
		String prefix = "";

		// Field conditions exist only for FiltroRichiestaDonor; any other filter contributes only
		// the common part. Every array read below must have an element at index. The tipo_cliente,
		// tipo_contratto and progetto_ad_hoc elements must be non-null because equals is called on
		// them directly, and "*" in them means no condition.
		if (filtro instanceof FiltroRichiestaDonor) {
			FiltroRichiestaDonor filtroDonor = (FiltroRichiestaDonor) filtro;
			// This branch throws away the query chosen above and restarts from an EXISTS form, so
			// it has to stay the first condition: anything appended before it would be lost. It
			// also replaces the BEOLO view with the ordinary, complete or historical table even
			// when isBeolo is true.
			if (filtroDonor.getData_cut_over_effettiva() != null && !filtroDonor.getData_cut_over_effettiva()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (searchType == 2)
					newQuery = sqlSelectPrefix + sqlLoad_Filtrodco_eff_Complete;
				else if (searchType == 3)
					newQuery = sqlSelectPrefix + sqlLoad_Filtrodco_eff_Storico;
				else
					newQuery = sqlSelectPrefix + sqlLoad_Filtrodco_eff;

				if (numFiltro != 1)
					prefix = " AND";

				// The fragment continues the WHERE of the EXISTS subquery, which is why its
				// constant carries its own AND and why numFiltro is always 1 at this point. Of the
				// two closing parentheses, the first ends TO_DATE and the second ends the
				// subquery. The date is read as dd/MM/yyyy.
				newQuery += prefix + filtro_data_cut_over_effettiva + operatoreConfronto(filtroDonor.getData_cut_over_effettiva_clausola()[index]) + " TO_DATE('" + escapeSql(filtroDonor.getData_cut_over_effettiva()[index].trim()) + "','dd/MM/yyyy')) ";
			}

			if (filtroDonor.getCodice_operatore_recipient()[index] != null && !filtroDonor.getCodice_operatore_recipient()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";

				newQuery += prefix + filtro_codice_operatore_recipient + "'" + escapeSql(filtroDonor.getCodice_operatore_recipient()[index].trim()) + "'";
			}

			if (!filtroDonor.getTipo_cliente()[index].equals("*")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_tipo_cliente + "'" + escapeSql(filtroDonor.getTipo_cliente()[index].trim()) + "'";
			}

			if (!filtroDonor.getTipo_contratto()[index].equals("*")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_tipo_contratto + "'" + escapeSql(filtroDonor.getTipo_contratto()[index].trim()) + "'";
			}

			if (filtroDonor.getNome_ot()[index] != null && !filtroDonor.getNome_ot()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_nome_ot + "'" + escapeSql(filtroDonor.getNome_ot()[index].trim()) + "'";
			}

			if (filtroDonor.getCodice_gruppo()[index] != null && !filtroDonor.getCodice_gruppo()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_codice_gruppo + "'" + escapeSql(filtroDonor.getCodice_gruppo()[index].trim()) + "'";
			}

			if (filtroDonor.getCodice_operatore_donating()[index] != null && !filtroDonor.getCodice_operatore_donating()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_codice_operatore_donating + "'" + escapeSql(filtroDonor.getCodice_operatore_donating()[index].trim()) + "'";
			}

			if (filtroDonor.getData_cut_over_calcolata()[index] != null && !filtroDonor.getData_cut_over_calcolata()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_data_cut_over_calcolata + operatoreConfronto(filtroDonor.getData_cut_over_calcolata_clausola()[index]) + " TO_DATE('" + escapeSql(filtroDonor.getData_cut_over_calcolata()[index].trim()) + "','dd/MM/yyyy')";
			}

			if (filtroDonor.getData_validazione_massima()[index] != null && !filtroDonor.getData_validazione_massima()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_data_validazione_massima + operatoreConfronto(filtroDonor.getData_validazione_massima_clausola()[index]) + " TO_DATE('" + escapeSql(filtroDonor.getData_validazione_massima()[index].trim()) + "','dd/MM/yyyy')";
			}

			if (filtroDonor.getData_validazione_effettiva()[index] != null && !filtroDonor.getData_validazione_effettiva()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				newQuery += prefix + filtro_data_validazione_effettiva + operatoreConfronto(filtroDonor.getData_validazione_effettiva_clausola()[index]) + " TO_DATE('" + escapeSql(filtroDonor.getData_validazione_effettiva()[index].trim()) + "','dd/MM/yyyy')";
			}

			// "1" selects requests with either ad hoc flag set. Any other value except "*" selects
			// requests with both flags at 0, so the two choices are exact complements.
			if (!filtroDonor.getProgetto_ad_hoc()[index].equals("*")) {
				numFiltro++;
				if (numFiltro != 1)
					prefix = " AND";
				if (filtroDonor.getProgetto_ad_hoc()[index].equals("1"))
					newQuery += prefix + filtro_progetto_ad_hoc_SI;
				else
					newQuery += prefix + filtro_progetto_ad_hoc_NO;
			}
		}

		if (!queryComune.equals("")) {
			numFiltro++;
			if (numFiltro != 1)
				prefix = " AND";
			newQuery += prefix + queryComune;
		}
		
		// limita il numero di record restituiti
		newQuery += (numFiltro == 0 ? " " : " AND ") + "ROWNUM <= " +Params.getMaxRecord();
		
		// With the count prefix, ROWNUM is applied to the rows before COUNT(*), so a count never
		// exceeds Params.getMaxRecord().
		return newQuery;
	}

}
