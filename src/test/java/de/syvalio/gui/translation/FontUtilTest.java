/*
 * Checks that switching the Translator's language sets the Swing label font for that language, and
 * that FontUtil.setFont changes only the family of the current label font.
 */
package de.syvalio.gui.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.syvalio.api.unit.SystemUnits;

import java.util.Locale;

import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/**
 * Tests the font of each language, set through {@link FontUtil}.
 */
class FontUtilTest {
	
	@Test
	void eachSwitchAndEachKnownFontTakesEffect() {
		Translator.initTranslator("test.base", Locale.ENGLISH, SystemUnits.SI);
		Translator.locale(Locale.GERMAN);
		assertEquals("Monospaced", UIManager.getFont("Label.font").getFamily());
		Translator.locale(Locale.ENGLISH);
		var font = UIManager.getFont("Label.font");
		assertEquals("Serif", font.getFamily());
		
		// An unknown family is expected to leave the UIManager entry as it was, so the font read
		// before still equals it.
		FontUtil.setFont("NoSuchFont");
		assertEquals(font, UIManager.getFont("Label.font"));
		FontUtil.setFont("Monospaced");
		var changed = UIManager.getFont("Label.font");
		assertEquals("Monospaced", changed.getFamily());
		// Style and size are carried over from the previous font; only the family is swapped.
		assertEquals(font.getStyle(), changed.getStyle());
		assertEquals(font.getSize(), changed.getSize());
	}
	
}
