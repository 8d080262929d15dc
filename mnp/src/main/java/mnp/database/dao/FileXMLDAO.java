/*
 * Reads and writes the database records of XML files exchanged in both directions: file headers,
 * the request records each file carries, acknowledgements sent and received, discard and repeat
 * records, and archived copies. Almost every method opens its own connection through the inherited
 * getConnection, runs prepared statements built from the SQL constants declared first, and
 * releases everything with closeAll in a finally block. The IN and OUT constants choose between
 * the incoming and outgoing table families, and methods named Hist read the HIST_ tables instead
 * of the live MNP_ ones. getFileXMLByName rebuilds a stored file as a FileXML, and the listing and
 * archiving methods rely on it. Archiving runs in steps: getStoreDonor or getStoreRecipient
 * gathers files and their acks, the insertXMLVal methods copy them to the _FP tables, and the
 * delete methods remove the originals.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import mnp.exception.PaolaException;
import mnp.objects.Acknowledge;
import mnp.objects.BeanSLA;
import mnp.objects.BeanSLATFinale;
import mnp.objects.FileName;
import mnp.objects.OggettoRichiesta;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.FileXMLInfo;
import mnp.objects.dao.StorXmlValAck;
import mnp.objects.dao.StorXmlValDonor;
import mnp.objects.dao.StorXmlValRecipient;
import mnp.utility.DateUtils;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;
import mnp.xml.senders.XMLAckGenerator;

/**
 * Extends BaseDAO, which supplies getConnection and closeAll. The class declares no instance
 * fields, and no method keeps a connection after it returns, so one instance can serve unrelated
 * calls.
 */
public class FileXMLDAO extends BaseDAO {
	
	/**
	 * Costante che indica se un file xml è IN ENTRATA
	 */
	public static final int IN = 1;
	
	/**
	 * Costante che indica se un file xml è IN USCITA
	 */
	public static final int OUT = 0;
	/**
	 * The four list queries pair a live MNP_ table with its HIST_ twin of the same shape. Each
	 * returns only NOME_FILE, which caricaElencoFile reads, for every file linked to one request
	 * id.
	 */
	private static final String sqlLoad_elencoFileIn = "SELECT RI.NOME_FILE FROM MNP_XML_RICHIESTA_IN RI WHERE RI.ID_RICHIESTA=?";
	private static final String sqlLoad_hist_ElencoFileIn = "SELECT RI.NOME_FILE FROM HIST_XML_RICHIESTA_IN RI WHERE RI.ID_RICHIESTA=?";
	private static final String sqlLoad_elencoFileOut = "SELECT RO.NOME_FILE FROM MNP_XML_RICHIESTA_OUT RO WHERE RO.ID_RICHIESTA=?";
	private static final String sqlLoad_histElencoFileOut = "SELECT RO.NOME_FILE FROM HIST_XML_RICHIESTA_OUT RO WHERE RO.ID_RICHIESTA=?";
	/**
	 * TO_CHAR renders data_eff as text under the alias data_eff_s, so getFileXMLByName copies it
	 * into the FileName as a string with no date handling in Java.
	 */
	private static final String sqlLoad_fileXMLin = "SELECT nome_file, tipo_file, data, ora, mittente, id_file, destinatario, " +
												  "header, TO_CHAR(data_eff,'yyyy-mm-dd hh24:mi:ss') as data_eff_s, canale_alternativo " +
												  "FROM MNP_XML_IN " +
												  "WHERE nome_file =?";
	private static final String sqlLoad_histFileXMLin = "SELECT nome_file, tipo_file, data, ora, mittente, id_file, destinatario, " +
												  "header, TO_CHAR(data_eff,'yyyy-mm-dd hh24:mi:ss') as data_eff_s, canale_alternativo " +
												  "FROM HIST_XML_IN " +
												  "WHERE nome_file =?";
	
	/**
	 * Joins an outgoing ack to the incoming file it refers to through nome_file_riferito and
	 * returns that incoming file's effective date as text; used by getFileXMLInByAckOut.
	 */
	private static final String sqlLoad_fileXMLInbyAckOut = "" +
				"SELECT  TO_CHAR(xml_in.data_eff,'yyyy-mm-dd hh24:mi:ss') AS data_eff_s " +
				"FROM MNP_XML_IN xml_in, MNP_XML_ACK_OUT ack_out " +
				"WHERE xml_in.nome_file = ack_out.nome_file_riferito " +
				"AND ack_out.nome_file = ? ";
	
	/**
	 * Returns the XML text of every request record stored for one file name; creaListaMNPRecord
	 * reads the richiestaXML column from it.
	 */
	private static final String sqlLoad_richiestaXMLin = "SELECT richiestaXML FROM MNP_XML_RICHIESTA_IN WHERE nome_file =?";
	private static final String sqlLoad_histRichiestaXMLin = "SELECT richiestaXML FROM HIST_XML_RICHIESTA_IN WHERE nome_file =?";
	
	/**
	 * Ack body lookups used for files whose tipo_file is 8. The incoming ack table names its
	 * message column ERR_MSG and the outgoing one ERRMSG, which is why getFileXMLByName reads a
	 * different column for each direction.
	 */
	private static final String sqlLoad_ackXMLin = " select risultato, ERR_MSG from MNP_XML_ACK_IN  where nome_file = ?";
	private static final String sqlLoad_histAckXMLin = " select risultato, ERR_MSG from HIST_XML_ACK_IN  where nome_file = ?";
	private static final String sqlLoad_ackXMLout = " select risultato, errmsg from MNP_XML_ACK_OUT  where nome_file = ?";
	private static final String sqlLoad_histAckXMLout = " select risultato, errmsg from HIST_XML_ACK_OUT  where nome_file = ?";
	
	
	/**
	 * Same shape as the incoming header query, but data_eff_s is taken from data_invio. An
	 * outgoing file rebuilt by getFileXMLByName therefore carries its send time, not the time its
	 * row was created.
	 */
	private static final String sqlLoad_fileXMLout = "SELECT nome_file, tipo_file, data, ora, mittente, id_file, destinatario, " +
				  "header, TO_CHAR(data_invio,'yyyy-mm-dd hh24:mi:ss') as data_eff_s, canale_alternativo " +
				  "FROM MNP_XML_OUT " +
				  "WHERE nome_file =?";
	
	private static final String sqlLoad_histFileXMLout = "SELECT nome_file, tipo_file, data, ora, mittente, id_file, destinatario, " +
				  "header, TO_CHAR(data_invio,'yyyy-mm-dd hh24:mi:ss') as data_eff_s, canale_alternativo " +
				  "FROM HIST_XML_OUT " +
				  "WHERE nome_file =?";
	
	private static final String sqlLoad_richiestaXMLout = "SELECT richiestaXML FROM MNP_XML_RICHIESTA_OUT WHERE nome_file =?";
	private static final String sqlLoad_histRichiestaXMLout = "SELECT richiestaXML FROM HIST_XML_RICHIESTA_OUT WHERE nome_file =?";
	/**
	 * The inner query sorts the acks for one referenced file by id_prog descending, and the outer
	 * rownum=1 keeps the first row, giving the ack with the highest id_prog. The _in variants read
	 * MNP_XML_ACK_OUT, because an incoming file is answered by an outgoing ack. The _out variants
	 * read MNP_XML_ACK_IN.
	 */
	private static final String sqlLoad_esito_in = "SELECT * FROM (SELECT * FROM MNP_XML_ACK_OUT WHERE NOME_FILE_RIFERITO=? ORDER BY id_prog desc) WHERE rownum=1";
	private static final String sqlLoad_hist_esito_in = "SELECT * FROM (SELECT * FROM HIST_XML_ACK_OUT WHERE NOME_FILE_RIFERITO=? ORDER BY id_prog desc) WHERE rownum=1";
	private static final String sqlLoad_esito_out = "SELECT * FROM (SELECT * FROM MNP_XML_ACK_IN WHERE NOME_FILE_RIFERITO=? ORDER BY id_prog desc) WHERE rownum=1";
	private static final String sqlLoad_hist_esito_out = "SELECT * FROM (SELECT * FROM HIST_XML_ACK_IN WHERE NOME_FILE_RIFERITO=? ORDER BY id_prog desc) WHERE rownum=1";
	
	/**
	 * Lists the send times of outgoing files of one type linked to a request, newest first;
	 * getDataInvio formats only the first row.
	 */
	private static final String sqlLoad_dataInvioByIdRichiesta = "" +
									"SELECT O.DATA_INVIO " +
									"FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO " +
									"WHERE O.NOME_FILE=RO.NOME_FILE " +
									"AND RO.ID_RICHIESTA=? " +
									"AND O.TIPO_FILE=? " +
									"ORDER BY O.DATA_INVIO DESC";
									
	private static final String sqlLoad_dataInvioByIdRichiestaHist = "" +
									"SELECT O.DATA_INVIO " +
									"FROM HIST_XML_OUT O, HIST_XML_RICHIESTA_OUT RO " +
									"WHERE O.NOME_FILE=RO.NOME_FILE " +
									"AND RO.ID_RICHIESTA=? " +
									"AND O.TIPO_FILE=? " +
									"ORDER BY O.DATA_INVIO DESC";
										
	/**
	 * The row time comes from sysdate and id_prog from SEQ_XML_IN, so callers supply only the
	 * name, reason code, channel flag and file type.
	 */
	private static final String sqlInsertXMLScarto 	= " INSERT INTO MNP_XML_SCARTO(data_eff, id_prog, nome_file, cod_scarto, "
													+ "canale_alternativo, tipo_file) "
													+ " VALUES ( sysdate, SEQ_XML_IN.nextval, ?, ?, ?, ? )";
	
	/**
	 * Records one repeat arrival of a file name, with its own timestamp and a SEQ_XML_IN id.
	 */
	private static final String sql_InsertXMLRipetizione 			= " INSERT INTO MNP_XML_RIPETIZIONI_IN(data_eff, id_prog, nome_file)"
																	+ " VALUES (sysdate, SEQ_XML_IN.nextval, ?)";
	
	private static final String sqlLoad_dataRicezioneFile 			= "SELECT data_eff FROM MNP_XML_IN WHERE nome_file=?";
	
	/**
	 * Counts outgoing ack files that refer to the given name and whose MNP_XML_OUT row has
	 * da_inviare 0; isAckSentFor turns any count above zero into true.
	 */
	private static final String sql_isAckSentFor 					= " SELECT count(*) "
																	+ " FROM MNP_XML_OUT XO, "
																	+ " MNP_XML_ACK_OUT AO "
																	+ " WHERE XO.da_inviare=0 "
																	+ " AND XO.nome_file=AO.nome_file "
																	+ " AND AO.nome_file_riferito=? ";
	
	private static final String sql_getDescCausaleScartoFile 	= "SELECT DESC_SCARTO FROM MNP_XML_SCARTO_CODICE WHERE COD_SCARTO=?";
	
	/**
	 * Two variants of the outgoing header insert. This one leaves da_inviare out, so the column
	 * takes whatever the table defines. sql_insertFileXMLOut below, used by insertFileXMLOut,
	 * binds da_inviare from the caller. Both fill data_eff from sysdate.
	 */
	private static final String sql_salvaFileXMLOut 				= "INSERT INTO MNP_XML_OUT (nome_file, data_eff, id_file, mittente, data, "
																	+ "ora, destinatario, tipo_file, "
																	+ "header, tipo_processo, canale_alternativo) "
																	+ "VALUES (?,sysdate,?,?,?,?,?,?,?,?,?)";
	
	private static final String sql_insertFileXMLOut 				= "INSERT INTO MNP_XML_OUT (nome_file, data_eff, id_file, mittente, data, "
																	+ "ora, destinatario, tipo_file, da_inviare, "
																	+ "header, tipo_processo, canale_alternativo) "
																	+ "VALUES (?,sysdate,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Ack inserts in both directions draw id_prog from SEQ_XML_OUT. The incoming ack table calls
	 * its message column err_msg and the outgoing one errmsg.
	 */
	private static final String sql_salvaXMLAckOut 					= "INSERT INTO MNP_XML_ACK_OUT (tipo_messaggio, risultato, nome_file, ack,"
																	+ " id_prog, errmsg, nome_file_riferito) "
																	+ "VALUES (?,?,?,?,SEQ_XML_OUT.NEXTVAL,?,?)";
	
	private static final String sql_salvaXMLAckIn 					= "INSERT INTO MNP_XML_ACK_IN (tipo_messaggio, risultato, nome_file,"
																	+ " ack, id_prog, err_msg, nome_file_riferito)"
																	+ " VALUES (?,?,?,?,SEQ_XML_OUT.NEXTVAL,?,?)";
	
	/**
	 * da_scodare is the last of the ten placeholders. salvaFileXMLIn fills it from its parameter,
	 * and salvaFileACKIn fills it from the ack result.
	 */
	private static final String sql_salvaFileXMLIn 					= "INSERT INTO MNP_XML_IN (nome_file, data_eff, id_file, mittente, data, ora,"
																	+ " destinatario, tipo_file, header, canale_alternativo,da_scodare)"
																	+ " VALUES (?, sysdate,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Request rows for incoming files take id_prog from SEQ_XML_IN, and those for outgoing files
	 * take it from SEQ_XML_OUT.
	 */
	private static final String sql_salvaFileXMLRichiestaIn 		= "INSERT INTO MNP_XML_RICHIESTA_IN (id_richiesta, richiestaXML, nome_file, id_prog)"
																	+ " VALUES (?,?,?,SEQ_XML_IN.NEXTVAL)";
	
