/*
 * Keeps a thirst value for each player, where 100 means fully refreshed, in a map keyed by player
 * name. Enabling reads the config, creates the data folders, loads the refreshing items and links
 * the optional ArmorWeight, BarAPI and ScoreboardStats plugins. It then starts a repeating task
 * that lowers thirst by biome and armor weight and applies potion effects, or damage once thirst
 * runs out. Event handlers load a player's value from ThirstData on join and save it on quit.
 * Other handlers reset it on death and raise it when the player consumes a listed item or enters
 * water. Disabling writes every tracked value back to file, and the /thirst command lets players
 * check, set and refresh thirst.
 */
package com.telsabex.thirst;

import com.github.games647.scoreboardstats.ScoreboardStats;
import com.zettelnet.armorweight.ArmorWeightPlugin;
import com.zettelnet.armorweight.WeightManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import me.confuser.barapi.BarAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Thirst extends JavaPlugin implements Listener{
//hashmaps
final LinkedHashMap<String, Integer> pt = new LinkedHashMap<String, Integer>();
/**
 * Item type id, as the string key under "items" in the config, mapped to the amount of thirst it
 * restores. It is filled once in onEnable and read in playerConsume.
 */
final LinkedHashMap<String, Integer> it = new LinkedHashMap<String, Integer>();
//file paths
ThirstData td = new ThirstData();
/**
 * Field initializers run when the plugin object is constructed, so these paths are fixed before
 * onEnable runs.
 */
String folderDir = getDataFolder() + "";
File folder = new File(folderDir);
File playerData = new File(folderDir + File.separator + "players");
File configFile = new File(folderDir + File.separator + "config.yml");
FileConfiguration config;
/**
 * Amounts taken off thirst on each check in each zone. timeCheck is both the task period in ticks
 * and the length of the potion effects it applies.
 */
int desertCheck,normalCheck,savannaCheck,jungleCheck,timeCheck,netherCheck; 
double damage;
/**
 * Thresholds compared with the thirst value. The check task tests them from thirsty down to
 * dehydrated, so they are expected to fall in that order.
 */
int thirstyLevel,parchedLevel,dehydratedLevel;
String thirstyMessage,parchedMessage,dehydratedMessage,dyingMessage,itemConsumeMessage,fullyRefreshedMessage;
int bottleStack;
boolean refreshOnSwim,barEnabled,scoreboardStatsEnabled,byteScoreboardEnabled,xpScoreEnabled,armorWeightEnabled;
WeightManager wManager;
int weightModifier;
String barAPIMessage;
String boiledWaterName,snowWaterName;
List<String> snowWaterLore,boiledWaterLore;
List<String> worlds;
Set<String> items;
//link plugins
Plugin bar = getServer().getPluginManager().getPlugin("BarAPI");
Plugin scoreboardStats = getServer().getPluginManager().getPlugin("ScoreboardStats");
Plugin armorWeight =  getServer().getPluginManager().getPlugin("ArmorWeight");

/**
 * Steps run in order: folders, config, items, plugin links, online players, then events and the
 * task. The handlers and the task therefore only see fields that are already loaded.
 */
public void onEnable(){
	if(!folder.exists()){
	    getLogger().info("First time run - Creating files");
		// A return of 1 from createFolders is logged as the folder having been created.
		int i = td.createFolders(folder);
		if(i==1){
			getLogger().info("BYTE Folder created");
		}
		i =td.createFolders(playerData);
		if(i==1){
			getLogger().info("Player Data folder Created");
		}
		getLogger().info("Plugin Loading");
		}else{
		getLogger().info("Plugin Loading");
	};
	if(!configFile.exists()){
		// saveDefaultConfig writes the bundled config.yml only when none exists, so edited
		// settings are kept.
		saveDefaultConfig();
	}
	getLogger().info(ChatColor.RED+"Thanks for using BYTE Thirst plugin - www.thirstplugin.example!");
	boiledWaterName = this.getConfig().getString("boiledWaterName");
	boiledWaterLore = this.getConfig().getStringList("boiledWaterLore");
	snowWaterName = this.getConfig().getString("snowWaterName");
	snowWaterLore = this.getConfig().getStringList("snowWaterLore");
	worlds = this.getConfig().getStringList("worlds");
for(String world: worlds){
	getLogger().info(ChatColor.GREEN +"Adding allowed world: "+world);
}
	//add in refreshing objects
	items = getConfig().getConfigurationSection("items").getKeys(true);
	for(String item: items){
		int i = getConfig().getInt("items."+item);
		getLogger().info(ChatColor.GREEN +"Adding refeshing object: items."+item+" with value "+i);
		it.put(item,i);
	}
	ItemFactory itemF = new ItemFactory(this);
	itemF.createPureWater(snowWaterName,snowWaterLore);
	itemF.createBoiledWater(boiledWaterName,boiledWaterLore);
	//add in stacking bottles
	String version = getServer().getVersion();
	getLogger().info("Server version detected: " + version);
	// Bottle stacking is configured only when the server version string contains "1.8". Otherwise
	// bottleStack keeps its default of 0 and Mechanics is never created.
	if(version.contains("1.8")){
		bottleStack = getConfig().getInt("bottleStack");
		Mechanics mechanics = new Mechanics();
		mechanics.setWaterStack(bottleStack);
	}else{
		getLogger().info("Server version out of date - disabling bottle stacking");
	}
// add in the thirst zones
	desertCheck = this.getConfig().getInt("desert");
	normalCheck = this.getConfig().getInt("normal");
	// The config key is spelled "savannah" while the field is savannaCheck.
	savannaCheck = this.getConfig().getInt("savannah");
	jungleCheck = this.getConfig().getInt("jungle");
	netherCheck = this.getConfig().getInt("nether");
	damage = this.getConfig().getDouble("damage");
	timeCheck = this.getConfig().getInt("timeBetweenChecks");
	refreshOnSwim = getConfig().getBoolean("refreshOnSwim");
	xpScoreEnabled = getConfig().getBoolean("useXpScore");
	//get level data
	thirstyLevel = getConfig().getInt("thirsty");
	parchedLevel = getConfig().getInt("parched");
	dehydratedLevel = getConfig().getInt("dehydrated");
	//get messages
	thirstyMessage = getConfig().getString("thirstyMessage");
	parchedMessage = getConfig().getString("parchedMessage");
	dehydratedMessage = getConfig().getString("dehydratedMessage");
	dyingMessage = getConfig().getString("dyingMessage");
	itemConsumeMessage = getConfig().getString("itemConsumeMessage");
	fullyRefreshedMessage = getConfig().getString("fullyRefreshedMessage");
	barAPIMessage = getConfig().getString("barAPIMessage");
	//enable plugin settings
	scoreboardStatsEnabled = getConfig().getBoolean("useScoreboardStats");
	byteScoreboardEnabled = getConfig().getBoolean("byteScoreboardEnabled");
	armorWeightEnabled = getConfig().getBoolean("armorWeightEnabled");
	//get plugin settings
	weightModifier = getConfig().getInt("weightModifier");
	if(byteScoreboardEnabled){
		getLogger().info(ChatColor.GREEN+"BYTE scoreboard Enabled");
	}else{
		getLogger().info(ChatColor.GREEN+"BYTE scoreboard disabled in config");
	}
	// wManager is set only when ArmorWeight is installed and enabled. The check task tests
	// armorWeightEnabled and armorWeight before it calls wManager.
	if(armorWeight != null){
		if(armorWeightEnabled){
			getLogger().info(ChatColor.GREEN+"ArmorWeight Linked");
			ArmorWeightPlugin armorPlugin = (ArmorWeightPlugin) Bukkit.getPluginManager().getPlugin("ArmorWeight");
			wManager = armorPlugin.getWeightManager();
		}else{
			getLogger().info(ChatColor.GREEN+"ArmorWeight disabled in config");
		}
	}else{
		getLogger().info(ChatColor.GREEN+"ArmorWeight not found");
	}
	
	//BarAPI
		if (bar != null){
			getLogger().info("BarAPI Found");
			// useBarAPI is read as a string and matched only against "false" and "true". Any other
			// value leaves barEnabled at its default of false.
			if(getConfig().getString("useBarAPI").equals("false")){
				barEnabled = false;
				getLogger().info("BarAPI disabled in config");
			}else if(getConfig().getString("useBarAPI").equals("true")){
				barEnabled = true;
				getLogger().info("BarAPI enabled");
				}
			}else{barEnabled = false;
			getLogger().info("BarAPI not Found");
		};
//Scoreboard Stats
		if(scoreboardStats != null){
			getLogger().info("Scoreboard Stats Found");
			// scoreboardStatsEnabled was already set from getBoolean above. Here it is overwritten
			// only by an exact "false" or "true", and SbsLink is created only for "true".
			if(getConfig().getString("useScoreboardStats").equals("false")){
				scoreboardStatsEnabled = false;
				getLogger().info("Scoreboard Stats disabled in config");
			}else if(getConfig().getString("useScoreboardStats").equals("true")){
				scoreboardStatsEnabled = true;
				ScoreboardStats sbs = (ScoreboardStats) Bukkit.getPluginManager().getPlugin("ScoreboardStats");
				getLogger().info("Scoreboard Stats Enabled");
				new SbsLink(this, sbs);
			}
		}else{scoreboardStatsEnabled = false;
		getLogger().info("Scoreboard Stats not Found");};
	//check for current players joining in the middle of a schedule
	for (Player p : getServer().getOnlinePlayers())
		{activatePlayer(p);}		
		//add in Events
		getServer().getPluginManager().registerEvents(this, this);
		// Synchronous task with both the delay and the period set to timeCheck ticks. For each
		// online player, an untracked player is added at 100. A tracked player outside the allowed
		// worlds has the bar removed, and anyone else has thirst lowered and its effects applied.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
        	//check thirst
			public void run() {
				  for (Player p : getServer().getOnlinePlayers()){
					 if(pt.containsKey(p.getName())){
						 if(worlds.contains(p.getWorld().getName())){
						
						 // i holds the value before this check, minus any armor reduction. The
						 // zone amount is subtracted only in the value stored in pt, which the bar
						 // shows; the thresholds below use i. Example: i 50, weight 0.3 and
						 // weightModifier 1 gives i 48; with desertCheck 2, pt stores 46 and the
						 // bar shows 46.
						 int i = pt.get(p.getName());
								//down thirst if has armorweight
							if(armorWeightEnabled){
								if(armorWeight != null){
									double weight = wManager.getArmorWeight(p);
									if(weight > 0){
										// Armor weight sets how many times weightModifier is taken
										// off: up to 0.2 once, up to 0.4 twice, up to 0.6 three
										// times.
										if( weight <= 0.2){
											i = i-weightModifier;
										}else if(weight > 0.2 && weight <= 0.4){
											i = i-(weightModifier*2);
										}else if(weight > 0.4 && weight <= 0.6){
											i = i-(weightModifier*3);
										}
									}
								}
								
							}
							// Only a positive value takes this path. At zero or below, the else
							// branch hurts the player.
							if(i > 0){
								// Only survival players lose thirst and get bar or scoreboard
								// updates. The threshold effects below sit outside this test, so
								// they apply in every game mode.
								if(p.getGameMode().equals(GameMode.SURVIVAL)){
								// Biomes are tested first, then the nether environment, then clear
								// weather. In any other biome during a storm, nothing is
								// subtracted on this check.
								if (p.getLocation().getBlock().getBiome()== Biome.DESERT){
									pt.put(p.getName(), i-desertCheck);
								}else if(p.getLocation().getBlock().getBiome()== Biome.SAVANNA){
									pt.put(p.getName(), i-savannaCheck);
								}else if(p.getLocation().getBlock().getBiome()== Biome.JUNGLE){
									pt.put(p.getName(), i-jungleCheck);
								}else if(p.getLocation().getWorld().getEnvironment() == World.Environment.NETHER){
									pt.put(p.getName(), i-netherCheck);
								}else if(!p.getLocation().getWorld().hasStorm()){
									pt.put(p.getName(), i-normalCheck);
								}
								if (bar != null){
									if(barEnabled){
										// The bar is filled to the thirst value, which is treated
										// as a percentage.
										BarAPI.setHealth(p, pt.get(p.getName()));
									}else{
										BarAPI.removeBar(p);
									}
								}
								//check for scoreboard settings
								if(byteScoreboardEnabled){
									sendScore(p);
								}
								if(xpScoreEnabled){
									sendXpScore(p);
								}
								}
							 	//check for thirsty levels
							 	if(i <= thirstyLevel && i > parchedLevel){
							 		if( i == thirstyLevel ){
							 		p.sendMessage(thirstyMessage);
							 		}
							 	p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, timeCheck, 1));

							 	//check for parched levels
							 	}else if(i <= parchedLevel && i > dehydratedLevel){
							 		if( i == parchedLevel ){
							 		p.sendMessage(parchedMessage);
							 		}
								 	// Nausea lasts only 5 ticks, while slowness lasts the whole
								 	// timeCheck period.
								 	p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,5, 1));
								 	p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, timeCheck, 1));

							 	}else if(i<= dehydratedLevel){
							 		if( i == dehydratedLevel ){
								 	p.sendMessage(dehydratedMessage);
								 	}
								 	p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, timeCheck, 1));
								 	p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, timeCheck, 1));
								 	
							 	}
							}else{
								//out of water - hurt the player
								i = 0;
								// pt is not changed on this path, so the message, effects and
								// damage of the configured amount repeat on every check until
								// thirst is raised again.
								p.sendMessage(dyingMessage);
								p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, timeCheck, 1));
								p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, timeCheck, 1));
								p.damage(damage);
							}
						}else{
							if(bar != null){
								BarAPI.removeBar(p);
						}
					}
					 }else{
						 // Player was not tracked, so they start fully refreshed and are processed
						 // from the next run.
						 getLogger().info("Adding player "+p.getName());
						 pt.put(p.getName(), 100);
					 } 	
				  }
			}
		}, timeCheck, timeCheck);
		getLogger().info("timer at "+timeCheck);
		getLogger().info("normal reduction at "+normalCheck);
	}
	/**
	 * Builds a new scoreboard with a single sidebar objective on every call and replaces the
	 * player's current scoreboard with it. The player must be in pt.
	 */
	public void sendScore(Player player){
		ScoreboardManager sbm = Bukkit.getScoreboardManager();
		Scoreboard board = sbm.getNewScoreboard();
		Objective o = board.registerNewObjective("Thirst","Dummy");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		int i = pt.get(player.getName());
		o.setDisplayName(ChatColor.DARK_BLUE+"  o0 Thirst 0o  ");
		Score score = o.getScore(ChatColor.DARK_AQUA+"Thirst:");
		score.setScore(i);
		player.setScoreboard(board);
	}
	public void sendXpScore(Player player){
		int i = pt.get(player.getName());
		//experience bar takes a fraction between 0 and 1
		float a = Math.max(0f, Math.min(1f, i/100f));
		player.setExp(a);
	}
	/**
	 * Unboxes the map value, so the player must be tracked before this is called.
	 */
	public int checkthirst(Player p){
		return pt.get(p.getName());
	}
	public void setthirst(Player p,int level){
		pt.put(p.getName(), level);
	}
	@EventHandler(priority = EventPriority.MONITOR)
	public void playerLogin(PlayerJoinEvent event){
		//check for thirsty people
		Player p = event.getPlayer();
		activatePlayer(p);
	}
	/**
	 * Loads a player only when pt has no entry, so the onEnable loop and the join event never
	 * overwrite a live value. The bar and scoreboard are shown only in allowed worlds.
	 */
	public void activatePlayer(Player p){
		if(!pt.containsKey(p.getName())){
			// returnThirst reads the saved value from this player's data under the players folder.
			int thirst = td.returnThirst(playerData,p.getName());
			pt.put(p.getName(), thirst);
			getLogger().info("Adding player "+p.getName()+" with thirst "+thirst);		
		if(worlds.contains(p.getWorld().getName())){
		 if(bar != null){
			 if(barEnabled){
				 BarAPI.setMessage(p,barAPIMessage,thirst);
				 BarAPI.setHealth(p, thirst);
			 }else{
				 BarAPI.removeBar(p);
			 }
			} 
		if(byteScoreboardEnabled){
			sendScore(p);
		}
		}
			}
	}
	/**
	 * The value is saved before the entry is removed, so the next join reloads it from file.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void playerLogout(PlayerQuitEvent event){
		//save player thirst on logout
		Player p = event.getPlayer();
		if(pt.containsKey(p.getName())){
			getLogger().info("Saving player "+p.getName());
			td.saveToFile(playerData, p.getName(),Integer.toString(pt.get(p.getName())));
			pt.remove(p.getName());
			getLogger().info("removing player "+p.getName());
			}
	}
	/**
	 * Resets thirst only when the death happens in an allowed world.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void playerDeath(PlayerDeathEvent event){
		//reset player thirst on death
		Player p = event.getEntity().getPlayer();
		if(worlds.contains(p.getWorld().getName())){
		pt.put(p.getName(), 100);
		getLogger().info("Thirst resetting on death of player "+p.getName());
		if(bar != null && barEnabled){
			BarAPI.setHealth(p, 100);
		}
		if(byteScoreboardEnabled){
			sendScore(p);
		}
		}
	}
		/**
		 * Runs at HIGH priority and never cancels the event, so the item is still consumed
		 * normally.
		 */
		@EventHandler(priority = EventPriority.HIGH)
		public void playerConsume(PlayerItemConsumeEvent event){
		//refresh player thirst from consumed items
		
		Player p = event.getPlayer();
		if(worlds.contains(p.getWorld().getName())){
		//get item Id
		String itemName  = Integer.toString(event.getItem().getTypeId());
		//check hashmap for item and amount
		if(it.containsKey(itemName)){
			int itemRate = it.get(itemName);
		//getlevel and add
		int i = pt.get(p.getName());
		i = i+itemRate;
		//set message
		if(i > 100){
			i=100;
			p.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " "+fullyRefreshedMessage);
		}else{
			p.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " "+itemConsumeMessage+" "+itemRate+"%");
		}
		pt.put(p.getName(),i);
		if(bar != null && barEnabled){
			BarAPI.setHealth(p, i);
		}
		if(byteScoreboardEnabled){
			sendScore(p);
		}
			}
		}
		}
		@EventHandler(priority = EventPriority.MONITOR)
		public void enterWater(PlayerMoveEvent event){
			Player p = event.getPlayer();
			if (refreshOnSwim){
			if(worlds.contains(p.getWorld().getName())){
				int i =pt.get(p.getName());
				Material to = event.getTo().getBlock().getType();
			 if(to.equals(Material.WATER) || to.equals(Material.STATIONARY_WATER)){
				 pt.put(p.getName(), 100);
					if(bar != null && barEnabled){
						BarAPI.setHealth(p, 100);
					}
					if(byteScoreboardEnabled){
						sendScore(p);
					}
				}
			}
			}}
			
			/**
			 * Writes every tracked entry to its file, then cancelTasks stops the repeating thirst
			 * check.
			 */
			public void onDisable(){
		//save players to file in a map of string and integers
	           getLogger().info("Saving players to file");
	            Iterator<String> playerIt = pt.keySet().iterator();
	            while(playerIt.hasNext()){
	            	String playerKey = playerIt.next();
	            	int i = pt.get(playerKey);
	            	td.saveToFile(playerData,playerKey,Integer.toString(i));
	     	        getLogger().info("Thanks for using BYTE Thirst plugin - www.thirstplugin.example!");

	            }
	        	 getServer().getScheduler().cancelTasks(this);
	        	
			}
			
			/**
			 * Handles only "thirst" from players. Arguments go to textProcess, and with no
			 * arguments the sender's own thirst is shown.
			 */
			@Override
			public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
				//command block
				if(cmd.getName().equalsIgnoreCase("thirst")){
					if(sender instanceof Player){					   
					   if(args.length > 0){
						   //send to text processor
						   textProcess(sender, cmd, label, args);
						   return true;
					   }else if(args.length == 0){
						   //output here
						   checkThirstCommand((Player)sender);						
						   return true;
					   }else{return false;}
					}else{sender.sendMessage("This Command must be run by a player");
					      return false;}
				}
				return false;
			}
			void textProcess(CommandSender sender,Command cmd, String label, String[] args){
				// The world test comes first, so in a world outside the list every subcommand,
				// including help, only gets this notice.
				if(!worlds.contains(Bukkit.getServer().getPlayer(sender.getName()).getWorld().getName())){
					sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + 
					"*** Thirst is not enabled in this world ***");
				}else if (args[0].equalsIgnoreCase("ignite")){
					 if(sender instanceof Player){
						 Player target = Bukkit.getServer().getPlayer(sender.getName());
						 sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + 
									"You strike a flint over your head igniting your clothing");
							target.getWorld().playEffect(target.getLocation(), Effect.CLICK2, 0, 0);
							//the rest follows 6 ticks (300 ms) later, without holding the server thread
							getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
								public void run() {
							target.getWorld().playEffect(target.getLocation(), Effect.GHAST_SHOOT, 0, 0);
							// 900 fire ticks keep the player burning for 45 seconds at 20 ticks a
							// second.
							target.setFireTicks(900);
								}
							}, 6);
						 }else{sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "This Command must be run by a player");
						 
						 }
				}else if(args[0].equals("set")){
					Player p = Bukkit.getServer().getPlayer(sender.getName());
			        // Needs exactly three arguments. args[2] is stored as given with no clamping
			        // to 0 to 100, and the permission checked is the sender's thirst.set.others.
			        if (args.length == 3){
						Player ap = this.getServer().getPlayer(args[1]);
						if(ap instanceof Player){
							int i;
							try {i = Integer.parseInt(args[2]);} catch (NumberFormatException e) {
								sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "use /thirst set <player> <amount>");
								return;}
							if(p.hasPermission("thirst.set.others")){
							pt.put(ap.getName(), i);
							if(bar != null && barEnabled){
								BarAPI.setHealth(ap, i);
							}
							if(byteScoreboardEnabled){
								sendScore(ap);
							}
							Location l = p.getLocation();
							l.setY(l.getBlockY()+1);
							l.getBlock();
							}else{
								 sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "You don't have permission to do this");
							}
					     }else{sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "Not a recognised player");
				     	}
					}else{
						 sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "use /thirst set <player> <amount>");
					}
																	
				}else if (args[0].equalsIgnoreCase("help")){
					sender.sendMessage("");
					sender.sendMessage(ChatColor.AQUA+ "o--------oo00  BYTE Thirst 00oo-------o");
					//help commands
					sender.sendMessage(ChatColor.AQUA+ "/thirst help: Access help commands");
					sender.sendMessage("");
					sender.sendMessage(ChatColor.AQUA+ "o-----------------*-*-----------------o");
					//show thirst commands
					sender.sendMessage(ChatColor.AQUA+ "/thirst check: Check your thirst level");
					sender.sendMessage(ChatColor.AQUA+ "/thirst ignite: Ignite yourself");
					
					sender.sendMessage(ChatColor.AQUA+ "o-------------------------------------o");
					
					//show admin commands
					sender.sendMessage(ChatColor.AQUA+ "/thirst set <playername> <%>: Set a players thirst level");
					sender.sendMessage(ChatColor.AQUA+ "/thirst refresh <playername>: Refresh a player");
					
					sender.sendMessage(ChatColor.AQUA+ "o-----------version 1.0-------------o");
					//the last line follows one second (20 ticks) later, without holding the server thread
					getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						public void run() {
					sender.sendMessage("If you need plugin help visit www.thirstplugin.example");
						}
					}, 20);
				}else if(args[0].equalsIgnoreCase("check")){
					//this is the public command
					checkThirstCommand(sender);						
				}else if(args[0].equalsIgnoreCase("refresh")){
					Player p  = Bukkit.getServer().getPlayer(sender.getName());
					if(args.length == 2){
					// "me" refreshes the sender if they hold thirst.refresh. Any other name
					// refreshes that online player if the sender holds thirst.refresh.others.
					if (args[1].equals("me")){
					if(p instanceof Player){
						if(p.hasPermission("thirst.refresh")){
						pt.put(p.getName(), 100);
						sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "You are magically refreshed");
								if(bar != null && barEnabled){
									BarAPI.setHealth(p, 100);
								}
								if(byteScoreboardEnabled){
									sendScore(p);
								}
						}else{ sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "You don't have permission to do this");
						}
					}else{sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "This command must be run by a player");}	
					}else{
						Player ap = this.getServer().getPlayer(args[1]);
						if(ap instanceof Player){
							if(p.hasPermission("thirst.refresh.others")){
							pt.put(ap.getName(), 100);
							ap.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "You are magically refreshed");
								if(bar != null && barEnabled){
									BarAPI.setHealth(ap, 100);
								}
								if(byteScoreboardEnabled){
									sendScore(ap);
								}
							}else{ sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "You don't have permission to do this");
							}
						}
					}
					}else{
						sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "Use /thirst refresh <playername> or /thirst refresh me");
					}
				}else {sender.sendMessage(ChatColor.AQUA+ "[Thirst]" + ChatColor.WHITE + " " + "Unknown Command Use " + "/thirst help");
				  }
				
				
			}
            /**
             * Picks a message by band. Example with thirsty 40, parched 20 and dehydrated 10: 90
             * prints not thirsty, 50 prints not too thirsty, 30 prints the thirsty message, 15
             * prints parched and 5 prints dehydrated, each followed by the percentage.
             */
            void checkThirstCommand(CommandSender sender){
				// check thirst
				int val = pt.get(sender.getName());
				if(sender instanceof Player){
					sender.sendMessage(ChatColor.AQUA + "------------THIRST--------------");
					if(val > 80){
						sender.sendMessage("You are not thirsty" + " - " +val + "%");
					}else if (val > thirstyLevel){
						sender.sendMessage("You are not too thirsty" + " - " + val + "%");
					}else if (val <= thirstyLevel && val > parchedLevel){
						sender.sendMessage(thirstyMessage + " - " + val + "%");						
					}else if(val <= parchedLevel && val > dehydratedLevel){
						sender.sendMessage(parchedMessage + " - " + val + "%");
					}else if(val <= dehydratedLevel){
						sender.sendMessage(dehydratedMessage + " - " + val +"%");
					}else{
						sender.sendMessage("cant find player - " + sender.getName());
					}
					sender.sendMessage(ChatColor.AQUA + "--------------------------------");
				}else{
					sender.sendMessage("You must be a player to use thie command");
				}			
	}
}
