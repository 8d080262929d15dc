package mnp.utility.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Client FTP con comandi utilizzati per la portabilita' mobile
 *
 */

public class FTPSession extends AbstractFTPSession {

    protected Writer outStream;

    protected BufferedReader inStream;

    protected boolean logOnVideo=false;

    /**
     * The control connection uses port 21, and screen logging stays off until setLogOnVideo(true)
     * is called.
     */
    public FTPSession(String host, String username, String password) throws Exception {
        super(host, username, password);
        this.setPort(21);
        this.setLogOnVideo(logOnVideo);
    }

    public void setLogOnVideo(boolean flag) {
        logOnVideo=flag;
    }

    private void open(String host) throws Exception {
        String r = "";
        Socket sock = null;
		try {
            InetAddress address = InetAddress.getByName(host);
            sock = new Socket(address, port);
            // The greeting must arrive and be well formed, or getResponse throws.
            inStream = new BufferedReader(new InputStreamReader(sock.getInputStream()));
            outStream = new OutputStreamWriter(sock.getOutputStream());
            out("---------------------------------");
            out("OPEN " + host);
            in(r = getResponse());
		} catch (Exception e) {
			if (sock != null) sock.close();
			throw new Exception("Impossibile aprire la connessione con il server " + host + " response: " + r);
		}
    }
    public void connect() throws Exception {
        connect(this.username,this.password);
    }

    public void connect(String user, String pwd) throws Exception {
        String r = "";
		open(host);
		try {
			r = doCommand("USER " + user);
			if (r.charAt(0) == '4' || r.charAt(0) == '5') throw new Exception(r);
			r = doCommand("PASS " + pwd);
			if (r.charAt(0) == '4' || r.charAt(0) == '5') throw new Exception(r);
		} catch (Exception e) {
			throw new Exception("Login Fallito. Response : " + r);
		}
    }

    public void set_mainframe(String par_mainframe) throws Exception {
        String r = "";
		try {
			r = doCommand(par_mainframe);
		} catch (Exception e) {
			throw new Exception("Comando ftp per GSTM fallito. Response : " + r);
		}
	}

    /**
     * Non adatto ai comandi di GET e PUT perche' cosi' i dati in uscita e in entrata non vengono
     * accettati. (usare per comandi quali USER e PASS
     */
    public String doCommand(String commandString) throws Exception {
        try {
            // FTP commands end with CRLF. The flush makes sure the server has the command before
            // the reply is awaited.
            outStream.write(commandString + "\r\n");
            outStream.flush();
			// la password non viene mai scritta nel log
			out(commandString.startsWith("PASS ") ? "PASS ****" : commandString);
			String response = getResponse();
			in(response);
			return response;
        }
        catch(IOException e) {
			throw new Exception("Problemi di connessione in doCommand(): " + e.toString());
        }
		catch(Exception ex) {
			throw new Exception("Errore inaspettato in doCommand(): " + ex.toString());
        }
    }

	/**
	 * Adatto allo scopo; funziona bene per commandi FTP come	USER PASS
	 * Per comandi come GET e PUT bisogna prima PASV e poi GET/PUT, per ora il tutto e' fatto
	 * in get() e put().
	 */
	public String getResponse() throws Exception {
		try {
			String response = "";
			String line;
			// A reply may span several lines. A first line whose fourth character is '-' announces
			// more, and reading stops at a line that is just that code or starts with the code and
			// a space; lines in between may hold any text. For example, "220-Hello" followed by
			// "220 Ready" returns both lines, each ending in "\n". A closed stream or a first line
			// under three characters throws.
			String end = null;
			do {
				line = inStream.readLine();
				if (line == null)
					throw new Exception("Bad response from server.");
				if (end == null) {
					if (line.length() < 3)
						throw new Exception("Bad response from server.");
					end = (line.length() > 3 && line.charAt(3) == '-') ? line.substring(0, 3) : line;
				}
				response += line + "\n";

			} while (!line.equals(end) && !line.startsWith(end + " "));
			return response;
		} catch (IOException e) {
			throw new Exception("Problemi di connessione in getResponse(): " + e.toString());
		}
	}

