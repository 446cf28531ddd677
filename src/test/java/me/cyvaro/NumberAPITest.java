/*
 * Checks that exp4j applies the precedence the generator formulas rely on, and that only whole
 * numbers count as numbers.
 */
package me.cyvaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NumberAPITest	{
	private final NumberAPI numberAPI = new NumberAPI();
	
	@Test
	void calculatesTheGeneratorRulesAndReadsOnlyWholeNumbers()	{
		assertEquals(14, numberAPI.calculate("2+3*4"));
		assertEquals(20, numberAPI.calculate("(2+3)*4"));
		assertEquals(900000, numberAPI.calculate("3^2*100000"));
		// Powers group from the right: 2^(3^2) = 512, not (2^3)^2 = 64.
		assertEquals(512, numberAPI.calculate("2^3^2"));
		assertEquals(6, numberAPI.calculate("sqrt(9)*2"));
		assertTrue(numberAPI.isNumber("12"));
		// A prestige name is not a number.
		assertFalse(numberAPI.isNumber("P3"));
	}
}
