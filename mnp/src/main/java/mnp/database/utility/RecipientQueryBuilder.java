/*
 * Assembles Oracle SQL text for recipient-side requests, on top of QueryBuilder. For each request
 * state, a makequery method joins a SELECT prefix (row detail or COUNT(*)) to one of the fixed
 * FROM/WHERE fragments below. It then passes the text through makeStateQueryFilter, which closes
 * the fragment's open parenthesis and appends optional conditions read from a RecipientFilter.
 * Results come back as a three-slot array of green, yellow and red queries. Fragments without
 * their own FROM are built once over MNP_RICHIESTA_REC_VGR10 and once over MNP_RICHIESTA_REC_VGR5,
 * then joined with the inherited sqlUnionPrefix, and many keep JDBC '?' placeholders the executor
 * must bind as 'yyyy-MM-dd' strings. doQuery serves free searches: it picks a view from searchType
 * or the Beolo flag, adds per-index conditions from a FiltroRichiestaRecipient and the superclass
 * condition, and caps rows with ROWNUM.
 */
package mnp.database.utility;

import java.text.SimpleDateFormat;

import mnp.objects.filter.FiltroRichiesta;
import mnp.objects.filter.FiltroRichiestaRecipient;
import mnp.objects.filter.RecipientFilter;
import mnp.utility.Params;

/**
 * Instances hold only fixed SQL pieces. The mutable state a call touches is the RecipientFilter
 * passed in, which makequeryACQUISITA and makequeryACCODATA rewrite during the call.
 */
public class RecipientQueryBuilder  extends QueryBuilder {
	
	// costanti
	private static String sqlSelectCountPrefix = " SELECT COUNT(*) ";
	/**
	 * Has no leading space, so it relies on every fragment or FROM prefix after it starting with a
	 * space, as " FROM MNP_RICHIESTA_REC_VGR10 GR" does.
	 */
	private static String sqlSelectDetailPrefix = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA ";
	/**
	 * Used only by doQuery for non-Beolo detail searches. The constant column BEOLO gives the same
	 * five columns whether the rows come from a GR view or the Beolo view, with 0 marking the
	 * former.
	 */
	private static String sqlSelectDetailPrefixSenzaBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,0 AS BEOLO ";
	/**
	 * Beolo counterpart of the prefix above: the same columns plus a constant BEOLO of 1, chosen
	 * when doQuery reads MNP_VIEW_BEOLO_RECIPIENT.
	 */
	private static String sqlSelectDetailPrefixConBeolo = "SELECT ID_RICHIESTA,MSISDN,STATO,DATARICEZIONERICHIESTA,1 AS BEOLO ";
	/**
	 * makeStateQueryFilter appends this after the optional send-date condition. It closes the
	 * parenthesis that every sqlLoad_ state fragment leaves open (an EXISTS subquery or a
	 * bracketed WHERE), so later conditions apply to the outer GR row and not to the subquery.
	 */
	private static String sqlRightParenthesis = " ) ";
	/**
	 * Both FROM prefixes bind the alias GR that all fragments and filter conditions use. Methods
	 * that use them build one copy of a fragment per view and join the two copies with
	 * sqlUnionPrefix.
	 */
	private static String sqlFrom5Prefix = " FROM MNP_RICHIESTA_REC_VGR5 GR ";
	private static String sqlFrom10Prefix = " FROM MNP_RICHIESTA_REC_VGR10 GR ";
	

	// filtri sulla query
	private static final String filtroDataRic1 = " AND GR.DATARICEZIONERICHIESTA=";
	private static final String filtroDataRic2a = " AND GR.DATARICEZIONERICHIESTA>=";
	private static final String filtroDataRic2b = " AND GR.DATARICEZIONERICHIESTA<=";
	
	private static final String filtroDataInvio1 = " AND TRUNC(O.DATA_INVIO)=";
	private static final String filtroDataInvio2a = " AND TRUNC(O.DATA_INVIO)>=";
	private static final String filtroDataInvio2b = " AND TRUNC(O.DATA_INVIO)<=";
	
	private static final String filtroDataCutOver1 = " AND GR.DATA_CUT_OVER_CALC=";
	private static final String filtroDataCutOver2a = " AND GR.DATA_CUT_OVER_CALC>=";
	private static final String filtroDataCutOver2b = " AND GR.DATA_CUT_OVER_CALC<=";
		
	private static final String filtroTipoCliente = " AND GR.TIPO_CLIENTE=";
	private static final String filtroPrjHoc = " AND GR.RICHIESTAADHOC=";
	private static final String filtroTipoContratto = " AND GR.CODICE_PRE_POST_PAGATO=";
	private static final String filtroTecnologia = " AND GR.CODICE_ANALOGICO_DIGITALE=";
	
	
	private static final String filtroOperatore = " GR.CODICE_OPERATORE_DONATING=";
	
	/**
	 * Condition starters for doQuery. Each begins with a space and has no AND, because doQuery
	 * supplies the joiner through its prefix variable. Those ending in "=" are followed by a
	 * quoted, escaped literal.
	 */
	String filtro_codice_operatore_donating = " GR.CODICE_OPERATORE_DONATING=";
	String filtro_tipo_cliente = " GR.TIPO_CLIENTE=";
	String filtro_tipo_contratto = " GR.CODICE_PRE_POST_PAGATO=";
	String filtro_nome_ot = " GR.NOME_OT=";
	String filtro_codice_gruppo = " GR.CODICE_GRUPPO=";
	/**
	 * Column only. doQuery inserts the comparison operator from
	 * getData_cut_over_calcolata_clausola() between this and the TO_DATE value.
	 */
	String filtro_data_cut_over_calcolata = " GR.DATA_CUT_OVER_CALC";
	/**
	 * Unlike its neighbours this one carries its own AND, because it is appended right after the
	 * join condition "WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA " inside a sqlLoad_Filtrodco_eff
	 * fragment. The alias M exists only inside that EXISTS subquery.
	 */
	String filtro_data_cut_over_effettiva = " AND M.DATA_ORA_CESSAZIONE";
	String filtro_data_validazione_massima = " GR.DATA_VALIDAZIONE_MAX";
	/**
	 * TRUNC drops the time part, so a comparison with TO_DATE of a day treats every time on that
	 * day as that day.
	 */
	String filtro_data_validazione_effettiva = " TRUNC(GR.DATA_VALIDAZIONE_EFF)";
	/**
	 * The SI form matches when either ad hoc flag is 1. The NO form below requires both flags to
	 * be 0.
	 */
	String filtro_progetto_ad_hoc_SI = " (GR.RICHIESTAADHOC=1 OR GR.RICHIESTAADHOCAOM=1)";
	String filtro_progetto_ad_hoc_NO = " (GR.RICHIESTAADHOC=0 AND GR.RICHIESTAADHOCAOM=0)";
	String filtro_codice_bit = " GR.CODICE_RICHIESTA_BIT=";
	String filtro_codice_sid = " GR.IDREQ_INFOBUS=";
	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	//per il recipient
	
	
	private static final String sqlLoad_ACQUISITEGreen = " FROM MNP_RICHIESTA_REC_VGR GR " +
			" WHERE GR.STATO=2" + 
			" AND ( GR.DATARICEZIONERICHIESTA = TRUNC(SYSDATE) " ;
		
