// Stand-in for the server API, which cannot be fetched here: a player on the server, with a name and
// an op flag.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements HumanEntity, CommandSender {

	private final boolean op;

	public Player(String name, boolean op) {
		super(name);
		this.op = op;
	}

	@Override
	public boolean isOp() {
		return op;
	}

}
