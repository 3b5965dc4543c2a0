// Stand-in for the server API, which cannot be fetched here: the enchantments in use.
package org.bukkit.enchantments;

public enum Enchantment {
	LUCK, PROTECTION_FIRE
}
