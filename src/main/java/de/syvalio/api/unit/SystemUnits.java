package de.syvalio.api.unit;

/**
 * The unit systems that {@link de.syvalio.api.unit.interfaces.IUnit}s can be given in.
 */
public enum SystemUnits {
	
	/**
	 * The international system of units.
	 */
	SI,
	
	/**
	 * The imperial system of units.
	 */
	IMPERIAL
	
}
