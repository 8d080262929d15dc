package mnp.utility.test_pkg;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * An INI file: sections "[name]" with lines "key=value" ("#" and ";" start a comment). It is read
 * when created; WriteString changes the values in memory and UpdateFile writes them back. A
 * missing file gives empty sections.
 */
public class JIniFile {

	private String fileName;
	/** section name to (key to value), in file order */
	private Map sezioni = new LinkedHashMap();

	public JIniFile(String fileName) {
		this.fileName = fileName;
		File f = new File(fileName);
		if (!f.isFile())
			return;
		BufferedReader r = null;
		try {
			r = new BufferedReader(new FileReader(f));
			Map corrente = null;
			String line;
			while ((line = r.readLine()) != null) {
				String l = line.trim();
				if (l.length() == 0 || l.startsWith("#") || l.startsWith(";"))
					continue;
				if (l.startsWith("[") && l.endsWith("]")) {
					corrente = sezione(l.substring(1, l.length() - 1).trim());
				} else if (corrente != null && l.indexOf('=') > 0) {
					corrente.put(l.substring(0, l.indexOf('=')).trim(), l.substring(l.indexOf('=') + 1).trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (r != null)
					r.close();
			} catch (IOException e) {
			}
		}
	}

	private Map sezione(String nome) {
		Map s = (Map) sezioni.get(nome);
		if (s == null) {
			s = new LinkedHashMap();
			sezioni.put(nome, s);
		}
		return s;
	}

	/** The keys and values of a section (empty if it does not exist). */
	public Properties ReadSection(String section) {
		Properties p = new Properties();
		Map s = (Map) sezioni.get(section);
		if (s != null)
			p.putAll(s);
		return p;
	}

	public void WriteString(String section, String key, String value) {
		sezione(section).put(key, value);
	}

	/** Writes every section back to the file. */
	public void UpdateFile() {
		List righe = new ArrayList();
		Iterator it = sezioni.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry s = (Map.Entry) it.next();
			righe.add("[" + s.getKey() + "]");
			Iterator kv = ((Map) s.getValue()).entrySet().iterator();
			while (kv.hasNext()) {
				Map.Entry e = (Map.Entry) kv.next();
				righe.add(e.getKey() + "=" + e.getValue());
			}
		}
		BufferedWriter w = null;
		try {
			w = new BufferedWriter(new FileWriter(fileName));
			for (int i = 0; i < righe.size(); i++) {
				w.write((String) righe.get(i));
				w.newLine();
			}
			w.close();
		} catch (IOException e) {
			throw new RuntimeException("Cannot write " + fileName, e);
		} finally {
			try {
				if (w != null)
					w.close();
			} catch (IOException e) {
			}
		}
	}
}
