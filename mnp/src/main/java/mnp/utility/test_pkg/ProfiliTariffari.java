/*
 * Loads tariff profiles, offers and agreements from a tab-separated file when the class
 * initializes, and serves random picks from them through shared static state. The static block
 * files each code and description pair under a system key in one of three tables: plain keys such
 * as BIT go to the profile table, and BIT followed by OF or AC goes to the offer or agreement
 * table. nextProfiloTariffario picks entries for one system and stores them in profiloTariffario,
 * which the six getters then read, so it must be called first. Until then, or after a call with an
 * unknown type, the getters return empty strings.
 */
package mnp.utility.test_pkg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

public class ProfiliTariffari {

    /**
     * Index 0 holds profiles, 1 offers and 2 agreements. Each table maps a system key to a Vector
     * of two-element code and description arrays.
     */
    private static Hashtable profili[] = new Hashtable[] {
            new Hashtable(), new Hashtable(), new Hashtable()};
    /**
     * Seeded once from the clock and used for every random pick in getCodiceDescr.
     */
    private static Random random = new Random(System.currentTimeMillis());
    /**
     * Keys accepted as plain profiles; profiliComplessiSet lists the systems that also have offer
     * and agreement tables.
     */
    private static Set profiliSet = new HashSet();
    private static Set profiliComplessiSet = new HashSet();
    /**
     * Starts with one empty element, so every getter returns an empty string before the first
     * nextProfiloTariffario call.
     */
    private static String[] profiloTariffario = {""};

    static {
        profiliSet.add("MSC");
        profiliSet.add("MSP");
        profiliSet.add("BIT");
        profiliSet.add("MSPCOOP");
        profiliComplessiSet.add("BIT");

        // Without the property the path is empty, so no table is filled and nextProfiloTariffario
        // gives empty codes for known systems.
        String path = System.getProperty("profiliTariffari_file", "");

        if ( (path == null) || (path.length() == 0)) {
            System.out.
                    println("ERRORE NELLE VARIABILI DI AMBIENTE DELLA JVM. MANCA IL PARAMETRO 'profiliTariffari_file'");
            System.out.
                    println("Tutti i sistemi conosciuti forniranno codice e descrizione vuoti!");

        }
        else {
            try {
                File f = new File(path);
                if (f.exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(f));
                    try {
                    String fileLine;
                    while ( (fileLine = br.readLine()) != null) {
                        fileLine = fileLine.trim();
                        // After trimming, blank lines and lines starting with # are skipped.
                        if (fileLine.length() == 0 || fileLine.startsWith("#")) {
                            continue;
                        }

                        String[] fileFields = splittedLine(fileLine);
                        // Pads to exactly three fields, so a short line never fails on the indexes
                        // used below.
                        fileFields = Validate(fileFields);

                        // A plain system key takes priority even for BIT, so a line keyed BIT
                        // always lands in table 0.
                        if (profiliSet.contains(fileFields[0])) {
                            setCoupleValues(fileFields, 0);
                            continue;
                        }

                        // The length guard stops substring from getting a negative end. For BITOF
                        // the stem is BIT, which is complex, and the OF suffix sends the pair to
                        // table 1. Lines matching no rule are dropped without a message.
                        if (fileFields[0].length() >= 2 && profiliComplessiSet.contains(fileFields[0].
                                substring(0, fileFields[0].length() - 2))) {
                            if (fileFields[0].endsWith("AC")) {
                                setCoupleValues(fileFields, 2);
                                continue;
                            }
                            if (fileFields[0].endsWith("OF")) {
                                setCoupleValues(fileFields, 1);
                            }
                        }
                    }
                    }
                    finally {
                        br.close();
                    }

                }
                else {
                    System.err.println(
                            "Impossibile trovare il file d'inizializzazione per ProfiliTariffari : " +
                            System.getProperty("profiliTariffari_file", ""));
                    System.err.println(
                            "Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
                }
            }
            catch (FileNotFoundException e) {
                System.err.println(
                        "Impossibile trovare il file d'inizializzazione per ProfiliTariffari : " +
                        System.getProperty("profiliTariffari_file", ""));
                System.err.println(
                        "Tutti i sistemi conosciuti daranno codice e descrizione vuoti!");
            }
            catch (IOException e) {
                System.err.println("Errore di lettura durante l'inizializzazione!");
            }

        }

    }

    private static String[] splittedLine(String line) {
        // String.split drops trailing empty fields, so BIT, tab, code, tab gives two fields;
        // Validate then adds the empty description.
        String[] fields = line.split("\t");
        Vector vTemp = new Vector();
        for (int i = 0; i < fields.length; i++) {
            vTemp.add(fields[i]);
        }
        return (String[]) vTemp.toArray(new String[0]);
    }

    /**
     * Returns a new three-element array: missing fields become empty strings and any fields past
     * the third are ignored.
     */
    private static String[] Validate(String terna[]) {
        if (terna == null) {
            return new String[] {"", "", ""};
        }
        switch (terna.length) {
            case 0:
                return new String[] {"", "", ""};
            case 1:
                return new String[] {terna[0], "", ""};
            case 2:
                return new String[] {terna[0], terna[1], ""};
            default:
                return new String[] {terna[0], terna[1], terna[2]};
        }
    }

    /**
     * An index past the stored array gives an empty string; that is how a two-element plain
     * profile answers the offer and agreement getters.
     */
    private static String get(int index) {
        if (profiloTariffario.length > index) {
            return profiloTariffario[index];
        }
        return "";
    }

