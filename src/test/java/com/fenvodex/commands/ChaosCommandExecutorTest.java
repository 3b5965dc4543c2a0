/*
 * Drives ChaosCommandExecutor through the server's dispatchCommand, the path a typed command
 * takes, and checks what runs and what the sender reads. Each test starts a fresh server with
 * Steve (op, online), Alex (not op, online), Notch (known only offline) and one world. It then
 * enables a plugin whose onEnable builds the executor for "cmd". Each test applies its own
 * patterns. Their effects record values in the effects list, so an empty list shows nothing ran.
 * run captures what senders print, which is where red errors and the usage line appear.
 */
package com.fenvodex.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvodex.Printed;
import com.fenvodex.commands.arglen.ArgLenFive;
import com.fenvodex.commands.arglen.ArgLenOne;
import com.fenvodex.commands.arglen.ArgLenThree;
import com.fenvodex.commands.arglen.ArgLenTwo;
import com.fenvodex.global.ChaosBukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChaosCommandExecutorTest {

	/**
	 * Accepts only the exact string "on". The tests show a Boolean argument given this condition
	 * accepts "on", read as true, and rejects "off".
	 */
	private static final Predicate<String> ON = "on"::equals;

	private Server server;
	private Player steve;
	private Player alex;
	private ChaosCommandExecutor executor;
	private final List<Object> effects = new ArrayList<>();

	@BeforeEach
	void startServer() {
		// Bukkit forwards its static calls to whichever server was set last, so each test sets its
		// own before anything runs.
		server = new Server();
		Bukkit.setServer(server);
		steve = server.addPlayer("Steve", true);
		alex = server.addPlayer("Alex", false);
		server.addOfflinePlayer("Notch");
		server.addWorld("world");
		// The executor field is assigned inside onEnable, so the tests rely on enablePlugin having
		// run it.
		server.getPluginManager().enablePlugin(new JavaPlugin() {
			@Override
			public void onEnable() {
				executor = new ChaosCommandExecutor(this, "cmd");
			}
		});
	}

	/**
	 * Always dispatches as Steve, the op, so op-only patterns pass. The printed output is returned
	 * instead of shown.
	 */
	private String run(String line) throws Exception {
		return Printed.out(() -> server.dispatchCommand(steve, line));
	}

	@Test
	void commandRunsThePatternWithConvertedValues() {
		// The two flags after the types are player-only and op-only, as the refusal test below
		// shows. This pattern needs an op, which Steve is.
		ArgLenTwo.create(Player.class, Integer.class, false, true)
				.defineEffectAB(p -> {
					effects.add(p.getDataANonOptional());
					effects.add(p.getDataBNonOptional());
				}).applyTo(executor);

		// "Alex" converts to the online Player object itself and "5" to an Integer, checked below
		// by identity and by value.
		assertTrue(server.dispatchCommand(steve, "cmd Alex 5"));
		assertSame(alex, effects.get(0));
		assertEquals(5, effects.get(1));
	}

	@Test
	void eachWrongArgumentGetsItsOwnRedLine() throws Exception {
		// One conversion type per position, so each of the five arguments triggers a different
		// error text.
		ArgLenFive<Integer, Double, Boolean, OfflinePlayer, World> five = ArgLenFive
				.create(Integer.class, Double.class, Boolean.class, OfflinePlayer.class, World.class, false, false, ON)
				.defineEffectABCDE(p -> effects.add(p.getDataCNonOptional() + " " + p.getDataDNonOptional().getName()));
		five.applyTo(executor);
		// A pattern of a different length does not compete with the five-argument one. It covers
		// the online-player message, since Notch is known but not online.
		ArgLenOne.create(Player.class, false, false).defineEffectA(p -> effects.add(p)).applyTo(executor);

		Map<String, String> answers = new LinkedHashMap<>();
		answers.put("cmd x 1.5 on Notch world", "Argument 1 ('x') is not a whole number!");
		answers.put("cmd 1 x on Notch world", "Argument 2 ('x') is not a number!");
		answers.put("cmd 1 1.5 off Notch world", "Argument 3 ('off') is not true or false!");
		answers.put("cmd 1 1.5 on Nobody world", "Argument 4 ('Nobody') is not a known player!");
		answers.put("cmd 1 1.5 on Notch nether", "Argument 5 ('nether') is not a world!");
		answers.put("cmd Notch", "Argument 1 ('Notch') is not an online player!");
		// LinkedHashMap keeps the cases in order, and the key is passed as the assertion message
		// so a failure names its command line. Each line must print exactly one red line and
		// nothing else.
		for (Map.Entry<String, String> answer : answers.entrySet()) {
			assertEquals("[Steve] " + ChatColor.RED + answer.getValue() + System.lineSeparator(), run(answer.getKey()), answer.getKey());
		}
		assertTrue(effects.isEmpty());

		// The predicate passes, and an offline-only player is known.
		assertEquals("", run("cmd 1 1.5 on Notch world"));
		assertEquals("true Notch", effects.get(0));
		// After a successful run every argument converts, so testing all of them reports no
		// failure.
		assertFalse(five.testABCDE().isPresent());
	}

	@Test
	void theDeeperPatternIsReported() throws Exception {
		ArgLenTwo.create(Integer.class, Integer.class, false, false).defineEffectAB(effects::add).applyTo(executor);
		ArgLenTwo.create(Player.class, Integer.class, false, false).defineEffectAB(effects::add).applyTo(executor);

		// Both patterns take two arguments. The second gets one argument further before failing,
		// so its argument-2 error is what is shown.
		assertTrue(run("cmd Alex x").contains("Argument 2 ('x') is not a whole number!"));
	}

	@Test
	void aWrongCountGivesTheUsage() throws Exception {
		ArgLenOne.create(String.class, false, false).defineEffectA(effects::add).applyTo(executor);

		// Two words for a one-argument pattern: onCommand returns false, and the server sends the
		// usage line "/cmd".
		assertEquals("[Steve] /cmd" + System.lineSeparator(), run("cmd a b"));
		assertTrue(effects.isEmpty());
	}

	@Test
	void playerOnlyRefusesTheConsoleAndOpOnlyANonOp() throws Exception {
		ArgLenOne.create(String.class, true, false).defineEffectA(effects::add).applyTo(executor);
		ArgLenTwo.create(String.class, String.class, false, true).defineEffectAB(effects::add).applyTo(executor);

		// The console is op but not a player, so it fails the player-only check. Alex is a player
		// but not op, so Alex fails the op-only check.
		assertTrue(Printed.out(() -> ChaosBukkit.callConsoleCommand("cmd hi")).contains("[CONSOLE] " + ChatColor.RED + "Only a player"));
		assertTrue(Printed.out(() -> server.dispatchCommand(alex, "cmd a b")).contains("[Alex] " + ChatColor.RED + "Only an operator"));
		assertTrue(effects.isEmpty());
	}

	@Test
	void aConsoleCommandReachesTheExecutorAsTheConsole() {
		ArgLenOne.create(String.class, false, false)
				.defineEffectA(p -> effects.add(p.getCommandExecutor().getSender())).applyTo(executor);

		ChaosBukkit.callConsoleCommand("cmd hi");
		// The same object as the server's console sender, so the executor passes the sender
		// through unchanged.
		assertSame(server.getConsoleSender(), effects.get(0));
	}

	@Test
	void testingAllArgumentsGivesTheFirstFailure() throws Exception {
		ArgLenThree<Boolean, Integer, Integer> three = ArgLenThree
				.create(Boolean.class, Integer.class, Integer.class, false, false, ON).applyTo(executor);

		// testABC is called after this run has returned, relying on the executor still holding
		// "off x 3".
		run("cmd off x 3");
		Optional<Exception> failure = three.testABC();
		// A fails its predicate; B would fail to parse.
		assertEquals("Conversion aborted due to condition not met!", failure.get().getMessage());
	}

}
