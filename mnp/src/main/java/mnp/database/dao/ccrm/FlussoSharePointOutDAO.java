/*
 * Extracts the grouped counts of number-portability requests whose expected cut-over date equals
 * the date SOTTRAI_GIORNI_LAVORATIVI returns for SYSDATE and a given number of working days, and
 * turns them into text lines for SharePoint. estraiDati takes a connection from BaseDAO, binds
 * that day count into all three UNION branches of one query, and wraps each result row in a
 * FlussoSharePointOutRow. Each row's text goes into a list after a header from Resources, and the
 * list is returned as an array. The result set, statement and connection are closed in a finally
 * block on every path, and the logger passed to the call is also kept in a field.
 */
package mnp.database.dao.ccrm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mnp.database.dao.BaseDAO;
import mnp.log.ProcessLogger;
import mnp.objects.dao.sharepoint.FlussoSharePointOutRow;
import mnp.utility.Resources;

/**
 * Builds the flow sent out to SharePoint from one query that joins the RECIPIENT, DONOR and
 * PORTING branches with UNION.
 */
public class FlussoSharePointOutDAO extends BaseDAO {
	
	/**
	 * Overwritten from the parameter on each call to estraiDati, so it holds the logger of the
	 * most recent call. The method logs through its parameter, so only code outside this method
	 * reads this field.
	 */
	protected ProcessLogger log;

