// Stand-in for a Bukkit block: its biome and material.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Biome biome;
    private final Material type;

    public Block(Biome biome, Material type) {
        this.biome = biome;
        this.type = type;
    }

    public Biome getBiome() {
        return biome;
    }

    public Material getType() {
        return type;
    }
}
