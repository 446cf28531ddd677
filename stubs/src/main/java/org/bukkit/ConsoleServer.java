// Stand-in of the Minecraft server (a host program, not served here): loads the plugin named by plugin.yml after the
// PrisonRanksX replacement, hands each line typed on standard input to it as a console command, and disables it at the end.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.prisonranksx.PrisonRanksX;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer	{
	
	@SuppressWarnings("unchecked")
	public static void main(String[] arguments) throws Exception	{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		Map<String, String> labels = new HashMap<String, String>();
		for(Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet())	{
			labels.put(command.getKey(), command.getKey());
			for(String alias : (List<String>) command.getValue().get("aliases"))	{
				labels.put(alias, command.getKey());
			}
		}
		
		new PrisonRanksX().onEnable();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		
		CommandSender console = new CommandSender()	{
			public String getName()	{
				return "CONSOLE";
			}
			
			public boolean hasPermission(String permission)	{
				return true;
			}
			
			public void sendMessage(String message)	{
				System.out.println(message.replaceAll("\u00A7.", ""));
			}
		};
		
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = input.readLine()) != null && !line.trim().equals("stop"))	{
			String[] words = line.trim().replaceFirst("^/", "").split(" ");
			String name = labels.get(words[0].toLowerCase());
			if(name == null)	{
				System.out.println("Unknown command: " + words[0]);
				continue;
			}
			try	{
				// The result is ignored, unlike Bukkit, which sends the command's usage when
				// onCommand returns false.
				plugin.onCommand(console, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch(Exception e) {
				System.out.println(e + " at " + e.getStackTrace()[0]);
			}
		}
		plugin.onDisable();
	}
}