    /**
     * Each branch has one placeholder: the working days passed to SOTTRAI_GIORNI_LAVORATIVI
     * against SYSDATE. Only requests whose expected cut-over falls on that date are counted. UNION
     * also drops identical rows across branches.
     */
    private static final String QUERY_ESTRAZIONE =
    	//RECIPIENT
    	"SELECT 'RECIPIENT' AS PROCESSO, " + 
    	"       'ESPLETAMENTO' AS EVENTO, " + 
    	"       CASE WHEN (GR.SISTEMA_MITTENTE='DBSS-COM') " + 
    	"            THEN DECODE(GR.TIPO_CLIENTE,'CO','D-BSS-CO', 'BU', 'D-BSS-BU') " + 
    	"            ELSE GR.TIPO_CLIENTE " + 
    	"         END AS TIPO_CLIENTE, " + 
    	"       CASE WHEN (GR.SISTEMA_MITTENTE='DBSS-COM') " + 
    	"            THEN DECODE(GR.TIPO_CLIENTE,'CO', DECODE(GR.CODICE_PRE_POST_PAGATO, 'PRP' , 'PREPAGATO CO' , 'POP', 'ABBONATO CO'), 'BU', DECODE(GR.CODICE_PRE_POST_PAGATO, 'PRP' , 'PREPAGATO BU' , 'POP', 'ABBONATO BU') ) " + 
    	"            ELSE DECODE(SUBSTR (GR.SISTEMA_MITTENTE || GRRE.DESC_PROFILO_TARIFFARIO, 1, 3), 	'RIC', 'PRP', 	'MSP', 'PRP', 	'MVN', 'VIRT', NULL, 'PRP', 	 'POP') " + 
    	"         END AS TIPO_CONTRATTO, " + 
    	"         SR.DESCR_STATO AS STATO, " + 
    	"         GR.DATARICEZIONERICHIESTA, " + 
    	"         GR.DATA_CUT_OVER_AOM AS DATA_CUT_OVER_ATTESA, " + 
    	"         TO_DATE (TO_CHAR (MTI.DATA_INSERIMENTO, 'DD-MM-YYYY'), 'DD/MM/YYYY') AS DATA_RIC_NOT, " + 
    	"          DECODE(MTI.DATA_INSERIMENTO, null, null, TO_CHAR (MTI.DATA_INSERIMENTO, 'HH24') || ':' || DECODE (SUBSTR (TO_CHAR (MTI.DATA_INSERIMENTO, 'mi'), 1, 1), '0', '00', '1', '00', '2', '00', NULL, NULL, '30')) AS ORA_RIC_NOT, " + 
    	"         ( TO_DATE (TO_CHAR (MTI.DATA_INSERIMENTO, 'DD-MM-YYYY'), 'DD/MM/YYYY') - GR.DATA_CUT_OVER_AOM) AS GG_RITARDO, " + 
    	"         COUNT (*) AS TOT " + 
    	"    FROM MNP_GESTIONE_RICHIESTA_REC GR, " + 
    	"         MNP_MSS_ATTIVAZIONE_IN_REC MTI, " + 
    	"      	  MNP_GESTIONE_RICHIESTA_REC_EXT GRRE, " + 
    	"         MNP_STATO_REC SR " + 
    	"   WHERE GR.STATO IN (11, 12) " + 
    	"   	 AND GR.DATARICEZIONERICHIESTA > TO_DATE ('01-12-2014', 'dd-MM-yyyy') " + 
    	"        AND GR.STATO = SR.ID_STATO " + 
    	"                            AND GR.DATA_CUT_OVER_AOM = SOTTRAI_GIORNI_LAVORATIVI (SYSDATE, ?) " + 
    	"        AND GR.ID_RICHIESTA = MTI.ID_RICHIESTA(+) " + 
    	"      	  AND GR.ID_RICHIESTA = GRRE.ID_RICHIESTA " + 
    	"GROUP BY CASE WHEN (GR.SISTEMA_MITTENTE='DBSS-COM') " + 
    	"              THEN DECODE(GR.TIPO_CLIENTE,'CO','D-BSS-CO', 'BU', 'D-BSS-BU') " + 
    	"              ELSE GR.TIPO_CLIENTE " + 
    	"           END, " + 
    	"         CASE WHEN (GR.SISTEMA_MITTENTE='DBSS-COM') " + 
    	"              THEN DECODE(GR.TIPO_CLIENTE,'CO', DECODE(GR.CODICE_PRE_POST_PAGATO, 'PRP' , 'PREPAGATO CO' , 'POP', 'ABBONATO CO'), 'BU', DECODE(GR.CODICE_PRE_POST_PAGATO, 'PRP' , 'PREPAGATO BU' , 'POP', 'ABBONATO BU') ) " + 
    	"              ELSE DECODE(SUBSTR (GR.SISTEMA_MITTENTE || GRRE.DESC_PROFILO_TARIFFARIO, 1, 3), 	'RIC', 'PRP', 	'MSP', 'PRP', 	'MVN', 'VIRT', NULL, 'PRP', 	 'POP') " + 
    	"           END, " + 
    	"         SR.DESCR_STATO, " + 
    	"         GR.DATARICEZIONERICHIESTA, " + 
    	"         GR.DATA_CUT_OVER_AOM, " + 
    	"         TO_CHAR (MTI.DATA_INSERIMENTO, 'DD-MM-YYYY'), " + 
    	"         DECODE(MTI.DATA_INSERIMENTO, null, null, TO_CHAR (MTI.DATA_INSERIMENTO, 'HH24') || ':' || DECODE (SUBSTR (TO_CHAR (MTI.DATA_INSERIMENTO, 'mi'), 1, 1), '0', '00', '1', '00', '2', '00', NULL, NULL, '30')), " + 
    	"         (  TO_DATE (TO_CHAR (MTI.DATA_INSERIMENTO, 'DD-MM-YYYY'), 'DD/MM/YYYY') - GR.DATA_CUT_OVER_AOM) " + 
   
