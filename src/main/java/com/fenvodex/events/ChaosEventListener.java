/*
 * Base listener that keeps the plugin and registers itself for events as soon as it is
 * constructed.
 */
package com.fenvodex.events;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class ChaosEventListener implements Listener{
	
	protected JavaPlugin plugin;
	
	public ChaosEventListener(JavaPlugin plugin) {
		
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

}
