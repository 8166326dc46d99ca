// Stand-in for a Bukkit shaped crafting recipe: key, result, shape and ingredients.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Unlike Bukkit, shape and setIngredient accept any rows and any symbol unchecked.
 */
public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] shape;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public ShapedRecipe shape(String... rows) {
        shape = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material material) {
        ingredients.put(symbol, material);
        return this;
    }

    @Override
    public String toString() {
        return "shaped " + key + " -> " + result + " from " + String.join("/", shape) + " " + ingredients;
    }
}
