/*
 * Ends AFK when a player breaks or places a block: both handlers call backFromAfk, which runs the
 * afk command as that player, with no arguments, only if the plugin lists the name as AFK.
 */
package me.prilemex.blacklistafk.listeners;

import me.prilemex.blacklistafk.BlackListAfk;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Listener_Block implements Listener {
    private BlackListAfk plugin;

    public Listener_Block(BlackListAfk plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){
        backFromAfk(event.getPlayer());
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event){
        backFromAfk(event.getPlayer());
    }

    private void backFromAfk(Player player){
        if(plugin.isAfk(player.getName())){
            // Goes through the command's executor rather than setPlayerOnline, so this matches a
            // player typing a bare /afk.
            plugin.getCommand("afk").execute(player, "afk", new String[0]);
        }
    }
}
