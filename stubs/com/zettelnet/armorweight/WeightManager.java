// Stand-in for ArmorWeight's weight manager: the armour weight the stand-in console gave each player.
package com.zettelnet.armorweight;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class WeightManager {
    public final Map<Player, Double> weights = new HashMap<>();

    public double getArmorWeight(Player player) {
        return weights.getOrDefault(player, 0.0);
    }
}
