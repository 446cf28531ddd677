/*
 * Bukkit plugin that edits and generates prestiges of another rank plugin through its PRXAPI. The
 * massprestigeeditor command runs a chat-driven session for each sender, with all state kept in
 * maps keyed by sender name. A selection of a from and a to prestige stores the stage "begin" in
 * editor and "from#to" in prestiges. An answer naming a section moves the stage to
 * "<section>_begin", and later answers collect values into that section's map. The start step
 * applies them in an async task to every prestige in the range and saves. The cyvaro command
 * appends a batch of new numbered prestiges whose prefixes and costs come from templates.
 */
package me.cyvaro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.prisonranksx.api.PRXAPI;
import me.prisonranksx.api.PRXManager;
import me.prisonranksx.data.IPrestigeDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CyvaRo extends JavaPlugin	{
	
	/**
	 * Entry point into the rank plugin; created in onEnable and used for prestige lookups, the
	 * prestige storage, saving and balance formatting.
	 */
	PRXAPI api;
	/**
	 * Evaluates the cost and cost increase expression text and tells whether a selection argument
	 * is numeric.
	 */
	NumberAPI numberAPI;
	/**
	 * Session stage per sender name: "begin" after a range is selected, or "<section>_begin" once
	 * a section is chosen; having no entry means no session, which blocks answers and start.
	 */
	private Map<String, String> editor;
	/**
	 * Selected range per sender, stored as "fromName#toName" and split on "#" again by the start
	 * step.
	 */
	private Map<String, String> prestiges;
	/**
	 * Command lines collected per sender; each answer appends one, and start appends the whole
	 * list to every prestige in the range.
	 */
	private Map<String, ArrayList<String>> commands;
	private Map<String, ArrayList<String>> broadcast;
	private Map<String, ArrayList<String>> msg;
	/**
	 * Single cost expression per sender; a new answer overwrites the previous one, so only the
	 * last given expression is applied.
	 */
	private Map<String, String> cost;
	private Map<String, String> display;
	/**
	 * Single cost increase expression per sender, stored with all spaces stripped.
	 */
	private Map<String, String> costIncrease;
	private Map<String, ArrayList<String>> addPermission;
	private Map<String, ArrayList<String>> delPermission;
	/**
	 * Actionbar lines per sender; each answer appends one line, while actionbarInterval keeps only
	 * the interval from the latest answer.
	 */
	private Map<String, ArrayList<String>> actionbarText;
	private Map<String, Integer> actionbarInterval;
    private PRXManager manager;
	
	/**
	 * Builds every session map empty, so nothing survives a restart, and caches the rank plugin's
	 * manager once so getManager and the generator share that one reference.
	 */
	public void onEnable()	{
		api = new PRXAPI();
		
		numberAPI = new NumberAPI();
		editor = new HashMap<String, String>();
		commands = new HashMap<String, ArrayList<String>>();
		prestiges = new HashMap<String, String>();
		broadcast = new HashMap<String, ArrayList<String>>();
		msg = new HashMap<String, ArrayList<String>>();
		cost = new HashMap<String, String>();
		display = new HashMap<String, String>();
		costIncrease = new HashMap<String, String>();
		addPermission = new HashMap<String, ArrayList<String>>();
		delPermission = new HashMap<String, ArrayList<String>>();
		actionbarText = new HashMap<String, ArrayList<String>>();
		actionbarInterval = new HashMap<String, Integer>();
		
		// The manager is read from the rank plugin's main class at enable time; the generator's
		// createPrestige calls and the selection's matchPrestige calls go through this main class.
		manager = api.getPluginMainClass().manager;
		
		getLogger().info("Enabled.");	
	}
	
	public PRXManager getManager() {
		return manager;
	}
	
	/**
	 * Appends object to the list stored under the sender's name, creating a one-element ArrayList
	 * on first use; for example two answers "say hi" then "say bye" leave ["say hi", "say bye"].
	 * The raw Map means any map passed in must hold List values under sender names, or the cast
	 * throws ClassCastException.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void addListValue(Map map, String object, CommandSender sender)	{
		String name = sender.getName();
		
		if(!map.containsKey(name))	{
			List<String> newList = new ArrayList<String>();
			newList.add(object);
			map.put(name, newList);
		} else {
			List<String> convertedValue = (List<String>) map.get(name);
			convertedValue.add(object);
			map.put(name, convertedValue);
		}
		
	}

	/**
	 * Stores object under the sender's name, replacing any earlier value; it is used both for
	 * String values and for the Integer interval of actionbarInterval.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void addValue(Map map, Object object, CommandSender sender)	{
		map.put(sender.getName(), object);
	}
	
	/**
	 * For a List value the list is emptied but its key stays; for a String value the key is
	 * removed; any other type, such as the Integer in actionbarInterval, is left as it is, and a
	 * missing key is a no-op.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void clearValue(Map map, CommandSender sender)	{
		if(map.containsKey(sender.getName()))	{
			Object object = map.get(sender.getName());
			
			if(object instanceof List)	{
				List<String> convertedObject = (List<String>) object;
				convertedObject.clear();
				map.put(sender.getName(), convertedObject);
			} else if(object instanceof String)	{
				map.remove(sender.getName());
			}
		}
	}
	
	/**
	 * Only logs; the session maps are in memory only, so unfinished sessions are lost on disable.
	 */
	public void onDisable()	{
		getLogger().info("Disabled.");
	}
	
	/**
	 * Turns "&"-prefixed color codes into Minecraft color codes, so "&cNo" becomes red "No"; every
	 * chat message in this class passes through it.
	 */
	public String c(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	/**
	 * Dispatches on the command label: massprestigeeditor handles the selection, answer, clear and
	 * start steps, and cyvaro generates prestiges; both blocks run only their own branches, and
	 * the method ends by returning true in every case.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)	{
		// The editor's branches are chosen by argument count: none shows help, one is a keyword
		// (answer, clear, start), and two or more is either an answer or a new range selection.
		if(cmd.getLabel().equalsIgnoreCase("massprestigeeditor"))	{
			// Senders without mpe.use get a message and no other branch of this command runs.
			if(!sender.hasPermission("mpe.use"))	{
				sender.sendMessage(c("&cYou don't have permission to use this command."));
				return true;
			}
			
			if(args.length == 0)	{
				sender.sendMessage(c("&8[&6CyvaRo&8] &c&ov&6&o1.1 &7&oEditor"));
				sender.sendMessage(c("&cUsage: &7/mpe &8<&efromPrestige&8> <&etoPrestige&8>"));
				sender.sendMessage(c("&8<&efromPrestige&8> &7= &6prestige name or number"));
				sender.sendMessage(c("&8<&etoPrestige&8> &7= &6prestige name or number"));
				sender.sendMessage(c("&cThen you will be asked questions on chat (what do you want to edit?)."));
				sender.sendMessage(c("&cAnd you can answer them using &a/mpe answer <answer>"));
			} else if(args.length == 1)	{
				if(args[0].equalsIgnoreCase("answer") || args[0].equalsIgnoreCase("ans"))	{
					sender.sendMessage(c("&cUsage: /mpe answer <answer>"));
				} else if(args[0].equalsIgnoreCase("clear"))	{
					// Clearing runs off the main thread; the sender sees "Clearing..." first and
					// "Cache cleared." after all twelve maps are processed.
					Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
						sender.sendMessage(c("&9Clearing..."));
						
						// List-valued maps keep an empty list for this sender, and String-valued
						// maps drop the sender; the Integer interval is left in place, because
						// clearValue ignores that type.
						clearValue(commands, sender);
						clearValue(actionbarInterval, sender);
						clearValue(actionbarText, sender);
						clearValue(addPermission, sender);
						clearValue(broadcast, sender);
						clearValue(cost, sender);
						clearValue(costIncrease, sender);
						clearValue(delPermission, sender);
						clearValue(display, sender);
						clearValue(msg, sender);
						clearValue(prestiges, sender);
						// Removing the editor stage ends the session, so start and answer will
						// refuse until a new range is selected.
						clearValue(editor, sender);
						
						sender.sendMessage(c("&aCache cleared."));
					});
					
				} else if(args[0].equalsIgnoreCase("start"))	{
					String name = sender.getName();
					// Start needs a session; if the stage is still "begin" no switch case matches,
					// so nothing is applied and no message is sent.
					if(!editor.containsKey(name))	{
						sender.sendMessage(c("&cYou didn't select any section!"));
						return true;
					}
					// The stored "from#to" text is split back into the two prestige names. The
					// from number is lowered by one to give a 0-based index, and the to number is
					// kept as an exclusive bound, so the range is inclusive at both ends. For
					// example, numbers 3 and 5 give indexes 2, 3 and 4: three prestiges.
					String[] splitter = prestiges.get(name).split("#");
					int fromPrestige = Integer.valueOf(api.getPrestigeNumber(splitter[0]))-1;
					int toPrestige = Integer.valueOf(api.getPrestigeNumber(splitter[1]));
					

					// The stage is read on the calling thread and the chosen case's work runs
					// asynchronously; name, fromPrestige and toPrestige are effectively final, so
					// each lambda captures them.
					switch(editor.get(name))	{
						// Appends the collected command lines to each prestige's existing commands
						// rather than replacing them; a prestige with no list yet starts from an
						// empty one.
						case "commands_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							// The counter rises once per index, so the reported total equals
							// toPrestige minus fromPrestige.
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								// The index is looked up in the native linked prestiges
								// collection, which maps the numeric position to the prestige name
								// used by getPrestige.
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								List<String> prestigeCommands = pdh.getPrestigeCommands();
								
								if(prestigeCommands == null) {
									prestigeCommands = new ArrayList<String>();
								}
								
								for(String commandLine : commands.get(name))	{
									prestigeCommands.add(commandLine);
								}

								
								pdh.setPrestigeCommands(prestigeCommands);
								// The updated handler is written back into the storage's prestige
								// data map under its name before the single save after the loop.
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Added commands to prestige: &c" + prestigeName));
							}
							sender.sendMessage(c("&a&oSaving..."));
							// Saving happens once after every prestige in the range is updated,
							// first the prestige data and then the prestiges config.
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully added commands for&r &6&l"+counter+"&r &9&lprestiges."));
							// Dropping the stage and this section's values ends the session; the
							// prestiges entry stays behind and is overwritten by the next
							// selection.
							editor.remove(name);
							commands.remove(name);
						});
						break;
						// Same flow as the commands case, appending the collected broadcast lines
						// to each prestige's broadcast messages.
						case "broadcast_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								List<String> prestigeBroadcast = pdh.getBroadcast();
								
								if(prestigeBroadcast == null) {
									prestigeBroadcast = new ArrayList<String>();
								}
								
								for(String broadcastLine : broadcast.get(name)) {
									prestigeBroadcast.add(broadcastLine);
								}
								
								pdh.setBroadcastMessages(prestigeBroadcast);
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Added broadcast messages to prestige: &c" + prestigeName));
							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully added broadcast messages for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							broadcast.remove(name);
						});
						break;
						// Same flow, appending the collected message lines to each prestige's msg
						// list.
						case "msg_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								List<String> prestigeMsg = pdh.getMsg();
								
								if(prestigeMsg == null) {
									prestigeMsg = new ArrayList<String>();
								}
								
								for(String msgLine : msg.get(name)) {
									prestigeMsg.add(msgLine);
								}
								pdh.setMsg(prestigeMsg);
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Added messages to prestige: &c" + prestigeName));
							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully added messages for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							msg.remove(name);
							
						});
						break;
						// Replaces each prestige's cost rather than appending. %prestigenumber%
						// becomes the 1-based position index + 1, so with the expression
						// "500^(%prestigenumber%*2)" the prestige at index 2 is evaluated as
						// "500^(3*2)".
						case "cost_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								
								// index + 1 turns the 0-based collection position back into the
								// prestige number shown to users.
								String prestigeNumber = String.valueOf(index + 1);
								String prestigeCost = cost.get(name).replace("%prestigenumber%", prestigeNumber);
								
								double newCost = numberAPI.calculate(prestigeCost);
								
								pdh.setCost(newCost);
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Changed cost of prestige: &c" + prestigeName + " &7to &c"+api.formatBalance(newCost)));

							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully changed prices for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							cost.remove(name);
						});
						break;
						// Sets each display name from the template with %prestigenumber% filled
						// in, for example "&1P&9%prestigenumber%" at index 4 becomes "&1P&95"; the
						// text is stored with its & codes and only colored in the chat message.
						case "display_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);

								
								String prestigeNumber = String.valueOf(index + 1);
								String prestigeDisplay = display.get(name).replace("%prestigenumber%", prestigeNumber);
								
								pdh.setDisplayName(prestigeDisplay);
								
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								
								sender.sendMessage(c("&7Changed display name of prestige: &c" + prestigeName + " &7to &c"+prestigeDisplay));

							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully changed prefixes for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							display.remove(name);
						});
						break;
						// Works like the cost case but writes the evaluated value as the rank-up
						// cost increase percentage; the chat message still formats it with
						// formatBalance.
						case "costincrease_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);

								
								String prestigeNumber = String.valueOf(index + 1);
								String prestigeCostIncrease = costIncrease.get(name).replace("%prestigenumber%", prestigeNumber);
								
								double newCost = numberAPI.calculate(prestigeCostIncrease);
								
								pdh.setRankupCostIncreasePercentage(newCost);
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Changed rank cost increase of prestige: &c" + prestigeName + " &7to &c"+api.formatBalance(newCost)));

							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully changed cost increase for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							costIncrease.remove(name);
						});
						break;
						// Appends the collected permission nodes to each prestige's add-permission
						// list, creating the list when the prestige has none.
						case "addpermission_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								List<String> prestigeAddPermission = pdh.getAddPermissionList();
								
								if(prestigeAddPermission == null) {
									prestigeAddPermission = new ArrayList<String>();
								}
								
								for( String permissionNode : addPermission.get(name)) {
									prestigeAddPermission.add(permissionNode);
								}
								
								pdh.setAddPermissionList(prestigeAddPermission);
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Added add permission nodes to prestige: &c" + prestigeName));
							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully added add permission nodes for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							addPermission.remove(name);
						});
						break;
						// Same flow for the del-permission list; the nodes are added to it, not
						// taken away from it.
						case "delpermission_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								List<String> prestigeDelPermission = pdh.getDelPermissionList();
								
								if(prestigeDelPermission == null) {
									prestigeDelPermission = new ArrayList<String>();
								}
								
								for( String permissionNode : delPermission.get(name)) {
									prestigeDelPermission.add(permissionNode);
								}
								
								pdh.setDelPermissionList(prestigeDelPermission);
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Added del permission nodes to prestige: &c" + prestigeName));
							}
							sender.sendMessage(c("&a&oSaving..."));
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							sender.sendMessage(c("&9&lSuccessfully added del permission nodes for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							delPermission.remove(name);
						});
						break;
						
						// Appends the collected actionbar lines to each prestige and sets one
						// interval for all of them, the one from the sender's latest answer.
						case "actionbar_begin": Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
							int counter = 0;
							for(int index = fromPrestige; index < toPrestige; index++)	{
								counter++;
								
								String prestigeName = api.getPluginMainClass().prestigeStorage.getNativeLinkedPrestigesCollection().get(index);
								IPrestigeDataHandler pdh = api.getPrestige(prestigeName);
								List<String> prestigeActionBar = pdh.getActionbarMessages();
								
								if(prestigeActionBar == null) {
									prestigeActionBar = new ArrayList<String>();
								}
								
								for( String actionBarLine : actionbarText.get(name)) {
									prestigeActionBar.add(actionBarLine);
								}
								
								pdh.setActionbarMessages(prestigeActionBar);
								// actionbarInterval holds an Integer; if no answer set it, get
								// returns null and unboxing for setActionbarInterval would throw
								// NullPointerException.
								pdh.setActionbarInterval(actionbarInterval.get(name));
								api.getPluginMainClass().prestigeStorage.getPrestigeData().put(prestigeName, pdh);
								sender.sendMessage(c("&7Added actionbar to prestige: &c" + prestigeName));
							}
							sender.sendMessage(c("&a&oSaving..."));
							
							api.getPrestigeStorage().savePrestigesData();
							api.getPluginMainClass().getConfigManager().savePrestigesConfig();
							
							sender.sendMessage(c("&9&lSuccessfully added actionbar messages for&r &6&l"+counter+"&r &9&lprestiges."));
							editor.remove(name);
							actionbarText.remove(name);
							// Unlike the other cases, two value maps are removed here, because
							// this section keeps its text and its interval separately.
							actionbarInterval.remove(name);
						});
						break;
					}
				} else {
					// Any other single argument is treated as an incomplete selection and only the
					// usage line is shown.
					sender.sendMessage(c("&cUsage: /mpe <fromPrestige> <toPrestige>"));
				}
			} else if(args.length >= 2)	{
				// "answer" or "ans" as the first argument feeds the session; anything else is read
				// as a new from/to selection.
				if(args[0].equalsIgnoreCase("answer") || args[0].equalsIgnoreCase("ans"))	{
					if(!editor.containsKey(sender.getName()))	{
						sender.sendMessage(c("&cYou didn't select any prestiges! &7/mpe <fromPrestige> <toPrestige>"));
						return true;
					}
					// In the "begin" stage the answer names a section. Each known section empties
					// its earlier collected values and moves the stage. An unknown section name
					// changes nothing and sends no reply.
					if(editor.get(sender.getName()).equals("begin"))	{
						if(args[1].equalsIgnoreCase("commands"))	{
							// Clearing first means a section chosen again after a clear or a new
							// selection starts from an empty list instead of old answers.
							clearValue(commands, sender);
							editor.put(sender.getName(), "commands_begin");
							sender.sendMessage(c("&3Please type the command on the &6<command> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%player%&7, &a%nextprestige%"));
							
							sender.sendMessage(c("&7/mpe answer <command>"));
						} else if(args[1].equalsIgnoreCase("broadcast"))	{
							clearValue(broadcast, sender);
							editor.put(sender.getName(), "broadcast_begin");
							sender.sendMessage(c("&3Please type a broadcast message on the &6<broadcast> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%player%&7, &a%nextprestige%&7, &a%nextprestige_display%&7, and &bPlaceholderAPI &aplaceholders"));
							
							sender.sendMessage(c("&7/mpe answer <broadcast>"));
						} else if(args[1].equalsIgnoreCase("msg"))	{
							clearValue(msg, sender);
							editor.put(sender.getName(), "msg_begin");
							sender.sendMessage(c("&3Please type a message on the &6<message> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%player%&7, &a%nextprestige%&7, &a%nextprestige_display%&7, and &bPlaceholderAPI &aplaceholders"));
							
							sender.sendMessage(c("&7/mpe answer <message>"));
						} else if(args[1].equalsIgnoreCase("cost"))		{
							clearValue(cost, sender);
							editor.put(sender.getName(), "cost_begin");
							sender.sendMessage(c("&3Please type a cost expression on the &6<cost> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%prestigenumber%"));

							sender.sendMessage(c("&7/mpe answer <cost>"));
							sender.sendMessage(c("&cfollows the same rules when using /mpg"));
							sender.sendMessage(c("&7Example: /mpe answer 500^(%prestigenumber%*2)"));
						} else if(args[1].equalsIgnoreCase("display"))	{
							clearValue(display, sender);
							editor.put(sender.getName(), "display_begin");
							sender.sendMessage(c("&3Please type a prestige prefix on the &6<display> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%prestigenumber%"));
							sender.sendMessage(c("&7/mpe answer <display>"));
							sender.sendMessage(c("&7Example: /mpe answer &1P&9%prestigenumber%"));
						} else if(args[1].equalsIgnoreCase("costincrease"))	{
							clearValue(costIncrease, sender);
							editor.put(sender.getName(), "costincrease_begin");
							sender.sendMessage(c("&3Please type a cost increase expression on the &6<costincrease> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%prestigenumber%"));
							sender.sendMessage(c("&7/mpe answer <costincrease>"));
							sender.sendMessage(c("&7Example: /mpe answer 10*%prestigenumber%"));
						} else if(args[1].equalsIgnoreCase("addpermission"))	{
							clearValue(addPermission, sender);
							editor.put(sender.getName(), "addpermission_begin");
							sender.sendMessage(c("&3Please type a permission node on the &6<permission> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%player%&7, &a%nextprestige%"));
							sender.sendMessage(c("&7/mpe answer <permission>"));
							sender.sendMessage(c("&7Example: /mpe answer essentials.warps.%nextprestige%"));
						} else if(args[1].equalsIgnoreCase("delpermission"))	{
							clearValue(delPermission, sender);
							editor.put(sender.getName(), "delpermission_begin");
							sender.sendMessage(c("&3Please type a permission node on the &6<permission> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%player%&7, &a%prestige%&7, &a%nextprestige%"));
							sender.sendMessage(c("&7/mpe answer <permission>"));
							sender.sendMessage(c("&7Example: /mpe answer essentials.warps.%prestige%"));
						}  else if(args[1].equalsIgnoreCase("actionbar"))	{
							clearValue(actionbarText, sender);
							// Both actionbar maps are reset here, but clearValue leaves the
							// Integer interval in place, so an earlier interval remains until the
							// next answer overwrites it.
							clearValue(actionbarInterval, sender);
							editor.put(sender.getName(), "actionbar_begin");
							sender.sendMessage(c("&3Please type an actionbar message on the &6<actionbar> &3and the interval on &6<interval> &3argument"));
							sender.sendMessage(c("&3Placeholders: &a%player%&7, &a%nextprestige%&7, &a%nextprestige_display%&7, and &bPlaceholderAPI &aplaceholders"));
							sender.sendMessage(c("&7/mpe answer <actionbar>##<interval>"));
							sender.sendMessage(c("&7Example: /mpe answer &6Congratulations !##10"));
						} 
					} else if(editor.get(sender.getName()).equals("commands_begin"))	{
						// Command answers are lowercased both in the echo and in the stored value,
						// unlike the other sections, which keep the case the sender typed.
						sender.sendMessage(c("&6Added command: &a" + api.getPluginMainClass().getArgs(args, 1).toLowerCase()));
						addListValue(commands, api.getPluginMainClass().getArgs(args, 1).toLowerCase(), sender);
						sender.sendMessage(c("&3Type another command on the &6<command> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <command>"));
					} else if(editor.get(sender.getName()).equals("broadcast_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						sender.sendMessage(c("&6Added broadcast message line: &a" + argument));
						addListValue(broadcast, argument, sender);
						sender.sendMessage(c("&3Type another broadcast message on the &6<broadcast> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <broadcast>"));
					} else if(editor.get(sender.getName()).equals("msg_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						sender.sendMessage(c("&6Added msg message line: &a" + argument));
						addListValue(msg, argument, sender);
						sender.sendMessage(c("&3Type another message on the &6<message> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <message>"));
					} else if(editor.get(sender.getName()).equals("cost_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						sender.sendMessage(c("&6Set cost to: &a" + argument));
						addValue(cost, argument, sender);
						sender.sendMessage(c("&3If you want to change the cost write it on the &6<cost> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <cost>"));
					} else if(editor.get(sender.getName()).equals("display_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						sender.sendMessage(c("&6Set display to: &a" + argument));
						addValue(display, argument, sender);
						sender.sendMessage(c("&3If you want to change the display write it on the &6<prefix> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <prefix>"));
					} else if(editor.get(sender.getName()).equals("costincrease_begin"))	{
						// All spaces are removed, so "10 * %prestigenumber%" is stored as
						// "10*%prestigenumber%".
						String argument = api.getPluginMainClass().getArgs(args, 1).replace(" ", "");
						sender.sendMessage(c("&6Set cost increase to: &a" + argument));
						addValue(costIncrease, argument, sender);
						sender.sendMessage(c("&3If you want to change the costincrease again write it on the &6<costincrease> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <costincrease>"));
					} else if(editor.get(sender.getName()).equals("addpermission_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						sender.sendMessage(c("&6Added add permission node: &a" + argument));
						addListValue(addPermission, argument, sender);
						sender.sendMessage(c("&3Type another permission node on the &6<permission> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <permission>"));
					} else if(editor.get(sender.getName()).equals("delpermission_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						sender.sendMessage(c("&6Added del permission node: &a" + argument));
						addListValue(delPermission, argument, sender);
						sender.sendMessage(c("&3Type another permission node on the &6<permission> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <permission>"));
					} else if(editor.get(sender.getName()).equals("actionbar_begin"))	{
						String argument = api.getPluginMainClass().getArgs(args, 1);
						// The answer must be "<text>##<interval>", for example "&6Congratulations
						// !##10" gives text "&6Congratulations !" and interval 10. Without "##"
						// the split has one element and reading splitter[1] throws
						// ArrayIndexOutOfBoundsException; a non-integer interval throws
						// NumberFormatException.
						String[] splitter = argument.split("##");
						String actionbar = splitter[0];
						int interval = Integer.valueOf(splitter[1]);
						sender.sendMessage(c("&6Added actionbar message and interval: &a" + argument));
						addListValue(actionbarText, actionbar, sender);
						// Each answer adds a line but replaces the interval, so the last interval
						// given applies to every line.
						addValue(actionbarInterval, interval, sender);
						sender.sendMessage(c("&3Type another actionbar with interval on the &6<actionbar>##<interval> &3argument"));
						sender.sendMessage(c("&3Or write &a/mpe start &3to begin the mass edit process"));
						sender.sendMessage(c("&7/mpe answer <actionbar>##<interval>"));
					} 
				} else	{
					// Each argument first goes through matchPrestige; if the result is not an
					// existing prestige but is numeric it is turned into a name by its number, so
					// both "P3" and "3" can select the same prestige.
					String fromPrestige = api.getPluginMainClass().manager.matchPrestige(args[0]);
					String toPrestige = api.getPluginMainClass().manager.matchPrestige(args[1]);
					
					if(!api.prestigeExists(fromPrestige))	{
						if(!numberAPI.isNumber(fromPrestige))	{
							sender.sendMessage(c("&4From Prestige &7" + fromPrestige + " &4doesn't exist."));
							return true;
						}
						
						fromPrestige = api.getPrestigeNameFromNumber(Integer.valueOf(fromPrestige));
						
						// A number with no prestige behind it yields null from the lookup and ends
						// the command here.
						if(fromPrestige == null)	{
							sender.sendMessage(c("&4From Prestige &7" + fromPrestige + " &4doesn't exist."));
							return true;
						}
					}
					
					if(!api.prestigeExists(toPrestige))	{
						if(!numberAPI.isNumber(toPrestige))	{
							sender.sendMessage(c("&4To Prestige &7" + toPrestige + " &4doesn't exist."));
							return true;
						}
						
						toPrestige = api.getPrestigeNameFromNumber(Integer.valueOf(toPrestige));
						
						if(toPrestige == null)	{
							sender.sendMessage(c("&4To Prestige &7" + toPrestige + " &4doesn't exist."));
							return true;
						}
					}
					
					// Storing "begin" and the "from#to" pair starts the session; a new selection
					// also resets an earlier session's stage back to "begin".
					addValue(editor, "begin", sender);
					addValue(prestiges, fromPrestige + "#" + toPrestige, sender);
					sender.sendMessage(c("&8[&6CyvaRo&8] &c&ov&6&o1.1"));
					sender.sendMessage(c("&9What do you want to edit? choose a section"));
					sender.sendMessage(c("&9By writing it on the <section> argument"));
					sender.sendMessage(c("&7- &6commands"));
					sender.sendMessage(c("&7- &6broadcast"));
					sender.sendMessage(c("&7- &6msg"));
					sender.sendMessage(c("&7- &6cost"));
					sender.sendMessage(c("&7- &6display"));
					sender.sendMessage(c("&7- &6costincrease"));
					sender.sendMessage(c("&7- &6addpermission"));
					sender.sendMessage(c("&7- &6delpermission"));
					sender.sendMessage(c("&7- &6actionbar"));
					sender.sendMessage(c("&7Usage: /mpe answer <section>"));
					sender.sendMessage(c("&7Example: /mpe answer commands"));
					sender.sendMessage(c("&7Then you have to follow the messages that will appear after using this command and do what's written there."));
				} 
			}
		}
		
		//Generator part
		if(cmd.getLabel().equalsIgnoreCase("cyvaro"))	{
			// Senders without mpg.use get a message and nothing is generated.
			if(!sender.hasPermission("mpg.use"))	{
				sender.sendMessage(c("&cYou don't have a permission to use this command."));
				return true;
			}
			
			// Fewer than three arguments only print help; the branch with three or more runs the
			// generation asynchronously.
			if(args.length == 0)	{
				sender.sendMessage(c("&8[&6CyvaRo&8] &c&ov&6&o1.1"));
				sender.sendMessage(c("&cUsage: /mpg <prestigesamount> <prefix> <cost>"));
				sender.sendMessage(c("&c<prestigesamount> &7- &3how many prestiges you want to generate&7."));
				sender.sendMessage(c("&c<prefix> &7- &3prestige display name&7, &a{prestigenumber} &3placeholder can be used&7."));
				sender.sendMessage(c("&c<cost> &7- &3prestige price&7, &a{prestigenumber} &3placeholder can be used&7."));
				sender.sendMessage(c("&c<cost> &7operations:"));
				sender.sendMessage(c("&c* &7= &3multiply"));
				sender.sendMessage(c("&c+ &7= &3add"));
				sender.sendMessage(c("&c- &7= &3subtract"));
				sender.sendMessage(c("&c/ &7= &3divide"));
				sender.sendMessage(c("&c^ &7= &3power"));
				sender.sendMessage(c("&csqrt(&6x&c) &7= &3square root of &6x"));
				sender.sendMessage(c("&3Other operations: &csin(x)&7,&c cos(x)&7,&c tan(x)"));
				sender.sendMessage(c("&eExample: \n&6/mpg 200 &8[&aP{prestigenumber}&8] {prestigenumber}^2*100000"));
				sender.sendMessage(c("&7Generates 200 prestiges with the display name &8[&aP1&8]&7 for the first prestige for example."));
				sender.sendMessage(c("&7And with the cost expression: &a1^2*100000"));
			} else if(args.length == 1)	{
				sender.sendMessage(c("&cUsage: /mpg <prestigesamount> <prefix> <cost>"));
				sender.sendMessage(c("&7Missing arguments: &c<prefix> <cost>"));
			} else if(args.length == 2)	{
				sender.sendMessage(c("&cUsage: /mpg <prestigesamount> <prefix> <cost>"));
				sender.sendMessage(c("&7Missing argument: &c<cost>"));
			} else if(args.length >= 3)	{
				Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
					int createdCount = 0;
					// The amount must be an integer; otherwise Integer.valueOf throws
					// NumberFormatException inside the async task and nothing is created.
					int amount = Integer.valueOf(args[0]);
					// Numbering continues after the current prestige count, so new prestiges are
					// appended rather than overwriting existing ones.
					int oldPrestigesAmount = api.getPluginMainClass().prestigeStorage.getPrestigesCollection().size();
					
					sender.sendMessage(c("&7&o&nCreating prestiges..."));
					
					// The loop covers numbers old+1 through old+amount: with 10 existing prestiges
					// and amount 3 it creates P11, P12 and P13, so createdCount ends equal to
					// amount.
					for(int i = oldPrestigesAmount+1; i < amount+oldPrestigesAmount+1; i++)	{
						createdCount++;
						String stringNumber = String.valueOf(i);
						
						// The generator uses the {prestigenumber} placeholder in braces, unlike
						// the editor's %prestigenumber%. For example "[&aP{prestigenumber}]" at i
						// = 11 becomes "[&aP11]", which is stored uncolored and colored only for
						// the chat line.
						String prefixNonColored = args[1].replace("{prestigenumber}", stringNumber);
						String prefix = c(prefixNonColored);
						
						// The cost template is filled the same way and evaluated, so
						// "{prestigenumber}^2*100000" at i = 11 is evaluated as "11^2*100000".
						double cost = numberAPI.calculate(args[2].replace("{prestigenumber}", stringNumber));
						// New prestiges are always named "P" followed by their number, whatever
						// prefix template was given.
						String newPrestigeName = "P" + i;
						getManager().createPrestige(newPrestigeName, cost, prefixNonColored, true);
						sender.sendMessage(c("&7Created prestige &c"+newPrestigeName + "&7 with prefix: &r" + prefix + " &7and cost: &c" + api.formatBalance(cost)));
					}
					
					// Both configs are saved once after the loop, not after each created prestige.
					api.getPluginMainClass().getConfigManager().savePrestigesConfig();
					api.getPluginMainClass().getConfigManager().saveMainConfig();
					
					sender.sendMessage(c("&a&o&nSuccessfully created&e&o&l " + createdCount + " &a&o&nprestiges."));
				});
			}
		}
		// Returning true in every path means Bukkit never prints the command's registered usage
		// text; all usage help comes from the messages above.
		return true;
	}
}
