// Stand-in for ScoreboardStats' variable source: a variable's value for a player, -1337 if not its own.
package com.github.games647.scoreboardstats.variables;

import org.bukkit.entity.Player;

public interface Replaceable {
    int getScoreValue(Player player, String variable);
}
