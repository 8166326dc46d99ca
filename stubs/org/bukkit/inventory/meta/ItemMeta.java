// Stand-in for Bukkit's item meta: display name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.ChatColor;

/**
 * Keeps the given lore list itself, whereas Bukkit copies it.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public String toString() {
        return "'" + ChatColor.stripColor(displayName) + "' lore " + lore;
    }
}
