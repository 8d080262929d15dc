package mnp.database.hb.types;

import java.util.List;

/**
 * Hibernate UserType mapping a CausaleCod to one VARCHAR column, each code followed by ";".
 */
public class CausaleCodType extends AbstractCausaleListType {

	public Class returnedClass() {
		return CausaleCod.class;
	}

	protected Object creaValore(List lista) {
		return new CausaleCod(lista);
	}

	protected List getLista(Object valore) {
		return ((CausaleCod) valore).getCausaliCodList();
	}
}