	public synchronized void put(String localFile, String remoteFile) throws Exception {
		put(localFile, remoteFile, "TYPE I");
	}

	public synchronized void put(String localFile, String remoteFile, String mode) throws Exception {
		Socket putSock = null;
		try {
			// The order is TYPE, then PASV to open the data socket, then STOR, which must answer
			// 1xx. The file is then sent and the data socket closed, and only after that is the
			// final 2xx reply read. The server sends that reply once it sees the data connection
			// close.
			String response = doCommand(mode);
			if (response.charAt(0) == '2') {
				putSock = doPasvPort();
			} else {
				throw new Exception("Errore durante put di " + localFile + ". Response: " + response);
			}
			response = doCommand("STOR " + remoteFile);

			if (response.charAt(0) != '1' ) {
				putSock.close(); //forse gia' chiuso ma ci sta una close preventiva
				throw new Exception("Errore durante put di " + localFile + ". Response: " + response);
			}
			putFile(putSock, localFile);
			putSock.close();
			response = getResponse();
			in(response);
			if (response.charAt(0) != '2' ) {
				throw new Exception("Errore durante put di " + localFile + ". Response: " + response);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("Problemi di connessione in PUT: " + e.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("Problemi in PUT: " + ex.toString());
		} finally {
			if(putSock!=null) putSock.close();
		}
	}

	public synchronized void get(String localFile, String remoteFile) throws Exception {
		get(localFile,remoteFile,"TYPE I");
	}

	/**
		 * esegue il get
		 */
	public synchronized void get(String localFile, String remoteFile, String mode) throws Exception {
		try {
			// This follows the same order as put: TYPE, PASV, then RETR answering 1xx. Data is
			// read until the server closes the connection, then the final 2xx reply is read.
			String response = doCommand(mode);
			if (response.charAt(0) == '2') {
				Socket getSock = doPasvPort();
				response = doCommand("RETR " + remoteFile);
				if (response.charAt(0) != '1' ) {
					getSock.close(); //forse gia' chiusa ma ci sta una close preventiva
					throw new Exception("Errore durante get di " + localFile + ". Response: " + response);
				}
				getFile(getSock, localFile);
				getSock.close();
				response = getResponse();

				in(response);

				if (response.charAt(0) != '2') {
					throw new Exception(	"Errore durante get di " + localFile + ". Response: " + response);
				}

			} else {
				throw new Exception("Errore durante get di " + localFile + ". Response: " + response);
			}

		} catch (IOException e) {
			throw new Exception("Problemi di connessione in GET: " + e.toString());
		} catch (Exception ex) {
			throw new Exception("Problemi in GET: " + ex.toString());
		}
	}
	/**
	 * porta in passive mode la connessione
	 * crea un nuovo socket per scambio dati
	 * il server si assume che sia lo stesso
	 * ma magari il passive mode assegna un altro indirizzo
	 */
	protected synchronized Socket doPasvPort() throws Exception {
		try {
			String response = doCommand("PASV");

			if (response.charAt(0) != '2') {  // error condition
				throw new Exception("Risposta inaspettata dal server in PASV: " + response);
			}
			/* Look for the address in the response.
			 * The response should be of the form
			 * 227 Entering Passive Mode (h1,h2,h3,h4,p1,p2)
			 * where the first four values are the IP address and the subsequent two values
			 * are the port data.
			 * Get it out between the parens, then get the tokens one by one.
			 */
			int parenStart = response.lastIndexOf('(');
			int parenEnd = response.lastIndexOf(')');
			// lastIndexOf takes the last bracket pair in the reply; a missing or reversed pair
			// throws.
			if (parenStart < 0 || parenEnd < 0 || parenStart >= parenEnd) {
				throw new Exception("Errore nel formato della risposta al PASV: " + response);
			}  // PASV response error

			// Only p1 and p2 are used. The data socket connects to this.host, not to the h1..h4
			// address, on port p1*256+p2, so "...,19,137" gives 5001. If the reply has fewer than
			// six numbers, the rest stay 0.
			String pasvAddr = response.substring(parenStart + 1, parenEnd);
			StringTokenizer tokenizer = new StringTokenizer(pasvAddr, ",");
			int[] addrValues = new int[6];
			for (int i = 0; i < 6 && tokenizer.hasMoreTokens(); ++i) {
				try {
					addrValues[i] = Integer.valueOf(tokenizer.nextToken()).intValue();
				} catch (Exception e) {
					throw new Exception("Errore nel formato della risposta al PASV: " + response);
				}
			}
			/* La porta dati e' p1 * 256 + p2
			 */
			Socket newSock = new Socket(this.host, (addrValues[4] << 8) + addrValues[5]);
			return newSock;
		} catch (IOException e) {
			throw new Exception("Problemi di connessione in PASV: " + e.toString());
		}
	}

    public void in(String s) {
        s = "[IN ] " + s;
        // Output appears only when logOnVideo is set. A newline is added only if the text lacks
        // one, so multi-line replies are not double spaced.
        if(logOnVideo) {
            if (!s.endsWith("\n")) {
                System.out.println(s);
            } else {
                System.out.print(s);
            }
        }
    }

    public void out(String s) {
        s = "[OUT] " + s;
        if(logOnVideo) {
            if (!s.endsWith("\n")) {
                System.out.println(s);
            } else {
                System.out.print(s);
            }
        }
    }

	public void chDir(String remoteDir) throws Exception {
		String r = doCommand("CWD " + remoteDir);
		if (r.charAt(0) != '2') {
			throw new Exception("Cambio directory remota fallito. Response: " + r);
		}
	}

	public void mkDir(String remoteDir) throws Exception {
		String r = doCommand("MKD " + remoteDir);
		// MKD reports success with 257, which passes this 2xx check.
		if (r.charAt(0) != '2') {
			throw new Exception("Creazione directory remota fallito. Response: " + r);
		}
	}


    /**
     * Esegue l'effettivo put su putSock
     */
	protected void putFile(Socket putSock, String localFile) throws Exception {
		BufferedOutputStream out = null;
		DataInputStream fileStream = null;
		try {
			// Data is copied in 1024-byte blocks until read returns -1, flushing each block. The
			// socket stays open because the caller closes it to mark the end of the file.
			fileStream = new DataInputStream(new FileInputStream(localFile));
			out = new BufferedOutputStream(putSock.getOutputStream());
			int n;
			byte[] buffer = new byte[1024];
			int offset = 0;

			while ((n = fileStream.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
				out.flush();

			}
		} catch (FileNotFoundException fe) {
			throw new Exception("File " + localFile + " non trovato. (" + fe.toString() + ")");

		} catch (Exception e) {
			out.flush();
			out.close();
			fileStream.close();
			throw e;
		} finally {
			if(fileStream!=null) fileStream.close();
		}
	}

	protected void getFile(Socket getSock, String localFile) throws Exception {
		BufferedInputStream in = null;
		DataOutputStream fileStream = null;
		try {
			// The local file is created or truncated first, then filled until the server closes
			// the data connection and read returns -1.
			fileStream = new DataOutputStream(new FileOutputStream(localFile));
			in = new BufferedInputStream(getSock.getInputStream());
			int n;
			byte[] buffer = new byte[1024];
			int offset = 0;
			while ((n = in.read(buffer)) >= 0) {
				fileStream.write(buffer, 0, n);
				fileStream.flush();
			}
		} catch (Exception e) {
			if (fileStream != null) fileStream.flush();
			if (fileStream != null) fileStream.close();
			if (in != null) in.close();
			throw e;
		} finally {
			if(fileStream!=null) fileStream.close();
		}
	}

    public void disconnect() throws Exception {
        // QUIT must get a 2xx reply; otherwise the exception is thrown before the streams are
        // closed.
        String r = doCommand("QUIT");
        if (r.charAt(0) != '2') {
            throw new Exception("Chiusura connessione fallita. Response: " + r);
        }
        try {
        outStream.close();
        inStream.close();
        } catch(IOException e) {
            throw new Exception("Problemi di connessione in close(). Response: " + r);
        }
    }

    /**
     * Operazione non supportata da questa implementazione.
     */
    public List[] copyRemoteDir(String localDir, String remoteDir, int copyType, String backupDir) throws Exception {
        throw new Exception("Method not implemented");
    }
}
