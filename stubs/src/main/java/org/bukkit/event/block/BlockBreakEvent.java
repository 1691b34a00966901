// Stand-in for Bukkit's BlockBreakEvent: here it carries only the player, the one member that the parts call.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent {

    public BlockBreakEvent(Player player) {
        super(null, player);
    }
}
