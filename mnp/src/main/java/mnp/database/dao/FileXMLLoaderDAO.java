/*
 * Reads pending mobile number portability requests from the MNP_* tables and turns each qualifying
 * row into a RichiestaXMLAOM record ready to send. Callers either pass a numeric type to
 * getListaMNPRecord, which picks a SQL query filtered by state, pending flags and the
 * sender/receiver pair, or call a get* method that re-reads rows whose ids arrive in condizione.
 * Each result set goes to one private getLista* builder, which fills the matching XML message
 * object, checks it with XMLFormatController and keeps the rows that pass. Query methods open
 * their own connection and release it in finally, so builders must read everything while the
 * result set is open.
 */
package mnp.database.dao;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import mnp.database.AnagOperatori;
import mnp.objects.Olo;
import mnp.objects.RichiestaXMLAOM;
import mnp.utility.DateUtils;
import mnp.utility.Func;
import mnp.xml.XMLFormatController;
import mnp.xml.dao.aom.ANNULLAMENTO;
import mnp.xml.dao.aom.ATTIVAZIONE;
import mnp.xml.dao.aom.CESSAZIONE;
import mnp.xml.dao.aom.CODICE_MOTIVO_RIFIUTO;
import mnp.xml.dao.aom.ESPLETAMENTO;
import mnp.xml.dao.aom.List_of_Error;
import mnp.xml.dao.aom.PORTING;
import mnp.xml.dao.aom.PRESAINCARICO;
import mnp.xml.dao.aom.PROGETTOADHOC;
import mnp.xml.dao.aom.SBLOCCOCREDITOANOMALO;
import mnp.xml.dao.aom.SBLOCCOIMPORTO;
import mnp.xml.dao.aom.TRASFERIMENTOCREDITO;
import mnp.xml.dao.aom.VALIDAZIONE;
import mnp.xml.dao.aom.types.CODICE_ANALOGICO_DIGITALE_TYPE;
import mnp.xml.dao.aom.types.CODICE_PRE_POST_PAGATO_TYPE;
import mnp.xml.dao.aom.types.FLAG_TYPE;
import mnp.xml.dao.aom.types.OLO_TYPE;

import org.exolab.castor.types.Time;

/**
 * getConnection and closeAll are not defined here and come from BaseDAO. Every public query method
 * pairs them: it opens the connection at the start of its try block and hands result set,
 * statement and connection to closeAll in finally. That happens after the builder has walked the
 * ResultSet, so any value a record needs must be read inside the builder and not later.
 */
public class FileXMLLoaderDAO extends BaseDAO {
	
	/**
	 * Pattern handed to Func.formatFloat for the residual credit in the three credit messages. The
	 * formatted text, not the float, becomes both the BigDecimal in the XML object and the importo
	 * string on the record, so the two always carry the same digits.
	 */
	private static final String IMPORTO_CREDITO_FORMAT 	= "####0.00";

	/**
	 * Date and time patterns for the notification moment of the credit messages; the record gets
	 * the strings built with TC_DATE_TYPE and TC_TIME_TYPE, and the XML date is parsed back from
	 * the TC_DATE_TYPE string.
	 */
	private static final String TC_DATE_TYPE			= "yyyy-MM-dd";
	private static final String TC_TIME_TYPE			= "HH:mm:ss";
	/**
	 * Used only by getCastorTime, which builds the XML notification time from the hour and minute
	 * fields alone, so the XML time never carries seconds even though the record string built with
	 * TC_TIME_TYPE does.
	 */
	private static final String TC_TIME_HOUR_TYPE		= "HH";
	private static final String TC_TIME_MIN_TYPE		= "mm";
	private static final String BLANK					= "";

	/**
	 * Returns the records for one message kind. type picks query and builder: 0 presa in carico, 1
	 * validazione, 2 donor espletamento, 4, 5 and 6 credit transfer, anomalous credit release and
	 * amount release, 20 porting, 21 recipient espletamento, 25 and 50 ordinary and ad hoc
	 * attivazione, 26 porting espletamento, 27 cessazione, 40 and 41 annullamento. mittente and
	 * destinatario are bound to the operator columns in an order that changes per case. The result
	 * is null when a builder caught an error and empty when no row qualified or passed validation.
	 */
	public RichiestaXMLAOM[] getListaMNPRecord(int type, String mittente,String destinatario) throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;		
		RichiestaXMLAOM[] ret = null;
		
