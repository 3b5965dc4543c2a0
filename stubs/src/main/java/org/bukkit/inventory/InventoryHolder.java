// Stand-in for the server API, which cannot be fetched here: what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
