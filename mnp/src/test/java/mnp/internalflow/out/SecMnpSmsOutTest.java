package mnp.internalflow.out;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import mnp.crontab.CrontabTestSupport;

import org.junit.Test;

/**
 * SecMnpSmsOut -v (PB): secondary-protocol "validation OK" SMS due for TIM go into the SMS_SEC_VAL_OK_TIM
 * file, rows marked sent with its name; SMS not yet due stay; a wrong argument is refused.
 */
public class SecMnpSmsOutTest extends CrontabTestSupport {

	private static final String CLASS = "mnp.internalflow.out.SecMnpSmsOut";

	private static long sms(String msisdn, String quando) throws Exception {
		long id = uniqueNumber();
		update("INSERT INTO MNP_SEC_SMS_OUT (UNIQUE_ID, ID_RICHIESTA, MSISDN, TIPO_FILE, DA_INVIARE, DATA_INVIO)"
				+ " VALUES (?, ?, ?, 1, 1, " + quando + ")", id, uid("PB"), msisdn);
		return id;
	}

	@Test
	public void validationOkFile() throws Exception {
		String msisdn = "39" + uniqueNumber();
		long dovuto = sms(msisdn, "SYSDATE - 1");
		long futuro = sms("39" + uniqueNumber(), "SYSDATE + 2");

		run(CLASS, "-v");

		List<File> files = filesContaining(prop("PATH_SMS_SEC"), prop("SMS_SEC_VAL_OK_TIM"), msisdn.substring(2));
		assertEquals(1, files.size());
		assertEquals(files.get(0).getName(), value("SELECT NOME_FILE FROM MNP_SEC_SMS_OUT WHERE UNIQUE_ID = ?", dovuto));
		assertEquals(0, count("SELECT DA_INVIARE FROM MNP_SEC_SMS_OUT WHERE UNIQUE_ID = ?", dovuto));
		assertEquals(1, count("SELECT DA_INVIARE FROM MNP_SEC_SMS_OUT WHERE UNIQUE_ID = ?", futuro));
	}

	@Test(expected = IllegalArgumentException.class)
	public void wrongArgumentRefused() throws Exception {
		run(CLASS, "-z");
	}
}