    	//DONOR    	
    	"UNION " + 
    	"SELECT 'DONOR' AS PROCESSO, " + 
    	"       'ESPLETAMENTO' AS EVENTO, " + 
    	"       CASE WHEN (SIST_COMP='DBSS') " + 
    	"            THEN DECODE(GR.TIPO_CLIENTE,'CO','D-BSS-CO', 'BU', 'D-BSS-BU') " + 
    	"            ELSE GR.TIPO_CLIENTE " + 
    	"         END AS TIPO_CLIENTE, " + 
    	"       CASE WHEN (SIST_COMP='DBSS') " + 
    	"            THEN DECODE(GR.ABBONATO_PREPAGATO,'A','ABBONATO BU', 'B', 'ABBONATO CO', 'C', 'PREPAGATO BU', 'D', 'PREPAGATO CO') " + 
    	"            ELSE DECODE(GR.ABBONATO_PREPAGATO, 'A', 'POP', 'C', 'PRP_TCB', 'D', 'PRP_PCN', 'ABBONATO', 'POP', 'PREPAGATO', 'PRP', NULL, 'VIRT') " + 
    	"         END AS TIPO_CONTRATTO, " + 
    	"       S.DESCR_STATO AS STATO, " + 
    	"       GR.DATARICEZIONERICHIESTA, " + 
    	"       GR.DATA_CUT_OVER_CALC AS DATA_CUT_OVER_ATTESA, " + 
    	"       TO_DATE (TO_CHAR (MTI.DATA_RICEZIONE, 'DD-MM-YYYY'), 'DD/MM/YYYY') AS DATA_RIC_NOT, " + 
    	"       DECODE(MTI.DATA_ricezione, null, null, TO_CHAR (MTI.DATA_ricezione, 'HH24') || ':' || DECODE (SUBSTR (TO_CHAR (MTI.DATA_ricezione, 'mi'), 1, 1), '0', '00', '1', '00', '2', '00', NULL, NULL, '30')) AS ORA_RIC_NOT, " + 
    	"       (  TO_DATE (TO_CHAR (MTI.DATA_RICEZIONE, 'DD-MM-YYYY'), 'DD/MM/YYYY') - GR.DATA_CUT_OVER_CALC) AS GG_RITARDO, " + 
    	"       COUNT (*) AS TOT " + 
    	"  FROM MNP_GESTIONE_RICHIESTA GR, " + 
    	"       MNP_MSS_CESSAZIONE_IN MTI, " + 
    	"       MNP_STATO S " + 
    	" WHERE GR.STATO IN (15, 16)   " + 
    	"	 AND S.ID_STATO = GR.STATO " + 
    	"    AND GR.DATARICEZIONERICHIESTA > TO_DATE ('01-12-2014', 'dd-MM-yyyy') " + 
    	"    AND GR.DATA_CUT_OVER_CALC = SOTTRAI_GIORNI_LAVORATIVI (SYSDATE, ?) " + 
    	"    AND GR.ID_RICHIESTA = MTI.ID_RICHIESTA(+) " + 
    	"GROUP BY S.DESCR_STATO, " + 
    	"         CASE WHEN (SIST_COMP='DBSS') " + 
    	"              THEN DECODE(GR.TIPO_CLIENTE,'CO','D-BSS-CO', 'BU', 'D-BSS-BU') " + 
    	"              ELSE GR.TIPO_CLIENTE " + 
    	"           END, " + 
    	"         CASE WHEN (SIST_COMP='DBSS') " + 
    	"              THEN DECODE(GR.ABBONATO_PREPAGATO,'A','ABBONATO BU', 'B', 'ABBONATO CO', 'C', 'PREPAGATO BU', 'D', 'PREPAGATO CO') " + 
    	"              ELSE DECODE (GR.ABBONATO_PREPAGATO, 'A', 'POP', 'C', 'PRP_TCB', 'D', 'PRP_PCN', 'ABBONATO', 'POP', 'PREPAGATO', 'PRP', NULL, 'VIRT') " + 
    	"           END, " + 
    	"         GR.DATARICEZIONERICHIESTA, " + 
    	"         GR.DATA_CUT_OVER_CALC, " + 
    	"         TO_CHAR (MTI.DATA_RICEZIONE, 'DD-MM-YYYY'), " + 
    	"         (TO_DATE (TO_CHAR (MTI.DATA_RICEZIONE, 'DD-MM-YYYY'), 'DD/MM/YYYY') - GR.DATA_CUT_OVER_CALC), " + 
    	"         DECODE(MTI.DATA_ricezione, null, null, TO_CHAR (MTI.DATA_ricezione, 'HH24') || ':' || DECODE (SUBSTR (TO_CHAR (MTI.DATA_ricezione, 'mi'), 1, 1), '0', '00', '1', '00', '2', '00', NULL, NULL, '30')) "  + 
    
