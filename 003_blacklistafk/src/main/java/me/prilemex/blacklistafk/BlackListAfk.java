package me.prilemex.blacklistafk;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import me.prilemex.blacklistafk.commands.CommandExecutor_Afk;
import me.prilemex.blacklistafk.commands.CommandExecutor_List;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: keeps the AFK players and Vault's permission and chat services.
 *
 */
public class BlackListAfk extends JavaPlugin {

    private List<String> afkPlayers = new ArrayList<>();
    private Permission perm;
    private Chat vaultChat;

    /**
     * Saves the default config if missing, hooks Vault and sets the executors of /list and /afk.
     * Without Vault the plugin disables itself.
     */
    @Override
    public void onEnable() {
        saveDefaultConfig();
        new Messages(this);
        RegisteredServiceProvider<Permission> permProvider = getServer().getServicesManager()
                .getRegistration(Permission.class);
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager()
                .getRegistration(Chat.class);
        if (permProvider == null || chatProvider == null) {
            Logger.getLogger("Minecraft").info("[" + getDescription().getName()
                    + "] Disabled, Vault not found. Please install Vault.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        perm = permProvider.getProvider();
        vaultChat = chatProvider.getProvider();
        getCommand("list").setExecutor(new CommandExecutor_List(this));
        getCommand("afk").setExecutor(new CommandExecutor_Afk(this));
    }

    /**
     * Marks a player as AFK.
     *
     * @param playerName The player's name.
     */
    public void setPlayerAfk(final String playerName) {
        afkPlayers.add(playerName);
    }

    /**
     * Marks a player as back from AFK.
     *
     * @param playerName The player's name.
     */
    public void setPlayerOnline(final String playerName) {
        afkPlayers.remove(playerName);
    }

    /**
     * Tells whether a player is AFK.
     *
     * @param  playerName The player's name.
     * @return True if the player is AFK.
     */
    public boolean isAfk(final String playerName) {
        return afkPlayers.contains(playerName);
    }

    /**
     * Gets Vault's permission service.
     *
     * @return The permission service.
     */
    public Permission getPerm() {
        return perm;
    }

    /**
     * Gets Vault's chat service.
     *
     * @return The chat service.
     */
    public Chat getVaultChat() {
        return vaultChat;
    }

    /**
     * Sends a message with its &amp; color codes parsed.
     *
     * @param sender  The receiver of the message.
     * @param message The message.
     */
    public static void coloredOutput(final CommandSender sender, final String message) {
        sender.sendMessage(parseColor(message));
    }

    /**
     * Parses the &amp; color codes.
     *
     * @param  message The message to parse.
     * @return The parsed message.
     */
    public static String parseColor(final String message) {
        return message.replaceAll("(&([a-f0-9]))", "\u00A7$2");
    }
}
