// Stand-in for Bukkit's world effects: the ones Thirst plays.
package org.bukkit;

public enum Effect {
    CLICK2, GHAST_SHOOT
}
