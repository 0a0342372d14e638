/*
 * Exercises MultiResourceBundle directly: language files take precedence over the root file,
 * setLocale reloads the loaded base names, and missing language files or keys raise exceptions.
 */
package de.syvalio.gui.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Tests the {@link MultiResourceBundle} on its own.
 */
class MultiResourceBundleTest {
	
	@Test
	void loadsLanguageOverRootAndReloadsOnSetLocale() throws Exception {
		var bundle = new MultiResourceBundle(Locale.GERMAN, "test.base");
		assertEquals("Hallo", bundle.getString("greeting"));
		assertEquals("Only in English", bundle.getString("root.only"));
		assertTrue(bundle.containsKey("items"));
		assertEquals(bundle.keySet(), new HashSet<>(Collections.list(bundle.getKeys())));
		assertEquals(Locale.GERMAN, bundle.getLocale());
		assertEquals("test.base", bundle.getBaseBundleName());
		
		// The enumeration is taken before setLocale, so the check below expects a key from the old
		// locale to still exist after the reload.
		var keys = bundle.getKeys();
		bundle.setLocale(Locale.ENGLISH);
		assertTrue(bundle.containsKey(keys.nextElement()));
		assertEquals("Hello", bundle.getString("greeting"));
		assertEquals(Locale.ENGLISH, bundle.getLocale());
		bundle.unescapeHtml(true);
		assertEquals("a & b", bundle.getString("html"));
	}
	
	
	@Test
	void laterBaseNamesOverrideEarlierOnes() throws Exception {
		var bundle = new MultiResourceBundle(Locale.GERMAN);
		// The base name added last wins for a shared key, so test.extra supplies the value here.
		bundle.addBaseNames("test.base", "test.extra");
		assertEquals("extra de", bundle.getString("layered"));
		// Adding test.base again is expected to put it back above test.extra, so its value wins.
		bundle.addBaseName("test.base");
		assertEquals("Basis", bundle.getString("layered"));
	}
	
	
	@Test
	void missingLanguageFileOrKeyThrows() {
		var bundle = new MultiResourceBundle(Locale.ENGLISH, "test.base");
		// A specific locale whose file is absent throws IOException, while the constructor with a
		// missing base name among several still loads the others.
		assertThrows(IOException.class, () -> bundle.addBaseName(Locale.FRENCH, "test.base"));
		assertThrows(PropertiesException.class, () -> bundle.getString("no.such.key"));
		assertTrue(new MultiResourceBundle(Locale.ENGLISH, "test.missing", "test.base").containsKey("greeting"));
	}
	
}
