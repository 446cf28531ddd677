// Working replacement of PrisonRanksX: the API that reaches the enabled plugin; a prestige's number is its 1-based position.
package me.prisonranksx.api;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import me.prisonranksx.PrisonRanksX;
import me.prisonranksx.data.IPrestigeDataHandler;
import me.prisonranksx.data.PrestigeStorage;

public class PRXAPI	{
	private final PrisonRanksX plugin = PrisonRanksX.instance;
	
	public PrisonRanksX getPluginMainClass()	{
		return plugin;
	}
	
	public PrestigeStorage getPrestigeStorage()	{
		return plugin.prestigeStorage;
	}
	
	public IPrestigeDataHandler getPrestige(String name)	{
		return plugin.prestigeStorage.getPrestigeData().get(name);
	}
	
	public int getPrestigeNumber(String name)	{
		return plugin.prestigeStorage.getNativeLinkedPrestigesCollection().indexOf(name) + 1;
	}
	
	public String getPrestigeNameFromNumber(int number)	{
		List<String> names = plugin.prestigeStorage.getNativeLinkedPrestigesCollection();
		return number >= 1 && number <= names.size() ? names.get(number - 1) : null;
	}
	
	public boolean prestigeExists(String name)	{
		return plugin.prestigeStorage.getPrestigeData().containsKey(name);
	}
	
	public String formatBalance(double balance)	{
		return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balance);
	}
}
