// Stand-in of the Bukkit API (the Minecraft server is not served here): only what CyvaRo calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit	{
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	
	/**
	 * Needs no running server, unlike Bukkit, whose scheduler comes from the server.
	 */
	public static BukkitScheduler getScheduler()	{
		return scheduler;
	}
}
