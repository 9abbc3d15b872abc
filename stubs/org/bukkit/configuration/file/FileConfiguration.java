// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    final Object root;

    public FileConfiguration(Path file) throws IOException { root = new Yaml().load(new String(Files.readAllBytes(file), "UTF-8")); }

    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value == null ? null : value.toString();
    }

    /**
     * Parses text, so a quoted 'true' counts, unlike Bukkit's getBoolean.
     */
    public boolean getBoolean(String path) { return Boolean.parseBoolean(getString(path)); }
}
