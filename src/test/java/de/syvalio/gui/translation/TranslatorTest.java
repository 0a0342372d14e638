/*
 * Drives the static Translator through its public calls: fallback to the root file and to the key,
 * switching language and unit system, listeners on a given executor or the Swing event thread,
 * weak listeners, formatted and unit arguments, HTML wrapping and unescaping, layered bundles and
 * composite keys. Since the Translator keeps global state, each test first sets the locale it
 * needs and resets the unit system or HTML flag in finally blocks so later tests see the defaults.
 */
package de.syvalio.gui.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.syvalio.api.unit.SystemUnits;
import example.TranslatorExample.Length;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tests the {@link Translator} as a caller uses it. The {@link Translator} is static, so each test sets the language and unit system it relies on.
 */
class TranslatorTest {
	
	/**
	 * Runs once before all tests so every test finds the translator loaded with test.base.
	 */
	@BeforeAll
	static void init() {
		Translator.initTranslator("test.base", Locale.ENGLISH, SystemUnits.SI);
	}
	
	
	@Test
	void translatesWithRootAndKeyFallback() {
		Translator.initTranslator("test.base", Locale.GERMAN, SystemUnits.SI);
		assertEquals("Hallo", Translator.translate("greeting"));
		assertEquals("Only in English", Translator.translate("root.only"));
		// A key found in no file is expected to come back as the key itself rather than throwing.
		assertEquals("no.such.key", Translator.translate("no.such.key"));
	}
	
	
	@Test
	void switchesLanguageAndNotifies() {
		Translator.locale(Locale.ENGLISH);
		var seen = new ArrayList<Locale>();
		// Records old and new locale in call order; Runnable::run runs the listener on the calling
		// thread, so seen is filled before the assertions.
		LocaleListener listener = (oldLocale, newLocale) -> seen.addAll(List.of(oldLocale, newLocale));
		Translator.addLocaleListener(listener, Runnable::run);
		Translator.locale(Locale.GERMAN);
		Translator.removeLocaleListener(listener);
		
		assertEquals(List.of(Locale.ENGLISH, Locale.GERMAN), seen);
		assertEquals("Hallo", Translator.translate("greeting"));
		assertEquals(Locale.GERMAN, Translator.locale());
		assertEquals(Locale.GERMAN, Translator.usedLocale());
		assertEquals(Locale.GERMAN, Translator.localeProperty().get());
		// A switch is expected to also set the JVM default locale and Swing's default component
		// locale.
		assertEquals(Locale.GERMAN, Locale.getDefault());
		assertEquals(Locale.GERMAN, JComponent.getDefaultLocale());
	}
	
	
	@Test
	void removedListenerIsNotNotifiedAndDefaultExecutorIsSwing() throws Exception {
		Translator.locale(Locale.ENGLISH);
		var calls = new AtomicInteger();
		LocaleListener listener = (oldLocale, newLocale) -> calls.incrementAndGet();
		Translator.addLocaleListener(listener, Runnable::run);
		Translator.removeLocaleListener(listener);
		var onSwingThread = new AtomicBoolean();
		LocaleListener swingListener = (oldLocale, newLocale) -> onSwingThread.set(SwingUtilities.isEventDispatchThread());
		// Registered without an executor, so the listener is expected to run on the Swing event
		// thread.
		Translator.addLocaleListener(swingListener);
		Translator.locale(Locale.GERMAN);
		Translator.removeLocaleListener(swingListener);
		// Waits for the event thread to finish queued work, including the listener call, before
		// onSwingThread is checked.
		SwingUtilities.invokeAndWait(() -> {});
		
		assertEquals(0, calls.get());
		assertTrue(onSwingThread.get());
	}
	
	
	@Test
	void weakListenerReplacesStrongOneAndDropsOutWhenCollected() throws Exception {
		Translator.locale(Locale.ENGLISH);
		var calls = new AtomicInteger();
		Executor counting = runnable -> {
			calls.incrementAndGet();
			runnable.run();
		};
		LocaleListener listener = (oldLocale, newLocale) -> calls.get();
		var reference = new WeakReference<>(listener);
		Translator.addLocaleListener(listener, counting);
		// Registering the same listener weakly replaces its strong registration, so the switch
		// below passes through the executor once, not twice.
		Translator.addWeakLocaleListener(listener, counting);
		Translator.locale(Locale.GERMAN);
		assertEquals(1, calls.get());
		
		// Dropping the only strong reference lets the weakly held listener be collected; the loop
		// asks for GC up to 50 times, 20 ms apart.
		listener = null;
		for (var i = 0; i < 50 && reference.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(reference.get());
		Translator.locale(Locale.ENGLISH);
		// With the listener collected, the next switch no longer reaches the counting executor, so
		// the count stays at 1.
		assertEquals(1, calls.get());
	}
	
	
	@Test
	void formatsAgainAfterSwitch() {
		Translator.locale(Locale.ENGLISH);
		assertEquals("3 items", Translator.translate("items", 3));
		// The key keeps the argument 3 and is formatted again on each translate call, so it
		// follows the language switch.
		var key = new FormattedTranslationKey("items", 3);
		assertEquals("3 items", key.translate());
		Translator.locale(Locale.GERMAN);
		assertEquals("3 Dinge", key.translate());
	}
	
	
	@Test
	void translatesUnitsInTheAskedSystem() {
		Translator.locale(Locale.ENGLISH);
		Translator.unit(SystemUnits.SI);
		var length = new Length(1.6);
		assertEquals("Length 2 m, 2, 1.600000", Translator.translate("length", length, length, length));
		// Passing IMPERIAL overrides the current SI setting for this call only; Length.getValue
		// gives 1.6 / 0.3048 ≈ 5.249344 ft, shown as 5 and in full.
		assertEquals("Length 5 ft, 5, 5.249344", Translator.translate("length", SystemUnits.IMPERIAL, length, length, length));
		
		var calls = new AtomicInteger();
		LocaleListener listener = (oldLocale, newLocale) -> calls.incrementAndGet();
		Translator.addLocaleListener(listener, Runnable::run);
		// Changing the unit system is expected to notify locale listeners once, as a language
		// switch does.
		Translator.unit(SystemUnits.IMPERIAL);
		Translator.removeLocaleListener(listener);
		try {
			assertEquals(1, calls.get());
			assertEquals(SystemUnits.IMPERIAL, Translator.unitProperty().get());
			assertEquals("Length 5 ft, 5, 5.249344", Translator.translate("length", length, length, length));
		} finally {
			// Restores SI even if an assertion fails, since the setting is global.
			Translator.unit(SystemUnits.SI);
		}
	}
	
	
	@Test
	void translatesHtml() {
		Translator.locale(Locale.ENGLISH);
		assertEquals("<html>Hello</html>", Translator.translateHtml("greeting"));
		// A TranslationKey created with true is expected to get only the opening html tag, while
		// translateHtml wraps both ends.
		assertEquals("<html>Hello", new TranslationKey(true, "greeting").translate());
		// By default the ampersand stays escaped; unescapeHtml(true) turns that off until the
		// finally block resets it.
		assertEquals("a &amp; b", Translator.translate("html"));
		Translator.unescapeHtml(true);
		try {
			assertEquals("a & b", Translator.translate("html"));
		} finally {
			Translator.unescapeHtml(false);
		}
	}
	
	
	@Test
	void laterBundlesOverrideAndFollowSwitch() {
		Translator.locale(Locale.ENGLISH);
		// A bundle added later takes precedence over test.base for the same key.
		Translator.addResourceBundle("test", "extra");
		assertEquals("extra", Translator.translate("layered"));
		// The third argument maps each locale to a string, for Locale.GERMAN to DE; the switch
		// below expects this bundle to follow the language change through it.
		Translator.addResourceBundle("test.upper", Locale.ENGLISH, locale -> locale.getLanguage().toUpperCase(Locale.ROOT));
		assertEquals("upper", Translator.translate("layered"));
		Translator.locale(Locale.GERMAN);
		assertEquals("OBEN", Translator.translate("layered"));
	}
	
	
	@Test
	void translationKeysJoinAndRefresh() {
		Translator.locale(Locale.ENGLISH);
		var joined = new TranslationKey("greeting", "root.only");
		// Composite keys join their parts with no separator and may nest formatted keys; each part
		// is translated anew on every call.
		var nested = new TranslationKey(new TranslationKey("greeting"), new FormattedTranslationKey("items", 2));
		assertEquals("HelloOnly in English", joined.translate());
		assertEquals("Hello2 items", Translator.translate(nested));
		Translator.locale(Locale.GERMAN);
		assertEquals("HalloOnly in English", joined.translate());
		assertEquals("Hallo2 Dinge", Translator.translate(nested));
		// A null Translatable is expected to yield an empty string.
		assertEquals("", Translator.translate((Translatable)null));
	}
	
}
