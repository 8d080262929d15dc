package mnp.objects;

/**
 * Marca un record di un flusso in ingresso (valido o scartato) prodotto da un format controller.
 */
public interface FlowInput {

}
