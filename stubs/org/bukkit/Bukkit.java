// Stand-in for Bukkit's static entry point: hands on to the one running stand-in server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    /**
     * This stub builds a new manager on every call, whereas Bukkit hands on the server's one
     * shared manager.
     */
    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }

    public static boolean addRecipe(Recipe recipe) {
        return server.recipes.add(recipe);
    }
}
