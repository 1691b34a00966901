package me.prilemex.blacklistafk;

/**
 * Methods related to the messages.
 *
 */
public class Messages {

    private static final String PATH_AFK_MESSAGE = "Messages.Afk";
    private static final String PATH_AFK_MESSAGE_COLOR = "Colors.Afk";
    private static final String PATH_BACK_MESSAGE = "Messages.Back";
    private static final String PATH_BACK_MESSAGE_COLOR = "Colors.Back";
    /**
     * Shared by all static methods and set only by the constructor, so they cannot be used before
     * an instance is created. A later instance replaces the plugin.
     */
    private static BlackListAfk plugin;

    public Messages(final BlackListAfk plugin) {
        Messages.plugin = plugin;
    }

    /**
     * Gets a config string.
     *
     * @param  path The path to the string.
     * @return The string if found.
     */
    public static String getCfgString(String path) {
        return plugin.getConfig().getString(path);
    }

    /**
     * Gets the set AFK message.
     *
     * @return Returns a string containing the set afk message.
    */
    public static String getAfkMessage() {
        return getCfgString(PATH_AFK_MESSAGE);
    }

    /**
     * Gets the set AFK message color.
     *
     * @return Returns a string containing the set afk message color.
     */
    public static String getAfkColor() {
        return parseColor(getCfgString(PATH_AFK_MESSAGE_COLOR));
    }

    /**
     * Gets the set BACK message.
     *
     * @return Returns a string containing the set back message.
     */
    public static String getBackMessage() {
        return getCfgString(PATH_BACK_MESSAGE);
    }

    /**
     * Gets the set BACK message color.
     *
     * @return Returns a string containing the set back message color.
     */
    public static String getBackColor() {
        return parseColor(getCfgString(PATH_BACK_MESSAGE_COLOR));
    }

    /**
     * Parses the &amp; color codes.
     *
     * @param  message The message to parse.
     * @return The parsed message.
     */
    public static String parseColor(String message) {
        // Turns "&" plus one lowercase hex digit into the section-sign code, so "&6Hi" becomes
        // "§6Hi". Uppercase digits and other letters, such as "&A" or "&l", stay as they are.
        return message.replaceAll("(&([a-f0-9]))", "\u00A7$2");
    }

}
