/*
 * Gives static access to the configured AFK texts and colors, and each getter reads its key from
 * the plugin's config at call time, so a config reload takes effect immediately. The constructor
 * stores the plugin statically and must run before any getter. It also sends three fixed colored
 * replies used by /afkvanish.
 */
package me.prilemex.blacklistafk;

import org.bukkit.command.CommandSender;

public class Messages {
    private static final String PATH_AFK_MESSAGE = "Messages.Afk";
    private static final String PATH_AFK_MESSAGE_COLOR = "Colors.Afk";
    private static final String PATH_BACK_MESSAGE = "Messages.Back";
    private static final String PATH_BACK_MESSAGE_COLOR = "Colors.Back";
    private static final String PATH_BACK_MARK = "Marks.Back";
    private static final String PATH_BACK_MARK_COLOR = "Colors.MarkBack";
    private static final String PATH_AFK_MARK = "Marks.Afk";
    private static final String PATH_AFK_MARK_COLOR = "Colors.MarkAfk";

    private static BlackListAfk plugin;

    public Messages(BlackListAfk plugin){
        Messages.plugin = plugin;
    }

    public static String getCfgString(String path){
        return Messages.plugin.getConfig().getString(path);
    }

    /**
     * Mark getters return raw text; CommandExecutor_Afk runs parseColor itself after joining color
     * and mark.
     */
    public static String getAfkMark(){
        return Messages.getCfgString(PATH_AFK_MARK);
    }

    public static String getAfkMarkColor(){
        return Messages.getCfgString(PATH_AFK_MARK_COLOR);
    }

    public static String getBackMark(){
        return Messages.getCfgString(PATH_BACK_MARK);
    }

    public static String getBackMarkColor(){
        return Messages.getCfgString(PATH_BACK_MARK_COLOR);
    }

    public static String getAfkMessage(){
        return Messages.getCfgString(PATH_AFK_MESSAGE);
    }
    /**
     * The color keys must exist in the config: getString returns null for a missing key, and
     * parseColor calls replaceAll on its argument.
     */
    public static String getAfkColor(){
        return parseColor(Messages.getCfgString(PATH_AFK_MESSAGE_COLOR));
    }

    public static String getBackMessage(){
        return Messages.getCfgString(PATH_BACK_MESSAGE);
    }
    public static String getBackColor(){
        return parseColor(Messages.getCfgString(PATH_BACK_MESSAGE_COLOR));
    }

    /**
     * Same substitution as BlackListAfk.parseColor, e.g. "&4No" becomes "§4No".
     */
    public static String parseColor(String message) {
        return message.replaceAll("(&([a-f0-9]))", "\u00A7$2");
    }

    public static void sendNoPerm(CommandSender player){
        player.sendMessage(parseColor("&4No permission to do this."));
    }
    public static void sendInvisible(CommandSender player){
        player.sendMessage(parseColor("&2You will no longer be listed as online."));
    }
    public static void sendVisible(CommandSender player){
        player.sendMessage(parseColor("&2You will be listed as online again."));
    }
}
