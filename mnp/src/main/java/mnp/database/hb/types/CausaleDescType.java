package mnp.database.hb.types;

import java.util.List;

/**
 * Hibernate UserType mapping a CausaleDesc to one VARCHAR column, each description followed by ";".
 */
public class CausaleDescType extends AbstractCausaleListType {

	public Class returnedClass() {
		return CausaleDesc.class;
	}

	protected Object creaValore(List lista) {
		return new CausaleDesc(lista);
	}

	protected List getLista(Object valore) {
		return ((CausaleDesc) valore).getCausaliCodList();
	}
}
