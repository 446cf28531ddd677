/*
 * Evaluates arithmetic expressions with exp4j to a double and checks whether a string parses as a
 * whole int.
 */
package me.cyvaro;

import net.objecthunter.exp4j.ExpressionBuilder;

public class NumberAPI	{
	
	public double calculate(String expression)	{
		return new ExpressionBuilder(expression).build().evaluate();
	}
	
	public boolean isNumber(String string)	{
		try	{
			// Decimals such as "1.5", values outside the int range and null all throw
			// NumberFormatException, so they give false.
			Integer.parseInt(string);
			return true;
		} catch(NumberFormatException e) {
			return false;
		}
	}
}
