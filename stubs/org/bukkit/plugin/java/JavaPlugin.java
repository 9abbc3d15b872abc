// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    FileConfiguration config;

    public void onEnable() {}

    public Server getServer() { return Bukkit.getServer(); }

    public Command getCommand(String name) { return getServer().getPluginCommand(name); }

    public void saveDefaultConfig() {
        // The folder is the class's simple name, not the plugin.yml name as in Bukkit.
        Path file = Paths.get("plugins", getClass().getSimpleName(), "config.yml");
        try {
            Files.createDirectories(file.getParent());
            if (!Files.exists(file)) Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            config = new FileConfiguration(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() { return config; }
}
