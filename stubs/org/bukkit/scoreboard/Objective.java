// Stand-in for a Bukkit scoreboard objective: display slot, display name and scores by entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;

public class Objective {
    DisplaySlot slot;
    private String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<>();

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, e -> new Score());
    }

    @Override
    public String toString() {
        return ChatColor.stripColor("'" + displayName + "' " + scores);
    }
}
