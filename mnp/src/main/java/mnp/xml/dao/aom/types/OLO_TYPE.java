package mnp.xml.dao.aom.types;

/**
 * Enumeration OLO_TYPE: the values allowed in the XML (TIMG, WIND, OPIV, H3GI, WIN3, BLUI, TISC, NOVE).
 */
public enum OLO_TYPE {

	TIMG("TIMG"),
	WIND("WIND"),
	OPIV("OPIV"),
	H3GI("H3GI"),
	WIN3("WIN3"),
	BLUI("BLUI"),
	TISC("TISC"),
	NOVE("NOVE");

	private final String value;

	private OLO_TYPE(String value) {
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
	public static OLO_TYPE fromValue(String value) {
		OLO_TYPE[] values = values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].value.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}

}
