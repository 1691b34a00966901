/*
 * Loads and writes the plugin's YAML settings (online colour code, group names and a saved marker)
 * at a path relative to the working directory. The constructor seeds defaults and loads. If the
 * marker read back is false, it writes the current values and loads again.
 */
package me.prilemex.blacklistafk.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.prilemex.blacklistafk.BlackListAfk;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    /**
     * Relative path, so where the file lives depends on the server process's working directory.
     */
    private String configPath = "." + File.separator + "plugins" + File.separator + "BlackListAfk" + File.separator + "config.yml";
    private BlackListAfk bla;
    private static final String PATH_ONLINE_COLOR = "Colors.Online";
    private static final String PATH_GROUP_LIST = "Groups.GroupList";
    private static final String PATH_SAVE = "Save.Dev";
    private String color = "&6";
    /**
     * Stays false when the file is missing or lacks the Save.Dev key, which makes the constructor
     * write a fresh file.
     */
    private boolean saved = false;
    private List<String> groupList = new ArrayList<>();

    public Config(BlackListAfk bla) {
        this.bla = bla;
        // These defaults survive only when loading throws; a successful load replaces the list
        // with the file's entries.
        groupList.add("Admin");
        groupList.add("Mod");
        groupList.add("Player");
        groupList.add("Guest");
        load(new File(configPath));
        if(!saved){
            save();
            load(new File(configPath));
        }
    }

    /**
     * An exception from configFile.load leaves every field unchanged. I/O and parse errors set
     * saved so the constructor won't overwrite the unreadable file.
     */
    public void load(File file) {
        try {
            YamlConfiguration configFile = new YamlConfiguration();
            configFile.load(file);
            color = configFile.getString(PATH_ONLINE_COLOR);
            groupList = configFile.getStringList(PATH_GROUP_LIST);
            saved = configFile.getBoolean(PATH_SAVE);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Config.class.getName()).log(Level.SEVERE, null, ex);
            bla.log("Config not found, creating default config.");
            save();
        } catch (IOException ex) {
            Logger.getLogger(Config.class.getName()).log(Level.SEVERE, null, ex);
            bla.log("Couldnt load config, using default values.");
            saved = true;
        } catch (InvalidConfigurationException ex) {
            Logger.getLogger(Config.class.getName()).log(Level.SEVERE, null, ex);
            bla.log("Couldnt load config, using default values.");
            saved = true;
        }
    }

    public void save() {
        try {
            File file = new File(configPath);
            YamlConfiguration configFile = new YamlConfiguration();
            configFile.set(PATH_ONLINE_COLOR, color);
            configFile.set(PATH_GROUP_LIST, groupList);
            configFile.set(PATH_SAVE, true);
            configFile.save(file);
        } catch (IOException ex) {
            Logger.getLogger(Config.class.getName()).log(Level.SEVERE, null, ex);
            bla.log("Couldnt save config, sorry!");
        }

    }

    public String getOnlineColor() {
        return color;
    }

    /**
     * Raw-typed, and hands out the field itself, so callers' edits change this instance's list.
     */
    public List getGroupList() {
        return groupList;
    }
}