	private static final String sql_salvaFileXMLRichiestaOut 		= "INSERT INTO MNP_XML_RICHIESTA_OUT (id_richiesta, richiestaXML, nome_file, id_prog)"
																	+ " VALUES (?,?,?,SEQ_XML_OUT.NEXTVAL)";
	
	/**
	 * Each execution advances SEQ_PROGINVIOXML, so every call uses up one number whether or not
	 * the caller keeps it.
	 */
	private static final String sql_getProgressivoInvioXML 			= "select SEQ_PROGINVIOXML.nextval from dual ";
	
	/**
	 * Reads both da_inviare and numero_invii; shared by getStatoInvioFile and getNumeroInviiXML.
	 */
	private static final String sql_getStatoInvioXML 				= "SELECT da_inviare, numero_invii FROM MNP_XML_OUT WHERE nome_file = ?";
	
	private static final String sql_setDaInviare 					= "UPDATE MNP_XML_OUT SET da_inviare = ? WHERE nome_file = ? ";
	
	private static final String sql_selectTipoFileFromXMLScarto 	= "select tipo_file from mnp_xml_scarto where nome_file = ?";
	
	/**
	 * UNION ALL of two checks on the same name, which is bound twice. An outgoing file with
	 * tipo_file 2, 3, 5, 6 or 7 counts as soon as its row exists. One with tipo_file 1 counts only
	 * if an incoming ack referring to it has risultato 'OK'. A name matching neither branch yields
	 * no rows.
	 */
	private static final String sql_selectFileExist 				= "select o.nome_file from mnp_xml_out o where o.TIPO_FILE in (2,3,5,6,7)"
																	+" and o.nome_file = ? union all select o.nome_file from mnp_xml_out o,mnp_xml_ack_in"
																	+" a where o.TIPO_FILE = 1 and a.risultato = 'OK' and o.nome_file = a.nome_file_riferito"
																	+" and o.nome_file = ?";
	
	private static final String sql_getFileToInsert 				= "SELECT nome_file FROM MNP_XML_OUT WHERE da_inviare = ?";
	
	private static final String sql_getFileToInsertIn 				= "SELECT nome_file FROM MNP_XML_IN WHERE da_scodare = ?";
	
	/**
	 * Selects files with da_inviare 2 that have been sent fewer than maxInvii times and whose last
	 * send is older than the given number of minutes. In Oracle date arithmetic, sysdate minus
	 * 1/24*(m/60) subtracts m minutes: for m = 30 that is 1/24 * 0.5 = 1/48 of a day, half an
	 * hour.
	 */
	private static final String sqlLoad_fileReitero 				= "SELECT nome_file, tipo_processo FROM MNP_XML_OUT WHERE numero_invii < ? "
																	+ "AND da_inviare = 2 AND data_ultimo_invio < sysdate-1/24*(?/60) ";
	
	/**
	 * Counts requests per TIPO_CLIENTE among outgoing files of one type and da_inviare state that
	 * have no data_invio yet. The third parameter is the effective donor operator code, and the
	 * effective recipient operator code is fixed in the query text.
	 */
	private final static String sqlLoadByTipoFileDaInviare = "SELECT GR.TIPO_CLIENTE AS TIPO_CLIENTE, COUNT(RO.ID_RICHIESTA) AS COUNT " +
			"FROM MNP_XML_OUT XO, MNP_XML_RICHIESTA_OUT RO, MNP_GESTIONE_RICHIESTA_REC GR " +
			"WHERE XO.NOME_FILE=RO.NOME_FILE " +
			"AND XO.data_invio is null " +
			"AND XO.TIPO_FILE = ? " +
			"AND XO.DA_INVIARE = ? " +
			"AND RO.ID_RICHIESTA=GR.ID_RICHIESTA " +
			"AND GR.CODICE_OPERATORE_DON_EFF = ? " +
			"AND GR.CODICE_OPERATORE_REC_EFF ='TIMG' " +
			"GROUP BY GR.TIPO_CLIENTE ";
	
	private static final String sql_getDaScodareFileXmlIn 			= "SELECT da_scodare FROM MNP_XML_IN WHERE nome_file = ?";
	
	private static final String sql_setDaScodareFileXmlIn 			= "UPDATE MNP_XML_IN SET da_scodare = ? WHERE nome_file = ? ";
	
	/**
	 * SLA1 donor start: names of outgoing acks with risultato 'OK' that answer an incoming file of
	 * the bound tipo_file linked to the request. The timestamp is later cut out of the returned
	 * name.
	 */
	private static final String sqlLoad_tInizialeSla1DonorMvno 		= "SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, "
																	+ "MNP_XML_IN xmlIn WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE"
																	+ " = xmlIn.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlRichIn.ID_RICHIESTA = ?"
																	+ " AND xmlIn.TIPO_FILE = ? ";
	
	/**
	 * SLA1 donor end: outgoing tipo_file 2 files of the request, ordered by their data and ora
	 * columns ascending, so the first row is the earliest.
	 */
	private static final String sqlLoad_tFinaleSla1DonorMvno 		= "SELECT xmlOut.NOME_FILE FROM MNP_XML_OUT xmlOut, MNP_XML_RICHIESTA_OUT richOut WHERE xmlOut.TIPO_FILE = 2"
																	+ " AND xmlOut.NOME_FILE = richOut.NOME_FILE AND richOut.ID_RICHIESTA = ?"
																	+ " ORDER BY xmlOut.DATA, xmlOut.ORA ASC";
	
	/**
	 * Start for the SLA0 recipient check: the creation time of an 'OK' incoming ack, rendered as
	 * dd/MM/yyyy hh24:mi:ss. This matches the SimpleDateFormat pattern that
	 * getRecipientMvnoProcessSla parses it with.
	 */
	private static final String sqlLoad_tInizialeSla0RecipientMvno 	= "SELECT TO_CHAR(ackIn.DATA_CREAZIONE, 'dd/MM/yyyy hh24:mi:ss') FROM MNP_XML_ACK_IN ackIn,"
																	+ " MNP_XML_RICHIESTA_OUT xmlRichOut, MNP_XML_OUT xmlOut WHERE ackIn.NOME_FILE_RIFERITO ="
																	+ " xmlRichOut.NOME_FILE AND xmlRichOut.NOME_FILE = xmlOut.NOME_FILE AND ackIn.RISULTATO"
																	+ " = 'OK' AND xmlOut.TIPO_FILE = 1 AND xmlRichOut.ID_RICHIESTA = ?";

    /**
     * SLA0 end: names of 'OK' outgoing acks for an incoming tipo_file 5 file of the request.
     */
    private static final String sqlLoad_tFinaleSla0RecipientMvno 	= "SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn,"
    																+ " MNP_XML_IN xmlIn WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND"
    																+ " xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlIn.TIPO_FILE = 5 AND"
    																+ " xmlRichIn.ID_RICHIESTA = ?";
    
    /**
     * Same text as the SLA0 start query, so SLA0 and SLA1 share their start time.
     */
    private static final String sqlLoad_tInizialeSla1RecipientMvno 	= "SELECT TO_CHAR(ackIn.DATA_CREAZIONE, 'dd/MM/yyyy hh24:mi:ss')  FROM MNP_XML_ACK_IN ackIn,"
    																+ " MNP_XML_RICHIESTA_OUT xmlRichOut, MNP_XML_OUT xmlOut WHERE"
    																+ " ackIn.NOME_FILE_RIFERITO = xmlRichOut.NOME_FILE AND xmlRichOut.NOME_FILE = xmlOut.NOME_FILE AND"
    																+ " ackIn.RISULTATO = 'OK' AND xmlOut.TIPO_FILE = 1 AND xmlRichOut.ID_RICHIESTA = ?";
    
    /**
     * SLA1 end: names of 'OK' outgoing acks for an incoming tipo_file 2 file of the request.
     */
    private static final String sqlLoad_tFinaleSla1RecipientMvno 	= "SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn,"
    																+ " MNP_XML_IN xmlIn WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE ="
    																+ " xmlIn.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlIn.TIPO_FILE = 2 AND xmlRichIn.ID_RICHIESTA = ?";
    
    /**
     * Same text as the SLA1 end query; for SLA2 that ack name is the start rather than the end.
     */
    private static final String sqlLoad_tInizialeSla2_RecipientMvno	= "SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN"
    																+ " xmlRichIn, MNP_XML_IN xmlIn WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE"
    																+ " AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlIn.TIPO_FILE ="
    																+ " 2 AND xmlRichIn.ID_RICHIESTA = ?";
    
    /**
     * SLA3 start also returns the outgoing file's DESTINATARIO as a second column, which is later
     * compared with each end row's MITTENTE.
     */
    private static final String sqlLoad_tInizialeSla_3_RecipientMvno = "SELECT ackIn.NOME_FILE, xmlOut.DESTINATARIO FROM MNP_XML_ACK_IN"
    																+ " ackin, MNP_XML_RICHIESTA_OUT xmlRichout, MNP_XML_OUT xmlout WHERE ackin.NOME_FILE_RIFERITO ="
    																+ " xmlRichout.NOME_FILE AND xmlRichout.NOME_FILE = xmlout.NOME_FILE AND ackIn.RISULTATO = 'OK'"
    																+ " AND xmlout.TIPO_FILE = 3 AND xmlRichout.ID_RICHIESTA = ?";
    
    /**
     * SLA2 end: ack files sent back for an incoming tipo_file 6 file of the request, restricted by
     * a second parameter on the outgoing file's MITTENTE.
     */
    private static final String sqlLoad_tFinaleSla2_RecipientMvno 	= "SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn,"
    																+ " MNP_XML_IN xmlIn, MNP_XML_OUT xmlOut WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE"
    																+ " AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND xmlIn.TIPO_FILE = 6 AND xmlOut.NOME_FILE ="
    																+ " ackOut.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlOut.TIPO_FILE = 8 AND xmlRichIn.ID_RICHIESTA"
    																+ " = ? AND xmlOut.MITTENTE = ?";
    
    /**
     * SLA3 end returns the ack name together with its MITTENTE.
     * sqlLoad_tFinaleSla3RecipientVirtMvno below has the same text.
     */
    private static final String sqlLoad_tFinaleSla3_RecipientMvno 	= "SELECT ackOut.NOME_FILE,  xmlOut.MITTENTE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN"
    																+ " xmlRichIn, MNP_XML_IN xmlIn, MNP_XML_OUT xmlOut WHERE ackOut.NOME_FILE_RIFERITO ="
    																+ " xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND xmlIn.TIPO_FILE = 6 AND"
    																+ " xmlOut.NOME_FILE = ackOut.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlOut.TIPO_FILE = 8 AND"
    																+ " xmlRichIn.ID_RICHIESTA = ?";
    
    private static final String sqlLoad_tFinaleSla3RecipientVirtMvno = "SELECT ackOut.NOME_FILE,  xmlOut.MITTENTE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN"
    																+ " xmlRichIn, MNP_XML_IN xmlIn, MNP_XML_OUT xmlOut WHERE ackOut.NOME_FILE_RIFERITO ="
    																+ " xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND xmlIn.TIPO_FILE = 6 AND"
    																+ " xmlOut.NOME_FILE = ackOut.NOME_FILE AND ackOut.RISULTATO = 'OK' AND xmlOut.TIPO_FILE = 8 AND"
    																+ " xmlRichIn.ID_RICHIESTA = ?";
    
    /**
     * Donor archive case 1: outgoing tipo_file 2 files with da_inviare 2 or 3 created after the
     * bound day and before the start of today. to_date reads the parameter in day-month-year form
     * with dashes, and trunc(sysdate) is midnight of the current day, so rows created today are
     * not picked.
     */
    private static final String sql_getOUTSenzaAckPositivo 			= "SELECT NOME_FILE, MITTENTE, DESTINATARIO, TIPO_FILE, NUMERO_INVII, "
    																+ "DATA_INVIO, TIPO_PROCESSO, CANALE_ALTERNATIVO, NUMERO_INVII_ALTERNATIVO, "
    																+ "DATA_ULTIMO_INVIO FROM MNP_XML_OUT WHERE TIPO_FILE = '2' AND DA_INVIARE "
    																+ "IN (2, 3) AND DATA_EFF > to_date(?, 'dd-MM-yyyy') AND DATA_EFF < trunc(sysdate)";
    
    /**
     * Donor archive case 2: outgoing tipo_file 2 files with da_inviare 0 that have an incoming ack
     * file (tipo_file 8) whose MNP_XML_IN row has da_scodare 3, in the same date window as case 1.
     */
    private static final String sql_getOUTAckFuoriFinestra 			= "SELECT mxo.NOME_FILE as NOME_FILE, mxo.MITTENTE as MITTENTE, "
    																+ "mxo.DESTINATARIO as DESTINATARIO, mxo.TIPO_FILE as TIPO_FILE, "
    																+ "mxo.NUMERO_INVII as NUMERO_INVII, mxo.DATA_INVIO as DATA_INVIO, "
    																+ "mxo.TIPO_PROCESSO as TIPO_PROCESSO, mxo.CANALE_ALTERNATIVO as CANALE_ALTERNATIVO, "
    																+ "mxo.NUMERO_INVII_ALTERNATIVO as NUMERO_INVII_ALTERNATIVO, "
    																+ "mxo.DATA_ULTIMO_INVIO as DATA_ULTIMO_INVIO "
    																+ "FROM MNP_XML_OUT mxo, MNP_XML_IN mxi, MNP_XML_ACK_IN mxai "
    																+ "WHERE mxo.TIPO_FILE = '2' AND mxo.DA_INVIARE = 0 AND mxi.TIPO_FILE='8' AND mxi.DA_SCODARE=3 "
    																+ "AND mxi.NOME_FILE=mxai.NOME_FILE AND mxai.NOME_FILE_RIFERITO=mxo.NOME_FILE "
    																+ "AND mxo.DATA_EFF > to_date(?, 'dd-MM-yyyy') AND mxo.DATA_EFF < trunc(sysdate)";

