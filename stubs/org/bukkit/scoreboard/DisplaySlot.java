// Stand-in for Bukkit's scoreboard display slots.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
