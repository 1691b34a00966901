/*
 * Wraps one online Player with AFK state and reads their group name, prefix and suffix from
 * whichever permission backend the plugin detected. The backend mode is copied from the plugin at
 * construction, and each group query switches on it. Mode 1 asks the Permissions handler for the
 * primary group; mode 2 asks PermissionsEx and uses the user's last group in the player's current
 * world. getFullNameTag combines these values with the display name, which setAfk edits to add or
 * remove an AFK marker.
 */
package me.prilemex.blacklistafk;

import com.nijiko.permissions.PermissionHandler;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionManager;

public class BlackPlayer {
	
	private long timeOnline = 0;
	private long timeAfk = 0;
	private long afkTimer = 0;
	private String name;
	private boolean afk = false;
	private BlackListAfk bla;
	private Player player;
	
	private int permissions;
	private PermissionHandler permissionsHandler;
	private PermissionManager permissionsManager;
	
	/**
	 * Only the handle for the active mode is stored and the other stays null, so the methods must
	 * not mix modes.
	 */
	public BlackPlayer(Player p, BlackListAfk bla) {
		this.name = p.getName();
		this.timeOnline = p.getPlayerTime();
		this.player = p;
		this.bla = bla;
		this.permissions = bla.getPermissions();
		switch (permissions) {
			case 1:
				this.permissionsHandler = bla.getPermissionsHandler();
				break;
			case 2:
				this.permissionsManager = bla.getPermissionsManager();
				break;
		}
	}
	
	public String getName(){
		return this.name;
	}
	
	public String getDisplayName() {
		return player.getDisplayName();
	}
	
	public Player getPlayer(){
		return this.player;
	}
	
	public boolean isAfk() {
		return afk;
	}
	
	public void setAfk(boolean afk) {
		// The branch is chosen by the stored flag, not the argument. When the player is not yet
		// AFK and has no marker, "Bob" becomes "Bob&6(AFK)&f"; in every other case the display
		// name resets to the stored login name.
		if (this.afk == false && !player.getDisplayName().contains("&6(AFK)&f")){
			player.setDisplayName(player.getDisplayName() + "&6(AFK)&f");
		} else {
			this.player.setDisplayName(this.name);
		}
		this.afk = afk;
	}
	
	public void resetName() {
		this.player.setDisplayName(this.player.getName());
	}
	
	public String getFullNameTag(){
		String fullNameTag = null;
		
		switch (permissions) {
			case 1:
				// With prefix "&c", group "Admin", an empty suffix and display name "Bob", this
				// gives "[&cAdmin&f]&fBob" before colour parsing.
				fullNameTag = "[" + this.getGroupPrefix() + this.getGroupName() + this.getGroupSuffix() + "&f" + "]" + "&f" + player.getDisplayName();
				fullNameTag = bla.parseColor(fullNameTag);
				return fullNameTag;
			case 2:
				fullNameTag = this.getGroupPrefix() + "&f" + player.getDisplayName();
				fullNameTag = bla.parseColor(fullNameTag);
				return fullNameTag;
		}
		
		return "";
		
	}
	
	public PermissionGroup getPexGroup(){
		PermissionGroup[] groups = permissionsManager.getUser(this.getName()).getGroups(player.getWorld().getName());
		// Requires the user to have at least one group in that world; an empty array makes the
		// index -1 and throws.
		return groups[groups.length - 1];
	}
	
	public PermissionGroup[] getPexGroups(){
		PermissionGroup group = null;
		PermissionGroup[] groups = permissionsManager.getUser(this.player).getGroups(player.getWorld().getName());
		group = groups[0];
		return groups;
	}
	
	public String getGroupName() {
		String group = null;
		
		switch (permissions) {
			case 1:
				group = permissionsHandler.getPrimaryGroup(player.getWorld().getName(), this.player.getName());
				break;
			case 2:
				group = this.getPexGroup().getName();
				break;
			default:
				if (group == null) {
					group = "";
				}
		}
		return group;
	}
	
	public String getGroupPrefix() {
		String groupPrefix;
		
		switch (permissions) {
			case 1:
				groupPrefix = permissionsHandler.getPrimaryGroupObject(player.getWorld().getName(), this.player.getName()).getPrefix();
				break;
			case 2:
				groupPrefix = this.getPexGroup().getOwnPrefix(player.getWorld().getName());
				break;
			default:
				groupPrefix = "";
				break;
		}
		return groupPrefix;
	}
	
	public String getGroupSuffix() {
		String groupSuffix;
		
		switch (permissions) {
			case 1:
				groupSuffix = permissionsHandler.getPrimaryGroupObject(player.getWorld().getName(), this.player.getName()).getSuffix();
				break;
			case 2:
				groupSuffix = this.getPexGroup().getOwnSuffix();
				break;
			default:
				groupSuffix = "";
		}
		return groupSuffix;
	}
	
	public boolean isInGroup(String groupName){
		if (permissions == 1) {
			// Mode 1 matches the primary group only, while the loop below accepts a match against
			// any of the player's PermissionsEx groups.
			return this.getGroupName().equals(groupName);
		}
		
		for (PermissionGroup p: this.getPexGroups()){
			if(p.getName().equals(groupName)){
				return true;
			}
		}
		
		return false;
	}
}
