// Stand-in for Vault's Chat service: prefixes and primary groups from standin.Store; a player in no group has none (null).
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

import standin.Store;

public class Chat {

    public String getGroupPrefix(String world, String group) {
        return Store.group(group).prefix();
    }

    public String getPrimaryGroup(Player player) {
        Store.Group group = Store.primaryGroup(player.getName());
        return group == null ? null : group.name();
    }
}
