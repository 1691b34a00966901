/*
 * Overrides the ServerListener hooks for plugin enable, plugin disable and console commands, but
 * each handler body is empty, so these events cause no action here.
 */
package me.prilemex.blacklistafk.listeners;

import me.prilemex.blacklistafk.BlackListAfk;

import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.server.ServerListener;

public class Listener_Server extends ServerListener {

    private BlackListAfk plugin;

    public Listener_Server(BlackListAfk plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onPluginEnable(PluginEnableEvent event) {
    }

    @Override
    public void onPluginDisable(PluginDisableEvent event) {
    }

    @Override
    public void onServerCommand(ServerCommandEvent event) {

    }
}
