/*
 * Holds, through plain setters and getters, the set of files that can be resent plus two string
 * arrays of outcomes; the class itself does not link the arrays to the set.
 */
package mnp.objects.result;

import java.util.TreeSet;

/**
 * Si occupa di fornire l'elenco dei <code>file</code> reinviabili.
 *
 */
public class ListaFileReinviabili extends ResultObject {

	/**
	 * A TreeSet, so iteration follows the elements' sorted order and duplicates are dropped.
	 */
	private TreeSet listaFile = null;
	private String[] esito = null;
	private String[] esitoForzatura = null;
  
	public TreeSet getListaFile() { return listaFile; }
  
	public void setListaFile(TreeSet listaFile) { this.listaFile = listaFile; }
  
	public String[] getEsito() { return esito; }
  
	public void setEsito(String[] esito) { this.esito = esito; }
  
	public String[] getEsitoForzatura() { return esitoForzatura; }
  
	public void setEsitoForzatura(String[] esitoForzatura) { this.esitoForzatura = esitoForzatura; }
	
}