    	//PORTING    	
    	"UNION " + 
    	"SELECT 'PORTING' AS PROCESSO, " + 
    	"       'ESPLETAMENTO' AS EVENTO, " + 
    	"       'N.A.' AS TIPO_CLIENTE, " + 
    	"       'N.A.' AS TIPO_CONTRATTO, " + 
    	"       SP.DESCR_STATO AS STATO, " + 
    	"       GRP.DATARICEZIONERICHIESTA, " + 
    	"       DATA_CUT_OVER AS DATA_CUT_OVER_ATTESA, " + 
    	"       TO_DATE(TO_CHAR(MPI.DATA_RICEZIONE,'DD-MM-YYYY'), 'DD/MM/YYYY')AS DATA_RIC_NOT, " + 
    	"       TO_CHAR (MPI.DATA_RICEZIONE, 'HH24') || ':' || DECODE (SUBSTR (TO_CHAR (MPI.DATA_RICEZIONE, 'mi'), 1, 1), '0', '00', '1', '00', '2', '00', NULL, NULL, '30') AS ORA_RIC_NOT, " + 
    	"       (TO_DATE (TO_CHAR (MPI.DATA_RICEZIONE, 'DD-MM-YYYY'), 'DD/MM/YYYY') - GRP.DATA_CUT_OVER) AS GG_RITARDO, " + 
    	"       COUNT (*) AS TOT " + 
    	"  FROM MNP_GESTIONE_RICHIESTA_PORTING GRP, " + 
    	"       MNP_GISP_ATT_CESS_IN MPI, " + 
    	"       MNP_STATO_PORTING SP " + 
    	" WHERE GRP.ID_RICHIESTA = MPI.codice_riproposizione(+) " + 
    	"    AND GRP.DATARICEZIONERICHIESTA >= TO_DATE ('01-12-2014', 'dd-MM-yyyy') " + 
    	"    AND GRP.STATO = SP.ID_STATO " + 
    	"    AND GRP.DATA_CUT_OVER = SOTTRAI_GIORNI_LAVORATIVI (SYSDATE, ?) " + 
    	"GROUP BY DATA_CUT_OVER, " + 
    	"         SP.DESCR_STATO, " + 
    	"         GRP.DATARICEZIONERICHIESTA, " + 
    	"         TO_CHAR (MPI.DATA_RICEZIONE,'DD-MM-YYYY'), " + 
    	"         TO_CHAR (MPI.DATA_RICEZIONE, 'HH24') || ':' || DECODE (SUBSTR (TO_CHAR (MPI.DATA_RICEZIONE, 'mi'), 1, 1), '0', '00', '1', '00', '2', '00', NULL, NULL, '30') " ;

