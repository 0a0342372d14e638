package de.syvalio.gui.translation;

/**
 * Something that can be translated by the {@link Translator}.
 */
public interface Translatable {
	
	/**
	 * Returns the translation in the currently used language.
	 *
	 * @return the translated text
	 */
	String translate();
	
}
