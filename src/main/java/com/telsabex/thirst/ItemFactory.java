/*
 * Registers custom drink recipes with the server, each producing one potion item whose display
 * name is the given name in aqua and whose lore comes from the given text. Pure water is a shaped
 * recipe, boiled water and custom furnace drinks are furnace recipes, and custom craft drinks are
 * shapeless recipes built from up to nine material names. The plugin instance kept from
 * construction namespaces the keys of the shaped and shapeless recipes, and only the custom craft
 * method catches and logs its own failures.
 */
package com.telsabex.thirst;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {
    
    /**
     * Owner of the recipe keys; the furnace recipes here are built without it.
     */
    private Thirst thirst;
    
    public ItemFactory(Thirst thirstPlugin) {
        thirst = thirstPlugin;
    }
    
    /**
     * Create the Pure Water craft recipe
     *
     */
    void createPureWater(String name, List<String> desc) {
        Bukkit.getLogger().info(ChatColor.BLUE + "Creating snow to water custom recipe");
        NamespacedKey key = new NamespacedKey(thirst, "purewater");

        ItemStack snowWaterBottle = new ItemStack(Material.POTION, 1);
        ItemMeta swb = snowWaterBottle.getItemMeta();
        // Lore lines are copied from desc in order, one per entry, so an empty list gives an item
        // with no lore text.
        ArrayList<String> lore = new ArrayList<String>();
        for (String loretxt : desc) {
            lore.add(loretxt);
        }
        swb.setDisplayName(ChatColor.AQUA + name);
        swb.setLore(lore);
        snowWaterBottle.setItemMeta(swb);
        ShapedRecipe purewater = new ShapedRecipe(key, snowWaterBottle);
        // Eight snowballs ring one glass bottle in a full 3x3 grid, so the recipe fits only a
        // crafting table and not the 2x2 player grid.
        purewater.shape("SSS", "SBS", "SSS");
        purewater.setIngredient('S', Material.SNOWBALL);
        purewater.setIngredient('B', Material.GLASS_BOTTLE);
        Bukkit.addRecipe(purewater);

    }
    
    /**
     * Create boiled water drink
     *
     */
    void createBoiledWater(String name, List<String> desc) {
        Bukkit.getLogger().info(ChatColor.BLUE + "Creating boiled water recipe");

        ItemStack boiledWaterBottle = new ItemStack(Material.POTION, 1);
        ItemMeta bwb = boiledWaterBottle.getItemMeta();
        ArrayList<String> lore = new ArrayList<String>();
        for (String loretxt : desc) {
            lore.add(loretxt);
        }
        bwb.setDisplayName(ChatColor.AQUA + name);
        bwb.setLore(lore);
        boiledWaterBottle.setItemMeta(bwb);
        FurnaceRecipe boiledWater = new FurnaceRecipe(boiledWaterBottle, Material.POTION);
        Bukkit.addRecipe(boiledWater);
    }
    
    /**
     * create custom items through Furnace 
     *
     */
    void createCustomFurnace(String name, String desc, Material source) {
        Bukkit.getLogger().info(ChatColor.BLUE + "Creating custom " + name + " furnace recipe");
        ItemStack customWaterBottle = new ItemStack(Material.POTION, 1);
        ItemMeta cwb = customWaterBottle.getItemMeta();
        ArrayList<String> lore = new ArrayList<String>();

        // Here desc is a single string, so the lore always has exactly one line, unlike the
        // list-based methods.
        lore.add(desc);

        cwb.setDisplayName(ChatColor.AQUA + name);
        cwb.setLore(lore);
        customWaterBottle.setItemMeta(cwb);
        // Each custom drink smelts from its own source, as boiled water already takes any potion.
        FurnaceRecipe customWater = new FurnaceRecipe(customWaterBottle, source);
        Bukkit.addRecipe(customWater);
    }
    /**
     * create custom water recipe through craft
     *
     */
    
    void createCustomWater(String name, List<String> desc, String m1, String m2, String m3, String m4, String m5, String m6, String m7, String m8, String m9) {
        try {
            Bukkit.getLogger().info(ChatColor.BLUE + "Creating custom " + name + " craft recipe");
            // The key is the lowercased name with spaces removed, so "Cactus Water" becomes
            // "cactuswater"; an exception from building the key or the recipe lands in the catch
            // below and is logged instead of propagating.
            NamespacedKey key = new NamespacedKey(thirst, name.toLowerCase().replace(" ", ""));

            ItemStack customWaterBottle = new ItemStack(Material.POTION, 1);
            ItemMeta cwb = customWaterBottle.getItemMeta();
            ArrayList<String> lore = new ArrayList<String>();
            for (String loretxt : desc) {
                lore.add(loretxt);
            }
            cwb.setDisplayName(ChatColor.AQUA + name);
            cwb.setLore(lore);
            customWaterBottle.setItemMeta(cwb);
            ShapelessRecipe customWater = new ShapelessRecipe(key, customWaterBottle);
            // A slot named AIR, in any letter case, adds no ingredient, so a recipe of "SUGAR"
            // plus eight "AIR" needs just one sugar; since the recipe is shapeless, slot order
            // does not matter.
            if (!m1.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m1));
            }
            if (!m2.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m2));
            }
            if (!m3.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m3));
            }
            if (!m4.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m4));
            }
            if (!m5.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m5));
            }
            if (!m6.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m6));
            }
            if (!m7.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m7));
            }
            if (!m8.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m8));
            }
            if (!m9.equalsIgnoreCase("AIR")) {
                customWater.addIngredient(Material.getMaterial(m9));
            }

            Bukkit.addRecipe(customWater);
        } catch (Exception e) {
            // The warning carries the stack trace; if the failure came before addRecipe, no recipe
            // is registered for this drink.
            Bukkit.getLogger().log(Level.WARNING, ChatColor.BLUE + "Error creating custom " + name + " craft recipe", e);
        }
    }
    
}
