// Stand-in for Bukkit's PluginDisableEvent.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class PluginDisableEvent extends Event {

    /**
     * Takes no argument; Bukkit's takes the plugin being disabled.
     */
    public PluginDisableEvent() {
        super(Type.PLUGIN_DISABLE);
    }
}
