// Stand-in of the Bukkit API: turns the given char before a colour or format code into the section sign.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor	{
	
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)	{
		// Keeps the code letter's case, unlike Bukkit, which lowercases it.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}
}
