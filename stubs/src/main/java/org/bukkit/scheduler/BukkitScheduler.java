// Stand-in of the Bukkit API: with no tick loop, a task runs to its end before the call returns.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler	{
	
	/**
	 * Runs the task at once on this thread, unlike Bukkit, which runs it later on another.
	 */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task)	{
		task.run();
	}
}
