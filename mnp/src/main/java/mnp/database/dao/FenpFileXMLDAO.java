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
import mnp.objects.FileName;
import mnp.objects.OggettoRichiesta;
import mnp.objects.RichiestaXMLAOM;
import mnp.objects.dao.AggEvasioneRec;
import mnp.objects.dao.FileXMLInfo;
import mnp.utility.DateUtils;
import mnp.xml.parser.FileXML;
import mnp.xml.parser.XMLParser;
import mnp.xml.senders.XMLAckGenerator;

/**
 * FenpFileXMLDAO.java Classe DAO (Data Access Object) della funzione FENP
 * (Gestione File XML).
 */
public class FenpFileXMLDAO extends BaseDAO {
	/**
	 * Values of the in_out argument: 1 selects the IN tables, 0 the OUT tables.
	 */
	public static final int IN = 1;
	public static final int OUT = 0;

	private static final String sqlLoad_elencoFileIn = "SELECT RI.NOME_FILE FROM MNP_XML_RICHIESTA_IN RI WHERE RI.ID_RICHIESTA=?";
	private static final String sqlLoad_elencoFileOut = 
		"SELECT RO.NOME_FILE FROM MNP_XML_RICHIESTA_OUT RO WHERE RO.ID_RICHIESTA=?";
	/**
	 * data_eff_s is read back by getFileXMLByName as a formatted string. The OUT query below fills
	 * the same alias from data_invio.
	 */
	private static final String sqlLoad_fileXMLin = "SELECT nome_file, tipo_file, data, ora, mittente, id_file, destinatario, header, TO_CHAR(data_eff,'yyyy-mm-dd hh24:mi:ss') as data_eff_s, canale_alternativo FROM MNP_XML_IN WHERE nome_file =?";
	private static final String sqlLoad_richiestaXMLin = "SELECT richiestaXML FROM MNP_XML_RICHIESTA_IN WHERE nome_file =?";
	private static final String sqlLoad_ackXMLin = " select risultato, err_msg as errmsg from MNP_XML_ACK_IN  where nome_file = ?";
	private static final String sqlLoad_ackXMLout = " select risultato, errmsg from MNP_XML_ACK_OUT  where nome_file = ?";
	private static final String sqlLoad_fileXMLout = "SELECT nome_file, tipo_file, data, ora, mittente, id_file, destinatario, header, TO_CHAR(data_invio,'yyyy-mm-dd hh24:mi:ss') as data_eff_s, canale_alternativo FROM MNP_XML_OUT WHERE nome_file =?";
	private static final String sqlLoad_richiestaXMLout = "SELECT richiestaXML FROM MNP_XML_RICHIESTA_OUT WHERE nome_file =?";
	/**
	 * For an incoming file, the outcome is read from the ack we sent (ACK_OUT). For an outgoing
	 * file, it is read from the ack received (ACK_IN, next query).
	 */
	private static final String sqlLoad_esito_in = "SELECT * FROM (SELECT * FROM MNP_XML_ACK_OUT WHERE NOME_FILE_RIFERITO=? ORDER BY id_prog desc) WHERE rownum=1";
	private static final String sqlLoad_esito_out = "SELECT * FROM (SELECT * FROM MNP_XML_ACK_IN WHERE NOME_FILE_RIFERITO=? ORDER BY id_prog desc) WHERE rownum=1";
	/**
	 * DESC ordering in Oracle puts NULL DATA_INVIO rows first. So a matching file of that type not
	 * yet sent makes getDataInvio return null.
	 */
	private static final String sqlLoad_dataInvioByIdRichiesta = "SELECT O.DATA_INVIO FROM MNP_XML_OUT O, MNP_XML_RICHIESTA_OUT RO WHERE O.NOME_FILE=RO.NOME_FILE AND RO.ID_RICHIESTA=? AND O.TIPO_FILE=? ORDER BY O.DATA_INVIO DESC";
	/**
	 * Rejected files and, below, repeated files take their id_prog from SEQ_XML_IN, shared with
	 * received request rows.
	 */
	private static final String sqlInsertXMLScarto = " INSERT INTO MNP_XML_SCARTO(data_eff, id_prog, nome_file, cod_scarto, canale_alternativo, tipo_file)  VALUES ( sysdate, SEQ_XML_IN.nextval, ?, ?, ?, ? )";
	private static final String sql_InsertXMLRipetizione = " INSERT INTO MNP_XML_RIPETIZIONI_IN(data_eff, id_prog, nome_file)  VALUES (sysdate, SEQ_XML_IN.nextval, ?)";
	private static final String sqlLoad_dataRicezioneFile = "SELECT data_eff FROM MNP_XML_IN WHERE nome_file=?";
	/**
	 * True only when an outgoing ack referring to the file exists and that ack's MNP_XML_OUT row
	 * has da_inviare = 0.
	 */
	private static final String sql_isAckSentFor = " SELECT count(*)  FROM MNP_XML_OUT XO,  MNP_XML_ACK_OUT AO  WHERE XO.da_inviare=0  AND XO.nome_file=AO.nome_file  AND AO.nome_file_riferito=? ";
	private static final String sql_getDescCausaleScartoFile = "SELECT DESC_SCARTO FROM MNP_XML_SCARTO_CODICE WHERE COD_SCARTO=?";
	private static final String sql_salvaFileXMLOut = 
		"INSERT INTO MNP_XML_OUT (nome_file, data_eff, id_file, mittente, data, ora, destinatario, tipo_file, "
			+ "   header, tipo_processo, canale_alternativo) VALUES (?,sysdate,?,?,?,?,?,?,?,?,?)";
	private static final String sql_insertFileXMLOut = 
		"INSERT INTO MNP_XML_OUT (nome_file, data_eff, id_file, mittente, data, ora, destinatario, tipo_file, "
			+ "da_inviare,   header, tipo_processo, canale_alternativo) VALUES (?,sysdate,?,?,?,?,?,?,?,?,?,?)";
	private static final String sql_salvaXMLAckOut = 
		"INSERT INTO MNP_XML_ACK_OUT (tipo_messaggio, risultato, nome_file, ack, id_prog, errmsg, nome_file_riferito) VALUES (?,?,?,?,SEQ_XML_OUT.NEXTVAL,?,?)";
	/**
	 * Incoming acks take their id_prog from SEQ_XML_OUT, the same sequence used for outgoing rows.
	 */
	private static final String sql_salvaXMLAckIn = 
		"INSERT INTO MNP_XML_ACK_IN (tipo_messaggio, risultato, nome_file, ack, "
			+ "id_prog, err_msg, nome_file_riferito) VALUES (?,?,?,?,SEQ_XML_OUT.NEXTVAL,?,?)";
	private static final String sql_salvaFileXMLIn = 
		"INSERT INTO MNP_XML_IN (nome_file, data_eff, id_file, mittente, data, ora, destinatario, tipo_file, "
			+ "header, canale_alternativo,da_scodare) VALUES (?, sysdate,?,?,?,?,?,?,?,?,?)";
	private static final String sql_salvaFileXMLRichiestaIn = 
		"INSERT INTO MNP_XML_RICHIESTA_IN (id_richiesta, richiestaXML, " + "nome_file, id_prog) VALUES (?,?,?,SEQ_XML_IN.NEXTVAL)";
	private static final String sql_salvaFileXMLRichiestaOut = 
		"INSERT INTO MNP_XML_RICHIESTA_OUT (id_richiesta, richiestaXML, " + "nome_file, id_prog) VALUES (?,?,?,SEQ_XML_OUT.NEXTVAL)";
	private static final String sql_getProgressivoInvioXML = "select SEQ_PROGINVIOXML.nextval from dual ";
	private static final String sql_getStatoInvioXML = "SELECT da_inviare, numero_invii FROM MNP_XML_OUT WHERE nome_file = ?";
	private static final String sql_setDaInviare = "UPDATE MNP_XML_OUT SET da_inviare = ? WHERE nome_file = ? ";

