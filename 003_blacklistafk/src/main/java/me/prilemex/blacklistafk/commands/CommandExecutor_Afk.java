/*
 * Handles the /afk command by toggling the sender's AFK state in the plugin and announcing the
 * change to everyone on the server. A player not yet marked AFK is marked, and the configured AFK
 * colour, their name and the AFK message are broadcast; a player already marked is set back
 * online, with the back colour and message used instead.
 */
package me.prilemex.blacklistafk.commands;

import me.prilemex.blacklistafk.BlackListAfk;
import me.prilemex.blacklistafk.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for the /afk command.
 *
 */
public class CommandExecutor_Afk implements CommandExecutor {

    private BlackListAfk plugin;

    public CommandExecutor_Afk(final BlackListAfk plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command,
                             final String label, String[] args) {
        // Only the "afk" command is handled here; returning false for any other name tells the
        // server the command was not handled.
        if (command.getName().equalsIgnoreCase("afk")) {
            if (!(sender instanceof Player)) { //Fail
                sender.sendMessage("Y U NO PLAYER??!111");
                return true;
            }
            if (!plugin.isAfk(sender.getName())) { //Go AFK
                plugin.setPlayerAfk(sender.getName());
                // The colour comes first so that it tints both the name and the message that
                // follows it.
                String message = BlackListAfk.parseColor(Messages.getAfkColor()
                        + sender.getName() + Messages.getAfkMessage());
                plugin.getServer().broadcastMessage(message);
            } else { //Return
                plugin.setPlayerOnline(sender.getName());
                String message = BlackListAfk.parseColor(Messages.getBackColor()
                        + sender.getName() + Messages.getBackMessage());
                plugin.getServer().broadcastMessage(message);
            }
            return true;
        }
        return false;
    }
}
