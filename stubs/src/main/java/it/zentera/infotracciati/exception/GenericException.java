/*
 * Stand-in for it.zentera.infotracciati.exception.GenericException of the Zentera flat-record
 * library (not available): a record could not be handled (layout or value problem).
 */
package it.zentera.infotracciati.exception;

public class GenericException extends Exception {

	private static final long serialVersionUID = 1L;

	public GenericException(String message) {
		super(message);
	}

	public GenericException(String message, Throwable cause) {
		super(message, cause);
	}
}
