// Working replacement of the PrisonRanksX plugin (not served here), written from CyvaRo's calls: its main class.
package me.prisonranksx;

import java.util.Arrays;

import me.prisonranksx.api.PRXManager;
import me.prisonranksx.data.ConfigManager;
import me.prisonranksx.data.PrestigeStorage;

import org.bukkit.plugin.java.JavaPlugin;

public class PrisonRanksX extends JavaPlugin	{
	public static PrisonRanksX instance;
	public PRXManager manager;
	public PrestigeStorage prestigeStorage;
	private ConfigManager configManager;
	
	public void onEnable()	{
		instance = this;
		configManager = new ConfigManager();
		prestigeStorage = new PrestigeStorage(configManager);
		manager = new PRXManager(this);
	}
	
	public ConfigManager getConfigManager()	{
		return configManager;
	}
	
	public String getArgs(String[] args, int from)	{
		return String.join(" ", Arrays.copyOfRange(args, from, args.length));
	}
}
