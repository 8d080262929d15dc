/*
 * Plays the same role as RecipientHelperBU but with prefix "1"; ad-hoc requests only pass through
 * state 4, and standard ones are refused.
 */
package mnp.manager.recipient;

import mnp.exception.RequestIncompatibleException;
import mnp.objects.dao.RichiestaRecipient;
import mnp.utility.StateManager;

public class RecipientHelperCO extends AbstractRecipientHelper {

	public int checkTransitionSospesa(
			RichiestaRecipient richiestaRecipient)
			throws RequestIncompatibleException {
		if (richiestaRecipient.isPrjHoc()) {
			int stato_da = StateManager.CheckTransition(richiestaRecipient
					.getId_richiesta(), 15, "O");
			if (stato_da == 4)
				return stato_da;
		} else {
			// Non-ad-hoc requests always throw here, while ad-hoc ones yield 4 or else 0.
			throw new RequestIncompatibleException(
					" Passaggio richiesta da standard ad HOC effettuato ma la richiesat rimarrà nello stato attuale");
		}
		return 0;
	}

	public String getPrefissoIDRichiesta() {
		return "1";
	}

}
