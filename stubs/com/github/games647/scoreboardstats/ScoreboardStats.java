// Stand-in for the ScoreboardStats plug-in: keeps the registered Replaceables and asks them for a
// variable's value, -1337 meaning not theirs. Nothing is drawn.
package com.github.games647.scoreboardstats;

import java.util.ArrayList;
import java.util.List;

import com.github.games647.scoreboardstats.variables.Replaceable;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ScoreboardStats extends JavaPlugin {
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public static class ScoreboardManager {
        private final ReplaceManager replaceManager = new ReplaceManager();

        public ReplaceManager getReplaceManager() {
            return replaceManager;
        }
    }

    public static class ReplaceManager {
        private final List<Replaceable> replaceables = new ArrayList<>();

        public void register(Replaceable replaceable, String pluginName) {
            replaceables.add(replaceable);
        }

        public String value(Player player, String variable) {
            for (Replaceable replaceable : replaceables) {
                int value = replaceable.getScoreValue(player, variable);
                if (value != -1337) {
                    return String.valueOf(value);
                }
            }
            return "no plug-in knows " + variable;
        }
    }
}
