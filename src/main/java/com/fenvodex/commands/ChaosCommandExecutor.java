/*
 * Routes one command to whichever registered argument pattern fits the typed arguments. Building
 * the executor registers it for the plugin's command, and patterns are then added with
 * addToArgLen. On each run, onCommand stores the sender and arguments in fields and keeps the
 * patterns whose length equals the argument count. It then orders them and either runs the first
 * pattern's effect or reports why it cannot run. The getNthAs conversions read those stored
 * arguments, so they give meaningful results only during or after a run, and can send a red
 * message naming the failing argument.
 */
package com.fenvodex.commands;

import com.fenvodex.commands.arglen.ArgLenGeneric;
import com.fenvodex.global.ChaosBukkit;
import com.fenvodex.utils.StaticHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Executor of one command. When it runs, the applied pattern that the typed arguments fit runs its
 * effect, or the sender is told which argument is wrong.
 */
public class ChaosCommandExecutor implements CommandExecutor {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	protected JavaPlugin plugin;

	/**
	 * Patterns in the order they were added. A run filters them by argument count, so several
	 * patterns of one length can coexist and compete.
	 */
	private final List<ArgLenGeneric> argLens = new ArrayList<>();

	/**
	 * Sender and arguments of the command that runs now, read by the patterns and their effects.
	 */
	private CommandSender sender;
	/**
	 * Overwritten by every run and never cleared, so after a command ends they still hold its
	 * sender and arguments until the next run.
	 */
	private String[] args;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	public ChaosCommandExecutor(JavaPlugin plugin, String command) {
		this.plugin = plugin;
		// Constructing registers this as the command's executor.
		plugin.getCommand(command).setExecutor(this);
	}


	// ~~~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~~~ //

	// --------------- PATTERNS --------------- //

	public void addToArgLen(ArgLenGeneric argLen) {
		// No duplicate check: adding the same pattern twice makes it appear twice among the
		// fitting candidates.
		argLens.add(argLen);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Stored first, because the conversion and error-message methods read these fields rather
		// than parameters, and an effect can read the sender back through getSender.
		this.sender = sender;
		this.args = args;

		List<ArgLenGeneric> fitting = new ArrayList<>();
		for (ArgLenGeneric argLen : argLens) {
			// Only an exact count fits. With a single one-argument pattern, typing two words
			// leaves no candidate, and the sender gets the usage line.
			if (argLen.getArgLen() == args.length) {
				// Each candidate's depth is loaded here, before the sort that orders by it.
				argLen.loadPenetrationDepth();
				fitting.add(argLen);
			}
		}
		// No pattern of this length: false makes the server send the usage.
		if (fitting.isEmpty()) {
			return false;
		}

		// Deepest first, so errors are reported for the pattern that matched the most arguments.
		Collections.sort(fitting);
		// Only this pattern is acted on; the others of the same length are neither run nor
		// reported. With patterns (Integer, Integer) and (Player, Integer), the input "Alex x"
		// fails the first at argument 1 and the second at argument 2, so the second pattern and
		// its argument-2 error win.
		ArgLenGeneric best = fitting.get(0);

		// Argument errors are checked before the player requirement, and that before the op
		// requirement. So the console with bad arguments sees the argument error, not the
		// player-only refusal.
		if (!best.isComplete()) {
			best.sendErrorMessages();
		} else if (best.requiresPlayer() && !(sender instanceof Player)) {
			StaticHelpers.sendRed(sender, "Only a player can run this command!");
		} else if (best.requiresOp() && !sender.isOp()) {
			StaticHelpers.sendRed(sender, "Only an operator can run this command!");
		} else {
			best.executeEffect();
		}
		// True after errors and refusals too, so the server adds no usage line to the red message
		// already sent.
		return true;
	}


	// --------------- GETTERS --------------- //

	public CommandSender getSender() {return sender;}
	/**
	 * Returns the field's array itself, so a caller's changes show in later conversions.
	 */
	public String[] getArgs() {return args;}
	/**
	 * Throws NullPointerException before the first run, while args is still null.
	 */
	public int getArgSize() {return args.length;}


	// --------------- CONVERSIONS --------------- //

