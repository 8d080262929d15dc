/*
 * Holds a list of code strings; equality asks for equal size and for every entry of the other list
 * to be contained in this one, hashCode uses only the size to match, and clone copies the entries
 * into a new list.
 */
package mnp.database.hb.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CausaleCod implements Serializable, Cloneable{
	
	private List causaliCodList;

	public CausaleCod() {
		super();
		this.causaliCodList = new ArrayList();
	}
	
	/**
	 * Keeps the caller's list itself, so changes made through either reference are shared.
	 */
	public CausaleCod(List causaliCodList) {
		super();
		this.causaliCodList = causaliCodList;
	}

	public List getCausaliCodList() {
		return causaliCodList;
	}
	
	public void addCodice(String codice){
		this.causaliCodList.add(codice);
	}
	
	public String toString(){
		return this.causaliCodList.toString();
	}
	
	public boolean equals(Object obj) {
		if(!(obj instanceof CausaleCod)) return false;
		
		if(obj == null) return false;
				
		CausaleCod toCompare = (CausaleCod)obj;

		if(this.causaliCodList == toCompare.getCausaliCodList()) return true;
		if(this.causaliCodList == null) return false;
		
		if(toCompare.getCausaliCodList() == null) return false;
		if(toCompare.getCausaliCodList().size() != this.causaliCodList.size()) return false;
		
		for(int i=0; i<toCompare.getCausaliCodList().size();i++)
		{
			// Containment ignores counts: [A, A, B] and [A, B, B] both have size 3 and compare
			// equal.
			if(!this.causaliCodList.contains(toCompare.getCausaliCodList().get(i))) return false;
		}
		return true;
	}
	
	/**
	 * Based only on the size, since equals ignores order and repeated entries.
	 */
	public int hashCode() {
		return this.causaliCodList == null ? 0 : this.causaliCodList.size();
	}
	
	
	/**
	 * Override del metodo clone
	 */
	public Object clone() {
		
		CausaleCod ret = null;
		
		try {
			ret = (CausaleCod)super.clone();
		} catch (Exception e){
			throw new RuntimeException(e);
		}
		
		// super.clone shares the list reference, so a fresh list keeps additions to the clone out
		// of the original.
		ret.causaliCodList = new ArrayList();
		ret.causaliCodList.addAll(this.causaliCodList);
		
		return ret;
	}
}
