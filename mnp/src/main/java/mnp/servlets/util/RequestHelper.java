package mnp.servlets.util;

import javax.servlet.http.HttpServletRequest;

import mnp.command.CommandIF;
import mnp.command.CommandsDef;
import mnp.exception.CommandNotFoundException;

/**
 * Finds the command of a FrontController request: the last segment of the URI ("Name.do") names
 * the class mnp.command.Name, of which a new instance is made for every request.
 */
public class RequestHelper {

	private HttpServletRequest request;

	public RequestHelper(HttpServletRequest request) {
		this.request = request;
	}

	public CommandIF getCommand() throws CommandNotFoundException {
		String uri = request.getRequestURI();
		String nome = uri == null ? "" : uri.substring(uri.lastIndexOf('/') + 1);
		String className = CommandsDef.getCommandClassByCommandName(nome);
		if (className == null)
			throw new CommandNotFoundException("Comando non trovato: " + uri);
		try {
			return (CommandIF) Class.forName(className).newInstance();
		} catch (Exception ex) {
			throw new CommandNotFoundException("Comando non trovato: " + nome + " (" + ex.toString() + ")");
		}
	}
}
