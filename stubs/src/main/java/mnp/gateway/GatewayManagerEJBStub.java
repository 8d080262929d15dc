/*
 * Stand-in for the gateway system's remote session bean GatewayManagerEJB (the OLO gateway nodes,
 * another system). The gateway's pending XML files are the files a run or test puts in its folder,
 * one sub-folder per kind, under the root named by the system property mnp.gateway.dir (default
 * <mnp.stub.dir, default target/systems>/gateway):
 *   reinviabili/     files the gateway could not deliver and can send again
 *   nonreinviabili/  files that cannot be sent again
 *   reinviati/       where reinvioFile() moves the resendable files once sent again
 * Each file becomes a mnp.objects.FileInfo: filename = the file's name, filexml = its content (UTF-8),
 * tipofile = the kind of the XML file as XMLParser reads it (the first element under LISTA_MNP_RECORD
 * other than FILENAME, else the root element, e.g. ACK), data_ricezione = the file's modification time.
 * As on the real gateway the lists are TreeSets ordered by data_ricezione: two files with the same
 * time count once. Created by GatewayManagerEJBHomeStub.create().
 */
package mnp.gateway;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.TreeSet;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.xml.parsers.DocumentBuilderFactory;

import mnp.objects.FileInfo;
import mnp.service.GatewayManagerEJB;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class GatewayManagerEJBStub implements GatewayManagerEJB {

	/** System property naming the gateway's folder. */
	public static final String PROPRIETA_CARTELLA = "mnp.gateway.dir";
	public static final String REINVIABILI = "reinviabili";
	public static final String NON_REINVIABILI = "nonreinviabili";
	public static final String REINVIATI = "reinviati";

	private static Logger logger = Logger.getLogger(GatewayManagerEJBStub.class);

	private GatewayManagerEJBHomeStub home;

	public GatewayManagerEJBStub(GatewayManagerEJBHomeStub home) {
		this.home = home;
	}

	/** The gateway's folder: mnp.gateway.dir, else <mnp.stub.dir>/gateway. */
	public static File getCartella() {
		String radice = System.getProperty("mnp.stub.dir", "target" + File.separator + "systems");
		return new File(System.getProperty(PROPRIETA_CARTELLA, new File(radice, "gateway").getPath()));
	}

	public TreeSet getFileReinviabili() throws RemoteException {
		return leggiFile(REINVIABILI);
	}

	public TreeSet getFileNonReinviabili() throws RemoteException {
		return leggiFile(NON_REINVIABILI);
	}

	/** Sends the resendable files again: each one leaves reinviabili/ for reinviati/. */
	public void reinvioFile() throws RemoteException {
		File[] file = new File(getCartella(), REINVIABILI).listFiles();
		if (file == null) {
			return;
		}
		File inviati = new File(getCartella(), REINVIATI);
		inviati.mkdirs();
		for (int i = 0; i < file.length; i++) {
			if (!file[i].isFile()) {
				continue;
			}
			if (!file[i].renameTo(new File(inviati, file[i].getName()))) {
				throw new RemoteException("reinvio del file " + file[i].getName() + " non riuscito");
			}
			logger.info("gateway: reinviato il file " + file[i].getName());
		}
	}

	private TreeSet leggiFile(String tipo) throws RemoteException {
		TreeSet lista = new TreeSet();
		File[] file = new File(getCartella(), tipo).listFiles();
		if (file == null) {
			return lista;
		}
		for (int i = 0; i < file.length; i++) {
			if (!file[i].isFile()) {
				continue;
			}
			FileInfo info = new FileInfo();
			info.setFilename(file[i].getName());
			try {
				info.setFilexml(leggi(file[i]));
			} catch (IOException e) {
				throw new RemoteException("lettura del file " + file[i].getName() + " non riuscita", e);
			}
			info.setTipofile(tipoFile(info.getFilexml()));
			info.setData_ricezione(new Date(file[i].lastModified()));
			lista.add(info);
		}
		return lista;
	}

	private static String leggi(File file) throws IOException {
		byte[] dati = new byte[(int) file.length()];
		FileInputStream in = new FileInputStream(file);
		try {
			int letti = 0;
			while (letti < dati.length) {
				int n = in.read(dati, letti, dati.length - letti);
				if (n < 0) {
					break;
				}
				letti += n;
			}
		} finally {
			in.close();
		}
		return new String(dati, "UTF-8");
	}

	/** The kind of an XML file as XMLParser reads it; null when the file is not XML. */
	private static String tipoFile(String xml) {
		Element radice;
		try {
			radice = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			logger.warn("gateway: file non XML, tipo file non riconosciuto: " + e);
			return null;
		}
		if (radice.getNodeName().equalsIgnoreCase("LISTA_MNP_RECORD")) {
			for (Node n = radice.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE && !n.getNodeName().equalsIgnoreCase("FILENAME")) {
					return n.getNodeName();
				}
			}
		}
		return radice.getNodeName();
	}

	public EJBHome getEJBHome() {
		return home;
	}

	public Object getPrimaryKey() throws RemoteException {
		throw new RemoteException("GatewayManagerEJB e' un session bean: non ha chiave primaria");
	}

	public void remove() {
	}

	public Handle getHandle() throws RemoteException {
		throw new RemoteException("handle non disponibile per GatewayManagerEJB locale");
	}

	public boolean isIdentical(EJBObject obj) {
		return obj == this;
	}

}
