// Stand-in for the server API, which cannot be fetched here: a plugin the server loads.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	void onEnable();

}
