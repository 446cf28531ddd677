// Working replacement of PrisonRanksX: the prestiges in the order they were created; it starts with none.
package me.prisonranksx.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrestigeStorage	{
	private final Map<String, IPrestigeDataHandler> prestigeData = new LinkedHashMap<String, IPrestigeDataHandler>();
	private final ConfigManager configManager;
	
	public PrestigeStorage(ConfigManager configManager)	{
		this.configManager = configManager;
	}
	
	public Map<String, IPrestigeDataHandler> getPrestigeData()	{
		return prestigeData;
	}
	
	public Collection<String> getPrestigesCollection()	{
		return prestigeData.keySet();
	}
	
	public List<String> getNativeLinkedPrestigesCollection()	{
		return new ArrayList<String>(prestigeData.keySet());
	}
	
	public void savePrestigesData()	{
		for(Map.Entry<String, IPrestigeDataHandler> prestige : prestigeData.entrySet())	{
			configManager.prestigesConfig.put(prestige.getKey(), new LinkedHashMap<String, Object>(((PrestigeDataHandler) prestige.getValue()).data));
		}
	}
}
