// Stand-in for the old event API's ServerListener: the handlers that part 001 overrides.
package org.bukkit.event.server;

import org.bukkit.event.Listener;

public class ServerListener implements Listener {

    public void onPluginEnable(PluginEnableEvent event) {
    }

    public void onPluginDisable(PluginDisableEvent event) {
    }

    public void onServerCommand(ServerCommandEvent event) {
    }
}
