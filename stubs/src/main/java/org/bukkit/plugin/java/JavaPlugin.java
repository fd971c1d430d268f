/*
 * Builds the plugin's description from plugin.yml on the class path when the plugin is
 * constructed, instead of receiving it from Bukkit's plugin loader; the config location and
 * commands are read from that description.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's JavaPlugin: plugin.yml and config.yml come from the class path, data go to plugins/<name>/.
public abstract class JavaPlugin implements Plugin {
    private final Map<String, Map<String, Object>> description = new Yaml().load(getResource("plugin.yml"));
    private final File configFile = new File("plugins/" + description.get("name"), "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try (InputStream in = getResource("config.yml")) {
            if (!configFile.exists()) {
                Files.copy(in, configFile.toPath());
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public FileConfiguration getConfig() {
        // Loads the file without defaults and throws if it is absent, whereas Bukkit's getConfig
        // yields an empty configuration backed by the jar's config.yml as defaults.
        if (config == null) {
            config = new FileConfiguration() {};
            config.load(configFile);
        }
        return config;
    }

    public void saveConfig() {
        // Failures propagate unchecked, whereas Bukkit's saveConfig logs them.
        getConfig().save(configFile);
    }

    public PluginCommand getCommand(String name) {
        // Looks the name up as given, without Bukkit's lower-casing or alias matching; each
        // declared name maps to one cached PluginCommand, so an executor set during onEnable stays
        // attached.
        Object declared = description.get("commands").get(name);
        if (declared == null) {
            return null;
        }
        return commands.computeIfAbsent(name, key -> new PluginCommand(key, (String) ((Map<?, ?>) declared).get("usage")));
    }
}
