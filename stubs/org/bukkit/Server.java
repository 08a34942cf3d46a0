// Stands in for the Bukkit API; main is the server's console.
package org.bukkit;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	Map<String, OfflinePlayer> players = new HashMap<>();
	Set<OfflinePlayer> whitelist = new HashSet<>();
	List<Listener> listeners = new ArrayList<>();

	public ConsoleCommandSender getConsoleSender() {
		return new ConsoleCommandSender();
	}

	/**
	 * The plugin is ignored; Bukkit ties handlers to it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Returns the event; Bukkit's callEvent returns nothing.
	 */
	public <T> T callEvent(T event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers match on first parameter type only, with no priority order, unlike
				// Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	/**
	 * A console loop that Bukkit's Server lacks.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new JavaPlugin().description;
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ");
			switch (words[0]) {
				case "op" -> Bukkit.getOfflinePlayer(words[1]).op = true;
				case "whitelist" -> Bukkit.server.whitelist.add(Bukkit.getOfflinePlayer(words[2]));
				case "join" -> {
					String kickMessage = Bukkit.server.callEvent(new AsyncPlayerPreLoginEvent(words[1])).kickMessage;
					System.out.println(words[1] + (kickMessage == null ? " joined the game" : " was refused: " + kickMessage));
				}
				case "ping" -> {
					ServerListPingEvent ping = Bukkit.server.callEvent(new ServerListPingEvent());
					System.out.println(ping.motd + " (" + ping.maxPlayers + " players)");
				}
				default -> {
					if (!plugin.onCommand(new ConsoleCommandSender(), new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)) && commands.containsKey(words[0])) {
						System.out.println(commands.get(words[0]).get("usage").replace("<command>", words[0]));
					}
				}
			}
		}
	}
}
