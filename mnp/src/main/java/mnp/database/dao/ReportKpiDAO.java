/*
 * Reads a monthly KPI report and a per-request detail breakdown from database tables, and runs a
 * stored procedure over a date range. Each method gets its own connection from the inherited
 * getConnection, runs one statement, and closes the result set, statement and connection in
 * finally through closeAll, rethrowing any failure unchanged. loadReportKpi maps rows to
 * MnpDwReportKpiResult objects, while loadReportDettaglioEmail turns each grouped row into a
 * string through the DTO's toString. Calls share no state apart from the constant SQL texts.
 */
package mnp.database.dao;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mnp.objects.result.MnpDwReportKpiResult;
import mnp.objects.result.MnpReportKpiDetailResult;

public class ReportKpiDAO extends BaseDAO {


    /**
     * Two date parameters, bound from the arguments of callPReportKPI.
     */
    private static final String proc_report_kpi = "{call DWH.P_REPORT_KPI(?, ?)}";

    /**
     * MESE_COMP holds 'MM/YYYY' text, so it is turned into a date for an inclusive range check.
     * Sorting on substr(mese_comp, 4) and then substr(mese_comp, 1, 2) orders by year and then
     * month, so '12/2012' comes before '01/2013'; rows for the same month are ordered by execution
     * time.
     */
    private static final String sqlLoadReport = "SELECT * " +
                                                    "FROM DWH.MNP_DW_REPORT_KPI " +
                                                    "WHERE to_date(MESE_COMP, 'MM/YYYY') " +
                                                    "      BETWEEN to_date( ? ,'MM/YYYY') " +
                                                          "AND to_date( ? ,'MM/YYYY')" +
                                                    "ORDER BY substr(mese_comp, 4), substr(mese_comp, 1, 2), data_esecuzione";
    
	/**
	 * Counts requests in states 15 and 16, received after the fixed start date, whose computed
	 * cut-over date falls in the inclusive day range. The inline view keeps the earliest receipt
	 * per request, and the (+) outer join keeps requests that have no such message, leaving their
	 * notification columns null. A missing SIST_COMP falls back by TIPO_CLIENTE: CO gives MSP and
	 * BU gives BITCRM. Receipt minutes are put into half-hour buckets, so 14:45 becomes '14:30'.
	 * GG_RITARDO is the notification day minus the cut-over day. GROUP BY repeats each selected
	 * expression so that COUNT(*) counts identical rows.
	 */
	private static final String sqlLoadReportDettaglioEmail = "SELECT 'DONOR' AS PROCESSO, " +
	"       'ESPLETAMENTO' AS EVENTO, " +
	"       GR.TIPO_CLIENTE, " +
	"       DECODE(GR.SIST_COMP, null, DECODE(GR.TIPO_CLIENTE, 'CO', 'MSP', 'BU', 'BITCRM'), GR.SIST_COMP) AS SIST_COMP, " +
	"       CASE WHEN (SIST_COMP='DBSS') THEN DECODE(GR.ABBONATO_PREPAGATO,'A','ABBONATO BU', 'B', 'ABBONATO CO', 'C', 'PREPAGATO BU', 'D', 'PREPAGATO CO')" + 
    "             ELSE DECODE(GR.ABBONATO_PREPAGATO,'A','POP','C','PRP_TCB','D','PRP_PCN','ABBONATO','POP','PREPAGATO','PRP',NULL,'VIRT') END as TIPO_CONTRATTO, " +
	"       S.DESCR_STATO AS STATO, GR.DATARICEZIONERICHIESTA, GR.DATA_CUT_OVER_CALC AS DATA_CUT_OVER_ATTESA, " +
	"       to_date(TO_CHAR(MTI.DATA_RICEZIONE,'DD-MM-YYYY'), 'DD/MM/YYYY')AS DATA_RIC_NOT, " +
	"       TO_CHAR(MTI.DATA_ricezione,'HH24')||':'|| " +
	"decode(substr(TO_CHAR(MTI.DATA_ricezione,'mi'),1,1),'0','00','1','00','2','00',null,null,'30') AS ORA_RIC_NOT, " +
	"      (to_date(TO_CHAR(MTI.DATA_RICEZIONE,'DD-MM-YYYY'), 'DD/MM/YYYY')-GR.DATA_CUT_OVER_CALC) AS GG_RITARDO, " +
	"      COUNT(*) AS TOT " +
	"FROM MNP_GESTIONE_RICHIESTA GR, " +
	"     ( SELECT t.id_richiesta, min(t.data_ricezione) data_ricezione " +
	"       FROM  mnp_mss_cessazione_in t " +
	"       GROUP BY id_richiesta) MTI, " +
	"     MNP_STATO S " +
	"WHERE GR.STATO IN (15,16) " +
	"  AND S.ID_STATO=GR.STATO " +
	"  AND GR.DATARICEZIONERICHIESTA > TO_DATE('01-12-2012','DD-MM-YYYY') " +
	"  AND GR.DATA_CUT_OVER_CALC BETWEEN TO_DATE( ? ,'DD/MM/YYYY') AND TO_DATE( ? ,'DD/MM/YYYY') " +
	"  AND GR.ID_RICHIESTA = MTI.ID_RICHIESTA (+)" +
	" GROUP BY  S.DESCR_STATO, " +
    "          GR.TIPO_CLIENTE, " +
    "          DECODE(GR.SIST_COMP, null, DECODE(GR.TIPO_CLIENTE, 'CO', 'MSP', 'BU', 'BITCRM'), GR.SIST_COMP), " +
    "          GR.DATARICEZIONERICHIESTA, " +
    "          CASE WHEN (SIST_COMP='DBSS') THEN DECODE(GR.ABBONATO_PREPAGATO,'A','ABBONATO BU', 'B', 'ABBONATO CO', 'C', 'PREPAGATO BU', 'D', 'PREPAGATO CO')" + 
    "                ELSE DECODE(GR.ABBONATO_PREPAGATO,'A','POP','C','PRP_TCB','D','PRP_PCN','ABBONATO','POP','PREPAGATO','PRP',NULL,'VIRT') END, "+		
	"          GR.DATA_CUT_OVER_CALC, " +
	"          to_date(TO_CHAR(MTI.DATA_RICEZIONE,'DD-MM-YYYY'), 'DD/MM/YYYY'), " +
	"          (to_date(TO_CHAR(MTI.DATA_RICEZIONE,'DD-MM-YYYY'), 'DD/MM/YYYY')-GR.DATA_CUT_OVER_CALC), " +
	"          TO_CHAR(MTI.DATA_ricezione,'HH24')||':'|| " +
	"decode(substr(TO_CHAR(MTI.DATA_ricezione,'mi'),1,1),'0','00','1','00','2','00',null,null,'30')";



