// Stand-in for Bukkit's JavaPlugin: what a plug-in gets from the server, set up by standin.StandInServer.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private ClassLoader loader;
    private File configFile;
    private YamlConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    /** What the server hands the plug-in before enabling it; the data folder is plugins/NAME/. */
    public final void initialize(Server server, PluginDescriptionFile description, ClassLoader loader) {
        this.server = server;
        this.description = description;
        this.loader = loader;
        configFile = new File(new File("plugins", description.getName()), "config.yml");
        for (String name : description.getCommands().keySet()) {
            commands.put(name, new PluginCommand(name, this));
        }
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** A command of plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml of the data folder; a missing or broken file gives an empty configuration. */
    public void reloadConfig() {
        config = new YamlConfiguration();
        try {
            if (configFile.exists()) {
                config.load(configFile);
            }
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /** Copies the jar's config.yml into the data folder when it is missing there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = loader.getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Enables or disables the plug-in, calling onEnable or onDisable once for each change. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
