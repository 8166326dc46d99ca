// Stand-in for the BarAPI plug-in: keeps each player's bar, its message and percent, for the
// stand-in console's status line. Nothing is drawn.
package me.confuser.barapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BarAPI extends JavaPlugin {
    private static final Map<Player, Bar> BARS = new HashMap<>();

    private record Bar(String message, float percent) {
        @Override
        public String toString() {
            return "'" + ChatColor.stripColor(message) + "' " + percent + "%";
        }
    }

    public static void setMessage(Player player, String message, float percent) {
        BARS.put(player, new Bar(message, percent));
    }

    public static void setHealth(Player player, float percent) {
        BARS.put(player, new Bar(BARS.containsKey(player) ? BARS.get(player).message : "", percent));
    }

    public static void removeBar(Player player) {
        BARS.remove(player);
    }

    public static String describe(Player player) {
        return BARS.containsKey(player) ? BARS.get(player).toString() : "none";
    }
}