	/**
	 * Yellow and red ACQUISITE fragments carry no FROM, so makequeryACQUISITA prepends the VGR10
	 * and VGR5 FROM clauses. Each copy holds one '?' for a 'yyyy-MM-dd' date, so the yellow union
	 * needs two bound values. The "( " opened after WHERE is closed by sqlRightParenthesis.
	 */
	private static final String sqlLoad_ACQUISITEYellow = " WHERE ( GR.STATO=2" +
			" AND (GR.DATARICEZIONERICHIESTA = TO_DATE(?,'yyyy-MM-dd')) " ;

	/**
	 * Red takes receipts strictly before the bound date. The equality in the yellow fragment above
	 * takes receipts on that date.
	 */
	private static final String sqlLoad_ACQUISITERed = " WHERE ( GR.STATO=2" +
			" AND GR.DATARICEZIONERICHIESTA < TO_DATE(?,'yyyy-MM-dd') " ;

	/**
	 * Only "WHERE ( GR.STATO=3" is opened here, and makeStateQueryFilter closes it. Nothing in
	 * this fragment joins MNP_XML_OUT, so the alias O is unknown and no send-date condition may be
	 * emitted; makequeryACCODATA clears the send-date fields for that reason.
	 */
	private static final String sqlLoad_ACCODATAGreen = " FROM MNP_RICHIESTA_REC_VGR GR WHERE ( GR.STATO=3" ;
			
	/**
	 * In Oracle date arithmetic 1/86400 of a day is one second. With TRUNC(SYSDATE) at today's
	 * midnight, the strict bounds are 23:59:59 of yesterday and 23:59:59 of today, so sends from
	 * 00:00:00 to 23:59:58 of today match. The EXISTS is left open so makeStateQueryFilter can add
	 * a send-date condition inside it before closing it.
	 */
	private static final String sqlLoad_INVIATAGreen = " FROM MNP_RICHIESTA_REC_VGR GR " +
			" WHERE GR.STATO= 4 AND GR.RICHIESTAADHOC=0 " +
			" AND EXISTS ( SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  ( O.DATA_INVIO > TRUNC(SYSDATE) - (1/86400) " +	
			" AND O.DATA_INVIO < TRUNC(SYSDATE) + (86399/86400) ) " +	
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA " 	;
		
	/**
	 * Same one-second-padded window as the green fragment, placed around a bound date instead of
	 * today. There are two '?' per copy, and makequeryINVIATA unions two copies, so four dates are
	 * bound.
	 */
	private static final String sqlLoad_INVIATAYellow = " WHERE GR.STATO= 4 AND GR.RICHIESTAADHOC=0 " +
			" AND EXISTS (SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  ( O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400) " +	
			" AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400) ) " +	
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
		
