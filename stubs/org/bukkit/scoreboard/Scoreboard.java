// Stand-in for a Bukkit scoreboard: its objectives; it describes what its sidebar shows.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    @Override
    public String toString() {
        return objectives.stream().filter(o -> o.slot == DisplaySlot.SIDEBAR).findFirst().map(String::valueOf).orElse("none");
    }
}
