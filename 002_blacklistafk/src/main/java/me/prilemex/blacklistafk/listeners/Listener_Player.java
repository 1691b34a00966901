/*
 * Takes a player off the plugin's AFK list when they quit, so they are not still marked AFK on
 * rejoining; the constructor registers the listener itself.
 */
package me.prilemex.blacklistafk.listeners;

import me.prilemex.blacklistafk.BlackListAfk;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listener_Player implements Listener {
    private BlackListAfk plugin;

    public Listener_Player(BlackListAfk plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        plugin.setPlayerOnline(event.getPlayer().getName());
    }
}
