/*
 * Bukkit plugin entry point that detects a permissions plugin, builds the shared player registry
 * and config, and wires the player and server listeners and the list and afk commands to them. The
 * permission mode must be picked before players are wrapped, because each BlackPlayer copies that
 * mode when it is created. The command executors likewise capture the registry when they are
 * constructed. The mode and backend handles stored here are read by the player wrapper and the
 * list command to choose between the two permission APIs. Disabling restores each tracked player's
 * display name.
 */
package me.prilemex.blacklistafk;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.logging.Logger;

import me.prilemex.blacklistafk.commands.CommandExecutor_Afk;
import me.prilemex.blacklistafk.commands.CommandExecutor_List;
import me.prilemex.blacklistafk.config.Config;
import me.prilemex.blacklistafk.listeners.Listener_Player;
import me.prilemex.blacklistafk.listeners.Listener_Server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class BlackListAfk extends JavaPlugin{
	
	private Logger log;
	private PluginDescriptionFile description;
	private String prefix;
	
	private Listener_Player listenerPlayer;
	private Listener_Server listenerServer;
	
	private BlackPlayerManager playerManager;
	
	/**
	 * Permission backend mode: 0 when none was found, 1 for the Permissions plugin, 2 for
	 * PermissionsEx; other classes switch on this value.
	 */
	private int permissions;
	private PermissionManager permissionsManager;
	private PermissionHandler permissionsHandler;
	
	private Config cfg;
	
	public void onEnable() {
		
		this.log = Logger.getLogger("Minecraft");
		description = this.getDescription();
		// For a plugin named "BlackListAfk", every logged line starts with "[BlackListAfk] ".
		prefix = "[" + description.getName() + "] ";
		this.log("loading " + description.getFullName());
		
		// Must run before the BlackPlayerManager below, since its constructor wraps the online
		// players and each wrapper copies the mode set here.
		setupPermissionsHandling();
		
		cfg = new Config(this);
		playerManager = new BlackPlayerManager(this);
		listenerPlayer = new Listener_Player(this);
		listenerServer = new Listener_Server(this);
		
		this.getServer().getPluginManager().registerEvent(Event.Type.PLAYER_JOIN, listenerPlayer, Event.Priority.Normal, this);
		this.getServer().getPluginManager().registerEvent(Event.Type.PLAYER_QUIT, listenerPlayer, Event.Priority.Normal, this);
		this.getServer().getPluginManager().registerEvent(Event.Type.PLAYER_KICK, listenerPlayer, Event.Priority.Normal,this);
		this.getServer().getPluginManager().registerEvent(Event.Type.PLUGIN_ENABLE, listenerServer, Event.Priority.Normal, this);
		this.getServer().getPluginManager().registerEvent(Event.Type.PLUGIN_DISABLE, listenerServer, Event.Priority.Normal, this);
		this.getServer().getPluginManager().registerEvent(Event.Type.SERVER_COMMAND, listenerServer, Event.Priority.Normal, this);
		// Executors are built after the player manager because they keep the manager reference
		// fetched in their constructors.
		this.getCommand("list").setExecutor(new CommandExecutor_List(this));
		this.getCommand("afk").setExecutor(new CommandExecutor_Afk(this));
	}
	
	public void onDisable() {
		this.log("disabled " + description.getFullName());
		// The manager can be null when enabling stopped before it was created; otherwise each
		// tracked player gets their plain account name back, dropping any AFK marker.
		if (playerManager != null) {
			for (BlackPlayer p: playerManager.getPplOnline()){
				p.resetName();
			}
		}
	}
	
	public void log(String message) {
        log.info(prefix + message);
	}
	
	public static void coloredOutput(CommandSender sender, String message) {
        sender.sendMessage(parseColor(message));
	}
	
	/**
	 * Turns each ampersand code followed by one lowercase hex digit into the section-sign colour
	 * code, e.g. "&6(AFK)&f" becomes "§6(AFK)§f"; uppercase codes such as "&A" are left unchanged.
	 */
	public static String parseColor(String message) {
	    return message.replaceAll("(&([a-f0-9]))", "\u00A7$2");
	}
	
	public BlackPlayerManager getPlayerManager() {
		return this.playerManager;
	}
	
	public void setupPermissionsHandling() {
		// Permissions is used only when PermissionsEx is absent, and the check below overwrites
		// the mode with 2, so when both are installed PermissionsEx wins.
		if (this.checkPlugin("Permissions") && !this.checkPlugin("PermissionsEx")) {
			permissions = 1;
			this.permissionsHandler = ((Permissions) getPlugin("Permissions")).getHandler();
			this.log(this.description.getFullName() + " using TheYeti Perms.");
		} 
		if (this.checkPlugin("PermissionsEx")) {
			this.permissionsManager = PermissionsEx.getPermissionManager();
			permissions = 2;
			this.log(this.description.getFullName() + " using PEX.");
			
		}
		
		// With neither plugin present the mode stays 0 and the plugin asks the manager to disable
		// itself.
		if (!this.checkPlugin("PermissionsEx") && !this.checkPlugin("Permissions")) {
			this.log(this.description.getFullName() + "disabled cuz of lack of permission plugin.");
			this.getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	/**
	 * True when the plugin manager returns a plugin registered under that exact name.
	 */
	public boolean checkPlugin(String name) {
		Plugin p = getServer().getPluginManager().getPlugin(name);
		if (p != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public Plugin getPlugin(String name) {
        return getServer().getPluginManager().getPlugin(name);
	}
	
	public int getPermissions() {
		return this.permissions;
	}
	
	public PermissionHandler getPermissionsHandler() {
		return this.permissionsHandler;
	}
	
	public PermissionManager getPermissionsManager() {
		return this.permissionsManager;
	}
	
	public Config getCfg() {
		return cfg;
	}
	
}
