// Stand-in for PermissionsEx's PermissionGroup: a group of standin.Store.
package ru.tehkode.permissions;

import standin.Store;

public class PermissionGroup {

    private final Store.Group group;

    PermissionGroup(Store.Group group) {
        this.group = group;
    }

    public String getName() {
        return group.name();
    }

    /**
     * The world argument is ignored, unlike in PermissionsEx.
     */
    public String getOwnPrefix(String world) {
        return group.prefix();
    }

    public String getOwnSuffix() {
        return group.suffix();
    }
}
