// Stand-in for Bukkit's BlockPlaceEvent: here it carries only the player, the one member that the parts call.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {

    public BlockPlaceEvent(Player player) {
        super(null, player);
    }
}
