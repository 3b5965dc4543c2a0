// Stand-in for the server API, which cannot be fetched here: a command with its name and usage line.
package org.bukkit.command;

public class Command {

	private final String name;
	private final String usage;

	protected Command(String name) {
		this.name = name;
		this.usage = "/" + name;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

}
