package mnp.database.hb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import mnp.TestServer;
import mnp.database.hb.dao.BaseHibernateDAO;
import mnp.database.hb.dao.MnpBitNotificaDonorOutDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dto.MnpBitNotificaDonorOut;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.types.CausaleCod;
import mnp.database.hb.types.CausaleDesc;
import mnp.utility.Resources;
import mnp.database.UserTransactionUtility;

import org.h2.util.ScriptReader;
import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The data layer as the program builds it: the shipped schema script, the session factory of the shipped
 * hibernate.cfg.xml (through BaseHibernateDAO) over it, and save/load through the DAOs inside a UserTransaction.
 */
public class HibernateMappingTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}

	/** The shipped schema runs statement by statement on a fresh H2 in the server's mode without a failure. */
	@Test
	public void schemaScriptRunsWithoutErrors() throws Exception {
		Connection con = DriverManager.getConnection("jdbc:h2:mem:schemacheck" + System.nanoTime()
				+ ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH", "sa", "");
		List errori = new ArrayList();
		int n = 0;
		try {
			Reader in = new InputStreamReader(getClass().getResourceAsStream("/db/schema.sql"), "UTF-8");
			ScriptReader script = new ScriptReader(in);
			Statement st = con.createStatement();
			for (String sql = script.readStatement(); sql != null; sql = script.readStatement()) {
				if (sql.trim().length() == 0) continue;
				n++;
				try {
					st.execute(sql);
				} catch (Exception e) {
					errori.add(e.getMessage());
				}
			}
			in.close();
		} finally {
			con.close();
		}
		assertTrue("schema.sql is empty", n > 100);
		assertEquals("failing statements: " + errori, 0, errori.size());
	}

	/** Every entity the configuration maps is queried on its table: a missing table or column fails here. */
	@Test
	public void everyMappedEntityQueries() throws Exception {
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		List errori = new ArrayList();
		int n = 0;
		try {
			Session session = new BaseHibernateDAO().getSession();
			for (Iterator i = session.getSessionFactory().getAllClassMetadata().keySet().iterator(); i.hasNext();) {
				String entity = (String) i.next();
				n++;
				try {
					session.createQuery("from " + entity).setMaxResults(1).list();
				} catch (Exception e) {
					errori.add(entity + ": " + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
				}
			}
		} finally {
			UserTransactionUtility.endUserTransaction(utx, false);
		}
		assertTrue("entities mapped: " + n, n >= 119);
		assertEquals("failing entities: " + errori, 0, errori.size());
	}

	/**
	 * Save and load through the DAOs, committed in a UserTransaction: an entity with a sequence id and a
	 * CausaleDesc column, and a donor virtual request with the DonorRecipientVirtIdGenerator id and a CausaleCod
	 * column. The CausaleCod column must be in the form the batch validations append to (code + ';').
	 */
	@Test
	public void saveAndLoadRoundTrips() throws Exception {
		String msisdn = "3930" + (System.currentTimeMillis() % 100000000L);

		MnpBitNotificaDonorOut out = new MnpBitNotificaDonorOut();
		out.setIdRichiestaAom("AOM" + msisdn);
		out.setMsisdn(msisdn);
		out.setStato("1");
		out.setCausaleRifiutoValidazione(new CausaleDesc(new ArrayList(Arrays.asList(new String[] { "MSISDN NON TIM", "ICCID ERRATO" }))));

		MnpGestRichDonorVirt virt = new MnpGestRichDonorVirt();
		virt.setMsisdn(msisdn);
		virt.setStato(new Long(1));
		virt.setCodiceRifiutoValidazione(new CausaleCod(new ArrayList(Arrays.asList(new String[] { "3", "7" }))));

		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		boolean ok = false;
		try {
			new MnpBitNotificaDonorOutDAO().save(out);
			new MnpGestRichDonorVirtDAO().save(virt);
			ok = true;
		} finally {
			UserTransactionUtility.endUserTransaction(utx, ok);
		}

		assertNotNull(out.getUniqueId());
		String id = virt.getIdRichiesta();
		assertTrue("virtual id " + id, id != null && id.matches("DV\\d{16}"));

		MnpBitNotificaDonorOut outLetto = new MnpBitNotificaDonorOutDAO().findById(out.getUniqueId());
		assertNotNull(outLetto);
		assertEquals(msisdn, outLetto.getMsisdn());
		assertEquals(Arrays.asList(new String[] { "MSISDN NON TIM", "ICCID ERRATO" }), outLetto.getCausaleRifiutoValidazione().getCausaliCodList());

		// the batch validations (BatchValidationsForDonorVirt) add a code to the column with SQL
		DataSource ds = (DataSource) new InitialContext().lookup(Resources.getDATA_SOURCE());
		Connection con = ds.getConnection();
		try {
			PreparedStatement ps = con.prepareStatement(
					"UPDATE MNP_GEST_RICH_DONOR_VIRT SET CODICE_RIFIUTO_VALIDAZIONE=CODICE_RIFIUTO_VALIDAZIONE||'28;' WHERE ID_RICHIESTA=?");
			ps.setString(1, id);
			assertEquals(1, ps.executeUpdate());
			ps.close();
		} finally {
			con.close();
		}

		MnpGestRichDonorVirt virtLetto = new MnpGestRichDonorVirtDAO().findById(id);
		assertNotNull(virtLetto);
		assertEquals(msisdn, virtLetto.getMsisdn());
		assertEquals(new Long(1), virtLetto.getStato());
		assertEquals(Arrays.asList(new String[] { "3", "7", "28" }), virtLetto.getCodiceRifiutoValidazione().getCausaliCodList());
	}
}
