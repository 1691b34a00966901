// Stand-in for Vault's Chat service: prefixes and primary groups from standin.Store.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

import standin.Store;

public class Chat {

    public String getGroupPrefix(String world, String group) {
        return Store.group(group).prefix();
    }

    public String getPrimaryGroup(Player player) {
        return Store.primaryGroup(player.getName()).name();
    }
}
