package mnp.xml.dao.aom.types;

/**
 * Enumeration CODICE_PRE_POST_PAGATO_TYPE: the values allowed in the XML (PRP, POP).
 */
public enum CODICE_PRE_POST_PAGATO_TYPE {

	PRP("PRP"),
	POP("POP");

	private final String value;

	private CODICE_PRE_POST_PAGATO_TYPE(String value) {
		this.value = value;
	}

	public String value() {
		return this.value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * @throws IllegalArgumentException when value is not one of the allowed values
	 */
	public static CODICE_PRE_POST_PAGATO_TYPE fromValue(String value) {
		CODICE_PRE_POST_PAGATO_TYPE[] values = values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].value.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}

}
