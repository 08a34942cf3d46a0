// Stands in for the Bukkit API.
package org.bukkit;

public class OfflinePlayer {
	String name;
	public boolean op;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}
}
