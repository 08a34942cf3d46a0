/*
 * Bukkit plugin that keeps a maintenance flag, switched by the devmode command and stored in the
 * plugin config under "devmode.status". While the flag is set, logins are refused unless the name
 * is whitelisted or an operator, and server-list pings show the configured maintenance MOTD with
 * zero player slots. onEnable registers the listeners, writes the message defaults, and then
 * restores the flag. The command handler changes and saves the flag, and both event handlers read
 * it.
 */
package de.GalnoTix.chaotic.Wartungen.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin  implements Listener {
	
	
	public static String prefix = "§6[§2Developer Mode§6] ";
	public static String wartungenfalse = "§6[§2Wartungsarbeiten§6]" + " §cDu hast die Wartugsarbeiten beendet!";
	public static String wartungentrue = "§6[§2Wartungsarbeiten§6]" + " §aDu hast die Wartungsarbeiten gestartet!";
	/**
	 * In-memory flag shared by the command handler and both listeners; it is restored at enable
	 * and is false when no status was ever saved.
	 */
	boolean devmode = false;

	@Override
    public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
        ConsoleCommandSender console = getServer().getConsoleSender(); 
    	console.sendMessage(""); 
    	console.sendMessage("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
        console.sendMessage("");
        console.sendMessage("Plugin : " + getDescription().getName() );
        console.sendMessage("Version : " + getDescription().getVersion() );
        console.sendMessage("Author : " + getDescription().getAuthors() );
        console.sendMessage("");
        console.sendMessage("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
        console.sendMessage("");
        // Runs before the status is read, so the file is loaded and the default message keys are
        // written first.
        initConfig();
        devmode = getConfig().get("devmode.status") != null ? getConfig().getBoolean("devmode.status") : false;
    }
    
    private void initConfig() {
        reloadConfig();
        getConfig().options().header("Watch out for what you do!");
        getConfig().addDefault("Main.join.message", "Our server is currently under maintenance!");
        getConfig().addDefault("Main.motd.message", "Our server is currently under maintenance!");
        getConfig().addDefault("Main.commands.DEVMODE.messages.enable", "The Developer mode is activated.");
        getConfig().addDefault("Main.commands.DEVMODE.messages.disable", "The Developer mode is disabled.");
        getConfig().addDefault("Main.commands.DEVMODE.messages.unknownCommand", "Unknown Command use /devmode <on/off>!");
        getConfig().addDefault("Main.commands.DEVMODE.messages.noPermissions", "You have no enough permission to perform this Command!");
        // With copyDefaults on, saveConfig writes any missing default keys into the file but keeps
        // values already there.
        getConfig().options().copyDefaults(true); 
        saveConfig();
    }
    
	@EventHandler
	public void onLogin(AsyncPlayerPreLoginEvent e) {
		if (devmode == true) {
			// whitelisted players and operators may still join
			for (OfflinePlayer player : Bukkit.getWhitelistedPlayers()) {
				if (e.getName().equalsIgnoreCase(player.getName())) {
					return;
				}
			}
			// The operator check looks the player up by name, so it also works for a player who
			// has not joined before.
			if (!(Bukkit.getOfflinePlayer(e.getName()).isOp())) {
				e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, ChatColor.GREEN + (String) getConfig().get("Main.join.message"));
			}

		}
	}
	
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		if (devmode == true) {
			// Advertising zero maximum slots marks the server as full in the client's server list.
			e.setMaxPlayers(0);
			e.setMotd(ChatColor.GREEN + (String) getConfig().get("Main.motd.message"));
		}
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("devmode")) {
 
        	if (sender.hasPermission("devmode.devmode")) {
        		// Exactly one argument is accepted. With "/devmode foo", neither branch matches,
        		// so the flag is unchanged but still saved, and true is returned with no message.
        		if (args.length == 1) {
        			if (args[0].equalsIgnoreCase("enable")) {
        				devmode = true;
        				sender.sendMessage(prefix + ChatColor.GREEN + getConfig().get("Main.commands.DEVMODE.messages.enable"));
        			}
        			if (args[0].equalsIgnoreCase("disable")) {
        				devmode = false;
        				sender.sendMessage(prefix + ChatColor.RED + getConfig().get("Main.commands.DEVMODE.messages.disable"));
        			}
        			// Saving the flag lets a restart restore the same mode in onEnable.
        			getConfig().set("devmode.status", devmode);
        			saveConfig();
        		}
        		else {
        			sender.sendMessage(prefix + ChatColor.RED + getConfig().get("Main.commands.DEVMODE.messages.unknownCommand"));
        			// Returning false makes Bukkit also show the command's usage text.
        			return false;
       			}
        	}

        	else {
    			sender.sendMessage(prefix + ChatColor.RED + getConfig().get("Main.commands.DEVMODE.messages.noPermissions"));
    			return false;
        	}
        	return true;
        }
    	// Command names other than devmode are not handled here.
    	return false;
    }
}
