package mnp.servlets.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import mnp.objects.ui.LoginBean;

/**
 * Access check of the GUI pages: the session must hold the LoginBean of a logged user.
 */
public class SecurityManager {

	private SecurityManager() {
	}

	public static void checkSecurity(HttpServletRequest req) throws Exception {
		HttpSession session = req.getSession(false);
		LoginBean login = session == null ? null : (LoginBean) session.getAttribute("LoginBean");
		if (login == null || login.getUserID() == null)
			throw new Exception("Sessione non valida o scaduta: effettuare nuovamente l'accesso");
	}
}