		try {
			conn = getConnection();
			
			switch (type) {

				// Presa in carico for the donor side: the sender is matched against
				// codice_operatore_donating and the receiver against codice_operatore_recipient.
				case 0 :

				// Two sources joined with UNION ALL, so duplicates are kept: requests in state 1
				// or 4 flagged da_inviare with a positive presa in carico check code and a
				// tipo_cliente, plus MNP_RICHIESTA_DUP rows. The second branch forces
				// tipo_messaggio 1, a null analog/digital code and notification state 9, and drops
				// the first five characters of id_richiesta, so an id 'ABCDE12345' becomes
				// '12345'. Both branches alias their check code as stato_richiesta_notifica, the
				// name the builder reads.
				sql = new StringBuilder()
						.append(" select tipo_messaggio, codice_operatore_recipient, codice_operatore_donating,  ")
						.append(" codice_analogico_digitale, codice_richiesta_recipient, codice_gruppo, ")
						.append("msisdn,  addizionale_1, addizionale_2, cod_controllo_presaincarico as stato_richiesta_notifica,  ")
						.append("codice_operatore_don_eff, codice_operatore_rec_eff  ")						
                  		.append("from MNP_GESTIONE_RICHIESTA ")
						.append(" where stato in (1,4) and da_inviare=1 and cod_controllo_presaincarico >0 ")
			   			.append(" and codice_operatore_recipient = ? ")
			   			.append(" and codice_operatore_donating = ? ")
			   			.append(" and tipo_cliente is not null ")
			   			.append(" UNION ALL ")
						.append(" select 1 as tipo_messaggio, codice_operatore_recipient, codice_operatore_donating, null, ")
						.append("SUBSTR(id_richiesta,6) as codice_richiesta_recipient, codice_gruppo, msisdn, addizionale_1, addizionale_2, ")
						.append(9 + " as stato_richiesta_notifica, ")
						.append(" codice_operatore_don_eff, codice_operatore_rec_eff ")
                  		.append(" from MNP_RICHIESTA_DUP ")
						.append(" where da_inviare=1 and codice_operatore_recipient = ?")
			   			.append(" and codice_operatore_donating = ? ")
						.toString();
					// Four placeholders, two per branch, each pair filled as receiver then sender;
					// their order must follow the order of the ? marks in the text, because
					// prepare binds purely by position.
					stmt = prepare(conn, sql, destinatario, mittente, destinatario, mittente);

					rs = executeQuery(conn, stmt, sql);
					// The presa in carico builder reads stato_richiesta_notifica and the two _eff
					// columns; a column dropped from either branch would make that row's getString
					// fail inside the builder.
					ret = getListaPresaInCarico(rs);

				break;
				
				case 1 :

				// Validation candidates in states 7, 8 or 19 that have a validation check code and
				// are still flagged da_inviare. The aliases codice_motivo_rifiuto, data_cut_over
				// and stato_richiesta_notifica are the names getListaValidazione reads, so a
				// renamed column must keep its alias. distinct collapses rows that are identical
				// in every selected column.
				sql = new StringBuilder()
						.append(" select distinct id_richiesta,  tipo_cliente,  data_validazione_max, nome_ot, ")
						.append("tipo_messaggio, codice_operatore_recipient, codice_operatore_donating, ")
                        .append("codice_fiscale_partita_iva, codice_richiesta_recipient, codice_gruppo, ")
                        .append("msisdn, addizionale_1, addizionale_2, ")
                        .append("iccd_serial_number, codice_Rifiuto_Validazione as codice_motivo_rifiuto, ")
                        .append("data_cut_over_calc as data_cut_over, nome_cliente, ")
                        .append("cognome_cliente, ragione_sociale, ")
                        .append("codice_analogico_digitale, codice_pre_post_pagato, ")
                        .append("codice_controllo_validazione as stato_richiesta_notifica, stato, ")
                        .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff ")                       		
                  		.append("from MNP_GESTIONE_RICHIESTA ")
						.append(" where da_inviare=1 and stato in (7, 8, 19) and codice_controllo_validazione is not null and codice_operatore_recipient = ?")
			   			.append(" and codice_operatore_donating = ? ")
						.toString();
					// Receiver bound to the recipient column, sender to the donor column, as in
					// case 0.
					stmt = prepare(conn, sql, destinatario, mittente);

					rs = executeQuery(conn, stmt, sql);
					ret = getListaValidazione(rs);
			
				break;
	
				case 2 :
	
				// destinatario must not be null here, since equalsIgnoreCase is called on it. NPTS
				// takes state 16 rows flagged da_notificare_a_NPTS and filters only by donor; any
				// other receiver takes state 15 rows flagged da_inviare for that recipient. Both
				// need a computed cut over of today or earlier and a row in mnp_mss_cessazione_in
				// for the same msisdn and request with da_processare 0.
				if (destinatario.equalsIgnoreCase("NPTS")) {
	
				// DATA_ORA_CESSAZIONE supplies both the cut over date and, through to_char with
				// hh24:mi:ss, the eight-character time string the builder splits into hours,
				// minutes and seconds.
				sql = new StringBuilder()
						.append(" select distinct GR.tipo_messaggio, GR.codice_operatore_recipient, ")
                        .append("GR.codice_analogico_digitale, ")
                        .append("GR.codice_operatore_donating, GR.codice_richiesta_recipient, GR.codice_gruppo, ")
                        .append("GR.msisdn, GR.addizionale_1, GR.addizionale_2, GR.codice_controllo_espletamento as stato_richiesta_notifica, ")
                        .append("M.DATA_ORA_CESSAZIONE as data_cut_over, ")
                        .append("to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over, ")
                        .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff, ")
                        .append("ROUTING_NUMBER ")                        		
                  		.append("from MNP_GESTIONE_RICHIESTA GR, mnp_mss_cessazione_in M ")
						.append(" where stato = 16 and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
			   			.append(" and GR.msisdn = M.msisdn ")
						.append("and M.id_richiesta = GR.id_richiesta and M.da_processare=0 ")
			   			.append("and codice_operatore_donating = ? ")
						.append("and da_notificare_a_NPTS=1")
						.toString();
				// Only one placeholder in the NPTS text, bound to the donor column.
				stmt = prepare(conn, sql, mittente);
				}
		
				else {
		
				// Same column list as the NPTS branch, so getListaEspletamento can read either
				// result the same way.
				sql = new StringBuilder()
						.append("select distinct GR.tipo_messaggio, GR.codice_operatore_recipient, ")
                        .append("GR.codice_analogico_digitale, GR.codice_operatore_donating, ")
                        .append("GR.codice_richiesta_recipient, GR.codice_gruppo, GR.msisdn, ")
                        .append("GR.addizionale_1, GR.addizionale_2, GR.codice_controllo_espletamento as stato_richiesta_notifica, ")
                        .append("M.DATA_ORA_CESSAZIONE as data_cut_over, to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over, ")
                        .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff, ROUTING_NUMBER ")
                        .append("from MNP_GESTIONE_RICHIESTA GR, mnp_mss_cessazione_in M ")
						.append("where stato = 15 and da_inviare=1 and codice_operatore_recipient = ? ")
						.append(" and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
			   			.append(" and GR.msisdn = M.msisdn ")
						.append("and M.id_richiesta = GR.id_richiesta and M.da_processare=0")
			   			.append("and codice_operatore_donating = ? ")
						.toString();
				// Recipient placeholder first, donor second, matching the order of the ? marks.
				stmt = prepare(conn, sql, destinatario, mittente);
				}
		
					rs = executeQuery(conn, stmt, sql);
					// Both branches end in the same builder, which reads stato_richiesta_notifica
					// from codice_controllo_espletamento and the cut over from the cessazione row.
					ret = getListaEspletamento(rs);
			
				break;
	
				// Credit transfer rows: MNP_GEST_RICH_DON_TC in state 1 flagged da_inviare, joined
				// to the request and to its unprocessed cessazione row, with a cut over of today
				// or earlier. Only this credit query selects flag_verifica_credito_anomalo, which
				// getListaTrasferimentoCredito reads; cases 5 and 6 use the same joins with
				// tc.stato 5 and 4 and builders that do not read that flag.
				case 4 :
	
				sql = new StringBuilder()
						.append("select gr.id_richiesta, gr.flag_tc, gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, ")
						.append("tc.credito,tc.flag_verifica_credito_anomalo,tc.DATA_NOTIFICA_RECIPIENT , ")
						.append("gr.codice_operatore_recipient, gr.codice_operatore_donating, ")
						.append("gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, gr.addizionale_2, ")
						.append("M.DATA_ORA_CESSAZIONE as data_cut_over, ")
						.append("to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over ")
                        .append("from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc ")
						.append("where tc.stato = 1 and tc.da_inviare=1 and gr.codice_operatore_recipient = ? ")
						.append("and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
						.append("and M.id_richiesta = GR.id_richiesta and M.da_processare=0 ")
			   			.append("and gr.codice_operatore_donating = ? ")
						.append("and gr.id_richiesta=tc.id_richiesta")
						.toString();
					// Receiver as recipient, sender as donor; the cessazione join uses
					// id_richiesta only.
					stmt = prepare(conn, sql, destinatario, mittente);
					
					// Timestamps printed to standard output before the query, after it and after
					// the XML building, so the time spent in each step of this case can be read
					// from the output.
					System.out.println("--->NOT_TRASFERIMENTO_CREDITO PREQUERY ["+new Date().toString()+"] ");
					
					rs = executeQuery(conn, stmt, sql);
					
					System.out.println("--->NOT_TRASFERIMENTO_CREDITO POSTQUERY ["+new Date().toString()+"] ");

					ret = getListaTrasferimentoCredito(rs);

					System.out.println("--->NOT_TRASFERIMENTO_CREDITO POSTXML ["+new Date().toString()+"] ");

				break;

                // Anomalous credit release: same joins as case 4 with tc.stato 5, built as type 11
                // messages.
                case 5:

                // flag_verifica_credito_anomalo is absent from this select, which is enough
                // because getListaSbloccoCreditoAnomalo never reads it.
                sql = new StringBuilder()
      						.append("select gr.id_richiesta, gr.flag_tc, gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, ")
      						.append("tc.credito,tc.DATA_NOTIFICA_RECIPIENT , ")
      						.append("gr.codice_operatore_recipient, gr.codice_operatore_donating, ")
      						.append("gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, gr.addizionale_2, ")
      						.append("M.DATA_ORA_CESSAZIONE as data_cut_over, ")
      						.append("to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over ")
                              .append("from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc ")
      						.append("where tc.stato = 5 and tc.da_inviare=1 and gr.codice_operatore_recipient = ? ")
      						.append("and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
      						.append("and M.id_richiesta = GR.id_richiesta and M.da_processare=0 ")
      			   			.append("and gr.codice_operatore_donating = ? ")
      						.append("and gr.id_richiesta=tc.id_richiesta")
      						.toString();
                stmt = prepare(conn, sql, destinatario, mittente);

                rs = executeQuery(conn, stmt, sql);
                // Each row becomes an SBLOCCOCREDITOANOMALO message carrying credit, cut over and
                // the current notification moment.
                ret = getListaSbloccoCreditoAnomalo(rs);

                break;

                // Amount release: same joins as case 4 with tc.stato 4, built as type 12 messages.
                case 6:

                    sql = new StringBuilder()
          						.append("select gr.id_richiesta, gr.flag_tc, gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, ")
          						.append("tc.credito,tc.DATA_NOTIFICA_RECIPIENT , ")
          						.append("gr.codice_operatore_recipient, gr.codice_operatore_donating, ")
          						.append("gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, gr.addizionale_2, ")
          						.append("M.DATA_ORA_CESSAZIONE as data_cut_over, ")
          						.append("to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over ")
                                  .append("from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc ")
          						.append("where tc.stato = 4 and tc.da_inviare=1 and gr.codice_operatore_recipient = ? ")
          						.append("and GR.DATA_CUT_OVER_CALC <= trunc(sysdate) ")
          						.append("and M.id_richiesta = GR.id_richiesta and M.da_processare=0 ")
          			   			.append("and gr.codice_operatore_donating = ? ")
          						.append("and gr.id_richiesta=tc.id_richiesta")
          						.toString();
                    stmt = prepare(conn, sql, destinatario, mittente);
                    
                    rs = executeQuery(conn, stmt, sql);
                    // getListaSbloccoImporto reads the same column set as the anomalous credit
                    // builder.
                    ret = getListaSbloccoImporto(rs);

                    break;
	
				// Porting notification. For a receiver other than NPTS the receiver name is turned
				// into an operator code by scanning getRecipientOlo for a case-insensitive match
				// on the description; with no break the last matching entry wins. No match throws
				// 'Codice operatore sconosciuto' before any query runs.
				case 20 :
	
				if (!destinatario.equalsIgnoreCase("NPTS")) {
								
				String codOlo = null;
				
				// Opens a second connection while conn is still held by this method.
				Olo[] olo = this.getRecipientOlo();
	
				for (int i = 0; i < olo.length; i++) {
	
				if (olo[i].getDescr_olo().equalsIgnoreCase(destinatario))
				codOlo = olo[i].getCod_olo();
				}
	
				// codOlo stays null when no description matched; the exception leaves through the
				// outer catch and finally, so conn is still closed.
				if (codOlo == null) throw new Exception("Codice operatore sconosciuto");
	
				// Three sources combined with UNION, which removes identical rows, wrapped in
				// select * so the combined set can be ordered by id_richiesta. The request table
				// needs state 8; the two virtual tables need state 6 and fill both operator
				// columns with 'TIMG', the addizionale columns with empty text, both cut over
				// columns with data_cut_over_calc and ROUTING_NUMBER with '362'. Each branch
				// matches the operator code as a substring of da_notificare_AOM through LIKE
				// '%code%'.
				sql = new StringBuilder()
						.append(" select * from (")
					
						// TIM ⭤ OLO
						.append(" select  codice_operatore_recipient, codice_operatore_donating,  id_richiesta as codice_richiesta_recipient,  ")
                        .append("msisdn, addizionale_1,  addizionale_2, data_cut_over_calc,  data_cut_over_aom, ")
                        .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  ROUTING_NUMBER  ,id_richiesta from MNP_GESTIONE_RICHIESTA_REC  ")                       		
                  		.append(" where stato = 8 and da_notificare_AOM LIKE '%")
						.append(codOlo)
						.append("%' and codice_operatore_recipient = ?")
						.append(" and codice_operatore_donating != ? ")
						// TIM ⭤ TIM, donor side
						.append("UNION select  ")
						.append("'")
						.append("TIMG")
						.append("','")
						.append("TIMG")
						.append("',  id_richiesta as codice_richiesta_recipient, msisdn,'")
						.append("")
						.append("', '")
						.append("")
						.append("', data_cut_over_calc,data_cut_over_calc, flag_tc, codice_operatore_donating, codice_operatore_recipient, ")
						.append(" '")
						.append("362")
						.append("' ,id_richiesta from MNP_GEST_RICH_DONOR_VIRT where stato = ")
						.append(6)
						.append(" and da_notificare_AOM LIKE '%")
						.append(codOlo)
						.append("%'")
						// TIM ⭤ TIM, recipient side
						.append(" ")
						.append("UNION ")
						.append("select  ")
						.append("'")
						.append("TIMG")
						.append("','")
						.append("TIMG")
						.append("', ")	
						.append("id_richiesta as codice_richiesta_recipient, msisdn,'")	
						.append("")	
						.append("', '")	
						.append("")
						.append("',")
						.append("data_cut_over_calc, data_cut_over_calc, flag_tc, codice_operatore_donating,")
						.append("codice_operatore_recipient, ")
						.append(" '")
						.append("362")
						.append("' ")
						.append(",id_richiesta ")
						.append("from MNP_GEST_RICH_REC_VIRT ")
						.append("where stato = ")
						.append(6)
						.append(" and ")
						.append("da_notificare_AOM LIKE '%")
						.append(codOlo)
						.append("%'")
						.append(") order by id_richiesta ")
						.toString();
				// Only the first branch has placeholders: the sender is bound as recipient and the
				// receiver as the donor value to exclude with !=; the virtual branches are
				// filtered by the AOM flag alone.
				stmt = prepare(conn, sql, mittente, destinatario);
				} 
				else {
								
				// NPTS variant of the same three sources, selected by da_notificare_NPTS = 1
				// instead of an operator code; the first branch is filtered by recipient only and
				// has no donor exclusion.
				sql = new StringBuilder()
						.append(" select * from (")
						// TIM ⭤ OLO
						.append(" select  codice_operatore_recipient, ")
                        .append("codice_operatore_donating, id_richiesta as codice_richiesta_recipient, ")
                        .append("msisdn, addizionale_1, addizionale_2, ")
                        .append("data_cut_over_calc, data_cut_over_aom, flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff, ROUTING_NUMBER,id_richiesta ")
                        .append(" from MNP_GESTIONE_RICHIESTA_REC  ")
                  		.append("where stato = 8 and da_notificare_NPTS = 1 ")
						.append("and codice_operatore_recipient = ? ")
						// TIM ⭤ TIM, donor side
						.append("UNION ")
						.append("select  '")
						.append("TIMG")
						.append("', ")
						.append(" '")
						.append("TIMG")
						.append("', id_richiesta as codice_richiesta_recipient, msisdn,'")
						.append("")
						.append("', '")
						.append("")
						.append("',data_cut_over_calc, data_cut_over_calc,  flag_tc, ")
						.append("codice_operatore_donating, codice_operatore_recipient,'")
						.append("362")
						.append("' ,id_richiesta from MNP_GEST_RICH_DONOR_VIRT where stato = ")
						.append(6)
						.append(" and da_notificare_NPTS = 1 ")
						// TIM ⭤ TIM, recipient side
						.append(" UNION select  '")
						.append("TIMG")
						.append("', ")
						.append(" '")
						.append("TIMG")
						.append("', id_richiesta as codice_richiesta_recipient, msisdn,'")
						.append("")
						.append("', '")
						.append("")
						.append("',data_cut_over_calc, data_cut_over_calc,  flag_tc, ")
						.append("codice_operatore_donating, codice_operatore_recipient,'")
						.append("362")
						.append("' ,id_richiesta from MNP_GEST_RICH_REC_VIRT where stato = ")
						.append(6)
						.append(" and da_notificare_NPTS = 1 ")
						.append(") order by id_richiesta ")
						.toString();
				// One placeholder: the sender as recipient of the first branch.
				stmt = prepare(conn, sql, mittente);
				}
		
					rs = executeQuery(conn, stmt, sql);
					// getListaPorting chooses the cut over column per row by donor; the virtual
					// rows copy data_cut_over_calc into both columns, so they get the same date
					// either way.
					ret = getListaPorting(rs);
			
				break;
	
				// Recipient side espletamento addressed to NPTS.
				case 21 :
	
				// Three sources with UNION: state 12 requests joined to their unprocessed
				// activation row, state 11 rows of the donor virtual table and state 12 rows of
				// the recipient virtual table. Every branch fixes stato_richiesta_notifica at 4
				// and splits a timestamp into a truncated date and an hh24:mi:ss string. Column
				// names of the result come from the first branch, so the later branches must keep
				// the same count and order.
				sql = new StringBuilder()
						.append(" select r.id_richiesta, r.codice_operatore_recipient,  ")
                        .append("r.codice_operatore_donating, r.codice_analogico_digitale,  ")
                        .append("r.codice_gruppo, r.msisdn,  r.addizionale_1,  r.addizionale_2,  ")
                        .append(4)
                        .append(" as stato_richiesta_notifica,  trunc(m.data_ora_cessazione) as data_cut_over,  ")
                        .append("to_char(m.data_ora_cessazione,'hh24:mi:ss') as ora_cut_over,  ")
                        .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  ROUTING_NUMBER ")                        		
                  		.append(" from MNP_GESTIONE_RICHIESTA_REC r, mnp_mss_attivazione_in_rec m ")
						.append("where r.stato = ")
						.append(12)
						.append(" and r.da_notificare_NPTS = 1 ")
			   			.append(" and r.codice_operatore_recipient = ? ")
			   			.append(" and r.id_richiesta = m.id_richiesta ")
						.append(" and m.da_processare=0 ")
			   			// TIM ⭤ ad hoc project, TIM donor
			   			.append(" UNION ")
			   			.append("select id_richiesta, '")
			   			.append("TIMG")
			   			.append("', ")
			   			.append("'")
			   			.append("TIMG")
			   			.append("', ")
			   			.append("codice_analogico_digitale, ")
			   			.append(" codice_gruppo, msisdn, ")
			   			.append(" '")
			   			.append("")
			   			.append("', ")
			   			.append(" '")
			   			.append("")
			   			.append("', ")
			   			.append(4)
			   			.append(" as stato_richiesta_notifica, ")
			   			.append(" trunc(data_cut_over_eff) as data_cut_over, ")
			   			.append(" to_char(data_cut_over_eff,'hh24:mi:ss') as ora_cut_over, ")
			   			.append(" flag_tc, '")
			   			.append("TIMG")
			   			.append("', codice_operatore_recipient, ")
			   			.append(" '")
			   			.append("362")
			   			.append("' ")
			   			.append(" from MNP_GEST_RICH_DONOR_VIRT ")
			   			.append(" where stato = ")
			   			.append(11)
			   			.append(" and da_notificare_NPTS = 1 ")			   			
	   					// TIM ⭤ ad hoc project, TIM recipient
	   					.append(" UNION ")
	   					.append("select id_richiesta, '")
	   					.append("TIMG")
	   					.append("', ")
	   					.append("'")
	   					.append("TIMG")
	   					.append("', ")
	   					.append("codice_analogico_digitale, ")
	   					.append(" codice_gruppo, msisdn, ")
	   					.append(" '")
	   					.append("")
	   					.append("', ")
	   					.append(" '")
	   					.append("")
	   					.append("', ")
	   					.append(4)
	   					.append(" as stato_richiesta_notifica, ")
	   					.append(" trunc(data_cut_over_eff) as data_cut_over, ")
	   					.append(" to_char(data_cut_over_eff,'hh24:mi:ss') as ora_cut_over, ")
	   					.append(" flag_tc,  '")
	   					.append("TIMG")
	   					.append("',   '")
	   					.append("TIMG")
	   					.append("',  ")
	   					.append(" '")
	   					.append("362")
	   					.append("' ")
	   					.append(" from MNP_GEST_RICH_REC_VIRT ")
	   					.append(" where stato = ")
	   					.append(12)
	   					.append(" and da_notificare_NPTS = 1 ")	   					
						.toString();
		
					// One placeholder: the sender as recipient in the first branch; the virtual
					// branches depend only on their state and NPTS flag.
					stmt = prepare(conn, sql, mittente);
					rs = executeQuery(conn, stmt, sql);
					// getListaEspletamentoRec uses id_richiesta as the request code and reads the
					// literal notification state selected here.
					ret = getListaEspletamentoRec(rs);
			
				break;

				// Porting espletamento, filtered only by receiver.
				case 26 :

				// Two parts. State 4 rows take their date and time from
				// MNP_GISP_CESS_RESTTP_OUT.DATA_ESPL, read as an eleven-character dd-mon-yyyy date
				// with English month abbreviations, one separator character and an eight-character
				// time starting at position 13. States 5 and 2 need no such row and use the
				// table's own data_cut_over and ora_cut_over columns.
				sql = new StringBuilder()
						.append("SELECT GR.tipo_messaggio,  GR.codice_operatore_recipient,  GR.codice_operatore_donating,  ")
						.append("GR.codice_richiesta_recipient,  GR.msisdn,  GR.addizionale_1,  GR.addizionale_2,  ")
						.append("to_date(substr(M.DATA_ESPL,1,11),'dd-mon-yyyy',  'NLS_DATE_LANGUAGE = AMERICAN')  as data_cut_over,  ")
						.append("SUBSTR(DATA_ESPL,13,8) as ora_cut_over, GR.STATO,  GR.id_richiesta,  ")
						.append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  ROUTING_NUMBER  ")
						.append("FROM MNP_GESTIONE_RICHIESTA_PORTING GR, MNP_GISP_CESS_RESTTP_OUT M  ")
						.append("WHERE M.TID = GR.id_richiesta  AND M.DA_PROCESSARE=0  AND GR.da_inviare=1  ")
						.append("AND stato = 4 AND codice_operatore_recipient = ?")
						.append(" UNION ")
						.append(" select GR.tipo_messaggio, ")
						.append(" GR.codice_operatore_recipient, ")
						.append(" GR.codice_operatore_donating, ")
						.append(" GR.codice_richiesta_recipient, ")
						.append(" GR.msisdn, ")
						.append(" GR.addizionale_1, ")
						.append(" GR.addizionale_2, ")
						.append(" GR.data_cut_over, ")
						.append(" GR.ora_cut_over,")
						.append(" GR.stato, ")
						.append(" GR.id_richiesta, ")
						.append(" flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff, ")
						.append(" ROUTING_NUMBER ")
						.append(" FROM MNP_GESTIONE_RICHIESTA_PORTING GR")
						.append(" WHERE da_inviare=1")
						.append(" AND stato in(")
						.append(5)
						.append(",")
						.append(2)
						.append(" ) ")
						.append(" AND codice_operatore_recipient = ?")
						.toString();
					// The receiver fills both placeholders because both branches filter on
					// codice_operatore_recipient; the sender takes no part in this filter.
					stmt = prepare(conn, sql, destinatario, destinatario);

					rs = executeQuery(conn, stmt, sql);
					// getListaEspletamentoPorting maps state 2 or 5 to notification 5 and state 4
					// to 4; any other state makes the whole call return null.
					ret = getListaEspletamentoPorting(rs);

				break;
	
				// Porting cessazione, chosen by notification flag rather than by operator pair.
				case 27 :
	
				// Same operator lookup as case 20, except the loop stops at the first matching
				// description.
				if (!destinatario.equalsIgnoreCase("NPTS")) {
								
				String codOlo = null;
				
				Olo[] olo = this.getRecipientOlo();
	
				for (int i = 0; i < olo.length; i++) {
	
					if (olo[i].getDescr_olo().equalsIgnoreCase(destinatario)) {
						codOlo = olo[i].getCod_olo();
						break;
					}
				}
	
				if (codOlo == null) throw new Exception("Codice operatore sconosciuto");
	
				// The operator code is written straight into the LIKE pattern, so this text has no
				// placeholders and rows from every recipient qualify as long as da_notificare_AOM
				// contains the code.
				sql = " select tipo_messaggio,  "
                    + "codice_operatore_recipient,  codice_richiesta_recipient,  "
                    + "msisdn,  data_cut_over,  id_richiesta  "
                    + "from MNP_GESTIONE_RICH_CESS_PORT  "
                   	+ "where stato = 4 "
					+ "and da_notificare_AOM LIKE '%"+ codOlo + "%' ";
				
				} else {
									
				// NPTS variant: every state 4 row flagged da_notificare_npts, with no operator
				// filter at all.
				sql = " select tipo_messaggio,  "
					+ "codice_operatore_recipient,  codice_richiesta_recipient,  "
					+ "msisdn,  data_cut_over,  id_richiesta  "
					+ "from MNP_GESTIONE_RICH_CESS_PORT  "
                   	+ "where stato = 4 "
					+ "and da_notificare_npts = 1";
				}
		
					// prepare with no extra arguments binds nothing, which fits both texts because
					// neither contains a ? mark.
					stmt = prepare(conn, sql);
					rs = executeQuery(conn, stmt, sql);
					ret = getListaCessazionePorting(rs);
			
				break;
	
				case 40:
	
				// Annullamento for state 14 rows still flagged da_inviare; the receiver is bound
				// as donor and the sender as recipient.
				sql = new StringBuilder()
						.append(" SELECT id_richiesta, ")
						.append("        codice_gruppo, ")
						.append("        codice_operatore_donating, ")
						.append("        codice_operatore_recipient ")
						.append(" FROM mnp_gestione_richiesta_rec ")
						.append(" WHERE stato = 14 and da_inviare = 1 ")
						.append(" and codice_operatore_donating = ? ")
						.append(" and codice_operatore_recipient = ? ")
						.toString();
					// Receiver first because codice_operatore_donating precedes
					// codice_operatore_recipient in the text.
					stmt = prepare(conn, sql, destinatario, mittente);
		
					rs = executeQuery(conn, stmt, sql);
					ret = getListaAnnullamento(rs);
			
				break;
	
				// Same state 14 rows as case 40, but addressed by notification flag instead of
				// da_inviare.
				case 41:
	
				// A receiver other than NPTS must resolve to an operator code contained in
				// da_notificare_AOM; NPTS uses da_notificare_npts. Both branches bind only the
				// sender, as recipient, and share getListaAnnullamento with case 40.
				if (!destinatario.equalsIgnoreCase("NPTS")) {
								
				String codOlo = null;
				
				Olo[] olo = this.getRecipientOlo();
	
				for (int i = 0; i < olo.length; i++) {
	
					if (olo[i].getDescr_olo().equalsIgnoreCase(destinatario)) {
						codOlo = olo[i].getCod_olo();
						break;
					}
				}
	
				if (codOlo == null) throw new Exception("Codice operatore sconosciuto");
	
				sql = new StringBuilder()
						.append(" SELECT id_richiesta, ")
						.append("        codice_gruppo, ")
						.append("        codice_operatore_donating, ")
						.append("        codice_operatore_recipient ")
						.append(" FROM mnp_gestione_richiesta_rec ")
						.append(" WHERE stato = 14 and da_notificare_AOM like '%")
						.append(codOlo)
						.append("%' ")
						.append(" and codice_operatore_recipient = ? ")
						.toString();
				stmt = prepare(conn, sql, mittente);
	
				} else {
									
				sql = " SELECT id_richiesta, "
					+ "        codice_gruppo, "
					+ "        codice_operatore_donating, "
					+ "        codice_operatore_recipient "
					+ " FROM mnp_gestione_richiesta_rec "
					+ " WHERE stato = 14 and da_notificare_npts = 1 "
					+ " and codice_operatore_recipient = ? ";
				stmt = prepare(conn, sql, mittente);
				}
		
					rs = executeQuery(conn, stmt, sql);
					ret = getListaAnnullamento(rs);
			
				break;
	
				// Ordinary activations, sent by the recipient side: sender as recipient, receiver
				// as donor.
				case 25:
	
				// RichiestaAdHoc = 0 rows in state 2 or 3 still to send, highest priority first
				// and, within a priority, oldest reception first. codice_gruppo is not selected,
				// which suffices because getListaAttivazioneRec reads it only for rows whose
				// richiestaadhoc is 1.
				String sqlAll = new StringBuilder()    
    					.append(" select id_richiesta,  ")
    					.append("codice_operatore_recipient,  ")
    					.append("codice_operatore_donating,  ")
    					.append("msisdn,  ")
    					.append("addizionale_1,  ")
    					.append("addizionale_2,  ")
    					.append("iccid_serial_number,  ")
    					.append("codice_fiscale_partita_iva,  ")
    					.append("codice_pre_post_pagato,  ")
    					.append("codice_analogico_digitale,  ")
    					.append("data_cut_over_calc,  ")
    					.append("nome_cliente,  ")
    					.append("cognome_cliente,  ")
    					.append("ragione_sociale,  ")
    					.append("tipo_documento,  ")
    					.append("numero_documento,  ")
    					.append("RichiestaAdHoc, ")
    					.append("imsi,  ")
				        .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  ")
				        .append("ROUTING_NUMBER, FLAG_PREVALIDAZIONE, FLAG_FURTO ")
                        .append(" from MNP_GESTIONE_RICHIESTA_REC ")
                        .append(" where stato in (")
                        .append(2)
                        .append(", ")
                        .append(3)
                        .append(") ")
                        .append(" and codice_operatore_recipient = ? ")
                            .append(" and codice_operatore_donating = ? ")
                            .append(" and da_inviare = 1 ")
                            .append(" and RichiestaAdHoc = 0")
                            .append(" order by priority desc,DataRicezioneRichiesta asc")
    					.toString();
				// The local name sqlAll is passed both to prepare and to executeQuery so the text
				// that was prepared is also the one used for the plain-statement fallback.
				stmt = prepare(conn, sqlAll, mittente, destinatario);
	

					rs = executeQuery(conn, stmt, sqlAll);
					ret = getListaAttivazioneRec(rs);
			
				break;

				// Ad hoc activations, same states and operator binding as case 25.
				case 50:
				    
				    // RichiestaAdHoc = 1 rows; these must select codice_gruppo because the builder
				    // copies it into PROGETTOADHOC and into the record. Without ORDER BY the row
				    // order is whatever the database returns.
				    sql = new StringBuilder()
						.append(" select id_richiesta,  ")
                        .append("codice_operatore_recipient,  ")
                        .append("codice_operatore_donating,  ")
                        .append("codice_gruppo, msisdn,  ")
                        .append("addizionale_1,  addizionale_2,  iccid_serial_number,  ")
                        .append("codice_fiscale_partita_iva,  codice_pre_post_pagato,  ")
                        .append("codice_analogico_digitale,  data_cut_over_calc,  ")
                        .append("nome_cliente,  cognome_cliente,  ragione_sociale,  ")
                        .append("tipo_documento,  numero_documento,  imsi,  ")
                        .append("richiestaadhoc, flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  ")
                        .append("ROUTING_NUMBER, FLAG_PREVALIDAZIONE, FLAG_FURTO ")
                        .append(" from MNP_GESTIONE_RICHIESTA_REC ")
                        .append(" where stato in (")
                        .append(2)
                        .append(", ")
                        .append(3)
                        .append(") ")
                        .append(" and codice_operatore_recipient = ? ")
                        .append(" and codice_operatore_donating = ? ")
                        .append(" and da_inviare = 1 ")
                        .append(" and RichiestaAdHoc = 1")
                        .toString();
				    stmt = prepare(conn, sql, mittente, destinatario);
		
					rs = executeQuery(conn, stmt, sql);
					ret = getListaAttivazioneRec(rs);
			
				break;

				// Any type without a case, including gaps such as 3 or 22, ends here before a
				// statement is created; the connection opened above is still closed in finally.
				default:
					throw new UnsupportedOperationException("No type defined!");										
			}
		
		}
		catch (Exception ex) {

			// Errors from preparing or running a query are printed and rethrown to the caller;
			// errors inside a getLista* builder are caught there and arrive here as a null result
			// instead.
			ex.printStackTrace();
			throw ex;
		}

		finally {
			// Runs on success and on failure, after the builder has consumed rs; the variables are
			// still null when a failure came earlier, and they are handed over in the same order
			// every method uses.
			closeAll(rs, stmt, conn);
		}

		// null here means a builder failed, an empty array means nothing qualified or passed
		// validation.
		return ret;
	}

	/**
	 * Builds activation records. Each row's richiestaadhoc picks the message: 1 gives a
	 * PROGETTOADHOC of type 9 with codice_gruppo, anything else an ATTIVAZIONE of type 1. A row is
	 * kept only when its message passes isValid; an IllegalArgumentException while filling it,
	 * which includes a NumberFormatException, marks the row invalid and logs its id with the type
	 * number. Rows are copied into records in query order.
	 */
	private RichiestaXMLAOM[] getListaAttivazioneRec(ResultSet rs)
			throws SQLException {
		RichiestaXMLAOM[] ret = null;
		ATTIVAZIONE attivazione = null;
		PROGETTOADHOC progettoadhoc = null;
		XMLFormatController xmlController = null;
		Vector listaRecordOk = new Vector();
		Date dco = null;
		String codv = null;
		String corv = null;
		
		try {
			RichiestaXMLAOM o = null;
			xmlController = new XMLFormatController();
			// isvalido, codv and corv are reset for each row, so a row never inherits the verdict
			// or virtual ids of the previous one.
			while (rs.next()) {
				codv = null;
				corv = null;
				boolean isvalido = true;
				String id_richiesta = rs.getString("id_richiesta");
				// data_cut_over_calc is cast to java.util.Date; java.sql.Date and
				// java.sql.Timestamp both extend it. The same value feeds the XML date and, later,
				// the yyyy-MM-dd record string.
				dco = (Date) rs.getObject("data_cut_over_calc");
				// Read again below when choosing the record's message type and group, so the two
				// decisions always agree for a row.
				if (rs.getInt("richiestaadhoc") == 1) {
				    try {
				        progettoadhoc = new PROGETTOADHOC();
				        progettoadhoc.setTIPO_MESSAGGIO(9L);
				        progettoadhoc.setCODICE_RICHIESTA_RECIPIENT(id_richiesta);
				        progettoadhoc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
				        progettoadhoc.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
				        progettoadhoc.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
				        progettoadhoc.setMSISDN(rs.getString("msisdn"));
				        progettoadhoc.setADDIZIONALE_1(rs.getString("addizionale_1"));
				        progettoadhoc.setADDIZIONALE_2(rs.getString("addizionale_2"));
				        progettoadhoc.setICCID_SERIAL_NUMBER(rs.getString("iccid_serial_number"));
				        progettoadhoc.setCODICE_FISCALE_PARTITA_IVA(rs.getString("codice_fiscale_partita_iva"));
				        progettoadhoc.setCODICE_PRE_POST_PAGATO(CODICE_PRE_POST_PAGATO_TYPE.fromValue(rs.getString("codice_pre_post_pagato")));
				        progettoadhoc.setCODICE_ANALOGICO_DIGITALE(CODICE_ANALOGICO_DIGITALE_TYPE.fromValue(rs.getString("codice_analogico_digitale")));
				        progettoadhoc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(dco));
				        progettoadhoc.setNOME_CLIENTE(rs.getString("nome_cliente"));
				        progettoadhoc.setCOGNOME_CLIENTE(rs.getString("cognome_cliente"));
				        progettoadhoc.setRAGIONE_SOCIALE(rs.getString("ragione_sociale"));
				        progettoadhoc.setIMSI(rs.getString("imsi"));
				        progettoadhoc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
				        // The virtual operator ids come from getIdAmministrativo and are null for
				        // rows whose effective operator equals the declared one.
				        codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				                rs.getString("codice_operatore_don_eff"));
				        corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				                rs.getString("codice_operatore_rec_eff"));
				        progettoadhoc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
				        progettoadhoc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
				        progettoadhoc.setROUTING_NUMBER(rs.getString("ROUTING_NUMBER"));
				        // In the ad hoc message FURTO and PREVALIDAZIONE are set only when
				        // Func.isNull rejects the column value; the ATTIVAZIONE branch below
				        // converts them unconditionally.
				        if (!Func.isNull(rs.getString("FLAG_FURTO"))) {
				            progettoadhoc.setFURTO(FLAG_TYPE.fromValue(rs.getString("FLAG_FURTO")));
				        }
				        if (!Func.isNull(rs.getString("FLAG_PREVALIDAZIONE"))) {
				            progettoadhoc.setPREVALIDAZIONE(FLAG_TYPE.fromValue(rs.getString("FLAG_PREVALIDAZIONE")));
				        }
				        // A failed validation only clears isvalido; the row is then left out of
				        // the result.
				        if (!xmlController.isValid(progettoadhoc, id_richiesta)) {
				            isvalido = false;
				        }
				        } catch (IllegalArgumentException ile) {
				        ile.printStackTrace();
				        isvalido = false;
				        xmlController.log(id_richiesta,
				                Integer.toString(9));
				        }
				} else {
				    try {
				        attivazione = new ATTIVAZIONE();
				        attivazione.setTIPO_MESSAGGIO(1L);
				        attivazione.setCODICE_RICHIESTA_RECIPIENT(id_richiesta);
				        attivazione.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
				        attivazione.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
				        attivazione.setMSISDN(rs.getString("msisdn"));
				        attivazione.setADDIZIONALE_1(rs.getString("addizionale_1"));
				        attivazione.setADDIZIONALE_2(rs.getString("addizionale_2"));
				        attivazione.setICCID_SERIAL_NUMBER(rs.getString("iccid_serial_number"));
				        attivazione.setCODICE_FISCALE_PARTITA_IVA(rs.getString("codice_fiscale_partita_iva"));
                      	// Only the pre/post paid code is guarded in this branch; the other enum
                      	// conversions take the column value as it is.
                      	if (!Func.isNull(rs.getString("codice_pre_post_pagato")))
				        attivazione.setCODICE_PRE_POST_PAGATO(CODICE_PRE_POST_PAGATO_TYPE.fromValue(rs.getString("codice_pre_post_pagato")));
				        attivazione.setCODICE_ANALOGICO_DIGITALE(CODICE_ANALOGICO_DIGITALE_TYPE.fromValue(rs.getString("codice_analogico_digitale")));
				        attivazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(dco));
				        attivazione.setNOME_CLIENTE(rs.getString("nome_cliente"));
				        attivazione.setCOGNOME_CLIENTE(rs.getString("cognome_cliente"));
				        attivazione.setRAGIONE_SOCIALE(rs.getString("ragione_sociale"));
				        attivazione.setIMSI(rs.getString("imsi"));
				        attivazione.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
				        codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				                rs.getString("codice_operatore_don_eff"));
				        corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				                rs.getString("codice_operatore_rec_eff"));
				        attivazione.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
				        attivazione.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
				        attivazione.setROUTING_NUMBER(rs.getString("ROUTING_NUMBER"));
				        // Converted without a Func.isNull check, unlike the ad hoc branch above.
				        attivazione.setFURTO(FLAG_TYPE.fromValue(rs.getString("FLAG_FURTO")));
				        attivazione.setPREVALIDAZIONE(FLAG_TYPE.fromValue(rs.getString("FLAG_PREVALIDAZIONE")));
				        if (!xmlController.isValid(attivazione, id_richiesta)) {
				            isvalido = false;
				        }
				        } catch (IllegalArgumentException ile) {
				        ile.printStackTrace();
				        isvalido = false;
				        xmlController.log(id_richiesta,
				                Integer.toString(1));
				        }
				    }
				// The record stores the raw column strings, not the converted enum values, so it
				// holds the database text even where the XML object holds a typed value.
				if (isvalido) {
					o = new RichiestaXMLAOM();
					o.setId_richiesta(id_richiesta);
					o.setCodice_richiesta_recipient(id_richiesta);					
					o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
					o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
					o.setMsisdn(rs.getString("msisdn"));
					o.setAddizionale_1(rs.getString("addizionale_1"));
					o.setAddizionale_2(rs.getString("addizionale_2"));
					o.setIccd_serialnumber(rs.getString("iccid_serial_number"));
					o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
					o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
					o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
					// The record's cut over is the yyyy-MM-dd text of the same dco used for the
					// XML date, formatted in the JVM's default time zone.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String stringData = df.format(dco);
					o.setData_cut_over(stringData);
					o.setNome_cliente(rs.getString("nome_cliente"));
					o.setCognome_cliente(rs.getString("cognome_cliente"));
					o.setRagione_sociale(rs.getString("ragione_sociale"));
					o.setImsi(rs.getString("imsi"));
					// Ad hoc rows additionally get codice_gruppo and message type "9"; the type
					// text mirrors the TIPO_MESSAGGIO given to the XML object above.
					if (rs.getInt("richiestaadhoc") == 1) {
						o.setCodice_gruppo(rs.getString("codice_gruppo"));
						o.setTipo_messaggio("9");
					}
					else
						o.setTipo_messaggio("1");
					o.setFlagTc(rs.getString("flag_tc"));
					o.setCodiceOperatoreVirtualeDonating(codv);
					o.setCodiceOperatoreVirtualeRecipient(corv);
					o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
					
					o.setPrevalidazione(rs.getString("FLAG_PREVALIDAZIONE"));
					o.setFurto(rs.getString("FLAG_FURTO"));					
										
					// createContent is the last call on each record in every builder, after all
					// setters; a new field belongs above it.
					o.createContent();
					listaRecordOk.addElement(o);
				}
			}
			// toArray with a presized array fills and returns that array, giving a typed
			// RichiestaXMLAOM[]; with no surviving rows this is an empty array, not null.
			ret = new RichiestaXMLAOM[listaRecordOk.size()];
			ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);
		} catch (Exception ex) {
			// Any other failure, such as a SQLException from rs.next, discards every record built
			// so far and returns null.
			ex.printStackTrace();
			ret = null;
		}
		return ret;
	}

	/**
	 * Builds type 4 cancellation records holding only id, group and the two operator codes. Rows
	 * failing isValid are dropped; rows whose values make the XML setters throw
	 * IllegalArgumentException are logged with type 4 and dropped. Returns an empty array when
	 * nothing survives and null after any other exception.
	 */
	private RichiestaXMLAOM[] getListaAnnullamento(ResultSet rs)
			throws Exception {
		
		XMLFormatController xmlFormatController = null;
		ANNULLAMENTO annullamento = null;
		Vector listaRecordOk = new Vector();
		RichiestaXMLAOM[] ret = null;
		
		try {
			xmlFormatController = new XMLFormatController();
			RichiestaXMLAOM o = null;

			// Serves cases 40 and 41 and both by-id annullamento methods, which all select the
			// same four columns.
			while (rs.next()) {
				String id_richiesta = rs.getString("id_richiesta");
				try {

				annullamento = new ANNULLAMENTO();
				annullamento.setTIPO_MESSAGGIO(4L);
				annullamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
				annullamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
				annullamento.setCODICE_GRUPPO(rs.getString("codice_gruppo"));					
				// The record is built only after validation succeeds, so an invalid row leaves no
				// trace in listaRecordOk.
				if (xmlFormatController.isValid(annullamento, id_richiesta)) {
				o = new RichiestaXMLAOM();
				o.setId_richiesta(id_richiesta);
				o.setTipo_messaggio("4");
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_gruppo(rs.getString("codice_gruppo"));
				o.createContent();
				listaRecordOk.addElement(o);
				}
				}
				catch (IllegalArgumentException ille) {
				// The id is read before the inner try, so it is available for the log even when
				// conversion of the operator codes fails.
				ille.printStackTrace();
				xmlFormatController.log(id_richiesta, Integer.toString(4));
				}
			}
			// Same typed-array conversion as in the other builders; an empty list gives an empty
			// array.
			ret = new RichiestaXMLAOM[listaRecordOk.size()];
			ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		
		}

		return ret;
	}

	/**
	 * Lists operators with flag_terze_parti = 1 from MNP_OLO on a connection of its own, so when
	 * called from getListaMNPRecord a second connection is open alongside the caller's. Returns
	 * null rather than an empty array when no such row exists. Callers compare desc_olo with the
	 * receiver name to find cod_olo.
	 */
	public Olo[] getRecipientOlo() throws Exception {

		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		Olo[] ret = null;
		Olo olo = null;
		Vector v = new Vector();

		try {

		// The inner block prints and rethrows; the outer finally releases result set, statement
		// and connection on both paths.
		try {

		conn = getConnection();
		stmt = conn.createStatement();

		// A fixed text with no parameters, so a plain Statement is used instead of prepare.
		sql = " SELECT * FROM MNP_OLO WHERE flag_terze_parti = 1";

		rs = stmt.executeQuery(sql);

		while (rs.next()) {

		olo = new Olo();
		olo.setCod_olo(rs.getString("cod_olo"));
		olo.setDescr_olo(rs.getString("desc_olo"));
		olo.setFlagTerzeParti(rs.getInt("flag_terze_parti"));

		v.addElement(olo);
		
		}

		// With no rows ret stays null, so a caller looping over the result must handle null.
		if (v.size() > 0) {

		ret = new Olo[v.size()];
		ret = (Olo[]) v.toArray(ret);
		}
		
		}
		catch (Exception e) {
		e.printStackTrace();
		throw e;
		}
		
		}
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;

	}

	/**
	 * Builds type 6 espletamento records for the porting table, used by case 26. CODICE_OPERATORE
	 * is fixed to 'TIMG' on both the message and the record instead of coming from the donor
	 * column, and the notification state is derived from the row's stato instead of being read
	 * from a column.
	 */
	private RichiestaXMLAOM[] getListaEspletamentoPorting(ResultSet rs) throws SQLException {

		XMLFormatController xmlFormatController = null;
		ESPLETAMENTO espletamento = null;
		Vector listaRecordOk = null;
		RichiestaXMLAOM[] ret = null;
		Date d = null;
		int statoRichiestaNotifica = 0;

		try {

		xmlFormatController = new XMLFormatController();
		listaRecordOk = new Vector();
	
		RichiestaXMLAOM o = null;

		while (rs.next()) {

		// Read before the inner try so the value is ready for both the XML object and the record.
		d= (Date)rs.getObject("data_cut_over");

		String id_richiesta = rs.getString("id_richiesta");
		
		try {
		
		espletamento = new ESPLETAMENTO();
		espletamento.setTIPO_MESSAGGIO(6L);
		espletamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		espletamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
		espletamento.setMSISDN(rs.getString("msisdn"));
		espletamento.setADDIZIONALE_1(rs.getString("addizionale_1"));
		espletamento.setADDIZIONALE_2(rs.getString("addizionale_2"));
		
		// This builder skips the XML date when the cut over is null; the record still receives
		// DateUtils.toString(d) either way.
		if (d != null)
		espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
		
		// ora_cut_over must be hh:mm:ss: hours from characters 0-1, minutes 3-4, seconds 6-7. For
		// '14:30:05' time is 14*3600000 + 30*60000 + 5*1000 = 52,205,000 ms after midnight; int
		// arithmetic suffices since 23:59:59 gives 86,399,000. A non-numeric part throws
		// NumberFormatException, which the IllegalArgumentException catch logs with type 6.
		if (rs.getString("ora_cut_over") != null) {
					
		int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0, 2));
		int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3, 5));
		int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6, 8));
		long time = ora * 3600000 + minuti * 60000 + secondi * 1000;

		espletamento.setORA_CUT_OVER(new Time(time));
			
		}

		espletamento.setCODICE_OPERATORE(OLO_TYPE.fromValue("TIMG"));

		// map the porting state to the notification state
		switch (rs.getInt("stato")) {

		// States 2 and 5 share notification 5. An unexpected state throws a plain Exception, which
		// the per-row catch does not handle, so it reaches the outer catch and the whole call
		// returns null instead of skipping that row.
		case 2 :
		case 5 :
			statoRichiestaNotifica = 5;
			break;
		case 4 :
			statoRichiestaNotifica = 4;
			break;
		default:
			throw new Exception("Bad state in getListaEspletamentoPorting()");
		}												
			
		espletamento.setSTATO_RICHIESTA_NOTIFICA(statoRichiestaNotifica);
		espletamento.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		espletamento.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		espletamento.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
		espletamento.setROUTING_NUMBER(rs.getString("ROUTING_NUMBER"));
		// Validation is keyed by id_richiesta, the same id the record and the log receive.
		if (xmlFormatController.isValid(espletamento, id_richiesta)) {
			
			o = new RichiestaXMLAOM();
			o.setTipo_messaggio("6");			
			o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
			o.setMsisdn(rs.getString("msisdn"));
			o.setAddizionale_1(rs.getString("addizionale_1"));
			o.setAddizionale_2(rs.getString("addizionale_2"));
			o.setData_cut_over(DateUtils.toString(d));
			o.setOra_cut_over(rs.getString("ora_cut_over"));
			o.setCodice_operatore("TIMG");
			o.setStato_richiesta_notifica(String.valueOf(statoRichiestaNotifica));		      			      
			o.setId_richiesta(id_richiesta);
			o.setFlagTc(rs.getString("flag_tc"));
			o.setCodiceOperatoreVirtualeDonating(codv);
			o.setCodiceOperatoreVirtualeRecipient(corv);
			o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
			o.createContent();
			listaRecordOk.addElement(o);
		}
		}
		catch (IllegalArgumentException ile) {
			
		ile.printStackTrace();
		xmlFormatController.log(id_richiesta,Integer.toString(6));
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		// Also reached by the Exception thrown for an unknown state, discarding the records
		// already collected.
		ex.printStackTrace();
		ret = null;
		}
		return ret;
	}

	/**
	 * Builds type 6 records for the rows of case 21. The request id serves as codice richiesta
	 * recipient, CODICE_OPERATORE is the row's donor, and addizionale values reach the XML object
	 * only when Func.isNull rejects them, while the record gets them as read.
	 */
	private RichiestaXMLAOM[] getListaEspletamentoRec(ResultSet rs)
			throws SQLException {

		XMLFormatController xmlFormatController = null;
		ESPLETAMENTO espletamento = null;
		Vector listaRecordOk = null;
		RichiestaXMLAOM[] ret = null;
		Date d = null;

		try {

		listaRecordOk = new Vector();
		xmlFormatController = new XMLFormatController();
	
		RichiestaXMLAOM o = null;

		while (rs.next()) {

		String id_richiesta = rs.getString("id_richiesta");
		
		d= (Date)rs.getObject("data_cut_over");
		
		try {

			espletamento = new ESPLETAMENTO();
			espletamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
			espletamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
			espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("id_richiesta"));
			espletamento.setMSISDN(rs.getString("msisdn"));
		
			// The virtual-table branches of case 21 select empty text here, so this check decides
			// whether the XML element is set at all.
			if (!Func.isNull(rs.getString("addizionale_1")))
			espletamento.setADDIZIONALE_1(rs.getString("addizionale_1"));
		
			if (!Func.isNull(rs.getString("addizionale_2")))
			espletamento.setADDIZIONALE_2(rs.getString("addizionale_2"));
					
			// In case 21 every branch selects the literal 4, so this parse yields 4.
			if (rs.getString("stato_richiesta_notifica") != null)
			espletamento.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt( rs.getString("stato_richiesta_notifica")));
					
			// Set without a null check on d.
			espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
					
			if (rs.getString("ora_cut_over") != null) {
					
			// The parts are held in long so the multiplication is done in long arithmetic; the
			// result equals the int form used elsewhere because a day has fewer than 2^31
			// milliseconds.
			long ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0, 2));
			long minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3, 5));
			long secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6, 8));
			long time = ora * 3600000L + minuti * 60000L + secondi * 1000L;
					
			espletamento.setORA_CUT_OVER(new Time(time));
			}
		
			// For the virtual rows of case 21 the donor column holds 'TIMG', so that is the
			// operator code sent.
			espletamento.setCODICE_OPERATORE(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
			espletamento.setTIPO_MESSAGGIO(6L);
			espletamento.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
			String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
					rs.getString("codice_operatore_don_eff"));
			String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
					rs.getString("codice_operatore_rec_eff"));
			espletamento.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
			espletamento.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
			espletamento.setROUTING_NUMBER(rs.getString("ROUTING_NUMBER"));
			
			if (xmlFormatController.isValid(espletamento, id_richiesta)) {
				
			o = new RichiestaXMLAOM();
			o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			o.setId_richiesta(id_richiesta);
			o.setCodice_richiesta_recipient(id_richiesta);
			o.setCodice_gruppo(rs.getString("codice_gruppo"));
			o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
			o.setMsisdn(rs.getString("msisdn"));
			o.setAddizionale_1(rs.getString("addizionale_1"));
			o.setAddizionale_2(rs.getString("addizionale_2"));
			o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
			o.setData_cut_over(DateUtils.toString(d));
			o.setOra_cut_over(rs.getString("ora_cut_over"));
			o.setCodice_operatore(rs.getString("codice_operatore_donating"));
			o.setTipo_messaggio("6");		
			o.setFlagTc(rs.getString("flag_tc"));
			o.setCodiceOperatoreVirtualeDonating(codv);
			o.setCodiceOperatoreVirtualeRecipient(corv);
			o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
		
			o.createContent();
			listaRecordOk.addElement(o);
			}
		}
		catch (IllegalArgumentException ile) {
			
		ile.printStackTrace();
		xmlFormatController.log(id_richiesta,Integer.toString(6));
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
	
		return ret;
	}

	/**
	 * Copies only id_richiesta and tipo_cliente into plain records, without an XML message,
	 * validation or createContent. Unlike the validating builders it returns null for an empty
	 * result, so a caller must read null as 'no rows' as well as 'error'.
	 */
	protected RichiestaXMLAOM[] getListaAcquisizioneRec(ResultSet rs) throws Exception {

		RichiestaXMLAOM[] ret = null;
		RichiestaXMLAOM lista = null;
		Vector v = new Vector();

		try {

		while (rs.next()) {
		
		lista = new RichiestaXMLAOM();
		lista.setId_richiesta(rs.getString("id_richiesta"));
		lista.setTipo_cliente(rs.getString("tipo_cliente"));

		v.addElement(lista);
		
		}

		// ret stays null when no row was read.
		if (v.size() > 0) {		
		
		ret = new RichiestaXMLAOM[v.size()];
		ret = (RichiestaXMLAOM[]) v.toArray(ret);
		
		}

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		} 

		return ret;
	}

	/**
	 * Builds type 6 records for the donor side, used by case 2 and getEspletamentoDonor. The key
	 * is codice_richiesta_recipient, which is passed to isValid and to the log; CODICE_OPERATORE
	 * is the row's donor code.
	 */
	private RichiestaXMLAOM[] getListaEspletamento(ResultSet rs)
			throws SQLException {

		RichiestaXMLAOM[] ret = null;
		Date d = null;
		ESPLETAMENTO espletamento = null;
		XMLFormatController xmlFormatController = null;
		Vector listaRecordOk = null;

		try {

		xmlFormatController = new XMLFormatController();
		RichiestaXMLAOM o = null;
		listaRecordOk = new Vector();

		while (rs.next()) {

		// No id_richiesta column is selected by the callers of this builder, so the recipient's
		// request code identifies the row.
		String codice_richiesta_recipient = rs.getString("codice_richiesta_recipient"); 
		d= (Date)rs.getObject("data_cut_over");
	
		try {

		espletamento = new ESPLETAMENTO();
		espletamento.setTIPO_MESSAGGIO(6L);
		espletamento.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		espletamento.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		espletamento.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));

		espletamento.setMSISDN(rs.getString("msisdn"));
		espletamento.setADDIZIONALE_1(rs.getString("addizionale_1"));
		espletamento.setADDIZIONALE_2(rs.getString("addizionale_2"));
	
		// codice_controllo_espletamento arrives under this alias; when null the XML element is
		// left unset while the record still receives the null.
		if (rs.getString("stato_richiesta_notifica") != null)
		espletamento.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt( rs.getString("stato_richiesta_notifica")));
		
		// Set without a null check on d; the cessazione join guarantees a row, and
		// DATA_ORA_CESSAZIONE is used as it comes.
		espletamento.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
			
		if (rs.getString("ora_cut_over") != null) {
			
		// Same hh:mm:ss split as elsewhere: '08:05:00' gives 8*3600000 + 5*60000 = 29,100,000 ms.
		int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0, 2));
		int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3, 5));
		int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6, 8));
		long time = ora * 3600000 + minuti * 60000 + secondi * 1000;
		
		espletamento.setORA_CUT_OVER(new Time(time));
		}
		
		espletamento.setCODICE_OPERATORE(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		espletamento.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		espletamento.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		espletamento.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
		espletamento.setROUTING_NUMBER(rs.getString("ROUTING_NUMBER"));

		// A false result drops the row; only the exception path below writes the type 6 log.
		if (xmlFormatController.isValid(espletamento, codice_richiesta_recipient)) {
		
		o = new RichiestaXMLAOM();
		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
		o.setCodice_richiesta_recipient(codice_richiesta_recipient);
		o.setCodice_gruppo(rs.getString("codice_gruppo"));
		o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
		o.setMsisdn(rs.getString("msisdn"));
		o.setAddizionale_1(rs.getString("addizionale_1"));
		o.setAddizionale_2(rs.getString("addizionale_2"));
		o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
		o.setData_cut_over(DateUtils.toString(d));
		o.setOra_cut_over(rs.getString("ora_cut_over"));
		o.setCodice_operatore(rs.getString("codice_operatore_donating"));
		o.setTipo_messaggio("6");		
		o.setFlagTc(rs.getString("flag_tc"));
		o.setCodiceOperatoreVirtualeDonating(codv);
		o.setCodiceOperatoreVirtualeRecipient(corv);
		o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
		
		o.createContent();
		listaRecordOk.addElement(o);
		}
		}
		catch (IllegalArgumentException ile) {
			ile.printStackTrace();
		xmlFormatController.log(codice_richiesta_recipient,Integer.toString(6));
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
		
		return ret;
	}

	/**
	 * Builds type 2 validation records. The request state decides the notification code on both
	 * the XML object and the record: 12 gives 2, 7 gives 0, 8 gives 1, 19 gives 10, and any other
	 * state falls back to the stored stato_richiesta_notifica. Only states 7 and 19 put a cut over
	 * date on the message, and the record receives a date string only when the message has one.
	 */
	private RichiestaXMLAOM[] getListaValidazione(ResultSet rs)
			throws SQLException {

		Vector listaRecordOk = null;			
		RichiestaXMLAOM[] ret = null;
		Date d = null;
		Date dataValMax= null;
		VALIDAZIONE validazione = null;
		XMLFormatController xmlFormatController = null;

		try {

		xmlFormatController = new XMLFormatController();
		RichiestaXMLAOM o = null;
		listaRecordOk = new Vector();

		while (rs.next()) {

		// data_cut_over here is the alias of data_cut_over_calc in both validation queries.
		d = (Date)rs.getObject("data_cut_over");
		
		String id_richiesta = rs.getString("id_richiesta");
		try {

		validazione = new VALIDAZIONE();
		validazione.setTIPO_MESSAGGIO(2L);
		validazione.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		validazione.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		validazione.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
		validazione.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
		validazione.setMSISDN(rs.getString("msisdn"));
		validazione.setADDIZIONALE_1(rs.getString("addizionale_1"));
		validazione.setADDIZIONALE_2(rs.getString("addizionale_2"));
		
		// A semicolon-separated list of numeric refusal codes: each piece is parsed with
		// Integer.parseInt, so a non-numeric piece raises NumberFormatException, caught below as
		// an IllegalArgumentException and logged with type 2.
		if (rs.getString("codice_motivo_rifiuto") != null && !rs.getString("codice_motivo_rifiuto").equals("")) {
			ArrayList val = Func.getArrayListFromString(rs.getString("codice_motivo_rifiuto"), ";");
			
			CODICE_MOTIVO_RIFIUTO cmr = new CODICE_MOTIVO_RIFIUTO();
			for (int i=0; i< val.size(); i++){
			List_of_Error lOfError = new List_of_Error();
			lOfError.setCodice((Integer.parseInt((String)val.get(i))));
			cmr.addList_of_Error(lOfError);
			}
		}
			
		// State 12 cannot come from case 1, whose query keeps states 7, 8 and 19, but it can come
		// from getValidazione, which selects by id only.
		if (rs.getInt("stato")==12) {
			validazione.setSTATO_RICHIESTA_NOTIFICA(2L);
		}
		else if (rs.getInt("stato")==7) {								
		validazione.setSTATO_RICHIESTA_NOTIFICA(0L);
		// The cut over date is attached only for states 7 and 19; for 8 and 12 the message has no
		// date and the record gets no date string.
		validazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
		}									
		else if (rs.getInt("stato")==19) {								
		validazione.setSTATO_RICHIESTA_NOTIFICA(10L);
		validazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
		}
		else if (rs.getInt("stato")==8) {								
			validazione.setSTATO_RICHIESTA_NOTIFICA(1L);
		}
		else if (rs.getString("stato_richiesta_notifica")!= null)
		validazione.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt(rs.getString("stato_richiesta_notifica")));
		
		// flag_tc is converted for every state, so an unrecognised value drops the row through the
		// IllegalArgumentException path.
		validazione.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		validazione.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		validazione.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
		if (xmlFormatController.isValid(validazione, id_richiesta)) {

		o = new RichiestaXMLAOM();
		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
		o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
		o.setCodice_gruppo(rs.getString("codice_gruppo"));
		o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
		o.setMsisdn(rs.getString("msisdn"));
		o.setAddizionale_1(rs.getString("addizionale_1"));
		o.setAddizionale_2(rs.getString("addizionale_2"));
		ArrayList val = Func.getArrayListFromString(rs.getString("codice_motivo_rifiuto"), ";");
		o.setCodice_motivo_rifiuto(val);
		// Tests the XML object's date rather than the state, so the record's date follows exactly
		// the states that set it above.
		if (validazione.getDATA_CUT_OVER()!=null) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String string = df.format(d);
			o.setData_cut_over(string);
		}
		
		o.setId_richiesta(id_richiesta);
		o.setTipo_cliente(rs.getString("tipo_cliente"));

		// data_validazione_max keeps its time of day on the record, as yyyy-MM-dd HH:mm:ss, unlike
		// the date-only cut over.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dataValMax= (Date)rs.getObject("data_validazione_max");
		String dv = sdf.format(dataValMax);
		o.setData_validazione_max(dv);
		o.setNome_ot(rs.getString("nome_ot"));
		
		// The same state-to-code table as for the XML object, written again as strings; changing
		// one chain requires changing the other.
		if (rs.getInt("stato")==12) {
		o.setStato_richiesta_notifica(String.valueOf(2));
		}
		else if (rs.getInt("stato")==7) {				
		o.setStato_richiesta_notifica(String.valueOf(0));
		}
		else if (rs.getInt("stato")==8) {								
			o.setStato_richiesta_notifica(String.valueOf(1));
		}	
		else if (rs.getInt("stato")==19) {								
			o.setStato_richiesta_notifica(String.valueOf(10));
		}		
		else 
			o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));

		// The type text matches TIPO_MESSAGGIO 2 and the log type used below.
		o.setTipo_messaggio("2");		
		o.setFlagTc(rs.getString("flag_tc"));
		o.setCodiceOperatoreVirtualeDonating(codv);
		o.setCodiceOperatoreVirtualeRecipient(corv);
		o.createContent();
		listaRecordOk.addElement(o);
		}
		
		}
		catch (IllegalArgumentException ille) {
			ille.printStackTrace();
			xmlFormatController.log(id_richiesta,Integer.toString(2));
			}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
		
		return ret;
	}

	/**
	 * Builds type 6 records for getEspletamentoPorting without creating or validating an XML
	 * object, so nothing is logged or dropped for bad operator codes. The state mapping is that of
	 * getListaEspletamentoPorting plus state 6, which also gives 4; any other state throws and,
	 * through the outer catch, makes the whole call return null. An empty result is null, not an
	 * empty array.
	 */
	private RichiestaXMLAOM[] getListaEspletamentoPortingCA(ResultSet rs)
			throws Exception {

		RichiestaXMLAOM[] ret = null;
		RichiestaXMLAOM lista = null;
		Date d = null;
		Vector v = new Vector();

		try {

		while (rs.next()) {

		lista = new RichiestaXMLAOM();

		lista.setTipo_messaggio("6");
		lista.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
		lista.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
		lista.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
		lista.setMsisdn(rs.getString("msisdn"));
		lista.setAddizionale_1(rs.getString("addizionale_1"));
		lista.setAddizionale_2(rs.getString("addizionale_2"));
		d = (Date) rs.getObject("data_cut_over");
		lista.setData_cut_over(DateUtils.toString(d));
		lista.setOra_cut_over(rs.getString("ora_cut_over"));

		lista.setCodice_operatore("TIMG");

		lista.setId_richiesta(rs.getString("id_richiesta"));

		// 2 and 5 give 5; 4 and 6 give 4.
		switch (rs.getInt("stato")) {

		case 2 :
		case 5 :
			lista.setStato_richiesta_notifica(String.valueOf(5));
			break;
		case 4 :
			lista.setStato_richiesta_notifica(String.valueOf(4));
			break;
		case 6 :
			lista.setStato_richiesta_notifica(String.valueOf(4));
			break;

		default:
			throw new Exception("Bad state in getListaEspletamentoPorting()");
		}							
			
		lista.createContent();
		v.addElement(lista);
		
		}

		// ret stays null when no row was read.
		if (v.size() > 0) {		
		
		ret = new RichiestaXMLAOM[v.size()];
		ret = (RichiestaXMLAOM[]) v.toArray(ret);
		
		}
		
		}
		catch (Exception ex) {
			ex.printStackTrace();
		ret = null;
		} 
		
		return ret;
	}

	/**
	 * Builds type 7 cessazione records carrying only recipient operator, request code, msisdn and
	 * cut over date; no donor, virtual operator or flag_tc is involved, which is why the case 27
	 * and getCessazione queries select none of them.
	 */
	private RichiestaXMLAOM[] getListaCessazionePorting(ResultSet rs)
			throws SQLException {
		
		XMLFormatController xmlFormatController = null;
		CESSAZIONE cessazione = null;
		Vector listaRecordOk = new Vector();
		RichiestaXMLAOM[] ret = null;
		Date d = null;

		try {

		xmlFormatController = new XMLFormatController();
		RichiestaXMLAOM o = null;

		while (rs.next()) {

		String id_richiesta = rs.getString("id_richiesta");

		// Read before the inner try so the same value reaches both the XML date and the record
		// string.
		d= (Date)rs.getObject("data_cut_over");
		try {

		cessazione = new CESSAZIONE();
		cessazione.setTIPO_MESSAGGIO(7L);
		cessazione.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		cessazione.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
		cessazione.setMSISDN(rs.getString("msisdn"));
		cessazione.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

		// Rows failing validation are dropped silently; conversion errors are logged with type 7.
		if (xmlFormatController.isValid(cessazione, id_richiesta)) {
			
		o = new RichiestaXMLAOM();
		o.setTipo_messaggio("7");			
		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
		o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
		o.setId_richiesta(id_richiesta);
		o.setMsisdn(rs.getString("msisdn"));
		o.setData_cut_over(DateUtils.toString(d));
		o.createContent();
		listaRecordOk.addElement(o);
		
		}		
		} 
		catch (IllegalArgumentException ile) {
		ile.printStackTrace();

		xmlFormatController.log(id_richiesta,Integer.toString(7));

		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}

		return ret;
	}

	/**
	 * Builds type 3 porting records for case 20 and getPorting. id_richiesta holds
	 * codice_richiesta_recipient, which every porting query aliases from id_richiesta. When the
	 * chosen cut over column is null the row is logged with type 3 and skipped before any message
	 * is built.
	 */
	private RichiestaXMLAOM[] getListaPorting(ResultSet rs) throws SQLException {
		
		RichiestaXMLAOM[] ret = null;
		Vector listaRecordOk = null;
		XMLFormatController xmlFormatController = null;
		PORTING porting = null;
		
		try {

		xmlFormatController = new XMLFormatController();
		listaRecordOk = new Vector();
		
		String id_richiesta;
		RichiestaXMLAOM o = null;

		while (rs.next()) {
		
		// equalsIgnoreCase on the donor column below requires that column to be non-null for every
		// row.
		id_richiesta = rs.getString("codice_richiesta_recipient");
		Date dco;
		// TIMT donors use the calculated cut over date, the others the AOM one
		if (rs.getString("codice_operatore_donating").equalsIgnoreCase("TIMT"))
			dco= (Date) rs.getObject("data_cut_over_calc");
		else
			dco= (Date) rs.getObject("data_cut_over_aom");
		// A formatter per row, used only for the record's yyyy-MM-dd cut over.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
											
		// A missing cut over is logged under the same type 3 as a conversion failure.
		if (dco==null) {
			xmlFormatController.log(id_richiesta, Integer.toString(3));			
		}
		else {
		try {
		porting = new PORTING();
		porting.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		porting.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		porting.setCODICE_RICHIESTA_RECIPIENT(id_richiesta);
		porting.setMSISDN(rs.getString("msisdn"));

		// XML addizionale elements are set only when Func.isNull rejects the value; the
		// virtual-table rows select empty text here.
		if (!Func.isNull(rs.getString("addizionale_1")))
		porting.setADDIZIONALE_1(rs.getString("addizionale_1"));
		
		if (!Func.isNull(rs.getString("addizionale_2")))
		porting.setADDIZIONALE_2(rs.getString("addizionale_2"));

			porting.setDATA_CUT_OVER(new org.exolab.castor.types.Date(dco));
		porting.setTIPO_MESSAGGIO(3L);
		porting.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		porting.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		porting.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);
		porting.setROUTING_NUMBER(rs.getString("ROUTING_NUMBER"));

		if (xmlFormatController.isValid(porting, id_richiesta)) {
		
			o = new RichiestaXMLAOM();
	
			o.setId_richiesta(id_richiesta);	
			o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			o.setCodice_richiesta_recipient(id_richiesta);
			o.setMsisdn(rs.getString("msisdn"));

			// The record leaves addizionale unset only for SQL NULL, a narrower test than the
			// Func.isNull check used for the XML object.
			if (rs.getString("addizionale_1") != null)
			o.setAddizionale_1(rs.getString("addizionale_1"));

			if (rs.getString("addizionale_2") != null)
			o.setAddizionale_2(rs.getString("addizionale_2"));
			
			String stringData = df.format(dco);

			o.setData_cut_over(stringData);
			o.setTipo_messaggio("3");
			o.setFlagTc(rs.getString("flag_tc"));
			o.setCodiceOperatoreVirtualeDonating(codv);
			o.setCodiceOperatoreVirtualeRecipient(corv);
			o.setRoutingNumber(rs.getString("ROUTING_NUMBER"));
			o.createContent();
			listaRecordOk.addElement(o);
		}
		}
		catch (IllegalArgumentException ile) {
		ile.printStackTrace();
		xmlFormatController.log(id_richiesta,Integer.toString(3));
		}
		
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
		
		return ret;
	}

	/**
	 * Builds type 5 presa in carico records for case 0 and getPresaInCarico; the stored check code
	 * becomes STATO_RICHIESTA_NOTIFICA when present. No cut over, flag_tc or routing number is
	 * involved, so those queries need not select them.
	 */
	private RichiestaXMLAOM[] getListaPresaInCarico(ResultSet rs)
			throws SQLException {
		
		RichiestaXMLAOM[] ret = null;
		Vector listaRecordOk = null;
		PRESAINCARICO presaincarico = null;
		XMLFormatController xmlFormatController = null;

		try {
			
		RichiestaXMLAOM o = null;
		listaRecordOk = new Vector();
		xmlFormatController = new XMLFormatController();

		while (rs.next()) {
		
		String codice_richiesta_recipient = rs.getString("codice_richiesta_recipient");
		
		try {
		
		presaincarico = new PRESAINCARICO();
		presaincarico.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		presaincarico.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		presaincarico.setCODICE_RICHIESTA_RECIPIENT(codice_richiesta_recipient);
		presaincarico.setCODICE_GRUPPO(rs.getString("codice_gruppo"));
		presaincarico.setMSISDN(rs.getString("msisdn"));
		presaincarico.setADDIZIONALE_1(rs.getString("addizionale_1"));
		presaincarico.setADDIZIONALE_2(rs.getString("addizionale_2"));
		
		// When the column is null the XML element is left unset; the record copies the null as
		// read.
		if (rs.getString("stato_richiesta_notifica") != null)
		presaincarico.setSTATO_RICHIESTA_NOTIFICA(Integer.parseInt( rs.getString("stato_richiesta_notifica")));
		
		presaincarico.setTIPO_MESSAGGIO(5L);
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		presaincarico.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		presaincarico.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

		// Keyed by codice_richiesta_recipient, which for MNP_RICHIESTA_DUP rows is the shortened
		// id from case 0's second branch.
		if (xmlFormatController.isValid(presaincarico, codice_richiesta_recipient)) {
		
			o = new RichiestaXMLAOM();
			o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
			o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
			o.setCodice_richiesta_recipient(codice_richiesta_recipient);
			o.setCodice_gruppo(rs.getString("codice_gruppo"));
			o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
			o.setMsisdn(rs.getString("msisdn"));
			o.setAddizionale_1(rs.getString("addizionale_1"));
			o.setAddizionale_2(rs.getString("addizionale_2"));
			o.setStato_richiesta_notifica(rs.getString("stato_richiesta_notifica"));
			o.setTipo_messaggio("5");			
			o.setCodiceOperatoreVirtualeDonating(codv);
			o.setCodiceOperatoreVirtualeRecipient(corv);
			o.createContent();

			listaRecordOk.addElement(o);
		}
		}
		catch (IllegalArgumentException ile) {
			ile.printStackTrace();
		xmlFormatController.log(codice_richiesta_recipient,Integer.toString(5));
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
		
		return ret;
	}

	/**
	 * Re-reads presa in carico rows by id, with no state or pending-flag filter and without the
	 * MNP_RICHIESTA_DUP rows of case 0. condizione is pasted into IN ( ... ) as written, so it
	 * must already be a comma-separated list of SQL literals. The operator pair is bound as in
	 * case 0: receiver as recipient, sender as donor.
	 */
	public RichiestaXMLAOM[] getPresaInCarico(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		sql = new StringBuilder()
				.append("select tipo_messaggio, codice_operatore_recipient, codice_operatore_donating, ")
                .append("codice_analogico_digitale, codice_operatore_don_eff, codice_operatore_rec_eff, ")
                .append("codice_richiesta_recipient, codice_gruppo, msisdn, addizionale_1, addizionale_2, ")
                .append("cod_controllo_presaincarico as stato_richiesta_notifica ")
                .append("from MNP_GESTIONE_RICHIESTA ")
				.append("where codice_operatore_recipient = ? ")
				.append("and codice_operatore_donating = ? ")
				.append("and id_richiesta in (").append(condizione).append(" )")
				.toString();
		// Two placeholders; condizione is already part of the text and is not bound.
		stmt = prepare(conn, sql, destinatario, mittente);

		rs = executeQuery(conn, stmt, sql);
		ret = getListaPresaInCarico(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * Same columns as case 1 but selected by id instead of state and pending flags, so rows in
	 * state 12 or any other state can reach the validation mapping here.
	 */
	public RichiestaXMLAOM[] getValidazione(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		// Keeps every alias getListaValidazione reads, including codice_motivo_rifiuto and
		// data_validazione_max.
		sql = new StringBuilder()
				.append(" select distinct id_richiesta,  tipo_cliente,   data_validazione_max,  nome_ot,  ")
                .append("tipo_messaggio,  codice_operatore_recipient,  codice_operatore_donating,  ")
                .append("codice_fiscale_partita_iva, codice_richiesta_recipient,  codice_gruppo,  msisdn,  ")
                .append("addizionale_1,  addizionale_2,  iccd_serial_number,  ")
                .append("codice_Rifiuto_Validazione as codice_motivo_rifiuto,  data_cut_over_calc as data_cut_over, ")
                .append("nome_cliente,  cognome_cliente,  ragione_sociale,  codice_analogico_digitale,  codice_pre_post_pagato, ")
                .append("codice_controllo_validazione as stato_richiesta_notifica,  stato, ")
                .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff  from MNP_GESTIONE_RICHIESTA  ")
				.append("where codice_operatore_recipient = ? ")
				.append("and codice_operatore_donating = ? ")
				.append("and id_richiesta in (").append(condizione).append(" )")
				.toString();
		stmt = prepare(conn, sql, destinatario, mittente);

		rs = executeQuery(conn, stmt, sql);
		ret = getListaValidazione(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		} 
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * Re-reads donor espletamento rows by id; the cessazione row is matched on msisdn and
	 * da_processare only, and there is no cut over or state filter.
	 */
	public RichiestaXMLAOM[] getEspletamentoDonor(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		// Same column list and aliases as case 2, so getListaEspletamento reads both results the
		// same way.
		sql = new StringBuilder()
				.append(" select distinct GR.tipo_messaggio, ")
			    .append("GR.codice_operatore_recipient,  ")
			    .append("GR.codice_analogico_digitale,  ")
			    .append("GR.codice_operatore_donating,  ")
			    .append("GR.codice_richiesta_recipient, ")
			    .append("GR.codice_gruppo,  ")
			    .append("GR.msisdn,  ")
			    .append("GR.addizionale_1, ")
			    .append("GR.addizionale_2,  ")
			    .append("GR.codice_controllo_espletamento as stato_richiesta_notifica,  ")
			    .append("M.DATA_ORA_CESSAZIONE as data_cut_over,  ")
			    .append("to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over,  ")
			    .append("flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff, ROUTING_NUMBER  ")
			    .append("from MNP_GESTIONE_RICHIESTA GR, mnp_mss_cessazione_in M ")
				.append("where  M.msisdn = GR.msisdn and M.da_processare=0 and GR.codice_operatore_recipient = ? ")
				.append("and GR.codice_operatore_donating = ? ")
				.append("and GR.id_richiesta in (").append(condizione).append(" )")
				.toString();
		stmt = prepare(conn, sql, destinatario, mittente);

		rs = executeQuery(conn, stmt, sql);
		ret = getListaEspletamento(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * By-id version of case 20's first branch only: the virtual-table rows are not included, the
	 * sender is bound as recipient and the receiver excluded as donor.
	 */
	public RichiestaXMLAOM[] getPorting(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;
		
		try {

		conn = getConnection();
		// Both cut over columns are selected because getListaPorting picks one of them per donor.
		sql = new StringBuilder()
				.append(" select  codice_operatore_recipient,  codice_operatore_donating,  ")
				.append("id_richiesta as codice_richiesta_recipient,  msisdn,  addizionale_1,  addizionale_2,  data_cut_over_calc,  ")
				.append("data_cut_over_aom, flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff, ROUTING_NUMBER  ")
				.append("FROM mnp_gestione_richiesta_rec  WHERE codice_operatore_recipient = ? ")
				.append(" and codice_operatore_donating != ? ")
				.append(" and id_richiesta in (").append(condizione).append(" )")
				.toString();
		// Sender first, receiver second, matching the recipient = ? and donating != ? order.
		stmt = prepare(conn, sql, mittente, destinatario);

		rs = executeQuery(conn, stmt, sql);
		ret = getListaPorting(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * By-id annullamento filtered by the full operator pair, with the sender bound as recipient
	 * and the receiver as donor.
	 */
	public RichiestaXMLAOM[] getAnnullamentoDonor(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
	
		sql = new StringBuilder()
				.append(" SELECT id_richiesta, ")
				.append("        codice_gruppo, ")
				.append("        codice_operatore_donating, ")
				.append("        codice_operatore_recipient ")
				.append(" FROM mnp_gestione_richiesta_rec ")
				.append(" WHERE codice_operatore_recipient = ? ")
				.append(" and codice_operatore_donating = ? ")
				.append(" and id_richiesta in (").append(condizione).append(" )")
				.toString();
		// Sender first because codice_operatore_recipient precedes codice_operatore_donating in
		// this text, the reverse of case 40.
		stmt = prepare(conn, sql, mittente, destinatario);

		rs = executeQuery(conn, stmt, sql);
		ret = getListaAnnullamento(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * By-id annullamento filtered by recipient only, as in case 41.
	 */
	public RichiestaXMLAOM[] getAnnullamentoAOM(String mittente,String destinatario,String condizione) throws Exception {

		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		
		sql = new StringBuilder()
				.append(" SELECT id_richiesta, ")
				.append("        codice_gruppo, ")
				.append("        codice_operatore_donating, ")
				.append("        codice_operatore_recipient ")
				.append(" FROM mnp_gestione_richiesta_rec ")
				.append(" WHERE codice_operatore_recipient = ? ")
				.append(" and id_richiesta in (").append(condizione).append(" )")
				.toString();
		// The receiver is not bound; only the sender restricts the rows.
		stmt = prepare(conn, sql, mittente);

		rs = executeQuery(conn, stmt, sql);
		ret = getListaAnnullamento(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * Selects cessazione rows purely by id through a plain Statement, so executeQuery runs sql
	 * directly; mittente and destinatario play no part in the filter.
	 */
	public RichiestaXMLAOM[] getCessazione(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		// A plain Statement, since the text has no placeholders; executeQuery sees it is not a
		// PreparedStatement and passes sql.
		stmt = conn.createStatement();
		
		sql = " select tipo_messaggio,  "
            + "codice_operatore_recipient,  codice_richiesta_recipient,  "
            + "msisdn,  data_cut_over,  id_richiesta  "
            + "from MNP_GESTIONE_RICH_CESS_PORT  "
            + "where id_richiesta in ("+condizione+" )";

		rs = executeQuery(conn, stmt, sql);
		ret = getListaCessazionePorting(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * Only the DATA_ESPL-based branch of case 26, filtered by receiver and id, handed to the
	 * non-validating builder, which needs none of flag_tc, the _eff codes or ROUTING_NUMBER.
	 */
	public RichiestaXMLAOM[] getEspletamentoPorting(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		sql = new StringBuilder()
				.append("select distinct GR.tipo_messaggio,  GR.codice_operatore_recipient,  ")
                .append("GR.codice_operatore_donating,  GR.codice_richiesta_recipient,  GR.msisdn,  ")
                .append("GR.addizionale_1,  GR.addizionale_2,  ")
                .append("to_date(substr(M.DATA_ESPL,1,11),'dd-mon-yyyy',  'NLS_DATE_LANGUAGE = AMERICAN')  as data_cut_over,  ")
                .append("SUBSTR(DATA_ESPL,13,8) as ora_cut_over, GR.stato, GR.id_richiesta  ")
                .append("from MNP_GESTIONE_RICHIESTA_PORTING GR, MNP_GISP_CESS_RESTTP_OUT M  ")
				.append("where M.TID = GR.ID_RICHIESTA and M.da_processare = 0 ")
				.append(" and codice_operatore_recipient = ?")
				.append(" and GR.id_richiesta in (").append(condizione).append(" )")
				.toString();
		// The receiver fills the single placeholder.
		stmt = prepare(conn, sql, destinatario);

		rs = executeQuery(conn, stmt, sql);
		// This builder accepts state 6 as well, and returns null for an empty result.
		ret = getListaEspletamentoPortingCA(rs);

		} 
		
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		} 
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * Ordinary activations by id only; codice_gruppo is not selected, which fits the builder
	 * reading it only for ad hoc rows.
	 */
	public RichiestaXMLAOM[] getAttivazioneRec(String mittente,String destinatario,String condizione) throws Exception {
		
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		// Plain Statement: the ids in condizione are the only filter besides RichiestaAdHoc.
		stmt = conn.createStatement();

		String sql = 
		" select id_richiesta,  codice_operatore_recipient,  codice_operatore_donating,  "
		+ "msisdn,  addizionale_1,  addizionale_2,  iccid_serial_number,  "
		+ "codice_fiscale_partita_iva,  codice_pre_post_pagato,  codice_analogico_digitale,  "
		+ "data_cut_over_calc,  nome_cliente,  cognome_cliente,  ragione_sociale,  "
		+ "tipo_documento,  numero_documento,  RichiestaAdHoc, imsi,  "
		+ "flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  "
		+ "ROUTING_NUMBER, FLAG_PREVALIDAZIONE, FLAG_FURTO  "
		+ "from MNP_GESTIONE_RICHIESTA_REC  "
		+ "where RichiestaAdHoc = 0 and id_richiesta in ("+condizione+" ) ";

		rs = executeQuery(conn, stmt, sql);
		ret = getListaAttivazioneRec(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

	/**
	 * Ad hoc activations by id; codice_gruppo is selected because the builder reads it for every
	 * richiestaadhoc = 1 row.
	 */
	public RichiestaXMLAOM[] getAttivazioneHoc(String mittente,String destinatario,String condizione) throws Exception {
        
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;

        try {

        conn = getConnection();
        stmt = conn.createStatement();

        // The richiestaadhoc = 1 filter guarantees the builder takes the PROGETTOADHOC branch for
        // every row.
        String sql = 
        " select id_richiesta,  codice_operatore_recipient,  codice_operatore_donating,  "
        + "msisdn,  addizionale_1,  addizionale_2,  iccid_serial_number,  "
        + "codice_fiscale_partita_iva,  codice_pre_post_pagato,  codice_analogico_digitale,  "
        + "data_cut_over_calc,  nome_cliente,  cognome_cliente,  ragione_sociale,  "
        + "tipo_documento,  numero_documento,  richiestaadhoc, imsi, codice_gruppo,  "
        + "flag_tc, codice_operatore_don_eff, codice_operatore_rec_eff,  "
        + "ROUTING_NUMBER, FLAG_PREVALIDAZIONE, FLAG_FURTO  "
        + "from MNP_GESTIONE_RICHIESTA_REC  "
        + "where richiestaadhoc = 1 and id_richiesta in ("+condizione+" ) ";

        rs = executeQuery(conn, stmt, sql);
        ret = getListaAttivazioneRec(rs);

        }
        catch (Exception ex) {
        
        ex.printStackTrace();
        throw ex;
        }
        
        finally {
        closeAll(rs, stmt, conn);
        }
        
        return ret;
    }

	/**
	 * By-id version of case 4 without its tc.stato, da_inviare, cut over and da_processare
	 * filters; it still selects flag_verifica_credito_anomalo, which the builder reads.
	 */
	public RichiestaXMLAOM[] getTrasferimentoCredito(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		stmt = conn.createStatement();

		// The request, the cessazione row and the credit row are all joined on id_richiesta.
		sql = "select gr.id_richiesta, gr.flag_tc, gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, "
				+ "tc.credito,tc.flag_verifica_credito_anomalo,tc.DATA_NOTIFICA_RECIPIENT , "
				+ "gr.codice_operatore_recipient, gr.codice_operatore_donating, "
				+ "gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, gr.addizionale_2, "
				+ "M.DATA_ORA_CESSAZIONE as data_cut_over, "
				+ "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over "
				+ "from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc "
				+ " where gr.id_richiesta in ("+condizione+" ) and M.id_richiesta = gr.id_richiesta and gr.id_richiesta = tc.id_richiesta";


		rs = executeQuery(conn, stmt, sql);
		ret = getListaTrasferimentoCredito(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}

    /**
     * By-id version of case 5, without state, pending, cut over or da_processare filters.
     */
    public RichiestaXMLAOM[] getSbloccoCreditoAnomalo(String mittente,String destinatario,String condizione) throws Exception {

        String sql = null;
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        RichiestaXMLAOM[] ret = null;

        try {

        conn = getConnection();
        stmt = conn.createStatement();

        // No flag_verifica_credito_anomalo column is needed, since getListaSbloccoCreditoAnomalo
        // does not read it.
        sql = "select gr.id_richiesta, gr.flag_tc, gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, "
        + "tc.credito,tc.DATA_NOTIFICA_RECIPIENT , "
        + "gr.codice_operatore_recipient, gr.codice_operatore_donating, "
        + "gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, gr.addizionale_2, "
        + "M.DATA_ORA_CESSAZIONE as data_cut_over, "
        + "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over "
        + "from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc "
        + "where gr.id_richiesta in ("+condizione+" ) and M.id_richiesta = gr.id_richiesta and gr.id_richiesta = tc.id_richiesta";


        rs = executeQuery(conn, stmt, sql);
        ret = getListaSbloccoCreditoAnomalo(rs);

        }
        catch (Exception ex) {
        
        ex.printStackTrace();
        throw ex;
        }
        
        finally {
        closeAll(rs, stmt, conn);
        }
        
        return ret;
    }

	/**
	 * By-id version of case 6, without state, pending, cut over or da_processare filters.
	 */
	public RichiestaXMLAOM[] getSbloccoImporto(String mittente,String destinatario,String condizione) throws Exception {
		
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		RichiestaXMLAOM[] ret = null;

		try {

		conn = getConnection();
		stmt = conn.createStatement();

		// Same column list as the anomalous credit query; the two builders differ only in message
		// class and type number.
		sql = "select gr.id_richiesta, gr.flag_tc, gr.codice_operatore_don_eff, gr.codice_operatore_rec_eff, "
				+ "tc.credito,tc.DATA_NOTIFICA_RECIPIENT , "
				+ "gr.codice_operatore_recipient, gr.codice_operatore_donating, "
				+ "gr.codice_richiesta_recipient, gr.msisdn, gr.addizionale_1, gr.addizionale_2, "
				+ "M.DATA_ORA_CESSAZIONE as data_cut_over, "
				+ "to_char(M.DATA_ORA_CESSAZIONE,'hh24:mi:ss') as ora_cut_over "
                + "from MNP_GESTIONE_RICHIESTA gr, mnp_mss_cessazione_in M, MNP_GEST_RICH_DON_TC tc "
				+ " where gr.id_richiesta in ("+condizione+" ) and M.id_richiesta = gr.id_richiesta and gr.id_richiesta = tc.id_richiesta";


		rs = executeQuery(conn, stmt, sql);
		ret = getListaSbloccoImporto(rs);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		throw ex;
		}
		
		finally {
		closeAll(rs, stmt, conn);
		}
		
		return ret;
	}


	/**
	 * Runs whichever kind of statement it is given: a PreparedStatement executes the text it was
	 * prepared with and ignores sql, while a plain Statement executes sql. The instanceof test is
	 * needed because JDBC makes executeQuery(String) throw SQLException when called on a
	 * PreparedStatement. Errors are printed and rethrown; conn is not used.
	 */
	public ResultSet executeQuery(Connection conn, Statement stmt, String sql) throws Exception {
		ResultSet rs = null;

		try {

		if (stmt instanceof PreparedStatement) {
			rs = ((PreparedStatement) stmt).executeQuery();
		} else {
			rs = stmt.executeQuery(sql);
		}
		return rs;
		}
		catch (Exception ex0) {
		
		ex0.printStackTrace();			
		throw ex0;
		}								
	}


	/**
	 * Prepares sql and binds every argument with setString at positions 1, 2, 3 and so on, so the
	 * arguments must follow the order of the ? marks in the text; a call with no arguments binds
	 * nothing.
	 */
	private PreparedStatement prepare(Connection conn, String sql, String... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameter indexes start at 1, hence i + 1.
			ps.setString(i + 1, params[i]);
		}
		return ps;
	}

	/**
	 * Returns an administrative id only for virtual operators, looked up in AnagOperatori by the
	 * effective code; equal codes yield null, which leaves the XML virtual operator fields and the
	 * record fields null. codOperatore must be non-null because equals is called on it; a null
	 * codOperatoreEff simply counts as different.
	 */
	private final String getIdAmministrativo(String codOperatore, String codOperatoreEff) {
		String result=null;
		if (codOperatore.equals(codOperatoreEff)) {
			// not a virtual operator: no administrative id
			result= null;
		}else{			
			result=AnagOperatori.getIdAmministrativoByIdOperatoreVirtualeBy(codOperatoreEff);		
		}
		return result;
	}

	/**
	 * Builds type 10 credit transfer records: the request, cut over and virtual operator fields of
	 * espletamento, plus the residual credit, the current moment as notification date and time,
	 * and the anomalous credit check flag. Used by case 4 and getTrasferimentoCredito.
	 */
	private RichiestaXMLAOM[] getListaTrasferimentoCredito(ResultSet rs) throws SQLException {
		
		Vector listaRecordOk = null;			
		RichiestaXMLAOM[] ret = null;
		Date d = null;
		TRASFERIMENTOCREDITO tc = null;
		XMLFormatController xmlFormatController = null;

		try {

		xmlFormatController = new XMLFormatController();
		RichiestaXMLAOM o = null;
		listaRecordOk = new Vector();

		while (rs.next()) {

		d = (Date)rs.getObject("data_cut_over");
		
		String id_richiesta = rs.getString("id_richiesta");
		try {
		
		tc = new TRASFERIMENTOCREDITO();
		tc.setTIPO_MESSAGGIO(10L);
		tc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		tc.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		tc.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
		tc.setMSISDN(rs.getString("msisdn"));
		tc.setADDIZIONALE_1(rs.getString("addizionale_1"));
		tc.setADDIZIONALE_2(rs.getString("addizionale_2"));
		// Set without a null check on d.
		tc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
		
		// Same hh:mm:ss split as in the espletamento builders.
		if (rs.getString("ora_cut_over") != null) {
					
			int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0, 2));
			int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3, 5));
			int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6, 8));
			long time = ora * 3600000 + minuti * 60000 + secondi * 1000;
			
			tc.setORA_CUT_OVER(new Time(time));
		}
			
		tc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		tc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		tc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

		// getFloat returns 0 for SQL NULL, so a missing credit is sent as zero. The amount goes
		// float to pattern text to BigDecimal; new BigDecimal(String) keeps exactly the formatted
		// digits, whereas building it from the float would carry its binary expansion, 0.1f being
		// 0.100000001490116...
		float credito  = rs.getFloat("credito");
		String sCredito = Func.formatFloat(credito, IMPORTO_CREDITO_FORMAT);
		BigDecimal aCredito = new BigDecimal(sCredito);

		tc.setIMPORTO_CREDITO_RESIDUO(aCredito);

		// The notification moment is taken when each row is built, so rows of one batch may differ
		// by the time the loop takes. sDate and sTime go to the record; the XML time comes from
		// getCastorTime and keeps hours and minutes only.
		Date dataNotificaRecipient = new Date();
		String sDate = DateUtils.toString(dataNotificaRecipient, TC_DATE_TYPE);
		String sTime = DateUtils.toString(dataNotificaRecipient, TC_TIME_TYPE);
		// The XML date is parsed back from the yyyy-MM-dd string, so it carries the day without a
		// time.
		tc.setDATA_NOTIFICA_CREDITO(new org.exolab.castor.types.Date(sDate));
		tc.setORA_NOTIFICA_CREDITO(new Time(getCastorTime(dataNotificaRecipient)));
		// getInt returns 0 for SQL NULL, so only a stored 1 gives 'Y'; 0, NULL or any other number
		// give 'N', on both the XML object and the record.
		int fvca=rs.getInt("FLAG_VERIFICA_CREDITO_ANOMALO");
		if (1 == fvca)
		{
			tc.setFLAG_VERIFICA_CREDITO_ANOMALO(FLAG_TYPE.fromValue("Y"));
		}
		else
		{
			tc.setFLAG_VERIFICA_CREDITO_ANOMALO(FLAG_TYPE.fromValue("N"));
		}
		// A row failing validation is dropped; conversion errors below are logged with type 10.
		if (xmlFormatController.isValid(tc, id_richiesta)) {

		o = new RichiestaXMLAOM();
		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
		o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
		o.setMsisdn(rs.getString("msisdn"));
		o.setAddizionale_1(rs.getString("addizionale_1"));
		o.setAddizionale_2(rs.getString("addizionale_2"));
		o.setId_richiesta(id_richiesta);
		o.setTipo_messaggio("10");
		o.setFlagTc(rs.getString("flag_tc"));
		o.setCodiceOperatoreVirtualeDonating(codv);
		o.setCodiceOperatoreVirtualeRecipient(corv);
		o.setDataNotificaCredito(sDate);
		o.setOraNotificaCredito(sTime);
		o.setData_cut_over(DateUtils.toString(d));
		o.setOra_cut_over(rs.getString("ora_cut_over"));
		o.setImportoCreditoResiduo(sCredito);
		o.setFlagVerificaCreditoAnomalo("N");
		if (1 == fvca)
		{
			o.setFlagVerificaCreditoAnomalo("Y");
		}
		else
		{
			o.setFlagVerificaCreditoAnomalo("N");
		}
		o.createContent();
		listaRecordOk.addElement(o);
		}
		
		}
		catch (IllegalArgumentException ille) {
			ille.printStackTrace();
			xmlFormatController.log(id_richiesta,Integer.toString(10));
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
		
		return ret;
	}

	/**
	 * Builds type 12 amount release records: the credit transfer layout without the anomalous
	 * credit flag, for case 6 and getSbloccoImporto.
	 */
	private RichiestaXMLAOM[] getListaSbloccoImporto(ResultSet rs) throws SQLException {
		
		Vector listaRecordOk = null;			
		RichiestaXMLAOM[] ret = null;
		Date d = null;
		SBLOCCOIMPORTO tc = null;
		XMLFormatController xmlFormatController = null;

		try {

		xmlFormatController = new XMLFormatController();
		RichiestaXMLAOM o = null;
		listaRecordOk = new Vector();

		while (rs.next()) {

		d = (Date)rs.getObject("data_cut_over");
		
		String id_richiesta = rs.getString("id_richiesta");
		try {
		
		tc = new SBLOCCOIMPORTO();
		// The numeric type matches the "12" given to the record and the log.
		tc.setTIPO_MESSAGGIO(12L);
		tc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
		tc.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
		tc.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
		tc.setMSISDN(rs.getString("msisdn"));
		tc.setADDIZIONALE_1(rs.getString("addizionale_1"));
		tc.setADDIZIONALE_2(rs.getString("addizionale_2"));
		tc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));
		
		if (rs.getString("ora_cut_over") != null) {
					
			int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0, 2));
			int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3, 5));
			int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6, 8));
			long time = ora * 3600000 + minuti * 60000 + secondi * 1000;
			
			tc.setORA_CUT_OVER(new Time(time));
		}
			
		tc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
		String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
				rs.getString("codice_operatore_don_eff"));
		String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
				rs.getString("codice_operatore_rec_eff"));
		tc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
		tc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

		// Same float to text to BigDecimal path as in getListaTrasferimentoCredito, with 0 for a
		// NULL credit.
		float credito  = rs.getFloat("credito");
		String sCredito = Func.formatFloat(credito, IMPORTO_CREDITO_FORMAT);
		BigDecimal aCredito = new BigDecimal(sCredito);

		tc.setIMPORTO_CREDITO_RESIDUO(aCredito);

		// Notification date and time are the moment of building, with the XML time reduced to
		// hours and minutes by getCastorTime.
		Date dataNotificaRecipient = new Date();
		String sDate = DateUtils.toString(dataNotificaRecipient, TC_DATE_TYPE);
		String sTime = DateUtils.toString(dataNotificaRecipient, TC_TIME_TYPE);
		tc.setDATA_NOTIFICA_CREDITO(new org.exolab.castor.types.Date(sDate));
		tc.setORA_NOTIFICA_CREDITO(new Time(getCastorTime(dataNotificaRecipient)));

		if (xmlFormatController.isValid(tc, id_richiesta)) {

		o = new RichiestaXMLAOM();
		o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
		o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
		o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
		o.setMsisdn(rs.getString("msisdn"));
		o.setAddizionale_1(rs.getString("addizionale_1"));
		o.setAddizionale_2(rs.getString("addizionale_2"));
		o.setId_richiesta(id_richiesta);
		o.setTipo_messaggio("12");
		o.setFlagTc(rs.getString("flag_tc"));
		o.setCodiceOperatoreVirtualeDonating(codv);
		o.setCodiceOperatoreVirtualeRecipient(corv);
		o.setDataNotificaCredito(sDate);
		o.setOraNotificaCredito(sTime);
		o.setData_cut_over(DateUtils.toString(d));
		o.setOra_cut_over(rs.getString("ora_cut_over"));
		o.setImportoCreditoResiduo(sCredito);
		o.createContent();
		listaRecordOk.addElement(o);
		}
		
		}
		catch (IllegalArgumentException ille) {
			ille.printStackTrace();
			xmlFormatController.log(id_richiesta,Integer.toString(12));
		}
		}

		ret = new RichiestaXMLAOM[listaRecordOk.size()];
		ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

		}
		catch (Exception ex) {
		
		ex.printStackTrace();
		ret = null;
		}
		
		return ret;
	}

    /**
     * Builds type 11 anomalous credit release records with the same layout as the amount release
     * records, for case 5 and getSbloccoCreditoAnomalo.
     */
    private RichiestaXMLAOM[] getListaSbloccoCreditoAnomalo(ResultSet rs) throws SQLException {
        
        Vector listaRecordOk = null;            
        RichiestaXMLAOM[] ret = null;
        Date d = null;
        SBLOCCOCREDITOANOMALO tc = null;
        XMLFormatController xmlFormatController = null;

        try {

        xmlFormatController = new XMLFormatController();
        RichiestaXMLAOM o = null;
        listaRecordOk = new Vector();

        while (rs.next()) {

        d = (Date)rs.getObject("data_cut_over");
        
        String id_richiesta = rs.getString("id_richiesta");
        try {
        
        tc = new SBLOCCOCREDITOANOMALO();
        // The numeric type matches the "11" given to the record and the log.
        tc.setTIPO_MESSAGGIO(11L);
        tc.setCODICE_OPERATORE_RECIPIENT(OLO_TYPE.fromValue(rs.getString("codice_operatore_recipient")));
        tc.setCODICE_OPERATORE_DONATING(OLO_TYPE.fromValue(rs.getString("codice_operatore_donating")));
        tc.setCODICE_RICHIESTA_RECIPIENT(rs.getString("codice_richiesta_recipient"));
        tc.setMSISDN(rs.getString("msisdn"));
        tc.setADDIZIONALE_1(rs.getString("addizionale_1"));
        tc.setADDIZIONALE_2(rs.getString("addizionale_2"));
        tc.setDATA_CUT_OVER(new org.exolab.castor.types.Date(d));

        if (rs.getString("ora_cut_over") != null) {
                    
            int ora = Integer.parseInt(rs.getString("ora_cut_over").substring(0, 2));
            int minuti = Integer.parseInt(rs.getString("ora_cut_over").substring(3, 5));
            int secondi = Integer.parseInt(rs.getString("ora_cut_over").substring(6, 8));
            long time = ora * 3600000 + minuti * 60000 + secondi * 1000;
            
            tc.setORA_CUT_OVER(new Time(time));
        }
            
        tc.setFLAG_TRASFERIMENTO_CREDITO(FLAG_TYPE.fromValue(rs.getString("flag_tc")));
        String codv = getIdAmministrativo(rs.getString("codice_operatore_donating"),
                rs.getString("codice_operatore_don_eff"));
        String corv = getIdAmministrativo(rs.getString("codice_operatore_recipient"),
                rs.getString("codice_operatore_rec_eff"));
        tc.setCODICE_OPERATORE_VIRTUALE_DONATING(codv);
        tc.setCODICE_OPERATORE_VIRTUALE_RECIPIENT(corv);

        // getFloat gives 0 for SQL NULL; the formatted text is shared by the XML BigDecimal and
        // the record.
        float credito  = rs.getFloat("credito");
        String sCredito = Func.formatFloat(credito, IMPORTO_CREDITO_FORMAT);
        BigDecimal aCredito = new BigDecimal(sCredito);

        tc.setIMPORTO_CREDITO_RESIDUO(aCredito);

        // Each row takes its own notification moment, so two rows of a batch can carry different
        // minutes.
        Date dataNotificaRecipient = new Date();
        String sDate = DateUtils.toString(dataNotificaRecipient, TC_DATE_TYPE);
        String sTime = DateUtils.toString(dataNotificaRecipient, TC_TIME_TYPE);
        tc.setDATA_NOTIFICA_CREDITO(new org.exolab.castor.types.Date(sDate));
        tc.setORA_NOTIFICA_CREDITO(new Time(getCastorTime(dataNotificaRecipient)));

        if (xmlFormatController.isValid(tc, id_richiesta)) {

        o = new RichiestaXMLAOM();
        o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
        o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
        o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
        o.setMsisdn(rs.getString("msisdn"));
        o.setAddizionale_1(rs.getString("addizionale_1"));
        o.setAddizionale_2(rs.getString("addizionale_2"));
        o.setId_richiesta(id_richiesta);
        o.setTipo_messaggio("11");
        o.setFlagTc(rs.getString("flag_tc"));
        o.setCodiceOperatoreVirtualeDonating(codv);
        o.setCodiceOperatoreVirtualeRecipient(corv);
        o.setDataNotificaCredito(sDate);
        o.setOraNotificaCredito(sTime);
        o.setData_cut_over(DateUtils.toString(d));
        o.setOra_cut_over(rs.getString("ora_cut_over"));
        o.setImportoCreditoResiduo(sCredito);
        o.createContent();
        listaRecordOk.addElement(o);
        }
        
        }
        catch (IllegalArgumentException ille) {
            ille.printStackTrace();
            xmlFormatController.log(id_richiesta,Integer.toString(11));
        }
        }

        ret = new RichiestaXMLAOM[listaRecordOk.size()];
        ret = (RichiestaXMLAOM[]) listaRecordOk.toArray(ret);

        }
        catch (Exception ex) {
        
        ex.printStackTrace();
        ret = null;
        }
        
        return ret;
    }

	/**
	 * Milliseconds from midnight to the hour and minute of the given moment, seconds dropped:
	 * 09:47:31 gives 9*3600000 + 47*60000 = 35,220,000. Both parts come from DateUtils.toString
	 * with the HH and mm patterns.
	 */
	private final long getCastorTime(Date dataNotificaRecipient) {
		String sHH = DateUtils.toString(dataNotificaRecipient, TC_TIME_HOUR_TYPE);
		String smm = DateUtils.toString(dataNotificaRecipient, TC_TIME_MIN_TYPE);
		int ora = Integer.parseInt(sHH);
		int minuti = Integer.parseInt(smm);
		// int arithmetic suffices: 23:59 gives 86,340,000, well below the int limit.
		long time = ora * 3600000 + minuti * 60000;
		return time;
	}

}
