/*
 * Keeps the player manager in step with who is online. Each join wraps the player in a new
 * BlackPlayer and adds it, while a quit or kick finds the entry by name and removes it.
 */
package me.prilemex.blacklistafk.listeners;

import me.prilemex.blacklistafk.BlackListAfk;
import me.prilemex.blacklistafk.BlackPlayer;
import me.prilemex.blacklistafk.BlackPlayerManager;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listener_Player extends PlayerListener {

    private BlackListAfk bla;
    private BlackPlayerManager playerManager;

    public Listener_Player(BlackListAfk bla) {
        this.bla = bla;
        // Fetched once, so the plugin must build its manager before this listener; a later
        // replacement would go unseen.
        this.playerManager = bla.getPlayerManager();
    }

    @Override
    public void onPlayerJoin(PlayerJoinEvent event) {
        BlackPlayer player = new BlackPlayer(event.getPlayer(), bla);
        playerManager.addPlayer(player);
    }

    @Override
    public void onPlayerQuit(PlayerQuitEvent event) {
        BlackPlayer player = playerManager.getPlayerByName(event.getPlayer().getName());
        // Removal is skipped when no entry holds this name.
        if(player!=null){
            playerManager.removePlayer(player);
        }
    }

    @Override
    public void onPlayerKick(PlayerKickEvent event) {
        BlackPlayer player = playerManager.getPlayerByName(event.getPlayer().getName());
        if(player!=null){
            playerManager.removePlayer(player);
        }
    }


}
