// Working replacement of PrisonRanksX: finds and creates prestiges.
package me.prisonranksx.api;

import java.util.LinkedHashMap;

import me.prisonranksx.PrisonRanksX;
import me.prisonranksx.data.PrestigeDataHandler;

public class PRXManager	{
	private final PrisonRanksX plugin;
	
	public PRXManager(PrisonRanksX plugin)	{
		this.plugin = plugin;
	}
	
	public String matchPrestige(String name)	{
		for(String prestige : plugin.prestigeStorage.getPrestigesCollection())	{
			if(prestige.equalsIgnoreCase(name))	{
				return prestige;
			}
		}
		return name;
	}
	
	public void createPrestige(String name, double cost, String displayName, boolean addToConfig)	{
		PrestigeDataHandler prestige = new PrestigeDataHandler(displayName, cost);
		plugin.prestigeStorage.getPrestigeData().put(name, prestige);
		if(addToConfig)	{
			plugin.getConfigManager().prestigesConfig.put(name, new LinkedHashMap<String, Object>(prestige.data));
		}
	}
}
