// Stand-in for Bukkit's materials: type id and stack size of the ones Thirst and the console use.
package org.bukkit;

public enum Material {
    AIR(0, 0), STONE(1, 64), WATER(8, 64), STATIONARY_WATER(9, 64), APPLE(260, 64),
    SNOWBALL(332, 16), MILK_BUCKET(335, 1), POTION(373, 1), GLASS_BOTTLE(374, 64);

    private final int id;
    private final int maxStack;

    Material(int id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }
}
