// Stand-in server for running the plugin, written for this project (not a real game server).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs in its working folder: loads plugins/*.jar, then reads console lines from standard input.
 * "player &lt;command&gt;" runs a command as the one online player, "commandblock &lt;command&gt;" as a
 * command block, "stop" disables the plugins, saves world/blocks.txt and exits.
 */
public class StandinServer implements Server, PluginManager, BukkitScheduler {

    private record Task(long due, Runnable runnable) {
    }

    private final StandinWorld world = new StandinWorld();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> enabled = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int taskIds;

    private final ConsoleCommandSender console = message -> print("", message);
    private final BlockCommandSender commandBlock = message -> print("[@] ", message);
    private final Player player = new Player() {
        private final UUID id = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));

        @Override
        public void sendMessage(String message) {
            print("[Player] ", message);
        }

        @Override
        public Location getLocation() {
            // Fixed, where a real player's location follows the player.
            return new Location(world, 0, 64, 0);
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }
    };

    public static void main(String[] args) throws InterruptedException {
        StandinServer server = new StandinServer();
        Bukkit.setServer(server);
        server.loadPlugins();
        server.run();
    }

    private static void print(String prefix, String message) {
        System.out.println(prefix + message.replaceAll("\u00a7.", ""));
    }

    private void loadPlugins() {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        // Each jar is enabled as soon as it loads, in listFiles order, with no dependency sorting
        // or aliases; Bukkit loads every plugin before enabling any.
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, ClassLoader.getSystemClassLoader());
                Map<String, Object> yml;
                try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                    yml = new Yaml().load(in);
                }
                String name = (String) yml.get("name");
                Map<String, PluginCommand> pluginCommands = new HashMap<>();
                Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
                for (Map.Entry<String, Map<String, Object>> entry : (declared == null ? Map.<String, Map<String, Object>>of() : declared).entrySet()) {
                    Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
                    PluginCommand command = new PluginCommand(entry.getKey().toLowerCase(), usage == null ? null : usage.toString());
                    pluginCommands.put(command.getName(), command);
                }
                // A later jar's command of the same name replaces the earlier one here; Bukkit
                // keeps the first and reaches the other by plugin-name prefix.
                commands.putAll(pluginCommands);
                JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
                plugin.init(this, new File("plugins", name), logger(name), pluginCommands);
                print("[INFO] ", "Enabling " + name + " v" + yml.get("version"));
                enabled.add(plugin);
                plugin.onEnable();
            } catch (Exception | LinkageError e) {
                print("[SEVERE] ", "Could not load " + jar + ": " + e);
                e.printStackTrace();
            }
        }
    }

    private static Logger logger(String name) {
        Logger logger = Logger.getLogger(name);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + name + "] ", record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    /**
     * The console loop on the main thread: one input line, then the synchronous tasks that are due.
     */
    private void run() throws InterruptedException {
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    input.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            input.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        print("[INFO] ", "Done! Type \"stop\" to stop the server.");
        while (true) {
            // A tick is one pass of this loop, at most 50 ms and shorter when a line arrives, so
            // delays run faster than the game's 50 ms ticks.
            String line = input.poll(50, TimeUnit.MILLISECONDS);
            if (line != null && !line.isBlank()) {
                line = line.trim();
                if (line.equals("stop")) {
                    stop();
                } else if (line.startsWith("player ")) {
                    dispatchCommand(player, line.substring("player ".length()));
                } else if (line.startsWith("commandblock ")) {
                    dispatchCommand(commandBlock, line.substring("commandblock ".length()));
                } else {
                    dispatchCommand(console, line);
                }
            }
            List<Task> due = new ArrayList<>();
            synchronized (tasks) {
                tick++;
                tasks.removeIf(task -> task.due() <= tick && due.add(task));
            }
            for (Task task : due) {
                try {
                    task.runnable().run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void stop() {
        print("[INFO] ", "Stopping the server");
        for (JavaPlugin plugin : new ArrayList<>(enabled)) {
            disablePlugin(plugin);
        }
        try {
            world.save(new File("world", "blocks.txt"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.replaceFirst("^/", "").split(" ");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        try {
            PluginCommand command = commands.get(label);
            if (command != null) {
                return command.execute(sender, label, args);
            }
            if (world.run(sender, label, args)) {
                return true;
            }
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return false;
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public void disablePlugin(JavaPlugin plugin) {
        // The plugin's scheduled tasks stay queued; Bukkit cancels them on disable.
        if (enabled.remove(plugin)) {
            print("[INFO] ", "Disabling " + plugin.getLogger().getName());
            plugin.onDisable();
        }
    }

    @Override
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        synchronized (tasks) {
            tasks.add(new Task(tick + delay, task));
            return ++taskIds;
        }
    }
}
