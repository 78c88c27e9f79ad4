// Stand-in for the Bukkit API: a config whose missing values fall back to the defaults.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values != null ? values : new LinkedHashMap<>();
        this.defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public boolean getBoolean(String path) {
        // A stored value that is not a boolean gives false here, while Bukkit falls back to the
        // default's boolean.
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    // With copyDefaults on, missing top-level defaults are added.
    public Map<String, Object> getValues() {
        if (copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        return values;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object value, String path) {
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }
}
