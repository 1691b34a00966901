/*
 * Runs the plugin. On enable it loads the config and sets up the static Messages helper. It then
 * looks up Vault's permission and chat services and binds the list, afk and afkvanish commands to
 * executors that call back into it. It keeps two in-memory name lists, one of AFK players and one
 * of players hidden from /list, which the executors toggle and query by exact, case-sensitive
 * name.
 */
package me.prilemex.blacklistafk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import me.prilemex.blacklistafk.commands.CommandExecutor_Afk;
import me.prilemex.blacklistafk.commands.CommandExecutor_List;
import me.prilemex.blacklistafk.commands.CommandExecutor_afkvanish;
import me.prilemex.blacklistafk.listeners.Listener_Block;
import me.prilemex.blacklistafk.listeners.Listener_Player;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class BlackListAfk extends JavaPlugin {
    private Logger log;
    private PluginDescriptionFile description;
    private String prefix;
    private Listener_Player listenerPlayer;
    private Listener_Block listenerBlock;
    /**
     * setPlayerAfk adds without checking for duplicates, so callers test isAfk first; otherwise a
     * name could appear twice and setPlayerOnline would remove only one copy.
     */
    private List<String> afkPlayers = new ArrayList<>();
    private List<String> invisiblePlayers = new ArrayList<>();
    /**
     * Resolved against the server's working directory and used only to decide whether the default
     * config must be written.
     */
    private static final String PATH_CONFIG = "plugins" + File.separator + "BlackListAfk" + File.separator
            + "config" + ".yml";
    /**
     * Static, holding the providers found by setupPermissions and setupChat; each stays null when
     * Vault has no matching registration.
     */
    private static Permission perm = null;
    private static Chat vaultChat = null;

    @Override
    public void onEnable(){
        log = Logger.getLogger("Minecraft");
        description = this.getDescription();
        prefix = "[" + description.getName() + "] ";

        // Runs before Messages or the executors read settings, since their getters call
        // getConfig() each time.
        checkIfConfigExists();

        log("loading " + description.getFullName());

        listenerPlayer = new Listener_Player(this);
        listenerBlock = new Listener_Block(this);
        // The constructor stores this plugin in the static field every Messages getter reads, so
        // it must exist before any command runs.
        new Messages(this);
        new PermissionHolder();
        // Without a permission provider the plugin disables itself, since /list and /afkvanish
        // dereference getPerm().
        if (!setupPermissions()) {
            log("Activator disabled, Vault not found. Please install Vault.");
            getServer().getPluginManager().disablePlugin(this);
        }
        setupChat();


        this.getCommand("list").setExecutor(new CommandExecutor_List(this));
        this.getCommand("afk").setExecutor(new CommandExecutor_Afk(this));
        this.getCommand("afkvanish").setExecutor(new CommandExecutor_afkvanish(this));
    }

    @Override
    public void onDisable(){
        log("disabled " + description.getFullName());
    }

    public void log(String message){
        log.info(this.prefix + message);
    }

    public void setPlayerAfk(String playerName){
        afkPlayers.add(playerName);
    }

    public void setPlayerOnline(String playerName){
        if(afkPlayers.contains(playerName)){
            afkPlayers.remove(playerName);
        }
    }

    public boolean isAfk(String playerName){
        if(afkPlayers.contains(playerName)){
            return true;
        }
        return false;
    }

    public static void coloredOutput(CommandSender sender, String message){
        sender.sendMessage(parseColor(message));
    }

    /**
     * Turns each & followed by one lowercase hex digit into a section-sign color code, e.g.
     * "&6Online" becomes "§6Online"; "&A" and "&l" pass through unchanged.
     */
    public static String parseColor(String message) {
        return message.replaceAll("(&([a-f0-9]))", "\u00A7$2");
    }

    public Permission getPerm(){
        return perm;
    }

    public Chat getVaultChat(){
        return vaultChat;
    }

    public Boolean setupPermissions(){
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().
                getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            perm = permissionProvider.getProvider();
        }
        return (perm != null);
    }

    private Boolean setupChat(){
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
        if (chatProvider != null) {
            vaultChat = chatProvider.getProvider();
        }
        return (vaultChat != null);
    }

    /**
     * saveDefaultConfig copies the bundled config.yml only when the file is absent, and
     * reloadConfig then reads the file on disk.
     */
    public void checkIfConfigExists(){
        File cfg = new File(BlackListAfk.PATH_CONFIG);
        if(!cfg.exists()){
            saveDefaultConfig();
        }
        reloadConfig();
    }

    public void broadcastMessage(String message){
        Player[] players = this.getServer().getOnlinePlayers();
        for(Player p: players){
            p.sendMessage(message);
        }
    }

    public void setInvi(String name){
        this.invisiblePlayers.add(name);
    }
    public void setVisible(String name){
        if(this.invisiblePlayers.contains(name)){
            this.invisiblePlayers.remove(name);
        }
    }

    public boolean isInvisible(String name){
        if(this.invisiblePlayers.contains(name)){
            return true;
        }
        return false;
    }
}
