// Stand-in for a Bukkit location: the world, the height, and the biome and block found there.
package org.bukkit;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class Location {
    public World world;
    public double y = 64;
    public Biome biome = Biome.PLAINS;
    public Material type = Material.AIR;

    public Location(World world) {
        this.world = world;
    }

    public Location copy() {
        Location l = new Location(world);
        l.y = y;
        l.biome = biome;
        l.type = type;
        return l;
    }

    public World getWorld() {
        return world;
    }

    public Block getBlock() {
        return new Block(biome, type);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public void setY(double y) {
        this.y = y;
    }
}
