package mnp.database.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

/*
 * Stand-in for the Oracle routines of the database and its data warehouse (DWH.P_REPORT_KPI,
 * DWH.FUN_GIORNI_MENO/PIU, SOTTRAI_GIORNI_LAVORATIVI, TO_NUMBER, the SLA on line functions,
 * F_TROVA_ULTIMO_PROCESSO, F_TROVA_ULTIMO_PROC_CONCLUSO), which H2 lacks: db/schema.sql binds
 * them with CREATE ALIAS. Used only inside the database, never called by the application code.
 */
public class DwhRoutines {

	private static final String SQL_ATTESE_CONTROLLO =
		"SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE DATA_CUT_OVER_CALC >= ? AND DATA_CUT_OVER_CALC < ?";
	private static final String SQL_OK_CONTROLLO =
		"SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE DATA_CUT_OVER_CALC >= ? AND DATA_CUT_OVER_CALC < ?"
		+ " AND STATO IN (15, 16) AND DATA_CUT_OVER_EFF <= DATA_CUT_OVER_CALC";
	private static final String SQL_ATTESE_CONTRATTUALI =
		"SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE DATA_CUT_OVER >= ? AND DATA_CUT_OVER < ?";
	private static final String SQL_OK_CONTRATTUALI =
		"SELECT COUNT(*) FROM MNP_GESTIONE_RICHIESTA WHERE DATA_CUT_OVER >= ? AND DATA_CUT_OVER < ?"
		+ " AND STATO IN (15, 16) AND DATA_CUT_OVER_EFF <= DATA_CUT_OVER";
	private static final String SQL_INSERT_KPI =
		"INSERT INTO DWH.MNP_DW_REPORT_KPI (MESE_COMP, NUM_RICH_ATTESE_CONTROLLO, NUM_RICH_ATTESE_CONTRATTUALI,"
		+ " NUM_RICH_OK12_CONTROLLO, NUM_RICH_OK12_CONTRATTUALI, PERC_CONTROLLO, PERC_CONTRATTUALI, DATA_ESECUZIONE)"
		+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * DWH.FUN_GIORNI_MENO(data, giorni): the date minus the given number of calendar days.
	 */
	public static Timestamp funGiorniMeno(Timestamp data, int giorni) {
		if (data == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.add(Calendar.DAY_OF_MONTH, -giorni);
		return new Timestamp(cal.getTimeInMillis());
	}

	/** DWH.FUN_GIORNI_PIU(data, giorni): the date plus the given number of calendar days. */
	public static Timestamp funGiorniPiu(Timestamp data, int giorni) {
		return funGiorniMeno(data, -giorni);
	}

	/**
	 * SOTTRAI_GIORNI_LAVORATIVI(data, giorni): the day (time cut off) that lies the given number
	 * of working days (Monday to Friday) before the date.
	 */
	public static Timestamp sottraiGiorniLavorativi(Timestamp data, int giorni) {
		if (data == null) return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		int contati = 0;
		while (contati < giorni) {
			cal.add(Calendar.DAY_OF_MONTH, -1);
			int giorno = cal.get(Calendar.DAY_OF_WEEK);
			if (giorno != Calendar.SATURDAY && giorno != Calendar.SUNDAY) contati++;
		}
		return new Timestamp(cal.getTimeInMillis());
	}

	/**
	 * TO_NUMBER(testo): the text as a number, null for null.
	 */
	public static BigDecimal toNumber(String testo) {
		if (testo == null) return null;
		return new BigDecimal(testo.trim());
	}

	/**
	 * DWH.P_REPORT_KPI(dataDa, dataA): writes one row of DWH.MNP_DW_REPORT_KPI for every month
	 * from the month of dataDa to the month of dataA. For the donor requests of the month it counts
	 * those expected by the control date (DATA_CUT_OVER_CALC) and by the contractual date
	 * (DATA_CUT_OVER), and of each the ones closed (state 15 or 16) no later than that date.
	 */
	public static void pReportKpi(Connection conn, Date dataDa, Date dataA) throws SQLException {
		SimpleDateFormat meseFmt = new SimpleDateFormat("MM/yyyy");
		Timestamp esecuzione = new Timestamp(System.currentTimeMillis());
		Calendar mese = Calendar.getInstance();
		mese.setTime(dataDa);
		mese.set(Calendar.DAY_OF_MONTH, 1);
		mese.set(Calendar.HOUR_OF_DAY, 0);
		mese.set(Calendar.MINUTE, 0);
		mese.set(Calendar.SECOND, 0);
		mese.set(Calendar.MILLISECOND, 0);
		Calendar fine = Calendar.getInstance();
		fine.setTime(dataA);
		PreparedStatement ins = conn.prepareStatement(SQL_INSERT_KPI);
		try {
			while (!mese.after(fine)) {
				Timestamp inizio = new Timestamp(mese.getTimeInMillis());
				mese.add(Calendar.MONTH, 1);
				Timestamp successivo = new Timestamp(mese.getTimeInMillis());
				long atteseControllo = conta(conn, SQL_ATTESE_CONTROLLO, inizio, successivo);
				long okControllo = conta(conn, SQL_OK_CONTROLLO, inizio, successivo);
				long atteseContrattuali = conta(conn, SQL_ATTESE_CONTRATTUALI, inizio, successivo);
				long okContrattuali = conta(conn, SQL_OK_CONTRATTUALI, inizio, successivo);
				ins.setString(1, meseFmt.format(inizio));
				ins.setLong(2, atteseControllo);
				ins.setLong(3, atteseContrattuali);
				ins.setLong(4, okControllo);
				ins.setLong(5, okContrattuali);
				ins.setFloat(6, atteseControllo == 0 ? 0f : okControllo * 100f / atteseControllo);
				ins.setFloat(7, atteseContrattuali == 0 ? 0f : okContrattuali * 100f / atteseContrattuali);
				ins.setTimestamp(8, esecuzione);
				ins.executeUpdate();
			}
		} finally {
			ins.close();
		}
	}

	/*
	 * Ultimo processo di un msisdn: le richieste donor (D), recipient (R), donor virtuale (V) e
	 * recipient virtuale (W), la piu' recente per data di ricezione. CONCLUSO aggiunge la condizione
	 * di chiusura con successo: donor ESPLETATA (16), recipient EVASA (12), donor virtuale EVASA (11),
	 * recipient virtuale EVASA (12).
	 */
	private static final String SQL_PROCESSI =
		"SELECT ID_RICHIESTA, DATARICEZIONERICHIESTA, PROCESSO, CODICE_OPERATORE_RECIPIENT FROM ("
		+ " SELECT ID_RICHIESTA, DATARICEZIONERICHIESTA, 'D' PROCESSO, CODICE_OPERATORE_RECIPIENT,"
		+ " CASE WHEN STATO = 16 THEN 1 ELSE 0 END CONCLUSO FROM MNP_GESTIONE_RICHIESTA WHERE MSISDN = ?"
		+ " UNION ALL SELECT ID_RICHIESTA, DATARICEZIONERICHIESTA, 'R', CODICE_OPERATORE_RECIPIENT,"
		+ " CASE WHEN STATO = '12' THEN 1 ELSE 0 END FROM MNP_GESTIONE_RICHIESTA_REC WHERE MSISDN = ?"
		+ " UNION ALL SELECT ID_RICHIESTA, DATARICEZIONERICHIESTA, 'V', CODICE_OPERATORE_RECIPIENT,"
		+ " CASE WHEN STATO = 11 THEN 1 ELSE 0 END FROM MNP_GEST_RICH_DONOR_VIRT WHERE MSISDN = ?"
		+ " UNION ALL SELECT ID_RICHIESTA, DATARICEZIONERICHIESTA, 'W', CODICE_OPERATORE_RECIPIENT,"
		+ " CASE WHEN STATO = 12 THEN 1 ELSE 0 END FROM MNP_GEST_RICH_REC_VIRT WHERE MSISDN = ?"
		+ ") P WHERE CONCLUSO >= ? ORDER BY DATARICEZIONERICHIESTA DESC";
	private static final String SQL_ESITO_PROCESSO =
		"SELECT CAST(? AS INTEGER) ESITO, CAST(? AS VARCHAR) MSISDN, CAST(? AS VARCHAR) ID_RICHIESTA,"
		+ " CAST(? AS TIMESTAMP) DATARICEZIONERICHIESTA, CAST(? AS VARCHAR) PROCESSO";
	private static final String SQL_ESITO_PROCESSO_CONCLUSO = SQL_ESITO_PROCESSO
		+ ", CAST(? AS VARCHAR) CODICE_OPERATORE_REC";

	/**
	 * F_TROVA_ULTIMO_PROCESSO(msisdn, OUT id_richiesta, OUT data, OUT processo): the last request
	 * (any state) of the msisdn. H2 hands the OUT parameters of {? = call ...} back as the columns
	 * of the row returned, column i for parameter i: 1 the result (0 found, 1 not found), 2 the
	 * msisdn, 3 the request id, 4 its receipt date, 5 the process type.
	 */
	public static ResultSet fTrovaUltimoProcesso(Connection conn, String msisdn, String idRichiesta,
			Timestamp data, String processo) throws SQLException {
		return trovaProcesso(conn, msisdn, false);
	}

	/**
	 * F_TROVA_ULTIMO_PROC_CONCLUSO(msisdn, OUT id_richiesta, OUT data, OUT processo, OUT
	 * operatore_rec): as F_TROVA_ULTIMO_PROCESSO among the requests closed with success, plus the
	 * recipient operator of that request in column 6.
	 */
	public static ResultSet fTrovaUltimoProcConcluso(Connection conn, String msisdn, String idRichiesta,
			Timestamp data, String processo, String operatoreRec) throws SQLException {
		return trovaProcesso(conn, msisdn, true);
	}

	private static ResultSet trovaProcesso(Connection conn, String msisdn, boolean concluso) throws SQLException {
		Object[] riga = new Object[] { new Integer(1), msisdn, null, null, null, null };
		// H2 first calls the function only to learn its columns (URL jdbc:columnlist:connection).
		if (!"jdbc:columnlist:connection".equals(conn.getMetaData().getURL())) {
			PreparedStatement pstmt = conn.prepareStatement(SQL_PROCESSI);
			try {
				for (int i = 1; i <= 4; i++)
					pstmt.setString(i, msisdn);
				pstmt.setInt(5, concluso ? 1 : 0);
				ResultSet rs = pstmt.executeQuery();
				if (rs.next()) {
					riga[0] = new Integer(0);
					riga[2] = rs.getString(1);
					riga[3] = rs.getTimestamp(2);
					riga[4] = rs.getString(3);
					riga[5] = rs.getString(4);
				}
				rs.close();
			} finally {
				pstmt.close();
			}
		}
		PreparedStatement esito = conn.prepareStatement(concluso ? SQL_ESITO_PROCESSO_CONCLUSO : SQL_ESITO_PROCESSO);
		int colonne = concluso ? 6 : 5;
		for (int i = 0; i < colonne; i++)
			esito.setObject(i + 1, riga[i]);
		return esito.executeQuery();
	}

	/*
	 * SLA on line: per ogni msisdn o id richiesta caricato da SLAOnLineManager nelle tabelle di
	 * staging, le richieste donor (MNP_GESTIONE_RICHIESTA) o recipient (MNP_GESTIONE_RICHIESTA_REC)
	 * corrispondenti con l'esito dello SLA di espletamento: OK se espletata entro la data di cut
	 * over, KO altrimenti, con i giorni di ritardo.
	 */
	private static final String SQL_SLA_DONOR =
		"SELECT ID_RICHIESTA, MSISDN, DATA_CUT_OVER, DATA_CUT_OVER_EFF FROM MNP_GESTIONE_RICHIESTA WHERE ";
	private static final String SQL_SLA_RECIPIENT =
		"SELECT ID_RICHIESTA, MSISDN, DATA_CUT_OVER, DATA_CUT_OVER_EFF FROM MNP_GESTIONE_RICHIESTA_REC WHERE ";

	/** DONOR_PORTING_ONLINE_MSISDN(): SLA report of the donor requests of the staged msisdn. */
	public static String donorPortingOnlineMsisdn(Connection conn) throws SQLException {
		return reportSla(conn, "DONOR_PORTING_ONLINE_MSISDN", "SELECT MSISDN FROM MNP_DW_DONOR_TP_IN_MSISDN",
				SQL_SLA_DONOR + "MSISDN = ?");
	}

	/** DONOR_PORTING_ONLINE_ID(): SLA report of the staged donor request ids. */
	public static String donorPortingOnlineId(Connection conn) throws SQLException {
		return reportSla(conn, "DONOR_PORTING_ONLINE_ID", "SELECT ID_RICHIESTA FROM MNP_DW_DONOR_TP_IN_ID_RICHIESTA",
				SQL_SLA_DONOR + "ID_RICHIESTA = ?");
	}

	/** RECIPIENT_ONLINE_MSISDN(): SLA report of the recipient requests of the staged msisdn. */
	public static String recipientOnlineMsisdn(Connection conn) throws SQLException {
		return reportSla(conn, "RECIPIENT_ONLINE_MSISDN", "SELECT MSISDN FROM MNP_DW_REC_IN_MSISDN",
				SQL_SLA_RECIPIENT + "MSISDN = ?");
	}

	/** RECIPIENT_ONLINE_ID(): SLA report of the staged recipient request ids. */
	public static String recipientOnlineId(Connection conn) throws SQLException {
		return reportSla(conn, "RECIPIENT_ONLINE_ID", "SELECT ID_RICHIESTA FROM MNP_DW_REC_IN_ID_RICHIESTA",
				SQL_SLA_RECIPIENT + "ID_RICHIESTA = ?");
	}

	/**
	 * Writes the SLA report <procedura>_<ddMMyyyyHHmmss>.csv into the SLA report folder
	 * (PATH_REPORT_CRONTAB_SLA of the properties file named by -Dmnp_path_properties, listed by the GUI), one line per request found:
	 * valore;id_richiesta;msisdn;data_cut_over;data_cut_over_eff;giorni_ritardo;OK|KO, and
	 * valore;;;;;;NON TROVATA for a staged value with no request. Returns "1" when some value
	 * had no request (the caller logs it), "0" otherwise.
	 */
	private static String reportSla(Connection conn, String procedura, String sqlStaging, String sqlRichieste)
			throws SQLException {
		SimpleDateFormat dataFmt = new SimpleDateFormat("dd/MM/yyyy");
		String nomeFile = procedura + "_" + new SimpleDateFormat("ddMMyyyyHHmmss").format(new java.util.Date()) + ".csv";
		boolean nonTrovate = false;
		PrintWriter out = null;
		PreparedStatement staging = conn.prepareStatement(sqlStaging);
		PreparedStatement richieste = conn.prepareStatement(sqlRichieste);
		try {
			Properties props = new Properties();
			FileInputStream in = new FileInputStream(System.getProperty("mnp_path_properties"));
			props.load(in);
			in.close();
			File cartella = new File(props.getProperty("PATH_REPORT_CRONTAB_SLA").trim());
			cartella.mkdirs();
			out = new PrintWriter(new FileWriter(new File(cartella, nomeFile)));
			ResultSet valori = staging.executeQuery();
			while (valori.next()) {
				String valore = valori.getString(1);
				richieste.setString(1, valore);
				ResultSet rs = richieste.executeQuery();
				boolean trovata = false;
				while (rs.next()) {
					trovata = true;
					Timestamp cutOver = rs.getTimestamp(3);
					Timestamp cutOverEff = rs.getTimestamp(4);
					long ritardo = giorniRitardo(cutOver, cutOverEff);
					out.println(valore + ";" + rs.getString(1) + ";" + rs.getString(2) + ";"
							+ (cutOver == null ? "" : dataFmt.format(cutOver)) + ";"
							+ (cutOverEff == null ? "" : dataFmt.format(cutOverEff)) + ";" + ritardo + ";"
							+ (cutOverEff != null && ritardo == 0 ? "OK" : "KO"));
				}
				rs.close();
				if (!trovata) {
					nonTrovate = true;
					out.println(valore + ";;;;;;NON TROVATA");
				}
			}
			valori.close();
		} catch (IOException ioe) {
			throw new SQLException("Report SLA " + nomeFile + " non scritto: " + ioe.getMessage());
		} finally {
			if (out != null) out.close();
			richieste.close();
			staging.close();
		}
		return nonTrovate ? "1" : "0";
	}

	/** Days from the cut over day to the day of completion (today when not completed), never below 0. */
	private static long giorniRitardo(Timestamp cutOver, Timestamp cutOverEff) {
		if (cutOver == null) return 0;
		long fine = giorno(cutOverEff == null ? new Timestamp(System.currentTimeMillis()) : cutOverEff);
		long ritardo = Math.round((fine - giorno(cutOver)) / (24.0 * 60 * 60 * 1000));
		return ritardo < 0 ? 0 : ritardo;
	}

	private static long giorno(Timestamp t) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(t);
		cal.set(Calendar.HOUR_OF_DAY, 12);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	private static long conta(Connection conn, String sql, Timestamp da, Timestamp a) throws SQLException {
		PreparedStatement pstmt = conn.prepareStatement(sql);
		try {
			pstmt.setTimestamp(1, da);
			pstmt.setTimestamp(2, a);
			ResultSet rs = pstmt.executeQuery();
			try {
				return rs.next() ? rs.getLong(1) : 0;
			} finally {
				rs.close();
			}
		} finally {
			pstmt.close();
		}
	}
}
