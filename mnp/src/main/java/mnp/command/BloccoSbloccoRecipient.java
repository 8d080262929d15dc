package mnp.command;

import java.util.Iterator;
import java.util.List;

import mnp.objects.dao.RichiestaRecipient;
import mnp.objects.result.ModificaRichiesteResult;
import mnp.utility.StateManager;

/**
 * Base of the recipient block/unblock commands. The operation type is 1 for block (the request
 * goes to state 99) and 2 for unblock (it goes back to its state before the block).
 */
public abstract class BloccoSbloccoRecipient extends AbstractCommand {

	public static final int OP_BLOCCO = 1;
	public static final int OP_SBLOCCO = 2;

	/** State of a blocked recipient request. */
	public static final int STATO_BLOCCATA = 99;

	public BloccoSbloccoRecipient() {
		super();
	}

	/**
	 * The operation chosen in the form: "1" block, "2" unblock.
	 */
	protected int getBloccoSbloccoFromSelection(String selezione) throws Exception {
		int op = Integer.parseInt(selezione.trim());
		if (op != OP_BLOCCO && op != OP_SBLOCCO)
			throw new Exception("Operazione non valida: " + selezione);
		return op;
	}

	/**
	 * The operation that applies to a request in the given state: a blocked request is unblocked,
	 * any other is blocked.
	 */
	protected int getBloccoSbloccoFromStato(int stato) {
		return stato == STATO_BLOCCATA ? OP_SBLOCCO : OP_BLOCCO;
	}

	/**
	 * The result row of a request for the operation, with its outcome.
	 */
	protected ModificaRichiesteResult getRichiestaBloccoSblocco(RichiestaRecipient richRec, int op_type) {
		ModificaRichiesteResult result = new ModificaRichiesteResult();
		result.setId_richiesta(richRec.getId_richiesta());
		result.setStato(Integer.toString(richRec.getStato()));
		result.setDaInviare(richRec.getDa_inviare());
		setEsito(result, op_type);
		return result;
	}

	/**
	 * esito "OK" when the operation can be done on the request in its state: a request is blocked
	 * only from a state StateManager allows to move to 99, only a blocked one can be unblocked.
	 */
	protected void setEsito(ModificaRichiesteResult result, int op_type) {
		boolean bloccata = Integer.toString(STATO_BLOCCATA).equals(result.getStato());
		if (op_type == OP_BLOCCO && bloccata)
			result.setEsito("La richiesta e' gia' bloccata");
		else if (op_type == OP_BLOCCO && StateManager.CheckTransition(result.getId_richiesta(), STATO_BLOCCATA, "R") == 0)
			result.setEsito("La richiesta non puo' essere bloccata nello stato " + result.getStato());
		else if (op_type == OP_SBLOCCO && !bloccata)
			result.setEsito("La richiesta non e' bloccata");
		else
			result.setEsito("OK");
	}

	/**
	 * The number of results whose esito is not "OK" (0 when all can be done).
	 */
	protected int getEsitoGlobale(List results) {
		int ko = 0;
		Iterator it = results.iterator();
		while (it.hasNext()) {
			ModificaRichiesteResult r = (ModificaRichiesteResult) it.next();
			if (!"OK".equalsIgnoreCase(r.getEsito()))
				ko++;
		}
		return ko;
	}
}
