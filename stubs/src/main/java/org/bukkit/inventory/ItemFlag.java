// Stand-in for the server API, which cannot be fetched here: the item flags in use.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
