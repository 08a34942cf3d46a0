/*
 * Tests the plugin's Main on the stub server through devmode commands and fired login and
 * server-list events, checking the kick message and ping fields. With devmode on, players neither
 * whitelisted nor op are expected to be refused with the join message, and the ping is expected to
 * show 0 players and that message. All of this is expected to survive a restart through
 * config.yml.
 */
package de.GalnoTix.chaotic.Wartungen.main;

import static org.junit.Assert.*;

import java.io.File;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.junit.*;

public class MainTest {
	static final String JOIN = "§aOur server is currently under maintenance!";
	ConsoleCommandSender console = new ConsoleCommandSender();
	Main main;

	/**
	 * Runs before and after each test, so no saved config carries over between tests.
	 */
	@Before
	@After
	public void start() {
		new File("plugins/Wartungen/config.yml").delete();
		restart();
	}

	void restart() {
		Bukkit.server = new Server();
		main = new Main();
		main.onEnable();
	}

	boolean devmode(CommandSender sender, String... args) {
		return main.onCommand(sender, new Command("devmode"), "devmode", args);
	}

	String join(String name) throws Exception {
		return Bukkit.server.callEvent(new AsyncPlayerPreLoginEvent(name)).kickMessage;
	}

	@Test
	public void restoresStateAndEdits() throws Exception {
		devmode(console, "enable");
		main.getConfig().set("Main.join.message", "Back soon");
		main.saveConfig();
		restart();
		// Restart rebuilds Server and Main, so devmode and the edited message must come back from
		// the saved file, with the §a prefix added.
		assertEquals("§aBack soon", join("Steve"));
	}

	@Test
	public void devmodeCommand() throws Exception {
		assertFalse(devmode(new CommandSender(), "enable"));
		assertNull(join("Steve"));
		devmode(console, "enable");
		assertFalse(devmode(console, "disable", "now"));
		assertNotNull(join("Steve"));
		assertTrue(devmode(console, "disable"));
		assertNull(join("Steve"));
	}

	@Test
	public void loginGate() throws Exception {
		Bukkit.getWhitelistedPlayers().add(new OfflinePlayer(null));
		Bukkit.getWhitelistedPlayers().add(Bukkit.getOfflinePlayer("Bob"));
		Bukkit.getOfflinePlayer("Alex").op = true;
		devmode(console, "enable");
		// BOB must still match the whitelisted Bob, and the null-named entry must not break that
		// lookup.
		assertNull(join("BOB"));
		assertNull(join("Alex"));
		assertEquals(JOIN, join("Steve"));
	}

	@Test
	public void serverList() throws Exception {
		assertEquals(20, Bukkit.server.callEvent(new ServerListPingEvent()).maxPlayers);
		devmode(console, "enable");
		ServerListPingEvent ping = Bukkit.server.callEvent(new ServerListPingEvent());
		assertEquals(0, ping.maxPlayers);
		assertEquals(JOIN, ping.motd);
	}
}
