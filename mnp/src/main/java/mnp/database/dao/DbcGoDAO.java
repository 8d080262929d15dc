/*
 * Stores and reads outgoing donor, recipient and porting notifications and incoming priority
 * records in four tables, using Oracle SQL (sequence NEXTVAL, sysdate). Each row carries an
 * integer da_scodare that is used both to select rows and to mark them. Insert methods copy a
 * notification object's getters into the positional parameters of a fixed INSERT, and id_prog
 * comes from a database sequence. Load methods select every row with a given da_scodare value and
 * map the rows into an array through a private carica... method. Update methods rewrite
 * da_scodare, or stamp data_invio, for one unique_id. Every call obtains its own connection
 * through getConnection and hands its resources to closeAll in a finally block.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import mnp.objects.dao.dbcgo.NotificaDbcGoDonorOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPortingOut;
import mnp.objects.dao.dbcgo.NotificaDbcGoPriorityIn;
import mnp.objects.dao.dbcgo.NotificaDbcGoRecipientOut;
import mnp.utility.DateUtils;

/**
 * Uses getConnection and closeAll inherited from BaseDAO. The class holds no instance state, only
 * static SQL text, so its methods do not depend on each other's call order.
 */
public class DbcGoDAO extends BaseDAO
{
	/**
	 * The donor insert fills id_prog from seq_dbcgo_notifica_donor_out.NEXTVAL, so its 48 columns
	 * take 47 placeholders. Placeholder n lands in column n+1: parameter 1 is unique_id and
	 * parameter 47 is CODICE_ISTAT. Adding or reordering a column here needs the same change to
	 * the setXxx indexes in insertNotificaDonorOut.
	 */
	private final static String	sqlInsert_mnp_dbcgo_notifica_donor_out				= "INSERT INTO MNP_DBCGO_NOTIFICA_DONOR_OUT "
																							+ "(id_prog,unique_id,da_scodare,id_richiesta,stato,data_transizione,data_cut_over_calc,msisdn,"
																							+ "tipo_cliente,data_validazione_max,dataricezionerichiesta,codice_fiscale_partita_iva,codice_pre_post_pagato,"
																							+ "data_cut_over,nome_cliente,cognome_cliente,ragione_sociale,tipo_documento,numero_documento,imsi,iccd_serial_number,"
																							+ "nome_ot,richiestaadhoc,richiestaadhocaom,codice_rifiuto_validazione,codice_operatore_donating,codice_operatore_recipient,"
																							+ "codice_gruppo,marcaggio,sottomarcaggio,data_creazione,operatore_interno,stato_linea,flag_tc,data_presa_in_carico,"
																							+ "codice_operatore_don_eff,codice_operatore_rec_eff,prevalidazione,flag_prevalidazione,flag_furto, abbonato_prepagato, "
																							+ "esito_cas, descrizione_esito_gisp, DATA_VALIDAZIONE_EFF, "
																							+ "DATA_CUT_OVER_EFF, FLAG_ESP, BUSINESS_ID, CODICE_ISTAT ) "

																							+ " VALUES (seq_dbcgo_notifica_donor_out.NEXTVAL,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?)";

	/**
	 * The recipient insert has 60 columns, and id_prog comes from
	 * seq_dbcgo_notifica_rec_out.NEXTVAL. That leaves 59 placeholders, laid out as five groups of
	 * ten plus nine. Parameter 26 is numero_invii and parameter 59 is TIPO_ACCOUNT_CIM, matching
	 * the indexes used by insertNotificaRecipientOut.
	 */
	private final static String	sqlInsert_mnp_dbcgo_notifica_recipient_out			= "INSERT INTO MNP_DBCGO_NOTIFICA_REC_OUT "
																							+ "(id_prog,unique_id,da_scodare,id_richiesta,stato,data_transizione,data_cut_over_calc,msisdn,"
																							+ "tipo_cliente,data_validazione_max,dataricezionerichiesta,codice_fiscale_partita_iva,codice_pre_post_pagato,"
																							+ "data_cut_over,nome_cliente,cognome_cliente,ragione_sociale,tipo_documento,numero_documento,imsi,iccd_serial_number,"
																							+ "nome_ot,richiestaadhoc,richiestaadhocaom,codice_operatore_donating,codice_operatore_recipient,numero_invii,"
																							+ "causale_accodamento,priority,data_creazione,codice_gruppo,codice_dealer,sistema_mittente,cod_profilo_tariffario,"
																							+ "desc_profilo_tariffario,cod_accordo,desc_accordo,cod_offerta,desc_offerta,descanale_vendita,tipo_operazione,"
																							+ "codice_ordine,flag_tc,data_presa_in_carico,codice_operatore_don_eff,codice_operatore_rec_eff,flag_prevalidazione,"
																							+ "flag_furto,codice_rifiuto_validazione,data_acquisizione,DATA_VALIDAZIONE_EFF, "
																							+ "DATA_CUT_OVER_EFF, FLAG_ESP, BUSINESS_ID, MSISDN_PARLI_SUBITO, CODICE_ISTAT, CODICE_PDV, CANALE, "
																							+ "SOTTO_CANALE, TIPO_ACCOUNT_CIM ) "

																							+ " VALUES (seq_dbcgo_notifica_rec_out.NEXTVAL,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?,?,?,?,?,?,?)";

