/*
 * Runs the Thirst plug-in end to end on the console-driven org.bukkit.Server from the test class
 * path. start can write an edited config.yml into a JUnit temporary folder and then boots the
 * server; run feeds it console lines and returns all they print. Assertions read that text, the
 * plug-in's own checkthirst and the saved player files. Every test calls start first, because run,
 * plugin and thirst all use the server field that start sets. The standin.plugins and
 * standin.version system properties choose companion plug-ins and the reported version;
 * clearSettings removes them after each test.
 */
package com.telsabex.thirst;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder, with Thirst loaded from the class path, and
 * plays each job through console lines.
 */
class ThirstTest {
    /**
     * JUnit gives each test a new empty folder, so config and player files never carry over from
     * one test to the next.
     */
    @TempDir
    File dir;
    /**
     * Both the server log and every message sent to players or the console land here; start and
     * run each reset it so they return only their own output.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Each start replaces this, so a test that stops and starts again works on the new server.
     */
    Server server;

    /** Starts the server, each setting replacing its key's line of config.yml; returns the log. */
    String start(String... settings) throws IOException {
        // With no settings nothing is written here, so the plug-in must make its own folders and
        // config, which the first test checks.
        File players = new File(dir, "plugins/Thirst/players");
        if (settings.length > 0) {
            // mkdirs makes plugins/Thirst as well, so the config.yml write below has a folder to
            // go into.
            players.mkdirs();
            // The text starts from the config.yml resource on the test class path, decoded with
            // the platform charset.
            String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
            for (String setting : settings) {
                // The key is the text before the first colon, used as a regex anchored at a line
                // start in multiline mode. So "useXpScore: false" replaces the whole top-level
                // line that begins "useXpScore:", while indented keys never match and a key with
                // no line leaves the text unchanged.
                config = config.replaceAll("(?m)^" + setting.split(":")[0] + ":.*$", setting);
            }
            Files.writeString(new File(players.getParentFile(), "config.yml").toPath(), config);
        }
        // Autoflush makes each println reach the buffer at once, so the text read just after start
        // or a console line is complete.
        server = new Server(dir, new PrintStream(out, true));
        server.start();
        // This is the load and enable log; resetting afterwards keeps it out of the first run's
        // result.
        String log = out.toString();
        out.reset();
        return log;
    }

