// Stand-in for the Vault plug-in: registers its Permission and Chat services, which answer from standin.Store.
package net.milkbowl.vault;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    /**
     * Registers on construction, before any enabling, unlike Vault, which registers its services
     * when enabled.
     */
    public Vault(ServicesManager services) {
        services.register(Permission.class, new Permission());
        services.register(Chat.class, new Chat());
    }
}
