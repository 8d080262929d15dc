/*
 * Stand-in for it.zentera.infotracciati.object.InfoTracciatiFlowIn of the Zentera flat-record
 * library (not available): one parsed input record.
 */
package it.zentera.infotracciati.object;

import java.util.Map;

public class InfoTracciatiFlowIn {

	private Map fieldsMap;
	private boolean valid;
	private String koPropertyName;

	public InfoTracciatiFlowIn(Map fieldsMap, String koPropertyName) {
		this.fieldsMap = fieldsMap;
		this.koPropertyName = koPropertyName;
		this.valid = (koPropertyName == null);
	}

	/** Field name to value: String, Long or Date by the field type; "" for an empty field. */
	public Map getFieldsMap() {
		return fieldsMap;
	}

	public boolean isValid() {
		return valid;
	}

	/** Name of the first field that breaks the layout rules; null when valid. */
	public String getKoPropertyName() {
		return koPropertyName;
	}
}
