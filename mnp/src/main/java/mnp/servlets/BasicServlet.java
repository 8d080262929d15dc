package mnp.servlets;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Base of the application servlets that are called by other systems.
 */
public abstract class BasicServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public void init(ServletConfig cfg) throws ServletException {
		super.init(cfg);
	}

	public void destroy() {
		super.destroy();
	}
}
