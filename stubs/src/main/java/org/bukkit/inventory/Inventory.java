// Stand-in for the server API, which cannot be fetched here: an inventory and its holder, which may
// be null.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;

	public Inventory(InventoryHolder holder) {
		this.holder = holder;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

}