	/**
	 * The porting insert has only 14 columns. After the sequence-generated id_prog, its 13
	 * placeholders run from unique_id to codice_operatore_rec_eff, in the order
	 * insertNotificaPortingOut binds them.
	 */
	private final static String	sqlInsert_mnp_dbcgo_notifica_porting_out			= "INSERT INTO MNP_DBCGO_NOTIFICA_PORTING_OUT (id_prog,unique_id,da_scodare,id_richiesta,stato,"
																							+ "data_transizione,msisdn,dataricezionerichiesta,data_cut_over,codice_operatore_donating,"
																							+ "codice_operatore_recipient,data_creazione,codice_operatore_don_eff,"
																							+ "codice_operatore_rec_eff)" + " VALUES (seq_dbcgo_notifica_porting_out.NEXTVAL,"
																							+ "?,?,?,?,?,?,?,?,?,?,"
																							+ "?,?,?)";

	/**
	 * Each pair either sets da_scodare to a caller-supplied value or stamps data_invio with
	 * sysdate, keyed on unique_id. The date therefore comes from the database server clock, not
	 * from the JVM. The parameter order (new value first, then unique_id) is what
	 * updateDbcGoNotifica_DaScodare and updateDbcGoNotifica_DataInvio bind.
	 */
	private final static String	sqlUpdate_notifica_donor_out_dascodare				= "Update MNP_DBCGO_NOTIFICA_DONOR_OUT  set da_scodare = ? where unique_id = ?";
	private final static String	sqlUpdate_notifica_donor_out_datainvio				= "Update MNP_DBCGO_NOTIFICA_DONOR_OUT  set data_invio = sysdate where unique_id = ?";
	private final static String	sqlUpdate_notifica_recipient_out_dascodare			= "Update MNP_DBCGO_NOTIFICA_REC_OUT  set da_scodare = ? where unique_id = ?";
	private final static String	sqlUpdate_notifica_recipient_out_datainvio			= "Update MNP_DBCGO_NOTIFICA_REC_OUT  set data_invio = sysdate where unique_id = ?";
	private final static String	sqlUpdate_notifica_porting_out_dascodare			= "Update MNP_DBCGO_NOTIFICA_PORTING_OUT  set da_scodare = ? where unique_id = ?";
	private final static String	sqlUpdate_notifica_porting_out_datainvio			= "Update MNP_DBCGO_NOTIFICA_PORTING_OUT  set data_invio = sysdate where unique_id = ?";

	/**
	 * The text matches sqlUpdate_notifica_priority_dascodare further down apart from case and
	 * spacing, and both are run through the shared da_scodare helper.
	 */
	private final static String	sqlUpdate_notifica_priority_in_dascodare			= "Update MNP_DBCGO_PRIORITY_IN  set da_scodare = ? where unique_id = ?";

	/**
	 * These are full-row selects by da_scodare value. The carica... mappers read columns by name,
	 * so table column order does not matter, but every name they request must exist in the SELECT
	 * * result.
	 */
	private final static String	sqlNotificheDonorByDaScodare						= " SELECT *  FROM MNP_DBCGO_NOTIFICA_DONOR_OUT  WHERE da_scodare=?";
	private final static String	sqlNotificheRecipientByDaScodare					= " SELECT *  FROM MNP_DBCGO_NOTIFICA_REC_OUT  WHERE da_scodare=?";
	private final static String	sqlNotifichePortingByDaScodare						= " SELECT *  FROM MNP_DBCGO_NOTIFICA_PORTING_OUT  WHERE da_scodare=?";
	private final static String	sqlNotifichePriorityINByDaScodare					= " SELECT *  FROM MNP_DBCGO_PRIORITY_IN  WHERE da_scodare=?";

	/**
	 * These are single-column lookups of da_scodare that filter on unique_id, which
	 * loadDaScodareNotificaByUniqueId binds as parameter 1.
	 */
	private final static String	sqlDaScodareNotificheDonorByDaScodare				= " SELECT da_scodare  FROM MNP_DBCGO_NOTIFICA_DONOR_OUT  WHERE unique_id=?";
	private final static String	sqlDaScodareNotificheRecipientByDaScodare			= " SELECT da_scodare  FROM MNP_DBCGO_NOTIFICA_REC_OUT  WHERE unique_id=?";
	private final static String	sqlDaScodareNotifichePortingByDaScodare				= " SELECT da_scodare  FROM MNP_DBCGO_NOTIFICA_PORTING_OUT  WHERE unique_id=?";

	/**
	 * ID_PROG comes from seq_mnp_dbcgo_priority_in.nextval and DATA_CREAZIONE from sysdate, so
	 * only six values are bound. Positions 1 to 5 fill ID_RICHIESTA through ID_SERVICE, and
	 * position 6 fills UNIQUE_ID, which follows the sequence value in the VALUES list.
	 */
	private final static String	sqlInsertMNP_DBCGO_PRIORITY_IN						= " INSERT INTO MNP_DBCGO_PRIORITY_IN  "
																							+ "(ID_RICHIESTA, PRIORITY, DATA_OPERAZIONE, "
																							+ " DATA_CREAZIONE, PROCESSO, ID_SERVICE, "
																							+ " ID_PROG, UNIQUE_ID) "
																							+ " VALUES "
																							+ "(?,?,?,sysdate,?,?,seq_mnp_dbcgo_priority_in.nextval,?)";
	/**
	 * These are the lookup and update used by the priority-in methods near the end of the class.
	 */
	private final static String	sql_loadDaScodareNotificaPriority					= " SELECT da_scodare  FROM MNP_DBCGO_PRIORITY_IN  WHERE unique_id=?";
	private final static String	sqlUpdate_notifica_priority_dascodare				= " UPDATE MNP_DBCGO_PRIORITY_IN  SET da_scodare = ? WHERE unique_id = ?";

