/*
 * Builds the text rows of a DbCrm export from porting and cessation data. Each public loader
 * passes one fixed SQL string to caricaDatiGiornalieri, which turns every result row into a
 * DbCrmOutRow and collects its toString output. The daily queries filter on the cut-over date
 * returned by DWH.FUN_GIORNI_MENO for today's truncated date, while the una tantum queries read
 * whole tables. Every query must expose TIPO_RECORD, MSISDN, DATA and RECIPIENT_NEW under those
 * aliases.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mnp.objects.dao.dbcrm.DbCrmOutRow;

public class MnpDbCrmDAO extends BaseDAO {
	
	/**
	 * MSISDN drops its first two characters and is right-padded with spaces to 15: 00123456
	 * becomes 123456 plus nine spaces. RECIPIENT_NEW is padded to 30, and UNION drops rows
	 * identical in both tables.
	 */
	private static final String LOAD_VARIAZIONI_DONOR_DAILY = 
		"SELECT 'V' TIPO_RECORD, " +
		"RPAD(SUBSTR(R.MSISDN,3),15) MSISDN, " +
		"R.DATA_CUT_OVER_EFF DATA, " +
		"RPAD(R.CODICE_OPERATORE_REC_EFF,30) RECIPIENT_NEW " +
		"FROM MNP_GESTIONE_RICHIESTA R " +
		"WHERE R.DATA_CUT_OVER_EFF = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1) " +   
		"  AND R.STATO NOT IN (22,12,10,4) " +
		"  AND R.TIPO_CLIENTE = 'CO' " +
		"UNION " +
		"SELECT " +
		"'V' TIPO_RECORD, " +
		"RPAD(SUBSTR(RV.MSISDN,3),15) MSISDN, " +
		"RV.DATA_CUT_OVER_EFF DATA, " +
		"RPAD(RV.CODICE_OPERATORE_RECIPIENT,30) RECIPIENT_NEW " +
		"FROM MNP_GEST_RICH_REC_VIRT RV " +
		"WHERE RV.DATA_CUT_OVER_EFF = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1) " +  
		"  AND RV.STATO NOT IN (7,9) " +
		"  AND RV.TIPO_CLIENTE = 'CO'";
	
	/**
	 * Same row shape as the donor query, built from the recipient request table and the donor
	 * virtual table, each with its own excluded STATO values.
	 */
	private static final String LOAD_VARIAZIONI_RECIPIENT_DAILY = 
		"SELECT 'V' TIPO_RECORD, " +
		"RPAD(SUBSTR(R.MSISDN,3),15) MSISDN, " +
		"R.DATA_CUT_OVER_EFF DATA, " +
		"RPAD(R.CODICE_OPERATORE_REC_EFF,30) RECIPIENT_NEW " +
		"FROM MNP_GESTIONE_RICHIESTA_REC R " +
		"WHERE R.DATA_CUT_OVER_EFF = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1) " +     
		"  AND R.STATO NOT IN (5,1,7,9, 14, 16, 17) " +
		"  AND R.TIPO_CLIENTE = 'CO' " +
		"UNION " +
		"SELECT " +
		"'V' TIPO_RECORD, " +
		"RPAD(SUBSTR(DV.MSISDN,3),15) MSISDN, " +
		"DV.DATA_CUT_OVER_EFF DATA, " +
		"RPAD(DV.CODICE_OPERATORE_RECIPIENT,30) RECIPIENT_NEW " +
		"FROM MNP_GEST_RICH_DONOR_VIRT DV " +
		"WHERE DV.DATA_CUT_OVER_EFF = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1) " +
		"  AND DV.STATO NOT IN (7,9) " +
		"  AND DV.TIPO_CLIENTE = 'CO'";
	
	/**
	 * Single-table variant that takes DATA from DATA_CUT_OVER and keeps only rows with STATO 6.
	 */
	private static final String LOAD_VARIAZIONI_PORTING_DAILY = 
		"SELECT 'V' TIPO_RECORD, " +
		"RPAD(SUBSTR(P.MSISDN,3),15) MSISDN, " +
		"P.DATA_CUT_OVER DATA, " +
		"RPAD(CODICE_OPERATORE_REC_EFF,30) RECIPIENT_NEW " +
		"FROM MNP_GESTIONE_RICHIESTA_PORTING P " +
		"WHERE P.STATO = 6 " +
		"  AND P.DATA_CUT_OVER = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1)" ;

	/**
	 * Cessation rows are marked 'C' and carry a NULL RECIPIENT_NEW, so getString returns null for
	 * that field.
	 */
	private static final String LOAD_CESSAZIONI_DAILY =
		"SELECT 'C' TIPO_RECORD, " +
		"RPAD(SUBSTR(CP.MSISDN,3),15) MSISDN, " +
		"CP.DATA_CUT_OVER DATA, " +
		"NULL RECIPIENT_NEW " +
		"FROM MNP_GESTIONE_RICH_CESS_PORT CP " +
		"WHERE CP.STATO = 2 " +
		"  AND CP.DATA_CUT_OVER = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1) " +
		"UNION " +
		"SELECT 'C' TIPO_RECORD, " +
		"RPAD(SUBSTR(C.MSISDN,3),15) MSISDN, " +
		"C.DATA_CUT_OVER DATA, " +
		"NULL RECIPIENT_NEW " +
		"FROM MNP_GESTIONE_RICHIESTA_CESS C " +
		"WHERE C.STATO = 3 " +
		"  AND C.DATA_CUT_OVER = DWH.FUN_GIORNI_MENO(TRUNC(SYSDATE),1)";
	
	/**
	 * No date filter applies, and NUM_TEL is aliased to MSISDN without the SUBSTR and RPAD used by
	 * the daily queries.
	 */
	private static final String LOAD_VARIAZIONI_UNA_TANTUM = 
		"SELECT " +
		"TIPO_RECORD, " +
		"NUM_TEL MSISDN, " +
		"DATA, " +
		"RECIPIENT_NEW " +
		"FROM " +
		"MNP_DBC_VARIAZIONE_OLO" ;
	
	private static final String LOAD_CESSAZIONI_UNA_TANTUM = 
		"SELECT " +
		"TIPO_RECORD, " +
		"NUM_TEL MSISDN, " +
		"DATA, " +
		"NULL RECIPIENT_NEW " +
		"FROM " +
		"MNP_DBC_CESSAZIONE_OLO" ;
	
	// giornalieri
	public  String[] caricaVariazioniDonorGiornaliere() throws Exception { return caricaDatiGiornalieri(LOAD_VARIAZIONI_DONOR_DAILY); }
	
	// giornalieri
	public  String[] caricaVariazioniRecipientGiornaliere() throws Exception { return caricaDatiGiornalieri(LOAD_VARIAZIONI_RECIPIENT_DAILY); }
	
	// giornalieri
	public  String[] caricaVariazioniPortingGiornaliere() throws Exception { return caricaDatiGiornalieri(LOAD_VARIAZIONI_PORTING_DAILY); }
	
	// giornalieri
	public  String[] caricaCessazioniGiornaliere() throws Exception { return caricaDatiGiornalieri(LOAD_CESSAZIONI_DAILY); }
	
	// una tantum
	public  String[] caricaVariazioniUnaTantum() throws Exception { return caricaDatiGiornalieri(LOAD_VARIAZIONI_UNA_TANTUM); }
	
	// una tantum
	public  String[] caricaCessazioniUnaTantum() throws Exception { return caricaDatiGiornalieri(LOAD_CESSAZIONI_UNA_TANTUM); }

	/**
	 * Returns one string per row. An empty result yields a one-element array holding an empty
	 * string rather than an empty array.
	 */
	private String[] caricaDatiGiornalieri(String query) throws Exception {

        Connection       c    = null;
        ResultSet        rs   = null;
        PreparedStatement pstmt = null;
       
        ArrayList risultati = new ArrayList();
        
        try {
                
	        c = getConnection();

	        pstmt = c.prepareStatement(query);

	        rs = pstmt.executeQuery();

	        DbCrmOutRow riga = null;

	        // One formatter per call, because SimpleDateFormat instances hold mutable state and
	        // must not be shared across threads.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        
	        while (rs.next()) {
	        	riga = new DbCrmOutRow();
	        	riga.setTipoRecord(rs.getString("TIPO_RECORD"));
	        	riga.setMsisdn(rs.getString("MSISDN"));
	        	riga.setData(sdf.format(rs.getDate("DATA")));
	        	riga.setRecipientNew(rs.getString("RECIPIENT_NEW"));
	        	risultati.add(riga.toString());
	        }

        }catch(Exception e){
           // The trace is printed before rethrowing; finally still closes rs, pstmt and the
           // connection.
           e.printStackTrace();
           throw e;
           
        }finally{
            closeAll(rs, pstmt, c);
        }
        
		String[] ret=null;
		if(risultati.size()==0){
			ret=new String[1];
			ret[0]="";
		}else{
			ret=new String[risultati.size()];
			ret=(String[])risultati.toArray(ret);
		}
        
        return ret;
	}
}