    /**
     * meseDa and meseA must be 'MM/YYYY' strings. The result is an empty list when no month
     * matches.
     */
    public List loadReportKpi(String meseDa, String meseA) throws Exception {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List result = new ArrayList();
        try {
            conn = this.getConnection();
            pstmt = conn.prepareStatement(sqlLoadReport);
            pstmt.setString(1, meseDa);
            pstmt.setString(2, meseA);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                MnpDwReportKpiResult dto = new MnpDwReportKpiResult();
                dto.setMeseComp(rs.getString("MESE_COMP"));
                // getLong returns 0 for SQL NULL, so a null count becomes 0 and never a null Long.
                dto.setNumRichAtteseControllo(new Long(rs.getLong("NUM_RICH_ATTESE_CONTROLLO")));
                dto.setNumRichAtteseContrattuali(new Long(rs.getLong("NUM_RICH_ATTESE_CONTRATTUALI")));
                dto.setNumRichOk12Controllo(new Long(rs.getLong("NUM_RICH_OK12_CONTROLLO")));
                dto.setNumRichOk12Contrattuali(new Long(rs.getLong("NUM_RICH_OK12_CONTRATTUALI")));
                dto.setPercControllo(new Float(rs.getFloat("PERC_CONTROLLO")));
                dto.setPercContrattuali(new Float(rs.getFloat("PERC_CONTRATTUALI")));
                dto.setDataEsecuzione(rs.getTimestamp("DATA_ESECUZIONE"));

                result.add(dto);
            }
        } catch (Exception ex) {
            // Rethrown as is, and finally still closes the resources.
            throw ex;
        } finally {
            closeAll(rs, pstmt, conn);
        }
        return result;
    }
    
    /**
     * dataDa and dataA must be 'DD/MM/YYYY' strings, matching the TO_DATE masks in the query.
     */
    public String[] loadReportDettaglioEmail(String dataDa, String dataA) throws Exception {
        String[] ret=null;
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List risultati = new ArrayList();
        try {
            conn = this.getConnection();
            pstmt = conn.prepareStatement(sqlLoadReportDettaglioEmail);
            pstmt.setString(1, dataDa);
            pstmt.setString(2, dataA);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                MnpReportKpiDetailResult dto = new MnpReportKpiDetailResult();
                
                dto.setProcesso(rs.getString("PROCESSO"));
                dto.setEvento(rs.getString("EVENTO"));
                dto.setTipoCliente(rs.getString("TIPO_CLIENTE"));
                dto.setSistComp(rs.getString("SIST_COMP"));
                dto.setTipoContratto(rs.getString("TIPO_CONTRATTO"));
                dto.setStato(rs.getString("STATO"));
                dto.setDataRicezioneRichiesta(rs.getTimestamp("DATARICEZIONERICHIESTA"));
                dto.setDataCutOverAttesa(rs.getTimestamp("DATA_CUT_OVER_ATTESA"));
                dto.setDataRicNot(rs.getTimestamp("DATA_RIC_NOT"));
                dto.setOraRicNot(rs.getString("ORA_RIC_NOT"));
                // When no notification was joined, GG_RITARDO is null and getInt returns 0, the
                // same value as a zero-day delay.
                dto.setGgRitardo(rs.getInt("GG_RITARDO"));
                dto.setTot(rs.getLong("TOT"));

                // Only the DTO's string form is kept, one element per grouped row.
                risultati.add(dto.toString());
            }
            // With no rows, the method returns a one-element array holding an empty string rather
            // than an empty array, so callers always receive at least one element.
            if(risultati.size()==0){
            	ret = new String[1]; 
                ret[0]="";
            }else{
            	ret = new String[risultati.size()]; 
                // toArray fills the presized array because its length equals the list size.
                ret = (String[]) risultati.toArray(ret);
            }
            
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeAll(rs, pstmt, conn);
        }
        return ret;
    }
    
    
    /**
     * Returns true only after execute finishes. Any failure throws instead, so false is never
     * returned. A null date fails at getTime before any call is made.
     */
    public boolean callPReportKPI(Date dataDa, Date dataA) throws Exception{

        Connection conn = null;
        CallableStatement cstmt = null;
        boolean result = false;

        try {
            conn = this.getConnection();

            cstmt = conn.prepareCall(proc_report_kpi);

            // The java.util.Date values are wrapped as java.sql.Date, as setDate requires.
            cstmt.setDate(1, new java.sql.Date(dataDa.getTime()));
            cstmt.setDate(2, new java.sql.Date(dataA.getTime()));

            cstmt.execute();

            result = true;

        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw sqle;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // No result set exists here, so null is passed to closeAll.
            closeAll(null, cstmt, conn);
        }
        return result;

    }
}
