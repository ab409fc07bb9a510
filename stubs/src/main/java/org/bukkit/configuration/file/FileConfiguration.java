// Stand-in for the Bukkit API: each value is kept under its whole path.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Dotted paths don't reach nested YAML maps, unlike Bukkit.
 */
public class FileConfiguration extends LinkedHashMap<String, Object> {

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}

	public void set(String path, Object value) {
		put(path, value);
	}
}
