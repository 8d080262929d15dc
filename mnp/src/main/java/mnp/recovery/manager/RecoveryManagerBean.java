package mnp.recovery.manager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import mnp.database.UserTransactionUtility;
import mnp.database.dao.BaseDAO;
import mnp.database.dao.HZCrmcDAO;
import mnp.database.dao.HZMscDAO;
import mnp.database.dao.HZMspDAO;
import mnp.exception.controller.UnknownControllerException;
import mnp.jms.MessageHandler;
import mnp.objects.NotificationMessage;
import mnp.objects.UniqueIdNotificationMessage;
import mnp.recovery.RecoveryIF;
import mnp.recovery.utility.RecoveryControllerFactory;
import mnp.recovery.utility.RecoveryMapper;
import mnp.recovery.utility.RequestToSend;

import org.apache.log4j.Logger;

/**
 * Session bean del recovery dei messaggi delle code interne.
 * <ul>
 * <li>recover: un controller non e' riuscito a elaborare un messaggio (RecoveryON attivo); se il
 * (system provider, tipo notifica) ha un tipo di recovery (RecoveryMapper.getRecoveryType) il
 * messaggio e' registrato in MNP_RECOVERY con il suo JMSMessageID, lo unique id della notifica e il
 * tipo di reinvio (2 Infobus se l'errore viene dall'invio Infobus, 3 coda JMS altrimenti);</li>
 * <li>checkRedelivery: il messaggio riconsegnato e' gia' registrato (il controller allora lo scoda
 * senza elaborarlo: lo reinviera' il processo RecoveryChecker);</li>
 * <li>delete: il messaggio riconsegnato e' stato elaborato, la sua registrazione non serve piu';</li>
 * <li>checkDaReinviare / retry*: usati da RecoveryChecker; un reinvio riuscito cancella la riga.</li>
 * </ul>
 * Il bean gestisce le transazioni (Bean): ogni metodo lavora nella transazione del chiamante se ne
 * esiste una (il consumer delle code), altrimenti in una propria UserTransaction (RecoveryChecker).
 */
public class RecoveryManagerBean implements SessionBean {
	SessionContext sessionContext;
	private static Logger log = Logger.getLogger(RecoveryManagerBean.class.getName());

	private static final String SQL_INSERT =
		"INSERT INTO MNP_RECOVERY (ID, JMS_MESSAGE_ID, SYSTEM_PROVIDER, NOTIFICATION_TYPE, RECOVERY_TYPE, SEND_TYPE, UNIQUE_ID, ECCEZIONE, DATA_INSERIMENTO) "
		+ "VALUES (SEQ_MNP_RECOVERY.NEXTVAL, ?, ?, ?, ?, ?, ?, ?, ?)";

	private static final String SQL_COUNT_BY_MESSAGE_ID =
		"SELECT COUNT(*) FROM MNP_RECOVERY WHERE JMS_MESSAGE_ID = ?";

	private static final String SQL_DELETE_BY_MESSAGE_ID =
		"DELETE FROM MNP_RECOVERY WHERE JMS_MESSAGE_ID = ?";

	private static final String SQL_DELETE_BY_UNIQUE_ID =
		"DELETE FROM MNP_RECOVERY WHERE UNIQUE_ID = ? AND RECOVERY_TYPE = ?";

	private static final String SQL_DELETE_BY_ID =
		"DELETE FROM MNP_RECOVERY WHERE ID = ?";

	private static final String SQL_LOAD_ALL =
		"SELECT ID, UNIQUE_ID, RECOVERY_TYPE, SEND_TYPE FROM MNP_RECOVERY ORDER BY ID";

	private static final String SQL_LOAD_UNIQUE_ID_BY_ID =
		"SELECT UNIQUE_ID FROM MNP_RECOVERY WHERE ID = ?";

	/** Massima lunghezza del testo dell'eccezione registrato */
	private static final int MAX_ECCEZIONE = 4000;

	/** Accesso JDBC al DataSource dell'applicazione */
	private static class RecoveryDAO extends BaseDAO {
	}

	private RecoveryDAO dao;

	public RecoveryManagerBean() {
	}

	public void ejbCreate() throws CreateException {
		dao = new RecoveryDAO();
		System.out.println("Create " + getClassName());
	}

	// ---------------------------------------------------------------- vista locale (controller)

