// Stand-in for a Bukkit server, not Minecraft: it installs the stand-in plug-ins that the setting
// standin.plugins names, loads the plug-ins on its class path and in plugins/, enables them, then
// plays players and the game from console lines (see the README) until "stop" or end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.github.games647.scoreboardstats.ScoreboardStats;
import com.zettelnet.armorweight.ArmorWeightPlugin;
import me.confuser.barapi.BarAPI;

import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private static final Map<String, String> STAND_INS = Map.of("BarAPI", "me.confuser.barapi.BarAPI",
            "ScoreboardStats", "com.github.games647.scoreboardstats.ScoreboardStats",
            "ArmorWeight", "com.zettelnet.armorweight.ArmorWeightPlugin");
    public final File root;
    public final PrintStream out;
    /** The name of the plug-in being constructed, for the fields of JavaPlugin. */
    public String loading;
    final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Logger logger;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            tell(getName(), message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        // Each new Server replaces the one Bukkit hands out, which lets tests restart; Bukkit
        // itself refuses to set a second server.
        Bukkit.server = this;
        logger = logger("");
        for (World.Environment environment : World.Environment.values()) {
            String name = environment == World.Environment.NORMAL ? "world" : "world_" + environment.name().toLowerCase();
            worlds.put(name, new World(name, environment));
        }
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.console(line)) {
                return;
            }
        }
        server.stop();
    }

    /** Prints a message that a player or the console is sent. */
    public void tell(String name, String message) {
        out.println("to " + name + ": " + ChatColor.stripColor(message));
    }

    public Logger logger(String prefix) {
        return new Logger(null, null) {
            @Override
            public void log(LogRecord record) {
                Throwable thrown = record.getThrown();
                out.println("[" + record.getLevel() + "] " + prefix + ChatColor.stripColor(record.getMessage())
                        + (thrown == null ? "" : ": " + thrown));
            }
        };
    }

    public void start() throws IOException {
        File plugins = new File(root, "plugins");
        plugins.mkdirs();
        ClassLoader own = Server.class.getClassLoader();
        for (String name : System.getProperty("standin.plugins", "").split(",")) {
            if (STAND_INS.containsKey(name.trim())) {
                construct(name.trim(), STAND_INS.get(name.trim()), own);
            }
        }
        load(own.getResource("plugin.yml"), own);
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars);
        for (File jar : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, own);
            load(loader.findResource("plugin.yml"), loader);
        }
        for (JavaPlugin plugin : pluginManager.plugins.values()) {
            logger.info("Enabling " + plugin);
            plugin.onEnable();
        }
    }

    private void load(URL description, ClassLoader loader) throws IOException {
        if (description == null) {
            return;
        }
        try (InputStream in = description.openStream()) {
            FileConfiguration yml = new FileConfiguration(in);
            JavaPlugin plugin = construct(yml.getString("name"), yml.getString("main"), loader);
            ConfigurationSection declared = yml.getConfigurationSection("commands");
            for (String command : declared == null ? List.<String>of() : declared.getKeys(false)) {
                commands.put(command, plugin);
            }
        }
    }

    private JavaPlugin construct(String name, String main, ClassLoader loader) {
        loading = name;
        try {
            JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
            pluginManager.plugins.put(name, plugin);
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + name, e);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : pluginManager.plugins.values()) {
            logger.info("Disabling " + plugin);
            plugin.onDisable();
            scheduler.cancelTasks(plugin);
            pluginManager.unregister(plugin);
        }
    }

    /** Runs one console line; false after "stop". */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        try {
            switch (words[0]) {
                case "" -> { }
                case "stop" -> {
                    stop();
                    return false;
                }
                case "join" -> {
                    players.put(words[1], new Player(words[1], worlds.get("world")));
                    pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player));
                    players.remove(words[1]);
                }
                case "op" -> player.op = true;
                case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
                case "world" -> player.location.world = worlds.get(words[2]);
                case "biome" -> player.location.biome = Biome.valueOf(words[2]);
                case "gamemode" -> player.gameMode = GameMode.valueOf(words[2]);
                case "weather" -> worlds.get(words[1]).storm = words[2].equals("storm");
                case "move" -> {
                    Location to = player.getLocation();
                    to.type = Material.valueOf(words[2]);
                    pluginManager.callEvent(new PlayerMoveEvent(player, to));
                    player.location = to;
                }
                case "eat" -> pluginManager.callEvent(new PlayerItemConsumeEvent(player, new ItemStack(Material.valueOf(words[2]), 1)));
                case "die" -> {
                    // Health goes back to 20 straight after the death event, whereas on a real
                    // server the player stays dead until respawning.
                    player.health = 0;
                    pluginManager.callEvent(new PlayerDeathEvent(player));
                    player.health = 20;
                }
                case "armor" -> ((ArmorWeightPlugin) installed("ArmorWeight")).getWeightManager().weights.put(player, Double.valueOf(words[2]));
                case "status" -> {
                    player.effects.values().removeIf(end -> end <= scheduler.currentTick);
                    out.println(player.getName() + ": health " + player.health + ", exp " + player.exp + ", fire ticks "
                            + player.fireTicks + ", effects " + player.effects.keySet() + ", sidebar " + player.scoreboard
                            + ", bar " + BarAPI.describe(player));
                }
                case "variable" -> out.println(words[2] + " of " + words[1] + ": " + ((ScoreboardStats) installed("ScoreboardStats"))
                        .getScoreboardManager().getReplaceManager().value(player, words[2]));
                case "recipes" -> recipes.forEach(out::println);
                case "stack" -> out.println(words[1] + " stacks to " + Material.valueOf(words[1]).getMaxStackSize());
                default -> {
                    if (words[0].startsWith("/")) {
                        command(console, words, 0);
                    } else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
                        command(players.get(words[0]), words, 1);
                    } else {
                        out.println("Unknown console line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Error running '" + line + "'", e);
        }
        return true;
    }

    private Plugin installed(String name) {
        Plugin plugin = pluginManager.getPlugin(name);
        if (plugin == null) {
            throw new IllegalStateException(name + " is not installed");
        }
        return plugin;
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1).toLowerCase();
        JavaPlugin plugin = commands.get(label);
        if (plugin == null) {
            sender.sendMessage("Unknown command");
        } else {
            plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public String getVersion() {
        // The version comes from standin.version, or else a fixed 1.12.2 string, where a real
        // server reports its own build.
        return System.getProperty("standin.version", "stand-in (MC: 1.12.2)");
    }

    public Collection<Player> getOnlinePlayers() {
        // This returns a fresh copy on every call, where Bukkit hands back a reused view of the
        // online players.
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        // Only an exact, case-sensitive name is found here; Bukkit's getPlayer also falls back to
        // a case-insensitive prefix match.
        return players.get(name);
    }
}
