package mnp.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import mnp.crontab.CrontabTestSupport;
import mnp.objects.UltimoProcesso;

import org.junit.Test;

/**
 * The last process of an msisdn (f_trova_ultimo_processo, f_trova_ultimo_proc_concluso), read by the
 * MSS cessation-of-porting outcome: the latest request in any state, and the latest one closed with
 * success with its recipient operator; nothing for an unknown number.
 */
public class GestioneRichiestaDAOTest extends CrontabTestSupport {

	private static final long GIORNO = 24L * 60 * 60 * 1000;

	@Test
	public void ultimoProcesso() throws Exception {
		String msisdn = msisdn();
		long ora = System.currentTimeMillis() / 1000 * 1000;
		update("INSERT INTO MNP_GESTIONE_RICHIESTA (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, 16, ?)",
				uid("UPD"), msisdn, new Timestamp(ora - 30 * GIORNO));
		String rec = uid("UPR");
		update("INSERT INTO MNP_GESTIONE_RICHIESTA_REC (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA, CODICE_OPERATORE_RECIPIENT)"
				+ " VALUES (?, ?, '12', ?, 'TIMG')", rec, msisdn, new Timestamp(ora - 20 * GIORNO));
		String virt = uid("UPW");
		update("INSERT INTO MNP_GEST_RICH_REC_VIRT (ID_RICHIESTA, MSISDN, STATO, DATARICEZIONERICHIESTA) VALUES (?, ?, 4, ?)",
				virt, msisdn, new Timestamp(ora - 10 * GIORNO));
		GestioneRichiestaDAO dao = new GestioneRichiestaDAO();

		UltimoProcesso concluso = dao.callTrovaUltimoProcessoConcluso(msisdn);
		assertEquals("R", concluso.getProcesso());
		assertEquals(rec, concluso.getId_richiesta());
		assertEquals(ora - 20 * GIORNO, concluso.getDataricezionerichiesta().getTime());
		assertEquals("TIMG", concluso.getCodiceOperatoreRec());

		UltimoProcesso ultimo = dao.callTrovaUltimoProcesso(msisdn);
		assertEquals("W", ultimo.getProcesso());
		assertEquals(virt, ultimo.getId_richiesta());

		UltimoProcesso nessuno = dao.callTrovaUltimoProcessoConcluso(msisdn());
		assertNull(nessuno.getProcesso());
		assertNull(nessuno.getId_richiesta());
	}
}
