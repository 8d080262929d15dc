/*
 * Extracts mobile numbers whose cessation or porting reached cut-over a given number of days
 * before today, turning each row into one separator-joined string. Each method stores the caller's
 * logger in the shared log field, gets a connection from BaseDAO, binds the day offset, collects
 * the rows and closes the resources in finally. An empty result comes back as a one-element array
 * holding an empty string.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mnp.log.ProcessLogger;
import mnp.utility.Resources;

public class FlussiCessDefDao extends BaseDAO {
	protected ProcessLogger log;
	/**
	 * Read once when the class loads and used as the field separator by both methods.
	 */
	private static String SEP = Resources.getCESS_DEF_SEP();
	
	/**
	 * The two branches use different state codes and the same day offset. SUBSTR from position 3
	 * drops the first two characters of each number. UNION also merges duplicate number and date
	 * pairs.
	 */
	private static final String QUERY_ESTRAZIONI_CESSAZIONI =  
		"SELECT SUBSTR(CP.MSISDN,3) MSISDN, CP.DATA_CUT_OVER DATA " +
		"FROM MNP_GESTIONE_RICH_CESS_PORT CP " +
		"WHERE CP.STATO = 2" +
		" AND CP.DATA_CUT_OVER = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),?) " +
		"UNION " +
		"SELECT SUBSTR(C.MSISDN,3) MSISDN, C.DATA_CUT_OVER DATA " +
		"FROM MNP_GESTIONE_RICHIESTA_CESS C " +
		"WHERE C.STATO = 3" +
		" AND C.DATA_CUT_OVER = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),?)";

	/**
	 * Lunghezza = 2
	 * MSISDN,DATA
	 */
	public String[] estraiDatiCessazioni(int numGg, ProcessLogger log) throws Exception {
		this.log = log; log.write("9999", "estraz cess def - numgg: " + numGg);
		Connection c = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ArrayList<String> risultati;

		risultati = new ArrayList<String>();

		try {
			c = this.getConnection();
			pstmt = c.prepareStatement(QUERY_ESTRAZIONI_CESSAZIONI);
			pstmt.setInt(1,numGg);
			// The second placeholder belongs to the second UNION branch, so it must get the same
			// offset.
			pstmt.setInt(2,numGg);
			rs = pstmt.executeQuery();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			while (rs.next())
			{
				StringBuffer sb = new StringBuffer();

				sb.append(rs.getString("MSISDN"));
				sb.append(SEP);
				// A null date leaves an empty second field, so each line still has two fields.
				sb.append((rs.getDate("DATA") != null ? sdf.format(rs.getDate("DATA")) : ""));

				risultati.add(sb.toString());
			}
			log.write("9999", "risultati trovati: " + risultati.size());
			// ritorno risultati in array
			String[] ret;
			if(risultati.size() > 0){
				ret = new String[risultati.size()];
				ret = risultati.toArray(ret);
			}
			else 
			{
				// Callers always get at least one element, so they must treat a lone empty string
				// as no data.
				ret = new String[1];
				ret[0] = "";
			}
			return ret;
		} catch (Exception e) {
			// The exception is rethrown after printing, and finally still closes the resources.
			e.printStackTrace(); throw e;
		}
		finally{
			closeAll(rs, pstmt, c);
		}
	}

	/**
	 * Lungezza = 3
	 * MSISDN,DATA,OPERATORE
	 */
	private static final String QUERY_ULTIMO_RECIPIENT = "SELECT SUBSTR(P.MSISDN,3) MSISDN, P.DATA_CUT_OVER DATA, CODICE_OPERATORE_REC_EFF OP " +
														"FROM MNP_GESTIONE_RICHIESTA_PORTING P " +
														"WHERE P.STATO = 6" +
														" AND P.DATA_CUT_OVER = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE), ?) "; 
	public String[] estraiDatiUltimoRecipient(int numGg, ProcessLogger log) throws Exception {
		this.log = log; log.write("9999", "estraz ultimo recipient - numgg: " + numGg);
		Connection c = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		ArrayList<String> risultati;

		risultati = new ArrayList<String>();

		try {
			c = this.getConnection();
			pstmt = c.prepareStatement(QUERY_ULTIMO_RECIPIENT);
			pstmt.setInt(1,numGg);
			rs = pstmt.executeQuery();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			while (rs.next())
			{
				StringBuffer sb = new StringBuffer();

				sb.append(rs.getString("MSISDN"));
				sb.append(SEP);
				sb.append((rs.getDate("DATA") != null ? sdf.format(rs.getDate("DATA")) : ""));
				sb.append(SEP);
				// StringBuffer appends a null operator as the text null.
				sb.append(rs.getString("OP"));

				risultati.add(sb.toString());
			}
			log.write("9999", "risultati trovati: " + risultati.size());
			// ritorno risultati in array
			String[] ret;
			if(risultati.size() > 0){
				ret = new String[risultati.size()];
				ret = risultati.toArray(ret);
			}
			else 
			{
				ret = new String[1];
				ret[0] = "";
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace(); throw e;	
		}
		finally{
			closeAll(rs, pstmt, c);
		}
	}

}
