package mnp.xml.dao.aom.types;

/**
 * Enumeration CODICE_ANALOGICO_DIGITALE_TYPE: the values allowed in the XML (A, D).
 */
public enum CODICE_ANALOGICO_DIGITALE_TYPE {

	A("A"),
	D("D");

	private final String value;

	private CODICE_ANALOGICO_DIGITALE_TYPE(String value) {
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
	public static CODICE_ANALOGICO_DIGITALE_TYPE fromValue(String value) {
		CODICE_ANALOGICO_DIGITALE_TYPE[] values = values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].value.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}

}
