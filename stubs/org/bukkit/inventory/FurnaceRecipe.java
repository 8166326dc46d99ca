// Stand-in for a Bukkit furnace recipe: result and source material.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe {
    private final ItemStack result;
    private final Material source;

    public FurnaceRecipe(ItemStack result, Material source) {
        this.result = result;
        this.source = source;
    }

    @Override
    public String toString() {
        return "furnace -> " + result + " from " + source;
    }
}
