// Stands in for the Bukkit API.
package org.bukkit;

import java.util.*;

public class Bukkit {
	public static Server server = new Server();

	/**
	 * Bukkit returns a PluginManager; this returns Server.
	 */
	public static Server getPluginManager() {
		return server;
	}

	public static Set<OfflinePlayer> getWhitelistedPlayers() {
		return server.whitelist;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.players.computeIfAbsent(name.toLowerCase(), key -> new OfflinePlayer(name));
	}
}
