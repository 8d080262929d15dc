/*
 * Runs a monitoring extraction for a date range and returns it as an array of text rows, one per
 * result. caricaDati binds the same two date strings to both halves of a UNION query. It then
 * wraps each result row in a MonitoraggioSMOutRow and stores its toString form. A header row built
 * from the column names always comes first. The connection, statement and result set are obtained
 * per call and released in the finally block.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mnp.objects.dao.sm.MonitoraggioSMOutRow;

public class MonitoraggioSMDAO extends BaseDAO{

	
	public MonitoraggioSMDAO() {
		super();
	}

	/**
	 * Two branches are merged by UNION, which also drops rows that are identical in every column.
	 * Both filter a cut-over date with BETWEEN, inclusive at both ends, using strings parsed as
	 * dd/MM/yyyy. substr(msisdn, 3) drops the first two characters of the number. The second
	 * branch aliases its columns to the first branch's names, so the by-name reads in the loop
	 * work for rows from either side.
	 */
	private static final String QUERY_ESTRAZIONE_MONITORAGGIO_SM = 	
	"SELECT substr(r.msisdn, 3) MSISDN, r.msisdn_parli_subito, r.id_richiesta, "+  
	"       r.codice_operatore_don_eff, r.stato CODICE_STATO, r.dataricezionerichiesta, "+
	"       TO_CHAR (r.data_validazione_eff, 'dd/mm/yyyy hh24:mi:ss') AS data_validazione_eff, "+
	"       TO_CHAR (r.data_cut_over_aom, 'DD/MM/YYYY') data_cut_over_aom, "+
	"       TO_CHAR (z.data_inserimento, 'dd/mm/yyyy hh24:mi:ss') AS data_att_mss "+
	"  FROM mnp_gestione_richiesta_rec r, "+
	"       mnp_gestione_richiesta_rec_ext x, "+
	"       mnp_mss_attivazione_in_rec z "+
	"WHERE data_cut_over_aom BETWEEN TO_DATE(?, 'dd/MM/yyyy') AND TO_DATE(?,'dd/MM/yyyy') "+
	"  AND tipo_cliente = 'CO' "+
	"  AND stato IN (11, 12) "+
	"  AND espletamentomss = 1 "+
	"  AND codice_operatore_rec_eff = 'TIMG' "+
	"  AND r.id_richiesta = z.id_richiesta "+
	"  AND r.id_richiesta = x.id_richiesta "+
	"UNION "+
	"SELECT substr(GDV.MSISDN, 3) MSISDN,  GDV.MSISDN_PARLI_SUBITO, GDV.ID_RICHIESTA, "+ 
	"       GDV.CODICE_OPERATORE_DONATING AS codice_operatore_don_eff, GDV.STATO CODICE_STATO, GDV.DATARICEZIONERICHIESTA, "+
	"       TO_CHAR(GDV.DATA_VALIDAZIONE_EFF,'DD/MM/YYYY HH24:MI:SS') AS DATA_VALIDAZIONE_EFF, "+
	"       TO_CHAR (GDV.DATA_CUT_OVER_CALC, 'DD/MM/YYYY') AS DATA_CUT_OVER_AOM, "+
	"       TO_CHAR(GNI.DATA_RICEZIONE,'DD/MM/YYYY HH24:MI:SS') AS DATA_ATT_MSS "+
	"FROM MNP_GEST_RICH_DONOR_VIRT GDV, "+
	"     MNP_GISP_NOTIFICA_IN GNI "+
	"WHERE DATA_CUT_OVER_CALC BETWEEN TO_DATE(?, 'dd/MM/yyyy') AND TO_DATE(?,'dd/MM/yyyy') "+
	"  AND TIPO_CLIENTE = 'CO' "+
	"  AND STATO IN (10,11) "+
	"  AND GDV.ID_RICHIESTA= GNI.ID_RICHIESTA "+
	"  AND GNI.TIPO_EVENTO = '083'";
	

			
	
	public String[] caricaDati(String dataDal, String dataAl) throws Exception{
		
		Connection c = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		

		ArrayList risultati = new ArrayList();
		try{
			c = getConnection();
			pstmt =c.prepareStatement(QUERY_ESTRAZIONE_MONITORAGGIO_SM);
		    // Placeholders 1 and 2 bound the first branch and 3 and 4 the second, so both halves
		    // see the same range.
		    pstmt.setString(1, dataDal);
		    pstmt.setString(2, dataAl);
		    pstmt.setString(3, dataDal);
		    pstmt.setString(4, dataAl);	
		    rs=pstmt.executeQuery();

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			
		    // la prima riga contiene le intestazioni delle colonne
		    MonitoraggioSMOutRow header = new MonitoraggioSMOutRow();  
		    // Each field gets its own column label, so the first array element names the columns
		    // in the same order as the data rows.
		    header.setMsisdn("MSISDN");
		    header.setMsisdnParliSubito("MSISDN_PARLI_SUBITO");
		    header.setIdRichiesta("ID_RICHIESTA");
		    header.setCodiceOperatoreDonEff("CODICE_OPERATORE_DON_EFF");
		    header.setCodiceStato("CODICE_STATO");
		    header.setDataRicezioneRichiesta("DATARICEZIONERICHIESTA");
		    header.setDataValidazioneEff("DATA_VALIDAZIONE_EFF");
		    header.setDataCutOverAom("DATA_CUT_OVER_AOM");
		    header.setDataAttMss("DATA_ATT_MSS");
		    risultati.add(header.toString());
		    
		    
		    
			while(rs.next()) {
				MonitoraggioSMOutRow riga = new MonitoraggioSMOutRow() ;

			    riga.setMsisdn(rs.getString("MSISDN")); 
			    riga.setMsisdnParliSubito(rs.getString("MSISDN_PARLI_SUBITO"));
			    riga.setIdRichiesta(rs.getString("ID_RICHIESTA"));
			    riga.setCodiceOperatoreDonEff(rs.getString("CODICE_OPERATORE_DON_EFF"));
			    riga.setCodiceStato(rs.getString("CODICE_STATO"));
			    // Only this column is read as a SQL date and formatted here, and a null becomes an
			    // empty string. The other dates arrive as strings already formatted by TO_CHAR.
			    riga.setDataRicezioneRichiesta(rs.getDate("DATARICEZIONERICHIESTA")!=null?sdf.format(rs.getDate("DATARICEZIONERICHIESTA")):"");
			    riga.setDataValidazioneEff(rs.getString("DATA_VALIDAZIONE_EFF"));
			    riga.setDataCutOverAom(rs.getString("DATA_CUT_OVER_AOM"));
			    riga.setDataAttMss(rs.getString("DATA_ATT_MSS"));

				risultati.add(riga.toString());
			}

			String[] ret ;

			if (risultati.size() == 0) {

				ret = new String[1];
				ret[0] = "";

			} else {

				ret = new String[risultati.size()];

				// toArray fills the presized array, so its length is the number of data rows plus
				// the header.
				ret = (String[]) risultati.toArray(ret);
			}

			return ret;
			
		}catch(Exception e){
			// The exception is printed and rethrown unchanged, and the finally block still closes
			// the result set, statement and connection.
			e.printStackTrace();
			throw e;
		}finally{
			closeAll(rs, pstmt, c);
		}
	}
}
