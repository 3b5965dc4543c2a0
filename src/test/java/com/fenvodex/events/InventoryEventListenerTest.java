/*
 * Checks the click-classifying helpers of InventoryEventListener against events built by hand.
 * ClickListener subclasses it only to record the clicks it receives. The first test shows that
 * building it with a plugin is enough for the server's plugin manager to deliver events to it. The
 * fixtures cover an inventory held by the clicking player, one held by another holder, one with no
 * holder, and a click on no inventory (null). All clicks happen in one view built from the chest
 * and Alex, titled "Shop".
 */
package com.fenvodex.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InventoryEventListenerTest {

	static class ClickListener extends InventoryEventListener {

		/**
		 * Every event handed to onClick, in arrival order, so tests can count the events and
		 * compare them by identity.
		 */
		final List<InventoryClickEvent> clicks = new ArrayList<>();

		ClickListener(JavaPlugin plugin) {
			super(plugin);
		}

		@EventHandler
		public void onClick(InventoryClickEvent e) {
			clicks.add(e);
		}

	}

	private Server server;
	private Player alex;
	private ClickListener listener;
	private Inventory own;
	private Inventory chest;
	private Inventory holderless;
	private InventoryView view;

	@BeforeEach
	void startServer() {
		server = new Server();
		Bukkit.setServer(server);
		alex = server.addPlayer("Alex", false);
		// Built with a plugin that is never enabled; the first test shows events still reach it.
		listener = new ClickListener(new JavaPlugin() {});
		own = new Inventory(alex);
		// An anonymous holder that is neither the player nor null, the case between the other two
		// inventories.
		chest = new Inventory(new InventoryHolder() {});
		holderless = new Inventory(null);
		view = new InventoryView(chest, alex, "Shop");
	}

	@Test
	void aListenerMadeWithAPluginReceivesTheServersEvents() {
		InventoryClickEvent click = new InventoryClickEvent(view, chest, InventoryAction.PICKUP_ALL);

		server.getPluginManager().callEvent(click);
		assertEquals(1, listener.clicks.size());
		assertSame(click, listener.clicks.get(0));
	}

	@Test
	void classifiesClicksByWhoseInventoryItIs() {
		// Alex's own inventory with a place action counts as placing into an owned inventory.
		// Because Alex holds it, it does not count as owned by someone else. clickOnSameInventory
		// is false because the view was built from the chest.
		InventoryClickEvent onOwn = new InventoryClickEvent(view, own, InventoryAction.PLACE_ONE);
		assertTrue(listener.placedAnythingInOwnedInventory(onOwn));
		assertFalse(listener.clickedOnOwnedInventoryButNotByWhoClicked(onOwn));
		assertFalse(listener.clickOnSameInventory(onOwn));

		// The chest is held by another holder, so it counts as owned but not by the clicker, and
		// as the same inventory as the view's.
		InventoryClickEvent onChest = new InventoryClickEvent(view, chest, InventoryAction.PLACE_ALL);
		assertTrue(listener.clickedOnOwnedInventoryButNotByWhoClicked(onChest));
		assertFalse(listener.placeAllInNotOwnedInventory(onChest));
		assertFalse(listener.placedAnythingInOwnedInventory(onChest));
		assertFalse(listener.clickedOnNotOwnedInventory(onChest));
		assertTrue(listener.clickOnSameInventory(onChest));

		// An inventory with no holder counts as not owned, so PLACE_ALL here is a place-all into
		// an unowned inventory.
		InventoryClickEvent onHolderless = new InventoryClickEvent(view, holderless, InventoryAction.PLACE_ALL);
		assertTrue(listener.placeAllInNotOwnedInventory(onHolderless));
		assertTrue(listener.clickedOnNotOwnedInventory(onHolderless));
		assertFalse(listener.clickedOnOwnedInventoryButNotByWhoClicked(onHolderless));
		assertFalse(listener.placedAnythingInOwnedInventory(onHolderless));

		// A null clicked inventory makes every ownership check false, even with PLACE_ALL.
		InventoryClickEvent outside = new InventoryClickEvent(view, null, InventoryAction.NOTHING);
		assertFalse(listener.clickOnSameInventory(outside));
		assertFalse(listener.placedAnythingInOwnedInventory(outside));
		assertFalse(listener.clickedOnNotOwnedInventory(outside));
		assertFalse(listener.clickedOnOwnedInventoryButNotByWhoClicked(outside));
		assertFalse(listener.placeAllInNotOwnedInventory(new InventoryClickEvent(view, null, InventoryAction.PLACE_ALL)));
	}

	@Test
	void classifiesClicksByActionAndTitle() {
		// PICKUP_HALF counts as picking up. The lines below show the place checks need both the
		// right action and the right owner: PLACE_ONE is not a place-all, and a pickup is not
		// placing.
		InventoryClickEvent pickup = new InventoryClickEvent(view, chest, InventoryAction.PICKUP_HALF);
		assertTrue(listener.pickedUpAnything(pickup));
		assertFalse(listener.placedAll(pickup));
		assertFalse(listener.placeAllInNotOwnedInventory(new InventoryClickEvent(view, holderless, InventoryAction.PLACE_ONE)));
		assertFalse(listener.placedAnythingInOwnedInventory(new InventoryClickEvent(view, own, InventoryAction.PICKUP_ONE)));

		// The predicate is tested against the view's title, "Shop".
		assertTrue(listener.clickedOnInventoryWhereTitlePred(pickup, "Shop"::equals));
		assertFalse(listener.clickedOnInventoryWhereTitlePred(pickup, "Bank"::equals));
	}

}