	public void recover(NotificationMessage message, String exceptionMsg) throws Exception {
		int notificationType;
		int recoveryType;
		try {
			notificationType = Integer.parseInt(message.getNotificationType());
			recoveryType = RecoveryMapper.getRecoveryType(message.getSystemProvider(), notificationType);
		} catch (NumberFormatException ex) {
			log.info("Messaggio non recuperabile, tipo notifica: " + message.getNotificationType());
			return;
		} catch (UnknownControllerException ex) {
			log.info("Messaggio non recuperabile, system provider: " + message.getSystemProvider());
			return;
		}
		if (recoveryType == RecoveryMapper.RecoveryType_NO_Recovery) {
			log.info("Nessun recovery per system provider " + message.getSystemProvider() + ", tipo notifica " + notificationType);
			return;
		}
		// Every recoverable notification is queued with the unique id of its row.
		if (!(message instanceof UniqueIdNotificationMessage) || ((UniqueIdNotificationMessage) message).getUnique_id() == null) {
			log.info("Messaggio senza unique id, non recuperabile: " + message);
			return;
		}
		Long uniqueId = new Long(((UniqueIdNotificationMessage) message).getUnique_id());
		int sendType = (exceptionMsg != null && exceptionMsg.indexOf("Infobus") >= 0) ? RequestToSend.SEND_TYPE_IB : RequestToSend.SEND_TYPE_JMS;
		String eccezione = exceptionMsg;
		if (eccezione != null && eccezione.length() > MAX_ECCEZIONE)
			eccezione = eccezione.substring(0, MAX_ECCEZIONE);

		UserTransaction utx = beginTransaction();
		boolean ok = false;
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = dao.getConnection();
			pstmt = c.prepareStatement(SQL_INSERT);
			pstmt.setString(1, message.getMessageID());
			pstmt.setInt(2, message.getSystemProvider());
			pstmt.setString(3, message.getNotificationType());
			pstmt.setInt(4, recoveryType);
			pstmt.setInt(5, sendType);
			pstmt.setLong(6, uniqueId.longValue());
			pstmt.setString(7, eccezione);
			pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
			pstmt.executeUpdate();
			ok = true;
			log.info("Messaggio " + message.getMessageID() + " registrato per il recovery, tipo " + recoveryType
					+ ", unique id " + uniqueId + ", reinvio " + sendType);
		} finally {
			dao.closeAll(null, pstmt, c);
			endTransaction(utx, ok);
		}
	}

	public boolean checkRedelivery(NotificationMessage message) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			c = dao.getConnection();
			pstmt = c.prepareStatement(SQL_COUNT_BY_MESSAGE_ID);
			pstmt.setString(1, message.getMessageID());
			rs = pstmt.executeQuery();
			return rs.next() && rs.getInt(1) > 0;
		} finally {
			dao.closeAll(rs, pstmt, c);
		}
	}

	public void delete(NotificationMessage message) throws Exception {
		UserTransaction utx = beginTransaction();
		boolean ok = false;
		try {
			int righe = executeUpdate(SQL_DELETE_BY_MESSAGE_ID, message.getMessageID(), null);
			ok = true;
			if (righe > 0)
				log.info("Messaggio " + message.getMessageID() + " eliminato dal recovery");
		} finally {
			endTransaction(utx, ok);
		}
	}

	// ---------------------------------------------------------------- vista remota (RecoveryChecker)

	public Vector checkDaReinviare() throws Exception {
		Vector richieste = new Vector();
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			c = dao.getConnection();
			pstmt = c.prepareStatement(SQL_LOAD_ALL);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				RequestToSend richiesta = new RequestToSend();
				richiesta.setId(new Long(rs.getLong("ID")));
				richiesta.setUniqueId(new Long(rs.getLong("UNIQUE_ID")));
				richiesta.setMsgType(rs.getInt("RECOVERY_TYPE"));
				richiesta.setSendType(rs.getInt("SEND_TYPE"));
				richieste.add(richiesta);
			}
		} finally {
			dao.closeAll(rs, pstmt, c);
		}
		return richieste;
	}

	public void retryIB(Long uniqueId, int msgType) throws Exception {
		UserTransaction utx = beginTransaction();
		boolean ok = false;
		try {
			RecoveryIF controller = RecoveryControllerFactory.getRecoveryIFImplFromRecoveryType(msgType);
			controller.retryIBSend(uniqueId, RecoveryMapper.getNotificationTypeFromRecoveryType(msgType));
			executeUpdate(SQL_DELETE_BY_UNIQUE_ID, uniqueId, new Integer(msgType));
			ok = true;
		} finally {
			endTransaction(utx, ok);
		}
	}

	public void retryQueue(Long uniqueId, int msgType) throws Exception {
		UserTransaction utx = beginTransaction();
		boolean ok = false;
		try {
			RecoveryIF controller = RecoveryControllerFactory.getRecoveryIFImplFromRecoveryType(msgType);
			controller.retryQueueSend(uniqueId, RecoveryMapper.getNotificationTypeFromRecoveryType(msgType));
			executeUpdate(SQL_DELETE_BY_UNIQUE_ID, uniqueId, new Integer(msgType));
			ok = true;
		} finally {
			endTransaction(utx, ok);
		}
	}

	/**
	 * The Home Zone notifications of MSC and MSP are sent again through their out queue
	 * (provider 40, notification type 4), whose consumer sends them to Infobus.
	 */
	public void retryMscHZIBsend(Long id) throws Exception {
		retryHZ(id, new HZMscDAO(), 40);
	}

	public void retryMscHZQueue(Long id) throws Exception {
		retryHZ(id, new HZMscDAO(), 40);
	}

	/**
	 * As for MSC, through the MSP out queue (provider 60, notification type 4).
	 */
	public void retryMspHZIBsend(Long id) throws Exception {
		retryHZ(id, new HZMspDAO(), 60);
	}

	public void retryMspHZQueue(Long id) throws Exception {
		retryHZ(id, new HZMspDAO(), 60);
	}

	private void retryHZ(Long id, HZCrmcDAO hzDAO, int systemProvider) throws Exception {
		UserTransaction utx = beginTransaction();
		boolean ok = false;
		try {
			Long uniqueId = loadUniqueId(id);
			hzDAO.updateDaScodareOutByUniqueID(uniqueId, 1);
			UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
			messaggio.setUnique_id(uniqueId.toString());
			messaggio.setSystemProvider(systemProvider);
			messaggio.setNotificationType(String.valueOf(4));
			MessageHandler.getInstance().insertQueue(messaggio);
			executeUpdate(SQL_DELETE_BY_ID, id, null);
			ok = true;
			log.info("Notifica HZ " + uniqueId + " reinserita in coda, system provider " + systemProvider);
		} finally {
			endTransaction(utx, ok);
		}
	}

	private Long loadUniqueId(Long id) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			c = dao.getConnection();
			pstmt = c.prepareStatement(SQL_LOAD_UNIQUE_ID_BY_ID);
			pstmt.setLong(1, id.longValue());
			rs = pstmt.executeQuery();
			if (!rs.next())
				throw new Exception("Messaggio di recovery ID " + id + " non presente sul DB");
			return new Long(rs.getLong(1));
		} finally {
			dao.closeAll(rs, pstmt, c);
		}
	}

	/**
	 * Runs one of the DELETE statements: the first parameter is a String or a Long, the second an
	 * optional Integer.
	 */
	private int executeUpdate(String sql, Object param1, Integer param2) throws Exception {
		Connection c = null;
		PreparedStatement pstmt = null;
		try {
			c = dao.getConnection();
			pstmt = c.prepareStatement(sql);
			if (param1 instanceof Long)
				pstmt.setLong(1, ((Long) param1).longValue());
			else
				pstmt.setString(1, (String) param1);
			if (param2 != null)
				pstmt.setInt(2, param2.intValue());
			return pstmt.executeUpdate();
		} finally {
			dao.closeAll(null, pstmt, c);
		}
	}

	/**
	 * Begins a UserTransaction when the caller has none; null when the work joins the caller's.
	 */
	private UserTransaction beginTransaction() throws Exception {
		UserTransaction current = null;
		InitialContext ctx = new InitialContext();
		try {
			current = (UserTransaction) ctx.lookup("javax.transaction.UserTransaction");
		} finally {
			ctx.close();
		}
		if (current.getStatus() != Status.STATUS_NO_TRANSACTION)
			return null;
		return UserTransactionUtility.beginUserTransaction();
	}

	private void endTransaction(UserTransaction utx, boolean commit) throws Exception {
		if (utx != null)
			UserTransactionUtility.endUserTransaction(utx, commit);
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}
	public void ejbRemove() {
	}
	public void ejbActivate() {
	}
	public void ejbPassivate() {
	}

	private String getClassName() {
		return this.getClass().getName() + " ";
	}
}
