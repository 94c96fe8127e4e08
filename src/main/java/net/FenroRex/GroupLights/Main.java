/*
 * Plugin entry point that sets up shared static state, prepares config.yml, and registers the
 * /grouplights executor and the listeners on enable. It saves config.yml again on disable.
 */
package net.FenroRex.GroupLights;

import java.util.HashMap;

import net.FenroRex.GroupLights.Commands.GroupLight;
import net.FenroRex.GroupLights.Listeners.BlockPhysicsEvent;
import net.FenroRex.GroupLights.Listeners.PlayerInterract;
import net.FenroRex.GroupLights.Listeners.QuitEvent;
import net.FenroRex.GroupLights.Listeners.RightClickEvent;
import net.FenroRex.GroupLights.Listeners.SignCreateEvent;
import net.FenroRex.GroupLights.Util.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    /**
     * Set first in onEnable, because commands and listeners build their FileManager from it.
     */
    public static Main plugin;
    /**
     * Maps each player who is currently adding lamps to the name of the group they are filling;
     * create fills it, stop and QuitEvent empty it, and RightClickEvent reads it.
     */
    public static HashMap<Player, String> lightCreators;

    @Override
    public void onEnable() {
        plugin = this;

        // Config is prepared before the creator map is made and before any command or listener
        // that reads it is registered.
        loadConfig();
        Bukkit.getLogger().info("[GroupLights] GroupLights Enabled");

        //inti hashmap
        lightCreators = new HashMap<>();

        //Set cmdexecutor(s)
        this.getCommand("grouplights").setExecutor(new GroupLight());

        //register event(s)
        Bukkit.getPluginManager().registerEvents(new RightClickEvent(), this);

        Bukkit.getPluginManager().registerEvents(new PlayerInterract(), this);
        Bukkit.getPluginManager().registerEvents(new BlockPhysicsEvent(), this);
        Bukkit.getPluginManager().registerEvents(new SignCreateEvent(), this);
        Bukkit.getPluginManager().registerEvents(new QuitEvent(), this);

    }

    @Override
    public void onDisable() {
        // Config is written once more through a new FileManager on shutdown.
        saveConfigs();
        Bukkit.getLogger().info("[GroupLights] GroupLights Disabled");
    }

    public void loadConfig(){
        FileManager fileManager = new FileManager(this);
        fileManager.getConfig("config.yml").saveDefaultConfig();
    }

    public void saveConfigs(){
        FileManager fileManager = new FileManager(this);
        fileManager.saveConfig("config.yml");
    }
}
