package mnp.objects.filter;

/**
 * Filtro di ricerca delle richieste di cessazione per portabilita'. Usa i criteri comuni di
 * FiltroRichiesta.
 */
public class FiltroRichiestaCessPorting extends FiltroRichiesta {

	private static final long serialVersionUID = 1L;

}
