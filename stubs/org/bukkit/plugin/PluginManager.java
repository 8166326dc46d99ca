// Stand-in for Bukkit's plug-in manager: the loaded plug-ins by name, and events handed to the
// listeners' @EventHandler methods whose parameter fits, from LOWEST to MONITOR.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps a flat list of handlers and matches each event by its parameter type.
 */
public class PluginManager {
    public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, whereas Bukkit also picks up the listener class's
        // own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method, handler.priority()));
            }
        }
    }

    public void unregister(Plugin plugin) {
        handlers.removeIf(h -> h.plugin == plugin);
    }

    public void callEvent(Object event) {
        handlers.stream().filter(h -> h.method.getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(Handler::priority)).forEach(h -> {
                    try {
                        h.method.invoke(h.listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
                                + " to " + h.plugin.getName(), e.getCause() == null ? e : e.getCause());
                    }
                });
    }
}
