// Stand-in for the server API, which cannot be fetched here: the server's console, always op.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean isOp() {
		return true;
	}

}
