/*
 * Loads a properties file, named at construction, from the classpath through the system class
 * loader. The constructor only checks and stores the name; nothing is read until load is called,
 * and getProperties returns null before that. Load rethrows every failure as
 * PropertiesLoaderException with this class name, the caught exception class and the file name.
 */
package mnp.utility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * carica il file di property
 * <p>Title: RTG - MNP</p> 
 * <p>Description: MNP</p> 
 */
public class PropertiesLoader {

    /**
     * attributo che contiene tutte le property
     */
    private Properties properties;
    private String fileName;

    public PropertiesLoader(String fileName) throws PropertiesLoaderException {
        // Rejecting null here means load never has to check the name.
        if (fileName == null) {
            throw new PropertiesLoaderException(
                getClassName()+" Il nome del file di property non pu\u00f2 essere null.");
        }

        this.fileName = fileName;
    }

    /**
     * Restituisce la lista delle proprieta'
     * @return Properties
     */
    public Properties getProperties() {
        return properties;
    }

    public void load() throws PropertiesLoaderException {
        try {
            // Replaced before the lookup, so a failed load leaves getProperties returning an empty
            // set instead of the previous contents.
            properties = new Properties();
            InputStream is =
                ClassLoader.getSystemResourceAsStream(fileName);

            // A missing resource comes back as null. Turning that into FileNotFoundException sends
            // it through the same wrapping as read errors.
            if (is == null) {
                throw new FileNotFoundException(getClassName()+
                                                "ClassLoader unable to find requested file..."
                                                + " Java bug...");
            }

            try {
                properties.load(is);
            } finally {
                is.close();
            }
        } catch (FileNotFoundException fnfe) {
            throw new PropertiesLoaderException(
                getClassName()+
                "throws a ["+fnfe.getClass().getName()+"] loadin' file [" +
                fileName + "] 'n reports\n"+fnfe.toString());
        } catch (IOException ioe) {
            throw new PropertiesLoaderException(
                getClassName()+
                "throws a ["+ioe.getClass().getName()+"] loadin' file [" +
                fileName + "] 'n reports\n"+ioe.toString());
        } catch (Exception e) {
            throw new PropertiesLoaderException(
                getClassName()+
                "throws a ["+e.getClass().getName()+"] loadin' file [" +
                fileName + "] 'n reports\n"+e.toString());
        }
    }

    private String getClassName() {
        return this.getClass().getName()+" ";
    }
}
