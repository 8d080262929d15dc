/*
 * Reads sales-channel descriptions, one per line, from a file when the class initializes and keeps
 * them in a static list. Each getNextDescrizioneCanaleVendita call returns one of those lines at
 * random. A missing file or a read failure leaves the list with whatever was read, often nothing,
 * and then callers get an empty string.
 */
package mnp.utility.test_pkg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CanaleVenditaBit {
  /**
   * Filled only by the static block. Lines are kept exactly as read and are not trimmed, so blank
   * lines can also be picked.
   */
  private static List canaliVendita = new ArrayList();

  static {
    // The default applies when the property is unset, so the check below fires only when the
    // property is set explicitly to an empty string.
    String path = System.getProperty("canaliVenditaBIT_file", "/mnpapp/properties/canaliVenditaBIT.properties");

    if ( (path == null) || (path.length() == 0)) {
      System.out.
          println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'canaliVenditaBIT_file'");
    }
    else {
      try {
        File f = new File(path);
        // A missing file is skipped without any message; the FileNotFoundException branch is
        // reached only when the file exists but cannot be opened.
        if (f.exists()) {
          BufferedReader br = new BufferedReader(new FileReader(f));
          try {
            String fileLine;
            while ( (fileLine = br.readLine()) != null) {
              canaliVendita.add(fileLine);
            }
          }
          finally {
            br.close();
          }
        }
      }
      catch (FileNotFoundException e) {
        System.err.println("Impossibile trovare il file d'inizializzazione per Canali Vendita BIT : " + System.getProperty(
            "canaliVenditaBIT_file", ""));
        System.err.println("Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
      }
      catch (IOException ex) {
        System.err.println("Errore di lettura durante l'inizializzazione!");
      }

    }
  }

  public static String getNextDescrizioneCanaleVendita() {
    Random randomGen = new Random();

    int numCan = canaliVendita.size();
    // Yields an index from 0 to numCan-1; an empty list gives an empty description.
    if( numCan == 0 ) return "";
    int indice = randomGen.nextInt(numCan); //max value exists without -1

    String canale = (String) canaliVendita.get(indice);

    return canale;
  }
}
