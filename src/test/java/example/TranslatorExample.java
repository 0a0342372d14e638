package example;

import de.syvalio.api.unit.SystemUnits;
import de.syvalio.api.unit.interfaces.IUnit;
import de.syvalio.gui.translation.Translator;

import java.util.Locale;

/**
 * An example caller of the translation library: it loads its own bundle, prints some translations in English, switches to German and prints them again.
 */
public class TranslatorExample {
	
	/**
	 * A length of the caller, given in metres.
	 */
	public record Length(double metres) implements IUnit {
		
		@Override
		public Number getValue(SystemUnits unit) {
			return unit == SystemUnits.IMPERIAL ? this.metres / 0.3048 : this.metres;
		}
		
		
		@Override
		public String getSymbol(SystemUnits unit) {
			return unit == SystemUnits.IMPERIAL ? "ft" : "m";
		}
		
	}
	
	
	public static void main(String[] args) {
		Translator.initTranslator("example.messages", Locale.ENGLISH, SystemUnits.SI);
		print();
		Translator.locale(Locale.GERMAN);
		print();
	}
	
	
	private static void print() {
		System.out.println(Translator.translate("greeting"));
		System.out.println(Translator.translate("files", 3));
		System.out.println(Translator.translate("distance", new Length(12.5)));
		System.out.println(Translator.translate("font.Name"));
	}
	
}
