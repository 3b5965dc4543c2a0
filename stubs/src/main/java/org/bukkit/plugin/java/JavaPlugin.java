// Stand-in for the server API, which cannot be fetched here: the base of a plugin, named after its
// class and running on the server set in Bukkit.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	@Override
	public void onEnable() {
	}

}
