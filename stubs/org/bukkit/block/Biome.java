// Stand-in for Bukkit's biomes.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, DESERT, SAVANNA, JUNGLE
}
