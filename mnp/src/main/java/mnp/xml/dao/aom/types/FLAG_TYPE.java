package mnp.xml.dao.aom.types;

/**
 * Enumeration FLAG_TYPE: the values allowed in the XML (Y, N).
 */
public enum FLAG_TYPE {

	Y("Y"),
	N("N");

	private final String value;

	private FLAG_TYPE(String value) {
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
	public static FLAG_TYPE fromValue(String value) {
		FLAG_TYPE[] values = values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].value.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}

}
