/*
 * Works out which internal system an incoming FTP file belongs to from its name, returning an
 * InfoSistemiFile, or null when none accepts it. The constructor loads the system list once.
 * checkFileIn stores the name, and chkTipo_Flusso walks the list recursively until a prefix
 * matches. System 92 is accepted on prefix alone. System 99 is accepted only if the timestamp in
 * its name is not older than the last accepted one for that prefix, tracked in two maps kept
 * across calls. Other systems match the rest of the name token by token against per-prefix
 * patterns in chkToken. sNomeFile, pattern and infoSis are overwritten on each call.
 */
package mnp.systemcontroller.formatcontroller;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mnp.database.dao.SistemiInterniDAO;
import mnp.exception.ftp.BadFileFormatException;
import mnp.log.ProcessLogger;
import mnp.objects.InfoSistemiFile;
import mnp.objects.dao.SistemiInterniFlussiInfo;
import mnp.objects.dao.SistemiInterniPatternInfo;
import mnp.utility.DateUtils;

public class FtpFileController {

	/**
	 * Result of the latest check; reset to null at the start of chkTipo_Flusso and filled only
	 * when a system accepts the name.
	 */
	private InfoSistemiFile infoSis = null;
	private SistemiInterniFlussiInfo[] sistemi = null;
	private SimpleDateFormat sdf = null;
	/**
	 * Ordered patterns for the matched prefix; consecutive entries with the same posizione are
	 * alternatives for the same token.
	 */
	private SistemiInterniPatternInfo[] pattern = null;
	private String sNomeFile = null;
	private ProcessLogger log = null;

	// Coppie <prefisso, data> KENA
	private Map<String, Date> mapKenaFileDate;
	// Coppie <prefisso, nome file> KENA
	private Map<String, String> mapKenaFileName;

	/**
	 * @param log
	 * @throws Exception
	 */
	public FtpFileController(ProcessLogger log) throws Exception {
		SistemiInterniDAO sistemiDAO = new SistemiInterniDAO();
		// Both maps live as long as the instance, so KENA ordering is enforced across every file
		// checked with it.
		mapKenaFileDate = new HashMap();
		mapKenaFileName = new HashMap();
		this.log = log;
		try {
			sistemi = sistemiDAO.getSistemiFilesInfo();
			// A null list is turned into an exception, so a constructed instance always has a
			// non-null sistemi.
			if (sistemi == null) {
				throw new Exception();
			}
		} 
		catch (Exception ex) {
			throw ex;
		}
	}
	
	
	private boolean chkDateFormat(String data, String pattern) {
		Date appo;
 		try {
			appo = DateUtils.toDate(data, pattern);		
			return true;
		} catch (Exception pEx) {
			return false;
		}
		
	}
	
	/**
	 * Case-insensitive literal comparison, used for both constant and extension tokens.
	 */
	private boolean chkStringFormat(String stringa, String pattern) {
		if (stringa.equalsIgnoreCase(pattern))
			return true;
		else
			return false;
	}

	
	
