package mnp.database.utility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Database routines that the Oracle schema provides and H2 does not: db/schema.sql binds them
 * with CREATE ALIAS (DWH.FUN_GIORNI_MENO, DWH.P_REPORT_KPI, SOTTRAI_GIORNI_LAVORATIVI,
 * TO_NUMBER). Used only inside the database, never called by the application code.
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
