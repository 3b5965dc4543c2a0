// Stand-in for the server API, which cannot be fetched here: a human, who holds an inventory.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends InventoryHolder {
}