	/**
	 * The pattern argument is ignored; any text Integer.parseInt accepts passes.
	 */
	private boolean chkNumberFormat(String numero, String pattern) {

		try {
			Integer.parseInt(numero);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
	
	/**
	 * Cuts a token of the pattern's length starting at inizioToken and checks it by the pattern
	 * type (date, number, constant or extension). It then recurses: to the next alternative at the
	 * same position on failure, or past this token to the next position on success. Example:
	 * prefix "PFX", then an 8-character date token, then ".txt". The date is read from 3 to 11,
	 * and since 11 < 15 the extension is read from 11 to 15. No pattern remains and the name is
	 * fully consumed, so it matches. Any mismatch logs 7207 and throws BadFileFormatException.
	 */
	private boolean chkToken(int inizioToken, int nextPatt) throws BadFileFormatException, Exception {

		String SToken = null;
		boolean match = false;
		int fineToken = 0;
		int posizione = 0;

		try {

			fineToken = inizioToken + pattern[nextPatt].getLunghezza();
			posizione = pattern[nextPatt].getPosizione();

			try {
				SToken = sNomeFile.substring(inizioToken, fineToken);
			} catch (Exception ex) {
				// A token running past the end of the name is reported as
				// ArrayIndexOutOfBoundsException so the handler below can try an alternative at
				// the same position.
				throw new ArrayIndexOutOfBoundsException();
			}

			if (pattern[nextPatt].getTipo().equals("estensione")) {
				match = chkStringFormat(SToken, pattern[nextPatt].getPattern());
			}

			if (pattern[nextPatt].getTipo().equals("data")) {
				match = chkDateFormat(SToken, pattern[nextPatt].getPattern());
			}

			if (pattern[nextPatt].getTipo().equals("numero")) {
				match = chkNumberFormat(SToken, pattern[nextPatt].getPattern());
			}

			if (pattern[nextPatt].getTipo().equals("costante")) {
				match = chkStringFormat(SToken, pattern[nextPatt].getPattern());
			}

			nextPatt = nextPatt + 1;
			if (nextPatt < pattern.length) {
				if ((pattern[nextPatt].getPosizione() == posizione)
						&& (match == false)) {
					match = chkToken(inizioToken, nextPatt);
				} else if ((fineToken < sNomeFile.length()) && (match == true)) {
					inizioToken = fineToken;
					// After a match, skips the remaining alternatives at the same position,
					// stopping at the last index so it stays in range.
					while (pattern[nextPatt].getPosizione() == posizione
							&& nextPatt < pattern.length - 1) {
						nextPatt = nextPatt + 1;
					}
					match = chkToken(inizioToken, nextPatt);
				} else if ((fineToken == sNomeFile.length())
						&& (pattern[nextPatt].getPosizione() > posizione)) {
					match = false;
				}
			} else if ((nextPatt >= pattern.length)
					&& (fineToken != sNomeFile.length())) {
				match = false;
			}

		if (match == false) {
				log.write("7207", sNomeFile, 3, sNomeFile);
				throw new BadFileFormatException("NOME FILE ERRATO IN "	+ SToken);

			}
		} catch (ArrayIndexOutOfBoundsException outofex) {
			match = false;
			nextPatt = nextPatt + 1;
			if (nextPatt < pattern.length) {
				if ((pattern[nextPatt].getPosizione() == posizione)	&& (match == false)) {
					match = chkToken(inizioToken, nextPatt);

				} else
					throw new BadFileFormatException("" + outofex.toString());
			}

		} catch (SQLException ex) {
			throw new BadFileFormatException("" + ex.toString());
		}

		return match;
	}//chkToken
	
	/**
	 * Recursive scan over sistemi by index; the first prefix that matches in list order wins, so a
	 * shorter prefix listed earlier shadows a longer one listed later. Reaching the end of the
	 * list logs 7207 and throws.
	 */
	private void chkTipo_Flusso(int x) throws BadFileFormatException {
		int inizioToken=0;
		int fineToken=0;
		infoSis=null;
		SistemiInterniDAO sisDao = null;
		try {
			if (x == sistemi.length) {
				log.write("7207", sNomeFile, 3, sNomeFile);
				throw new BadFileFormatException("PREFISSO FILE NON ESISTENSTE");
			} else if (sNomeFile.startsWith(sistemi[x].getPrefisso())) {
				
				if(sistemi[x].getId_sistema()==92)
				{
					infoSis=new InfoSistemiFile();
					infoSis.setId_sistema(sistemi[x].getId_sistema());
					infoSis.setNotification_type(sistemi[x].getNotification_type());
					infoSis.setNome_file(sNomeFile);
					infoSis.setPath_file_in(sistemi[x].getPath_file_in());
					infoSis.setGestione(sistemi[x].getGestione());
				}
				else if( sistemi[x].getId_sistema()==99) { //KENA
					
					// If the KENA timestamp check fails, infoSis stays null and the file is
					// rejected silently.
					if (checkFileKena(sNomeFile, sistemi[x].getPrefisso())) {
						
						infoSis=new InfoSistemiFile();
						infoSis.setId_sistema(sistemi[x].getId_sistema());
						infoSis.setNotification_type(sistemi[x].getNotification_type());
						infoSis.setNome_file(sNomeFile);
						infoSis.setPath_file_in(sistemi[x].getPath_file_in());
						infoSis.setGestione(sistemi[x].getGestione());
						infoSis.setSyncFile(sistemi[x].getSyncFile());
					}
					
				}	
				else{  //SISTEMA GENERICO... 
					
					// il nome file viene verificato con i pattern associati al prefisso
					
					inizioToken=0;
					fineToken=0;
					sisDao= new SistemiInterniDAO(); 
					// Patterns are reloaded on each call; a null result leaves infoSis null.
					pattern = sisDao.getSistemiPatternInfo(sistemi[x].getPrefisso());		
					
					if(pattern!=null)
					{
						// Tokens are matched from the first character after the prefix.
						inizioToken = sistemi[x].getPrefisso().length();
						if (chkToken(inizioToken,0))
						{
							infoSis=new InfoSistemiFile();
							
							infoSis.setId_sistema(sistemi[x].getId_sistema());
							infoSis.setNotification_type(sistemi[x].getNotification_type());
							infoSis.setNome_file(sNomeFile);
							infoSis.setPath_file_in(sistemi[x].getPath_file_in());
							infoSis.setGestione(sistemi[x].getGestione());
							// The sync file name is copied only when it is set and non-empty.
							if(sistemi[x].getSyncFile()!=null && !sistemi[x].getSyncFile().equals("")){
								infoSis.setSyncFile(sistemi[x].getSyncFile());
							}
						}	
					}	
					
				}	
			} else {
				x++;
				chkTipo_Flusso(x);
			}
		} catch (BadFileFormatException BFex) {
			throw BFex;
		} catch (Exception ex) {
			// Any other error, such as a failed pattern query, is wrapped so callers see only
			// BadFileFormatException.
			throw new BadFileFormatException(ex.toString());
		}
	}//chkTipo_Flusso
	
	/**
	 * In caso di file appartenente al sistema KENA, utilizzando mapKenaFileDate, 
	 * verifica che la data nel nome del file non sia precedente a quella dell'ultimo
	 * file gia' considerato per lo stesso prefisso (altrimenti il file viene scartato)
	 * 
	 * @param fileName
	 * @param prefisso
	 * @return boolean
	 */
	private boolean checkFileKena(String fileName, String prefisso) {
		
		log.write("9999","checkFileKena fileName: "+ fileName + " prefisso: "+prefisso );
		
		// Se la data non e' ricavabile dal nome del file, il file viene scartato
		boolean res = true;
		// No earlier date for this prefix means the first file seen is accepted and recorded.
		Date datePrev = mapKenaFileDate.get(prefisso);

		try {
			Date date1 = calcolaDataDaNomeFile(fileName, prefisso.length());

			if (datePrev == null) {
				mapKenaFileDate.put(prefisso, date1);
				mapKenaFileName.put(prefisso, fileName);
			} else {
				// Equal timestamps are accepted; a file one second older than the last accepted
				// one is rejected. Both maps change only on acceptance.
				if (date1.compareTo(datePrev) >= 0) {
					mapKenaFileDate.put(prefisso, date1);
					mapKenaFileName.put(prefisso, fileName);

				} else
					res = false;
			}

		}
		catch (Exception e) {
			
			log.write("9999","checkFileKena fileName: "+ fileName + " prefisso: "+prefisso +" "+ e.getMessage());
			res = false;
			
		}
		return res;
	}//checkFileKena
	
	
	/**
	 * Ricava la data evento del file KENA da nome file 
	 * 
	 * @throws Exception
	 */
	private Date calcolaDataDaNomeFile(String nomeFile, int startIndex) throws Exception {
		
		// Expects the 14 characters yyyyMMddHHmmss between the prefix and a 4-character extension,
		// e.g. prefix of length 2 with ".csv" reads substring(2, length - 4).
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		
		// data compresa tra il prefisso e l'estensione del file
		String data =nomeFile.substring(startIndex , nomeFile.length()-4);
		
		try {
			return sdf.parse(data);
		} catch (Throwable t) {

			log.write("9999","calcolaDataDaNomeFile fileName: "+ nomeFile + "Formato DATA_EVENTO errato nel file " + t.getMessage());
			throw new Exception("Formato DATA_EVENTO errato nel file");
		}

	}

	
	/**
	 * Errors are logged under 9999 and never thrown; null means no system accepted the name.
	 */
	public InfoSistemiFile checkFileIn(String sNomeFile) {
		this.sNomeFile = sNomeFile;

		try {
			chkTipo_Flusso(0);

		} catch (BadFileFormatException BFex) {
			log.write("9999",""+ BFex.toString());
		} catch (Exception ex) {
			log.write("9999",""+ ex.toString());
		}
		return infoSis;
	}

	
	
	
	/**
	 * Returns the live map, so changes made by callers affect later KENA checks.
	 */
	public Map<String, Date> getMapKenaFileDate() {
		return mapKenaFileDate;
	}

	public Map<String, String> getMapKenaFileName() {
		return mapKenaFileName;
	}


}
