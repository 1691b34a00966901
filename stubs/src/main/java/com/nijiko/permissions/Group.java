// Stand-in for the Permissions plug-in's Group: a group of standin.Store.
package com.nijiko.permissions;

import standin.Store;

public class Group {

    private final Store.Group group;

    Group(Store.Group group) {
        this.group = group;
    }

    public String getPrefix() {
        return group.prefix();
    }

    public String getSuffix() {
        return group.suffix();
    }
}
