// Stand-in for the PermissionsEx plug-in: its permission manager answers from standin.Store.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {

    public static PermissionManager getPermissionManager() {
        return new PermissionManager();
    }
}
