// Stand-in for Bukkit's potion effect types: the ones Thirst applies.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, CONFUSION, BLINDNESS
}
