package de.syvalio.gui.translation;

/**
 * Thrown when a properties file can't be parsed or a key is not found within a {@link MultiResourceBundle}.
 */
public class PropertiesException extends Exception {
	
	/**
	 * Creates a {@code PropertiesException} with the given message.
	 *
	 * @param message the detail message
	 */
	public PropertiesException(String message) {
		super(message);
	}
	
}
