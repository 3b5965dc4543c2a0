/*
 * Checks VaultCollection's service lookup, StaticHelpers' range parsing and red messages, and
 * Debuggable's switchable output. Each test gets a fresh server set on Bukkit, on which services
 * are registered and players added. Output is captured with Printed, so messages and log lines are
 * compared as text.
 */
package com.fenvodex.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvodex.Printed;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UtilsTest {

	static class Vault extends JavaPlugin {}

	private Server server;

	@BeforeEach
	void startServer() {
		server = new Server();
		Bukkit.setServer(server);
	}

	@Test
	void vaultServicesAreLookedUp() {
		Vault vault = new Vault();
		server.getPluginManager().enablePlugin(vault);
		Economy economy = new Economy() {};
		Permission permission = new Permission() {};
		Chat chat = new Chat() {};
		ServicesManager services = server.getServicesManager();
		// Each service is registered under its interface with the enabled plugin as provider.
		// VaultCollection is handed only that plugin and still returns each object.
		services.register(Economy.class, economy, vault);
		services.register(Permission.class, permission, vault);
		services.register(Chat.class, chat, vault);

		VaultCollection vaultCollection = new VaultCollection(vault);
		assertSame(economy, vaultCollection.getEconomy());
		assertSame(permission, vaultCollection.getPermission());
		assertSame(chat, vaultCollection.getChat());
	}

	@Test
	void missingVaultServicesAreLoggedNotThrown() throws Exception {
		VaultCollection[] vaultCollection = new VaultCollection[1];

		// The one-element array lets the lambda hand the built object out. The plugin is never
		// enabled and nothing is registered, so all three lookups fail: the failure goes to
		// standard error, and no exception is thrown.
		String logged = Printed.err(() -> vaultCollection[0] = new VaultCollection(new Vault()));
		assertTrue(logged.contains("Vault plugin not found!"));
		assertNull(vaultCollection[0].getEconomy());
		assertNull(vaultCollection[0].getPermission());
		assertNull(vaultCollection[0].getChat());
	}

	@Test
	void readsRanges() {
		assertArrayEquals(new int[] {3, 7}, StaticHelpers.getRangeFromString("3-7"));
		// A leading minus, a missing end or non-digits give null rather than an exception.
		assertNull(StaticHelpers.getRangeFromString("-3-7"));
		assertNull(StaticHelpers.getRangeFromString("3-"));
		assertNull(StaticHelpers.getRangeFromString("a-b"));
	}

	@Test
	void sendsColouredMessages() throws Exception {
		Player alex = server.addPlayer("Alex", false);

		// sendRed prefixes the text with the red colour code before the sender prints it.
		assertEquals("[Alex] " + ChatColor.RED + "No!" + System.lineSeparator(), Printed.out(() -> StaticHelpers.sendRed(alex, "No!")));
	}

	@Test
	void debugPrintsToStandardErrorOnlyWhileOn() throws Exception {
		boolean[] on = {true};
		Debuggable debuggable = new Debuggable() {
			@Override
			public boolean isd1() {return on[0];}

			@Override
			public boolean isd2() {return false;}
		};

		assertEquals("seen" + System.lineSeparator(), Printed.err(() -> debuggable.debug1("seen")));
		// isd1 is read at each call, so turning it off silences the next debug1 call.
		on[0] = false;
		assertEquals("", Printed.err(() -> debuggable.debug1("hidden")));
	}

}
