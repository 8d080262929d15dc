/*
 * Stand-in for it.zentera.infotracciati.exception.BadRecordFormatException of the Zentera
 * flat-record library (not available): the record does not have the fields of the layout.
 */
package it.zentera.infotracciati.exception;

public class BadRecordFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public BadRecordFormatException(String message) {
		super(message);
	}
}
