// Stand-in for a Bukkit world: its name, environment and weather; effects are printed.
package org.bukkit;

/**
 * Its playEffect only prints, ignoring location, data and radius; Bukkit shows the effect.
 */
public class World {
    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private final String name;
    private final Environment environment;
    public boolean storm;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void playEffect(Location location, Effect effect, int data, int radius) {
        Bukkit.server.out.println("effect " + effect + " in " + name);
    }
}
