// Stand-in for Bukkit's PluginManager: the old and the newer way to register listeners, and the plug-ins by name.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    /** The old API: the listener's handler for that type of event. */
    void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin);

    /** The newer API: the listener's methods marked with EventHandler. */
    void registerEvents(Listener listener, Plugin plugin);

    Plugin getPlugin(String name);

    /** Disables an enabled plug-in, calling its onDisable once. */
    void disablePlugin(Plugin plugin);
}
