package de.syvalio.api.unit.interfaces;

import de.syvalio.api.unit.SystemUnits;

/**
 * A value with a unit that can be given in each {@link SystemUnits unit system}.
 */
public interface IUnit {
	
	/**
	 * Returns the value in the given unit system.
	 *
	 * @param unit the unit system to convert the value to
	 * @return the value in the given unit system
	 */
	Number getValue(SystemUnits unit);
	
	/**
	 * Returns the symbol of the unit in the given unit system.
	 *
	 * @param unit the unit system of the symbol
	 * @return the symbol, for example "m"
	 */
	String getSymbol(SystemUnits unit);
	
}