    /**
     * Returns the header line followed by one formatted line per result row. If there are no rows,
     * it returns a single empty string instead of the header. Query errors are printed and
     * rethrown.
     */
    public String[] estraiDati(int numGg, ProcessLogger log) throws Exception 
    {
    	this.log = log;
    	// Logs the day offset under code 9999, the same code as the row count written after the
    	// query, so the two lines of one run can be matched.
    	log.write("9999", "numgg: " + numGg);
        // These three start as null outside the inner try so the finally block can pass closeAll
        // whatever was opened before a failure.
        Connection c = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        // Holds the header first and then one text line per row, in the order the rows are read.
        ArrayList<String> risultati = new ArrayList<String>();
        try
        {
            try
            {               
                // The connection comes from BaseDAO and is owned by this method until closeAll
                // releases it in the finally block.
                c = getConnection();
                String query = "";
	            query = QUERY_ESTRAZIONE;
                pstmt = c.prepareStatement(query);
                // There is one placeholder per UNION branch, in order, and all take the same
                // numGg. A new branch with a placeholder needs another setInt here.
                pstmt.setInt(1, new Integer(numGg));
                pstmt.setInt(2, new Integer(numGg));
                pstmt.setInt(3, new Integer(numGg));
                // The query has no ORDER BY, so the order of the output lines after the header is
                // not fixed between runs.
                rs = pstmt.executeQuery();
                // The date columns are formatted with the time. DATA_RIC_NOT is already truncated
                // in SQL, so its time always prints as 00:00:00.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // The header is always the first element, which the size check below relies on.
                String header = Resources.getFLUSSO_SHAREPOINT_HEADER();
                // The header goes in before the loop, so it is present even when the query returns
                // no rows.
                risultati.add(header);
                while (rs.next()) 
                {                	
                	// A new row object for each result row; the text of the line is whatever its
                	// toString produces from the fields set below.
                	FlussoSharePointOutRow riga = new FlussoSharePointOutRow();
                	riga.setProcesso(rs.getString("PROCESSO"));
                	riga.setEvento(rs.getString("EVENTO"));
                	// TIPO_CLIENTE and TIPO_CONTRATTO are computed differently in each branch,
                	// with DBSS-specific labels for RECIPIENT and DONOR and the fixed value N.A.
                	// for PORTING.
                	riga.setTipoCliente(rs.getString("TIPO_CLIENTE"));
                	riga.setTipoContratto(rs.getString("TIPO_CONTRATTO"));
                	riga.setStato(rs.getString("STATO"));
                	// A null date becomes an empty string. Columns read with getString stay null
                	// when the database value is null.
                	riga.setDataRicezioneRichiesta(rs.getTimestamp("DATARICEZIONERICHIESTA") != null ? sdf.format(rs.getTimestamp("DATARICEZIONERICHIESTA")) : "");
                	// DATA_CUT_OVER_ATTESA is the column the query filtered on, taken from
                	// DATA_CUT_OVER_AOM, DATA_CUT_OVER_CALC or DATA_CUT_OVER depending on the
                	// branch.
                	riga.setDataCutOverAttesa(rs.getTimestamp("DATA_CUT_OVER_ATTESA") != null ? sdf.format(rs.getTimestamp("DATA_CUT_OVER_ATTESA")) : "");
                	riga.setDataRicNot(rs.getDate("DATA_RIC_NOT") != null ? sdf.format(rs.getDate("DATA_RIC_NOT")) : "");
                	// The SQL rounds the notification time down to the half hour by looking only
                	// at the first minute digit. For example, 14:25 becomes 14:00 and 14:47
                	// becomes 14:30. With no joined notification, RECIPIENT and DONOR give null.
                	// The PORTING branch has no null guard, so under Oracle's null concatenation
                	// it gives ":".
                	riga.setOraRicNot(rs.getString("ORA_RIC_NOT"));
                	// GG_RITARDO is the notification day minus the expected cut-over date, read as
                	// text. For example, a notification on the 12th against a cut-over on the 10th
                	// gives 2. It is null when the outer join finds no notification.
                	riga.setGgRitardo(rs.getString("GG_RITARDO"));
                	// TOT is COUNT(*) for the group, so it is at least 1 for every returned row.
                	riga.setTot(rs.getString("TOT"));
                	
                	// Each line is appended after the header, which keeps the header at index 0.
                	risultati.add(riga.toString());	
                	
                }
            } 
            catch(Exception e) 
            {
            	// The stack trace goes to standard error, not to the process logger. The rethrow
            	// hands the original exception to the caller after the finally block has closed
            	// the resources.
            	e.printStackTrace();
               // The outer try exists only to attach the finally block. Failures are reported to
               // the caller through this rethrow and are not turned into an empty result.
               throw e;
            }
        }
        finally
        {
        	// Runs on both success and failure, so the connection is released even when the query
        	// throws.
        	closeAll(rs, pstmt, c);
        }
        // The count includes the header line, so 5 data rows are logged as 6 and no rows are
        // logged as 1.
        log.write("9999", "risultati trovati: " + risultati.size());
        String[] ret;
        // A size of 1 means only the header was added and no data rows were found.
        if(risultati.size() == 1) {	//ritorna sempre l'header
        	// The caller gets a one-element array with an empty line, so the header is not written
        	// when there is no data.
        	ret = new String[1];
        	ret[0] = "";
        } else {
        	// The array is sized to the list, so toArray fills this array and returns it. The cast
        	// does not change the result.
        	ret = new String[risultati.size()];
        	ret = (String[]) risultati.toArray(ret);
        }        

        // On success, the result has at least one element: either the header followed by at least
        // one data line, or the single empty line.
        return ret;
    }         

}
