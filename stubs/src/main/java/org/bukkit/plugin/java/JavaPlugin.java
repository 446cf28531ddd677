// Stand-in of the Bukkit API: the base class of a plugin that the server enables, hands commands to and disables.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Can be built with new, unlike Bukkit's JavaPlugin, which throws unless the server's plugin class
 * loader loads it.
 */
public class JavaPlugin	{
	
	public Logger getLogger()	{
		return Logger.getLogger(getClass().getSimpleName());
	}
	
	public void onEnable()	{
	}
	
	public void onDisable()	{
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)	{
		return false;
	}
}
