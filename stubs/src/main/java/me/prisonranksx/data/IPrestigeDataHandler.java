// Working replacement of PrisonRanksX: one prestige's data; a list getter returns null or the prestige's own list.
package me.prisonranksx.data;

import java.util.List;

public interface IPrestigeDataHandler	{
	
	List<String> getPrestigeCommands();
	
	void setPrestigeCommands(List<String> commands);
	
	List<String> getBroadcast();
	
	void setBroadcastMessages(List<String> broadcast);
	
	List<String> getMsg();
	
	void setMsg(List<String> msg);
	
	List<String> getAddPermissionList();
	
	void setAddPermissionList(List<String> permissions);
	
	List<String> getDelPermissionList();
	
	void setDelPermissionList(List<String> permissions);
	
	List<String> getActionbarMessages();
	
	void setActionbarMessages(List<String> messages);
	
	void setActionbarInterval(int interval);
	
	void setCost(double cost);
	
	void setDisplayName(String displayName);
	
	void setRankupCostIncreasePercentage(double percentage);
}
