package com.fenvodex.example;

import com.fenvodex.commands.ChaosCommandExecutor;
import com.fenvodex.commands.arglen.ArgLenOne;
import com.fenvodex.commands.arglen.ArgLenTwo;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plugin using the library: "/greet <player> [times]" greets an online player.
 */
public class ExamplePlugin extends JavaPlugin {

	@Override
	public void onEnable() {
		ChaosCommandExecutor greet = new ChaosCommandExecutor(this, "greet");

		ArgLenOne.create(Player.class, false, false)
				.defineEffectA(p -> greet(p.getDataANonOptional(), p.getCommandExecutor().getSender().getName(), 1))
				.applyTo(greet);
		ArgLenTwo.create(Player.class, Integer.class, false, false)
				.defineEffectAB(p -> greet(p.getDataANonOptional(), p.getCommandExecutor().getSender().getName(), p.getDataBNonOptional()))
				.applyTo(greet);
	}

	private static void greet(Player target, String from, int times) {
		for (int i = 0; i < times; i++) {
			target.sendMessage("Hello from " + from + "!");
		}
	}

	/**
	 * The server's part, on the stand-in server: Steve (op) and Alex join, the plugin is enabled and
	 * Steve types the command line given in args.
	 */
	public static void main(String[] args) {
		Server server = new Server();
		Bukkit.setServer(server);
		Player steve = server.addPlayer("Steve", true);
		server.addPlayer("Alex", false);
		server.getPluginManager().enablePlugin(new ExamplePlugin());

		server.dispatchCommand(steve, String.join(" ", args));
	}

}
