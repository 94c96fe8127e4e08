// Stand-in for a Minecraft server, not the real one: it loads plug-in jars as a server does, holds one world
// named "world" and takes typed console lines (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.data.Lightable;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final PrintStream out;
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    final Logger logger = Logger.getAnonymousLogger();
    final PluginManager pluginManager = new PluginManager();
    final World world = new World("world");
    private final File home;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE");
    private Player player = players.computeIfAbsent("Steve", Player::new);

    /** A server whose plug-ins keep their data under home/plugins, printing to out. */
    public Server(File home, PrintStream out) {
        this.home = home;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // Each new Server replaces the one Bukkit hands out, whereas the real Bukkit.setServer
        // throws once a server has been set.
        Bukkit.server = this;
    }

    public static void main(String[] jars) throws IOException {
        new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)), jars);
    }

    /** Loads and enables each plug-in, takes console lines until "stop" or the end of input, then disables them. */
    public void run(BufferedReader input, String... jars) throws IOException {
        List<JavaPlugin> plugins = new ArrayList<>();
        for (String jar : jars) {
            plugins.add(load(new File(jar)));
        }
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            try {
                take(line);
            } catch (RuntimeException e) {
                out.println("Error: " + e);
            }
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    @SuppressWarnings("unchecked")
    private JavaPlugin load(File jar) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> own = new HashMap<>();
        ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(name -> own.put(name, new PluginCommand(name)));
        commands.putAll(own);
        try {
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(new File(home, "plugins/" + description.get("name")), own);
            plugin.onEnable();
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IOException("Could not load " + jar, e);
        }
    }

    private void take(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "console" -> command(console, line.substring(8), false);
            case "tab" -> command(player, line.substring(4), true);
            case "player" -> player = players.computeIfAbsent(words[1], Player::new);
            case "deop" -> player.setOp(false);
            case "quit" -> pluginManager.callEvent(new PlayerQuitEvent(player));
            case "block" -> block(words).setType(Material.valueOf(words[4]));
            case "leftclick" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block(words)));
            case "rightclick" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words)));
            case "sign" -> sign(block(words), Arrays.copyOf((line.split(" ", 5)[4] + "|||").split("\\|", -1), 4));
            case "physics" -> physics(block(words));
            case "look" -> out.println(look(block(words)));
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    new ArrayList<>(tasks).stream().filter(BukkitRunnable::tick).forEach(tasks::remove);
                }
            }
            default -> {
                if (line.startsWith("/")) {
                    command(player, line, false);
                } else if (!line.isEmpty()) {
                    out.println("Unknown console line: " + line);
                }
            }
        }
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** Runs "/<command> <args>" as the sender, or with tab prints the sender's completions on one line. */
    private void command(CommandSender sender, String line, boolean tab) {
        String[] words = line.substring(1).split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (!tab) {
            // What onCommand returns is ignored in this stub, whereas a real server sends the
            // command's usage message when it returns false.
            command.getExecutor().onCommand(sender, command, words[0], args);
        } else if (command.getExecutor() instanceof TabCompleter completer) {
            List<String> completions = completer.onTabComplete(sender, command, words[0], args);
            // A null list prints an empty line here, whereas a real server falls back to
            // completing online player names.
            out.println(completions == null ? "" : String.join(" ", completions));
        }
    }

    /** The player places a sign and writes the lines; they land on it if it is still there. */
    private void sign(Block block, String[] lines) {
        block.setType(Material.OAK_SIGN);
        SignChangeEvent event = new SignChangeEvent(block, player, lines);
        pluginManager.callEvent(event);
        if (block.getState() instanceof Sign sign) {
            for (int i = 0; i < 4; i++) {
                sign.setLine(i, event.getLine(i));
            }
            sign.update();
        }
    }

    /** With no redstone power here, a lit lamp goes out unless a plug-in cancels the update. */
    private void physics(Block block) {
        BlockPhysicsEvent event = new BlockPhysicsEvent(block);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            out.println("cancelled");
        } else if (block.getBlockData() instanceof Lightable lamp) {
            lamp.setLit(false);
            block.setBlockData(lamp);
        }
    }

    private String look(Block block) {
        String material = block.getType().name();
        if (block.getBlockData() instanceof Lightable lamp) {
            return material + (lamp.isLit() ? " lit" : " unlit");
        }
        if (block.getState() instanceof Sign sign) {
            return material + " " + ChatColor.stripColor(String.join("|", sign.getLines()));
        }
        return material;
    }
}
