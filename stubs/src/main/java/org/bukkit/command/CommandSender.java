// Stand-in for the server API, which cannot be fetched here: whoever runs a command. A message sent
// to it is printed to standard output as "[name] message", so a run shows what it would read.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean isOp();

	default void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

}
