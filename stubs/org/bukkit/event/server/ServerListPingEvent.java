// Stands in for the Bukkit API.
package org.bukkit.event.server;

public class ServerListPingEvent {
	public String motd = "A Minecraft Server";
	public int maxPlayers = 20;

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
