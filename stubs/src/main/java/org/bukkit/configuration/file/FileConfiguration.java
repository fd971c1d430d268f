/*
 * Keeps only flat top-level keys in insertion order; Bukkit's FileConfiguration also resolves
 * dotted paths into nested sections and falls back to defaults, neither of which exists here.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's FileConfiguration: top-level keys, read and written as YAML.
public abstract class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Wraps I/O failures in UncheckedIOException, where Bukkit's load declares checked IOException
     * and InvalidConfigurationException.
     */
    public void load(File file) {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            values.putAll(new Yaml().<Map<String, Object>>load(in));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Does not create missing parent folders, which Bukkit's save does.
     */
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, out);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Stores null as a key with a null value, whereas Bukkit's set removes the key when given
     * null.
     */
    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
