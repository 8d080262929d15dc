/*
 * Declares only abstract operations, so each concrete donor helper supplies its own request
 * marking, cut-over date calculation, post-validation transition checks and I/O code.
 */
package mnp.manager.donor;

import java.util.Date;

import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.MNP_tipo_clienti;

public abstract class AbstractDonorHelper {
	
	public abstract void marcaRichiesta(MnpGestioneRichiesta richiestaDonor, MNP_tipo_clienti tipo_cliente)throws Exception;

	public abstract String calcDataCutOverValidazione(MnpGestioneRichiesta richiesta,
			int minuti, Date dataValidazioneEffettiva) throws Exception;

	public abstract boolean checkTransitionValidataKO(MnpGestioneRichiesta richiesta, int stato) throws Exception;

	public abstract boolean checkTransitionValidataOK(MnpGestioneRichiesta richiesta, int stato) throws Exception;
	
	public abstract int getIOCode();

}
