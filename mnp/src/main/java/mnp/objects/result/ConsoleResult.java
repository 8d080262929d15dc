/*
 * Groups the three consoles into one result object; because it extends ResultObject, it also
 * carries the inherited PageInfo. Each console slot is independent, so any of them stays null if
 * its setter is never called.
 */
package mnp.objects.result;

import mnp.objects.dao.DonorConsole;
import mnp.objects.dao.RecipientConsole;
import mnp.objects.dao.TerzePartiConsole;

/**
 * Le tre console (donor, recipient, terze parti) mostrate insieme.
 */
public class ConsoleResult extends ResultObject {

	/**
	 * Fixed serialization version; changing it breaks deserialization of earlier instances.
	 */
	private static final long serialVersionUID = 1L;

	private DonorConsole DONOR_CONSOLE;
	private RecipientConsole RECIPIENT_CONSOLE;
	private TerzePartiConsole TERZEPARTI_CONSOLE;

	public DonorConsole getDONOR_CONSOLE() {
		return DONOR_CONSOLE;
	}

	public void setDONOR_CONSOLE(DonorConsole DONOR_CONSOLE) {
		this.DONOR_CONSOLE = DONOR_CONSOLE;
	}

	public RecipientConsole getRECIPIENT_CONSOLE() {
		return RECIPIENT_CONSOLE;
	}

	public void setRECIPIENT_CONSOLE(RecipientConsole RECIPIENT_CONSOLE) {
		this.RECIPIENT_CONSOLE = RECIPIENT_CONSOLE;
	}

	public TerzePartiConsole getTERZEPARTI_CONSOLE() {
		return TERZEPARTI_CONSOLE;
	}

	public void setTERZEPARTI_CONSOLE(TerzePartiConsole TERZEPARTI_CONSOLE) {
		this.TERZEPARTI_CONSOLE = TERZEPARTI_CONSOLE;
	}

}
