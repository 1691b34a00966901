// Stand-in for PermissionsEx's PermissionManager: users and groups from standin.Store.
package ru.tehkode.permissions;

import org.bukkit.entity.Player;

import standin.Store;

public class PermissionManager {

    public PermissionUser getUser(String name) {
        return new PermissionUser(name);
    }

    public PermissionUser getUser(Player player) {
        return getUser(player.getName());
    }

    /** The named group; an unknown name gives an empty group, as PermissionsEx does. */
    public PermissionGroup getGroup(String name) {
        return new PermissionGroup(Store.group(name));
    }
}
