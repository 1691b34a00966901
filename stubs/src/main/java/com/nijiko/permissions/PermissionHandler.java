// Stand-in for the Permissions plug-in's PermissionHandler: groups from standin.Store.
package com.nijiko.permissions;

import standin.Store;

public class PermissionHandler {

    public String getPrimaryGroup(String world, String player) {
        return Store.primaryGroup(player).name();
    }

    public Group getPrimaryGroupObject(String world, String player) {
        return new Group(Store.primaryGroup(player));
    }

    /** The named group; an unknown name gives an empty group. */
    public Group getGroupObject(String world, String group) {
        return new Group(Store.group(group));
    }
}
