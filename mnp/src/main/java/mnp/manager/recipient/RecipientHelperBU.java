/*
 * Decides which state a recipient request moves from when it is suspended, and gives "2" as the
 * request-id prefix.
 */
package mnp.manager.recipient;

import mnp.exception.RequestIncompatibleException;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.StateManager;

public class RecipientHelperBU extends AbstractRecipientHelper {

	public int checkTransitionSospesa(
			RichiestaRecipient richiestaRecipient)
			throws RequestIncompatibleException {
		// For ad-hoc requests a check with "O" keeps only 4 or 6 and maps anything else to 0.
		if (richiestaRecipient.isPrjHoc()) {
			int stato_da = StateManager.CheckTransition(richiestaRecipient
					.getId_richiesta(), 15, "O");
			if (stato_da == 4)
				return 4;
			else if (stato_da == 6)
				return 6;
			else
				return 0;
		} else
			return StateManager.CheckTransition(richiestaRecipient
					.getId_richiesta(), 15, "R");
	}

	public String getPrefissoIDRichiesta() {
		return "2";
	}
}
