package mnp.utility.ui;

/**
 * Values shared by the GUI pages: ApplContext is the context path of the web application, set at
 * login and by FileUploadServlet.
 */
public class Res {

	public static String ApplContext = "";

	private Res() {
	}
}
