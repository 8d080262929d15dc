/*
 * Wraps the result of UploadParser.parse for one multipart request. The constructor parses the
 * request once into the upload directory built from two Resources paths, with a 1 MiB limit, then
 * prints every key and value. The getters read the resulting Hashtable, which maps each field name
 * to a Vector of values that may include FileUpload objects.
 */
package mnp.servlets.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import mnp.utility.Resources;

public class RequestUploadUtil {


    private UploadParser parser = new UploadParser();

    private Hashtable parseForm;


	/**
	 * Costruttore del RequestUtil
	 * @param req HttpRequest
	 * @throws Exception
	 */
    public RequestUploadUtil(HttpServletRequest req) throws Exception {
        // The two paths are concatenated with no separator added; 1048576 is 1024 * 1024 bytes.
        parseForm = parser.parse(req,
                                 Resources.getPathFileCABase() +
                                 Resources.getGUIFileUploadDir(),
                                 1048576, null);

				Enumeration e       = parseForm.keys();
				String key          = null;
				Vector vect         = null;

        // Every key must be a String and every value a non-null Vector; otherwise a
        // ClassCastException or NullPointerException aborts the constructor.
        while(e.hasMoreElements()){
        	key = (String)e.nextElement();
        	vect = (Vector)parseForm.get(key);
        	System.out.println("KEY: " + key);

          for(int i=0; i<vect.size(); i++)
          {
          	System.out.println("\tLeggo: " + vect.elementAt(i).toString());
          }
        }


    }

	/**
	 * Restituisce il file caricato con il nome indicato
	 * @param name String nome del campo
	 * @return FileUpload
	 * @throws Exception
	 */
    public FileUpload getFileUpload(String name) throws Exception {

        FileUpload fileUpload = null;
        Object obj = null;
        Vector v = null;

        try {
            if( parseForm != null && parseForm.containsKey(name) ) {

                v = (Vector) parseForm.get(name);

                // The whole Vector is scanned, so the last FileUpload wins; the result is null
                // when the name is missing or holds no FileUpload.
                for (int i = 0; i < v.size(); i++)
                {
                    obj = v.elementAt(i);
                    if (obj instanceof FileUpload) {
                        fileUpload = (FileUpload) obj;
                    }
                }
            }
            return fileUpload;
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        throw ex;

        }
    }

	/**
	 * Restituisce il valore (o l'array dei valori) di un parametro del form
	 * @param name String
	 * @return Object
	 * @throws Exception
	 */
    public Object getParameter(String name) throws Exception {

        Vector v = null;
        Object params = null;

        try {
            // Example: one value "a" returns "a", and two checkbox values "a" and "b" return
            // Object[]{"a","b"}; an empty Vector or a missing name returns null, so callers must
            // test for Object[].
            if( parseForm.containsKey(name) ) {

                v = (Vector)parseForm.get(name);
                if ( v.size() < 1 ) {
                    params = null;
                }
                else if( v.size() > 1) {
                    params = v.toArray();
                }
                else {
                    params = v.elementAt(0);
                }
            }

            return params;

        }
        catch (Exception ex){
            throw ex;
        }

    }


} // RequestUploadUtil
