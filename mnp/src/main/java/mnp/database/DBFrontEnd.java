/*
 * Gives the rest of the program its database access: a lazily created single instance looks up a
 * JNDI DataSource, and each public method opens its own connection, runs one or a few SQL
 * statements, maps the rows into objects and closes everything through closeAll. Connections come
 * back with auto-commit off, so the methods that write (setDaAcquisireRec, recalcDataCutOverRec,
 * resetContaEvaseRec) commit or roll back themselves, while readers only close. In the balancing
 * path, getBilanciamentoObject reads per-operator counters from MNP_EVASIONE_REC and pending
 * request lists through getListaMNPRecord. Afterwards setDaAcquisireRec flags the chosen requests
 * and adds their counts to those same counters.
 */
package mnp.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import mnp.database.hb.dto.MnpTaskPic;
import mnp.database.hb.dto.MnpTaskPicId;
import mnp.objects.BilanciamentoRichiesteRec;
import mnp.objects.DateEvent;
import mnp.objects.ListaMNPRecord;
import mnp.objects.MNP_capacita;
import mnp.objects.Olo;
import mnp.objects.RipartizioneRichiesteRec;
import mnp.objects.ui.InvioAttivazioneGispBean;
import mnp.objects.ui.InvioCessazioneGispBean;
import mnp.objects.ui.RicezioneAttCessGispBean;
import mnp.objects.ui.RicezioneNotificaGispBean;
import mnp.objects.ui.SimulazInvioEsitoGispBean;
import mnp.objects.ui.TaskPicBean;
import mnp.utility.DateUtils;
import mnp.utility.date.RecipientDateManager;

/**
 * Implements BusinessOperation as a single shared instance; callers obtain it through getInstance
 * rather than the private constructor.
 */
public class DBFrontEnd implements mnp.database.BusinessOperation {

	/**
	 * Holds the instance built on the first successful getInstance call; it stays null while
	 * construction keeps failing.
	 */
	private static BusinessOperation onlyInstance = null;
	/**
	 * Set by initDB; while it is null, getConnection runs the lookup again before asking for a
	 * connection.
	 */
	private DataSource ds;
	private InitialContext ctx;
	private String dataSource;

	/**
	 * Looks up the DataSource under the name returned by Resources.getDATA_SOURCE(). Any failure
	 * is printed and rethrown, so the constructor and getInstance see it.
	 */
	private void initDB() throws Exception {
		try {
			ctx = new InitialContext();
			dataSource = mnp.utility.Resources.getDATA_SOURCE();
			ds = (DataSource) ctx.lookup(dataSource);
			System.out.println("DataSource Ottenuto: " + ds);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// The naming context is closed as soon as the lookup is done; only the looked-up
			// DataSource is kept in ds.
			try {
				ctx.close();
			} catch (Exception ex) {
			}
		}
	}

	private DBFrontEnd() throws Exception {
		initDB();
	}

