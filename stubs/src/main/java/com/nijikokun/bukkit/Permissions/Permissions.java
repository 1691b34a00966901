// Stand-in for TheYeti's Permissions plug-in: its handler answers from standin.Store.
package com.nijikokun.bukkit.Permissions;

import com.nijiko.permissions.PermissionHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class Permissions extends JavaPlugin {

    public PermissionHandler getHandler() {
        return new PermissionHandler();
    }
}
