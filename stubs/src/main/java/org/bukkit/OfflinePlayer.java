// Stand-in for the server API, which cannot be fetched here: a player known to the server by name.
package org.bukkit;

public class OfflinePlayer {

	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
