// Stand-in for the server API, which cannot be fetched here: a click in an open inventory window.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final Inventory clickedInventory;
	private final InventoryAction action;

	/** clickedInventory is null for a click outside the window. */
	public InventoryClickEvent(InventoryView view, Inventory clickedInventory, InventoryAction action) {
		this.view = view;
		this.clickedInventory = clickedInventory;
		this.action = action;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public InventoryAction getAction() {
		return action;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

}
