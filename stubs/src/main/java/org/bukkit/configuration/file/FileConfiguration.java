// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public void load(File file) throws IOException {
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      // Invalid YAML escapes as SnakeYAML's unchecked exception; Bukkit wraps it in
      // InvalidConfigurationException.
      Map<String, Object> loaded = new Yaml().load(reader);
      root = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
    }
  }

  public void save(File file) throws IOException {
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml().dump(root, writer);
    }
  }

  public boolean contains(String path) {
    return get(path) != null;
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    Object value = get(path);
    if (value instanceof List) {
      for (Object item : (List<?>) value) {
        // Every item is turned into text, where Bukkit keeps only strings and primitive wrappers.
        list.add(String.valueOf(item));
      }
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = section.get(keys[i]);
      if (!(child instanceof Map)) {
        child = new LinkedHashMap<String, Object>();
        section.put(keys[i], child);
      }
      section = (Map<String, Object>) child;
    }
    section.put(keys[keys.length - 1], value);
  }

  private Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }
}
