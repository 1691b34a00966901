/*
 * Replaces /list with a listing of online players grouped by permission group. For each group it
 * builds one line that starts with the group's chat prefix and then adds every online player whose
 * primary group matches, tagging AFK players. A line is sent only if someone was added to it.
 * Group names come from the plugin's permission service, and prefixes and primary groups come from
 * its chat service, with prefixes read for the world named "world".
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

/**
 * Executor for the /list command.
 *
 */
public class CommandExecutor_List implements CommandExecutor {

    private BlackListAfk plugin;

    public CommandExecutor_List(final BlackListAfk plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(final CommandSender sender, final Command command,
                             final String label, String[] args) {
        if (command.getName().equalsIgnoreCase("list")) {
            if (!(sender instanceof Player)) { //Fail
                sender.sendMessage("Y U NO PLAYER??!111");
                return true;
            }
            printOnlinePlayers(sender);
            return true;
        }
        return false;
    }

    /**
     * Prints out the online players. Meant to replace default /list.
     *
     * @param sender CommandSender that issued the command
     */
    public void printOnlinePlayers(final CommandSender sender) {
        List<Player> players = new ArrayList<>();
        Collections.addAll(players, plugin.getServer().getOnlinePlayers());
        List<String> groups = new ArrayList<>();
        Collections.addAll(groups, plugin.getPerm().getGroups());
        String online = BlackListAfk.parseColor("&6Online: ");
        BlackListAfk.coloredOutput(sender, online);
        String stand;
        String finalOutput = "";
        for (String gr : groups) {
            stand = BlackListAfk.parseColor(plugin.getVaultChat()
                    .getGroupPrefix("world", gr) + ": ");
            String prefix = BlackListAfk.parseColor(plugin.getVaultChat()
                    .getGroupPrefix("world", gr));
            // Each group's line starts again from stand. Until a name is appended, finalOutput is
            // the very same object as stand, and the reference checks below rely on that to decide
            // whether a ", " separator is needed.
            finalOutput = stand;
            for (Player p : players) {
                String primGroup = plugin.getVaultChat().getPrimaryGroup(p);
                if (gr.equals(primGroup)) {
                    if (plugin.isAfk(p.getName())) {
                        // An AFK player's tag ends with the prefix's last two characters. For
                        // example, a prefix parsed to "§4[Admin]§c" ends in "§c", which restores
                        // that colour after the tag. If the prefix has two characters or fewer,
                        // the player is left out of the line and a notice is printed to the
                        // console instead.
                        if (prefix.length() > 2) {
                            if (finalOutput != stand) {
                                finalOutput = finalOutput
                                        + ", " + p.getName()
                                        + BlackListAfk.parseColor("&9(AFK)"
                                        + prefix.substring(prefix.length() - 2));
                            } else {
                                finalOutput = finalOutput
                                        + p.getName() + BlackListAfk.parseColor("(AFK)"
                                        + prefix.substring(prefix.length() - 2));
                            }
                        } else {
                            System.out.println("Prefixes not set up correctly! "
                                    + "Check at: http://dev.bukkit.org/server-mods/blacklistafk/");
                        }
                    } else {
                        if (!(finalOutput == stand)) {
                            finalOutput = finalOutput + ", " + p.getName();
                        } else {
                            finalOutput = finalOutput + p.getName();
                        }
                    }
                }
            }
            // Groups with no online members print nothing. The brackets are removed from the whole
            // line, including any in the prefix and in player names.
            if (!(finalOutput.equals(stand))) {
                BlackListAfk.coloredOutput(sender, finalOutput.replace("[", "")
                    .replace("]", ""));
            }
        }
    }
}