    /**
     * All incoming acks for one outgoing file, each with the ack file's reception time taken from
     * MNP_XML_IN.
     */
    private static final String sql_getOUTAckDati 					= "SELECT mxai.ID_PROG as ID_PROG, "
    																+ "mxai.NOME_FILE as NOME_FILE, "
    																+ "mxi.DATA_EFF as DATA_EFF, "
    																+ "mxai.RISULTATO as RISULTATO, "
    																+ "mxai.ERR_MSG as ERR_MSG "
    																+ "FROM MNP_XML_ACK_IN mxai, MNP_XML_IN mxi "
    																+ "WHERE mxai.NOME_FILE = mxi.NOME_FILE "
    																+ "AND mxai.NOME_FILE_RIFERITO = ?";
    
    
    /**
     * The _FP copy tables receive the fields read by the archive queries, plus the full rebuilt
     * XML text in XML_DATA.
     */
    private static final String sqlInsertXMLValDonor 					= "INSERT INTO MNP_XML_OUT_FP (NOME_FILE, MITTENTE, DESTINATARIO, TIPO_FILE, "
    																	+ "NUMERO_INVII, DATA_INVIO, TIPO_PROCESSO, CANALE_ALTERNATIVO, "
    																	+ "NUMERO_INVII_ALTERNATIVO, DATA_ULTIMO_INVIO, XML_DATA) "
    																	+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    
    private static final String sqlInsertAckDonor 						= "INSERT INTO MNP_XML_ACK_IN_FP (ID_PROG, NOME_FILE_RIFERITO, "
    																	+ "ACK_NOME_FILE, ACK_DATA_EFF, ACK_RISULTATO, ACK_ERR_MSG, ACK_DATA) "
    																	+ "VALUES (?, ?, ?, ?, ?, ?, ?)";
    
    private static final String sql_deleteXmlRichOutDonor 				= "DELETE FROM MNP_XML_RICHIESTA_OUT WHERE NOME_FILE = ?";
    	
    private static final String sql_deleteXmlOutDonor 					= "DELETE FROM MNP_XML_OUT WHERE NOME_FILE = ?";
    	
    /**
     * These DELETE prefixes stop at IN; deleteAckInDonor appends a placeholder list sized to the
     * number of acks.
     */
    private static final String sql_deleteAckInDonor 					= "DELETE FROM MNP_XML_ACK_IN WHERE NOME_FILE IN ";
        
    private static final String sql_deleteXmlInDonor 					= "DELETE FROM MNP_XML_IN WHERE NOME_FILE IN ";
		
    
    //QUERY PER STORICIZZAZIONE E PULIZIA IN ENTRATA
    
    private static final String sql_getINFuoriFinestra 					= "SELECT NOME_FILE, MITTENTE, DESTINATARIO, TIPO_FILE, DATA_EFF "
																		+ "FROM MNP_XML_IN "
																		+ "WHERE TIPO_FILE = '2' "
																		+ "AND DA_SCODARE = 3 "
																		+ "AND DATA_EFF > to_date(?, 'dd-MM-yyyy') AND DATA_EFF < trunc(sysdate)";
    
    /**
     * Recipient archive case 2: incoming tipo_file 2 files with da_scodare 0 for which no outgoing
     * tipo_file 8 ack with risultato 'OK' exists.
     */
    private static final String sql_getINAckKO 							= "SELECT NOME_FILE, MITTENTE, DESTINATARIO, TIPO_FILE, DATA_EFF "
																		+ "FROM MNP_XML_IN mxi "
																		+ "WHERE TIPO_FILE = '2' "
																		+ "AND DA_SCODARE = 0 "
																		+ "AND DATA_EFF > to_date(?, 'dd-MM-yyyy') AND DATA_EFF < trunc(sysdate) "
																		+ "AND NOT EXISTS ( "
																		+ "SELECT * from MNP_XML_OUT mxo, MNP_XML_ACK_OUT mxao "
																		+ "WHERE mxo.TIPO_FILE = '8' "
																		+ "AND mxo.NOME_FILE = mxao.NOME_FILE "
																		+ "AND mxao.NOME_FILE_RIFERITO = mxi.NOME_FILE "
																		+ "AND mxao.RISULTATO='OK')";
    
    /**
     * Recipient archive case 3: incoming tipo_file 2 files with da_scodare 0 that do have an 'OK'
     * outgoing ack whose MNP_XML_OUT row has da_inviare 3.
     */
    private static final String sql_getINAckFuoriFinestra				= "SELECT mxi.NOME_FILE as NOME_FILE, "
																		+ "mxi.MITTENTE as MITTENTE, "
																		+ "mxi.DESTINATARIO as DESTINATARIO, "
																		+ "mxi.TIPO_FILE as TIPO_FILE, "
																		+ "mxi.DATA_EFF as DATA_EFF "
																		+ "FROM MNP_XML_IN mxi, MNP_XML_OUT mxo, MNP_XML_ACK_OUT mxao "
																		+ "WHERE mxi.TIPO_FILE = '2' AND mxi.DA_SCODARE = 0 "
																		+ "AND mxo.TIPO_FILE='8' AND mxo.DA_INVIARE=3 AND mxo.NOME_FILE=mxao.NOME_FILE "
																		+ "AND mxao.NOME_FILE_RIFERITO=mxi.NOME_FILE AND mxao.RISULTATO='OK' "
																		+ "AND mxi.DATA_EFF > to_date(?, 'dd-MM-yyyy') AND mxi.DATA_EFF < trunc(sysdate)";
	
	
	/**
	 * ERRMSG is aliased ERR_MSG so that caricaDatiAckPerIN reads the same column name as the donor
	 * side.
	 */
	private static final String sql_getINAckDati 						= "SELECT mxao.ID_PROG as ID_PROG, "
																		+ "mxao.NOME_FILE as NOME_FILE, "
																		+ "mxo.DATA_EFF as DATA_EFF, "
																		+ "mxao.RISULTATO as RISULTATO, "
																		+ "mxao.ERRMSG as ERR_MSG "
																		+ "FROM MNP_XML_ACK_OUT mxao, MNP_XML_OUT mxo "
																		+ "WHERE mxao.NOME_FILE = mxo.NOME_FILE "
																		+ "AND mxao.NOME_FILE_RIFERITO = ?";
																		
	
	/**
	 * Open-ended prefixes that deleteAckOutRecipient completes with one placeholder per ack name.
	 */
	private static final String sql_deleteAckOutRecipient 				= "DELETE FROM MNP_XML_ACK_OUT WHERE NOME_FILE IN ";
	
	private static final String sql_deleteXmlOutRecipient 				= "DELETE FROM MNP_XML_OUT WHERE NOME_FILE IN ";
												
	private static final String sql_deleteXmlRichInRecipient 			= "DELETE FROM MNP_XML_RICHIESTA_IN WHERE NOME_FILE = ?";
													
	private static final String sql_deleteXmlInRecipient 				= "DELETE FROM MNP_XML_IN WHERE NOME_FILE = ?";
	
	/**
	 * Archive copy of an incoming file keeps only name, parties, type, reception time and XML
	 * text.
	 */
	private static final String sqlInsertXMLValRecipient 				= "INSERT INTO MNP_XML_IN_FP (NOME_FILE, MITTENTE, DESTINATARIO, TIPO_FILE, DATA_EFF, "
																		+ "XML_DATA) VALUES (?, ?, ?, ?, ?, ?)";
	
	private static final String sqlInsertAckRecipient 					= "INSERT INTO MNP_XML_ACK_OUT_FP (ID_PROG, NOME_FILE_RIFERITO, ACK_NOME_FILE, "
																		+ "ACK_DATA_EFF, ACK_RISULTATO, ACK_ERR_MSG, ACK_DATA) "
																		+ "VALUES (?, ?, ?, ?, ?, ?, ?)";
		
	/**
	 * Builds one FileXMLInfo per incoming file of the request. Each file is loaded with _gui 1,
	 * and its XML is parsed again with a new XMLParser(1) only to get the validity message. The
	 * latest outgoing ack's name and result come from getAckInfo. Each helper opens its own
	 * connection while this one is still held, so at least two are in use at once. A request with
	 * no files gives an empty array. A listed name with no MNP_XML_IN header makes
	 * getFileXMLByName return null, and getXML then throws.
	 */
	public FileXMLInfo[] getElencoFileIn(String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String[] elencoNomiFile = null;
		FileXMLInfo[] elencoFile = null;
		String esitoParser = null;
		ResultSet rs=null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_elencoFileIn);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			elencoNomiFile = caricaElencoFile(rs);
			// caricaElencoFile returns a non-null array, so the result has exactly one slot per
			// listed name.
			elencoFile = new FileXMLInfo[elencoNomiFile.length];
			for(int i=0; i < elencoNomiFile.length; i++) {
				FileXML fileXML = getFileXMLByName(elencoNomiFile[i], IN, 1);
				FileXMLInfo fileInfo = new FileXMLInfo();
				XMLParser realParser = new XMLParser(1);
				esitoParser = realParser.getFileXML(fileXML.getXML(), elencoNomiFile[i]).getValidityMsg();
				fileInfo.setESITO_PARSER(esitoParser);
				fileInfo.setFILEXML(fileXML);
				
				// ack[0] is the ack file name and ack[1] its result, or both are 'Non Disponibile'
				// when no ack refers to the file.
				String[] ack = getAckInfo(elencoNomiFile[i], IN);
				fileInfo.setNOME_ACK(ack[0]);
				fileInfo.setRISULTATO_ACK(ack[1]);
				
				elencoFile[i] = fileInfo;
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Same flow as getElencoFileIn over the archive: names come from HIST_XML_RICHIESTA_IN, files
	 * from getHistFileXMLByName and acks from getHistAckInfo, so no live table is read.
	 */
	public FileXMLInfo[] getHistElencoFileIn(String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String[] elencoNomiFile = null;
		FileXMLInfo[] elencoFile = null;
		String esitoParser = null;
		ResultSet rs=null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_hist_ElencoFileIn);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			elencoNomiFile = caricaElencoFile(rs);
			elencoFile = new FileXMLInfo[elencoNomiFile.length];
			for(int i=0; i < elencoNomiFile.length; i++) {
				// getHistFileXMLByName
				FileXML fileXML = getHistFileXMLByName(elencoNomiFile[i], IN, 1);
				FileXMLInfo fileInfo = new FileXMLInfo();
				XMLParser realParser = new XMLParser(1);
				esitoParser = realParser.getFileXML(fileXML.getXML(), elencoNomiFile[i]).getValidityMsg();
				fileInfo.setESITO_PARSER(esitoParser);
				fileInfo.setFILEXML(fileXML);
				
				String[] ack = getHistAckInfo(elencoNomiFile[i], IN);
				fileInfo.setNOME_ACK(ack[0]);
				fileInfo.setRISULTATO_ACK(ack[1]);
				
				elencoFile[i] = fileInfo;
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Outgoing counterpart of getElencoFileIn: names come from MNP_XML_RICHIESTA_OUT, files are
	 * loaded with OUT, and the ack data comes from incoming acks through getAckInfo(OUT). An empty
	 * request gives an empty array.
	 */
	public FileXMLInfo[] getElencoFileOut(String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String[] elencoNomiFile = null;
		FileXMLInfo[] elencoFile = null;
		String esitoParser = null;
		ResultSet rs=null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_elencoFileOut);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			elencoNomiFile = caricaElencoFile(rs);
			elencoFile = new FileXMLInfo[elencoNomiFile.length];
			if (elencoNomiFile!=null) {
				for(int i=0; i < elencoNomiFile.length; i++) {
					FileXML fileXML = getFileXMLByName(elencoNomiFile[i], OUT, 1);
		
					FileXMLInfo fileInfo = new FileXMLInfo();
		
					XMLParser realParser = new XMLParser(1);
					esitoParser = realParser.getFileXML(fileXML.getXML(), elencoNomiFile[i]).getValidityMsg();
					fileInfo.setESITO_PARSER(esitoParser);
					fileInfo.setFILEXML(fileXML);
					
					String[] ack = getAckInfo(elencoNomiFile[i], OUT);
					fileInfo.setNOME_ACK(ack[0]);
					fileInfo.setRISULTATO_ACK(ack[1]);
					
					elencoFile[i] = fileInfo;
				}
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Archive version of getElencoFileOut, reading HIST_XML_RICHIESTA_OUT,
	 * getHistFileXMLByName(OUT) and getHistAckInfo(OUT).
	 */
	public FileXMLInfo[] getHistElencoFileOut(String id_richiesta) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String[] elencoNomiFile = null;
		FileXMLInfo[] elencoFile = null;
		String esitoParser = null;
		ResultSet rs=null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_histElencoFileOut);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			elencoNomiFile = caricaElencoFile(rs);
			elencoFile = new FileXMLInfo[elencoNomiFile.length];
			if (elencoNomiFile!=null) {
				for(int i=0; i < elencoNomiFile.length; i++) {
					FileXML fileXML = getHistFileXMLByName(elencoNomiFile[i], OUT, 1);
		
					FileXMLInfo fileInfo = new FileXMLInfo();
		
					XMLParser realParser = new XMLParser(1);
					esitoParser = realParser.getFileXML(fileXML.getXML(), elencoNomiFile[i]).getValidityMsg();
					fileInfo.setESITO_PARSER(esitoParser);
					fileInfo.setFILEXML(fileXML);
					
					String[] ack = getHistAckInfo(elencoNomiFile[i], OUT);
					fileInfo.setNOME_ACK(ack[0]);
					fileInfo.setRISULTATO_ACK(ack[1]);
					
					elencoFile[i] = fileInfo;
				}
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Collects NOME_FILE from every remaining row, in read order. No rows give a zero-length array
	 * rather than null, which the list methods rely on when they size their results. The caller
	 * keeps the ResultSet and closes it.
	 */
	private String[] caricaElencoFile(ResultSet rs) throws SQLException, Exception {
		String[] ret=null;
		String o=null;
		Vector listaFile = new Vector();
		try {
			while(rs.next()) {
				o = rs.getString("NOME_FILE");
				listaFile.addElement(o);
			}
			ret = new String[listaFile.size()];
			ret = (String[])listaFile.toArray(ret);
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		}
		return ret;
	}
	
	/**
	 * Wraps each richiestaXML value in a RichiestaXMLAOM that holds only its XML text. Unlike
	 * caricaElencoFile, it returns null when there are no rows, so a header with no request
	 * records reaches setOggettoRichiestaSeq as null.
	 */
	private RichiestaXMLAOM[] creaListaMNPRecord(ResultSet rs) throws SQLException, Exception {
		RichiestaXMLAOM[] elencoRichieste = null;
		Vector v = new Vector();
		try {
			while(rs.next()) {
				String xmlRich = rs.getString("richiestaXML");
				RichiestaXMLAOM richiesta = new RichiestaXMLAOM();
				richiesta.setXMLContent(xmlRich);
				v.addElement(richiesta);
			}
			if(v.size()>0) {
				elencoRichieste = new RichiestaXMLAOM[v.size()];
				elencoRichieste =(RichiestaXMLAOM[])v.toArray(elencoRichieste);
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		}
		return elencoRichieste;
	}
	
	/**
	 * in_out picks the query: IN reads MNP_XML_ACK_OUT and OUT reads MNP_XML_ACK_IN, both matched
	 * on NOME_FILE_RIFERITO. Only the row with the highest id_prog is used. The returned pair is
	 * filled either from that row or with the 'Non Disponibile' placeholders.
	 */
	private String[] getAckInfo(String nome_file,int in_out) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		String sqlLoad_esito = null;
		String[] ack = new String[2];
		
		if (in_out== IN) {
			sqlLoad_esito = sqlLoad_esito_in;
		} else if (in_out== OUT) {
			sqlLoad_esito= sqlLoad_esito_out;
		}
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_esito);
			pstmt.setString(1, nome_file);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				ack[0] = rs.getString("NOME_FILE");
				ack[1] = rs.getString("RISULTATO");
				
					//è gia nella prima riga (risultato finale ack)
			} else {
				ack[0]="Non Disponibile";
				ack[1]="Non Disponibile";
			}
			
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ack;
	}
	
	/**
	 * Archive twin of getAckInfo. It reads HIST_XML_ACK_OUT for IN and HIST_XML_ACK_IN for OUT,
	 * with the same placeholder fallback.
	 */
	private String[] getHistAckInfo(String nome_file,int in_out) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sqlLoad_esito = null;
		String[] ack = new String[2];
		
		if (in_out== IN) {
			sqlLoad_esito = sqlLoad_hist_esito_in;
		} else if (in_out== OUT) {
			sqlLoad_esito= sqlLoad_hist_esito_out;
		}
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_esito);
			pstmt.setString(1, nome_file);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				ack[0] = rs.getString("NOME_FILE");
				ack[1] = rs.getString("RISULTATO");
				
