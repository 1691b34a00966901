// Stand-in for the Minecraft server (CraftBukkit): loads one plug-in jar, enables it and plays the server from
// console lines. Run it in the folder that is to be the server's root:
//   java -jar stubs/target/server.jar PLUGIN_JAR [Vault] [PermissionsEx] [Permissions]
package standin;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.Vault;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public final class StandInServer implements Server, PluginManager, ServicesManager {

    private static final String HELP = "Lines: group NAME PREFIX SUFFIX [PERMISSION...], join PLAYER [GROUP...],"
            + " quit PLAYER, kick PLAYER, break PLAYER, place PLAYER, PLAYER /COMMAND [ARG...], /COMMAND [ARG...], stop";

    private record Registration(Listener listener, Event.Type type, Plugin plugin) {
    }

    private final long started = System.currentTimeMillis();
    private final World world = () -> "world";
    private final CommandSender console = new Console("console");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer();
        server.load(new File(args[0]), Arrays.copyOfRange(args, 1, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.console(line.trim().split("\\s+"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** Loads the named permission plug-ins' stand-ins, then the plug-in of the jar (or classes folder), and enables it. */
    private void load(File jar, String[] permissionPlugins) throws Exception {
        for (String name : permissionPlugins) {
            plugins.put(name, switch (name) {
                case "Vault" -> new Vault(this);
                case "PermissionsEx" -> new PermissionsEx();
                case "Permissions" -> new Permissions();
                default -> throw new IllegalArgumentException("No stand-in for the plug-in " + name);
            });
        }
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, loader);
        plugins.put(description.getName(), plugin);
        try {
            plugin.setEnabled(true);
            callEvent(new PluginEnableEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void console(String[] words) {
        String name = words.length > 1 ? words[1] : "";
        Player player = players.get(name);
        switch (words[0]) {
            case "group" -> Store.define(new Store.Group(name, text(words[2]), text(words[3]),
                    List.of(words).subList(4, words.length)));
            case "join" -> join(name, List.of(words).subList(2, words.length));
            case "quit", "kick", "break", "place" -> {
                if (player == null) {
                    console.sendMessage("No player " + name + " is online.");
                } else if (words[0].equals("break")) {
                    callEvent(new BlockBreakEvent(player));
                } else if (words[0].equals("place")) {
                    callEvent(new BlockPlaceEvent(player));
                } else {
                    quit(player, words[0].equals("kick"));
                }
            }
            default -> {
                if (words[0].startsWith("/")) {
                    callEvent(new ServerCommandEvent());
                    command(console, words, 0);
                } else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
                    command(players.get(words[0]), words, 1);
                } else {
                    console.sendMessage(HELP);
                }
            }
        }
    }

    /** "-" stands for an empty prefix or suffix. */
    private static String text(String word) {
        return word.equals("-") ? "" : word;
    }

    private void join(String name, List<String> groups) {
        Store.setGroups(name, groups);
        Player player = new OnlinePlayer(name);
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
    }

    /** A kick is the kick event, then the quit event; then everyone left is told, with the display name. */
    private void quit(Player player, boolean kicked) {
        if (kicked) {
            callEvent(new PlayerKickEvent(player));
        }
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        broadcastMessage("\u00A7e" + player.getDisplayName() + " left the game.");
    }

    /** Runs a command of plugin.yml: words[at] is "/COMMAND", the arguments follow. */
    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    /** Disables the plug-in, then every player leaves, as at a server's stop. */
    private void stop() {
        try {
            disablePlugin(plugin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Player player : getOnlinePlayers()) {
            quit(player, false);
        }
    }

    /** Calls the handlers that enabled plug-ins registered for the event; a handler's exception is printed. */
    private void callEvent(Event event) {
        // A disabled plug-in's handlers stay registered here and are only skipped, whereas Bukkit
        // removes them when it disables the plug-in.
        for (Registration registration : new ArrayList<>(registrations)) {
            if (!registration.plugin().isEnabled()) {
                continue;
            }
            for (Method method : registration.listener().getClass().getMethods()) {
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length == 1 && Event.class.isAssignableFrom(parameters[0]) && parameters[0].isInstance(event)
                        && (registration.type() == null ? method.isAnnotationPresent(EventHandler.class)
                                : registration.type() == event.getType())) {
                    try {
                        method.invoke(registration.listener(), event);
                    } catch (InvocationTargetException e) {
                        e.getCause().printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    @Override
    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    @Override
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin owner) {
        // The priority is ignored, so handlers run in registration order, where Bukkit orders them
        // by priority.
        registrations.add(new Registration(listener, type, owner));
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        registrations.add(new Registration(listener, null, owner));
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * Only clears the enabled flag, while Bukkit's disablePlugin also fires PluginDisableEvent and
     * drops the plug-in's listeners and registered services.
     */
    @Override
    public void disablePlugin(Plugin disabled) {
        ((JavaPlugin) disabled).setEnabled(false);
    }

    @Override
    public <T> void register(Class<T> service, T provider) {
        services.put(service, provider);
    }

    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
    }

    /** The console: every message it receives is printed as "[NAME] TEXT". */
    private class Console implements CommandSender {

        private final String name;

        Console(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Server getServer() {
            return StandInServer.this;
        }
    }

    /** A player in the world "world". */
    private final class OnlinePlayer extends Console implements Player {

        private String displayName;

        OnlinePlayer(String name) {
            super(name);
            displayName = name;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        /** The ticks since the server started, 20 a second, as the world's time of day. */
        @Override
        public long getPlayerTime() {
            return (System.currentTimeMillis() - started) / 50 % 24000;
        }

        @Override
        public World getWorld() {
            return world;
        }
    }
}