	/**
	 * Writes one donor notification row, taking each value directly from the object's getters and
	 * converting java.util dates through DateUtils. Any failure while binding or executing reaches
	 * the caller unchanged.
	 */
	public void insertNotificaDonorOut(final NotificaDbcGoDonorOut notifica) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_dbcgo_notifica_donor_out);
			// Parameter indexes follow sqlInsert_mnp_dbcgo_notifica_donor_out one for one. An
			// index shifted by one can store each later value in the neighbouring column rather
			// than failing, as long as the types still convert.
			pstmt.setString(1, notifica.getUnique_id());
			pstmt.setInt(2, notifica.getDa_scodare());
			pstmt.setString(3, notifica.getIdRichiesta());
			pstmt.setInt(4, notifica.getStato());
			pstmt.setDate(5, DateUtils.date2sqlDate(notifica.getData_transizione()));
			pstmt.setDate(6, DateUtils.date2sqlDate(notifica.getData_cut_over_calc()));
			pstmt.setString(7, notifica.getMsisdn());
			pstmt.setString(8, notifica.getTipo_cliente());
			pstmt.setDate(9, DateUtils.date2sqlDate(notifica.getData_validazione_max()));
			pstmt.setDate(10, DateUtils.date2sqlDate(notifica.getDataricezionerichiesta()));
			pstmt.setString(11, notifica.getCodice_fiscale_partita_iva());
			pstmt.setString(12, notifica.getCodice_pre_post_pagato());
			pstmt.setDate(13, DateUtils.date2sqlDate(notifica.getData_cut_over()));
			pstmt.setString(14, notifica.getNome_cliente());
			pstmt.setString(15, notifica.getCognome_cliente());
			pstmt.setString(16, notifica.getRagione_sociale());
			pstmt.setString(17, notifica.getTipo_documento());
			pstmt.setString(18, notifica.getNumero_documento());
			pstmt.setString(19, notifica.getImsi());
			pstmt.setString(20, notifica.getIccd_serial_number());
			pstmt.setString(21, notifica.getNome_ot());
			pstmt.setInt(22, notifica.getRichiestaadhoc());
			pstmt.setInt(23, notifica.getRichiestaadhocaom());
			pstmt.setString(24, notifica.getCodiceRifiutoValidazione());
			pstmt.setString(25, notifica.getCodice_operatore_donating());
			pstmt.setString(26, notifica.getCodice_operatore_recipient());
			pstmt.setString(27, notifica.getCodice_gruppo());
			pstmt.setString(28, notifica.getMarcaggio());
			pstmt.setString(29, notifica.getSottomarcaggio());

			// data_creazione is bound as a Timestamp, which keeps its time of day, while the other
			// date fields go through date2sqlDate. caricaNotificaDonorOut reads it back with
			// getTimestamp to match.
			pstmt.setTimestamp(30, DateUtils.date2Timestamp(notifica.getData_creazione()));

			pstmt.setString(31, notifica.getOperatore_interno());

			pstmt.setString(32, notifica.getStatoLinea());
			pstmt.setString(33, notifica.getFlagTC());
			// DataPresaInCarico is converted inline from its epoch milliseconds rather than
			// through DateUtils. When absent it is bound as SQL NULL on its own branch, so getTime
			// is never called on a null date.
			if (notifica.getDataPresaInCarico() != null)
				pstmt.setDate(34, new java.sql.Date(notifica.getDataPresaInCarico().getTime()));
			else
				pstmt.setDate(34, null);
			pstmt.setString(35, notifica.getCodiceOperatoreDonEff());
			pstmt.setString(36, notifica.getCodiceOperatoreRecEff());
			pstmt.setString(37, notifica.getPrevalidazione());
			pstmt.setString(38, notifica.getFlag_prevalidazione());
			pstmt.setString(39, notifica.getFlag_furto());
			pstmt.setString(40, notifica.getAbbonato_prepagato());
			pstmt.setString(41, notifica.getEsitoCas());
			pstmt.setString(42, notifica.getDescrizioneEsitoGisp());
			pstmt.setDate(43, DateUtils.date2sqlDate(notifica.getData_validazione_eff()));
			pstmt.setDate(44, DateUtils.date2sqlDate(notifica.getData_cut_over_eff()));
			pstmt.setInt(45, notifica.getFlagEsp());
			pstmt.setString(46, notifica.getBusinessId());
			pstmt.setString(47, notifica.getCodiceIstat());
			// The returned row count is not checked; a normal return only means that no exception
			// was raised.
			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// closeAll receives null for the result set because an insert yields none. The
			// statement and connection are handed over on both the success path and the exception
			// path.
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Writes one recipient notification row with the same connection and cleanup pattern as
	 * insertNotificaDonorOut, but against the 59-parameter recipient statement. That statement
	 * adds fields such as numero_invii, causale_accodamento, priority and the profile, offer and
	 * channel codes.
	 */
	public void insertNotificaRecipientOut(final NotificaDbcGoRecipientOut notifica) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_dbcgo_notifica_recipient_out);
			// Indexes follow sqlInsert_mnp_dbcgo_notifica_recipient_out. Here codice_gruppo is
			// parameter 30, after data_creazione at 29, whereas the donor statement binds
			// codice_gruppo at 27 before data_creazione at 30, so the two binding sequences cannot
			// be shared.
			pstmt.setString(1, notifica.getUnique_id());
			pstmt.setInt(2, notifica.getDa_scodare());
			pstmt.setString(3, notifica.getIdRichiesta());
			pstmt.setInt(4, notifica.getStato());
			pstmt.setDate(5, DateUtils.date2sqlDate(notifica.getData_transizione()));
			pstmt.setDate(6, DateUtils.date2sqlDate(notifica.getData_cut_over_calc()));
			pstmt.setString(7, notifica.getMsisdn());
			pstmt.setString(8, notifica.getTipo_cliente());
			pstmt.setDate(9, DateUtils.date2sqlDate(notifica.getData_validazione_max()));
			pstmt.setDate(10, DateUtils.date2sqlDate(notifica.getDataricezionerichiesta()));
			pstmt.setString(11, notifica.getCodice_fiscale_partita_iva());
			pstmt.setString(12, notifica.getCodice_pre_post_pagato());
			pstmt.setDate(13, DateUtils.date2sqlDate(notifica.getData_cut_over()));
			pstmt.setString(14, notifica.getNome_cliente());
			pstmt.setString(15, notifica.getCognome_cliente());
			pstmt.setString(16, notifica.getRagione_sociale());
			pstmt.setString(17, notifica.getTipo_documento());
			pstmt.setString(18, notifica.getNumero_documento());
			pstmt.setString(19, notifica.getImsi());
			pstmt.setString(20, notifica.getIccd_serial_number());
			pstmt.setString(21, notifica.getNome_ot());
			pstmt.setInt(22, notifica.getRichiestaadhoc());
			pstmt.setInt(23, notifica.getRichiestaadhocaom());
			pstmt.setString(24, notifica.getCodice_operatore_donating());
			pstmt.setString(25, notifica.getCodice_operatore_recipient());
			pstmt.setInt(26, notifica.getNumero_invii());
			pstmt.setString(27, notifica.getCausale_accodamento());
			pstmt.setInt(28, notifica.getPriority());

			pstmt.setTimestamp(29, DateUtils.date2Timestamp(notifica.getData_creazione()));

			pstmt.setString(30, notifica.getCodice_gruppo());
			pstmt.setString(31, notifica.getCodice_dealer());
			pstmt.setString(32, notifica.getSistema_mittente());
			pstmt.setString(33, notifica.getCod_profilo_tariffario());
			pstmt.setString(34, notifica.getDesc_profilo_tariffario());
			pstmt.setString(35, notifica.getCod_accordo());
			pstmt.setString(36, notifica.getDesc_accordo());
			pstmt.setString(37, notifica.getCod_offerta());
			pstmt.setString(38, notifica.getDesc_offerta());
			pstmt.setString(39, notifica.getDescanale_vendita());
			pstmt.setString(40, notifica.getTipo_operazione());
			pstmt.setString(41, notifica.getCodice_ordine());
			pstmt.setString(42, notifica.getFlagTC());

			// DataPresaInCarico and DataAcquisizione both get the inline null-or-epoch conversion,
			// which binds SQL NULL when the object holds no date.
			if (notifica.getDataPresaInCarico() != null)
				pstmt.setDate(43, new java.sql.Date(notifica.getDataPresaInCarico().getTime()));
			else
				pstmt.setDate(43, null);
			pstmt.setString(44, notifica.getCodiceOperatoreDonEff());
			pstmt.setString(45, notifica.getCodiceOperatoreRecEff());
			pstmt.setString(46, notifica.getFlag_prevalidazione());
			pstmt.setString(47, notifica.getFlag_furto());
			pstmt.setString(48, notifica.getCodice_rifiuto_validazione());

			if (notifica.getDataAcquisizione() != null)
				pstmt.setDate(49, new java.sql.Date(notifica.getDataAcquisizione().getTime()));
			else
				pstmt.setDate(49, null);
			// Unlike the donor insert, DATA_VALIDAZIONE_EFF is bound here as a Timestamp with its
			// time part, and caricaNotificaRecipientOut reads it with getTimestamp.
			// DATA_CUT_OVER_EFF stays a plain date on both the write and the read.
			pstmt.setTimestamp(50, DateUtils.date2Timestamp(notifica.getData_validazione_eff()));
			pstmt.setDate(51, DateUtils.date2sqlDate(notifica.getData_cut_over_eff()));
			pstmt.setInt(52, notifica.getFlagEsp());
			pstmt.setString(53, notifica.getBusinessId());
			pstmt.setString(54, notifica.getMsisdnParliSubito());
			pstmt.setString(55, notifica.getCodiceIstat());
			pstmt.setString(56, notifica.getCodicePdv());
			pstmt.setString(57, notifica.getCanale());
			pstmt.setString(58, notifica.getSottoCanale());
			pstmt.setString(59, notifica.getTipoAccountCim());
			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Writes a porting notification, the smallest of the three outbound shapes, with thirteen
	 * bound values and data_creazione again sent as a Timestamp. Cleanup and exception handling
	 * mirror the other inserts.
	 */
	public void insertNotificaPortingOut(final NotificaDbcGoPortingOut notifica) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlInsert_mnp_dbcgo_notifica_porting_out);
			pstmt.setString(1, notifica.getUnique_id());
			pstmt.setInt(2, notifica.getDa_scodare());
			pstmt.setString(3, notifica.getIdRichiesta());
			pstmt.setInt(4, notifica.getStato());
			pstmt.setDate(5, DateUtils.date2sqlDate(notifica.getData_transizione()));
			pstmt.setString(6, notifica.getMsisdn());
			pstmt.setDate(7, DateUtils.date2sqlDate(notifica.getDataricezionerichiesta()));
			pstmt.setDate(8, DateUtils.date2sqlDate(notifica.getData_cut_over()));
			pstmt.setString(9, notifica.getCodice_operatore_donating());
			pstmt.setString(10, notifica.getCodice_operatore_recipient());

			pstmt.setTimestamp(11, DateUtils.date2Timestamp(notifica.getData_creazione()));

			pstmt.setString(12, notifica.getCodiceOperatoreDonEff());
			pstmt.setString(13, notifica.getCodiceOperatoreRecEff());
			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, c);
		}
	}

	/**
	 * Shared body for every da_scodare update; the caller picks the table by passing an UPDATE
	 * constant whose first placeholder is the new flag and whose second is unique_id. Zero
	 * matching rows is not an error, so an unknown unique_id changes nothing without notice.
	 * Several rows sharing one unique_id would all be updated.
	 */
	private final void updateDbcGoNotifica_DaScodare(int da_scodare, String unique_id, String sql) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setInt(1, da_scodare);
			pstmt.setString(2, unique_id);
			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Shared body for the data_invio stamps. Only unique_id is bound, because the time value is
	 * produced by sysdate inside the statement. As with the da_scodare helper, the affected row
	 * count is ignored.
	 */
	private final void updateDbcGoNotifica_DataInvio(String unique_id, String sql) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, unique_id);
			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * The public update wrappers only choose the table-specific statement and delegate, so
	 * connection handling lives in the two private helpers.
	 */
	public void updateDbcGoNotificaDonorOut_DaScodare(int da_scodare, String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_donor_out_dascodare);
	}

	public void updateDbcGoNotificaDonorOut_DataInvio(String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DataInvio(unique_id, sqlUpdate_notifica_donor_out_datainvio);
	}

	public void updateDbcGoNotificaRecipientOut_DaScodare(int da_scodare, String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_recipient_out_dascodare);
	}

	public void updateDbcGoNotificaRecipientOut_DataInvio(String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DataInvio(unique_id, sqlUpdate_notifica_recipient_out_datainvio);
	}

	public void updateDbcGoNotificaPortingOut_DaScodare(int da_scodare, String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_porting_out_dascodare);
	}

	/**
	 * Updates MNP_DBCGO_PRIORITY_IN through sqlUpdate_notifica_priority_in_dascodare. It runs the
	 * same update as updateDbcGoNotificaPriorityIn_DaScodare, whose statement differs only in case
	 * and spacing.
	 */
	public void updateDbcGoPriorityIn_DaScpdare(int da_scodare, String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_priority_in_dascodare);
	}

	public void updateDbcGoNotificaPortingOut_DataInvio(String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DataInvio(unique_id, sqlUpdate_notifica_porting_out_datainvio);
	}

	/**
	 * Maps every remaining row of an already executed donor query into NotificaDbcGoDonorOut
	 * objects, reading columns by name. When the result set has no rows it returns null, not an
	 * empty array, so callers of loadNotificheDonorOutByDa_Scodare must check for null before
	 * iterating. It neither opens nor closes the result set, which stays owned by the caller.
	 */
	private NotificaDbcGoDonorOut[] caricaNotificaDonorOut(java.sql.ResultSet rs) throws java.sql.SQLException, Exception
	{
		NotificaDbcGoDonorOut[] ret = null;
		NotificaDbcGoDonorOut o = null;
		Vector listaRec = new Vector();
		try
		{
			while (rs.next())
			{
				o = new NotificaDbcGoDonorOut();
				o.setId_prog(rs.getInt("id_prog"));
				o.setUnique_id(rs.getString("unique_id"));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setIdRichiesta(rs.getString("id_richiesta"));
				o.setStato(rs.getInt("stato"));
				// Date columns are read with getDate and converted by DateUtils.sqlDate2date.
				// data_creazione alone uses getTimestamp, mirroring how the insert binds it.
				o.setData_transizione(DateUtils.sqlDate2date(rs.getDate("data_transizione")));
				o.setData_cut_over_calc(DateUtils.sqlDate2date(rs.getDate("data_cut_over_calc")));
				o.setMsisdn(rs.getString("msisdn"));
				o.setTipo_cliente(rs.getString("tipo_cliente"));
				o.setData_validazione_max(DateUtils.sqlDate2date(rs.getDate("data_validazione_max")));
				o.setDataricezionerichiesta(DateUtils.sqlDate2date(rs.getDate("dataricezionerichiesta")));
				o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
				o.setData_cut_over(DateUtils.sqlDate2date(rs.getDate("data_cut_over")));
				o.setNome_cliente(rs.getString("nome_cliente"));
				o.setCognome_cliente(rs.getString("cognome_cliente"));
				o.setRagione_sociale(rs.getString("ragione_sociale"));
				o.setTipo_documento(rs.getString("tipo_documento"));
				o.setNumero_documento(rs.getString("numero_documento"));
				o.setImsi(rs.getString("imsi"));
				o.setIccd_serial_number(rs.getString("iccd_serial_number"));
				o.setNome_ot(rs.getString("nome_ot"));
				o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
				o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
				o.setCodiceRifiutoValidazione(rs.getString("codice_rifiuto_validazione"));
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_gruppo(rs.getString("codice_gruppo"));
				o.setMarcaggio(rs.getString("marcaggio"));
				o.setSottomarcaggio(rs.getString("sottomarcaggio"));
				// getInt yields 0 for an SQL NULL. For integer fields such as ipotesi_rifiuto,
				// richiestaadhoc or FLAG_ESP, a stored NULL and a stored 0 therefore look the same
				// on the object.
				o.setIpotesi_rifiuto(rs.getInt("ipotesi_rifiuto"));
				o.setData_creazione(DateUtils.timestamp2date(rs.getTimestamp("data_creazione")));
				o.setOperatore_interno(rs.getString("operatore_interno"));
				o.setFlag_furto(rs.getString("flag_furto"));
				o.setFlag_prevalidazione(rs.getString("flag_prevalidazione"));
				o.setAbbonato_prepagato(rs.getString("abbonato_prepagato"));
				o.setStatoLinea(rs.getString("STATO_LINEA"));
				o.setFlagTC(rs.getString("FLAG_TC"));
				o.setDataPresaInCarico(DateUtils.sqlDate2date(rs.getDate("DATA_PRESA_IN_CARICO")));
				o.setCodiceOperatoreDonEff(rs.getString("CODICE_OPERATORE_DON_EFF"));
				o.setCodiceOperatoreRecEff(rs.getString("CODICE_OPERATORE_REC_EFF"));
				o.setPrevalidazione(rs.getString("PREVALIDAZIONE"));
				o.setEsitoCas(rs.getString("ESITO_CAS"));
				o.setDescrizioneEsitoGisp(rs.getString("DESCRIZIONE_ESITO_GISP"));
				o.setData_cut_over_eff(DateUtils.sqlDate2date(rs.getDate("DATA_CUT_OVER_EFF")));
				o.setData_validazione_eff(DateUtils.sqlDate2date(rs.getDate("DATA_VALIDAZIONE_EFF")));
				o.setFlagEsp(rs.getInt("FLAG_ESP"));
				o.setBusinessId(rs.getString("BUSINESS_ID"));
				listaRec.addElement(o);
			}
			// The Vector is copied into a typed array only when at least one row was read. With
			// three rows, ret becomes a length-3 array filled by toArray; with none, ret stays
			// null.
			if (listaRec.size() > 0)
			{
				ret = new NotificaDbcGoDonorOut[listaRec.size()];
				ret = (NotificaDbcGoDonorOut[]) listaRec.toArray(ret);
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}

	/**
	 * This is the recipient version of the row mapper and has the same null-on-empty result. It
	 * reads DATA_VALIDAZIONE_EFF as a timestamp to match insertNotificaRecipientOut.
	 */
	private NotificaDbcGoRecipientOut[] caricaNotificaRecipientOut(java.sql.ResultSet rs) throws java.sql.SQLException, Exception
	{
		NotificaDbcGoRecipientOut[] ret = null;
		NotificaDbcGoRecipientOut o = null;
		Vector listaRec = new Vector();
		try
		{
			while (rs.next())
			{
				o = new NotificaDbcGoRecipientOut();
				o.setId_prog(rs.getInt("id_prog"));
				o.setUnique_id(rs.getString("unique_id"));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setIdRichiesta(rs.getString("id_richiesta"));
				o.setStato(rs.getInt("stato"));
				o.setData_transizione(DateUtils.sqlDate2date(rs.getDate("data_transizione")));
				o.setData_cut_over_calc(DateUtils.sqlDate2date(rs.getDate("data_cut_over_calc")));
				o.setMsisdn(rs.getString("msisdn"));
				o.setTipo_cliente(rs.getString("tipo_cliente"));
				o.setData_validazione_max(DateUtils.sqlDate2date(rs.getDate("data_validazione_max")));
				o.setDataricezionerichiesta(DateUtils.sqlDate2date(rs.getDate("dataricezionerichiesta")));
				o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
				o.setData_cut_over(DateUtils.sqlDate2date(rs.getDate("data_cut_over")));
				o.setNome_cliente(rs.getString("nome_cliente"));
				o.setCognome_cliente(rs.getString("cognome_cliente"));
				o.setRagione_sociale(rs.getString("ragione_sociale"));
				o.setTipo_documento(rs.getString("tipo_documento"));
				o.setNumero_documento(rs.getString("numero_documento"));
				o.setImsi(rs.getString("imsi"));
				o.setIccd_serial_number(rs.getString("iccd_serial_number"));
				o.setNome_ot(rs.getString("nome_ot"));
				o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
				o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setNumero_invii(rs.getInt("numero_invii"));
				o.setCausale_accodamento(rs.getString("causale_accodamento"));
				o.setPriority(rs.getInt("priority"));
				o.setData_creazione(DateUtils.timestamp2date(rs.getTimestamp("data_creazione")));
				o.setCodice_gruppo(rs.getString("codice_gruppo"));
				o.setCodice_dealer(rs.getString("codice_dealer"));
				o.setSistema_mittente(rs.getString("sistema_mittente"));
				o.setCod_profilo_tariffario(rs.getString("cod_profilo_tariffario"));
				o.setDesc_profilo_tariffario(rs.getString("desc_profilo_tariffario"));
				o.setCod_offerta(rs.getString("cod_offerta"));
				o.setDesc_offerta(rs.getString("desc_offerta"));
				o.setCod_accordo(rs.getString("cod_accordo"));
				o.setDesc_accordo(rs.getString("desc_accordo"));
				o.setFlag_furto(rs.getString("flag_furto"));
				o.setFlag_prevalidazione(rs.getString("flag_prevalidazione"));
				o.setCodice_rifiuto_validazione(rs.getString("codice_rifiuto_validazione"));
				o.setCodiceOperatoreDonEff(rs.getString("codice_operatore_don_eff"));
				o.setCodiceOperatoreRecEff(rs.getString("codice_operatore_rec_eff"));
				o.setDescanale_vendita(rs.getString("DESCANALE_VENDITA"));
				o.setCodice_ordine(rs.getString("CODICE_ORDINE"));
				o.setTipo_operazione(rs.getString("TIPO_OPERAZIONE"));
				o.setFlagTC(rs.getString("FLAG_TC"));
				o.setDataPresaInCarico(DateUtils.sqlDate2date(rs.getDate("DATA_PRESA_IN_CARICO")));
				o.setDataAcquisizione(DateUtils.sqlDate2date(rs.getDate("DATA_ACQUISIZIONE")));
				o.setData_cut_over_eff(DateUtils.sqlDate2date(rs.getDate("DATA_CUT_OVER_EFF")));
				o.setData_validazione_eff(DateUtils.timestamp2date(rs.getTimestamp("DATA_VALIDAZIONE_EFF")));
				o.setFlagEsp(rs.getInt("FLAG_ESP"));
				o.setBusinessId(rs.getString("BUSINESS_ID"));
				listaRec.addElement(o);
			}
			if (listaRec.size() > 0)
			{
				ret = new NotificaDbcGoRecipientOut[listaRec.size()];
				ret = (NotificaDbcGoRecipientOut[]) listaRec.toArray(ret);
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}

	/**
	 * This is the porting version of the mapper, covering the twelve columns set below. Like the
	 * others, it returns null when the result set yields no rows.
	 */
	private NotificaDbcGoPortingOut[] caricaNotificaPortingOut(java.sql.ResultSet rs) throws java.sql.SQLException, Exception
	{
		NotificaDbcGoPortingOut[] ret = null;
		NotificaDbcGoPortingOut o = null;
		Vector listaRec = new Vector();
		try
		{
			while (rs.next())
			{
				o = new NotificaDbcGoPortingOut();
				o.setId_prog(rs.getInt("id_prog"));
				o.setUnique_id(rs.getString("unique_id"));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setIdRichiesta(rs.getString("id_richiesta"));
				o.setStato(rs.getInt("stato"));
				o.setData_transizione(DateUtils.sqlDate2date(rs.getDate("data_transizione")));
				o.setMsisdn(rs.getString("msisdn"));
				o.setDataricezionerichiesta(DateUtils.sqlDate2date(rs.getDate("dataricezionerichiesta")));
				o.setData_cut_over(DateUtils.sqlDate2date(rs.getDate("data_cut_over")));
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setData_creazione(DateUtils.timestamp2date(rs.getTimestamp("data_creazione")));
				listaRec.addElement(o);
			}
			if (listaRec.size() > 0)
			{
				ret = new NotificaDbcGoPortingOut[listaRec.size()];
				ret = (NotificaDbcGoPortingOut[]) listaRec.toArray(ret);
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}

	/**
	 * Returns every donor row whose da_scodare equals the argument, or null when none match. There
	 * is no ORDER BY, so the array order is whatever the database returns. Mapping must finish
	 * inside the try, because the finally block hands the result set, statement and connection to
	 * closeAll before the method returns.
	 */
	public NotificaDbcGoDonorOut[] loadNotificheDonorOutByDa_Scodare(int da_scodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		NotificaDbcGoDonorOut[] ret = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlNotificheDonorByDaScodare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaNotificaDonorOut(rs);
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		return ret;
	}

	/**
	 * Follows the same select, map and close sequence for recipient rows; a null result means no
	 * row has the requested da_scodare value.
	 */
	public NotificaDbcGoRecipientOut[] loadNotificheRecipientOutByDa_Scodare(int da_scodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		NotificaDbcGoRecipientOut[] ret = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlNotificheRecipientByDaScodare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaNotificaRecipientOut(rs);
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		return ret;
	}

	/**
	 * Porting rows are loaded the same way, and null again means no match.
	 */
	public NotificaDbcGoPortingOut[] loadNotifichePortingOutByDa_Scodare(int da_scodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		NotificaDbcGoPortingOut[] ret = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlNotifichePortingByDaScodare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaNotificaPortingOut(rs);
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		return ret;
	}

	/**
	 * Priority-in rows are fetched the same way and mapped by caricaNotificaPriorityIn at the end
	 * of the class.
	 */
	public NotificaDbcGoPriorityIn[] loadNotifichePriorityInByDa_Scodare(int da_scodare) throws SQLException, Exception
	{
		Connection c = null;
		PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		NotificaDbcGoPriorityIn[] ret = null;
		try
		{
			c = getConnection();
			pstmt = c.prepareStatement(sqlNotifichePriorityINByDaScodare);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			ret = caricaNotificaPriorityIn(rs);
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(rs, pstmt, c);
		}
		return ret;
	}

	/**
	 * Returns the da_scodare of the row with the given unique_id, using whichever lookup statement
	 * the caller passes. The loop breaks after its first pass, so at most one row is read; if
	 * several rows share the unique_id, the value comes from the first one returned. A result of
	 * -1 means no row matched, while a stored NULL comes back as 0 through getInt.
	 */
	private final int loadDaScodareNotificaByUniqueId(String unique_id, String sql) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		int ret = -1;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			if (rs != null)
			{
				while (rs.next())
				{
					ret = rs.getInt("da_scodare");
					break;
				}
			}
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * These three wrappers bind the donor, recipient and porting lookup statements to the shared
	 * helper, and each returns -1 for an unknown unique_id.
	 */
	public int loadDaScodareNotificaDonorOutByUniqueId(String unique_id) throws SQLException, Exception
	{
		return loadDaScodareNotificaByUniqueId(unique_id, sqlDaScodareNotificheDonorByDaScodare);
	}

	public int loadDaScodareNotificaRecipientOutByUniqueId(String unique_id) throws SQLException, Exception
	{
		return loadDaScodareNotificaByUniqueId(unique_id, sqlDaScodareNotificheRecipientByDaScodare);
	}

	public int loadDaScodareNotificaPortingOutByUniqueId(String unique_id) throws SQLException, Exception
	{
		return loadDaScodareNotificaByUniqueId(unique_id, sqlDaScodareNotifichePortingByDaScodare);
	}

	/**
	 * Inserts one incoming priority record with six bound values. ID_PROG and DATA_CREAZIONE are
	 * produced inside the statement, so any id_prog or data_creazione already set on the object is
	 * not used. da_scodare is not bound either, so the new row gets whatever the table supplies
	 * for that column.
	 */
	public void insertDBCGO_PRIORITY_IN(NotificaDbcGoPriorityIn notifica) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertMNP_DBCGO_PRIORITY_IN);
			pstmt.setString(1, notifica.getId_richiesta());
			pstmt.setInt(2, notifica.getPriority());
			pstmt.setDate(3, DateUtils.date2sqlDate(notifica.getData_operazione()));
			pstmt.setString(4, notifica.getProcesso());
			pstmt.setInt(5, notifica.getId_service());
			pstmt.setString(6, notifica.getUnique_id());
			pstmt.executeUpdate();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Repeats the logic of loadDaScodareNotificaByUniqueId for MNP_DBCGO_PRIORITY_IN. It reads
	 * only the first matching row, returns -1 when there is none, and a stored NULL reads as 0
	 * through getInt.
	 */
	public int loadDaScodareNotificaPriorityInByUniqueId(String unique_id) throws SQLException, Exception
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		int ret = -1;
		try
		{
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_loadDaScodareNotificaPriority);
			pstmt.setString(1, unique_id);
			rs = pstmt.executeQuery();
			if (rs != null)
			{
				while (rs.next())
				{
					ret = rs.getInt("da_scodare");
					break;
				}
			}
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
		catch (Exception ex)
		{
			throw ex;
		}
		finally
		{
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}

	/**
	 * Sets da_scodare on a priority-in row through the shared helper, using
	 * sqlUpdate_notifica_priority_dascodare.
	 */
	public void updateDbcGoNotificaPriorityIn_DaScodare(int da_scodare, String unique_id) throws SQLException, Exception
	{
		updateDbcGoNotifica_DaScodare(da_scodare, unique_id, sqlUpdate_notifica_priority_dascodare);
	}

	/**
	 * Maps priority-in rows. Like the other mappers, it returns null rather than an empty array
	 * when nothing was read, and it leaves closing the result set to the caller.
	 */
	private NotificaDbcGoPriorityIn[] caricaNotificaPriorityIn(java.sql.ResultSet rs) throws java.sql.SQLException, Exception
	{
		NotificaDbcGoPriorityIn[] ret = null;
		NotificaDbcGoPriorityIn o = null;
		Vector listaRec = new Vector();
		try
		{
			while (rs.next())
			{
				o = new NotificaDbcGoPriorityIn();
				o.setId_prog(rs.getInt("id_prog"));
				o.setUnique_id(rs.getString("unique_id"));
				o.setDa_scodare(rs.getInt("da_scodare"));
				o.setId_richiesta(rs.getString("id_richiesta"));
				// Both dates are read with getDate and passed through DateUtils.date2sqlDate, the
				// converter used on the insert side. The other mappers use sqlDate2date instead.
				o.setData_creazione(DateUtils.date2sqlDate(rs.getDate("data_creazione")));
				o.setData_operazione(DateUtils.date2sqlDate(rs.getDate("data_operazione")));
				o.setId_service(rs.getInt("id_service"));
				o.setPriority(rs.getInt("priority"));
				o.setProcesso(rs.getString("processo"));

				listaRec.addElement(o);
			}
			if (listaRec.size() > 0)
			{
				ret = new NotificaDbcGoPriorityIn[listaRec.size()];
				ret = (NotificaDbcGoPriorityIn[]) listaRec.toArray(ret);
			}
		}
		catch (SQLException sqlex)
		{
			sqlex.printStackTrace();
			throw sqlex;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return ret;
	}

}
