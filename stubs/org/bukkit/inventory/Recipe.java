// Stand-in for Bukkit's recipe type; each recipe describes itself for the console's recipes line.
package org.bukkit.inventory;

public interface Recipe {
}
