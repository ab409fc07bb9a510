// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private final FileConfiguration config = new FileConfiguration();
	private Server server;
	private File file;

	public void init(Server server, File file) throws IOException {
		this.server = server;
		this.file = file;
		config.putAll(new Yaml().load(file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")));
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dump(config));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// until the file exists, the config holds the jar's defaults
	public void saveDefaultConfig() {
		// Bukkit copies the jar's config.yml byte for byte, but this stub writes the loaded map
		// back as YAML, which loses comments and layout.
		if (!file.exists()) {
			saveConfig();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
