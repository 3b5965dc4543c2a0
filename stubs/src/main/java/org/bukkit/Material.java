// Stand-in for the server API, which cannot be fetched here: the item types in use.
package org.bukkit;

public enum Material {
	STONE, DIAMOND_SWORD, FISHING_ROD
}
