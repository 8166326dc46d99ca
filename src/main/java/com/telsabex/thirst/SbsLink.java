/*
 * Exposes each player's thirst to the ScoreboardStats plugin as the "%thirst%" variable: the
 * constructor registers this object under "Thirst", and lookups ask the plugin instance for the
 * player's value.
 */
package com.telsabex.thirst;

import com.github.games647.scoreboardstats.ScoreboardStats;
import com.github.games647.scoreboardstats.variables.Replaceable;
import com.github.games647.scoreboardstats.variables.UnsupportedPluginException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SbsLink implements Replaceable {
    
    private Thirst thirst;
    SbsLink(Thirst thirstPlugin, ScoreboardStats sbs) {
        Bukkit.getLogger().info("registering " + thirstPlugin);
        if (sbs == null) {
            throw new UnsupportedPluginException("Couldn't find Scoreboard plugin");
        }
        
        thirst = thirstPlugin;
        sbs.getScoreboardManager().getReplaceManager().register(this, "Thirst");
    }
    
    @Override
    public int getScoreValue(Player player, String variable) {
        if ("%thirst%".equals(variable)) {
            return thirst.checkthirst(player);
        } else {
            // -1337 marks any other variable as not handled here.
            return -1337;
        }
    }
}
