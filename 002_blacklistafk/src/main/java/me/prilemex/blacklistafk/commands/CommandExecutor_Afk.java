/*
 * Handles /afk as a toggle. A player not yet AFK is added to the plugin's AFK list, and one
 * already AFK is removed. Each switch broadcasts a configured colored message and sends the player
 * a configured mark.
 */
package me.prilemex.blacklistafk.commands;

import me.prilemex.blacklistafk.BlackListAfk;
import me.prilemex.blacklistafk.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandExecutor_Afk implements CommandExecutor {
    private BlackListAfk plugin;

    public CommandExecutor_Afk(BlackListAfk plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("afk")){
            // Only players can go AFK; other senders get a reply and true, so Bukkit shows no
            // usage text.
            if(!(sender instanceof Player)) {
                sender.sendMessage("Y U NO PLAYER??!111");
                return true;
            }
            else{
                if(!plugin.isAfk(sender.getName())){
                    plugin.setPlayerAfk(sender.getName());
                    String message = BlackListAfk.parseColor(Messages.getAfkColor() + sender.getName()
                            + Messages.getAfkMessage());
                    String mark = BlackListAfk.parseColor(Messages.getAfkMarkColor() + Messages.getAfkMark());
                    // The message is color, name and text after parsing, so the broadcast needs
                    // color and text together longer than 3 characters: color "&c" (2 chars
                    // parsed) with empty text gives 2 and is skipped, while with " is afk" it
                    // gives 9 and is sent.
                    if(message.length() > 3 + sender.getName().length()){
                        plugin.broadcastMessage(message);
                    }
                    // Likewise for the mark: "§7" plus "[AFK]" is 7 and is sent, while an empty
                    // mark gives 2 and is not.
                    if(mark.length() > 3){
                        sender.sendMessage(mark);
                    }
                }
                else{
                    plugin.setPlayerOnline(sender.getName());
                    String message = BlackListAfk.parseColor(Messages.getBackColor() + sender.getName() +
                            Messages.getBackMessage());
                    String mark = BlackListAfk.parseColor(Messages.getBackMarkColor() + Messages.getBackMark());
                    if(message.length() > 3 + sender.getName().length()){
                        plugin.broadcastMessage(message);
                    }
                    if(mark.length() > 3){
                        sender.sendMessage(mark);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
