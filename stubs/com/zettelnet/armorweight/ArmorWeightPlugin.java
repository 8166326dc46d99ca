// Stand-in for the ArmorWeight plug-in: hands on its weight manager.
package com.zettelnet.armorweight;

import org.bukkit.plugin.java.JavaPlugin;

public class ArmorWeightPlugin extends JavaPlugin {
    private final WeightManager weightManager = new WeightManager();

    public WeightManager getWeightManager() {
        return weightManager;
    }
}
