// Stand-in for a Bukkit player: the state the stand-in console sets and shows; messages are printed.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Fields are public so the console can set them directly.
 */
public class Player implements CommandSender {
    private final String name;
    public Location location;
    public GameMode gameMode = GameMode.SURVIVAL;
    public double health = 20;
    public float exp;
    public int fireTicks;
    public boolean op;
    public Scoreboard scoreboard;
    /** Each potion effect the player has, with the tick it runs out on. */
    public final Map<PotionEffect, Long> effects = new LinkedHashMap<>();

    public Player(String name, World world) {
        this.name = name;
        this.location = new Location(world);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().tell(name, message);
    }

    public Player getPlayer() {
        return this;
    }

    public World getWorld() {
        return location.world;
    }

    public Location getLocation() {
        return location.copy();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean hasPermission(String permission) {
        // Any permission is granted to operators only, unlike Bukkit, which checks the named
        // permission.
        return op;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.keySet().removeIf(e -> e.type == effect.type);
        effects.put(effect, Bukkit.getServer().getScheduler().currentTick + effect.duration);
        return true;
    }

    public void damage(double amount) {
        // Health only drops, never below zero, and no death follows, unlike Bukkit.
        health = Math.max(0, health - amount);
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
