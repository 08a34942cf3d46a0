// Stands in for the Bukkit API.
package org.bukkit.event.player;

public class AsyncPlayerPreLoginEvent {
	public enum Result { KICK_OTHER }
	String name;
	public String kickMessage;

	public AsyncPlayerPreLoginEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores result; Bukkit also records it.
	 */
	public void disallow(Result result, String message) {
		kickMessage = message;
	}
}
