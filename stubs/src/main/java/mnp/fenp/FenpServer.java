/*
 * Stand-in for FENP, the system that receives the multipart XML uploads of URL_FENP
 * (FenpController.invioFileFenp through OLOComunicationManager.sendFileMultipart). An embedded Jetty
 * answers POSTs at the host, port and path of that URL when the host is this machine (localhost).
 * Each upload is written, one file per upload, into the folder fenp under the root named by the
 * system property mnp.stub.dir (default target/systems), e.g.
 * target/systems/fenp/20261217-010203-004-0001-<file name>.txt, holding the query string (sender,
 * file type, file name) and the multipart body as received. The answer (the FENP acknowledgement) is
 * only the content of fenp/upload.reply.xml, written by a run or test; without it the upload is
 * refused with 503, as an unreachable FENP would. Started and stopped by weblogic.Server.
 */
package mnp.fenp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import it.zentera.mnp.ws.LocalSystem;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class FenpServer extends AbstractHandler {

	private static Logger logger = Logger.getLogger(FenpServer.class);
	private static Server jetty;
	private static int contatore = 0;

	private final String path;

	private FenpServer(String path) {
		this.path = path;
	}

	/** The folder of FENP: <mnp.stub.dir>/fenp. */
	public static File getCartella() {
		return new LocalSystem("fenp").getCartella();
	}

	/** Serves the upload address when it names this machine; any other address is left alone. */
	public static synchronized void serve(String url) throws Exception {
		if (url == null || jetty != null) {
			return;
		}
		URL u = new URL(url);
		if (!"localhost".equals(u.getHost()) && !"127.0.0.1".equals(u.getHost())) {
			return;
		}
		Server s = new Server(u.getPort() < 0 ? 80 : u.getPort());
		s.setHandler(new FenpServer(u.getPath()));
		s.start();
		jetty = s;
		logger.info("FENP at " + url + ", uploads in " + getCartella());
	}

	public static synchronized void shutdown() throws Exception {
		if (jetty != null) {
			jetty.stop();
			jetty = null;
		}
	}

	public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response) throws IOException {
		if (!target.equals(path) || !"POST".equals(request.getMethod())) {
			return;
		}
		base.setHandled(true);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = request.getInputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		Date adesso = new Date();
		int numero;
		synchronized (FenpServer.class) {
			numero = ++contatore;
		}
		String nomeFile = request.getParameter("FileName") != null ? request.getParameter("FileName") : "upload";
		File cartella = getCartella();
		cartella.mkdirs();
		File file = new File(cartella, new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(adesso) + "-"
				+ String.valueOf(10000 + numero).substring(1) + "-" + new File(nomeFile).getName() + ".txt");
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write((request.getQueryString() + "\r\n\r\n").getBytes("UTF-8"));
			body.writeTo(out);
		} finally {
			out.close();
		}
		logger.info("upload consegnato a FENP: " + file);
		File risposta = new File(cartella, "upload.reply.xml");
		if (!risposta.isFile()) {
			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "nessuna risposta di FENP: manca " + risposta);
			return;
		}
		response.setContentType("text/xml; charset=UTF-8");
		response.getOutputStream().write(Files.readAllBytes(risposta.toPath()));
	}
}
