/*
 * Answers the list command with the online players grouped under the group names from the config.
 * Each group line is headed by that group's prefix, taken from the active permission backend. Only
 * groups with at least one online member are printed, after an "Online: " header in the configured
 * colour; if none qualify, nothing is sent.
 */
package me.prilemex.blacklistafk.commands;

import com.nijiko.permissions.Group;

import java.util.ArrayList;
import java.util.List;

import me.prilemex.blacklistafk.BlackListAfk;
import me.prilemex.blacklistafk.BlackPlayer;
import me.prilemex.blacklistafk.BlackPlayerManager;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;

public class CommandExecutor_List implements CommandExecutor {
	
	private BlackListAfk bla;
	private BlackPlayerManager playerManager;
	private int permissions;
	
	public CommandExecutor_List(BlackListAfk bla){
		this.bla = bla;
		this.playerManager = bla.getPlayerManager();
		// The mode is copied once here, so the branch below follows the backend detected at
		// enable.
		this.permissions = bla.getPermissions();
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (command.getName().equalsIgnoreCase("list")){
			if(!(sender instanceof Player)) {
				sender.sendMessage("Y U NO PLAYER??!111");
				return true;
			}
			
			printOnlinePlayers(sender);
			
			return true;
		}
		return false;
	}
	
	public void printOnlinePlayers (CommandSender sender){
		List<BlackPlayer> playersOnline = playerManager.getPplOnline();
		List<String> groupsNamed = bla.getCfg().getGroupList();
		List<String> printableGroupTags = new ArrayList<String>();
		// The cast holds because onCommand returns early for non-player senders; this world
		// selects which prefix and suffix are read.
		World world = ((Player) sender).getWorld();
		
		switch (permissions) {
			case 1:
				for (String g: groupsNamed){
					Group group = bla.getPermissionsHandler().getGroupObject(world.getName(), g);
					String groupInfo = group.getPrefix() + g + group.getSuffix() + ": ";
					for (BlackPlayer p: playersOnline) {
						if (p.isInGroup(g)){
							// Every name is followed by ", ", so in mode 1 a group "Admin" with
							// prefix "&c" and members Bob and Ann becomes "&cAdmin: Bob, Ann, ".
							groupInfo += p.getDisplayName() + ", ";
						}
					}
					// Comparing against the rebuilt header shows whether any member was appended,
					// so empty groups are skipped.
					if (!groupInfo.equals(group.getPrefix() + g + group.getSuffix() + ": ")){
						printableGroupTags.add(groupInfo);
					}
				}
				break;
			case 2:
				for (String g: groupsNamed){
					PermissionGroup group = bla.getPermissionsManager().getGroup(g);
					String groupInfo = group.getOwnPrefix(world.getName()) + ": ";
					for (BlackPlayer p: playersOnline) {
						// Here a player matches any of their groups, so one player can be listed
						// under several configured groups.
						if (p.isInGroup(g)){
							groupInfo += p.getDisplayName() + ", ";
						}
					}
					if (!groupInfo.equals(group.getOwnPrefix(world.getName()) + ": ")){
						printableGroupTags.add(groupInfo);
					}
				}
		}
		
		// In mode 0 no case runs and the list stays empty, so nothing is sent.
		if(!printableGroupTags.isEmpty()) {
			String online = bla.getCfg().getOnlineColor() + "Online: ";
			bla.coloredOutput(sender, online);
			for(String outputPart: printableGroupTags) {
				bla.coloredOutput(sender, outputPart);
			}
		}
		
	}
}
