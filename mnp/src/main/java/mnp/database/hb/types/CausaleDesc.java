/*
 * Holds a list of description strings; two holders are equal when their lists have the same size
 * and each entry of the other list is contained in this one.
 */
package mnp.database.hb.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CausaleDesc implements Serializable{
	
	private List causaliCodList;

	public CausaleDesc() {
		super();
		this.causaliCodList = new ArrayList();
	}
	
	/**
	 * Keeps the caller's list itself; a null list makes addDescrizione and toString throw a
	 * NullPointerException.
	 */
	public CausaleDesc(List causaliCodList) {
		super();
		this.causaliCodList = causaliCodList;
	}

	public List getCausaliCodList() {
		return causaliCodList;
	}
	
	public void addDescrizione(String descrizione){
		this.causaliCodList.add(descrizione);
	}
	
	public String toString(){
		return this.causaliCodList.toString();
	}
	
	public boolean equals(Object obj) {
		if(!(obj instanceof CausaleDesc)) return false;
		
		if(obj == null) return false;
				
		CausaleDesc toCompare = (CausaleDesc)obj;

		// The same reference, including both being null, counts as equal before any null check.
		if(this.causaliCodList == toCompare.getCausaliCodList()) return true;
		if(this.causaliCodList == null) return false;
		
		if(toCompare.getCausaliCodList() == null) return false;
		// Unequal sizes fail fast, before the containment loop runs.
		if(toCompare.getCausaliCodList().size() != this.causaliCodList.size()) return false;
		
		for(int i=0; i<toCompare.getCausaliCodList().size();i++)
		{
			if(!this.causaliCodList.contains(toCompare.getCausaliCodList().get(i))) return false;
		}
		return true;
	}
	
	// Based on the size only, as equal lists may hold their entries in any order.
	public int hashCode() {
		if(this.causaliCodList == null) return 0;
		return this.causaliCodList.size();
	}
	
}
