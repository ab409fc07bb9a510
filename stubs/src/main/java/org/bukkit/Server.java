// Stand-in for the Minecraft server: plays "NAME joins", "NAME quits", "NAME /command args" to the plugin.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server and PluginManager are interfaces, this class is its own plugin
 * manager, keeps only the last listener registered, and calls handlers without ordering them by
 * EventPriority.
 */
public class Server implements PluginManager {

	private Listener listener;

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, new File("plugins/" + yml.get("name") + "/config.yml"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(" ", 2);
			Player player = new Player(line[0]);
			PlayerEvent event = line[1].equals("joins") ? new PlayerJoinEvent(player)
					: line[1].equals("quits") ? new PlayerQuitEvent(player) : new PlayerCommandPreprocessEvent(player, line[1]);
			for (Method method : server.listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(server.listener, event);
				}
			}
			if (event instanceof PlayerCommandPreprocessEvent e && !e.isCancelled()) {
				String[] words = line[1].substring(1).split(" ");
				Map<String, String> command = ((Map<String, Map<String, String>>) yml.get("commands")).get(words[0]);
				if (command != null && !plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					player.sendMessage(command.get("usage"));
				}
			}
		}
		plugin.onDisable();
	}
}