    /**
     * Lines run in order on this thread. A line that throws is logged by the server as SEVERE
     * instead of failing the test, so tests must check the output.
     */
    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString();
    }

    /**
     * Looked up again on each call, so after a restart it is the newly built instance.
     */
    Thirst plugin() {
        return (Thirst) server.getPluginManager().getPlugin("Thirst");
    }

    int thirst(String player) {
        // The player must be online, because getPlayer gives null once they quit.
        return plugin().checkthirst(server.getPlayer(player));
    }

    String saved(String player) throws IOException {
        // Tests compare the file's whole text, for example "99", so any extra characters would
        // fail them.
        return Files.readString(new File(dir, "plugins/Thirst/players/" + player + ".txt").toPath());
    }

    @AfterEach
    void clearSettings() {
        // System properties are JVM-wide, so without this one test's companion plug-ins or version
        // would reach every later test.
        System.clearProperty("standin.plugins");
        System.clearProperty("standin.version");
    }

    @Test
    void firstStartCreatesFilesAndALaterStartKeepsAnEditedConfig() throws IOException {
        String log = start();
        assertTrue(new File(dir, "plugins/Thirst/players").isDirectory());
        // These lines expect the default config: world_nether allowed, item 373 refreshing by 30,
        // a 200-tick timer, and none of the three companions present.
        assertTrue(log.contains("Adding allowed world: world_nether"), log);
        assertTrue(log.contains("Adding refeshing object: items.373 with value 30"), log);
        assertTrue(log.contains("timer at 200"), log);
        assertTrue(log.contains("ArmorWeight not found") && log.contains("BarAPI not Found") && log.contains("Scoreboard Stats not Found"));
        // Stopping first lets the plug-in disable before a second server starts in the same
        // folder.
        run("stop");
        File config = new File(dir, "plugins/Thirst/config.yml");
        // Editing the written file proves a later start reads it back instead of writing defaults
        // over it.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("normal: 1", "normal: 5"));
        assertTrue(start().contains("normal reduction at 5"));
    }

    @Test
    void joinLoadsTheSavedValueAndShowsTheSidebar() throws IOException {
        start("useXpScore: false");
        Files.writeString(new File(dir, "plugins/Thirst/players/Alice.txt").toPath(), "55");
        // An empty saved file is expected to give full thirst, the same as Bob, who has no file at
        // all.
        Files.writeString(new File(dir, "plugins/Thirst/players/Carol.txt").toPath(), "");
        run("join Alice", "join Bob", "join Carol");
        assertEquals(55, thirst("Alice"));
        assertEquals(100, thirst("Bob"));
        assertEquals(100, thirst("Carol"));
        assertTrue(run("status Alice").contains("sidebar '  o0 Thirst 0o  ' {Thirst:=55}"));
    }

    @Test
    void eachCheckTakesTheZoneAmountFromSurvivalPlayers() throws IOException {
        start();
        // Each player's location starts in the PLAINS biome of "world" unless a line changes it.
        // tick 200 reaches the first check of the 200-tick timer.
        run("join Desert", "biome Desert DESERT", "join Savanna", "biome Savanna SAVANNA", "join Jungle", "biome Jungle JUNGLE",
                "join Nether", "world Nether world_nether", "join Plains", "join Creative", "gamemode Creative CREATIVE", "tick 200");
        // From 100, one check is expected to take 3 in desert, 2 in savanna and jungle, 4 in the
        // nether world, the normal 1 in plains, and nothing from a creative player.
        assertEquals(97, thirst("Desert"));
        assertEquals(98, thirst("Savanna"));
        assertEquals(98, thirst("Jungle"));
        assertEquals(96, thirst("Nether"));
        assertEquals(99, thirst("Plains"));
        assertEquals(100, thirst("Creative"));
        // With a storm in "world", the plains player loses nothing on the second check and stays
        // at 99, while the desert player still loses 3, going from 97 to 94.
        String status = run("weather world storm", "tick 200", "status Plains");
        assertEquals(99, thirst("Plains"));
        assertEquals(94, thirst("Desert"));
        // exp 0.99 is the thirst value 99 divided by 100.
        assertTrue(status.contains("exp 0.99") && status.contains("{Thirst:=99}"), status);
        // This brings the total to 599 ticks, one short of the third check at 600, so no value
        // moves.
        run("tick 199");
        assertEquals(94, thirst("Desert"));
    }

    @Test
    void levelsGiveTheirEffectsAndTheMessageAtTheExactLevel() throws IOException {
        start();
        run("join Alice", "op Alice");
        // set takes effect at once. The next check takes 1, and the test expects the thirsty
        // message with SLOW 1 then.
        String thirsty = run("Alice /thirst set Alice 40", "tick 200", "status Alice");
        assertTrue(thirsty.contains("to Alice: You are thirsty") && thirsty.contains("effects [SLOW 1]"), thirsty);
        // A second check, from 39 to 38, must not send the message again.
        assertFalse(run("tick 200").contains("You are thirsty"));
        String parched = run("Alice /thirst set Alice 20", "tick 200", "status Alice");
        assertTrue(parched.contains("to Alice: You are parched") && parched.contains("[CONFUSION 1, SLOW 1]"), parched);
        String dehydrated = run("Alice /thirst set Alice 10", "tick 200", "status Alice");
        assertTrue(dehydrated.contains("to Alice: You are dehydrated") && dehydrated.contains("[BLINDNESS 1, SLOW 1]"), dehydrated);
        String dying = run("Alice /thirst set Alice 0", "tick 200", "status Alice");
        // At 0 the test expects health to drop, shown as 18.0, and thirst to stay at 0 rather than
        // go below it.
        assertTrue(dying.contains("to Alice: You are dying of thirst") && dying.contains("health 18.0"), dying);
        assertEquals(0, thirst("Alice"));
    }

    @Test
    void quitSavesAndForgetsAndJoinRestores() throws IOException {
        start();
        run("join Alice", "tick 200", "quit Alice");
        // One check from 100 leaves 99, which quit must write as plain text.
        assertEquals("99", saved("Alice"));
        assertFalse(plugin().pt.containsKey("Alice"));
        // Rejoining must read the saved 99 back instead of starting at 100.
        run("join Alice");
        assertEquals(99, thirst("Alice"));
    }

    @Test
    void deathResetsThirstOnlyInAnAllowedWorld() throws IOException {
        start();
        // Bob is moved to world_the_end, which the guards test shows is not allowed, so his death
        // must leave his 30 untouched.
        run("join Alice", "op Alice", "join Bob", "Alice /thirst set Alice 30", "Alice /thirst set Bob 30", "world Bob world_the_end");
        run("die Alice", "die Bob");
        assertEquals(100, thirst("Alice"));
        assertEquals(30, thirst("Bob"));
    }

    @Test
    void listedItemsRefreshUpToAHundred() throws IOException {
        start();
        run("join Alice", "op Alice", "Alice /thirst set Alice 50");
        // POTION is the listed item worth 30, so 50 becomes 80. APPLE is not listed and changes
        // nothing.
        assertTrue(run("eat Alice POTION").contains("to Alice: [Thirst] You are refreshed by 30%"));
        assertEquals(80, thirst("Alice"));
        run("eat Alice APPLE");
        assertEquals(80, thirst("Alice"));
        // Either drink may reach the limit; both outputs are searched for the message, and the
        // value must end at exactly 100.
        assertTrue(run("eat Alice MILK_BUCKET", "eat Alice POTION").contains("to Alice: [Thirst] You are fully refreshed"));
        assertEquals(100, thirst("Alice"));
    }

    @Test
    void swimmingRefreshes() throws IOException {
        start();
        // STONE is not water, so this move leaves 50.
        run("join Alice", "op Alice", "Alice /thirst set Alice 50", "move Alice STONE");
        assertEquals(50, thirst("Alice"));
        run("move Alice STATIONARY_WATER");
        assertEquals(100, thirst("Alice"));
        // Flowing WATER refills just as STATIONARY_WATER does.
        run("Alice /thirst set Alice 50", "move Alice WATER");
        assertEquals(100, thirst("Alice"));
    }

    @Test
    void stopSavesEveryPlayerAndCancelsTheTask() throws IOException {
        start();
        // The tick after stop must run nothing, because Server.stop cancels the plug-in's tasks.
        run("join Alice", "join Bob", "tick 200", "stop", "tick 200");
        assertEquals("99", saved("Alice"));
        assertEquals("99", saved("Bob"));
        // Players stay joined after stop, so the value can still be read, and it must not have
        // dropped to 98.
        assertEquals(99, thirst("Alice"));
    }

    @Test
    void checkShowsTheBandWithThePercentage() throws IOException {
        start();
        run("join Alice", "op Alice");
        assertTrue(run("Alice /thirst").contains("to Alice: You are not thirsty - 100%"));
        // Each row is a value to set and the message expected back; 50 still falls in the
        // not-too-thirsty band.
        String[][] bands = {{"50", "You are not too thirsty - 50%"}, {"40", "You are thirsty - 40%"},
            {"20", "You are parched - 20%"}, {"10", "You are dehydrated - 10%"}};
        for (String[] band : bands) {
            // The band text doubles as the failure message, so a failure names the row.
            assertTrue(run("Alice /thirst set Alice " + band[0], "Alice /thirst check").contains("to Alice: " + band[1]), band[1]);
        }
    }

    @Test
    void helpAndIgnite() throws IOException {
        start();
        run("join Alice");
        String help = run("Alice /thirst help");
        assertTrue(help.contains("to Alice: /thirst set <playername> <%>: Set a players thirst level"));
        // The last help line comes from a scheduled task, so it must be missing right after the
        // command and appear once 20 ticks have run.
        assertFalse(help.contains("plugin help visit"), "the server thread waits for the last line");
        assertTrue(run("tick 20").contains("to Alice: If you need plugin help visit"));
        // ignite plays CLICK2 at once but sets no fire yet. After six ticks, GHAST_SHOOT plays and
        // fire ticks become 900.
        String ignite = run("Alice /thirst ignite", "status Alice");
        assertTrue(ignite.contains("igniting your clothing") && ignite.contains("effect CLICK2 in world")
                && !ignite.contains("GHAST_SHOOT") && ignite.contains("fire ticks 0"), ignite);
        ignite = run("tick 6", "status Alice");
        assertTrue(ignite.contains("effect GHAST_SHOOT in world") && ignite.contains("fire ticks 900"), ignite);
    }

    @Test
    void setNeedsPermissionAKnownPlayerAndThreeArguments() throws IOException {
        start();
        run("join Alice", "join Bob");
        // Bob is not op, so his set is refused.
        assertTrue(run("Bob /thirst set Alice 5").contains("to Bob: [Thirst] You don't have permission to do this"));
        run("op Alice");
        assertTrue(run("Alice /thirst set Carol 5").contains("Not a recognised player"));
        // Two arguments after the label give the usage line instead of a change.
        assertTrue(run("Alice /thirst set Bob").contains("use /thirst set <player> <amount>"));
        run("Alice /thirst set Bob 5");
        assertEquals(5, thirst("Bob"));
        // Setting another player must leave the sender's own value alone.
        assertEquals(100, thirst("Alice"));
    }

    @Test
    void refreshMeAndOthers() throws IOException {
        start();
        run("join Alice", "join Bob", "op Alice", "Alice /thirst set Alice 5", "Alice /thirst set Bob 5");
        assertTrue(run("Bob /thirst refresh me").contains("to Bob: [Thirst] You don't have permission to do this"));
        assertTrue(run("Bob /thirst refresh Alice").contains("to Bob: [Thirst] You don't have permission to do this"));
        // refresh with no target changes nothing and returns the usage text.
        assertTrue(run("Alice /thirst refresh").contains("Use /thirst refresh <playername> or /thirst refresh me"));
        assertEquals(5, thirst("Alice"));
        assertTrue(run("Alice /thirst refresh me").contains("to Alice: [Thirst] You are magically refreshed"));
        // The message goes to the refreshed player, Bob, not to Alice, who sent the command.
        assertTrue(run("Alice /thirst refresh Bob").contains("to Bob: [Thirst] You are magically refreshed"));
        assertEquals(100, thirst("Alice"));
        assertEquals(100, thirst("Bob"));
    }

    @Test
    void guards() throws IOException {
        start();
        run("join Alice");
        assertTrue(run("Alice /thirst drink").contains("Unknown Command Use /thirst help"));
        assertTrue(run("/thirst check").contains("to CONSOLE: This Command must be run by a player"));
        // Outside an allowed world the world message wins, even over help.
        assertTrue(run("world Alice world_the_end", "Alice /thirst help").contains("*** Thirst is not enabled in this world ***"));
    }

    @Test
    void recipesAreNamedFromTheConfig() throws IOException {
        start();
        String recipes = run("recipes");
        // The recipe key is the plug-in name in lower case plus the recipe name from the config.
        assertTrue(recipes.contains("shaped thirst:purewater -> 1 POTION 'Pure Water' lore [Melted snow] from SSS/SBS/SSS "
                + "{S=SNOWBALL, B=GLASS_BOTTLE}"), recipes);
        assertTrue(recipes.contains("furnace -> 1 POTION 'Boiled Water' lore [Boiled and safe to drink] from POTION"), recipes);
    }

    @Test
    void xpBarFollowsThirstOnlyWhenEnabled() throws IOException {
        start("useXpScore: false");
        // The trailing comma stops "exp 0.0" from also matching a value such as 0.05.
        assertTrue(run("join Alice", "tick 200", "status Alice").contains("exp 0.0,"));
    }

    @Test
    void barApiShowsThirstWhenEnabled() throws IOException {
        // This must be set before start, which installs the named companions ahead of loading
        // Thirst.
        System.setProperty("standin.plugins", "BarAPI");
        start();
        assertTrue(run("join Alice", "status Alice").contains("bar 'Thirst' 100.0%"));
        assertTrue(run("tick 200", "status Alice").contains("bar 'Thirst' 99.0%"));
        // set 40 plus the potion's 30 gives 70, and the bar shows it without waiting for a check.
        assertTrue(run("op Alice", "Alice /thirst set Alice 40", "eat Alice POTION", "status Alice").contains("bar 'Thirst' 70.0%"));
        assertTrue(run("Alice /thirst refresh me", "status Alice").contains("bar 'Thirst' 100.0%"));
        assertTrue(run("world Alice world_the_end", "tick 200", "status Alice").contains("bar none"));
        run("stop");
        // standin.plugins still lists BarAPI for this restart, so only the config setting turns it
        // off.
        assertTrue(start("useBarAPI: false").contains("BarAPI disabled in config"));
        assertTrue(run("join Alice", "tick 200", "status Alice").contains("bar none"));
    }

    @Test
    void scoreboardStatsGetsThirstWhenEnabled() throws IOException {
        System.setProperty("standin.plugins", "ScoreboardStats");
        start();
        run("join Alice", "tick 200");
        // %thirst% is answered through the Replaceable Thirst registered, while an unknown
        // variable gets no answer.
        assertTrue(run("variable Alice %thirst%").contains("%thirst% of Alice: 99"));
        assertTrue(run("variable Alice %kills%").contains("no plug-in knows %kills%"));
        run("stop");
        assertTrue(start("useScoreboardStats: false").contains("Scoreboard Stats disabled in config"));
        assertTrue(run("join Alice", "variable Alice %thirst%").contains("no plug-in knows %thirst%"));
    }

    @Test
    void armourWeightTakesMoreEachCheck() throws IOException {
        System.setProperty("standin.plugins", "ArmorWeight");
        start();
        // With the normal rate of 1, weights of 0.1, 0.3 and 0.5 are expected to take 2, 3 and 4
        // in total.
        run("join Light", "armor Light 0.1", "join Medium", "armor Medium 0.3", "join Heavy", "armor Heavy 0.5", "tick 200");
        assertEquals(98, thirst("Light"));
        assertEquals(97, thirst("Medium"));
        assertEquals(96, thirst("Heavy"));
        run("stop");
        assertTrue(start("armorWeightEnabled: false").contains("ArmorWeight disabled in config"));
        // Same weight with the feature off, so only the normal 1 is taken.
        run("join Knight", "armor Knight 0.5", "tick 200");
        assertEquals(99, thirst("Knight"));
    }

    @Test
    void bottlesStackOnlyOnA18Server() throws IOException {
        // The default version string names 1.12.2, not 1.8, so POTION keeps a stack of 1.
        assertTrue(start().contains("Server version out of date - disabling bottle stacking"));
        assertTrue(run("stack POTION").contains("POTION stacks to 1"));
        run("stop");
        // A 1.8.8 version string lets the plug-in raise POTION's stack to the config's
        // bottleStack.
        System.setProperty("standin.version", "git-Spigot (MC: 1.8.8)");
        start("bottleStack: 12");
        assertTrue(run("stack POTION").contains("POTION stacks to 12"));
    }

    @Test
    void otherPluginsReadAndSetThirst() throws IOException {
        start();
        run("join Alice");
        Thirst thirst = plugin();
        // The command's output must agree with a value set through this public method.
        thirst.setthirst(server.getPlayer("Alice"), 42);
        assertEquals(42, thirst.checkthirst(server.getPlayer("Alice")));
        assertTrue(run("Alice /thirst").contains("You are not too thirsty - 42%"));
    }
}
