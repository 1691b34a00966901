// Stand-in for Bukkit's Server: the members that the parts call. standin.StandInServer is the server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/**
 * Bukkit's broadcastMessage returns how many received it; this one returns nothing.
 */
public interface Server {

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    Player[] getOnlinePlayers();

    /** Sends the message to every online player and the console. */
    void broadcastMessage(String message);
}
