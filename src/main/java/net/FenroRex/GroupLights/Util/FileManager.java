package net.FenroRex.GroupLights.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the plugin's config files by name. Every call of one FileManager gives the same config,
 * read from <data folder>/<name> on first use.
 */
public class FileManager {

    private final JavaPlugin plugin;
    private final Map<String, Config> configs = new HashMap<>();

    public FileManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public Config getConfig(String name) {
        return configs.computeIfAbsent(name, Config::new);
    }

    public void saveConfig(String name) {
        Config config = getConfig(name);
        try {
            config.get().save(config.file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class Config {

        private final String name;
        private final File file;
        private FileConfiguration config;

        private Config(String name) {
            this.name = name;
            this.file = new File(plugin.getDataFolder(), name);
        }

        public FileConfiguration get() {
            if(config == null) {
                config = YamlConfiguration.loadConfiguration(file);
            }
            return config;
        }

        /**
         * Writes the jar's resource of this name to the data folder, unless the file is there.
         */
        public void saveDefaultConfig() {
            if(file.exists()) {
                return;
            }
            file.getParentFile().mkdirs();
            try (InputStream resource = plugin.getResource(name)) {
                Files.copy(resource, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
