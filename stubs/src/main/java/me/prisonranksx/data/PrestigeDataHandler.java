// Working replacement of PrisonRanksX: a prestige's data, kept under the keys it is saved with.
package me.prisonranksx.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrestigeDataHandler implements IPrestigeDataHandler	{
	public final Map<String, Object> data = new LinkedHashMap<String, Object>();
	
	public PrestigeDataHandler(String displayName, double cost)	{
		setDisplayName(displayName);
		setCost(cost);
	}
	
	@SuppressWarnings("unchecked")
	private List<String> list(String key)	{
		return (List<String>) data.get(key);
	}
	
	public List<String> getPrestigeCommands()	{
		return list("commands");
	}
	
	public void setPrestigeCommands(List<String> commands)	{
		data.put("commands", commands);
	}
	
	public List<String> getBroadcast()	{
		return list("broadcast");
	}
	
	public void setBroadcastMessages(List<String> broadcast)	{
		data.put("broadcast", broadcast);
	}
	
	public List<String> getMsg()	{
		return list("msg");
	}
	
	public void setMsg(List<String> msg)	{
		data.put("msg", msg);
	}
	
	public List<String> getAddPermissionList()	{
		return list("add-permission");
	}
	
	public void setAddPermissionList(List<String> permissions)	{
		data.put("add-permission", permissions);
	}
	
	public List<String> getDelPermissionList()	{
		return list("del-permission");
	}
	
	public void setDelPermissionList(List<String> permissions)	{
		data.put("del-permission", permissions);
	}
	
	public List<String> getActionbarMessages()	{
		return list("actionbar-messages");
	}
	
	public void setActionbarMessages(List<String> messages)	{
		data.put("actionbar-messages", messages);
	}
	
	public void setActionbarInterval(int interval)	{
		data.put("actionbar-interval", interval);
	}
	
	public void setCost(double cost)	{
		data.put("cost", cost);
	}
	
	public void setDisplayName(String displayName)	{
		data.put("display", displayName);
	}
	
	public void setRankupCostIncreasePercentage(double percentage)	{
		data.put("rankup-cost-increase-percentage", percentage);
	}
}