	/**
	 * Returns null when the lookup or the connection request fails; the exception is only printed.
	 * Every caller must close what it gets, either itself or through closeAll or
	 * releaseConnection.
	 */
	public Connection getConnection() {
		Connection conn = null;
		int maxRetry = 3;
		int retry = 0;

		try {
			if (ds == null) {
				initDB();
			}

			conn = ds.getConnection();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Auto-commit is turned off on every connection handed out, so writes stay pending
			// until the caller commits; a method that only reads just closes the connection.
			try {
				// disabilita il commit automatico
				if (conn != null)
					conn.setAutoCommit(false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return conn;
	}

	private void closeAll(ResultSet rs, Statement stmt) {
		closeAll(rs, stmt, null);
	}

	/**
	 * Each close has its own try block, so a failure on the result set or the statement still lets
	 * the later resources close. A null argument is skipped, which is how callers close only some
	 * of the three.
	 */
	private void closeAll(ResultSet rs, Statement stmt, Connection c) {
		try {
			if (rs != null)
				rs.close();
		} catch (Throwable ex) {
		}
		try {
			if (stmt != null)
				stmt.close();
		} catch (Throwable ex) {
		}
		try {
			if (c != null)
				c.close();
		} catch (Throwable ex) {
		}
	}

	/**
	 * The first call builds the instance; if the constructor throws, a message is printed and null
	 * is returned, and the next call tries again.
	 */
	public static BusinessOperation getInstance() {
		try {
			if (onlyInstance == null)
				onlyInstance = new DBFrontEnd();
		} catch (Exception ex) {
			System.out.println("Impossibile stabilire la connessione al data server");
		}
		return onlyInstance;
	}

	// tipo:
	// 22 = richieste BU in acquisizione
	// 23 = richieste CO in acquisizione
	// 51 = richieste BU in acquisizione con priority > 0
	// 52 = richieste CO in acquisizione con priority > 0
	public ListaMNPRecord[] getListaMNPRecord(int type, String destinatario) throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		ListaMNPRecord[] ret = null;

		// In all four cases the destinatario parameter binds to codice_operatore_don_eff, and the
		// recipient operator code is a fixed literal in the SQL. A row is listed only if its
		// data_cut_over is null or not after data_cut_over_calc. The result is null, not an empty
		// array, when no row matches.
		try {
			conn = getConnection();

			switch (type) {
			// Highest priority first, then the oldest by DataRicezioneRichiesta.
			case tipoListaMNP_ACQUISIZIONE_BU_REC: // Richieste BU in Acquisizione
				sql = " select id_richiesta, tipo_cliente " + " from MNP_GESTIONE_RICHIESTA_REC "
						+ " where tipo_cliente = 'BU' " + " and stato in (2, 3) " + " and da_inviare = -1 "
						+ " and codice_operatore_don_eff = ? " + " and (data_cut_over <= data_cut_over_calc "
						+ "  or  data_cut_over is null) " + " and CODICE_OPERATORE_REC_EFF='"
						+ "TIMG" + "' " + " order by priority desc,DataRicezioneRichiesta asc";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, destinatario);
				rs = stmt.executeQuery();
				ret = getListaAcquisizioneRec(rs);
				break;
			case tipoListaMNP_ACQUISIZIONE_CO_REC: // Richieste CO in Acquisizione
				sql = " select id_richiesta, tipo_cliente " + " from MNP_GESTIONE_RICHIESTA_REC "
						+ " where tipo_cliente = 'CO' " + " and stato in (2, 3) " + " and da_inviare = -1 "
						+ " and codice_operatore_don_eff = ? " + " and (data_cut_over <= data_cut_over_calc "
						+ "  or  data_cut_over is null) " + " and CODICE_OPERATORE_REC_EFF='"
						+ "TIMG" + "' " + " order by priority desc ,DataRicezioneRichiesta asc";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, destinatario);
				rs = stmt.executeQuery();
				ret = getListaAcquisizioneRec(rs);
				break;
			// The priority variants keep only rows with priority > 0 and order them by reception
			// date alone.
			case tipoListaMNP_ACQUISIZIONE_BU_REC_PRIORITY: // Richieste BU in Acquisizione e priority >0
				sql = " select id_richiesta, tipo_cliente " + " from MNP_GESTIONE_RICHIESTA_REC "
						+ " where tipo_cliente = 'BU' " + " and stato in (2, 3) " + " and da_inviare = -1 "
						+ " and priority > 0 " + " and codice_operatore_don_eff = ? "
						+ " and (data_cut_over <= data_cut_over_calc "
						+ "  or  data_cut_over is null) " + " and CODICE_OPERATORE_REC_EFF='"
						+ "TIMG" + "' " + " order by DataRicezioneRichiesta";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, destinatario);
				rs = stmt.executeQuery();
				ret = getListaAcquisizioneRec(rs);
				break;
			case tipoListaMNP_ACQUISIZIONE_CO_REC_PRIORITY: // Richieste CO in Acquisizione e priority >0
				sql = " select id_richiesta, tipo_cliente " + " from MNP_GESTIONE_RICHIESTA_REC "
						+ " where tipo_cliente = 'CO' " + " and stato in (2, 3) " + " and da_inviare = -1 "
						+ " and priority > 0 " + " and codice_operatore_don_eff = ? "
						+ " and (data_cut_over <= data_cut_over_calc "
						+ "  or  data_cut_over is null) " + " and CODICE_OPERATORE_REC_EFF='"
						+ "TIMG" + "' " + " order by DataRicezioneRichiesta";
				stmt = conn.prepareStatement(sql);
				stmt.setString(1, destinatario);
				rs = stmt.executeQuery();
				ret = getListaAcquisizioneRec(rs);
				break;
			// An unknown type throws UnsupportedOperationException, which the catch below prints
			// and rethrows to the caller.
			default:
				throw new UnsupportedOperationException("No type defined!");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return ret;
	}

	public Olo[] getAllOlo() throws Exception {
		return getAllOlo(null);
	}

	/**
	 * With a null codOlo every MNP_OLO row is read; otherwise only rows whose desc_olo equals it.
	 * Errors are printed and swallowed, so null means either no rows or a failure.
	 */
	private Olo[] getAllOlo(String codOlo) throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		Olo[] ret = null;

		try {
			sql = " select distinct * from MNP_OLO ";
			if (codOlo != null) {
				sql += " where desc_olo = ?";
			}
			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			if (codOlo != null) {
				stmt.setString(1, codOlo);
			}
			rs = stmt.executeQuery();
			ret = getListaOlo(rs);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeAll(rs, stmt, conn);
		}
		return ret;
	}

	/**
	 * Maps MNP_EVASIONE_REC rows into Olo objects, putting id_operatore into descr_olo.
	 * getBilanciamentoObject later uses getDescr_olo() as the id_operatore key of this same table.
	 * Returns null on no rows or on any error.
	 */
	public Olo[] getOloEvasioneRec() throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;

		Olo[] ret = null;
		Olo olo = null;
		Vector v = new Vector();

		try {
			sql = "select distinct * from MNP_EVASIONE_REC";
			conn = getConnection();
			stmt = conn.createStatement();
			rs = executeQuery(conn, stmt, sql);
			while (rs.next()) {
				olo = new Olo();
				olo.setCod_olo(rs.getString("cod_olo"));
				olo.setDescr_olo(rs.getString("id_operatore"));
				v.addElement(olo);
			}
			if (v.size() > 0) {
				ret = new Olo[v.size()];
				ret = (Olo[]) v.toArray(ret);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeAll(rs, stmt, conn);
		}
		return ret;
	}

