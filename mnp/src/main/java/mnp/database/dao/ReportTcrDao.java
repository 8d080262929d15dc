/*
 * Builds the two monthly credit-transfer reports, one for lines where 'TIMG' is the donating
 * operator and one for incoming lines, by running one fixed Oracle SQL query per report and
 * turning each row into a result bean. Each public method takes a connection from the inherited
 * getConnection, runs its query with no bind parameters, and copies columns by alias into
 * ReportTcrDonor or ReportTcrRecipient. Each method releases its resources through closeAll in
 * finally. The methods share only the logger and the query constants, so they can be called in any
 * order.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mnp.objects.result.ReportTcrDonor;
import mnp.objects.result.ReportTcrRecipient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportTcrDao extends BaseDAO {
	protected static final Log log = LogFactory.getLog(ReportTcrDao.class);

	/**
	 * Joins two sources with a UNION: standard requests (MNP_GESTIONE_RICHIESTA with
	 * MNP_GEST_RICH_DON_TC) and virtual requests (the REC_VIRT tables). Both keep only STATO = 7
	 * and donor operator 'TIMG'. UNION also drops rows that are identical in both branches. The
	 * window LAST_DAY(ADD_MONTHS(TRUNC(SYSDATE),-2))+1 is the first day of the previous month, and
	 * the upper bound is the first day of the current month at midnight, both included by BETWEEN.
	 * SUBSTR(MSISDN,3) drops the first two characters of the number. The NULL columns exist only
	 * so the bean setters find every alias.
	 */
	private static final String sqlLoadReportDonor = "SELECT SUBSTR(GR.MSISDN,3) AS UTENZA, GR.CODICE_FISCALE_PARTITA_IVA AS CODICE_FISCALE, GR.COGNOME_CLIENTE AS COGNOME, GR.NOME_CLIENTE AS NOME, "
			+ "GR.RAGIONE_SOCIALE, GR.DATA_CUT_OVER_EFF AS DATA_CESSAZIONE, NULL AS CREDITO_RESIDUO, GRT.CREDITO AS CREDITO_TRASFERITO, "
			+ "NULL AS IMPORTO_SOS, NULL AS FEE_SOS, NULL AS COSTO_OPERAZIONE, GRT.DATA_NOTIFICA_RECIPIENT AS DATA_TRASFERIMENTO, NULL AS STATO_CERTIFICAZIONE, "
			+ "CODICE_OPERATORE_RECIPIENT AS OPERATORE_OLO, CASE WHEN (SIST_COMP='DBSS') THEN DECODE(GR.TIPO_CLIENTE,'CO','D-BSS-CO', 'BU', 'D-BSS-BU') "
			+ "ELSE GR.TIPO_CLIENTE END||' '||CASE WHEN (GR.SIST_COMP='DBSS') THEN DECODE(GR.ABBONATO_PREPAGATO,'A','ABBONATO BU', 'B', 'ABBONATO CO', 'C', 'PREPAGATO BU', 'D', 'PREPAGATO CO') "
			+ "ELSE DECODE(GR.ABBONATO_PREPAGATO, 'A', 'POP', 'C', 'PRP_TCB', 'D', 'PRP_PCN', 'ABBONATO', 'POP', 'PREPAGATO', 'PRP', NULL, 'VIRT') "
			+ "END AS TIPOLOGIA_UTENZA "
			+ "FROM  MNP.MNP_GEST_RICH_DON_TC GRT, MNP.MNP_GESTIONE_RICHIESTA GR "
			+ "WHERE  GRT.STATO = 7 AND GRT.ID_RICHIESTA = GR.ID_RICHIESTA  "
			+ "AND GRT.DATA_NOTIFICA_RECIPIENT BETWEEN  LAST_DAY(ADD_MONTHS (TRUNC(SYSDATE),-2))+1 AND LAST_DAY(ADD_MONTHS (TRUNC(SYSDATE),-1))+1 AND GR.CODICE_OPERATORE_DON_EFF = 'TIMG' "
			+ "UNION " + "SELECT SUBSTR(GR.MSISDN,3) AS UTENZA, GR.CODICE_FISCALE_PARTITA_IVA AS CODICE_FISCALE, GR.COGNOME_CLIENTE AS COGNOME, GR.NOME_CLIENTE AS NOME, "
			+ "GR.RAGIONE_SOCIALE, GR.DATA_CUT_OVER_EFF AS DATA_CESSAZIONE, NULL AS CREDITO_RESIDUO, GRT.CREDITO AS CREDITO_TRASFERITO, "
			+ "NULL AS IMPORTO_SOS, NULL AS FEE_SOS, NULL AS COSTO_OPERAZIONE, GRT.DATA_NOTIFICA_RECIPIENT AS DATA_TRASFERIMENTO, NULL AS STATO_CERTIFICAZIONE, "
			+ "CODICE_OPERATORE_RECIPIENT AS OPERATORE_OLO, CASE WHEN (SIST_COMP='DBSS') THEN DECODE(GR.TIPO_CLIENTE,'CO','D-BSS-CO', 'BU', 'D-BSS-BU') "
			+ "ELSE GR.TIPO_CLIENTE END||' '||CASE WHEN (GR.SIST_COMP='DBSS') THEN DECODE(GR.ABBONATO_PREPAGATO,'A','ABBONATO BU', 'B', 'ABBONATO CO', 'C', 'PREPAGATO BU', 'D', 'PREPAGATO CO') "
			+ "ELSE DECODE(GR.ABBONATO_PREPAGATO, 'A', 'POP', 'C', 'PRP_TCB', 'D', 'PRP_PCN', 'ABBONATO', 'POP', 'PREPAGATO', 'PRP', NULL, 'VIRT') "
			+ "END AS TIPOLOGIA_UTENZA "
			+ "FROM  MNP.MNP_GEST_RICH_REC_VIRT_TC GRT, MNP.MNP_GEST_RICH_REC_VIRT GR "
			+ "WHERE  GRT.STATO = 7 AND GRT.ID_RICHIESTA = GR.ID_RICHIESTA "
			+ "AND GRT.DATA_NOTIFICA_RECIPIENT BETWEEN  LAST_DAY(ADD_MONTHS (TRUNC(SYSDATE),-2))+1 AND LAST_DAY(ADD_MONTHS (TRUNC(SYSDATE),-1))+1 AND GR.CODICE_OPERATORE_DONATING = 'TIMG'";

	/**
	 * TIPOLOGIA_UTENZA is the customer type, a space, then a subscription label, with DBSS-COM
	 * rows mapped to the D-BSS wording. The first branch joins the _ext table for the tariff
	 * profile. Its non-DBSS label comes from the first three characters of sistema_mittente ||
	 * desc_profilo_tariffario. For example, 'MSC' gives no listed match and so becomes 'POP',
	 * while both values NULL gives 'PRP'. The second branch reads virtual donor tables, maps
	 * sistema_mittente directly and falls back to codice_pre_post_pagato. Its WHERE clause has no
	 * operator condition. In Oracle, tipologia_utenza_aom becomes ' ' when both parts are NULL.
	 */
	private static final String sqlLoadReportRecipient = "SELECT substr(gr.msisdn, 3) AS utenza, "
			+ "gr.codice_fiscale_partita_iva   AS codice_fiscale, "
			+ "gr.cognome_cliente              AS cognome, "
			+ "gr.nome_cliente                 AS nome, " + "gr.ragione_sociale, "
			+ "gr.data_cut_over_eff            AS data_attivazione, " + "NULL AS credito_residuo, "
			+ "grt.credito                     AS credito_trasferito, "
			+ "grt.data_notifica_recipient     AS data_trasferimento, " + "NULL AS stato_certificazione, "
			+ "codice_operatore_donating       AS operatore_olo, " 
			+ "CASE WHEN ( gr.sistema_mittente = 'DBSS-COM' ) "
			+ "THEN DECODE(gr.tipo_cliente, 'CO', 'D-BSS-CO', 'BU', 'D-BSS-BU') "
			+ "ELSE gr.tipo_cliente END || ' ' || CASE WHEN ( gr.sistema_mittente ='DBSS-COM' ) "
			+ "THEN DECODE(gr.tipo_cliente, 'CO', DECODE(gr.codice_pre_post_pagato, 'PRP', 'PREPAGATO CO', 'POP', 'ABBONATO CO'), 'BU' , DECODE(gr.codice_pre_post_pagato, 'PRP', 'PREPAGATO BU', 'POP', 'ABBONATO BU')) "
			+ "ELSE DECODE(substr(gr.sistema_mittente || grre.desc_profilo_tariffario, 1, 3), 'RIC', 'PRP', 'MSP', 'PRP', 'MVN', 'VIRT', NULL , 'PRP', 'POP') "
			+ "END AS tipologia_utenza, " + "gr.tipo_cliente || ' ' || gr.codice_pre_post_pagato AS tipologia_utenza_aom "
			+ "FROM mnp.mnp_gest_rich_rec_tc             grt, " + "mnp.mnp_gestione_richiesta_rec       gr,"
			+ " mnp.mnp_gestione_richiesta_rec_ext   grre "
			+ "WHERE grt.stato = 7 AND grt.id_richiesta = gr.id_richiesta AND GRT.DATA_NOTIFICA_RECIPIENT BETWEEN  LAST_DAY(ADD_MONTHS (TRUNC(SYSDATE),-2))+1 AND LAST_DAY(ADD_MONTHS (TRUNC(SYSDATE),-1))+1 AND gr.codice_operatore_rec_eff = 'TIMG' AND gr.id_richiesta = grre.id_richiesta UNION "
			+ "SELECT substr(gr.msisdn, 3) AS utenza, " + "gr.codice_fiscale_partita_iva   AS codice_fiscale, "
			+ "gr.cognome_cliente              AS cognome, " + "gr.nome_cliente                 AS nome, "
			+ "gr.ragione_sociale, " + "gr.data_cut_over_eff            AS data_attivazione, "
			+ "NULL AS credito_residuo, " + "grt.credito                     AS credito_trasferito, "
			+ "grt.data_notifica_recipient     AS data_trasferimento, " + "NULL AS stato_certificazione, "
			+ "codice_operatore_donating       AS operatore_olo, "
			+"CASE WHEN ( gr.sistema_mittente = 'DBSS-COM' ) "
			+ "THEN DECODE(gr.tipo_cliente, 'CO', 'D-BSS-CO', 'BU', 'D-BSS-BU') "
			+ "ELSE gr.tipo_cliente END || ' ' || CASE WHEN ( gr.sistema_mittente = 'DBSS-COM' ) "
			+ "THEN DECODE(gr.tipo_cliente, 'CO', DECODE(gr.codice_pre_post_pagato, 'PRP', 'PREPAGATO CO', 'POP', 'ABBONATO CO'), 'BU' , DECODE(gr.codice_pre_post_pagato, 'PRP', 'PREPAGATO BU', 'POP', 'ABBONATO BU')) "
			+ "ELSE DECODE(gr.sistema_mittente, 'MSP', 'PRP', 'MSC', 'POP', gr.codice_pre_post_pagato) "
			+ "END AS tipologia_utenza, "
			+ "gr.tipo_cliente || ' ' || gr.codice_pre_post_pagato AS tipologia_utenza_aom "
			+ "FROM mnp.mnp_gest_rich_don_virt_tc   grt, mnp.mnp_gest_rich_donor_virt    gr "
			+ "WHERE grt.stato = 7 AND grt.data_notifica_recipient BETWEEN last_day(add_months(trunc(SYSDATE), - 2)) + 1 AND "
			+ "last_day(add_months(trunc(SYSDATE), - 1)) + 1 AND grt.id_richiesta = gr.id_richiesta";

	/**
	 * Returns an empty list, not null, when no row falls in the previous-month window. Every
	 * column, dates and credit included, is read with getString, so the beans hold whatever text
	 * form the driver produces.
	 */
	public List<ReportTcrDonor> getReportTcrDonor() throws Exception {
		final List<ReportTcrDonor> results = new ArrayList<ReportTcrDonor>();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection();

			// The statement takes no parameters. The date range is worked out from the database
			// clock (SYSDATE), so the report depends on the server's date, not the JVM's.
			pstmt = conn.prepareStatement(sqlLoadReportDonor);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				ReportTcrDonor reportTcrDonor = new ReportTcrDonor();
				// JDBC matches column labels without regard to case, so the lowercase names here
				// resolve against the uppercase aliases in the donor query.
				reportTcrDonor.setCodiceFiscale(rs.getString("codice_fiscale"));
				reportTcrDonor.setCognome(rs.getString("cognome"));
				reportTcrDonor.setCreditoResiduo(rs.getString("credito_residuo"));
				reportTcrDonor.setCreditoTrasferito(rs.getString("credito_trasferito"));
				reportTcrDonor.setDataCessazione(rs.getString("data_cessazione"));
				reportTcrDonor.setDataTrasferimento(rs.getString("data_trasferimento"));
				reportTcrDonor.setFeeSos(rs.getString("fee_sos"));
				reportTcrDonor.setImportoSos(rs.getString("importo_sos"));
				reportTcrDonor.setCostoOperazione(rs.getString("costo_operazione"));
				reportTcrDonor.setNome(rs.getString("nome"));
				reportTcrDonor.setOperatore(rs.getString("operatore_olo"));
				reportTcrDonor.setRagioneSociale(rs.getString("ragione_sociale"));
				reportTcrDonor.setStatoCertificazione(rs.getString("stato_certificazione"));
				reportTcrDonor.setTipologiaUtenza(rs.getString("tipologia_utenza"));
				reportTcrDonor.setUtenza(rs.getString("utenza"));

				// Rows keep the order returned by the UNION. The query has no ORDER BY, so that
				// order is not fixed.
				results.add(reportTcrDonor);
			}

		} catch (SQLException sqlEx) {
			log.error("Esecuzione query fallita", sqlEx);
			throw sqlEx;
		} catch (Exception ex) {
			log.error("Ricerca con query personalizzata fallita", ex);
			throw ex;
		} finally {
			// Runs on success and on failure alike. closeAll receives whatever was opened, which
			// may include null references when an earlier step threw.
			closeAll(rs, pstmt, conn);
		}
		return results;
	}

	/**
	 * Works like getReportTcrDonor but maps the recipient query. It sets the activation date and
	 * the extra tipologia_utenza_aom value instead of the cessation date and the SOS, fee and cost
	 * fields, which this query does not select.
	 */
	public List<ReportTcrRecipient> getReportTcrRecipient() throws Exception {
		final List<ReportTcrRecipient> results = new ArrayList<ReportTcrRecipient>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoadReportRecipient);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				ReportTcrRecipient reportTcrRec = new ReportTcrRecipient();
				reportTcrRec.setCodiceFiscale(rs.getString("codice_fiscale"));
				reportTcrRec.setCognome(rs.getString("cognome"));
				reportTcrRec.setCreditoResiduo(rs.getString("credito_residuo"));
				reportTcrRec.setCreditoTrasferito(rs.getString("credito_trasferito"));
				reportTcrRec.setDataAttivazione(rs.getString("data_attivazione"));
				reportTcrRec.setDataTrasferimento(rs.getString("data_trasferimento"));
				reportTcrRec.setNome(rs.getString("nome"));
				reportTcrRec.setOperatore(rs.getString("operatore_olo"));
				reportTcrRec.setRagioneSociale(rs.getString("ragione_sociale"));
				reportTcrRec.setStatoCertificazione(rs.getString("stato_certificazione"));
				reportTcrRec.setTipologiaUtenza(rs.getString("tipologia_utenza"));
				// Holds the raw customer type and pre/post-paid code, joined by a space, alongside
				// the mapped label above. This keeps both forms available to the report.
				reportTcrRec.setTipologiaUtenzaAom(rs.getString("tipologia_utenza_aom"));
				reportTcrRec.setUtenza(rs.getString("utenza"));

				results.add(reportTcrRec);
			}
		} catch (SQLException sqlEx) {
			log.error("Esecuzione query fallita", sqlEx);
			throw sqlEx;
		} catch (Exception ex) {
			log.error("Ricerca con query personalizzata fallita", ex);
			throw ex;
		} finally {
			// Closes the result set, statement and connection together, as in the donor method.
			// Each call therefore opens and releases its own connection.
			closeAll(rs, pstmt, conn);
		}
		return results;
	}
}
