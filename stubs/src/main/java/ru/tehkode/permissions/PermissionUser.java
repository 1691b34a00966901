// Stand-in for PermissionsEx's PermissionUser: the player's groups in standin.Store.
package ru.tehkode.permissions;

import standin.Store;

public class PermissionUser {

    private final String name;

    PermissionUser(String name) {
        this.name = name;
    }

    public PermissionGroup[] getGroups(String world) {
        return Store.groupsOf(name).stream().map(PermissionGroup::new).toArray(PermissionGroup[]::new);
    }
}