	/**
	 * Red takes requests whose outgoing file was sent strictly before the bound date, with a
	 * single '?' per copy.
	 */
	private static final String sqlLoad_INVIATARed = " WHERE GR.STATO= 4 AND GR.RICHIESTAADHOC=0 " +
			" AND EXISTS (SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * Ad hoc variant (RICHIESTAADHOC=1). TRUNC on the send time makes green mean "sent on a day
	 * after the bound date".
	 */
	private static final String sqlLoad_INVIATAGreenHoc = " WHERE GR.STATO=4 AND GR.RICHIESTAADHOC=1 " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE  TRUNC(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd')" +	
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
	" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * Same one-day window as sqlLoad_INVIATAYellow, restricted to ad hoc requests, with two
	 * placeholders per copy.
	 */
	private static final String sqlLoad_INVIATAYellowHoc = " WHERE GR.STATO=4 AND GR.RICHIESTAADHOC=1 " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE  (O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd')" + " - (1/86400) " +	
	" AND  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')" + " + (86399/86400) ) " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
	" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	private static final String sqlLoad_INVIATARedHoc = " WHERE GR.STATO=4 AND GR.RICHIESTAADHOC=1 " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
	" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * Carries its own FROM and has no date bucketing, so makequerySCARTATAINPRESAINCARICO fills
	 * only the green slot and binds nothing.
	 */
	private static final String sqlLoad_SCARTATAPRESAINCARICOGreen = " FROM MNP_RICHIESTA_REC_VGR GR " +
			" WHERE GR.STATO=5 AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	/**
	 * Green for this state means the outgoing file was sent on a day after the bound date. The
	 * yellow and red fragments below split the rest into that day and earlier.
	 */
	private static final String sqlLoad_PRESAINCARICOGreen = " WHERE GR.STATO=6 and EXISTS(SELECT RO.ID_RICHIESTA " +
    		" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
    		" WHERE TRUNC(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd') " +
    		" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
    		" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
    /**
     * The inner parenthesis around the upper bound is balanced inside the window, so only the
     * EXISTS stays open for sqlRightParenthesis.
     */
    private static final String sqlLoad_PRESAINCARICOYellow = " WHERE  GR.STATO=6" +
    		" AND EXISTS(SELECT RO.ID_RICHIESTA " +
    		" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
    		" WHERE  (O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd')" + " - (1/86400) " +
    		" AND (O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')" + " + (86399/86400)) ) " +
    		" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
    		" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
		
	private static final String sqlLoad_PRESAINCARICORed = " WHERE GR.STATO=6 and EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO " + " < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * Like the SCARTATA fragment: its own FROM, no date and no placeholder, and only the green
	 * slot is filled.
	 */
	private static final String sqlLoad_RIFIUTATAGreen = " FROM MNP_RICHIESTA_REC_VGR GR " +
			" WHERE GR.STATO=7 AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;

	/**
	 * VALIDATA is split by donating operator. Part 1 covers codes other than 'TIMT' and is dated
	 * on the outgoing file's send time. Part 2 below covers 'TIMT' and is dated on a
	 * MNP_STORICO_RICHIESTA_REC row with STATO_A=13.
	 */
	private static final String sqlLoad_VALIDATAGreen1 = " WHERE GR.STATO=8 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING <>'TIMT' " +
			" AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO" +
			" WHERE  trunc(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
			
	/**
	 * The history table S is joined to GR, and O and RO are also listed and joined.
	 * makequeryVALIDATA builds this part with chk_data_invio false, so no O.DATA_INVIO condition
	 * is added to it.
	 */
	private static final String sqlLoad_VALIDATAGreen2 = "  where GR.STATO=8 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" AND EXISTS (select GR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC S, MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO" +
			" WHERE GR.ID_RICHIESTA=S.ID_RICHIESTA  AND S.STATO_A=13 AND S.DATA_LAVORAZIONE > TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	private static final String sqlLoad_VALIDATAYellow1 = " WHERE GR.STATO=8 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT' " +
			" AND EXISTS (SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd')" + " - (1/86400)" +
			" AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')" + " + (86399/86400)" +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;

	/**
	 * Yellow for 'TIMT' rows needs a history row with STATO_A=13 whose DATA_LAVORAZIONE equals the
	 * bound date. It binds one value per copy.
	 */
	private static final String sqlLoad_VALIDATAYellow2 = " where GR.STATO=8 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" and exists (select SR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND DATA_LAVORAZIONE = TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
		
	private static final String sqlLoad_VALIDATARed1 = " WHERE GR.STATO=8 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT' " +
			" and EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;

	/**
	 * Red counterpart for 'TIMT': the history date is strictly before the bound date.
	 */
	private static final String sqlLoad_VALIDATARed2 = " where GR.STATO=8 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" AND exists (select GR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE" + " < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;

	/**
	 * Ad hoc VALIDATA is bucketed on GR.DATA_CUT_OVER_AOM, not on send time: after the bound date
	 * is green, equal is yellow and before is red. The EXISTS has no date condition and is left
	 * open for makeStateQueryFilter.
	 */
	private static final String sqlLoad_VALIDATAGreenHoc = " WHERE GR.STATO=8 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM" + " > TO_DATE(?,'yyyy-MM-dd') " +	
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;

	private static final String sqlLoad_VALIDATAYellowHoc = " WHERE GR.STATO=8 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM = TO_DATE(?,'yyyy-MM-dd') " +	
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	private static final String sqlLoad_VALIDATARedHoc = " WHERE GR.STATO=8 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM" + " < TO_DATE(?,'yyyy-MM-dd') " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	/**
	 * Has its own FROM and no date. makequeryANNULLATA builds it with chk_data_invio false, so the
	 * EXISTS is closed without a send-date condition.
	 */
	private static final String sqlLoad_ANNULLATAGreenHoc = "   FROM MNP_RICHIESTA_REC_VGR GR WHERE GR.STATO=9" +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
			
	/**
	 * ACCETTATA mirrors the VALIDATA split: codes other than 'TIMT' are dated by send time, and
	 * 'TIMT' is dated by a STATO_A=13 history row.
	 */
	private static final String sqlLoad_ACCETTATAGreen1 = " WHERE GR.STATO=10 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT' " +
			" AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE trunc(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * 'TIMT' green: the history date is after the bound date. makequeryACCETTATA builds it with
	 * chk_data_invio false.
	 */
	private static final String sqlLoad_ACCETTATAGreen2 =  " where GR.STATO=10 AND GR.richiestaadhoc=0  AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" AND exists (select SR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE > TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	private static final String sqlLoad_ACCETTATAYellow1 = " WHERE GR.STATO=10 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING <>'TIMT' " +
			" AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE ( O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd')" + " - (1/86400) " +
			" and O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd')" + " + (86399/86400))" +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;

	/**
	 * The STATO test comes last here, which changes nothing, since all conditions are joined with
	 * AND.
	 */
	private static final String sqlLoad_ACCETTATAYellow2 = "  where GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT'  AND GR.STATO=10" +
			" AND exists (select SR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE = TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
		
	private static final String sqlLoad_ACCETTATARed1 = " WHERE GR.STATO=10 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT' " +
			" AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
		
	private static final String sqlLoad_ACCETTATARed2 = " where GR.STATO=10 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" AND exists (select GR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR, MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE "+ " < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * The ad hoc ACCETTATA fragments compare DATA_CUT_OVER_AOM with TRUNC(SYSDATE) and carry their
	 * own FROM. makequeryACCETTATAHOC therefore builds a single query per bucket with no
	 * placeholders.
	 */
	private static final String sqlLoad_ACCETTATAGreenHoc = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=10 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM " + "> TRUNC(SYSDATE) " +	
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	private static final String sqlLoad_ACCETTATAYellowHoc = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=10 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM = TRUNC(SYSDATE) " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
		
	private static final String sqlLoad_ACCETTATARedHoc = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=10 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM " + "< TRUNC(SYSDATE) " +	
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	/**
	 * ATTESAEVASIONE has green and red fragments only, so makequeryATTESAEVASIONE leaves the
	 * yellow slot null. Green uses >= on the raw send time, so any send from the bound date's
	 * midnight onward matches.
	 */
	private static final String sqlLoad_ATTESAEVASIONEGreen1 = " WHERE GR.STATO=11 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING <>'TIMT' " +
			" AND EXISTS ( SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO >= TO_DATE(?,'yyyy-MM-dd') " +	
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;

	/**
	 * 'TIMT' green, dated by the STATO_A=13 history row. Unlike VALIDATA and ACCETTATA,
	 * makequeryATTESAEVASIONE builds this with chk_data_invio true, so a send-date filter lands
	 * inside this EXISTS on O.
	 */
	private static final String sqlLoad_ATTESAEVASIONEGreen2 = " where GR.STATO=11 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" AND exists (select GR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR , MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE > TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	private static final String sqlLoad_ATTESAEVASIONERed1 = " WHERE GR.STATO=11 AND GR.RICHIESTAADHOC=0 AND GR.CODICE_OPERATORE_DONATING<>'TIMT' " +
			" AND EXISTS (SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE  O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;

	private static final String sqlLoad_ATTESAEVASIONERed2 = " where GR.STATO = 11 AND GR.richiestaadhoc=0 AND GR.CODICE_OPERATORE_DONATING='TIMT' " +
			" AND exists (select GR.ID_RICHIESTA " +
			" from MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * The ad hoc bucket is decided against today: a cut-over of today or later is green, and the
	 * red fragment below takes earlier dates. Together the two cover every non-null
	 * DATA_CUT_OVER_AOM, which is why there is no yellow.
	 */
	private static final String sqlLoad_ATTESAEVASIONEGreenHoc = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=11 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM >= TRUNC(SYSDATE) " +	
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	private static final String sqlLoad_ATTESAEVASIONERedHoc = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=11 and GR.RICHIESTAADHOC=1 " +
	" AND GR.DATA_CUT_OVER_AOM < TRUNC(SYSDATE) " +	
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
		
	/**
	 * EVASA has no date bucketing. The ordinary and ad hoc cases differ only in RICHIESTAADHOC, 0
	 * here and 1 in the next fragment, and each fills only the green slot.
	 */
	private static final String sqlLoad_EVASAGreen = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=12 AND GR.RICHIESTAADHOC=0" +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	private static final String sqlLoad_EVASAGreenHoc = " FROM MNP_RICHIESTA_REC_VGR GR " +
	" WHERE GR.STATO=12 AND GR.RICHIESTAADHOC=1" +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
			
	/**
	 * This state is bucketed only on the STATO_A=13 history date: after, equal to or before the
	 * bound date. makequeryATTESASCIVOLOTACS builds all three with chk_data_invio false.
	 */
	private static final String sqlLoad_ATTESASCIVOLOTACSGreen = " WHERE GR.STATO=13" +
			" AND EXISTS (SELECT SR.ID_RICHIESTA " +
			" FROM MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE " + " > TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	private static final String sqlLoad_ATTESASCIVOLOTACSYellow = " WHERE  GR.STATO=13" +
			" AND EXISTS (SELECT SR.ID_RICHIESTA " +
			" FROM MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE = TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
		
	private static final String sqlLoad_ATTESASCIVOLOTACSRed = " WHERE GR.STATO=13" +
			" AND EXISTS (SELECT SR.ID_RICHIESTA " +
			" FROM MNP_STORICO_RICHIESTA_REC SR ,MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE GR.ID_RICHIESTA=SR.ID_RICHIESTA  AND SR.STATO_A=13 AND SR.DATA_LAVORAZIONE " + " < TO_DATE(?,'yyyy-MM-dd') " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " + 
			" AND RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " ;
	
	/**
	 * Its own FROM and no date, so only the green slot is filled and nothing is bound.
	 */
	private static final String sqlLoad_ANNULLATAGRUPPOGreen = " FROM MNP_RICHIESTA_REC_VGR GR " +
			" WHERE GR.STATO=14 AND EXISTS(SELECT RO.ID_RICHIESTA " +
			" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
			" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
			" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) ";
	
	/**
	 * SOSPESA is split by HOC_UPDATES. Part 1 (HOC_UPDATES=0) is dated by send time, and part 2
	 * (HOC_UPDATES>0) by DATA_CUT_OVER_AOM. The date test sits last in this EXISTS, so the
	 * send-date filter appended by makeStateQueryFilter joins the same subquery.
	 */
	private static final String sqlLoad_SOSPESAHOCGreen1 = " WHERE GR.STATO=15 AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES=0 " +
	"  AND EXISTS ( SELECT RO.ID_RICHIESTA "+
	" FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO "+
	" WHERE O.NOME_FILE=RO.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA "+                      
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) "+
	" AND TRUNC(O.DATA_INVIO) > TO_DATE(?,'yyyy-MM-dd') " ;

	/**
	 * The '?' comes in the outer WHERE, ahead of the EXISTS. JDBC binds by position in the text,
	 * so this value comes before any placeholder of later union parts.
	 */
	private static final String sqlLoad_SOSPESAHOCGreen2 = "  WHERE GR.STATO=15 AND GR.DATA_CUT_OVER_AOM > TO_DATE(?,'yyyy-MM-dd') " + 
	" AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES>0 " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	/**
	 * One-second-padded window around the bound date, as in sqlLoad_INVIATAYellow, with two '?'
	 * per copy.
	 */
	private static final String sqlLoad_SOSPESAHOCYellow1 = " WHERE GR.STATO=15 AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES=0 "+
	" AND EXISTS (SELECT RO.ID_RICHIESTA "+
	" FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO "+
	" WHERE O.NOME_FILE=RO.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA "+                      
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) "+
	" AND ( O.DATA_INVIO > TO_DATE(?,'yyyy-MM-dd') - (1/86400)" + 
	" AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') + (86399/86400)" +
	" ) " ;
	
	/**
	 * For updated ad hoc requests, yellow means the cut-over equals the bound date. There is one
	 * placeholder per copy.
	 */
	private static final String sqlLoad_SOSPESAHOCYellow2 = " WHERE GR.STATO=15 AND GR.DATA_CUT_OVER_AOM" + " = TO_DATE(?,'yyyy-MM-dd') " +
	" AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES>0 " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;

	/**
	 * Red for requests with no updates: sent strictly before the bound date.
	 */
	private static final String sqlLoad_SOSPESAHOCRed1 = " WHERE  GR.STATO=15 AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES=0 "+
	" AND EXISTS (SELECT RO.ID_RICHIESTA "+
	" FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO "+
	" WHERE O.NOME_FILE=RO.NOME_FILE AND GR.ID_RICHIESTA=RO.ID_RICHIESTA "+ 
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) "+
	" AND O.DATA_INVIO < TO_DATE(?,'yyyy-MM-dd') " ;
	
	private static final String sqlLoad_SOSPESAHOCRed2 = " WHERE GR.STATO=15 AND GR.DATA_CUT_OVER_AOM" + " < TO_DATE(?,'yyyy-MM-dd') " +
	" AND GR.RICHIESTAADHOC=1 AND GR.HOC_UPDATES>0 " +
	" AND EXISTS(SELECT RO.ID_RICHIESTA " +
	" from MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
	" WHERE RO.NOME_FILE=O.NOME_FILE and GR.ID_RICHIESTA=RO.ID_RICHIESTA " +
	" AND (O.TIPO_FILE=1 OR O.TIPO_FILE=9) " ;
	
	/**
	 * Base used by doQuery when an effective cut-over date is given. It opens an EXISTS on
	 * MNP_MSS_ATTIVAZIONE_IN_REC and leaves it open. doQuery appends the M.DATA_ORA_CESSAZIONE
	 * comparison and closes the subquery with the second ")" after TO_DATE.
	 */
	String sqlLoad_Filtrodco_eff = "FROM MNP_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_ATTIVAZIONE_IN_REC M " +
	                            "WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA ";
	
	/**
	 * Every doQuery base ends in "WHERE ", so the first condition appended must not start with
	 * AND. numFiltro and prefix in doQuery enforce this.
	 */
	String sqlLoad_FiltroRichiestaRecipient = "FROM MNP_RICHIESTA_REC_VGR GR WHERE ";
	/**
	 * Beolo view. doQuery picks it whenever isBeolo is set, ahead of any searchType choice.
	 */
	String sqlLoad_FiltroRichiestaRecipientBeolo = "FROM MNP_VIEW_BEOLO_RECIPIENT GR WHERE ";
	/**
	 * searchType 2 reads this view, and also its effective-cut-over variant below.
	 */
	String sqlLoad_FiltroRichiestaRecipientComplete = "FROM MNP_RICHIESTA_REC_VGR_COMP GR WHERE ";
	/**
	 * searchType 3 reads this view, and also its effective-cut-over variant below.
	 */
	String sqlLoad_FiltroRichiestaRecipientStorico = "FROM HIST_RICHIESTA_REC_VGR GR WHERE "; 
	/**
	 * Same open EXISTS as sqlLoad_Filtrodco_eff, over the view used for searchType 2.
	 */
	String sqlLoad_Filtrodco_eff_Complete = "FROM MNP_RICHIESTA_REC_VGR_COMP GR WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_ATTIVAZIONE_IN_REC M " +
    "WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA ";
	/**
	 * Same open EXISTS as sqlLoad_Filtrodco_eff, over the view used for searchType 3.
	 */
	String sqlLoad_Filtrodco_eff_Storico = "FROM HIST_RICHIESTA_REC_VGR GR WHERE EXISTS (SELECT M.ID_RICHIESTA FROM MNP_MSS_ATTIVAZIONE_IN_REC M " +
    "WHERE GR.ID_RICHIESTA=M.ID_RICHIESTA ";
	/*********************************************************************************************************
	 * Funzioni per progetto recipient
	 * 
	 * 
	 */

	/**
	 * Costruisce la query in stato ACQUISITA, ritornando un array di stringhe;
	 * in prima posizione c'e la query in "stato verde", in seconda in "stato giallo" e in terza in "stato rosso"
	 *
	 */
	public String[] makequeryACQUISITA(boolean isDetail, RecipientFilter filtro) throws Exception {
		// Slot 0 holds one query over MNP_RICHIESTA_REC_VGR for receipts dated today. Slots 1 and
		// 2 each union a VGR10 and a VGR5 copy with one '?' per copy, so two dates are bound.
		// isDetail chooses between detail columns and COUNT(*). The filter is mutated during the
		// call.
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			// Moves the send-date filter onto the receipt-date fields and clears the send-date
			// fields. The ACQUISITE fragments never join MNP_XML_OUT, so a TRUNC(O.DATA_INVIO)
			// condition would refer to an unknown alias. With data_invio null, a dd/MM/yyyy send
			// date becomes "AND GR.DATARICEZIONERICHIESTA= TRUNC(TO_DATE(...))" after the closing
			// parenthesis.
			filtro.setData_ricezione_richiesta(filtro.getData_invio());
			filtro.setData_ricezione_richiesta_da(filtro.getData_invio_da());
			filtro.setData_ricezione_richiesta_a(filtro.getData_invio_a());
			filtro.setData_invio(null);
			filtro.setData_invio_a(null);
			filtro.setData_invio_da(null);
						
			// Green compares with TRUNC(SYSDATE) and carries its own FROM, so it needs no union
			// and no bound value.
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACQUISITEGreen, filtro, true);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACQUISITEYellow, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACQUISITEYellow, filtro, true);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACQUISITERed, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACQUISITERed, filtro, true);
			
			// Copies the values back into the send-date fields for the caller and nulls the
			// receipt-date fields. Any receipt-date values the caller set before the call were
			// overwritten at the start and are not restored.
			filtro.setData_invio(filtro.getData_ricezione_richiesta());
			filtro.setData_invio_a(filtro.getData_ricezione_richiesta_a());
			filtro.setData_invio_da(filtro.getData_ricezione_richiesta_da());
			filtro.setData_ricezione_richiesta(null);
			filtro.setData_ricezione_richiesta_a(null);
			filtro.setData_ricezione_richiesta_da(null);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Only the green slot is filled; slots 1 and 2 stay null. It uses the same send-date to
	 * receipt-date swap as makequeryACQUISITA, because the ACCODATA fragment has no O alias
	 * either.
	 */
	public String[] makequeryACCODATA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			filtro.setData_ricezione_richiesta(filtro.getData_invio());
			filtro.setData_ricezione_richiesta_da(filtro.getData_invio_da());
			filtro.setData_ricezione_richiesta_a(filtro.getData_invio_a());
			filtro.setData_invio(null);
			filtro.setData_invio_a(null);
			filtro.setData_invio_da(null);
			
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCODATAGreen, filtro, true);
			filtro.setData_invio(filtro.getData_ricezione_richiesta());
			filtro.setData_invio_a(filtro.getData_ricezione_richiesta_a());
			filtro.setData_invio_da(filtro.getData_ricezione_richiesta_da());
			filtro.setData_ricezione_richiesta(null);
			filtro.setData_ricezione_richiesta_a(null);
			filtro.setData_ricezione_richiesta_da(null);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Green is one query over MNP_RICHIESTA_REC_VGR around today with nothing to bind. Yellow
	 * unions two copies with two '?' each, four values in all. Red unions two copies with one
	 * each, two values.
	 */
	public String[] makequeryINVIATA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
						
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_INVIATAGreen, filtro, true);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INVIATAYellow, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INVIATAYellow, filtro, true);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INVIATARed, filtro, true) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INVIATARed, filtro, true);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * All three slots are VGR10/VGR5 unions. Green binds 2 values, yellow 4 (two per copy) and red
	 * 2.
	 */
	public String[] makequeryINVIATAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INVIATAGreenHoc, filtro,true)
			+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INVIATAGreenHoc, filtro,true);
			 
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INVIATAYellowHoc, filtro,true)
			+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INVIATAYellowHoc, filtro,true);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_INVIATARedHoc, filtro,true)
			+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_INVIATARedHoc, filtro,true);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
		
	
	/**
	 * Single query with its own FROM in slot 0; slots 1 and 2 stay null and nothing is bound.
	 */
	public String[] makequerySCARTATAINPRESAINCARICO(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_SCARTATAPRESAINCARICOGreen, filtro, true);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	

	/**
	 * Each slot unions a VGR10 and a VGR5 copy. Bound values: green 2, yellow 4, red 2.
	 */
	public String[] makequeryPRESAINCARICO(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_PRESAINCARICOGreen, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESAINCARICOGreen, filtro, true);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_PRESAINCARICOYellow, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESAINCARICOYellow, filtro, true);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_PRESAINCARICORed, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_PRESAINCARICORed, filtro, true);
				
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Slot 0 only, with no placeholders.
	 */
	public String[] makequeryRIFIUTATA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_RIFIUTATAGreen, filtro, true);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	

	/**
	 * Each slot unions four parts: the non-'TIMT' fragment over both views with chk_data_invio
	 * true, then the 'TIMT' fragment over both views with false, so a send-date filter applies
	 * only to the first two. Bound values: green 4, yellow 6 (2+2+1+1), red 4.
	 */
	public String[] makequeryVALIDATA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
						
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATAGreen1, filtro, true) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATAGreen1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATAGreen2, filtro, false) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATAGreen2, filtro, false);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATAYellow1, filtro, true) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATAYellow1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATAYellow2, filtro, false) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATAYellow2, filtro, false);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATARed1, filtro, true) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATARed1, filtro, true) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATARed2, filtro, false) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATARed2, filtro, false);
				
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	
	/**
	 * Each slot unions VGR10 and VGR5 copies of the cut-over-based ad hoc fragment, one '?' per
	 * copy, so two values per slot.
	 */
	public String[] makequeryVALIDATAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATAGreenHoc, filtro,true)
			+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATAGreenHoc, filtro,true);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATAYellowHoc, filtro,true)
			+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATAYellowHoc, filtro,true);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_VALIDATARedHoc, filtro,true)
			+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_VALIDATARedHoc, filtro,true);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	
	/**
	 * chk_data_invio false: the send-date fields of the filter are ignored here, while the
	 * receipt-date, cut-over and attribute conditions still apply.
	 */
	public String[] makequeryANNULLATA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ANNULLATAGreenHoc, filtro,false);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Same four-part layout as makequeryVALIDATA: the send-date filter applies only to the
	 * non-'TIMT' parts. Bound values: green 4, yellow 6, red 4.
	 */
	public String[] makequeryACCETTATA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
									
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATAGreen1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATAGreen1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATAGreen2, filtro, false)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATAGreen2, filtro, false);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATAYellow1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATAYellow1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATAYellow2, filtro, false)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATAYellow2, filtro, false);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATARed1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATARed1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ACCETTATARed2, filtro, false)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ACCETTATARed2, filtro, false);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * Each slot is a single query over MNP_RICHIESTA_REC_VGR compared with TRUNC(SYSDATE), so no
	 * union and nothing to bind.
	 */
	public String[] makequeryACCETTATAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCETTATAGreenHoc, filtro, true);
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCETTATAYellowHoc, filtro, true);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ACCETTATARedHoc, filtro, true);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
			
	
	/**
	 * Slot 1 is never set and stays null. Green and red each union four parts, all built with
	 * chk_data_invio true, so a send-date filter also enters the 'TIMT' history subqueries. Each
	 * slot binds four values.
	 */
	public String[] makequeryATTESAEVASIONE(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
						
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESAEVASIONEGreen1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESAEVASIONEGreen1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESAEVASIONEGreen2, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESAEVASIONEGreen2, filtro, true);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESAEVASIONERed1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESAEVASIONERed1, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESAEVASIONERed2, filtro, true)
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESAEVASIONERed2, filtro, true);

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * Slot 1 stays null; the green (>= today) and red (< today) cut-over tests already cover every
	 * dated row. There are no placeholders.
	 */
	public String[] makequeryATTESAEVASIONEHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONEGreenHoc, filtro, true);
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ATTESAEVASIONERedHoc, filtro, true);
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Slot 0 only. chk_data_invio false, so send dates are not filtered.
	 */
	public String[] makequeryEVASA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASAGreen, filtro,false);
			 
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Ad hoc twin of makequeryEVASA, with the same slot and filter behaviour.
	 */
	public String[] makequeryEVASAHOC(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_EVASAGreenHoc, filtro,false);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/**
	 * Each slot unions VGR10 and VGR5 copies, all with chk_data_invio false. There is one '?' per
	 * copy, so two values per slot.
	 */
	public String[] makequeryATTESASCIVOLOTACS(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
					
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESASCIVOLOTACSGreen, filtro,false) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESASCIVOLOTACSGreen, filtro,false);
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESASCIVOLOTACSYellow, filtro,false) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESASCIVOLOTACSYellow, filtro,false);
			
			ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_ATTESASCIVOLOTACSRed, filtro,false) 
					+ sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_ATTESASCIVOLOTACSRed, filtro,false);
			
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}

	
	/**
	 * Slot 0 only, send date ignored, nothing to bind.
	 */
	public String[] makequeryANNULLATAGRUPPO(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlLoad_ANNULLATAGRUPPOGreen, filtro,false);
			
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	/**
	 * Each slot unions four parts: HOC_UPDATES=0 over both views with chk_data_invio true, then
	 * HOC_UPDATES>0 over both views with false. Bound values: green 4, yellow 6 (2+2+1+1), red 4.
	 */
	public String[] makequerySOSPESA(boolean isDetail, RecipientFilter filtro) throws Exception {
		String[] ret = new String[3];
		String sqlSelectPrefix = null;
		try {
			if (isDetail){
				sqlSelectPrefix = sqlSelectDetailPrefix;
			}
			else {
				sqlSelectPrefix = sqlSelectCountPrefix;
			}
					
			ret[0] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESAHOCGreen1, filtro, true)
					 +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESAHOCGreen1, filtro, true)
					 +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESAHOCGreen2, filtro,false)
					 +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESAHOCGreen2, filtro,false);
			
			
			ret[1] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESAHOCYellow1, filtro, true)
					 +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESAHOCYellow1, filtro, true)
					 +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESAHOCYellow2, filtro,false)
					 +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESAHOCYellow2, filtro,false);
			
			 ret[2] = makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESAHOCRed1, filtro, true)
					  +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESAHOCRed1, filtro, true)
					  +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom10Prefix + sqlLoad_SOSPESAHOCRed2, filtro,false)
					  +  sqlUnionPrefix + makeStateQueryFilter(sqlSelectPrefix + sqlFrom5Prefix + sqlLoad_SOSPESAHOCRed2, filtro,false);
				
			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
	

	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal: O'X becomes O''X.
	 * A null input returns null, so callers check for null before concatenating.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Appends the filter to a state fragment in a fixed order. First the optional send-date test
	 * goes inside the fragment's open parenthesis, where alias O is visible. Then the parenthesis
	 * is closed, and receipt date, calculated cut-over, customer type, ad hoc flag, contract type,
	 * technology and operator list are added against GR. All dates are read as dd/MM/yyyy strings.
	 */
	private String makeStateQueryFilter(String query, RecipientFilter filtro, boolean chk_data_invio) {
		String newQuery = query;
		
		if (chk_data_invio) {
			// An exact send date wins over a range. A blank exact date falls through to the range
			// test.
			if (filtro.getData_invio() != null && !filtro.getData_invio().equalsIgnoreCase("")) {
				newQuery += " AND TRUNC(O.DATA_INVIO)= TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_invio()) + "','dd/MM/yyyy'))";
			} else if (filtro.getData_invio_a() != null && filtro.getData_invio_da() != null) {
				newQuery += " AND TRUNC(O.DATA_INVIO)>= TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_invio_da()) + "','dd/MM/yyyy'))"
						 + " AND TRUNC(O.DATA_INVIO)<=" + " TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_invio_a()) + "','dd/MM/yyyy'))";
			}
		}
		// Always appended, whatever the filter holds, because every sqlLoad_ fragment leaves
		// exactly one parenthesis open at this point.
		newQuery += sqlRightParenthesis;
		if (filtro.getData_ricezione_richiesta() != null && !filtro.getData_ricezione_richiesta().equalsIgnoreCase("")) {
			newQuery += " AND GR.DATARICEZIONERICHIESTA= TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_ricezione_richiesta()) + "','dd/MM/yyyy'))";
		} else if (filtro.getData_ricezione_richiesta_a() != null
				&& !filtro.getData_ricezione_richiesta_a().equalsIgnoreCase("")
				&& filtro.getData_ricezione_richiesta_da() != null
				&& !filtro.getData_ricezione_richiesta_da().equalsIgnoreCase("")) {
			newQuery += " AND GR.DATARICEZIONERICHIESTA>= TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_ricezione_richiesta_da()) + "','dd/MM/yyyy'))"
					 + " AND GR.DATARICEZIONERICHIESTA<=" + " TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_ricezione_richiesta_a()) + "','dd/MM/yyyy'))";
		}
		// "*" means any value, as does blank. In that case the calculated cut-over range is tried
		// instead.
		if (filtro.getData_cut_over() != null && !filtro.getData_cut_over().equalsIgnoreCase("")
				&& !filtro.getData_cut_over().equalsIgnoreCase("*")) {
			newQuery += " AND GR.DATA_CUT_OVER_CALC= TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_cut_over()) + "','dd/MM/yyyy'))";
		} else if (filtro.getData_cut_over_a() != null && !filtro.getData_cut_over_a().equalsIgnoreCase("")
				&& filtro.getData_cut_over_da() != null && !filtro.getData_cut_over_da().equalsIgnoreCase("")) {
			newQuery += " AND GR.DATA_CUT_OVER_CALC>= TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_cut_over_da()) + "','dd/MM/yyyy'))"
					 + " AND GR.DATA_CUT_OVER_CALC<=" + " TRUNC(TO_DATE('" + sqlLiteral(filtro.getData_cut_over_a()) + "','dd/MM/yyyy'))";
		}
		
		// Customer type, ad hoc flag, contract type and technology all skip on null, blank or "*".
		// Otherwise each adds an equality with a quoted, escaped literal.
		if (filtro.getTipo_cliente() != null && !filtro.getTipo_cliente().equalsIgnoreCase("")
				&& !filtro.getTipo_cliente().equalsIgnoreCase("*")) {
			newQuery += " AND GR.TIPO_CLIENTE='" + sqlLiteral(filtro.getTipo_cliente()) + "'";
		}

		if (filtro.getPrj_hoc() != null && !filtro.getPrj_hoc().equalsIgnoreCase("")
				&& !filtro.getPrj_hoc().equalsIgnoreCase("*")) {
			// Only the ad hoc flag is trimmed before quoting; the other attribute values are used
			// as given.
			newQuery += " AND GR.RICHIESTAADHOC='" + sqlLiteral(filtro.getPrj_hoc().trim()) + "'";
		}

		if (filtro.getTipo_contratto() != null && !filtro.getTipo_contratto().equalsIgnoreCase("")
				&& !filtro.getTipo_contratto().equalsIgnoreCase("*")) {
			newQuery += " AND GR.CODICE_PRE_POST_PAGATO='" + sqlLiteral(filtro.getTipo_contratto()) + "'";
		}

		if (filtro.getTecnologia() != null && !filtro.getTecnologia().equals("")
				&& !filtro.getTecnologia().equalsIgnoreCase("*")) {
			newQuery += " AND GR.CODICE_ANALOGICO_DIGITALE='" + sqlLiteral(filtro.getTecnologia()) + "'";
		}

		// Only element 0 is tested for blank or "*", and an empty array throws
		// ArrayIndexOutOfBoundsException there. For {"A","B"} the text becomes " AND (
		// GR.CODICE_OPERATORE_DONATING='A' OR  GR.CODICE_OPERATORE_DONATING='B' ) ".
		if (filtro.getOperatore() != null && !filtro.getOperatore()[0].equalsIgnoreCase("")
				&& !filtro.getOperatore()[0].equalsIgnoreCase("*")) {
			newQuery += " AND ( ";
			for (int i = 0; i < filtro.getOperatore().length; i++) {
				if (i != 0)
					newQuery += " OR ";
				newQuery += " GR.CODICE_OPERATORE_DONATING='" + sqlLiteral(filtro.getOperatore()[i]) + "'";
			}
			newQuery += " ) ";
		}

		return newQuery;
	}

	
	/**
	 * Builds one search query for criteria row index of the filter. It selects the columns
	 * (COUNT(*) or detail, with BEOLO 0 or 1) and the view, appends each filled criterion joined
	 * by AND, adds the superclass condition, and ends with a ROWNUM limit.
	 */
	@Override
	protected String doQuery( FiltroRichiesta filtro, int index, boolean isDetail ,boolean isBeolo, int searchType) {
		// The superclass is called with isDetail and isBeolo forced to false, and only its
		// condition text is kept. An empty string means it adds nothing.
		String queryComune = super.doQuery( filtro, index,false, false,  searchType);
		String newQuery = null;
		int numFiltro = 0;
		String prefix = "";
		String sqlSelectPrefix = "";
		
		// Count queries ignore isBeolo for the columns, but isBeolo still chooses the Beolo view
		// below.
		if (isDetail) {
			if (isBeolo) {
				sqlSelectPrefix = sqlSelectDetailPrefixConBeolo;
			}
			else {
				sqlSelectPrefix = sqlSelectDetailPrefixSenzaBeolo;
			}
		}
		else {
			sqlSelectPrefix = sqlSelectCountPrefix;
		}
			
		// The Beolo view takes precedence over searchType. Otherwise 2 and 3 pick the complete and
		// history views, and any other value picks MNP_RICHIESTA_REC_VGR.
		if (isBeolo) {
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaRecipientBeolo;
		}
		else if (searchType == 2) {
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaRecipientComplete;
		}
		else if (searchType == 3) {
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaRecipientStorico;
		}
		else 
			newQuery = sqlSelectPrefix + sqlLoad_FiltroRichiestaRecipient;
		
		// Any other FiltroRichiesta subtype gets only the superclass condition and the ROWNUM cap.
		// Each getter below returns an array, and index picks the same position in all of them.
		if (filtro instanceof FiltroRichiestaRecipient) {
			FiltroRichiestaRecipient filtroRecipient = (FiltroRichiestaRecipient) filtro;
			
			// This branch replaces newQuery with an EXISTS base. That is correct only because it
			// is the first criterion, so nothing appended earlier is lost. numFiltro is then 1 and
			// prefix stays "", and the field's own " AND" follows the join. The text ends "... AND
			// M.DATA_ORA_CESSAZIONE>= TO_DATE('...','dd/MM/yyyy'))", where the last ")" closes the
			// subquery. On a Beolo search this base replaces the Beolo view.
			if ( filtroRecipient.getData_cut_over_effettiva()[index] != null && !filtroRecipient.getData_cut_over_effettiva()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (searchType ==2) { 
					newQuery = sqlSelectPrefix + sqlLoad_Filtrodco_eff_Complete;
				}
				else if (searchType == 3) {
					newQuery = sqlSelectPrefix + sqlLoad_Filtrodco_eff_Storico;
				}
				else 
					newQuery = sqlSelectPrefix + sqlLoad_Filtrodco_eff;
				// Once prefix becomes " AND" it stays so, giving every later criterion its joiner.
				// The first criterion, with numFiltro still 1, gets none, so it follows "WHERE "
				// directly.
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix + filtro_data_cut_over_effettiva + filtroRecipient.getData_cut_over_effettiva_clausola()[index] 
				          + " TO_DATE('"+ sqlLiteral(filtroRecipient.getData_cut_over_effettiva()[index].trim()) + "','dd/MM/yyyy'))";
			}
			
			if ( filtroRecipient.getCodice_operatore_donating()[index] != null && !filtroRecipient.getCodice_operatore_donating()[index].equalsIgnoreCase("") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix +  filtro_codice_operatore_donating + "'" + sqlLiteral(filtroRecipient.getCodice_operatore_donating()[index].trim()) + "'";
			}
			
			// Skips only on null or "*". An empty string is not skipped and yields "
			// GR.TIPO_CLIENTE=''". Contract type below behaves the same.
			if ( filtroRecipient.getTipo_cliente()[index] != null && !filtroRecipient.getTipo_cliente()[index].equalsIgnoreCase("*") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix + filtro_tipo_cliente + "'" + sqlLiteral(filtroRecipient.getTipo_cliente()[index].trim()) + "'";
			}
			
			if ( filtroRecipient.getTipo_contratto()[index] != null && !filtroRecipient.getTipo_contratto()[index].equalsIgnoreCase("*") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix + filtro_tipo_contratto + "'" + sqlLiteral(filtroRecipient.getTipo_contratto()[index].trim()) + "'";
			}
			
			if ( filtroRecipient.getNome_ot()[index] != null && !filtroRecipient.getNome_ot()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix + filtro_nome_ot + "'" + sqlLiteral(filtroRecipient.getNome_ot()[index].trim()) + "'";
			}
			
			if ( filtroRecipient.getCodice_gruppo()[index] != null && !filtroRecipient.getCodice_gruppo()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix + filtro_codice_gruppo + "'" + sqlLiteral(filtroRecipient.getCodice_gruppo()[index].trim()) + "'";
			}
			
			// The _clausola element is inserted verbatim and unescaped between column and date, so
			// it must hold a comparison operator such as ">=". No closing parenthesis follows
			// here, since no subquery is open.
			if ( filtroRecipient.getData_cut_over_calcolata()[index] != null && !filtroRecipient.getData_cut_over_calcolata()[index].equalsIgnoreCase("") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix +  filtro_data_cut_over_calcolata + filtroRecipient.getData_cut_over_calcolata_clausola()[index] + " TO_DATE('"+ sqlLiteral(filtroRecipient.getData_cut_over_calcolata()[index].trim()) + "','dd/MM/yyyy')";
			}
			
			if ( filtroRecipient.getData_validazione_massima()[index] != null && !filtroRecipient.getData_validazione_massima()[index].equalsIgnoreCase("") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix +  filtro_data_validazione_massima + filtroRecipient.getData_validazione_massima_clausola()[index] + " TO_DATE('"+ sqlLiteral(filtroRecipient.getData_validazione_massima()[index].trim()) + "','dd/MM/yyyy')";
			}
			
			
			if ( filtroRecipient.getData_validazione_effettiva()[index] != null && !filtroRecipient.getData_validazione_effettiva()[index].equalsIgnoreCase("") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix +  filtro_data_validazione_effettiva + filtroRecipient.getData_validazione_effettiva_clausola()[index] + " TO_DATE('"+ sqlLiteral(filtroRecipient.getData_validazione_effettiva()[index].trim()) + "','dd/MM/yyyy')";
			}
			
			
			// equals is called on the element directly, so it must not be null. "*" skips the
			// criterion, "1" selects the SI form, and any other value selects the NO form.
			if ( !(filtroRecipient.getProgetto_ad_hoc()[index].equals("*")) ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				if ( filtroRecipient.getProgetto_ad_hoc()[index].equals("1") )
					newQuery += prefix +  filtro_progetto_ad_hoc_SI;
				else
					newQuery += prefix +  filtro_progetto_ad_hoc_NO;
			}

			if ( filtroRecipient.getCodice_BIT()[index] != null && !filtroRecipient.getCodice_BIT()[index].equalsIgnoreCase("") ) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix +  filtro_codice_bit + "'" + sqlLiteral(filtroRecipient.getCodice_BIT()[index].trim()) + "'";
			}
			
			
			if ( filtroRecipient.getCodice_SID()[index] != null && !filtroRecipient.getCodice_SID()[index].equalsIgnoreCase("")) {
				numFiltro++;
				if (numFiltro != 1) prefix = " AND";
				newQuery += prefix +  filtro_codice_sid + "'" + sqlLiteral(filtroRecipient.getCodice_SID()[index].trim()) + "'";
			}
			
		}
		
		// The superclass condition is added last, under the same first-criterion rule, so it
		// follows "WHERE " directly when nothing else was added.
		if (!queryComune.equals("")) {
			numFiltro++;
			if (numFiltro != 1) prefix = " AND";
			newQuery += prefix + queryComune;
		}		
		//aggiunge il numero massimo di record nella query
		newQuery += (numFiltro == 0 ? " " : " AND ") + "ROWNUM <= " + Params.getMaxRecord();
		// The text always ends with a row cap from Params.getMaxRecord(). With no criteria at all
		// the tail reads "WHERE  ROWNUM <= n"; otherwise " AND ROWNUM <= n" follows the last
		// criterion.
		return newQuery;
	}
}
