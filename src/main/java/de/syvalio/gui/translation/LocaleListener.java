package de.syvalio.gui.translation;

import java.util.Locale;

/**
 * A listener that gets notified by the {@link Translator} when the {@link Locale} or the unit system changes.
 */
@FunctionalInterface
public interface LocaleListener {
	
	/**
	 * Called when the {@link Locale} or the unit system of the {@link Translator} changed.
	 *
	 * @param oldLocale the {@link Locale} that was used before
	 * @param newLocale the {@link Locale} that is used now
	 */
	void localeChanged(Locale oldLocale, Locale newLocale);
	
}