    public static String getCodiceProfilo() {
        return get(0);
    }

    public static String getDescrizioneProfilo() {
        return get(1);
    }

    public static String getCodiceOfferta() {
        return get(2);
    }

    public static String getDescrizioneOfferta() {
        return get(3);
    }

    public static String getCodiceAccordo() {
        return get(4);
    }

    public static String getDescrizioneAccordo() {
        return get(5);
    }

    /**
     * Index 0 keeps the key as it is; indexes 1 and 2 drop the two-character suffix, so BITAC is
     * stored under BIT. Pairs are appended in file order, duplicates included.
     */
    private static void setCoupleValues(String values[], int index) {
        String key = values[0];
        if (index > 0)
            key = key.substring(0, key.length() - 2);
        Vector vettore = (Vector) profili[index].get(key);
        if (vettore == null) {
            vettore = new Vector();
        }
        vettore.add(new String[] {values[1], values[2]});
        profili[index].put(key, vettore);
    }

    /**
     * Returns one stored pair chosen at random, which is the stored array itself, or a fresh empty
     * pair for a missing or empty Vector.
     */
    private static String[] getCodiceDescr(Vector coppiaCodiceDescr) {
        if (coppiaCodiceDescr == null || (coppiaCodiceDescr.size() == 0))
            return new String[] {"", ""};
        return (String[]) coppiaCodiceDescr.elementAt(random.nextInt(
                coppiaCodiceDescr.size()));
    }

    /**
     * For a complex type it fills six slots: profile code and description at 0 and 1, offer at 2
     * and 3, agreement at 4 and 5. For a plain type it stores only the two profile slots. An
     * unknown type resets the state to six empty strings and throws. A clone is returned, so
     * editing it does not change what the getters read.
     */
    public static String[] nextProfiloTariffario(String type) {
        String[] profilo = null;
        if (profiliComplessiSet.contains(type)) {
            // profilo complesso
            profilo = new String[6];
            String[] tmp = getCodiceDescr( (Vector) profili[0].get(type));
            // When no profile was found, the empty pair is copied into the offer and agreement
            // slots too, and tables 1 and 2 are not consulted.
            boolean profiloNull = "".equals(tmp[0]) && "".equals(tmp[1]);
            for (int i = 1; i < 4; i++) {
                profilo[ (i - 1) * 2] = tmp[0];
                profilo[ (i - 1) * 2 + 1] = tmp[1];
                // After the slots for i are written, the next table is read: i equal to 1 fetches
                // the offer and 2 the agreement. At 3 nothing more is read.
                if (!profiloNull && (i < 3)) {
                    tmp = getCodiceDescr( (Vector) profili[i].get(type));
                }

            }
        }
        else if (profiliSet.contains(type)) {
            // altro (altri se ci fossero altri complessi)
            System.out.println("TYPE: " + type);
            profilo = getCodiceDescr( (Vector) profili[0].get(type));
        }
        else {
            profiloTariffario = new String[] {"", "", "", "", "", ""};
            throw new RuntimeException("Sistema Mittente sconosciuto : " + type);
        }
        profiloTariffario = profilo;
        return (String[]) profilo.clone();
    }

    /**
     * Prints each table, then makes 50 random picks. SID and XXX, chosen for r from 0.72 upward
     * (about 28% of draws), are unknown types, so their exception messages go to standard error.
     */
    public static void main(String[] args) {
        for (int x = 0; x < 3; x++) {
            Enumeration ens = ProfiliTariffari.profili[x].keys();
            while (ens.hasMoreElements()) {
                String s = (String) ens.nextElement();
                Vector ss = (Vector) ProfiliTariffari.profili[x].get(s);
                System.out.println(s);
                for (int i = 0; i < ss.size(); i++) {
                    String[] sss = (String[]) ss.elementAt(i);
                    System.out.print("\t\t");
                    for (int j = 0; j < sss.length; j++) {
                        System.out.print("|" + sss[j] + "|\t");
                    }
                    System.out.println();
                }
                System.out.println();
            }
        }
        for (int i = 0; i < 50; i++) {
            double r = Math.random();
            String sist = r < 0.24 ? "MSP" : (r < 0.48 ? "MSC" : (r < 0.72 ?
                    "BIT" : (r < 0.9 ? "SID" : "XXX")));
            try {
                nextProfiloTariffario(sist);
                System.out.print(sist);
                System.out.println("CODICE PROFILO :" + getCodiceProfilo() +
                                   "; DESCRIZIONE " + getDescrizioneProfilo());
                System.out.println(
                        "CODICE ACCORDO :" + getCodiceAccordo() + "; DESCRIZIONE " +
                        getDescrizioneAccordo());
                System.out.println(
                        "CODICE OFFERTA :" + getCodiceOfferta() + "; DESCRIZIONE " +
                        getDescrizioneOfferta());
                System.out.println();
                System.out.println(sist + "\t" + getCodiceProfilo() + "\t" +
                                   getDescrizioneProfilo() + "\t" + getCodiceOfferta() +
                                   "\t" +
                                   getDescrizioneOfferta() + "\t" + getCodiceAccordo() +
                                   "\t" + getDescrizioneAccordo());
            }
            catch (Exception rte) {
                System.err.println(rte.getMessage());
            }
        }
    }
}