	private static final String sql_selectTipoFileFromXMLScarto = 
		"select tipo_file from mnp_xml_scarto where nome_file = ?";
	/**
	 * Both placeholders take the same file name. Output types 2, 3, 5, 6 and 7 count as soon as
	 * they exist. Type 1 counts only once an incoming ack with risultato 'OK' refers to it.
	 */
	private static final String sql_selectFileExist = 
		"select o.nome_file from mnp_xml_out o where o.TIPO_FILE in (2,3,5,6,7) "
			+ "      and o.nome_file = ? union all select o.nome_file from mnp_xml_out o,mnp_xml_ack_in a where "
			+ "o.TIPO_FILE = 1 and a.risultato = 'OK' and o.nome_file = a.nome_file_riferito and o.nome_file = ?";
	private static final String sql_getFileToInsert = "SELECT nome_file FROM MNP_XML_OUT WHERE da_inviare = ?";
	private static final String sql_getFileToInsertIn = "SELECT nome_file FROM MNP_XML_IN WHERE da_scodare = ?";

	private static final String sqlLoad_fileReitero = 
		"SELECT nome_file, tipo_processo FROM MNP_XML_OUT WHERE numero_invii < ? AND da_inviare = 2 AND data_ultimo_invio < sysdate-1/24*(?/60) ";

	/**
	 * Counts requests per client type only for files never sent (data_invio null), filtered by the
	 * fixed recipient code in the query and the donating operator in aggEvasioneRec.descOlo.
	 */
	private static final String sqlLoadByTipoFileDaInviare = 
		"SELECT GR.TIPO_CLIENTE AS TIPO_CLIENTE, COUNT(RO.ID_RICHIESTA) AS COUNT FROM MNP_XML_OUT XO, MNP_XML_RICHIESTA_OUT RO, "
			+ "MNP_GESTIONE_RICHIESTA_REC GR WHERE XO.NOME_FILE=RO.NOME_FILE  AND XO.data_invio is null AND XO.TIPO_FILE = ? "
			+ "AND XO.DA_INVIARE = ? AND RO.ID_RICHIESTA=GR.ID_RICHIESTA AND GR.CODICE_OPERATORE_DONATING = ? AND "
			+ "GR.CODICE_OPERATORE_REC_EFF ='TIMG' GROUP BY GR.TIPO_CLIENTE ";

	private static final String sql_getDaScodareFileXmlIn = "SELECT da_scodare FROM MNP_XML_IN WHERE nome_file = ?";
	private static final String sql_setDaScodareFileXmlIn = "UPDATE MNP_XML_IN SET da_scodare = ? WHERE nome_file = ? ";

	private static final String sqlLoad_tInizialeSla1DonorMvno = 
		"SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, "
			+ "MNP_XML_IN xmlIn WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE = "
			+ "xmlIn.NOME_FILE AND xmlRichIn.ID_RICHIESTA = ? AND xmlIn.TIPO_FILE = ? ";

	private static final String sqlLoad_tFinaleSla1DonorMvno = 
		"SELECT xmlOut.NOME_FILE FROM MNP_XML_OUT xmlOut, MNP_XML_RICHIESTA_OUT richOut WHERE xmlOut.TIPO_FILE = 2 "
			+ "AND xmlOut.NOME_FILE = richOut.NOME_FILE AND richOut.ID_RICHIESTA = ? ORDER BY xmlOut.DATA, xmlOut.ORA ASC";

	private static final String sqlLoad_tInizialeSla0RecipientMvno = 
		"SELECT ackIn.DATA_CREAZIONE FROM MNP_XML_ACK_IN ackIn, MNP_XML_RICHIESTA_OUT xmlRichOut, MNP_XML_OUT xmlOut "
			+ "WHERE ackIn.NOME_FILE_RIFERITO = xmlRichOut.NOME_FILE AND xmlRichOut.NOME_FILE = xmlOut.NOME_FILE AND "
			+ "xmlOut.TIPO_FILE = 1 AND xmlRichOut.ID_RICHIESTA = ?";

	private static final String sqlLoad_tFinaleSla0RecipientMvno = 
		"SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, MNP_XML_IN xmlIn "
			+ "WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND "
			+ "xmlIn.TIPO_FILE = 5 AND xmlRichIn.ID_RICHIESTA = ?";

	private static final String sqlLoad_tInizialeSla1RecipientMvno = 
		"SELECT ackIn.DATA_CREAZIONE FROM MNP_XML_ACK_IN ackIn, MNP_XML_RICHIESTA_OUT xmlRichOut, MNP_XML_OUT xmlOut "
			+ "WHERE ackIn.NOME_FILE_RIFERITO = xmlRichOut.NOME_FILE AND xmlRichOut.NOME_FILE = xmlOut.NOME_FILE "
			+ "AND xmlOut.TIPO_FILE = 1 AND xmlRichOut.ID_RICHIESTA = ?";

	private static final String sqlLoad_tFinaleSla1RecipientMvno = 
		"SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, MNP_XML_IN xmlIn "
			+ "WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE "
			+ "AND xmlIn.TIPO_FILE = 2 AND xmlRichIn.ID_RICHIESTA = ?";

	private static final String sqlLoad_tInizialeSla2_3_RecipientMvno = 
		"SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, MNP_XML_IN xmlIn "
			+ "WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE "
			+ "AND xmlIn.TIPO_FILE = 2 AND xmlRichIn.ID_RICHIESTA = ?";

	private static final String sqlLoad_tFinaleSla2_RecipientMvno = 
		"SELECT ackOut.NOME_FILE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, "
			+ "MNP_XML_IN xmlIn, MNP_XML_OUT xmlOut WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE AND "
			+ "xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND xmlIn.TIPO_FILE = 6 "
			+ "AND xmlOut.NOME_FILE = ackOut.NOME_FILE AND xmlOut.TIPO_FILE = 8 "
			+ "AND xmlRichIn.ID_RICHIESTA = ? AND xmlOut.MITTENTE = ?";

	private static final String sqlLoad_tFinaleSla3_RecipientMvno = 
		"SELECT ackOut.NOME_FILE,  xmlOut.MITTENTE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, "
			+ "MNP_XML_IN xmlIn, MNP_XML_OUT xmlOut WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE "
			+ "AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND xmlIn.TIPO_FILE = 6 AND xmlOut.NOME_FILE = "
			+ "ackOut.NOME_FILE AND xmlOut.TIPO_FILE = 8 AND xmlRichIn.ID_RICHIESTA = ?";

	private static final String sqlLoad_tFinaleSla3RecipientVirtMvno = 
		"SELECT ackOut.NOME_FILE,  xmlOut.MITTENTE FROM MNP_XML_ACK_OUT ackOut, MNP_XML_RICHIESTA_IN xmlRichIn, "
			+ "MNP_XML_IN xmlIn, MNP_XML_OUT xmlOut WHERE ackOut.NOME_FILE_RIFERITO = xmlRichIn.NOME_FILE "
			+ "AND xmlRichIn.NOME_FILE = xmlIn.NOME_FILE AND xmlIn.TIPO_FILE = 6 AND xmlOut.NOME_FILE = "
			+ "ackOut.NOME_FILE AND xmlOut.TIPO_FILE = 8 AND xmlRichIn.ID_RICHIESTA = ?";

	/**
	 * Restituisce l'elenco dei file XML relativi agli in portabilita' in ingresso.
	 */
	public FileXMLInfo[] getElencoFileIn(String id_richiesta) throws SQLException, Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		String[] elencoNomiFile = null;
		FileXMLInfo[] elencoFile = null; // elenco file relativi alla richiesta
		String esitoParser = null; // esito del Parser
		ResultSet rs = null;

