package mnp.objects;

/**
 * Marca un record di un flusso in uscita passato a un format controller per costruire il flusso.
 */
public interface FlowOutput {

}
