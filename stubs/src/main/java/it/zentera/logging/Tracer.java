/*
 * Stand-in for it.zentera.logging.Tracer of the Zentera security audit library (not available):
 * writes the audit records through log4j.
 */
package it.zentera.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Records go to the log4j logger "it.zentera.logging.Tracer" (category "SECURITY"), one line each:
 * time|session fields|action code|action description|parameters|return code|return
 * description|object|outcome text. configure() adds a daily file appender on
 * tracciamento.dir/tracciamento.fileName, rolled by tracciamento.pattern (a log4j DatePattern such
 * as '.'yyyy-MM-dd), and keeps the two code tables (LOV LOG_ACTION, LOG_RETURN_CODE) to describe
 * the codes. Without configure() the records follow the log4j configuration of that logger.
 */
public class Tracer {

	private static final Logger logger = Logger.getLogger(Tracer.class);

	private static Hashtable azioni = new Hashtable();
	private static Hashtable esiti = new Hashtable();

	/**
	 * @param p tracciamento.dir, tracciamento.fileName, tracciamento.pattern
	 * @param altro not used
	 * @param codiciAzione action code to description
	 * @param codiciEsito return code to description
	 */
	public static synchronized void configure(Properties p, Object altro, Hashtable codiciAzione, Hashtable codiciEsito) throws Exception {
		azioni = codiciAzione == null ? new Hashtable() : codiciAzione;
		esiti = codiciEsito == null ? new Hashtable() : codiciEsito;
		String dir = p == null ? null : p.getProperty("tracciamento.dir");
		String fileName = p == null ? null : p.getProperty("tracciamento.fileName");
		if (dir == null || fileName == null || dir.trim().length() == 0 || fileName.trim().length() == 0)
			return;
		String pattern = p.getProperty("tracciamento.pattern");
		if (pattern == null || pattern.trim().length() == 0)
			pattern = "'.'yyyy-MM-dd";
		File d = new File(dir.trim());
		d.mkdirs();
		DailyRollingFileAppender appender = new DailyRollingFileAppender(new PatternLayout("%m%n"),
				new File(d, fileName.trim()).getPath(), pattern.trim());
		appender.setName("SECURITY_TRACER");
		logger.removeAppender("SECURITY_TRACER");
		logger.addAppender(appender);
		logger.setLevel(Level.INFO);
	}

	public static void log(SessionInfo sessionInfo, Azione azione) {
		StringBuffer sb = new StringBuffer();
		sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())).append('|');
		sb.append(sessionInfo == null ? "" : sessionInfo.getBuffer()).append('|');
		sb.append(azione.getCodice()).append('|');
		sb.append(SessionInfo.v(describe(azioni, azione.getCodice()))).append('|');
		sb.append(azione.getParametriBuffer()).append('|');
		sb.append(azione.getEsito()).append('|');
		sb.append(SessionInfo.v(describe(esiti, azione.getEsito()))).append('|');
		sb.append(SessionInfo.v(azione.getOggetto())).append('|');
		sb.append(SessionInfo.v(azione.getDescrizioneEsito()));
		logger.info(sb.toString());
	}

	private static Object describe(Hashtable table, int code) {
		Object d = table.get(String.valueOf(code));
		if (d == null)
			d = table.get(new Integer(code));
		return d;
	}
}