	/**
	 * Runs a plain statement and prints any failure before rethrowing it; the conn argument is not
	 * used.
	 */
	private ResultSet executeQuery(Connection conn, Statement stmt, String sql) throws Exception {
		ResultSet rs = null;
		try {
			rs = stmt.executeQuery(sql);
			return rs;
		} catch (Exception ex0) {
			ex0.printStackTrace();
			throw ex0;
		}
	}

	/**
	 * Reads cod_olo, desc_olo, routing_number and flag_terze_parti from each row; an exception
	 * while reading discards the partial list and returns null.
	 */
	private Olo[] getListaOlo(ResultSet rs) throws Exception {
		Olo[] ret = null;
		Olo olo = null;
		Vector v = new Vector();

		try {
			while (rs.next()) {
				olo = new Olo();
				olo.setCod_olo(rs.getString("cod_olo"));
				olo.setDescr_olo(rs.getString("desc_olo"));
				olo.setRouting_number(rs.getString("routing_number"));
				olo.setFlagTerzeParti(rs.getInt("flag_terze_parti"));
				v.addElement(olo);
			}
			if (v.size() > 0) {
				ret = new Olo[v.size()];
				ret = (Olo[]) v.toArray(ret);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * Keeps only id_richiesta and tipo_cliente per row, which setDaAcquisireRec later needs to
	 * flag requests and count them by type. Returns null on an empty result or a read error.
	 */
	protected ListaMNPRecord[] getListaAcquisizioneRec(ResultSet rs) throws Exception {
		ListaMNPRecord[] ret = null;
		ListaMNPRecord lista = null;
		Vector v = new Vector();
		try {
			while (rs.next()) {
				lista = new ListaMNPRecord();
				lista.setId_richiesta(rs.getString("id_richiesta"));
				lista.setTipo_cliente(rs.getString("tipo_cliente"));
				v.addElement(lista);
			}
			if (v.size() > 0) {
				ret = new ListaMNPRecord[v.size()];
				ret = (ListaMNPRecord[]) v.toArray(ret);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * Maps null to an empty string and returns any other value unchanged.
	 */
	private String noNull(String valore) {
		if (valore != null)
			return valore;
		else
			return "";
	}

	/**
	 * Closes a connection a caller obtained through getConnection, ignoring any error on close.
	 */
	public void releaseConnection(Connection conn) {
		closeAll(null, null, conn);
	}

	// imposta da_inviare sulle richieste e aggiorna i contatori in MNP_EVASIONE_REC
	public void setDaAcquisireRec(ListaMNPRecord[] recs, String olo) throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 = null;
		int numB = 0;
		int numC = 0;
		int row_count = 0;

		try {
			conn = getConnection();

			// The stato filter means a request that has already left states 2 and 3 updates no row
			// and is not counted.
			sql = " UPDATE MNP_GESTIONE_RICHIESTA_REC " + " SET da_inviare = 1 " + " WHERE id_Richiesta = ? "
					+ " AND stato in (2,3)";
			// A null recs array skips the loop, and both counters are then incremented by zero.
			for (int i = 0; recs != null && i < recs.length; i++) {
				try {
					pstmt1 = conn.prepareStatement(sql);
					pstmt1.setString(1, recs[i].getId_richiesta());
					row_count = pstmt1.executeUpdate();
					closeAll(null, pstmt1, null);
					// Only rows actually changed are counted. tipo_cliente "BU" in any letter case
					// goes to numB; every other type goes to numC. Example: three records, two BU
					// updated and one CO whose stato is no longer 2 or 3, give numB = 2 and numC =
					// 0.
					if (row_count > 0) {
						if (recs[i].getTipo_cliente().equalsIgnoreCase("BU")) {
							numB++;
						} else {
							numC++;
						}
					}
				} catch (Exception ex) {
					// One failing request is printed and skipped, and the loop goes on with the
					// next; its update is not counted.
					closeAll(null, pstmt1, null);
					ex.printStackTrace();
					continue;
				}
			}

			// The counts are built into the SQL text as integers, and only id_operatore is bound
			// as a parameter.
			sql = " UPDATE MNP_EVASIONE_REC " + " SET capacita_evasa_B = capacita_evasa_B + " + numB + ", "
					+ "     capacita_evasa_C = capacita_evasa_C + " + numC
					+ " WHERE id_operatore = ? ";

			pstmt2 = conn.prepareStatement(sql);
			pstmt2.setString(1, olo);
			pstmt2.executeUpdate();

			// One commit covers the flag updates and the counter update together; if the counter
			// update fails, the rollback below also undoes the flags.
			conn.commit();
		} catch (Exception exc) {
			conn.rollback();
			exc.printStackTrace();
			throw exc;
		} finally {
			closeAll(null, pstmt1, null);
			closeAll(null, pstmt2, conn);
		}
	}

	/**
	 * For stato 3 requests whose data_cut_over is later than data_cut_over_calc, recomputes
	 * data_cut_over_calc and data_validazione_max from today's date and writes them back,
	 * committing once at the end.
	 */
	public void recalcDataCutOverRec() throws Exception {

		Date oggi = new Date();
		java.sql.Connection conn = getConnection();
		// Today is formatted as yyyy-MM-dd in a fixed time zone, so the date used does not depend
		// on the server's default zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("ECT"));
		String strOggi = sdf.format(oggi);
		String sql = null;
		PreparedStatement select = null;
		PreparedStatement update = null;
		ResultSet rs = null;
		try {
			// The update is prepared once and reused for every selected row; the strings are
			// parsed with TO_DATE as yyyy-mm-dd, so DateUtils.toString must produce that pattern.
			sql = " UPDATE MNP_GESTIONE_RICHIESTA_REC "
					+ " SET data_cut_over_calc = TO_DATE( ? , 'yyyy-mm-dd') "
					+ " ,data_validazione_max = TO_DATE( ? , 'yyyy-mm-dd') " + " where id_richiesta= ?";
			update = conn.prepareStatement(sql);
			sql = " SELECT id_richiesta, richiestaadhoc, data_cut_over_calc " + " FROM MNP_GESTIONE_RICHIESTA_REC "
					+ " WHERE stato = 3 AND data_cut_over > data_cut_over_calc ";

			select = conn.prepareStatement(sql);
			rs = select.executeQuery();
			while (rs.next()) {

				String idRichiesta = rs.getString("id_richiesta");
				int richiestaAdHoc = rs.getInt("richiestaadhoc");
				DateEvent dateEvent = new DateEvent();

				// Ad hoc requests (richiestaadhoc = 1) use event 59 and all others event 53;
				// RecipientDateManager derives both dates from the event and today's date.
				if (richiestaAdHoc == 1) {
					dateEvent.setEventID(59);
				} else {
					dateEvent.setEventID(53);
				}

				dateEvent.setInputDate(strOggi, "yyyy-MM-dd");

				String data_cut_over_calc = DateUtils
						.toString(RecipientDateManager.getDateCutOverCalc(dateEvent));
				String data_validazione_max = DateUtils
						.toString(RecipientDateManager.getDateValidazioneMax(dateEvent));

				// For ad hoc requests the stored data_cut_over_calc is kept when it is later than
				// the new one, so the date is never moved earlier. It cannot be null here, because
				// the WHERE comparison excludes null values.
				if (richiestaAdHoc == 1) {
					java.util.Date dcoCalc = rs.getDate("data_cut_over_calc");
					if (dcoCalc.after(RecipientDateManager.getDateCutOverCalc(dateEvent))) {
						data_cut_over_calc = DateUtils.toString(dcoCalc);
					}
				}

				update.setString(1, data_cut_over_calc);
				update.setString(2, data_validazione_max);
				update.setString(3, idRichiesta);
				update.executeUpdate();
			}

			conn.commit();
		} catch (Exception ex) {
			conn.rollback();
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, select, null);
			closeAll(null, update, conn);
		}
	}

	/**
	 * Finds how many more BU and CO requests may go to the operator and pairs these limits with
	 * the pending lists. The priority flag picks the priority > 0 lists. An operator with no
	 * MNP_EVASIONE_REC row raises an exception.
	 */
	public BilanciamentoRichiesteRec getBilanciamentoObject(Olo gestore, boolean priority) throws Exception {

		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;

		ListaMNPRecord[] recsBu = null;
		ListaMNPRecord[] recsCo = null;

		try {
			conn = getConnection();

			String sql = " SELECT * " + " FROM MNP_EVASIONE_REC " + " WHERE id_operatore = ?";

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, gestore.getDescr_olo());
			rs = stmt.executeQuery();

			if (rs.next()) {

				int ricInviateBu = rs.getInt("capacita_evasa_b");
				int ricInviateCo = rs.getInt("capacita_evasa_c");
				int minCapacity = rs.getInt("capacita_minima");
				int percRipBu = rs.getInt("perc_bu");

				// Calcolo massimo BU disponibile dato % di ripartizione
				int maxRicBu = Math.round(minCapacity * ((float) percRipBu / (float) 100));
				// Calcolo numero massimo di richieste BU che possono ora essere
				// inviate calcolato come differenza delle richieste BU
				// disponibili con le gia' inviate
				int maxBusiness = maxRicBu - ricInviateBu;
				// Calcolo massimo CO disponibile come capacita' residua oltre la quota BU,
				// meno le richieste CO gia' inviate
				int maxConsumer = (minCapacity - maxRicBu) - ricInviateCo;

				if (!priority) {
					recsBu = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_BU_REC, gestore.getDescr_olo());
					recsCo = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_CO_REC, gestore.getDescr_olo());
				} else {
					recsBu = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_BU_REC_PRIORITY, gestore.getDescr_olo());
					recsCo = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_CO_REC_PRIORITY, gestore.getDescr_olo());
				}

				// The lists come from getListaMNPRecord, which opens its own connections while
				// this one is still open, and either list may be null when nothing is pending.
				return new BilanciamentoRichiesteRec(gestore, maxBusiness, maxConsumer, recsBu, recsCo);
			} else {
				throw new Exception("Operatore " + gestore.getDescr_olo() + " sconosciuto");
			}
		} finally {
			closeAll(rs, stmt, conn);
		}

	}

	/**
	 * Sets all three counters to zero on every row of MNP_EVASIONE_REC, since the update has no
	 * WHERE clause, and commits, or rolls back and rethrows on failure.
	 */
	public void resetContaEvaseRec() throws Exception {

		java.sql.Connection conn = null;
		java.sql.Statement stmt = null;

		try {
			conn = getConnection();
			stmt = conn.createStatement();

			String sql = " UPDATE  MNP_EVASIONE_REC " + " SET " + "    capacita_evasa = 0, "
					+ "         capacita_evasa_B = 0, " + "         capacita_evasa_C = 0 ";

			stmt.executeUpdate(sql);
			conn.commit();

		} catch (Exception ex) {
			conn.rollback();
			throw ex;
		} finally {
			closeAll(null, stmt, conn);
		}
	}

	public MNP_capacita[] getInfoCapacita(String suff) throws Exception {
		Statement stmt = null;
		String sql1 = null;
		ResultSet rs = null;
		Connection conn = null;
		MNP_capacita[] risultato = null;
		MNP_capacita elemento = null;
		Vector v = new Vector();

		// The donor-side query joins MNP_OLO and MNP_EVASIONE for operators with flag_terze_parti
		// = 1, highest capacita_evasa first.
		String sql = " select o.cod_olo as cod_olo, o.desc_olo as desc_olo, e.capacita_minima as capacita_minima, "
				+ " e.capacita_totale as capacita_totale, "
				+ " e.capacita_evasa as capacita_evasa, "
				+ " e.perc_bu as perc_bu " + " from mnp_olo o, mnp_evasione e " + " where o.cod_olo = e.cod_olo "
				+ " and flag_terze_parti = 1 " + " order by capacita_evasa desc ";

		// The recipient-side query reads MNP_EVASIONE_REC alone, takes desc_olo from id_operatore
		// and reports capacita_evasa as the sum of the B and C counters (12 + 8 gives 20), with no
		// ordering.
		sql1 = " select e.cod_olo as cod_olo, e.id_operatore as desc_olo, e.capacita_minima as capacita_minima, "
				+ " e.capacita_totale as capacita_totale, "
				+ " e.CAPACITA_EVASA_B + e.CAPACITA_EVASA_C as capacita_evasa, "
				+ " e.perc_bu as perc_bu " + " from mnp_evasione_rec e";
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			// Only the exact suffix "_don" chooses the donor query; any other value chooses the
			// recipient one. Both map into the same MNP_capacita fields, and the result is null
			// when no row is read.
			if (suff.equals("_don"))
				rs = stmt.executeQuery(sql);
			else
				rs = stmt.executeQuery(sql1);
			while (rs.next()) {
				elemento = new MNP_capacita();
				elemento.setCapacita_minima(rs.getInt("capacita_minima"));
				elemento.setCapacitaTotale(rs.getInt("capacita_totale"));
				elemento.setCapacita_evasa(rs.getInt("capacita_evasa"));
				elemento.setCod_olo(rs.getString("cod_olo"));
				elemento.setDesc_olo(rs.getString("desc_olo"));
				elemento.setPercBU(rs.getInt("perc_bu"));
				v.addElement(elemento);
			}
			if (v.size() > 0) {
				risultato = new MNP_capacita[v.size()];
				risultato = (MNP_capacita[]) v.toArray(risultato);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;

		} finally {
			closeAll(rs, stmt, conn);
		}
		return risultato;
	}

	/**
	 * The table name is put directly into the SQL text while id_richiesta is bound, so tabella
	 * must be an existing table with an id_richiesta column. Returns true as soon as one row
	 * matches.
	 */
	public boolean isRichiestaIn(String id_richiesta, String tabella) throws java.sql.SQLException {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {

			sql = " select id_richiesta " + " from " + tabella + " where id_richiesta=?";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				ret = true;
			} else
				ret = false;

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return ret;
	}

	/**
	 * Returns true when an XML file with the given type, recipient and process type is linked to
	 * the request in mnp_xml_richiesta_out. tipo_file is an int, so it is concatenated into the
	 * SQL and the other three values are bound.
	 */
	public boolean isFileXMLsendFor(String id_richiesta, String dest, int tipo_file, String proc)
			throws java.sql.SQLException {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {

			sql = " select o.nome_file " + " from mnp_xml_out o, mnp_xml_richiesta_out ro " + " where ro.id_richiesta=?"
					+ " and ro.nome_file = o.nome_file " + " and o.tipo_file=" + tipo_file + ""
					+ " and o.destinatario = ? " + " and o.tipo_processo=?";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);
			stmt.setString(2, dest);
			stmt.setString(3, proc);

			rs = stmt.executeQuery();
			if (rs.next()) {
				ret = true;
			} else
				ret = false;

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return ret;
	}

	/**
	 * For each entry, counts its pending BU and CO requests from the non-priority lists, treating
	 * a null list as zero. Each entry gets its own count through setCapacita_daEvadereRec, and the
	 * sum is returned. Example: 4 BU and no CO for one operator and 6 for another give 10.
	 */
	public int getCapacitaRichiesta(MNP_capacita[] info) throws Exception {
		int tot_richieste_da_evadere = 0;
		try {
			for (int i = 0; i < info.length; i++) {
				ListaMNPRecord[] recsBU = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_BU_REC, info[i].getDesc_olo());
				ListaMNPRecord[] recsCo = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_CO_REC, info[i].getDesc_olo());
				int da_evadere = ((recsBU == null) ? 0 : recsBU.length)
						+ ((recsCo == null) ? 0 : recsCo.length);
				info[i].setCapacita_daEvadereRec(da_evadere);
				tot_richieste_da_evadere += da_evadere;
			}

			return tot_richieste_da_evadere;
		} catch (Exception ex) {
			throw new Exception("");
		}
	}

	/**
	 * Uses the non-priority pending lists of the operator named by getDesc_olo, together with the
	 * given maximum capacity and the entry's BU percentage.
	 */
	public RipartizioneRichiesteRec getRipartizioneObject(MNP_capacita infoCapacita, int capacitaMaxGestore)
			throws Exception {

		ListaMNPRecord[] recsBu = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_BU_REC, infoCapacita.getDesc_olo());
		ListaMNPRecord[] recsCo = getListaMNPRecord(tipoListaMNP_ACQUISIZIONE_CO_REC, infoCapacita.getDesc_olo());
		return new RipartizioneRichiesteRec(capacitaMaxGestore, infoCapacita.getPercBU(), recsBu, recsCo);
	}

	/**
	 * Returns a bean even when no row matches, with its fields left unset; only the first row is
	 * read if several share the latest data_creazione for the tid.
	 */
	public InvioCessazioneGispBean getCsszGispBean(String id_richiesta) throws Exception {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		InvioCessazioneGispBean csszBean = new InvioCessazioneGispBean();

		try {
			// DATA_ESPL is turned into text with to_char as dd/MM/yyyy and parsed back with the
			// same pattern through DateUtils.toDate.
			sql = "  SELECT a.nome_richiesta as NOME_RICHIESTA, a.cas AS CAS, a.num_tel AS NUM_TEL, "
					+ " to_char(a.data_espl,'dd/MM/yyyy') as DATA_ESPL, a.imsi AS IMSI, a.olocode AS OLOCODE, a.TID as TID "
					+ " FROM mnp_gisp_cess_out a " + " WHERE a.tid = ? "
					+ " AND a.data_creazione = (SELECT MAX (b.data_creazione) " + " FROM mnp_gisp_cess_out b "
					+ " WHERE b.tid = a.tid) ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				csszBean.setNomeRichiesta(rs.getString("NOME_RICHIESTA"));
				csszBean.setCas(rs.getString("CAS"));
				csszBean.setNumTel(rs.getString("NUM_TEL"));
				java.util.Date dataEspl = DateUtils.toDate(rs.getString("DATA_ESPL"), "dd/MM/yyyy");
				csszBean.setDataEspl(dataEspl);
				csszBean.setImsi(rs.getString("IMSI"));
				csszBean.setOloCode(rs.getString("OLOCODE"));
				csszBean.setTid(rs.getString("TID"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return csszBean;
	}

	/**
	 * Reads the effective recipient operator code of a request in MNP_GESTIONE_RICHIESTA; returns
	 * an empty string when the request is not found, and null when the column is null.
	 */
	public String getOloRichDonor(String id_richiesta) throws java.sql.SQLException {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		String codOlo = "";

		try {

			sql = "  SELECT CODICE_OPERATORE_REC_EFF AS CODOLO" + "  FROM MNP_GESTIONE_RICHIESTA" + "  WHERE ID_RICHIESTA = ? ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				codOlo = rs.getString("CODOLO");
			}

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return codOlo;
	}

	/**
	 * The bean's id is set only if the request exists with stato 9; otherwise a bean with no id is
	 * returned.
	 */
	public SimulazInvioEsitoGispBean getIDRichiesta(String id_richiesta, String tipo_processo)
			throws java.sql.SQLException {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		SimulazInvioEsitoGispBean SimInvEsBean = new SimulazInvioEsitoGispBean();

		try {
			sql = "  SELECT id_richiesta as ID_RICHIESTA" + " FROM mnp_gestione_richiesta" + "  WHERE id_richiesta = ? "
					+ " AND stato = 9";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();

			if (rs.next()) {
				SimInvEsBean.setIDRichiesta(rs.getString("ID_RICHIESTA"));
			}

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return SimInvEsBean;
	}

	/**
	 * Same lookup as getOloRichRec, but against MNP_GEST_RICH_REC_VIRT and its
	 * CODICE_OPERATORE_RECIPIENT column.
	 */
	public String getOloRichRecVirt(String id_richiesta) throws java.sql.SQLException {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		String codOlo = "";

		try {

			sql = "  SELECT CODICE_OPERATORE_RECIPIENT AS CODOLO" + "  FROM MNP_GEST_RICH_REC_VIRT"
					+ "  WHERE ID_RICHIESTA = ? ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				codOlo = rs.getString("CODOLO");
			}

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return codOlo;
	}

	/**
	 * Reads CODICE_OPERATORE_REC_EFF from MNP_GESTIONE_RICHIESTA_REC, with an empty string when no
	 * row matches.
	 */
	public String getOloRichRec(String id_richiesta) throws java.sql.SQLException {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		String codOlo = "";

		try {

			sql = "  SELECT CODICE_OPERATORE_REC_EFF AS CODOLO" + "  FROM MNP_GESTIONE_RICHIESTA_REC"
					+ "  WHERE ID_RICHIESTA = ? ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				codOlo = rs.getString("CODOLO");
			}

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return codOlo;
	}

	/**
	 * The id_richiesta argument is matched against codice_riproposizione, not an id column. Only
	 * the latest reception for that code and nomeRichiesta is read, and an empty bean is returned
	 * when there is none.
	 */
	public RicezioneAttCessGispBean getAttCessGispBean(String id_richiesta, String nomeRichiesta)
			throws Exception {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		RicezioneAttCessGispBean attCessBean = new RicezioneAttCessGispBean();

		try {
			sql = "  SELECT a.nome_richiesta as NOME_RICHIESTA, a.esito_cas AS ESITO_CAS, a.dettaglio_esito AS DETTAGLIO_ESITO, "
					+ " a.descrizione_esito AS DESCRIZIONE_ESITO, to_char(a.data_espletamento,'dd/MM/yyyy') as DATA_ESPLETAMENTO, "
					+ " a.codice_riproposizione AS CODICE_RIPROPOSIZIONE " + " FROM mnp_gisp_att_cess_in a "
					+ " WHERE a.codice_riproposizione = ? "
					+ " AND a.nome_richiesta = ? "
					+ " AND a.data_ricezione = (SELECT MAX (b.data_ricezione) "
					+ " FROM mnp_gisp_att_cess_in b "
					+ " WHERE b.codice_riproposizione = a.codice_riproposizione" + " AND b.nome_richiesta = a.nome_richiesta) ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);
			stmt.setString(2, nomeRichiesta);

			rs = stmt.executeQuery();

			if (rs.next()) {
				attCessBean.setNomeRichiesta(rs.getString("NOME_RICHIESTA"));
				System.out.println("rs.getString(ESITO_CAS)" + rs.getString("ESITO_CAS"));
				attCessBean.setEsitoCas(rs.getString("ESITO_CAS"));
				attCessBean.setDettaglioEsito(rs.getString("DETTAGLIO_ESITO"));
				attCessBean.setDescrizioneEsito(rs.getString("DESCRIZIONE_ESITO"));
				java.util.Date dataEspl = DateUtils.toDate(rs.getString("DATA_ESPLETAMENTO"), "dd/MM/yyyy");
				attCessBean.setDataEspletamento(dataEspl);
				attCessBean.setCodiceRiproposizione(rs.getString("CODICE_RIPROPOSIZIONE"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return attCessBean;
	}

	/**
	 * Reads the latest notification of the given event type for the request. Errors are printed
	 * and swallowed, so an empty bean can mean either no row or a failure; tipoEvento binds first
	 * and idRichiesta second.
	 */
	public RicezioneNotificaGispBean geRicezioneGispBean(String idRichiesta, String tipoEvento)
			throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		RicezioneNotificaGispBean notCessBean = new RicezioneNotificaGispBean();

		try {
			sql = "  SELECT a.id_richiesta as IDRICHIESTA, a.msisdn AS MSISDN " + " FROM mnp_gisp_notifica_in a "
					+ " WHERE a.tipo_evento = ? " + " AND a.id_richiesta = ? "
					+ " AND a.data_ricezione = (SELECT MAX (b.data_ricezione) "
					+ " FROM mnp_gisp_notifica_in b " + " WHERE b.tipo_evento = a.tipo_evento"
					+ " AND b.id_richiesta = a.id_richiesta) ";

			conn = this.getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, tipoEvento);
			stmt.setString(2, idRichiesta);

			rs = stmt.executeQuery();

			if (rs.next()) {
				notCessBean.setMsisdn(rs.getString("MSISDN"));
				notCessBean.setIdRichiesta(rs.getString("IDRICHIESTA"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			this.closeAll(rs, stmt, conn);
		}
		return notCessBean;
	}

	/**
	 * Unlike the other bean readers, it returns null when no row matches the tid; otherwise it
	 * reads the row with the latest data_invio.
	 */
	public mnp.objects.ui.InvioAttivazioneGispBean getAttivazioneGispBean(String id_richiesta)
			throws Exception {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		InvioAttivazioneGispBean attivazioneBean = null;

		try {

			sql = "  SELECT a.nome_richiesta as NOME_RICHIESTA, a.cas AS CAS, a.num_tel AS NUM_TEL, "
					+ " to_char(a.data_espl,'dd/MM/yyyy') as DATA_ESPL, a.imsi AS IMSI, PROFILO , INTERNA, TID "
					+ " FROM mnp_gisp_att_out a " + " WHERE a.tid = ? "
					+ " AND a.data_invio = (SELECT MAX (b.data_invio) " + " FROM mnp_gisp_att_out b "
					+ " WHERE b.tid = a.tid) ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				attivazioneBean = new InvioAttivazioneGispBean();
				attivazioneBean.setNomeRichiesta(rs.getString("NOME_RICHIESTA"));
				attivazioneBean.setCas(rs.getString("CAS"));
				attivazioneBean.setNumTel(rs.getString("NUM_TEL"));
				java.util.Date dataEspl = DateUtils.toDate(rs.getString("DATA_ESPL"), "dd/MM/yyyy");
				attivazioneBean.setDataEspl(dataEspl);
				attivazioneBean.setImsi(rs.getString("IMSI"));
				attivazioneBean.setProfilo(rs.getString("PROFILO"));
				attivazioneBean.setInterna(rs.getString("INTERNA"));
				attivazioneBean.setTid(rs.getString("TID"));
			}

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return attivazioneBean;
	}

	/**
	 * Process type "2" reads the recipient request table, and "3" or "5" read the virtual
	 * recipient table. Both queries alias profilo_rete as profilo, so the same getters serve
	 * either one.
	 */
	public mnp.objects.ui.InvioAttivazioneGispBean getAttivazioneGispBeanForTipoProcesso(String tipoProcesso,
			String id_richiesta) throws java.sql.SQLException {
		boolean ret = false;
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement stmt = null;
		InvioAttivazioneGispBean attivazioneBean = new InvioAttivazioneGispBean();

		try {

			if (tipoProcesso.equals("2"))
				sql = "  select imsi,profilo_rete profilo" + "  from mnp_gestione_richiesta_rec" + "  WHERE id_richiesta = ? ";
			else if (tipoProcesso.equals("3") || tipoProcesso.equals("5"))
				sql = " select imsi,profilo_rete profilo" + "  from mnp_gest_rich_rec_virt" + "  WHERE id_richiesta = ? ";

			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id_richiesta);

			rs = stmt.executeQuery();
			if (rs.next()) {
				attivazioneBean.setImsi(rs.getString("IMSI"));
				attivazioneBean.setProfilo(rs.getString("PROFILO"));
			}

		} catch (java.sql.SQLException ex) {
			ex.printStackTrace();
			ret = false;
			throw ex;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return attivazioneBean;
	}

	/**
	 * Loads every MNP_TASK_PIC row with FLAG_RESET = 2 into MnpTaskPic objects keyed by task date
	 * and donor and recipient operator. Any error makes the method return null instead of a bean.
	 */
	public TaskPicBean getTaskBean() throws java.sql.SQLException {

		String sql = " SELECT  DATA_TASK, ID_OPERATORE_DON, ID_OPERATORE_REC, "
				+ "    TOT_RICH_ACCETTATE, TOT_RICH_WAITINGLIST, TOT_RICH_OF, "
				+ "    DATA_START,DATA_END, FLAG_RESET " + " FROM MNP_TASK_PIC " + " WHERE FLAG_RESET = 2 ";

		TaskPicBean tBean = new TaskPicBean();
		java.sql.Connection conn = null;
		java.sql.Statement stmt = null;
		java.sql.ResultSet rs = null;

		try {
			conn = this.getConnection();
			stmt = conn.createStatement();

			rs = executeQuery(conn, stmt, sql);

			Vector v = new Vector();
			while (rs.next()) {
				MnpTaskPic task = new MnpTaskPic();
				MnpTaskPicId taskId = new MnpTaskPicId();

				// Timestamps are turned into java.util.Date through DateUtils.timestamp2date; the
				// task date, donor and recipient together form the MnpTaskPicId key.
				taskId.setDataTask(DateUtils.timestamp2date(rs.getTimestamp("DATA_TASK")));
				taskId.setIdOperatoreDon(rs.getString("ID_OPERATORE_DON"));
				taskId.setIdOperatoreRec(rs.getString("ID_OPERATORE_REC"));

				task.setId(taskId);
				task.setTotRichAccettate(new Long(rs.getLong("TOT_RICH_ACCETTATE")));
				task.setTotRichOf(new Long(rs.getLong("TOT_RICH_OF")));
				task.setTotRichWaitinglist(new Long(rs.getLong("TOT_RICH_WAITINGLIST")));
				// The flag is set to the constant 2 because the query only selects rows with that
				// value.
				task.setFlagReset(new Long(2L));
				task.setDataStart(DateUtils.timestamp2date(rs.getTimestamp("DATA_START")));

				v.add(task);
			}

			// The resources are released before the array is built; the later closeAll in finally
			// closes them again, and any error from that is ignored.
			this.closeAll(rs, stmt, conn);

			// With no matching rows setTaskPic is never called, so the bean keeps whatever default
			// it has.
			if (v.size() > 0) {
				MnpTaskPic[] tasks = new MnpTaskPic[v.size()];
				tasks = (MnpTaskPic[]) v.toArray(tasks);
				tBean.setTaskPic(tasks);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			tBean = null;
		} finally {
			closeAll(rs, stmt, conn);
		}

		return tBean;
	}
}
