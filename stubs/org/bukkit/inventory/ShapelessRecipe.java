// Stand-in for a Bukkit shapeless crafting recipe: key, result and ingredients.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * addIngredient takes any number, whereas Bukkit rejects more than nine ingredients.
 */
public class ShapelessRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final List<Material> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public ShapelessRecipe addIngredient(Material material) {
        ingredients.add(material);
        return this;
    }

    @Override
    public String toString() {
        return "shapeless " + key + " -> " + result + " from " + ingredients;
    }
}
