// Stand-in for the server API, which cannot be fetched here: the server itself, keeping its players,
// worlds, console, managers and commands, and routing command lines to their executors.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

	private final Map<String, Player> onlinePlayers = new HashMap<>();
	/** Every player who ever joined, and those added as offline only. */
	private final Map<String, OfflinePlayer> offlinePlayers = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();

	/** A player joins: online now, and known as an offline player from then on. */
	public Player addPlayer(String name, boolean op) {
		Player player = new Player(name, op);
		onlinePlayers.put(name, player);
		offlinePlayers.put(name, player);
		return player;
	}

	public OfflinePlayer addOfflinePlayer(String name) {
		OfflinePlayer player = new OfflinePlayer(name);
		offlinePlayers.put(name, player);
		return player;
	}

	public World addWorld(String name) {
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return offlinePlayers.values().toArray(new OfflinePlayer[0]);
	}

	public Player getPlayerExact(String name) {
		return onlinePlayers.get(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** The command of that name, made on first ask as a plugin's command list would declare it. */
	public PluginCommand getPluginCommand(String name) {
		return commands.computeIfAbsent(name, PluginCommand::new);
	}

	/**
	 * Splits the line at spaces and runs the command named by its first word. An unknown command
	 * gives false; an executor that returns false gets the usage sent to the sender.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			return false;
		}
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
		return true;
	}

}
