// Stand-in for Bukkit's scheduler: delayed and repeating tasks run on the ticks the stand-in console advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Tasks run only when tick is called, in order of scheduling.
 */
public class BukkitScheduler {
    public long currentTick;
    private final List<Task> tasks = new ArrayList<>();

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period)));
        // The id is the list size, so ids repeat after removals, whereas Bukkit gives each task a
        // new id.
        return tasks.size();
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), 0));
        return tasks.size();
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(t -> t.plugin == plugin);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next == currentTick) {
                    if (task.period == 0) {
                        tasks.remove(task);
                    } else {
                        task.next += task.period;
                    }
                    try {
                        task.runnable.run();
                    } catch (RuntimeException e) {
                        Bukkit.getLogger().log(Level.WARNING, "Task of " + task.plugin.getName() + " generated an exception", e);
                    }
                }
            }
        }
    }
}
