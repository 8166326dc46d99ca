package com.telsabex.thirst;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;

/**
 * Lets water bottles stack on 1.8 servers. Bukkit has no setter for a material's stack size, so
 * the potion's maximum stack size is changed by reflection.
 */
public class Mechanics {

    void setWaterStack(int bottleStack) {
        try {
            Field maxStack = Material.class.getDeclaredField("maxStack");
            maxStack.setAccessible(true);
            maxStack.setInt(Material.POTION, bottleStack);
            Bukkit.getLogger().info(ChatColor.BLUE + "Water bottles stack to " + bottleStack);
        } catch (Exception e) {
            Bukkit.getLogger().info(ChatColor.BLUE + "Error setting the water bottle stack size");
        }
    }
}
