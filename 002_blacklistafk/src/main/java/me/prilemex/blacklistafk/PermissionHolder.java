/*
 * Holds the permission node that /afkvanish checks through Vault.
 */
package me.prilemex.blacklistafk;

public class PermissionHolder {
    public static final String PERM_AFK_VANISH = "BlackListAfk.Admin";
}
