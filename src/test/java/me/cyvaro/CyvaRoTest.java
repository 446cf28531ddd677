/*
 * Runs the CyvaRo plugin through its onCommand with a fake sender, which records every message as
 * plain text. It then reads prestiges.yml back from disk to check what the generator (/cyvaro) and
 * the mass prestige editor (/massprestigeeditor) wrote. Before each test, a new PrisonRanksX is
 * enabled ahead of CyvaRo, so every test starts from a new, empty prestige store. The permitted
 * flag lets a test make every permission check fail.
 */
package me.cyvaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.prisonranksx.PrisonRanksX;
import me.prisonranksx.api.PRXAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class CyvaRoTest	{
	/**
	 * Messages pile up over a whole test, so assertions check either whether a message is present
	 * or what the last one was.
	 */
	private final List<String> messages = new ArrayList<String>();
	private boolean permitted = true;
	private final CommandSender sender = new CommandSender()	{
		public String getName()	{
			return "Tester";
		}
		
		public boolean hasPermission(String permission)	{
			return permitted;
		}
		
		public void sendMessage(String message)	{
			// Drops each section sign and the code character after it, so "§aDone" is recorded as
			// "Done".
			messages.add(message.replaceAll("\u00A7.", ""));
		}
	};
	private CyvaRo plugin;
	
	@BeforeEach
	void enable()	{
		// This must come first: PRXAPI reads PrisonRanksX.instance when it is constructed, so the
		// new instance must already be set.
		new PrisonRanksX().onEnable();
		plugin = new CyvaRo();
		plugin.onEnable();
	}
	
	private void type(String command, String... args)	{
		// The command name is passed both as the Command's label and as the typed label, as if no
		// alias had been used.
		plugin.onCommand(sender, new Command(command), command, args);
	}
	
	/**
	 * Runs one full editor session: select the range, pick the section, give each answer line,
	 * then start.
	 */
	private void edit(String from, String to, String section, String... answers)	{
		type("massprestigeeditor", from, to);
		type("massprestigeeditor", "answer", section);
		for(String answer : answers)	{
			// Splitting on spaces hands a multi-word answer over as separate arguments, the way a
			// typed command would arrive.
			type("massprestigeeditor", ("answer " + answer).split(" "));
		}
		type("massprestigeeditor", "start");
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> saved() throws IOException	{
		try(InputStream in = new FileInputStream("plugins/PrisonRanksX/prestiges.yml"))	{
			return (Map<String, Map<String, Object>>) new Yaml().load(in);
		}
	}
	
	@Test
	void generatesPrestigesAfterTheOnesThatExist() throws IOException	{
		// The store starts empty, so this creates P1 to P3, and P3 costs 3^2*100000 = 900000.
		type("cyvaro", "3", "&8[&aP{prestigenumber}&8]", "{prestigenumber}^2*100000");
		// Numbering continues after the three existing prestiges: this makes P4 and P5, so P5
		// costs 5*1000 = 5000.
		type("cyvaro", "2", "&aP{prestigenumber}", "{prestigenumber}*1000");
		
		Map<String, Map<String, Object>> prestiges = saved();
		assertEquals(Arrays.asList("P1", "P2", "P3", "P4", "P5"), new ArrayList<String>(prestiges.keySet()));
		assertEquals("&8[&aP3&8]", prestiges.get("P3").get("display"));
		assertEquals(900000.0, prestiges.get("P3").get("cost"));
		assertEquals("&aP5", prestiges.get("P5").get("display"));
		assertEquals(5000.0, prestiges.get("P5").get("cost"));
		assertTrue(messages.contains("Successfully created 2 prestiges."));
	}
	
	@Test
	void generatorNeedsThreeArgumentsAndThePermission()	{
		type("cyvaro");
		// Each call lacks a different number of arguments, and each case has its own message,
		// checked below.
		type("cyvaro", "5");
		type("cyvaro", "5", "P");
		assertTrue(messages.contains("Usage: /mpg <prestigesamount> <prefix> <cost>"));
		assertTrue(messages.contains("Missing arguments: <prefix> <cost>"));
		assertTrue(messages.contains("Missing argument: <cost>"));
		
		permitted = false;
		type("cyvaro", "5", "P", "1");
		assertEquals("You don't have a permission to use this command.", messages.get(messages.size() - 1));
		assertFalse(new PRXAPI().prestigeExists("P1"));
	}
	
	@Test
	void editorAppendsLinesToEachPrestigeOfTheRange() throws IOException	{
		// Creates P1 to P5, costing 1000 to 5000.
		type("cyvaro", "5", "&aP{prestigenumber}", "{prestigenumber}*1000");
		// The range is given once as a lowercase name and once as a bare number, and both must
		// resolve to P2 through P4.
		edit("p2", "4", "commands", "Say Hi %player%");
		// A second edit of the same section adds its line after the first instead of replacing it.
		edit("p2", "4", "commands", "give %player% diamond 1");
		
		Map<String, Map<String, Object>> prestiges = saved();
		for(String name : Arrays.asList("P2", "P3", "P4"))	{
			// The expected first command is in lowercase, although it was typed as "Say Hi".
			assertEquals(Arrays.asList("say hi %player%", "give %player% diamond 1"), prestiges.get(name).get("commands"));
		}
		// Prestiges outside the range must get no commands key at all.
		assertNull(prestiges.get("P1").get("commands"));
		assertNull(prestiges.get("P5").get("commands"));
	}
	
	@Test
	void editorSetsValuesFromEachPrestigesOwnNumber() throws IOException	{
		type("cyvaro", "5", "&aP{prestigenumber}", "{prestigenumber}*1000");
		// The placeholder takes each prestige's own number, so P2 costs 500*2 = 1000 and P3 costs
		// 500*3 = 1500, while P4 keeps its generated 4000.
		edit("2", "3", "cost", "500*%prestigenumber%");
		// P3's number replaces the placeholder, which gives "&1P&93".
		edit("2", "3", "display", "&1P&9%prestigenumber%");
		
		Map<String, Map<String, Object>> prestiges = saved();
		assertEquals(1000.0, prestiges.get("P2").get("cost"));
		assertEquals(1500.0, prestiges.get("P3").get("cost"));
		assertEquals("&1P&93", prestiges.get("P3").get("display"));
		assertEquals(4000.0, prestiges.get("P4").get("cost"));
	}
	
	@Test
	void editorRefusesWhatItCannotDo()	{
		type("cyvaro", "5", "&aP{prestigenumber}", "{prestigenumber}*1000");
		// A section is answered before any range has been selected, which must be refused.
		type("massprestigeeditor", "answer", "commands");
		assertEquals("You didn't select any prestiges! /mpe <fromPrestige> <toPrestige>", messages.get(messages.size() - 1));
		
		type("massprestigeeditor", "1", "2");
		type("massprestigeeditor", "answer", "commands");
		// Clearing drops the chosen section, so the start that follows has nothing to apply.
		type("massprestigeeditor", "clear");
		type("massprestigeeditor", "start");
		assertEquals("You didn't select any section!", messages.get(messages.size() - 1));
		
		// The start prestige exists but P99 does not, so the error names the end of the range.
		type("massprestigeeditor", "P1", "P99");
		assertEquals("To Prestige P99 doesn't exist.", messages.get(messages.size() - 1));
		
		permitted = false;
		// Once permission is refused, even a start gets only the permission message.
		type("massprestigeeditor", "start");
		assertEquals("You don't have permission to use this command.", messages.get(messages.size() - 1));
	}
}
