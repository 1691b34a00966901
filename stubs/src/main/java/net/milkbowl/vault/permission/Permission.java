// Stand-in for Vault's Permission service: groups and permissions from standin.Store.
package net.milkbowl.vault.permission;

import org.bukkit.command.CommandSender;

import standin.Store;

public class Permission {

    /** The names of all groups. */
    public String[] getGroups() {
        return Store.groups().stream().map(Store.Group::name).toArray(String[]::new);
    }

    /** Whether one of the sender's groups holds the permission. */
    public boolean has(CommandSender sender, String permission) {
        // Looks only at the sender's groups in Store, unlike Vault, whose has asks the sender's
        // own hasPermission.
        return Store.groupsOf(sender.getName()).stream().anyMatch(group -> group.permissions().contains(permission));
    }
}
