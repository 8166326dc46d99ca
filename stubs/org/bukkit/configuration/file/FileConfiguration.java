// Stand-in for a Bukkit file configuration: YAML read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/**
 * Missing files load empty; read errors throw, where Bukkit's loader logs them.
 */
public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(InputStream in) {
        super((Map<?, ?>) new Yaml().load(in));
    }

    public static FileConfiguration load(File file) {
        try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
            return new FileConfiguration(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
