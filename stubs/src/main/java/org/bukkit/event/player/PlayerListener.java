// Stand-in for the old event API's PlayerListener: the handlers that part 001 overrides.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {

    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    public void onPlayerQuit(PlayerQuitEvent event) {
    }

    public void onPlayerKick(PlayerKickEvent event) {
    }
}