		// Prendo l'elenco dei nomi dei file relativi all'id_richiesta
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_elencoFileIn);
			pstmt.setString(1, id_richiesta);

			rs = pstmt.executeQuery();
			elencoNomiFile = caricaElencoFile(rs);

			// caricaElencoFile never returns null; a request with no files yields a zero-length
			// array.
			elencoFile = new FileXMLInfo[elencoNomiFile.length];

			// Elabravo ciascun file
			for (int i = 0; i < elencoNomiFile.length; i++) {
				// Each name listed in MNP_XML_RICHIESTA_IN must also have a row in MNP_XML_IN;
				// getFileXMLByName returns null otherwise. The file is loaded with the GUI flag
				// set to 1.
				FileXML fileXML = getFileXMLByName(elencoNomiFile[i], IN, 1);

				FileXMLInfo fileInfo = new FileXMLInfo();

				// ESITO PARSER ...
				XMLParser realParser = new XMLParser();
				// The rebuilt XML is parsed again with a default XMLParser only to obtain its
				// validity message.
				esitoParser = realParser.getFileXML(fileXML.getXML(), elencoNomiFile[i]).getValidityMsg();
				fileInfo.setESITO_PARSER(esitoParser);

				fileInfo.setFILEXML(fileXML);

				// AGGIUNGI ACK
				String[] ack = getAckInfo(elencoNomiFile[i], IN);
				fileInfo.setNOME_ACK(ack[0]);
				fileInfo.setRISULTATO_ACK(ack[1]);

				elencoFile[i] = fileInfo;
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return elencoFile;
	}

	/**
	 * Restituisce l'elenco dei file XML relativi agli in portabilita' in uscita.
	 */
	public FileXMLInfo[] getElencoFileOut(String id_richiesta) throws SQLException, Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		String[] elencoNomiFile = null;
		FileXMLInfo[] elencoFile = null; // elenco file relativi alla richiesta
		String esitoParser = null; // esito del Parser
		ResultSet rs = null;

		// Prendo l'elenco dei nomi dei file relativi all'id_richiesta
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_elencoFileOut);
			pstmt.setString(1, id_richiesta);

			rs = pstmt.executeQuery();
			elencoNomiFile = caricaElencoFile(rs);

			elencoFile = new FileXMLInfo[elencoNomiFile.length];

			// Elabravo ciascun file
			if (elencoNomiFile != null) {
				for (int i = 0; i < elencoNomiFile.length; i++) {
					// Prendo ciascun file
					FileXML fileXML = getFileXMLByName(elencoNomiFile[i], OUT, 1);

					FileXMLInfo fileInfo = new FileXMLInfo();

					XMLParser realParser = new XMLParser();
					esitoParser = realParser.getFileXML(fileXML.getXML(), elencoNomiFile[i])
						.getValidityMsg();
					fileInfo.setESITO_PARSER(esitoParser);

					fileInfo.setFILEXML(fileXML);

					// AGGIUNGI ACK
					String[] ack = getAckInfo(elencoNomiFile[i], OUT);
					fileInfo.setNOME_ACK(ack[0]);
					fileInfo.setRISULTATO_ACK(ack[1]);

					elencoFile[i] = fileInfo;
				}
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return elencoFile;
	}

	/**
	 * Carica un ResultSet contenente una colonna NOME_FILE in un array di stringhe
	 * 
	 * @throws SQLException
	 */
	private String[] caricaElencoFile(ResultSet rs) throws SQLException, Exception {

		String[] ret = null;
		String o = null;
		Vector listaFile = new Vector();
		try {
			while (rs.next()) {
				o = rs.getString("NOME_FILE");
				listaFile.addElement(o);
			}

			// No rows give a zero-length array, never null.
			ret = new String[listaFile.size()];
			ret = (String[]) listaFile.toArray(ret);

			return ret;
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Crea a partire da un ResultSet contenente una serie di record RichiestaXMLAOM
	 * e restituisce un array di RichiestaXMLAOM.
	 * 
	 * @throws SQLException
	 * @throws Exception
	 */
	private RichiestaXMLAOM[] creaListaMNPRecord(ResultSet rs) throws SQLException, Exception {

		RichiestaXMLAOM[] elencoRichieste = null;
		Vector v = new Vector();
		try {
			while (rs.next()) {
				String xmlRich = rs.getString("richiestaXML");
				RichiestaXMLAOM richiesta = new RichiestaXMLAOM();
				richiesta.setXMLContent(xmlRich);
				v.addElement(richiesta);
			}

			// Unlike caricaElencoFile, no rows leave the result null. getFileXMLByName passes that
			// null on to setOggettoRichiestaSeq.
			if (v.size() > 0) {
				elencoRichieste = new RichiestaXMLAOM[v.size()];
				elencoRichieste = (RichiestaXMLAOM[]) v.toArray(elencoRichieste);
			}

			return elencoRichieste;
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Preleva le informazioni dell'ack: nome e esito.
	 */
	private String[] getAckInfo(String nome_file, int in_out) throws SQLException, Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sqlLoad_esito = null;
		// Index 0 holds the ack file name and index 1 its risultato.
		String[] ack = new String[2];

		// Setto sqlLoad_esito
		if (in_out == IN) {
			sqlLoad_esito = sqlLoad_esito_in;
		}
		else if (in_out == OUT) {
			sqlLoad_esito = sqlLoad_esito_out;
		}

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_esito);
			pstmt.setString(1, nome_file);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				ack[0] = rs.getString("NOME_FILE");
				ack[1] = rs.getString("RISULTATO");
			}
			else {
				// Both fields get the same placeholder text when the file has no ack.
				ack[0] = "Non Disponibile";
				ack[1] = "Non Disponibile";
			}
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return ack;

	}

	/**
	 * Restituisce la data di invio di un file con riferimento in XML_OUT in base
	 * all'idRichiesta.
	 */
	public String getDataInvio(String id_richiesta, String tipoFile) throws SQLException, Exception {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String dataInvio = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_dataInvioByIdRichiesta);
			pstmt.setString(1, id_richiesta);
			pstmt.setString(2, tipoFile);

			rs = pstmt.executeQuery();
			// Only the first row is read. The result is null when no row matches or its DATA_INVIO
			// is null; otherwise it is formatted as dd/MM/yyyy HH:mm:ss.
			if (rs.next()) {
				if (rs.getObject("DATA_INVIO") != null)
					dataInvio = sdf.format((Date) rs.getObject("DATA_INVIO"));
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return dataInvio;
	}

	/**
	 * Scartare un file XML inserendolo nella tabella MNP_XML_SCARTO.
	 * 
	 * @param nomeFile
	 *        il nome del file XML da scartare
	 * @param cod_scarto
	 *        il codice associato alla descrizione dello scarto
	 * @param canale_alternativo
	 * 0=il file XML poteva essere elaborato con il canale CP 1=il file XML poteva
	 * essere elaborato SOLO con il canale CA
	 * @param tipo_file
	 * Il tipo di file XML da scartare
	 */
	public void scartaFile(String nomeFile, int cod_scarto, int canale_alternativo, int tipo_file) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		try {
			conn = getConnection();

			pstmt = conn.prepareStatement(sqlInsertXMLScarto);
			pstmt.setString(1, nomeFile);
			pstmt.setInt(2, cod_scarto);
			pstmt.setInt(3, canale_alternativo);
			pstmt.setInt(4, tipo_file);

			pstmt.executeUpdate();
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Inserisce il riferimento al file nomeFile nella tabella di
	 * MNP_XML_RIPETIZIONI_IN
	 * 
	 * @param nomeFile
	 *        il nome del file.
	 */
	public void inserisciFileRipetuto(String nomeFile) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_InsertXMLRipetizione);
			pstmt.setString(1, nomeFile);
			pstmt.executeUpdate();
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Data di ricezione effettiva del file
	 */
	public java.util.Date getDataRicezioneFile(String filename) throws Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		java.util.Date dataRicezione = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_dataRicezioneFile);
			pstmt.setString(1, filename);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				dataRicezione = (java.util.Date) rs.getObject("DATA_EFF");
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		return dataRicezione;
	}

	/**
	 * @return true se l'ACK interno e' stato restituito al mittente del file <code>nomeFile</code>
	 * passato come parametro, false altrimenti.
	 */
	public boolean isAckSentFor(String nomefile) throws Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int result = 0;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_isAckSentFor);
			pstmt.setString(1, nomefile);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				result = rs.getInt(1);
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		return result > 0;
	}

	/**
	 * Preleva la descrizione della causale di scarto di un file a partire dal codice
	 * di scarto.
	 * 
	 * @return la descrizione della causale di scarto
	 * @param codiceScarto
	 *        il codice di scarto.
	 */
	public String getDescCausaleScarto(int codiceScarto) throws SQLException, Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String descrizioneScarto = null;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getDescCausaleScartoFile);
			pstmt.setInt(1, codiceScarto);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				descrizioneScarto = rs.getString("DESC_SCARTO");
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
		return descrizioneScarto;
	}

	/**
	 * Dato un file ack XML esterno lo salva nelle tabelle:
	 * <p>
	 * MNP_XML_OUT
	 * <p>
	 * MNP_XML_ACK_OUT
	 * 
	 * @param fileAck
	 *        e' l'ack esterno da inserire nelle tabelle sul DB
	 * @param tipo_processo
	 *        per spiegazione vedere salvaFileXMLOut(FileXML file, String tipo_processo,
	 *        int canale_alternativo)
	 * @param canale_alternativo
	 * 0 = file inviati con il canale CP. 1 = file inviati con il CA
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori nell'inserimento
	 *        nelle tabelle del DB
	 */
	public void salvaFileAckOut(FileXML fileAck, String tipo_processo, int canale_alternativo) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		FileName fileName = fileAck.getFileName();
		OggettoRichiesta[] ackBody = fileAck.getOggettoRichiestaSeq();

		try {
			conn = getConnection();
			// Salvataggio nella tabella MNP_XML_OUT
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
			// The first statement is closed before the variable is reused, because finally closes
			// only the last one.
			pstmt.close();

			// Salvataggio nella tabella relativa agli Ack out
			Acknowledge ack = (Acknowledge) ackBody[0];
			String errMsg = ack.getErrmsg();
			// se errMsg e' null lo setto a stringa vuota
			if (errMsg == null) {
				errMsg = "";
			}
			pstmt = conn
				.prepareStatement(sql_salvaXMLAckOut);
			pstmt.setString(1, ack.getTipo_messaggio());
			pstmt.setString(2, ack.getRisultato());
			pstmt.setString(3, fileName.getNomeFile());
			pstmt.setString(4, ack.getXMLContent());
			pstmt.setString(5, errMsg);
			pstmt.setString(6, fileName.getNomeFile_riferito());

			pstmt.executeUpdate();

		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Salva un file XML nelle tabelle:
	 * <p>
	 * MNP_XML_OUT
	 * <p>
	 * MNP_XML_RICHIESTA_OUT
	 * 
	 * @param file
	 *        e' il file XML da inserire nelle tabelle sul DB
	 * @param tipo_processo
	 *        le lettere (mnemonico del tipo processo) da associare ad ogni id
	 * richiesta. Ad esempio C per i cancellati
	 * @param canale_alternativo
	 * 0 = file inviati con il canale CP. 1 = file inviati con il CA
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori nell'inserimento
	 *        nelle tabelle del DB
	 */
	public void salvaFileXMLOut(FileXML file, String tipo_processo, int canale_alternativo) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		FileName fileName = file.getFileName();
		OggettoRichiesta[] fileBody = file.getOggettoRichiestaSeq();

		try {
			conn = getConnection();
			// Salvataggio nella tabella MNP_XML_OUT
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

			// Salvataggio nella tabella relativa alle richieste of file out
			for (int i = 0; i < fileBody.length; i++) {
				RichiestaXMLAOM recordRichiesta = (RichiestaXMLAOM) fileBody[i];
				String idRichiesta = null;
				// per i processi D, P e C l'id_richiesta comprende anche il
				// codice_operatore_recipient
				if (!tipo_processo.equalsIgnoreCase("D") && !tipo_processo.equalsIgnoreCase("P")
					&& !tipo_processo.equalsIgnoreCase("C"))
					idRichiesta = recordRichiesta.getCodice_richiesta_recipient();
				else
					// codice operatore e codice richiesta
					idRichiesta = recordRichiesta.getCodice_operatore_recipient()
						+ "_" + recordRichiesta.getCodice_richiesta_recipient();

				// INSERT INTO MNP_XML_RICHIESTA_OUT (id_richiesta, richiestaXML, nome_file)
				pstmt = conn.prepareStatement(sql_salvaFileXMLRichiestaOut);
				pstmt.setString(1, idRichiesta);
				pstmt.setString(2, recordRichiesta.getXMLContent());
				pstmt.setString(3, fileName.getNomeFile());

				pstmt.executeUpdate();
				pstmt.close();
			}
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Salva un file XML di tipo file IN nelle tabelle:
	 * <p>
	 * MNP_XML_IN
	 * <p>
	 * MNP_XML_RICHIESTA_IN
	 * 
	 * @param <code>fileXML</code>
	 *        e' il file XML da inserire nelle tabelle sul DB
	 * @param tipo_processo
	 *        le lettere (mnemonico del tipo processo) da associare ad ogni id
	 * richiesta. Ad esempio C per i cancellati
	 * @param canale_alternativo
	 * 0 = file inviati con il canale CP. 1 = file inviati con il CA; da_scodare
	 * viene impostato a 0.
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori nell'inserimento
	 *        nelle tabelle del DB
	 */
	public void salvaFileXMLIn(FileXML fileXML, String tipo_processo, int canale_alternativo) throws Exception {
		// chiamo il metodo principale
		salvaFileXMLIn(fileXML, tipo_processo, canale_alternativo, 0);
	}

	/**
	 * Salva un file XML di tipo file IN nelle tabelle:
	 * <p>
	 * MNP_XML_IN
	 * <p>
	 * MNP_XML_RICHIESTA_IN
	 * 
	 * @param <code>fileXML</code>
	 *        e' il file XML da inserire nelle tabelle sul DB
	 * @param tipo_processo
	 *        le lettere (mnemonico del tipo processo) da associare ad ogni id
	 * richiesta. Ad esempio C per i cancellati
	 * @param canale_alternativo
	 * 0 = file inviati con il canale CP. 1 = file inviati con il CA
	 * @param da_scodare
	 *        valore del flag da_scodare da salvare
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori nell'inserimento
	 *        nelle tabelle del DB
	 */
	public void salvaFileXMLIn(FileXML fileXML, String tipo_processo, int canale_alternativo, int da_scodare)
		throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		FileName fileName = fileXML.getFileName();
		OggettoRichiesta[] fileBody = fileXML.getOggettoRichiestaSeq();

		try {
			conn = getConnection();
			// Salvataggio nella tabella MNP_XML_IN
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

			// Each element becomes one MNP_XML_RICHIESTA_IN row numbered from SEQ_XML_IN. Elements
			// must be RichiestaXMLAOM.
			for (int i = 0; i < fileBody.length; i++) {
				RichiestaXMLAOM recordRichiesta = (RichiestaXMLAOM) fileBody[i];

				String idRichiesta = null;
				// per i processi D, P e C l'id_richiesta comprende anche il
				// codice_operatore_recipient
				if (!tipo_processo.equalsIgnoreCase("D") && !tipo_processo.equalsIgnoreCase("P")
					&& !tipo_processo.equalsIgnoreCase("C"))
					idRichiesta = recordRichiesta.getCodice_richiesta_recipient();
				else
					// codice operatore e codice richiesta
					idRichiesta = recordRichiesta.getCodice_operatore_recipient()
						+ "_" + recordRichiesta.getCodice_richiesta_recipient();

				// INSERT INTO MNP_XML_RICHIESTA_IN (id_richiesta, richiestaXML,
				// nome_file)
				pstmt = conn.prepareStatement(sql_salvaFileXMLRichiestaIn);
				pstmt.setString(1, idRichiesta);
				pstmt.setString(2, recordRichiesta.getXMLContent());
				pstmt.setString(3, fileName.getNomeFile());

				pstmt.executeUpdate();
				pstmt.close();

			}
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Dato un ACK XML lo salva nelle tabelle:
	 * <p>
	 * MNP_XML_IN
	 * <p>
	 * MNP_XML_ACK_IN
	 * 
	 * @param fileXML
	 *        il file XML che si vuole salvare nelle tabelle.
	 * @param tipo_processo
	 *        la tipologia del processo
	 * @param canale_alternativo
	 * 0 = file inviati con il canale CP. 1 = file inviati con il CA
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori nell'inserimento
	 *        nelle tabelle del DB
	 */
	public void salvaFileACKIn(FileXML fileXML, String tipo_processo, int canale_alternativo) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		FileName fileName = fileXML.getFileName();
		OggettoRichiesta[] fileBody = fileXML.getOggettoRichiestaSeq();

		try {
			conn = getConnection();
			// Salvataggio nella tabella MNP_XML_IN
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
			// Received acks are always saved with da_scodare 0.
			pstmt.setInt(10, 0);

			pstmt.executeUpdate();

			pstmt.close();

			// Salvataggio nella tabella relativa agli Ack in
			Acknowledge ack = (Acknowledge) fileBody[0];
			pstmt = conn
				.prepareStatement(sql_salvaXMLAckIn);
			pstmt.setString(1, ack.getTipo_messaggio());
			pstmt.setString(2, ack.getRisultato());
			pstmt.setString(3, fileName.getNomeFile());
			pstmt.setString(4, ack.getXMLContent());
			pstmt.setString(5, ack.getErrmsg());
			pstmt.setString(6, fileName.getNomeFile_riferito());

			pstmt.executeUpdate();

		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Metodo synchronized per ottenere un progressivo numerico. Tale metodo e'
	 * utilizzato per ottenere un progressivo che contraddistingue i file inviati in
	 * uscita dal sistema.
	 * 
	 * @exception SQLException
	 *        viene sollevata una eccezione in caso di errori nel prelevamento del
	 *        progressivo dal DB.
	 * @return intero rappresentate il progressivo di invio.
	 */
	public synchronized int getProgressivoInvioXML() throws Exception {

		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int progInvio = -1;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getProgressivoInvioXML);
			rs = pstmt.executeQuery();

			if (rs.next())
				progInvio = rs.getInt(1);
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return progInvio;
	}

	/**
	 * Restituisce lo stato di invio di un file sotto forma di vettore di interi. Nel
	 * dettaglio restituisce il valore dei campi <code>da_inviare</code> e
	 * <code>numero_invii</code> della tabella MNP_XML_OUT corrispondenti al file
	 * passato come parametro.
	 */
	public int[] getStatoInvioFile(String fileName) throws Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Both values stay -1 when the file has no row in MNP_XML_OUT.
		int[] statoInvio = new int[2];
		statoInvio[0] = -1;
		statoInvio[1] = -1;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getStatoInvioXML);
			pstmt.setString(1, fileName);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				statoInvio[0] = rs.getInt("da_inviare");
				statoInvio[1] = rs.getInt("numero_invii");
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return statoInvio;
	}

	/**
	 * Preleva dal flag numero invii di un file in uscita il numero di invii avvenuti.
	 * per quel file
	 */
	public int getNumeroInviiXML(String nomeFile) throws Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Reuses the status query and reads only numero_invii; -1 means the file is absent.
		int numeroInvii = -1;

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getStatoInvioXML);
			pstmt.setString(1, nomeFile);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				numeroInvii = rs.getInt("numero_invii");
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return numeroInvii;
	}

	/**
	 * Permette di settare il parametro <code>da_inviare</code> della tabella MNP_XML_OUT
	 * corrispondete al file XML che ha come nome <code>nomeFile</code>.
	 * 
	 * @param nomeFile
	 *        e' il nome del file di cui si vuole settare il parametro
	 * @param set
	 *        il nuovo valore di <code>da_inviare</code>
	 */
	public void setDaInviare(String nomeFile, int set) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_setDaInviare);
			pstmt.setInt(1, set);
			pstmt.setString(2, nomeFile);
			pstmt.executeUpdate();

		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Restituisce il tipo_processo del file in uscita <code>nomeFile</code>.
	 * 
	 * @param nomeFile
	 * @return il tipo processo, null se il file non esiste
	 */
	public String getTipoProcesso(String nomeFile) throws Exception {

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String tipoProcesso = null;
		String sql = null;

		try {
			conn = getConnection();

			sql = " SELECT tipo_processo  FROM MNP_XML_OUT  WHERE nome_file = ? ";

			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			rs = stmt.executeQuery();
			if (rs.next())
				tipoProcesso = rs.getString("tipo_processo");

			// Returns null when the file is not in MNP_XML_OUT. The finally block still closes
			// everything after the return.
			return tipoProcesso;

		}
		finally {
			closeAll(rs, stmt, conn);
		}

	}

	/**
	 * Incrementa i parametro numero_invii del file nomeFile.
	 */
	public int incrementaInvii(String nomeFile) throws Exception {

		PreparedStatement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		String sql = null;
		int num_invii = -1;

		try {
			conn = getConnection();

			// The increment and the read-back run on the same connection, so the read sees this
			// update. The method returns -1 if the file has no row.
			sql = "update MNP_XML_OUT set numero_invii = numero_invii + 1 where nome_file = ?";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			stmt.executeUpdate();

			// prese il nuovo numero_invii
			sql = " SELECT numero_invii  FROM mnp_xml_out  where nome_file = ? ";

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (rs.next())
				num_invii = rs.getInt("numero_invii");

		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			// The update statement is closed on its own, with no connection; the next call closes
			// the query objects and the connection.
			closeAll(null, stmt, null);
			closeAll(rs, pstmt, conn);
		}

		return num_invii;

	}

	/**
	 * Incrementa i parametro NUMERO_INVII_ALTERNATIVO del file nomeFile.
	 */
	public void incrementaInviiCARinvio(String nomeFile) throws Exception {

		PreparedStatement stmt = null;
		Connection conn = null;
		String sql = null;
		int res = -1;

		try {
			conn = getConnection();

			// The da_inviare <> 1 guard makes the update touch no row for a file not yet sent. An
			// unknown file name also updates nothing. Both cases raise PaolaException.
			sql = "update MNP_XML_OUT set NUMERO_INVII_ALTERNATIVO = NUMERO_INVII_ALTERNATIVO + 1 where nome_file = ?"
				+ " and da_inviare <> 1";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			res = stmt.executeUpdate();
			if (res == 0)
				throw new PaolaException("Impossibile reinviare il file: file non ancora inviato!");

		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(null, stmt, conn);
		}

	}

	/**
	 * Incrementa i parametro NUMERO_INVII_ALTERNATIVO del file nomeFile.
	 */
	public int incrementaInviiCAInvio(String nomeFile) throws Exception {

		PreparedStatement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Connection conn = null;
		String sql = null;
		int num_invii_alternativo = -1;

		try {
			conn = getConnection();

			// Unlike incrementaInviiCARinvio, there is no da_inviare guard here. A missing file is
			// not reported and yields -1.
			sql = "update MNP_XML_OUT set NUMERO_INVII_ALTERNATIVO = NUMERO_INVII_ALTERNATIVO + 1 where nome_file = ? ";
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, nomeFile);
			stmt.executeUpdate();

			// prese il nuovo NUMERO_INVII_ALTERNATIVO
			sql = " SELECT NUMERO_INVII_ALTERNATIVO   FROM mnp_xml_out  where nome_file = ? ";

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, nomeFile);
			rs = pstmt.executeQuery();
			if (rs.next())
				num_invii_alternativo = rs.getInt("NUMERO_INVII_ALTERNATIVO");
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			// The update statement is closed separately; the connection is closed once by the next
			// call.
			closeAll(null, stmt, null);
			closeAll(rs, pstmt, conn);
		}
		return num_invii_alternativo;

	}

	/**
	 * Metodo che serve a settare la data di invio di un file XML
	 */
	public void setDataInvioFile(String nomefile) throws Exception {

		PreparedStatement pstmt = null;
		PreparedStatement pstmtUpdate = null;
		ResultSet rs = null;
		Connection conn = null;
		try {
			conn = getConnection();

			// se data_invio non e' ancora valorizzata si setta anche data_invio
			String sql_DataInvio = " select data_invio "
				+ " from mnp_xml_out " + " where data_invio is null " + " and nome_file = ? ";

			String sqlUpdateInvio = " update MNP_XML_OUT " + " set data_invio = sysdate,"
				+ "data_ultimo_invio = sysdate " + " where nome_file=?";

			String sqlUpdateUltimoInvio = " update MNP_XML_OUT "
				+ " set data_ultimo_invio = sysdate " + " where nome_file=?";

			pstmt = conn.prepareStatement(sql_DataInvio);
			pstmt.setString(1, nomefile);
			rs = pstmt.executeQuery();

			// The select returns a row only while data_invio is still null. The first send sets
			// data_invio and data_ultimo_invio together; later sends only move data_ultimo_invio.
			if (rs.next())
				pstmtUpdate = conn.prepareStatement(sqlUpdateInvio);
			else
				pstmtUpdate = conn.prepareStatement(sqlUpdateUltimoInvio);

			pstmtUpdate.setString(1, nomefile);
			pstmtUpdate.executeUpdate();

		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			// pstmt and rs are closed without the connection, which is closed once, together with
			// pstmtUpdate.
			closeAll(rs, pstmt, null);
			closeAll(null, pstmtUpdate, conn);
		}

	}

	/**
	 * Seleziona il tipo file a partire dal nome file nella tabella
	 * mnp_xml_scarto.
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

			// With no matching row this throws. With several rows, the first one's tipo_file is
			// returned.
			if (rs == null || !rs.next()) {
				throw new Exception("File name non trovato");
			}

			return rs.getInt("tipo_file");
		}
		finally {
			closeAll(rs, pstmt, conn);
		}
	}

	/**
	 * Restituisce un oggetto FileXML recuperato dai dati del DB
	 * 
	 * @param nome_file
	 *        e' il nome con cui e' stato salvato nel DB il file XML
	 *        nell'archivio.
	 * @param in_out
	 *        sta a significare il tipo di file 0=file XML relativo ad una
	 *        portabilita' in uscita 1=file XML relativo ad una portabilita' in
	 *        ingresso
	 * @return oggetto FileXML che rappresenta un file XML completo con il
	 *         <code>nome_file</code>
	 */
	public FileXML getFileXMLByName(String nome_file, int in_out) throws Exception {

		// Defaults the parser to 0, the caller without GUI.
		return getFileXMLByName(nome_file, in_out, 0);

	}

	/**
	 * Restituisce un oggetto FileXML recuperato dai dati del DB
	 * 
	 * @param nome_file
	 *        e' il nome con cui e' stato salvato nel DB il file XML
	 *        nell'archivio.
	 * @param in_out
	 *        sta a significare il tipo di file 0=file XML relativo ad una
	 *        portabilita' in uscita 1=file XML relativo ad una portabilita' in
	 *        ingresso
	 * @param _gui
	 *        passato al Parser che verifica la validita' del file XML; indica
	 *        la componente chiamante 0=componente senza GUI 1=componente con GUI
	 * @return oggetto FileXML che rappresenta un file XML completo con il
	 *         <code>nome_file</code>
	 */
	public FileXML getFileXMLByName(String nome_file, int in_out, int _gui) throws Exception {
		// Connection
		Connection conn = null;
		PreparedStatement pstmt = null;
		FileXML ret = null;
		ResultSet rs = null;
		String sqlLoad_fileXML = null;
		String sqlLoad_richiestaXML = null;
		int tipo_file = -1;
		int canale_alternativo = -1;
		FileName filename = new FileName();

		// in_out values other than IN (1) and OUT (0) leave the query null.
		if (in_out == IN) {
			sqlLoad_fileXML = sqlLoad_fileXMLin;
		}
		else if (in_out == OUT) {
			sqlLoad_fileXML = sqlLoad_fileXMLout;
		}

		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sqlLoad_fileXML);
			pstmt.setString(1, nome_file);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				// Setto il tipo_file e il canale
				tipo_file = rs.getInt("tipo_file");
				canale_alternativo = rs.getInt("canale_alternativo");

				// Setto l'oggetto FileName
				// data ora mittente id_file destinatario content nomeFile
				filename.setData(rs.getString("data"));
				filename.setOra(rs.getString("ora"));
				filename.setMittente(rs.getString("mittente"));
				filename.setId_file(rs.getString("id_file"));
				filename.setDestinatario(rs.getString("destinatario"));
				filename.setContent(rs.getString("header"));
				filename.setNomeFile(rs.getString("nome_file"));
				filename.setData_eff(rs.getString("data_eff_s"));
			}
			else { return ret; }

			// Closes only the first result set and statement; passing null for the connection
			// keeps conn open, because the second query below runs on it and the finally block
			// closes it.
			closeAll(rs, pstmt, null);

			// tipo_file 8 = ack
			if (tipo_file == 8) {
				if (in_out == IN) {
					sqlLoad_richiestaXML = sqlLoad_ackXMLin;
				}
				else {
					sqlLoad_richiestaXML = sqlLoad_ackXMLout;
				}
			}
			else {
				if (in_out == IN) {
					sqlLoad_richiestaXML = sqlLoad_richiestaXMLin;
				}
				else {
					sqlLoad_richiestaXML = sqlLoad_richiestaXMLout;
				}
			}

			// ottengo la parte solo regarding i records
			pstmt = conn.prepareStatement(sqlLoad_richiestaXML);
			pstmt.setString(1, nome_file);
			// se e' un ack questa query ritornera' un solo risultato
			// mentre nel, caso di un file XML questa query ritornera' una
			// lista di XML regarding la richiesta
			rs = pstmt.executeQuery();

			if (tipo_file == 8) {
				// creazione dell'oggetto xml relativo ad un ack
				if (rs.next()) {
					String risultato = rs.getString("risultato");
					String errmsg = rs.getString("errmsg");

					// costruisco un XML Ack
					XMLAckGenerator gen = new XMLAckGenerator(filename, risultato, errmsg);
					ret = gen.getXMLAck();
				}
				else                  {
					// ACK vuoto
					throw new Exception("File body vuoto!!");
				}
			}
			else {
				// creazione dell'oggetto xml relativo ad un file diverso da un
				// ack
				RichiestaXMLAOM[] listaRec = creaListaMNPRecord(rs);
				FileXML fileXMLtemp = new FileXML();

				fileXMLtemp.setFileName(filename);
				fileXMLtemp.setOggettoRichiestaSeq(listaRec);
				fileXMLtemp.setTipo_file(tipo_file);
				// ora chiamo il Parser per trasformare da FileXML ad un FileXML
				// completo
				XMLParser parser = new XMLParser(_gui);
				// ret e' un FileXML completo
				ret = parser.getFileXML(fileXMLtemp.getXML(), nome_file);

				// i tipi file 1 e 9 vengono mantenuti come salvati sul DB
				if (tipo_file == 1)
					ret.setTipo_file(1);
				else if (tipo_file == 9)
					ret.setTipo_file(9);

				// setto la data di ricezione effettiva del file
				String sData = filename.getData_eff();
				FileName fname = ret.getFileName();
				fname.setData_eff(sData);
				ret.setFileName(fname);

				// -------------------------------------------------------------------------------------------
				// Determinazione canale
				if (canale_alternativo == 1) {
					// file inviato/ricevuto con il canale CA
					ret.setIsCanaleAlternativo(new Boolean(true));
				}
				else {
					ret.setIsCanaleAlternativo(new Boolean(false));
				}
				// -------------------------------------------------------------------------------------------
			}
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return ret;

	}

	/**
	 * Permette di controllare se esiste un file gia inviato al destinatario con lo
	 * stesso nomeFile.
	 * 
	 * @param nomeFile
	 *        e' il nome del file da confrontare.
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori
	 * @return ritorna true se il nome esiste false altrimenti
	 */
	public boolean nomeFileExist(String nomeFile) throws Exception {

		// Connection
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {

			conn = getConnection();
			pstmt = conn.prepareStatement(sql_selectFileExist);
			pstmt.setString(1, nomeFile);
			pstmt.setString(2, nomeFile);

			rs = pstmt.executeQuery();

			if (rs.next())
				return true;
			else
				return false;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

	}

	/**
	 * Permette di ottenere in maniera sequenziale la lista di nomi di file la
	 * cui colonna da_inviare e' uguale a <code>da_inviare</code>
	 * 
	 * @param da_inviare
	 *        un intero (<code>int</code>) con il medesimo significato numerico
	 * del valore assunto dal campo <code>da_inviare</code> della relazione
	 * "MNP_XML_OUT".
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori
	 * @return un vettore di stringhe rappresentante l'elenco dei nomi di file
	 *         con <code>da_inviare</code> richiesto, null se nessuno
	 */
	public String[] getFileToInsert(int da_inviare) throws Exception {
		// Connection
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
			while (rs.next()) {
				String nomeFile = rs.getString("nome_file");
				res.addElement(nomeFile);
			}

			// null, not an empty array, when no file has the requested flag.
			if (res.size() > 0) {
				elencoFile = new String[res.size()];
				elencoFile = (String[]) res.toArray(elencoFile);
			}
			else
				elencoFile = null;
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return elencoFile;

	}

	/**
	 * Permette di ottenere in maniera sequenziale la lista di nomi di file la
	 * cui colonna <code>da_scodare</code> e' uguale a <code>da_scodare</code>
	 * 
	 * @param da_scodare
	 *        un intero (<code>int</code>) con il medesimo significato numerico
	 * del valore assunto dal campo <code>da_scodare</code> della relazione
	 * "MNP_XML_IN".
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori
	 * @return un vettore di stringhe rappresentante l'elenco dei nomi di file
	 *         con <code>da_scodare</code> richiesto, null se nessuno
	 */
	public String[] getFileToInsertIn(int da_scodare) throws Exception {

		// Connection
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
			while (rs.next()) {
				String nomeFile = rs.getString("nome_file");
				res.addElement(nomeFile);
			}

			// null, not an empty array, when no file has the requested flag.
			if (res.size() > 0) {
				elencoFile = new String[res.size()];
				elencoFile = (String[]) res.toArray(elencoFile);
			}
			else
				elencoFile = null;
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return elencoFile;

	}

	/**
	 * Permette di ottenere in maniera sequenziale la lista di nomi di file la
	 * cui colonna da_inviare e' uguale al valore 2 e il numero di invii
	 * avvenuti e' minore a <code>maxInvii</code>
	 * 
	 * @param maxInvii
	 *        valore massimo di invii da effettuare per un file da reiterare.
	 * @param intervalloMin
	 *        intervallo di tempo in minuti passato dall'ultimo invio.
	 * @return array di coppie nome file / tipo processo dei file che
	 *         sono in attesa di essere reiterati.
	 */
	public String[][] getFileReitero(int maxInvii, int intervalloMin) throws Exception {

		// Connection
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
			while (rs.next()) {
				String[] file = new String[2];
				file[0] = rs.getString("nome_file");
				file[1] = rs.getString("tipo_processo");

				res.addElement(file);
			}

			// Unlike getFileToInsert, no match gives a zero-length array, not null.
			elencoFile = new String[res.size()][2];
			elencoFile = (String[][]) res.toArray(elencoFile);
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return elencoFile;
	}

	/**
	 * Aggiorna evaseCO ed evaseBU di aggEvasioneRec con il numero di richieste
	 * evase per file in coda appartenenti all'operatore in ingresso
	 * 
	 * @param tipoFile
	 *        tipo_file del file in coda.
	 * @param daInviare
	 *        flag da_inviare del file in coda.
	 * @param aggEvasioneRec
	 *        oggetto in ingresso che sara' aggiornato - <code>evaseCO</code> e
	 * <code>evaseBU</code> sono i parametri che contengono il numero di
	 * richieste evase per tipo di cliente
	 * @return Ritorna l'oggetto aggEvasioneRec con i campi aggiornati.
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori
	 */
	public AggEvasioneRec getAggEvasioneRecByOlo(int tipoFile, int daInviare, AggEvasioneRec aggEvasioneRec)
		throws Exception {

		// Connection
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Both counters are reset first, so a client type missing from the result reads 0.
		// TIPO_CLIENTE values other than CO and BU are ignored.
		aggEvasioneRec.evaseCO = 0;
		aggEvasioneRec.evaseBU = 0;

		try {
			c = getConnection();

			pstmt = c.prepareStatement(sqlLoadByTipoFileDaInviare);
			pstmt.setInt(1, tipoFile);
			pstmt.setInt(2, daInviare);
			pstmt.setString(3, aggEvasioneRec.descOlo);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				String tipoCliente = rs.getString("TIPO_CLIENTE");
				int evase = rs.getInt("COUNT");

				if ("CO".equalsIgnoreCase(tipoCliente))
					aggEvasioneRec.evaseCO = evase;
				else if ("BU".equalsIgnoreCase(tipoCliente))
					aggEvasioneRec.evaseBU = evase;
			}
		}
		finally {
			closeAll(rs, pstmt, c);
		}

		return aggEvasioneRec;
	}

	/**
	 * Permette di sapere il contenuto il flag <code>da_scodare</code> di un
	 * file.
	 * 
	 * @param fileName
	 *        e' il nome del file di cui si vuole sapere il parametro
	 *        <code>da_scodare</code>.
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori
	 * @return intero rappresentante il valore del parametro
	 */
	public int getDaScodareFileXmlIn(String fileName) throws Exception {

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// -1 when the file is not in MNP_XML_IN.
		int ret = -1;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_getDaScodareFileXmlIn);
			pstmt.setString(1, fileName);
			rs = pstmt.executeQuery();
			if (rs.next())
				ret = rs.getInt("da_scodare");
		}
		catch (SQLException sqle) {
			throw sqle;
		}
		catch (Exception e) {
			throw e;
		}
		finally {
			// The finally block closes everything whether the read succeeds or fails.
			closeAll(rs, pstmt, conn);
		}

		return ret;
	}

	/**
	 * Permette di settare il parametro <code>da_scodare</code> della tabella MNP_XML_IN
	 * corrispondete al file XML che ha come nome <code>nomeFile</code>.
	 * 
	 * @param nomeFile
	 *        e' il nome del file di cui si vuole settare il parametro
	 *        <code>da_scodare</code>
	 * @param set
	 *        il nuovo valore di <code>da_scodare</code>
	 */

	public void setDaScodareFileXmlIn(String nomeFile, int set) throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pstmt = conn.prepareStatement(sql_setDaScodareFileXmlIn);
			pstmt.setInt(1, set);
			pstmt.setString(2, nomeFile);
			pstmt.executeUpdate();

		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}

	}

	/**
	 * Permette di prelevare un progressivo univoco da utilizzare per creare un
	 * nome file.
	 * 
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori.
	 * @return intero univoco progressivo
	 */
	public int getMaxProgressive()

		throws Exception {
		String sql = null;
		Connection conn = null;
		ResultSet rs = null;
		Statement stmt = null;
		int ret = -1;

		try {
			conn = getConnection();
			stmt = conn.createStatement();

			sql = "select SEQ_PROGINVIOXML.nextval from dual";

			rs = stmt.executeQuery(sql);
			// The result of next() is not checked. With no row, getInt throws instead of returning
			// -1.
			rs.next();
			ret = rs.getInt(1);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			closeAll(rs, stmt, conn);
		}

		return ret;
	}

	/**
	 * Permette di prelevare il bean SLA relativo al processo di
	 * Portabilita' di un operatore Mvno Donor.
	 * 
	 * @param idRichiesta
	 * @param slaType:
	 * possibili valori: SLA1
	 * @param isPrjHoc
	 *        se true il T iniziale e' cercato sui file di tipo 9, altrimenti di tipo 1
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori.
	 * @return bean (<code>BeanSLA</code>).
	 */
	public BeanSLA getDonorMvnoProcessSla(String idRichiesta, String slaType, boolean isPrjHoc) throws Exception {

		// Connection
		Connection connIniz = null;
		Connection connFin = null;
		ResultSet rsIniz = null;
		ResultSet rsFin = null;
		PreparedStatement pstmtIniz = null;
		PreparedStatement pstmtFin = null;
		String queryIniz = null;
		String queryFin = null;
		BeanSLA beanSla = new BeanSLA();

		try {
			// Each query gets its own connection, and both result sets stay open together until
			// the finally block closes each pair.
			connIniz = getConnection();
			connFin = getConnection();

			/* Prendo le queries */
			if (slaType.equals("SLA1")) {
				queryIniz = sqlLoad_tInizialeSla1DonorMvno;
				queryFin = sqlLoad_tFinaleSla1DonorMvno;
			}

			/* Setto i parametri per ottenere T iniziale e finale */
			pstmtIniz = connIniz.prepareStatement(queryIniz);
			pstmtIniz.setString(1, idRichiesta);
			// With isPrjHoc, the initial time is searched on received files of tipo 9; otherwise
			// on tipo 1.
			if (isPrjHoc)
				pstmtIniz.setInt(2, 9);
			else
				pstmtIniz.setInt(2, 1);

			pstmtFin = connFin.prepareStatement(queryFin);
			pstmtFin.setString(1, idRichiesta);

			/* Prendo i valori T iniziale e finale */
			rsIniz = pstmtIniz.executeQuery();
			rsFin = pstmtFin.executeQuery();

			// Takes the 14 characters at indexes 4 to 17 of the ack file name. A name shorter than
			// 18 characters throws StringIndexOutOfBoundsException. "0000" is stored when no ack
			// row exists.
			if (rsIniz.next())
				beanSla.setTIniziale(rsIniz.getString(1).substring(4, 18));
			else
				beanSla.setTIniziale("0000");

			// Same 14-character slice, taken from the earliest tipo 2 output file, since the query
			// orders by DATA and ORA ascending.
			if (rsFin.next())
				beanSla.setTFinale(rsFin.getString(1).substring(4, 18));
			else
				beanSla.setTFinale("0000");

			beanSla.setSlaType(slaType);

		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			closeAll(rsIniz, pstmtIniz, connIniz);
			closeAll(rsFin, pstmtFin, connFin);
		}

		return beanSla;

	}

	/**
	 * Permette di prelevare l'elenco dei bean SLA relativi al processo di
	 * Portabilita' di un operatore Mvno Recipient.
	 * 
	 * @param idRichiesta
	 * @param slaType:
	 * possibili valori: SLA0, SLA1, SLA2, SLA3
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori.
	 * @return Lista (<code>List</code>) di beans (<code>BeanSLA</code>)
	 */
	public List getRecipientMvnoProcessSla(String idRichiesta, String codOpDon, String slaType) throws Exception {

		// Connection
		Connection connIniz = null;
		Connection connFin = null;
		ResultSet rsIniz = null;
		ResultSet rsFin = null;
		PreparedStatement pstmtIniz = null;
		PreparedStatement pstmtFin = null;
		String queryIniz = null;
		String queryFin = null;
		// An empty list, never null, is returned when no pair is found.
		List result = new ArrayList();

		try {
			// Both result sets are open at the same time, one per connection, and each is closed
			// with its own connection in finally.
			connIniz = getConnection(); // prendo dal connection pool
			connFin = getConnection();

			/* Prendo le queries */
			if (slaType.equals("SLA0")) {
				queryIniz = sqlLoad_tInizialeSla0RecipientMvno;
				queryFin = sqlLoad_tFinaleSla0RecipientMvno;
			}
			else if (slaType.equals("SLA1")) {
				queryIniz = sqlLoad_tInizialeSla1RecipientMvno;
				queryFin = sqlLoad_tFinaleSla1RecipientMvno;
			}
			else if (slaType.equals("SLA2")) {
				queryIniz = sqlLoad_tInizialeSla2_3_RecipientMvno;
				queryFin = sqlLoad_tFinaleSla2_RecipientMvno;
			}
			else if (slaType.equals("SLA3")) {
				queryIniz = sqlLoad_tInizialeSla2_3_RecipientMvno;
				queryFin = sqlLoad_tFinaleSla3_RecipientMvno;
			}

			/* Setto i parametri per ottenere T iniziale e finale */
			pstmtIniz = connIniz.prepareStatement(queryIniz);

			pstmtIniz.setString(1, idRichiesta);

			pstmtFin = connFin.prepareStatement(queryFin);
			pstmtFin.setString(1, idRichiesta);

			// Only the SLA2 final query has a second placeholder, for MITTENTE. The SLA3 query
			// instead returns MITTENTE as column 2 for the filter below.
			if (slaType.equals("SLA2"))
				pstmtFin.setString(2, codOpDon);

			/* Prendo i valori T iniziale e finale */
			rsIniz = pstmtIniz.executeQuery();
			rsFin = pstmtFin.executeQuery();

			// Prendo i vari T iniziale e finale
			// (ciascuna coppia generera' un bean SLA)
			while (rsIniz.next()) {
				// rsFin is forward-only, so the final query is run again for each row of rsIniz;
				// re-executing the statement closes the previous result set.
				rsFin = pstmtFin.executeQuery();
				while (rsFin.next()) {
					BeanSLA beanSla = new BeanSLA();
					beanSla.setSlaType(slaType); // setto lo SLA type

					// SLA0 and SLA1 initial times come from the DATA_CREAZIONE date column,
					// formatted by DateUtils. SLA2 and SLA3 initial times are cut from an ack file
					// name. The two queries must keep returning these column types.
					if (slaType.equalsIgnoreCase("SLA0") || slaType.equalsIgnoreCase("SLA1")) {
						beanSla.setTIniziale(DateUtils.toStringFileName(rsIniz.getDate(1)));
					}
					else {
						beanSla.setTIniziale(rsIniz.getString(1).substring(4, 18));
					}

					beanSla.setTFinale(rsFin.getString(1).substring(4, 18));

					// Caso SLA3: solo mittenti diversi dal donating
					if (slaType.equals("SLA3")) {
						// For SLA3, rows whose MITTENTE equals codOpDon (ignoring case) are
						// dropped, so only other senders become beans. A null codOpDon never
						// matches, so every row is kept. A null MITTENTE would throw here.
						if (!rsFin.getString(2).equalsIgnoreCase(codOpDon)) {
							beanSla.setCodiceOperatoreTP(rsFin.getString(2));
							result.add(beanSla);
						}
					}
					else {
						// Tutti gli altri tipi di SLA
						result.add(beanSla); // aggiungo il bean SLA
					}
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			closeAll(rsIniz, pstmtIniz, connIniz);
			closeAll(rsFin, pstmtFin, connFin);
		}

		return result;

	}

	/**
	 * Metodo che prende l'elenco degli SLA 3 da un operatore NPM Recipient
	 * virtuale.
	 * 
	 * @param idRichiesta
	 *        l'id_richiesta relativo al processo
	 * @param slaType
	 * @exception Exception
	 *        viene sollevata una eccezione in caso di errori.
	 * @return Ritorna (<code>List</code>) lista di beans sla
	 */
	public List getTFinaleSla3RecipientVirtuale(String idRichiesta, String tIniz, String slaType) throws Exception {
		// Connection
		Connection conn = null;
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		String query = null;
		List result = new ArrayList();

		// Prendo le queries
		try {
			conn = getConnection();
			query = sqlLoad_tFinaleSla3RecipientVirtMvno;

			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, idRichiesta);

			// Getting the values
			rs = pstmt.executeQuery();

			// for each response
			while (rs.next()) {
				BeanSLA beanSla = new BeanSLA();

				// This slice takes only the 8 characters at indexes 4 to 11. The SLA methods above
				// take 14. Names shorter than 12 characters throw.
				beanSla.setTFinale(rs.getString(1).substring(4, 12));
				beanSla.setTIniziale(tIniz);
				beanSla.setCodiceOperatoreTP(rs.getString(2));
				beanSla.setSlaType(slaType);

				result.add(beanSla); // aggiungo il bean SLA
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		finally {
			closeAll(rs, pstmt, conn);
		}

		return result;
	}

	/*
	 * Inserisce un file in uscita in MNP_XML_OUT e la relativa richiesta in
	 * MNP_XML_RICHIESTA_OUT.
	 */
	public void insertFileXMLOut(
		FileName fileName,
		String xmlBody,
		int tipoFile,
		String idRichiesta,
		String tipo_processo,
		int canale_alternativo,
		int daInviare)
		throws Exception {

		PreparedStatement pstmt = null;
		Connection conn = null;

		try {
			conn = getConnection();
			// Salvataggio nella tabella MNP_XML_OUT
			pstmt = conn
				.prepareStatement(sql_insertFileXMLOut);
			pstmt.setString(1, fileName.getNomeFile());
			pstmt.setString(2, fileName.getId_file());
			pstmt.setString(3, fileName.getMittente());
			pstmt.setString(4, fileName.getData());
			pstmt.setString(5, fileName.getOra());
			pstmt.setString(6, fileName.getDestinatario());
			pstmt.setInt(7, tipoFile);
			// da_inviare comes before header in this column list, so the positions differ from
			// sql_salvaFileXMLOut.
			pstmt.setInt(8, daInviare);
			pstmt.setString(9, fileName.getContent());
			pstmt.setString(10, tipo_processo);
			pstmt.setInt(11, canale_alternativo);

			pstmt.executeUpdate();
			pstmt.close();

			// Salvataggio nella tabella MNP_XML_RICHIESTA_OUT
			pstmt = conn.prepareStatement(sql_salvaFileXMLRichiestaOut);
			pstmt.setString(1, idRichiesta);
			pstmt.setString(2, xmlBody);
			pstmt.setString(3, fileName.getNomeFile());
			pstmt.executeUpdate();
			pstmt.close();

		}
		catch (Exception e) {
			throw e;
		}
		finally {
			closeAll(null, pstmt, conn);
		}
	}
}
