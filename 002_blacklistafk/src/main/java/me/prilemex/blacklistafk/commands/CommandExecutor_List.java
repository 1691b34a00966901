/*
 * Implements /list by grouping online players under Vault permission groups. For each group it
 * builds one line headed by that group's chat prefix in the world named "world" and appends the
 * visible players whose primary group matches. The line is sent only if at least one name was
 * added. Players hidden with /afkvanish are skipped, and AFK players get a blue (AFK) tag.
 */
package me.prilemex.blacklistafk.commands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.prilemex.blacklistafk.BlackListAfk;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandExecutor_List implements CommandExecutor{
    private BlackListAfk plugin;

    public CommandExecutor_List(BlackListAfk plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("list")){
            printOnlinePlayers(sender);
            return true;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public void printOnlinePlayers(CommandSender sender){
        List<Player> players = new ArrayList<>();
        Collections.addAll(players, plugin.getServer().getOnlinePlayers());
        List<String> groups = new ArrayList<>();
        Collections.addAll(groups, plugin.getPerm().getGroups());
        BlackListAfk.coloredOutput(sender, BlackListAfk.parseColor("&6Online: "));
        String stand;
        String finalOutput = "";
        String extra;
        String prefix;
        String primGroup;

        for(String gr: groups){
            stand = BlackListAfk.parseColor(plugin.getVaultChat().getGroupPrefix("world", gr) + ": ");
            prefix = BlackListAfk.parseColor(plugin.getVaultChat().getGroupPrefix("world", gr));
            // Resetting to the header for each group lets the equals(stand) checks below tell
            // whether a name is the first on the line and whether anything was added.
            finalOutput = stand;
            for(Player p: players){
                if(plugin.isInvisible(p.getName())){
                    continue;
                }
                primGroup = plugin.getVaultChat().getPrimaryGroup(p);
                if(gr.equals(primGroup)){
                    if(plugin.isAfk(p.getName())){
                        // The tag ends with the prefix's last two characters, such as a trailing
                        // color code, to switch back to the group color: prefix "§7[Mod]§f" gives
                        // "&9(AFK)§f". A prefix ending in ] gets the tag alone, and with a prefix
                        // of 2 characters or fewer the AFK player is left off the line.
                        if(prefix.length() > 2){
                            extra = "";
                            if(!prefix.endsWith("]")){
                                extra = "&9(AFK)" + prefix.substring(prefix.length() - 2);
                            }
                            else{
                                extra = "&9(AFK)";
                            }
                            if(!finalOutput.equals(stand)){
                                finalOutput += ", " + p.getName() + BlackListAfk.parseColor(extra);
                            }
                            else{
                                finalOutput += p.getName()  + BlackListAfk.parseColor(extra);
                            }
                        }
                        else{
                            System.out.println("Prefixes not set up correctly! Check at: " +
                                    "http://dev.bukkit.org/server-mods/blacklistafk/");
                        }

                    }
                    else{
                        if(!finalOutput.equals(stand)){
                            finalOutput += ", " + p.getName();
                        }
                        else{
                            finalOutput += p.getName();
                        }
                    }
                }
            }

            if(!finalOutput.equals(stand)){
                // Brackets are stripped from the whole line: prefix "§c[Admin]" with Steve and AFK
                // Alex prints "§cAdmin: Steve, Alex§9(AFK)".
                BlackListAfk.coloredOutput(sender, finalOutput.replace("[", "").replace("]", ""));
            }
        }
    }
}
