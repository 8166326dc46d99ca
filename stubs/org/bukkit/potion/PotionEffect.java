// Stand-in for a Bukkit potion effect: its type, length in ticks and amplifier.
package org.bukkit.potion;

public class PotionEffect {
    public final PotionEffectType type;
    public final int duration;
    public final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return type + " " + amplifier;
    }
}
