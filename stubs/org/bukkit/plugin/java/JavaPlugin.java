// Stands in for the Bukkit API; a plugin is its own description and config.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	Map<String, Object> values;
	String header;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public JavaPlugin getDescription() {
		return this;
	}

	public String getName() {
		return (String) description.get("name");
	}

	public String getVersion() {
		return (String) description.get("version");
	}

	public List<String> getAuthors() {
		return (List<String>) description.get("authors");
	}

	/**
	 * Gives the plugin itself and never loads the file, while Bukkit's getConfig loads it on first
	 * use; values stays null until reloadConfig.
	 */
	public JavaPlugin getConfig() {
		return this;
	}

	public JavaPlugin options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	/**
	 * Does nothing, unlike Bukkit, which copies defaults into the saved file.
	 */
	public void copyDefaults(boolean copyDefaults) {
	}

	public void addDefault(String path, Object value) {
		values.putIfAbsent(path, value);
	}

	public Object get(String path) {
		return values.get(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	Path file() {
		return Paths.get("plugins", getName(), "config.yml");
	}

	public void reloadConfig() {
		try {
			values = Files.exists(file()) ? new Yaml().load(Files.readString(file())) : new LinkedHashMap<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			Files.createDirectories(file().getParent());
			Files.writeString(file(), "# " + header + "\n" + new Yaml().dumpAsMap(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