					//è gia nella prima riga (risultato finale ack)
			} else {
				ack[0]="Non Disponibile";
				ack[1]="Non Disponibile";
			}
			
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ack;
	}

	/**
	 * Returns the first DATA_INVIO of the descending list, formatted as dd/MM/yyyy HH:mm:ss. It
	 * returns null when no file matches or that first value is null. Oracle puts nulls first in a
	 * descending sort, so one file of this type with no send time makes the result null even when
	 * other rows have dates. tipoFile is bound as a string, and the database compares it with
	 * TIPO_FILE.
	 */
	public String getDataInvio(String id_richiesta, String tipoFile) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt=null;
		ResultSet rs = null;
		String dataInvio = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try {
			conn = getConnection();
			pstmt=conn.prepareStatement(sqlLoad_dataInvioByIdRichiesta);
			pstmt.setString(1, id_richiesta);
			pstmt.setString(2, tipoFile);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				if(rs.getObject("DATA_INVIO")!=null) {
					// Whatever java.sql date type the driver returns extends java.util.Date, so
					// the cast holds.
					dataInvio = sdf.format((java.util.Date)rs.getObject("DATA_INVIO"));
				}
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return dataInvio;
	}
		
	/**
	 * Same as getDataInvio over HIST_XML_OUT and HIST_XML_RICHIESTA_OUT.
	 */
	public String getHistDataInvio(String id_richiesta, String tipoFile) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt=null;
		ResultSet rs = null;
		String dataInvio = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try {
			conn = getConnection();
			pstmt=conn.prepareStatement(sqlLoad_dataInvioByIdRichiestaHist);
			pstmt.setString(1, id_richiesta);
			pstmt.setString(2, tipoFile);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				if(rs.getObject("DATA_INVIO")!=null) {
					dataInvio = sdf.format((java.util.Date)rs.getObject("DATA_INVIO"));
				}
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return dataInvio;
	}
	
	/**
	 * Records a discarded file in MNP_XML_SCARTO. getDescCausaleScarto later describes the reason
	 * code, and selectTipoFileFromXMLScarto reads the stored tipo_file back. Nothing here checks
	 * for an existing row with the same name.
	 */
	public void scartaFile(String nomeFile,int cod_scarto,int canale_alternativo, int tipo_file) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlInsertXMLScarto);
			pstmt.setString(1,nomeFile);
			pstmt.setInt(2,cod_scarto);
			pstmt.setInt(3,canale_alternativo);
			pstmt.setInt(4,tipo_file);
			pstmt.executeUpdate();
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Logs one row per repeat arrival of a name; no uniqueness check is made here.
	 */
	public void inserisciFileRipetuto(String nomeFile) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_InsertXMLRipetizione);
			pstmt.setString(1,nomeFile);
			pstmt.executeUpdate();
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Returns the DATA_EFF of the incoming header, or null if the name is not in MNP_XML_IN.
	 */
	public Date getDataRicezioneFile(String filename) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Date dataRicezione = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_dataRicezioneFile);
			pstmt.setString(1, filename);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				dataRicezione = (Date)rs.getObject("DATA_EFF");
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return dataRicezione;
	}
	
	/**
	 * True when at least one outgoing ack referring to nomefile has an MNP_XML_OUT row with
	 * da_inviare 0. count(*) without GROUP BY returns exactly one row, so false means a count of
	 * zero.
	 */
	public boolean isAckSentFor(String nomefile) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		int result=0;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_isAckSentFor);
			pstmt.setString(1, nomefile);
			rs = pstmt.executeQuery();
			if (rs.next())
				result= rs.getInt(1);
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return(result>0?true:false);
	}
	
	/**
	 * Null when the code has no row in MNP_XML_SCARTO_CODICE.
	 */
	public String getDescCausaleScarto(int codiceScarto) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt=null;
		ResultSet rs = null;
		String descrizioneScarto = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getDescCausaleScartoFile);
			pstmt.setInt(1, codiceScarto);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				descrizioneScarto = rs.getString("DESC_SCARTO");
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return descrizioneScarto;
	}
	
	/**
	 * Salva nella tabella MNP_XML_OUT il file XML di ACK di testata
	 * 
	 * @param fileAck
	 * @param tipo_processo
	 * @param canale_alternativo
	 * @throws Exception
	 */
	public void salvaFileAckOut(FileXML fileAck, String tipo_processo, int canale_alternativo) throws Exception {
		// Writes the header with sql_salvaFileXMLOut, so da_inviare is not set here. It then
		// writes one MNP_XML_ACK_OUT row from the first body element, which must be an Acknowledge
		// or the cast throws. Both inserts share one connection. The first statement is closed
		// before the variable is reused, so closeAll is left with only the second.
		PreparedStatement pstmt = null;
		Connection conn = null;
		FileName fileName = fileAck.getFileName();
		OggettoRichiesta[] ackBody = fileAck.getOggettoRichiestaSeq();
		try {
			conn = getConnection();
			
			/**
			* salvataggio nella tabella MNP_XML_OUT
			*/
			pstmt = conn.prepareStatement(sql_salvaFileXMLOut);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setString(2, fileName.getId_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getData());
			pstmt.setString(5, fileName.getOra());
			pstmt.setString(6, fileName.getDestinatario());
			pstmt.setInt(7, fileAck.getTipo_file());
			pstmt.setString(8, fileName.getContent());
			pstmt.setString(9, tipo_processo);
			pstmt.setInt(10, canale_alternativo);
			pstmt.executeUpdate();
			pstmt.close();
		
			/**
			* salvataggio nella tabella MNP_XML_ACK_OUT
			*/
			Acknowledge ack = (Acknowledge) ackBody[0];
			// A missing error message is stored as an empty string here, while salvaFileACKIn
			// passes its message through unchanged.
			String errMsg = ack.getErrmsg();
			if(errMsg==null)
				errMsg = "";
			
			pstmt = conn.prepareStatement(sql_salvaXMLAckOut);
			pstmt.setString(1, ack.getTipo_messaggio());
			pstmt.setString(2, ack.getRisultato());
			pstmt.setString(3, fileName.getNomeFile());
			pstmt.setString(4, ack.getXMLContent());
			pstmt.setString(5, errMsg);
			// NOME_FILE_RIFERITO links the ack to the file it answers; getAckInfo, isAckSentFor
			// and getACKOutFromFileIn search on it.
			pstmt.setString(6, fileName.getNomeFile_riferito());
			pstmt.executeUpdate();
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	
	/**
	 * Stores an outgoing request file: one MNP_XML_OUT header row, then one MNP_XML_RICHIESTA_OUT
	 * row per body element. Each element is cast to RichiestaXMLAOM. tipo_processo must not be
	 * null, because equalsIgnoreCase is called on it for every element.
	 */
	public void salvaFileXMLOut(FileXML file, String tipo_processo, int canale_alternativo) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		FileName fileName = file.getFileName();
		OggettoRichiesta[] fileBody = file.getOggettoRichiestaSeq();
		try {
			conn = getConnection();
			
			// salvataggio nella tabella MNP_XML_OUT
			pstmt = conn.prepareStatement(sql_salvaFileXMLOut);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setString(2, fileName.getId_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getData());
			pstmt.setString(5, fileName.getOra());
			pstmt.setString(6, fileName.getDestinatario());
			pstmt.setInt(7, file.getTipo_file());
			pstmt.setString(8, fileName.getContent());
			pstmt.setString(9, tipo_processo);
			pstmt.setInt(10, canale_alternativo);
			
			pstmt.executeUpdate();
			pstmt.close();
			
			// salvataggio delle Richieste 
			String idRichiesta = null;
			for(int i=0;i<fileBody.length;i++) {
				RichiestaXMLAOM recordRichiesta = (RichiestaXMLAOM)fileBody[i];
				idRichiesta = null;
				// For tipo_processo D, P or C in any letter case, the request id joins the
				// recipient operator and the recipient request code with an underscore, so
				// operator 'AB' and code '123' give 'AB_123'. Any other process uses the code
				// alone. This id is what the list queries later match on.
				if( tipo_processo.equalsIgnoreCase("D") || 
					tipo_processo.equalsIgnoreCase("P") ||
					tipo_processo.equalsIgnoreCase("C") )
				{
					idRichiesta = recordRichiesta.getCodice_operatore_recipient() +"_"
							+ recordRichiesta.getCodice_richiesta_recipient();
				} else {
					idRichiesta = recordRichiesta.getCodice_richiesta_recipient();
				}
				
				// A statement is prepared and closed on each pass, so at most one is open when the
				// finally block runs; an empty body writes only the header.
				pstmt = conn.prepareStatement(sql_salvaFileXMLRichiestaOut);
				pstmt.setString(1, idRichiesta);
				pstmt.setString(2,recordRichiesta.getXMLContent());
				pstmt.setString(3, fileName.getNomeFile());
				pstmt.executeUpdate();
				pstmt.close();
			}
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Defaults da_scodare to 0.
	 */
	public void salvaFileXMLIn(FileXML fileXML, String tipo_processo, int canale_alternativo) throws Exception {
		salvaFileXMLIn(fileXML, tipo_processo, canale_alternativo, 0);
	}
	
	/**
	 * Incoming twin of salvaFileXMLOut. It writes the header into MNP_XML_IN with the given
	 * da_scodare, then one MNP_XML_RICHIESTA_IN row per body element. getFileToInsertIn and
	 * getDaScodareFileXmlIn read the flag back.
	 */
	public void salvaFileXMLIn(FileXML fileXML, String tipo_processo, int canale_alternativo, int da_scodare) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		FileName fileName = fileXML.getFileName();
		OggettoRichiesta[] fileBody = fileXML.getOggettoRichiestaSeq();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_salvaFileXMLIn);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setString(2, fileName.getId_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getData());
			pstmt.setString(5, fileName.getOra());
			pstmt.setString(6, fileName.getDestinatario());
			pstmt.setInt(7, fileXML.getTipo_file());
			pstmt.setString(8, fileName.getContent());
			pstmt.setInt(9, canale_alternativo);
			pstmt.setInt(10, da_scodare);
			pstmt.executeUpdate();
			pstmt.close();
			// salvataggio delle Richieste
			String idRichiesta = null;
			for(int i=0;i<fileBody.length;i++) {
				RichiestaXMLAOM recordRichiesta = (RichiestaXMLAOM)fileBody[i];
				idRichiesta = null;
				// Same request id rule as in salvaFileXMLOut.
				if( tipo_processo.equalsIgnoreCase("D") || 
					tipo_processo.equalsIgnoreCase("P") ||
					tipo_processo.equalsIgnoreCase("C") )
				{
					idRichiesta = recordRichiesta.getCodice_operatore_recipient() +"_"
							+ recordRichiesta.getCodice_richiesta_recipient();
				} else {
					idRichiesta = recordRichiesta.getCodice_richiesta_recipient();
				}
				
				pstmt = conn.prepareStatement(sql_salvaFileXMLRichiestaIn);
				pstmt.setString(1, idRichiesta);
				pstmt.setString(2, recordRichiesta.getXMLContent());
				pstmt.setString(3, fileName.getNomeFile());
				pstmt.executeUpdate();
				pstmt.close();
			}
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}

	/**
	 * Stores an incoming ack file: the header goes into MNP_XML_IN through the same insert used
	 * for request files, then one MNP_XML_ACK_IN row is written. The result is read before a
	 * connection is taken, so a body whose first element is not an Acknowledge, or whose risultato
	 * is null, fails without touching the database.
	 */
	public void salvaFileACKIn(FileXML fileXML, String tipo_processo, int canale_alternativo) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		FileName fileName = fileXML.getFileName();
		OggettoRichiesta[] fileBody = fileXML.getOggettoRichiestaSeq();
		try {
			// equalsIgnoreCase also accepts 'ok' or 'Ok'; any other text counts as not OK and
			// stores da_scodare 0.
			boolean ackOK = ((Acknowledge)fileXML.getOggettoRichiestaSeq()[0]).getRisultato().equalsIgnoreCase("OK");
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_salvaFileXMLIn);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setString(2, fileName.getId_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getData());
			pstmt.setString(5, fileName.getOra());
			pstmt.setString(6, fileName.getDestinatario());
			pstmt.setInt(7, fileXML.getTipo_file());
			pstmt.setString(8, fileName.getContent());
			pstmt.setInt(9, canale_alternativo);
			// da_scodare vale 1 solo se ack==OK
			if(ackOK)
				pstmt.setInt(10, 1);
			else 
				pstmt.setInt(10, 0);
			
			pstmt.executeUpdate();
			pstmt.close();
		
			/**
			* salvataggio nella tabella MNP_XML_ACK_IN
			*/
			Acknowledge ack = (Acknowledge) fileBody[0];
			pstmt = conn.prepareStatement(sql_salvaXMLAckIn);
			pstmt.setString(1, ack.getTipo_messaggio());
			pstmt.setString(2, ack.getRisultato());
			pstmt.setString(3, fileName.getNomeFile());
			pstmt.setString(4, ack.getXMLContent());
			// The error message is stored as given, null included.
			pstmt.setString(5, ack.getErrmsg());
			pstmt.setString(6, fileName.getNomeFile_riferito());
			pstmt.executeUpdate();
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Returns the next SEQ_PROGINVIOXML value, or -1 if the query returns no row. synchronized
	 * only serialises callers on this instance; uniqueness across instances comes from the
	 * sequence itself.
	 */
	public synchronized int getProgressivoInvioXML() throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int progInvio = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getProgressivoInvioXML);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				progInvio = rs.getInt(1);
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e){
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return progInvio;
	}
	
	/**
	* Metodo che ritorna lo stato di invio di un file XML con 
	* un certo nome
	*/
	public int[] getStatoInvioFile(String fileName) throws Exception {
		// Returns {da_inviare, numero_invii}. Both stay -1 when the name is not in MNP_XML_OUT,
		// which tells a missing file apart from a stored state.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs =null;
		int[] statoInvio = new int[2];
		statoInvio[0] = -1;
		statoInvio[1] = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getStatoInvioXML);
			pstmt.setString(1, fileName);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				statoInvio[0] = rs.getInt("da_inviare");
				statoInvio[1] = rs.getInt("numero_invii"); 
			}
		} catch(SQLException sqle){
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return statoInvio;
	}
	
	/**
	*	Metodo che ritorna il numero di invii di un file XML
	*/
	public int getNumeroInviiXML(String nomeFile) throws Exception {
		// -1 when the file is missing. A NULL numero_invii reads as 0, because getInt maps SQL
		// NULL to 0.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int numeroInvii = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getStatoInvioXML);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				numeroInvii = rs.getInt("numero_invii");
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return numeroInvii;
	}
	
	/**
	 * An unknown name updates no row and raises no error.
	 */
	public void setDaInviare(String nomeFile,int set) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_setDaInviare);
			pstmt.setInt(1, set);
			pstmt.setString(2, nomeFile);
			pstmt.executeUpdate();
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Null when the name is not in MNP_XML_OUT; exceptions pass straight through, and the finally
	 * block only releases resources.
	 */
	public String getTipoProcesso(String nomeFile) throws Exception {
		Connection conn= null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String tipoProcesso = null;
		String sql = null;
		try {
			conn = getConnection();
			sql = " SELECT tipo_processo "
				+ " FROM MNP_XML_OUT "
				+ " WHERE nome_file = ? ";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			rs = stmt.executeQuery();
			if (rs.next())
				tipoProcesso = rs.getString("tipo_processo");
		} finally {
			closeAll(rs, stmt, conn);
		}
		return(tipoProcesso);
	}
	
	/**
	 * Adds one to numero_invii and reads the new value back on the same connection. -1 means the
	 * name was not found, since the update then touches no row and the select returns none. A NULL
	 * numero_invii stays NULL after +1 and reads back as 0.
	 */
	public int incrementaInvii(String nomeFile) throws Exception {
		PreparedStatement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		Connection conn = null;
		String sql = null;
		int num_invii = -1;
		try {
			conn = getConnection();
			sql = "update MNP_XML_OUT set numero_invii = numero_invii + 1 where nome_file = ?";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			stmt.executeUpdate();
			
			sql = " SELECT numero_invii "
					+ " FROM mnp_xml_out "
					+ " where nome_file = ? ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (rs.next())
				num_invii = rs.getInt("numero_invii");
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The update statement is closed on its own, leaving the connection for the second
			// closeAll, which releases the query and the connection.
			closeAll(null, stmt, null);
			closeAll(rs, pstmt, conn);
		}
		return num_invii;
	}
	
	
	/**
	 * Incrementa gli invii su canale alternativo; fallisce se il file
	 * non è ancora stato inviato (da_inviare = 1)
	 */
	public void incrementaInviiCARinvio(String nomeFile) throws Exception {
		PreparedStatement stmt = null;
		Connection conn = null;
		String sql = null;
		int res = -1;
		try {
			conn = getConnection();
			// The da_inviare <> 1 filter makes executeUpdate return 0 both for a name not in the
			// table and for a row with da_inviare 1, and both cases raise the PaolaException
			// below. A row whose da_inviare is NULL is excluded too, because a comparison with
			// NULL is never true.
			sql = "update MNP_XML_OUT set NUMERO_INVII_ALTERNATIVO = NUMERO_INVII_ALTERNATIVO + 1 where nome_file = ? and da_inviare <> 1";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			res = stmt.executeUpdate();
			if(res==0)
				throw new PaolaException("Impossibile reinviare il file: file non ancora inviato!");
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, stmt, conn);
		}
	}
	
	/**
	 * Unlike incrementaInviiCARinvio, this raises the alternative-channel counter whatever
	 * da_inviare holds and returns the new value, or -1 when the name is missing.
	 */
	public int incrementaInviiCAInvio(String nomeFile) throws Exception {
		PreparedStatement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		Connection conn = null;
		String sql = null;
		int num_invii_alternativo = -1;
		try {
			conn = getConnection();
			sql = "update MNP_XML_OUT set NUMERO_INVII_ALTERNATIVO = NUMERO_INVII_ALTERNATIVO + 1 where nome_file = ? ";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			stmt.executeUpdate();
			
			sql = " SELECT NUMERO_INVII_ALTERNATIVO "
					+ " FROM mnp_xml_out "
					+ " where nome_file = ? ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (rs.next())
				num_invii_alternativo = rs.getInt("NUMERO_INVII_ALTERNATIVO");
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, stmt, null);
			closeAll(rs, pstmt, conn);
		}
		return num_invii_alternativo;
	}
	
	/**
	 * SETTAGGIO DATA INVIO!!!
	 * N.B.: solo se è la prima volta che invio il file,
	 * altrimenti viene aggiornata la data_ultimo_invio
	 */
	public void setDataInvioFile(String nomefile) throws Exception {
		PreparedStatement pstmt = null;
		PreparedStatement pstmtUpdate = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection();
			
			String sql_DataInvio = " select data_invio "
									+ " from mnp_xml_out "
									+ " where data_invio is null "
									+ " and nome_file = ? ";
									
			String sqlUpdateInvio = " update MNP_XML_OUT set data_invio = sysdate,"
											+ "data_ultimo_invio = sysdate "
											+ " where nome_file=?";
			
			String sqlUpdateUltimoInvio = " update MNP_XML_OUT set data_ultimo_invio = sysdate "
											+ " where nome_file=?";
			
			// The probe returns a row only when the file exists and data_invio is still null; then
			// both dates are set to sysdate. Otherwise only data_ultimo_invio moves. A name not in
			// the table also takes the second branch and updates nothing.
			pstmt = conn.prepareStatement(sql_DataInvio);
			pstmt.setString(1, nomefile);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				pstmtUpdate = conn.prepareStatement(sqlUpdateInvio);
			} else {
				pstmtUpdate = conn.prepareStatement(sqlUpdateUltimoInvio);
			}
			pstmtUpdate.setString(1, nomefile);
			pstmtUpdate.executeUpdate();
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// Both statements are closed separately, and the connection goes with the last one.
			closeAll(rs, pstmt, null);
			closeAll(null, pstmtUpdate, conn);
		}
	}
	
	/**
	 * Returns tipo_file from the first MNP_XML_SCARTO row found for the name and throws when there
	 * is none. With several discard rows for one name, which row comes first depends on the
	 * database.
	 */
	public int selectTipoFileFromXMLScarto(String nomeFile) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_selectTipoFileFromXMLScarto);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (rs==null || !rs.next())
				throw new Exception("File name non trovato");
			return rs.getInt("tipo_file");
		} finally {
			closeAll(rs, pstmt, conn);
		}
	}
	
	/**
	 * Loads with _gui 0; see the three-argument overload.
	 */
	public FileXML getFileXMLByName(String nome_file,int in_out) throws Exception {
		return getFileXMLByName(nome_file, in_out, 0);
	}
	
	/**
	 * Returns, as yyyy-mm-dd hh24:mi:ss text, the effective date of the incoming file that the
	 * named outgoing ack refers to, or null. The statement is closed early and again in finally;
	 * closing an already closed JDBC object has no effect.
	 */
	public String getFileXMLInByAckOut(String nome_file) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String data_eff_ritorno = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_fileXMLInbyAckOut);
			pstmt.setString(1, nome_file);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				data_eff_ritorno = rs.getString("data_eff_s");
			}
			closeAll(rs,pstmt, null);
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return data_eff_ritorno;
	}
		
	/**
	 * Rebuilds a stored file as a FileXML, and the header row decides the path. A name that is not
	 * found returns null. tipo_file 8 reads the ack row and lets XMLAckGenerator produce the ack
	 * file. Any other type loads the request records, wraps them with the header in a temporary
	 * FileXML, turns that into XML text and parses it back with XMLParser(_gui). in_out must be IN
	 * or OUT, since no other value selects a query.
	 */
	public FileXML getFileXMLByName(String nome_file,int in_out,int _gui) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		FileXML ret = null;
		ResultSet rs=null;
		String sqlLoad_fileXML = null;
		String sqlLoad_richiestaXML = null;
		int tipo_file=-1;
		int canale_alternativo=-1;
		FileName filename = new FileName();
		
		if (in_out==IN) {
			sqlLoad_fileXML = sqlLoad_fileXMLin;
		} else if (in_out==OUT) {
			sqlLoad_fileXML = sqlLoad_fileXMLout;
		}
		try {
			try {
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlLoad_fileXML);
				pstmt.setString(1,nome_file);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					tipo_file = rs.getInt("tipo_file");
					canale_alternativo = rs.getInt("canale_alternativo");
					filename.setData(rs.getString("data"));
					filename.setOra(rs.getString("ora"));
					filename.setMittente(rs.getString("mittente"));
					filename.setId_file(rs.getString("id_file"));
					filename.setDestinatario(rs.getString("destinatario"));
					filename.setContent(rs.getString("header"));
					filename.setNomeFile(rs.getString("nome_file"));
					filename.setData_eff(rs.getString("data_eff_s"));
					// The header statement is closed here so rs and pstmt can be reused for the
					// body query on the same connection; the finally block then closes the body
					// statement and the connection.
					closeAll(rs, pstmt, null);
					// tipo_file 8: file di ACK
					if(tipo_file==8){
						if(in_out==IN) {
							sqlLoad_richiestaXML = sqlLoad_ackXMLin;
						}
						else {
							sqlLoad_richiestaXML = sqlLoad_ackXMLout;
						}
					} else {
						if(in_out==IN) {
							sqlLoad_richiestaXML = sqlLoad_richiestaXMLin;
						}
						else {
							sqlLoad_richiestaXML = sqlLoad_richiestaXMLout;
						}
					}
					pstmt = conn.prepareStatement(sqlLoad_richiestaXML);
					pstmt.setString(1, nome_file);
					rs = pstmt.executeQuery();
					// An ack file must have a body row; without one the method throws instead of
					// returning an ack with no result.
					if(tipo_file==8) {
						if(!rs.next()) {
							throw new Exception("File body vuoto!!");
						}
						// Only the first ack row is used.
						String risultato = rs.getString("risultato");
						String errmsg = "";
						if(in_out==IN) {
							errmsg = rs.getString("ERR_MSG");
						}
						else {
							errmsg = rs.getString("errmsg");
						}
						XMLAckGenerator gen = new XMLAckGenerator(filename,risultato,errmsg);
						ret = gen.getXMLAck();
					}
					else {
						// listaRec is null when the file has no request records.
						RichiestaXMLAOM[] listaRec = creaListaMNPRecord(rs);
						FileXML fileXMLtemp = new FileXML();
						fileXMLtemp.setFileName(filename);
						fileXMLtemp.setOggettoRichiestaSeq(listaRec);
						fileXMLtemp.setTipo_file(tipo_file);
						
						XMLParser parser = new XMLParser(_gui);
						
						// The parser output replaces the temporary object. The type is set back
						// only for tipo_file 1 and 9, so for other types the parser's own value
						// stands.
						ret = parser.getFileXML(fileXMLtemp.getXML(), nome_file);
						// i tipi 1 e 9 vengono riportati sul file restituito dal parser
						if(tipo_file==1){
							ret.setTipo_file(1);
						}else if(tipo_file==9){
							ret.setTipo_file(9);
						}
						
						
						/**
						 * sovrascrivo la data ritornata dal parser con la data effettiva letta dal DB
						 */
						String sData = filename.getData_eff();
						// data_eff_s holds data_eff for IN and data_invio for OUT, so an outgoing
						// file ends up with its send time here.
						FileName fname = ret.getFileName();
						fname.setData_eff(sData);
						ret.setFileName(fname);
						
						// Only canale_alternativo 1 gives true; 0, any other value, or NULL (read
						// as 0) gives false.
						if(canale_alternativo==1)
							ret.setIsCanaleAlternativo(new Boolean(true));
						else
							ret.setIsCanaleAlternativo(new Boolean(false));
					}
				} else {
					// Returning here still runs the outer finally, which closes the header
					// statement and the connection.
					return ret;
				}
			} catch(SQLException sqle) {
				throw sqle;
			} catch(Exception e) {
				throw e;
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
	
	/**
	 * @category Operazioni sullo storico
	 */
	public FileXML getHistFileXMLByName(String nome_file,int in_out,int _gui) throws Exception {
		// Same algorithm as getFileXMLByName, reading HIST_XML_IN or HIST_XML_OUT for the header
		// and the matching HIST_ ack or request table for the body.
		Connection conn = null;
		PreparedStatement pstmt = null;
		FileXML ret = null;
		ResultSet rs=null;
		String sqlLoad_fileXML = null;
		String sqlLoad_richiestaXML = null;
		int tipo_file=-1;
		int canale_alternativo=-1;
		FileName filename = new FileName();
		
		if (in_out==IN) {
			sqlLoad_fileXML = sqlLoad_histFileXMLin;
		} else if (in_out==OUT) {
			sqlLoad_fileXML = sqlLoad_histFileXMLout;
		}

		try {
			try {
				conn = getConnection();
				pstmt = conn.prepareStatement(sqlLoad_fileXML);
				pstmt.setString(1,nome_file);
				rs = pstmt.executeQuery();
				if(rs.next()) {
					tipo_file = rs.getInt("tipo_file");
					canale_alternativo = rs.getInt("canale_alternativo");
					filename.setData(rs.getString("data"));
					filename.setOra(rs.getString("ora"));
					filename.setMittente(rs.getString("mittente"));
					filename.setId_file(rs.getString("id_file"));
					filename.setDestinatario(rs.getString("destinatario"));
					filename.setContent(rs.getString("header"));
					filename.setNomeFile(rs.getString("nome_file"));

					filename.setData_eff(rs.getString("data_eff_s"));
					closeAll(rs, pstmt, null);
					// tipo_file 8: file di ACK
					if(tipo_file==8){
						if(in_out==IN) {
							sqlLoad_richiestaXML = sqlLoad_histAckXMLin;
						}
						else {
							sqlLoad_richiestaXML = sqlLoad_histAckXMLout;
						}
					} else {
						if(in_out==IN) {
							sqlLoad_richiestaXML = sqlLoad_histRichiestaXMLin;
						}
						else {
							sqlLoad_richiestaXML = sqlLoad_histRichiestaXMLout;
						}
					}
					pstmt = conn.prepareStatement(sqlLoad_richiestaXML);
					pstmt.setString(1, nome_file);
					rs = pstmt.executeQuery();
					if(tipo_file==8) {
						if(!rs.next()) {
							throw new Exception("File body vuoto!!");
						}
						String risultato = rs.getString("risultato");
						String errmsg = "";
						if(in_out==IN) {
							errmsg = rs.getString("ERR_MSG");
						}
						else {
							errmsg = rs.getString("errmsg");
						}
						XMLAckGenerator gen = new XMLAckGenerator(filename,risultato,errmsg);
						ret = gen.getXMLAck();
					}

					else {
						RichiestaXMLAOM[] listaRec = creaListaMNPRecord(rs);
						FileXML fileXMLtemp = new FileXML();
						fileXMLtemp.setFileName(filename);
						fileXMLtemp.setOggettoRichiestaSeq(listaRec);
						fileXMLtemp.setTipo_file(tipo_file);
						
						XMLParser parser = new XMLParser(_gui);
						
						ret = parser.getFileXML(fileXMLtemp.getXML(), nome_file);
						// i tipi 1 e 9 vengono riportati sul file restituito dal parser
						if(tipo_file==1){
							ret.setTipo_file(1);
						}else if(tipo_file==9){
							ret.setTipo_file(9);
						}
						
						
						/**
						 * sovrascrivo la data ritornata dal parser con la data effettiva letta dal DB
						 */
						String sData = filename.getData_eff();

						FileName fname = ret.getFileName();
						fname.setData_eff(sData);
						ret.setFileName(fname);
						
						if(canale_alternativo==1)
							ret.setIsCanaleAlternativo(new Boolean(true));
						else
							ret.setIsCanaleAlternativo(new Boolean(false));
					}
				} else {
					return ret;
				}
			} catch(SQLException sqle) {
				throw sqle;
			} catch(Exception e) {
				throw e;
			}
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
	
	/**
	 * Controlla se un certo file è stato già inviato al destinatario
	 * determinato dal nome del file 
	 * L'operazione viene eseguita controllando che sia presente nella tabella
	 * MNP_XML_OUT
	 * 
	 * @param nomeFile	Il nome del file
	 * @return boolean	<tt>true</tt> se esiste
	 * @throws Exception
	 */
	public boolean nomeFileExist(String nomeFile) throws Exception {
		// One row from either branch of sql_selectFileExist is enough for true; the name is bound
		// to both placeholders. The early return false still passes through finally.
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_selectFileExist);
			pstmt.setString(1, nomeFile);
			pstmt.setString(2, nomeFile);
			rs = pstmt.executeQuery();
			
			if(!rs.next()) {
				return false;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return true;
	}
	
	/**
	 * Restituisce l'elenco dei file da inserire (tabella MNP_XML_OUT) con
	 * da_inviare = valore
	 * 
	 * @param da_inviare Il valore che deve avere il file
	 * @return String[] Il nome dei file
	 * @throws Exception
	 */
	public String[] getFileToInsert(int da_inviare) throws Exception {
		// Returns the MNP_XML_OUT names with the given da_inviare, or null rather than an empty
		// array when none match, so callers must check for null.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector res = new Vector();
		String[] elencoFile = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getFileToInsert);
			pstmt.setInt(1, da_inviare);
			rs = pstmt.executeQuery();
			while(rs.next()) {
				String nomeFile = rs.getString("nome_file");
				res.addElement(nomeFile);
			}
			if(res.size()>0) {
				elencoFile = new String[res.size()];
				elencoFile = (String[])res.toArray(elencoFile);
			} else {
				elencoFile = null;
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Restituisce l'elenco dei file da inserire (tabella MNP_XML_IN) con
	 * da_scodare = valore
	 * 
	 * @param da_scodare Il valore che deve avere il file
	 * @return String[] Il nome dei file
	 * @throws Exception
	 */
	public String[] getFileToInsertIn(int da_scodare) throws Exception {
		// Same as getFileToInsert over MNP_XML_IN and da_scodare, and also null when nothing
		// matches.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector res = new Vector();
		String[] elencoFile = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getFileToInsertIn);
			pstmt.setInt(1, da_scodare);
			rs = pstmt.executeQuery();
			while(rs.next()) {
				String nomeFile = rs.getString("nome_file");
				res.addElement(nomeFile);
			}
			if(res.size()>0) {
				elencoFile = new String[res.size()];
				elencoFile = (String[])res.toArray(elencoFile);
			} else {
				elencoFile = null;
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Each element is {nome_file, tipo_processo}. Nothing qualifying gives a zero-length array,
	 * not null, unlike getFileToInsert. Example: maxInvii 3 and intervalloMin 60 pick rows with
	 * da_inviare 2, at most two sends so far, and a last send more than an hour ago.
	 */
	public String[][] getFileReitero(int maxInvii, int intervalloMin) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector res = new Vector();
		String[][] elencoFile = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_fileReitero);
			pstmt.setInt(1, maxInvii);
			pstmt.setInt(2, intervalloMin);
			rs = pstmt.executeQuery();
			while(rs.next()) {
				String[] file = new String[2];
				file[0] = rs.getString("nome_file");
				file[1] = rs.getString("tipo_processo");
				res.addElement(file);
			}
			// toArray copies the vector's own two-element arrays into the outer array, so the
			// inner arrays allocated here are replaced.
			elencoFile = new String[res.size()][2];
			elencoFile = (String[][])res.toArray(elencoFile);
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		}finally {
			closeAll(rs, pstmt, conn);
		}
	  return elencoFile;
	}
	
	/**
	 * Fills evaseCO and evaseBU of the passed object and returns the same instance; its descOlo is
	 * the donor operator code. Both counts are reset to 0 first, so a client type with no pending
	 * requests reads 0. Groups other than CO and BU, compared ignoring case, are skipped. Example:
	 * rows CO=4 and BU=1 give evaseCO 4 and evaseBU 1.
	 */
	public AggEvasioneRec getAggEvasioneRecByOlo(int tipoFile, int daInviare, AggEvasioneRec aggEvasioneRec) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		aggEvasioneRec.evaseCO = 0;
		aggEvasioneRec.evaseBU = 0;
		
		try {
			c = getConnection();
			pstmt = c.prepareStatement(sqlLoadByTipoFileDaInviare);
			pstmt.setInt(1, tipoFile);
			pstmt.setInt(2, daInviare);
			pstmt.setString(3, aggEvasioneRec.descOlo);

			rs = pstmt.executeQuery();
			while(rs.next()) {
				String tipoCliente = rs.getString("TIPO_CLIENTE");
				int evase = rs.getInt("COUNT");
				if("CO".equalsIgnoreCase(tipoCliente)) {
					aggEvasioneRec.evaseCO = evase;
				} else if("BU".equalsIgnoreCase(tipoCliente)) {
					aggEvasioneRec.evaseBU = evase;
				}
			}
		} finally {
			closeAll(rs, pstmt, c);
		}
		return aggEvasioneRec;
	}
	
	/**
	 * -1 when the name is not in MNP_XML_IN.
	 */
	public int getDaScodareFileXmlIn(String fileName) throws Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int ret = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getDaScodareFileXmlIn);
			pstmt.setString(1, fileName);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				ret = rs.getInt("da_scodare");
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return ret;
	}
	
	/**
	 * An unknown name updates no row and raises no error.
	 */
	public void setDaScodareFileXmlIn(String nomeFile,int set) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_setDaScodareFileXmlIn);
			pstmt.setInt(1, set);
			pstmt.setString(2, nomeFile);
			pstmt.executeUpdate();
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Uses the same sequence as getProgressivoInvioXML without its synchronized modifier; each
	 * call consumes one value.
	 */
	public int getMaxProgressive() throws Exception {
		/**
		* ritorna il prossimo valore della sequenza SEQ_PROGINVIOXML
		*/
		String sql = null;
		Connection conn = null;
		ResultSet rs=null;
		Statement stmt = null;
		int ret=-1;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			sql = "select SEQ_PROGINVIOXML.nextval from dual";
			rs = stmt.executeQuery(sql);
			rs.next();
			ret= rs.getInt(1);
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, stmt, conn);
		}
		return ret;
	}
    
	/**
	 * Builds one BeanSLA for a donor request; queries are assigned only for slaType 'SLA1'. The
	 * start is the first matching OK ack name and the end the earliest outgoing tipo_file 2 file
	 * name. From each name, substring(4,18) keeps the 14 characters at positions 4 to 17. A side
	 * with no row gets noSla, fourteen '0' characters of the same width.
	 */
	public BeanSLA getDonorMvnoProcessSla(String idRichiesta, String slaType, boolean isPrjHoc) throws Exception {
        Connection connIniz = null;
        Connection connFin = null;
        ResultSet rsIniz = null;
        ResultSet rsFin = null;
        PreparedStatement pstmtIniz = null;
        PreparedStatement pstmtFin = null;
        String queryIniz = null;
        String queryFin = null;
        
        BeanSLA beanSla = new BeanSLA();
        String noSla = "";
        // Builds the fourteen-zero placeholder, so a missing time has the same length as one cut
        // from a name.
        for(int i=0 ;i < 14; i++){
            noSla = noSla + "0";
        }
        try{
            // The start and end queries run on separate connections, and each is released by its
            // own closeAll.
            connIniz = getConnection();
            connFin = getConnection();
            if (slaType.equals("SLA1")){
                queryIniz = sqlLoad_tInizialeSla1DonorMvno;
                queryFin = sqlLoad_tFinaleSla1DonorMvno;
            }
            
            pstmtIniz = connIniz.prepareStatement(queryIniz);
            pstmtIniz.setString(1, idRichiesta);
            // tipo file del messaggio iniziale: 9 se isPrjHoc, altrimenti 1
            if (isPrjHoc) {
            	pstmtIniz.setInt(2, 9);
            } else {
            	pstmtIniz.setInt(2, 1);
            }
            
            pstmtFin = connFin.prepareStatement(queryFin);
            pstmtFin.setString(1, idRichiesta);
            
            rsIniz = pstmtIniz.executeQuery();
            rsFin = pstmtFin.executeQuery();
            
             if(rsIniz.next()){
                 // For a name whose fifth to eighteenth characters are d1 to d14, substring(4,18)
                 // returns exactly d1 to d14. A name shorter than 18 characters throws
                 // StringIndexOutOfBoundsException.
                 beanSla.setTIniziale(rsIniz.getString(1).substring(4,18));
             }
             else{
                 beanSla.setTIniziale(noSla);
             }
            
             if(rsFin.next()){
                 beanSla.setTFinale(rsFin.getString(1).substring(4,18));
             }
            else{
                beanSla.setTFinale(noSla);
            }
            beanSla.setSlaType(slaType);
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
        finally{
            closeAll(rsIniz, pstmtIniz, connIniz);
            closeAll(rsFin, pstmtFin, connFin);
        }
        return beanSla;
    }
    
    /**
     * Returns BeanSLA entries for a recipient request, with slaType choosing the query pair from
     * 'SLA0' to 'SLA3'. All end rows are read first, then every start row is paired with every end
     * row, so 2 start rows and 3 end rows under SLA1 give 6 beans. Under SLA3 a pair is kept only
     * when the start's DESTINATARIO equals the end's MITTENTE and that MITTENTE is not codOpDon,
     * ignoring case. If either side had no rows, one zero-placeholder bean is added.
     */
    public List getRecipientMvnoProcessSla(String idRichiesta, String codOpDon, String slaType) throws Exception {
        Connection connIniz = null;
        Connection connFin = null;
        ResultSet rsIniz = null;
        ResultSet rsFin = null;
        PreparedStatement pstmtIniz = null;
        PreparedStatement pstmtFin = null;
        String queryIniz = null;
        String queryFin = null;
        List result = new ArrayList();
        
        List resultTFinale = new ArrayList();
        boolean trovatoT_Iniziale = false;
        boolean trovatoT_Finale = false;
        try{
            connIniz = getConnection();
            connFin = getConnection();
            
            if(slaType.equals("SLA0")){
                queryIniz = sqlLoad_tInizialeSla0RecipientMvno;
                queryFin = sqlLoad_tFinaleSla0RecipientMvno;
            }
            
            else if (slaType.equals("SLA1")){
                queryIniz = sqlLoad_tInizialeSla1RecipientMvno;
                queryFin = sqlLoad_tFinaleSla1RecipientMvno;
            }
            
            else if (slaType.equals("SLA2")){
            	queryIniz = sqlLoad_tInizialeSla2_RecipientMvno;
                queryFin = sqlLoad_tFinaleSla2_RecipientMvno;
            }
            else if(slaType.equals("SLA3")){
            	queryIniz = sqlLoad_tInizialeSla_3_RecipientMvno;
                queryFin = sqlLoad_tFinaleSla3_RecipientMvno;
            }
            
            pstmtIniz = connIniz.prepareStatement(queryIniz);
            pstmtIniz.setString(1, idRichiesta);
            
            pstmtFin = connFin.prepareStatement(queryFin);
            pstmtFin.setString(1, idRichiesta);
            // Only the SLA2 end query has a second placeholder, which filters on the sending
            // operator.
            if(slaType.equals("SLA2"))
            	pstmtFin.setString(2, codOpDon);
            
            rsIniz = pstmtIniz.executeQuery();
            rsFin = pstmtFin.executeQuery();
            
            
            // End rows are buffered because every start row scans all of them, and a default
            // ResultSet can be read forward only once.
            while(rsFin.next()){
                BeanSLATFinale beanSlaTFinale = new BeanSLATFinale();
                beanSlaTFinale.setNomeFile(rsFin.getString(1));
                if(slaType.equalsIgnoreCase("SLA3")){
                	beanSlaTFinale.setMittente(rsFin.getString(2));
                }
                resultTFinale.add(beanSlaTFinale);
                trovatoT_Finale = true;
            }
            
            while(rsIniz.next()){
                trovatoT_Iniziale = true;
                for(int i=0; i< resultTFinale.size(); i++){
                    BeanSLATFinale beanSlaTFinale = (BeanSLATFinale)resultTFinale.get(i);
                    if(slaType.equalsIgnoreCase("SLA0") || slaType.equalsIgnoreCase("SLA1")
                            || slaType.equalsIgnoreCase("SLA2")
                            || (slaType.equalsIgnoreCase("SLA3") && rsIniz.getString(2).equals(beanSlaTFinale.getMittente()))){
                        
                        BeanSLA beanSla = new BeanSLA();
                        beanSla.setSlaType(slaType);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        
                        // SLA0 and SLA1 starts are TO_CHAR dates, parsed with the matching pattern
                        // and reformatted by DateUtils.toStringDateForSLA. SLA2 and SLA3 starts
                        // are file names, cut like the end.
                        if(slaType.equalsIgnoreCase("SLA0") || slaType.equalsIgnoreCase("SLA1")){
                            beanSla.setTIniziale(DateUtils.toStringDateForSLA(sdf.parse(rsIniz.getString(1))));
                        }
                        else{
                            beanSla.setTIniziale(rsIniz.getString(1).substring(4,18));
                        }
                        beanSla.setTFinale(beanSlaTFinale.getNomeFile().substring(4,18));
                        if(slaType.equals("SLA3")){
	                        // Ends sent by codOpDon itself are dropped, and the others record
	                        // their sender as CodiceOperatoreTP.
	                        if(!beanSlaTFinale.getMittente().equalsIgnoreCase(codOpDon)){
	                        	beanSla.setCodiceOperatoreTP(beanSlaTFinale.getMittente());
	                        	result.add(beanSla);
	                        }	
	                    }else{
	                    	result.add(beanSla);
	                    }
                    }
                }
            }
            
            // Tests only that each side returned rows. Under SLA3, rows on both sides with no
            // matching pair leave the list empty.
            if(!trovatoT_Finale || !trovatoT_Iniziale){
                String noSla = "";
                for(int i=0 ;i < 14; i++){
                    noSla = noSla + "0";
                }
                BeanSLA beanSla = new BeanSLA();
                beanSla.setSlaType(slaType);
                beanSla.setTIniziale(noSla);
                beanSla.setTFinale(noSla);
                result.add(beanSla);
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
        finally{
            closeAll(rsIniz, pstmtIniz, connIniz);
            closeAll(rsFin, pstmtFin, connFin);
        }
        return result;
    }
      
    /**
     * Builds one BeanSLA per row of the virtual SLA3 end query, all sharing the given tIniz and
     * slaType. The end is cut from the ack name with substring(4,18), and the sender becomes
     * CodiceOperatoreTP. The list is empty when no row matches.
     */
    public List getTFinaleSla3RecipientVirtuale(String idRichiesta, String tIniz, String slaType) throws Exception {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        String query = null;
        List result = new ArrayList();
        try{
            conn = getConnection();
            query = sqlLoad_tFinaleSla3RecipientVirtMvno;
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, idRichiesta);
            rs = pstmt.executeQuery();
            
            while(rs.next()){
                BeanSLA beanSla = new BeanSLA();
                beanSla.setTFinale(rs.getString(1).substring(4,18));
                beanSla.setTIniziale(tIniz);
                beanSla.setCodiceOperatoreTP(rs.getString(2));
                beanSla.setSlaType(slaType);   
                result.add(beanSla);
            }
            
        }
        catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
        finally{
            closeAll(rs, pstmt, conn);
        }
        return result;
    }
	
	/**
	 * Like salvaFileXMLOut but for one ready-made body: the caller supplies the XML text, the
	 * request id and the da_inviare value, and exactly one MNP_XML_RICHIESTA_OUT row is written.
	 */
	public void insertFileXMLOut(FileName fileName, String xmlBody, int tipoFile, 
				String idRichiesta, String tipo_processo, int canale_alternativo,
				int daInviare) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
				
			/**
			* salvataggio nella tabella MNP_XML_OUT
			*/
			pstmt = conn.prepareStatement(sql_insertFileXMLOut);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setString(2, fileName.getId_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getData());
			pstmt.setString(5, fileName.getOra());				
			pstmt.setString(6, fileName.getDestinatario());
			pstmt.setInt(7, tipoFile);
			pstmt.setInt(8, daInviare);
			pstmt.setString(9, fileName.getContent());
			pstmt.setString(10, tipo_processo);
			pstmt.setInt(11, canale_alternativo);
			
			pstmt.executeUpdate();
			pstmt.close();
			
			/**
			* salvataggio delle Richieste
			*/
			pstmt = conn.prepareStatement(sql_salvaFileXMLRichiestaOut);
			pstmt.setString(1, idRichiesta);
			pstmt.setString(2, xmlBody);
			pstmt.setString(3, fileName.getNomeFile());
			pstmt.executeUpdate();
			pstmt.close();
		} catch(Exception ex) {
			throw ex;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * restituisce il file di ACK in uscita relativo a un file IN
	 */
	public FileXML getACKOutFromFileIn(String nomeFileIn) throws SQLException, Exception {
		// Finds, through sqlLoad_esito_in on MNP_XML_ACK_OUT, the outgoing ack with the highest
		// id_prog that refers to nomeFileIn, and loads it as an OUT file. Returns null when there
		// is none. The load runs on a second connection while this one is open.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String nomeFileACK = null;
		FileXML fileXmlACK = null;
		String sqlLoad_ACK = "SELECT * FROM MNP_XML_ACK_IN WHERE NOME_FILE_RIFERITO=? AND rownum=1 ORDER BY id_prog desc";
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_esito_in);
			pstmt.setString(1, nomeFileIn);
			rs = pstmt.executeQuery();
			if(rs.next()) {
				nomeFileACK = rs.getString("NOME_FILE");
			}
			if(nomeFileACK!=null)
				fileXmlACK = getFileXMLByName(nomeFileACK, OUT);
			
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return fileXmlACK;
	}
	
	/**
	 * Collects outgoing files for the donor archive step. tipo_stor 1 uses
	 * sql_getOUTSenzaAckPositivo and 2 uses sql_getOUTAckFuoriFinestra; any other value throws
	 * before a statement is prepared. Each file then gets its rebuilt XML text and its incoming
	 * acks, which costs several extra queries per file and per ack.
	 */
	public StorXmlValDonor[] getStoreDonor(String data_att, int tipo_stor) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StorXmlValDonor[] elencoFile = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			if(tipo_stor == 1) {
				pstmt = conn.prepareStatement(sql_getOUTSenzaAckPositivo);
			} else if(tipo_stor == 2) {
				pstmt = conn.prepareStatement(sql_getOUTAckFuoriFinestra);
			} else {
				throw new Exception("Tipo storicizzazione DONOR non riconosciuto");
			}
			pstmt.setString(1, data_att);
			rs = pstmt.executeQuery();
			elencoFile = caricaDatiFileOUT(rs);
			// getFileXMLByName must find every listed file, because a null result fails at getXML.
			for(int i = 0; i < elencoFile.length; i++) {
				elencoFile[i].setXml_data(getFileXMLByName(elencoFile[i].getNome_file(), OUT, 0).getXML());
				elencoFile[i] = caricaDatiAckPerOUT(elencoFile[i]);
			}
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Reads the archive fields of each row into a StorXmlValDonor, converting timestamps through
	 * DateUtils.timestamp2date and keeping TIPO_FILE as text. No rows give an empty array.
	 */
	private StorXmlValDonor[] caricaDatiFileOUT(ResultSet rs ) throws SQLException, Exception {
		StorXmlValDonor[] ret=null;
		StorXmlValDonor temp = null;
		Vector listaFile = new Vector();
		try {
			while(rs.next()) {
				temp = new StorXmlValDonor();
				temp.setNome_file(rs.getString("NOME_FILE"));
				temp.setMittente(rs.getString("MITTENTE"));
				temp.setDestinatario(rs.getString("DESTINATARIO"));
				temp.setTipo_file(rs.getString("TIPO_FILE"));
				temp.setNumero_invii(rs.getInt("NUMERO_INVII"));
				temp.setData_invio(DateUtils.timestamp2date(rs.getTimestamp("DATA_INVIO")));
				temp.setTipo_processo(rs.getString("TIPO_PROCESSO"));
				temp.setCanale_alternativo(rs.getInt("CANALE_ALTERNATIVO"));
				temp.setNumero_invii_alternativo(rs.getInt("NUMERO_INVII_ALTERNATIVO"));
				temp.setData_ultimo_invio(DateUtils.timestamp2date(rs.getTimestamp("DATA_ULTIMO_INVIO")));
				listaFile.addElement(temp);
				temp = null;
			}
			ret = new StorXmlValDonor[listaFile.size()];
			ret =  (StorXmlValDonor[])listaFile.toArray(ret);
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		}
		return ret;
	}
	
	/**
	 * Attaches every incoming ack that refers to rif_file, each with its XML text rebuilt by
	 * getFileXMLByName(IN), and returns the same object. With no acks setAck is not called, so
	 * getAck keeps its previous value; insertXMLValDonor and deleteAckInDonor test it for null or
	 * empty.
	 */
	private StorXmlValDonor caricaDatiAckPerOUT(StorXmlValDonor rif_file) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StorXmlValAck ack = null;
		Vector listaAck = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getOUTAckDati);
			
			pstmt.setString(1, rif_file.getNome_file());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				ack = new StorXmlValAck();
				ack.setId_prog(rs.getInt("ID_PROG"));
				ack.setAck_nome_file(rs.getString("NOME_FILE"));
				ack.setAck_data_eff(DateUtils.timestamp2date(rs.getTimestamp("DATA_EFF")));
				ack.setAck_risultato(rs.getString("RISULTATO"));
				ack.setAck_err_msg(rs.getString("ERR_MSG"));
				ack.setAck_data(getFileXMLByName(ack.getAck_nome_file(), IN, 0).getXML());
				ack.setNome_file_riferito(rif_file.getNome_file());
				listaAck.addElement(ack);
				ack = null;
			}
			if(!listaAck.isEmpty()) {
				StorXmlValAck[] arrAck = new StorXmlValAck[listaAck.size()];
				arrAck = (StorXmlValAck[])listaAck.toArray(arrAck);
				rif_file.setAck(arrAck);
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return rif_file;
	}
	
	/**
	 * Copies one archived outgoing file to MNP_XML_OUT_FP and each of its acks to
	 * MNP_XML_ACK_IN_FP, all on one connection. It works from the bean alone, and a file without
	 * acks writes only the first row.
	 */
	public void insertXMLValDonor(StorXmlValDonor rif_file) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
	
		try {
			conn = getConnection();
				
			/**
			* salvataggio nella tabella MNP_XML_OUT_FP
			*/
			pstmt = conn.prepareStatement(sqlInsertXMLValDonor);
			pstmt.setString(1, rif_file.getNome_file());
			pstmt.setString(2, rif_file.getMittente());				
			pstmt.setString(3, rif_file.getDestinatario());
			pstmt.setString(4, rif_file.getTipo_file());
			pstmt.setInt(5, rif_file.getNumero_invii());
			pstmt.setTimestamp(6, DateUtils.date2Timestamp(rif_file.getData_invio()));
			pstmt.setString(7, rif_file.getTipo_processo());
			pstmt.setInt(8, rif_file.getCanale_alternativo());
			pstmt.setInt(9, rif_file.getNumero_invii_alternativo());
			pstmt.setTimestamp(10, DateUtils.date2Timestamp(rif_file.getData_ultimo_invio()));
			pstmt.setString(11, rif_file.getXml_data());
			
			pstmt.executeUpdate();
			pstmt.close();
			
			/**
			* salvataggio degli Ack
			*/
			if(rif_file.getAck()!=null && rif_file.getAck().length > 0) {
				for(int i=0;i<rif_file.getAck().length;i++) {
					pstmt = conn.prepareStatement(sqlInsertAckDonor);
					pstmt.setInt(1, rif_file.getAck()[i].getId_prog());
					pstmt.setString(2, rif_file.getNome_file());
					pstmt.setString(3,rif_file.getAck()[i].getAck_nome_file());
					pstmt.setTimestamp(4, DateUtils.date2Timestamp(rif_file.getAck()[i].getAck_data_eff()));
					pstmt.setString(5, rif_file.getAck()[i].getAck_risultato());
					pstmt.setString(6, rif_file.getAck()[i].getAck_err_msg());
					pstmt.setString(7, rif_file.getAck()[i].getAck_data());
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Deletes the request rows first, then the MNP_XML_OUT header, both by the same name; a
	 * missing name deletes nothing.
	 */
	public void deleteXmlOutDonor(String nome_file) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_deleteXmlRichOutDonor);
			pstmt.setString(1, nome_file);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(sql_deleteXmlOutDonor);
			pstmt.setString(1, nome_file);
			pstmt.executeUpdate();
			
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Deletes the incoming acks that refer to an archived file: first from MNP_XML_ACK_IN, then
	 * the MNP_XML_IN header rows with the same names, using one placeholder per ack name. With no
	 * acks it does nothing, not even open a connection.
	 */
	public void deleteAckInDonor(StorXmlValDonor file_rif ) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		String in = "(";
		String query = "";
		
		if(file_rif.getAck()!=null && file_rif.getAck().length > 0) {
			try {
				// un segnaposto per ogni nome file di ack
				for(int i = 0; i < file_rif.getAck().length-1; i++) 
					in = in + "?, ";
				
				in = in + "?)";
				
				// With 3 acks the loop adds '?, ' twice and the closing '?)' gives '(?, ?, ?)', so
				// the placeholder count equals the number of names bound below.
				query = sql_deleteAckInDonor + in;
				
				conn = getConnection();
				pstmt = conn.prepareStatement(query);
				for(int i = 0; i < file_rif.getAck().length; i++)
					pstmt.setString(i + 1, file_rif.getAck()[i].getAck_nome_file());
				pstmt.executeUpdate();
				pstmt.close();
	
				// The same placeholder list is reused for the second table and bound again with
				// the same names.
				query = sql_deleteXmlInDonor + in;
				
				pstmt = conn.prepareStatement(query);
				for(int i = 0; i < file_rif.getAck().length; i++)
					pstmt.setString(i + 1, file_rif.getAck()[i].getAck_nome_file());
				pstmt.executeUpdate();
				
			} catch(Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				closeAll(null, pstmt, conn);
			}
		}
	}
	
	/**
	 * Recipient counterpart of getStoreDonor over MNP_XML_IN. tipo_stor 1, 2 and 3 select the
	 * three incoming archive queries, and other values throw. Each file gets its XML text and its
	 * outgoing acks.
	 */
	public StorXmlValRecipient[] getStoreRecipient(String data_att, int tipo_stor) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		StorXmlValRecipient[] elencoFile = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			if(tipo_stor == 1) {
				pstmt = conn.prepareStatement(sql_getINFuoriFinestra);
			} else if(tipo_stor == 2) {
				pstmt = conn.prepareStatement(sql_getINAckKO);
			} else if(tipo_stor == 3) {
				pstmt = conn.prepareStatement(sql_getINAckFuoriFinestra);
			} else {
				throw new Exception("Tipo storicizzazione RECIPIENT non riconosciuto");
			}
			pstmt.setString(1, data_att);
			rs = pstmt.executeQuery();
			elencoFile = caricaDatiFileIN(rs);
			for(int i =0; i < elencoFile.length; i++) {
				elencoFile[i].setXml_data(getFileXMLByName(elencoFile[i].getNome_file(), IN, 0).getXML());
				elencoFile[i] = caricaDatiAckPerIN(elencoFile[i]);
			}
		} catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return elencoFile;
	}
	
	/**
	 * Same as caricaDatiFileOUT for the smaller incoming field set; no rows give an empty array.
	 */
	private StorXmlValRecipient[] caricaDatiFileIN(ResultSet rs) throws SQLException, Exception {
		StorXmlValRecipient[] ret=null;
		StorXmlValRecipient temp = null;
		Vector listaFile = new Vector();
		try {
			while(rs.next()) {
				temp = new StorXmlValRecipient();
				temp.setNome_file(rs.getString("NOME_FILE"));
				temp.setMittente(rs.getString("MITTENTE"));
				temp.setDestinatario(rs.getString("DESTINATARIO"));
				temp.setTipo_file(rs.getString("TIPO_FILE"));
				temp.setData_eff(DateUtils.timestamp2date(rs.getTimestamp("DATA_EFF")));
				listaFile.addElement(temp);
				temp = null;
			}
			ret = new StorXmlValRecipient[listaFile.size()];
			ret =  (StorXmlValRecipient[])listaFile.toArray(ret);
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		}
		return ret;
	}
	
	/**
	 * Attaches the outgoing acks for an incoming file, reading each ack's XML with
	 * getFileXMLByName(OUT). The file is left unchanged when no ack exists.
	 */
	private StorXmlValRecipient caricaDatiAckPerIN(StorXmlValRecipient rif_file) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StorXmlValAck ack = null;
		Vector listaAck = new Vector();
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getINAckDati);
			
			pstmt.setString(1, rif_file.getNome_file());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				ack = new StorXmlValAck();
				ack.setId_prog(rs.getInt("ID_PROG"));
				ack.setAck_nome_file(rs.getString("NOME_FILE"));
				ack.setAck_data_eff(DateUtils.timestamp2date(rs.getTimestamp("DATA_EFF")));
				ack.setAck_risultato(rs.getString("RISULTATO"));
				ack.setAck_err_msg(rs.getString("ERR_MSG"));
				ack.setAck_data(getFileXMLByName(ack.getAck_nome_file(), OUT, 0).getXML());
				ack.setNome_file_riferito(rif_file.getNome_file());
				listaAck.addElement(ack);
				ack = null;
			}
			if(!listaAck.isEmpty()) {
				StorXmlValAck[] arrAck = new StorXmlValAck[listaAck.size()];
				arrAck = (StorXmlValAck[])listaAck.toArray(arrAck);
				rif_file.setAck(arrAck);
			}
		} catch(SQLException sqle) {
			throw sqle;
		} catch(Exception e) {
			throw e;
		} finally {
			closeAll(rs, pstmt, conn);
		}
		return rif_file;
	}
	
	/**
	 * Mirror of deleteAckInDonor: removes the acks' rows from MNP_XML_ACK_OUT and then their
	 * MNP_XML_OUT headers with the same placeholder list. It is skipped entirely when there are no
	 * acks.
	 */
	public void deleteAckOutRecipient(StorXmlValRecipient file_rif ) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
		String query = "";
		String in = "(";
		
		if(file_rif.getAck()!=null && file_rif.getAck().length > 0) {
			try {
				// un segnaposto per ogni nome file di ack
				for(int i = 0; i < file_rif.getAck().length-1; i++) 
					in = in + "?, ";
				
				in = in + "?)";
				
				query = sql_deleteAckOutRecipient + in;
				
				conn = getConnection();
				pstmt = conn.prepareStatement(query);
				for(int i = 0; i < file_rif.getAck().length; i++)
					pstmt.setString(i + 1, file_rif.getAck()[i].getAck_nome_file());
				pstmt.executeUpdate();
				pstmt.close();
	
				query = sql_deleteXmlOutRecipient + in;
				
				pstmt = conn.prepareStatement(query);
				for(int i = 0; i < file_rif.getAck().length; i++)
					pstmt.setString(i + 1, file_rif.getAck()[i].getAck_nome_file());
				pstmt.executeUpdate();
				
			} catch(Exception e) {
				e.printStackTrace();
				throw e;
			} finally {
				closeAll(null, pstmt, conn);
			}
		}
	}
	
	/**
	 * Deletes the MNP_XML_RICHIESTA_IN rows first, then the MNP_XML_IN header, both by the same
	 * name.
	 */
	public void deleteXmlInRecipient(String nome_file) throws Exception {
		
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_deleteXmlRichInRecipient);
			pstmt.setString(1, nome_file);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(sql_deleteXmlInRecipient);
			pstmt.setString(1, nome_file);
			pstmt.executeUpdate();
			
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
	
	/**
	 * Copies an archived incoming file to MNP_XML_IN_FP and each of its acks to MNP_XML_ACK_OUT_FP
	 * on one connection; without acks only the first row is written.
	 */
	public void insertXMLValRecipient(StorXmlValRecipient rif_file) throws Exception {
		PreparedStatement pstmt = null;
		Connection conn = null;
	
		try {
			conn = getConnection();
				
			/**
			* salvataggio nella tabella MNP_XML_IN_FP
			*/
			pstmt = conn.prepareStatement(sqlInsertXMLValRecipient);
			pstmt.setString(1, rif_file.getNome_file());
			pstmt.setString(2, rif_file.getMittente());				
			pstmt.setString(3, rif_file.getDestinatario());
			pstmt.setString(4, rif_file.getTipo_file());
			pstmt.setTimestamp(5, DateUtils.date2Timestamp(rif_file.getData_eff()));
			pstmt.setString(6, rif_file.getXml_data());
			
			pstmt.executeUpdate();
			pstmt.close();
			
			/**
			* salvataggio degli Ack
			*/
			if(rif_file.getAck()!=null && rif_file.getAck().length > 0) { 
				for(int i=0;i<rif_file.getAck().length;i++) {
					pstmt = conn.prepareStatement(sqlInsertAckRecipient);
					pstmt.setInt(1, rif_file.getAck()[i].getId_prog());
					pstmt.setString(2, rif_file.getNome_file());
					pstmt.setString(3,rif_file.getAck()[i].getAck_nome_file());
					pstmt.setTimestamp(4, DateUtils.date2Timestamp(rif_file.getAck()[i].getAck_data_eff()));
					pstmt.setString(5, rif_file.getAck()[i].getAck_risultato());
					pstmt.setString(6, rif_file.getAck()[i].getAck_err_msg());
					pstmt.setString(7, rif_file.getAck()[i].getAck_data());
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeAll(null, pstmt, conn);
		}
	}
}