	public Optional<Boolean> getNthAsBoolean(int n, boolean sendErrorMessage) {
		// Case-insensitive, and Boolean.valueOf also ignores case, so "TRUE" gives true. Anything
		// else, such as "yes" or "1", is rejected.
		if (args[n].equalsIgnoreCase("true") || args[n].equalsIgnoreCase("false")) {
			return Optional.of(Boolean.valueOf(args[n]));
		}
		return noValue(sendErrorMessage, () -> sendErrorMessageNoBoolean(n));
	}

	public Optional<Integer> getNthAsInteger(int n, boolean sendErrorMessage) {
		try {
			// Integer.valueOf accepts an optional sign and decimal digits within int range.
			// "2147483648" overflows and, like "1.5" or "x", lands in the catch.
			return Optional.of(Integer.valueOf(args[n]));
		} catch (NumberFormatException e) {
			return noValue(sendErrorMessage, () -> sendErrorMessageNoInteger(n));
		}
	}

	public Optional<Double> getNthAsDouble(int n, boolean sendErrorMessage) {
		try {
			// Double.valueOf also accepts forms such as "-3", "1e3" and "NaN", and trims
			// surrounding whitespace.
			return Optional.of(Double.valueOf(args[n]));
		} catch (NumberFormatException e) {
			return noValue(sendErrorMessage, () -> sendErrorMessageNoDouble(n));
		}
	}

	public Optional<OfflinePlayer> getNthAsOfflinePlayer(int n, boolean sendErrorMessage) {
		// The tests show the name must match in exact case, and that players known only offline
		// are found.
		Optional<OfflinePlayer> player = ChaosBukkit.getOfflinePlayerByName(args[n]);
		return player.isPresent() ? player : noValue(sendErrorMessage, () -> sendErrorMessageNoOfflinePlayer(n));
	}

	public Optional<Player> getNthAsOnlinePlayer(int n, boolean sendErrorMessage) {
		// getPlayerExact returns null for a name that is not online. Wrapping it lets the absent
		// case share noValue with the other conversions.
		Optional<Player> player = Optional.ofNullable(Bukkit.getPlayerExact(args[n]));
		return player.isPresent() ? player : noValue(sendErrorMessage, () -> sendErrorMessageNoOnlinePlayer(n));
	}

	public Optional<World> getNthAsWorld(int n, boolean sendErrorMessage) {
		Optional<World> world = Optional.ofNullable(Bukkit.getWorld(args[n]));
		return world.isPresent() ? world : noValue(sendErrorMessage, () -> sendErrorMessageNoWorld(n));
	}

	/**
	 * Shared tail of every failing conversion. The message is wrapped in a Runnable so it is built
	 * and sent only when asked for, and the result is always empty.
	 */
	private <T> Optional<T> noValue(boolean sendErrorMessage, Runnable errorMessage) {
		if (sendErrorMessage) {
			errorMessage.run();
		}
		return Optional.empty();
	}


	// --------------- ERROR MESSAGES --------------- //

	public void sendErrorMessageNoBoolean(int n) {sendErrorMessage(n, "true or false");}
	public void sendErrorMessageNoInteger(int n) {sendErrorMessage(n, "a whole number");}
	public void sendErrorMessageNoDouble(int n) {sendErrorMessage(n, "a number");}
	public void sendErrorMessageNoFloat(int n) {sendErrorMessage(n, "a number");}
	public void sendErrorMessageNoOfflinePlayer(int n) {sendErrorMessage(n, "a known player");}
	public void sendErrorMessageNoOnlinePlayer(int n) {sendErrorMessage(n, "an online player");}
	public void sendErrorMessageNoWorld(int n) {sendErrorMessage(n, "a world");}

	/**
	 * n is the zero-based argument index; the message counts from 1.
	 */
	private void sendErrorMessage(int n, String expected) {
		// For n = 1 and args {"1", "x"} this sends "Argument 2 ('x') is not a number!". An n
		// outside args throws ArrayIndexOutOfBoundsException.
		StaticHelpers.sendRed(sender, "Argument " + (n + 1) + " ('" + args[n] + "') is not " + expected + "!");
	}

}
