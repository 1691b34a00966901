/*
 * Handles /afkvanish as a toggle for players holding the node in PermissionHolder. It adds or
 * removes the sender from the plugin's invisible list, which /list skips, and confirms with a
 * Messages reply.
 */
package me.prilemex.blacklistafk.commands;

import me.prilemex.blacklistafk.BlackListAfk;
import me.prilemex.blacklistafk.Messages;
import me.prilemex.blacklistafk.PermissionHolder;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandExecutor_afkvanish implements CommandExecutor {
    private BlackListAfk plugin;

    public CommandExecutor_afkvanish(BlackListAfk plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("afkvanish")){
            if(!(sender instanceof Player)) {
                sender.sendMessage("You cannot disguise, sorry.");
                return true;
            }
            else{
                // The check goes through Vault's provider, so it needs setupPermissions to have
                // found one; senders without the node get the no-permission reply and nothing
                // changes.
                if(plugin.getPerm().has(sender, PermissionHolder.PERM_AFK_VANISH)){
                    if(!plugin.isInvisible(sender.getName())){
                        plugin.setInvi(sender.getName());
                        Messages.sendInvisible(sender);
                    }
                    else{
                        plugin.setVisible(sender.getName());
                        Messages.sendVisible(sender);
                    }
                }
                else{
                    Messages.sendNoPerm(sender);
                }
                return true;
            }
        }
        return false;
    }
}
