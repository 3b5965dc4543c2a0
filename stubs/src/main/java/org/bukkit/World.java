// Stand-in for the server API, which cannot be fetched here: a world known to the server by name.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
