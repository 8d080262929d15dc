/*
 * Stand-in part of the Infobus connector (not available): the local stand-in of every receiving
 * system.
 */
package tim.infobus.connector.ejb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * Root folder: system property infobus.dir (default target/infobus). Every message is written in
 * the folder of its system as &lt;yyyyMMddHHmmssSSS&gt;_&lt;service&gt;_&lt;TID&gt;.msg (payload
 * bytes as sent) with a twin .properties file holding system, service, tid, routing. A request-reply
 * is answered only from the file &lt;root&gt;/&lt;system&gt;/&lt;service&gt;.reply that a run or
 * test placed there; its bytes become the reply payload (same system, service and TID). Without it
 * IBException is thrown.
 */
public class InfobusStore {

	public static final String ROOT_PROPERTY = "infobus.dir";

	public static File getRoot() {
		return new File(System.getProperty(ROOT_PROPERTY, "target/infobus"));
	}

	public static synchronized File deliver(IBData data) throws IBException {
		if (data == null || data.getSystem() == null || data.getService() == null || data.getTID() == null)
			throw new IBException("Messaggio infobus incompleto: " + data);
		File dir = new File(getRoot(), safe(data.getSystem()));
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IBException("Impossibile creare la cartella " + dir);
		String base = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_" + safe(data.getService()) + "_"
				+ safe(data.getTID().toString());
		File msg = new File(dir, base + ".msg");
		for (int i = 1; msg.exists(); i++)
			msg = new File(dir, base + "_" + i + ".msg");
		File meta = new File(dir, msg.getName().substring(0, msg.getName().length() - 4) + ".properties");
		try {
			write(msg, data.getData() == null ? new byte[0] : data.getData());
			String m = "system=" + data.getSystem() + "\nservice=" + data.getService() + "\ntid=" + data.getTID()
					+ "\nrouting=" + (data.getRouting() == null ? "" : data.getRouting()) + "\n";
			write(meta, m.getBytes("ISO-8859-1"));
		} catch (IOException e) {
			throw new IBException("Scrittura del messaggio infobus fallita: " + e.getMessage(), e);
		}
		return msg;
	}

	public static IBData reply(IBData request) throws IBException {
		File f = new File(new File(getRoot(), safe(request.getSystem())), safe(request.getService()) + ".reply");
		if (!f.isFile())
			throw new IBException("Nessuna risposta per " + request.getSystem() + "/" + request.getService() + " (" + f + ")");
		try {
			return new IBData(request.getSystem(), request.getService(), request.getTID(), request.getVersion(),
					request.getRouting(), read(f));
		} catch (IOException e) {
			throw new IBException("Lettura della risposta infobus fallita: " + e.getMessage(), e);
		}
	}

	private static String safe(String s) {
		return s.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	private static void write(File f, byte[] b) throws IOException {
		OutputStream out = new FileOutputStream(f);
		try {
			out.write(b);
		} finally {
			out.close();
		}
	}

	private static byte[] read(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			byte[] b = new byte[(int) f.length()];
			int off = 0;
			int n;
			while (off < b.length && (n = in.read(b, off, b.length - off)) > 0)
				off += n;
			return b;
		} finally {
			in.close();
		}
	}
}
