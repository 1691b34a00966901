/*
 * Handles the afk command by toggling the sender's AFK state and broadcasting the change to the
 * whole server, with a name tag built from the sender's group.
 */
package me.prilemex.blacklistafk.commands;

import me.prilemex.blacklistafk.BlackListAfk;
import me.prilemex.blacklistafk.BlackPlayer;
import me.prilemex.blacklistafk.BlackPlayerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandExecutor_Afk implements CommandExecutor {
	
	private BlackListAfk bla;
	private BlackPlayerManager playerManager;
	
	public CommandExecutor_Afk(BlackListAfk bla){
		this.bla = bla;
		this.playerManager = bla.getPlayerManager();
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (command.getName().equalsIgnoreCase("afk")){
			// Non-player senders get a message and true, which keeps Bukkit from printing the
			// command's usage text; false is returned only for other command names.
			if(!(sender instanceof Player)) {
				sender.sendMessage("Y U NO PLAYER??!111");
				return true;
			}
			
			workOutAfks(command, sender);
			
			return true;
		}
		return false;
	}

	public void workOutAfks(Command cmd, CommandSender sender) {
		BlackPlayer requester = playerManager.getPlayerByName(((Player)sender).getName());
		// Senders missing from the registry get no reply and no broadcast.
		if (requester != null){
			if (requester.isAfk()){
				// setAfk runs before the tag is built, so the "now afk" message shows the marked
				// display name and the "no longer afk" message shows the reset one.
				requester.setAfk(false);
				String noLongerAfk = "Player " + requester.getFullNameTag() + " is no longer afk!";
				noLongerAfk = bla.parseColor(noLongerAfk);
				sender.getServer().broadcastMessage(noLongerAfk);
			} else {
				requester.setAfk(true);
				String isAfk = "Player " + requester.getFullNameTag() + " is now afk!";
				isAfk = bla.parseColor(isAfk);
				sender.getServer().broadcastMessage(isAfk);
			}
		}
		
	}

}
