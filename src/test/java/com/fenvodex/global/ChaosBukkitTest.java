/*
 * Checks ChaosBukkit's item helpers and offline-player lookup, plus InventoryIcon. The item tests
 * need no server. Only the lookup test sets one, since Bukkit's static calls go to it. Results are
 * read back through getItemMeta, so the assertions check what each item ends up holding.
 */
package com.fenvodex.global;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvodex.inventory.InventoryIcon;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ChaosBukkitTest {

	@Test
	void decoratesAnItem() {
		// applyName returns the item it was given, which is passed on to applyLore. Varargs lore
		// lines keep their order.
		ItemStack sword = ChaosBukkit.applyName(new ItemStack(Material.DIAMOND_SWORD), "Blade");
		ChaosBukkit.applyLore(sword, "sharp", "old");

		assertEquals("Blade", sword.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("sharp", "old"), sword.getItemMeta().getLore());
	}

	@Test
	void eachLoreFormKeepsItsOrder() {
		ItemStack item = new ItemStack(Material.STONE);

		// A collection that is not a List is copied, in its own order.
		ChaosBukkit.applyLore(item, new TreeSet<>(Arrays.asList("b", "a")));
		assertEquals(Arrays.asList("a", "b"), item.getItemMeta().getLore());

		// The boolean places the extra line: true after the list, false before it.
		ChaosBukkit.applyLore(item, Arrays.asList("list"), true, "more");
		assertEquals(Arrays.asList("list", "more"), item.getItemMeta().getLore());
		ChaosBukkit.applyLore(item, Arrays.asList("list"), false, "more");
		assertEquals(Arrays.asList("more", "list"), item.getItemMeta().getLore());
	}

	@Test
	void nameAndLoreKeepWhatIsNotGiven() {
		ItemStack item = ChaosBukkit.applyNameAndLore(new ItemStack(Material.STONE), "Rock", Arrays.asList("grey"));

		// A null name and an empty lore list leave both values as they were.
		ChaosBukkit.applyNameAndLore(item, null, Collections.<String>emptyList());
		assertEquals("Rock", item.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("grey"), item.getItemMeta().getLore());

		ChaosBukkit.applyNameAndLore(item, "Pebble", new TreeSet<>(Arrays.asList("small")));
		assertEquals("Pebble", item.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("small"), item.getItemMeta().getLore());
	}

	@Test
	void glowIsAHiddenEnchantmentOnUnenchantedItemsOnly() {
		ItemStack stone = ChaosBukkit.applyEnchantmentGlow(new ItemStack(Material.STONE));
		// An unenchanted item gets one enchantment at level 3 with enchantments hidden. A fishing
		// rod gets a different enchantment from stone.
		assertEquals(Collections.singletonMap(Enchantment.LUCK, 3), stone.getEnchantments());
		assertTrue(stone.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));

		ItemStack rod = ChaosBukkit.applyEnchantmentGlow(new ItemStack(Material.FISHING_ROD));
		assertEquals(Collections.singletonMap(Enchantment.PROTECTION_FIRE, 3), rod.getEnchantments());

		ItemStack enchanted = new ItemStack(Material.STONE);
		enchanted.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 1);
		// An already enchanted item keeps its enchantments and gains no hide flag.
		ChaosBukkit.applyEnchantmentGlow(enchanted);
		Map<Enchantment, Integer> kept = Collections.singletonMap(Enchantment.PROTECTION_FIRE, 1);
		assertEquals(kept, enchanted.getEnchantments());
		assertFalse(enchanted.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS));
	}

	@Test
	void findsAnOfflinePlayerByExactName() {
		Server server = new Server();
		Bukkit.setServer(server);
		server.addPlayer("Steve", false);
		server.addOfflinePlayer("Notch");

		assertEquals("Notch", ChaosBukkit.getOfflinePlayerByName("Notch").get().getName());
		// Lookup is case-sensitive, so "notch" finds nothing. The player found above was added
		// only as offline.
		assertFalse(ChaosBukkit.getOfflinePlayerByName("notch").isPresent());
	}

	@Test
	void anIconsSymbolIsADecoratedCopyOfItsBase() {
		InventoryIcon icon = new InventoryIcon(Material.STONE, "Shop", Arrays.asList("click"));

		// The symbol carries the name and lore while the base item keeps neither, so the icon
		// decorates a copy of the base.
		ItemMeta symbol = icon.getSymbol().getItemMeta();
		assertEquals("Shop", symbol.getDisplayName());
		assertEquals(Arrays.asList("click"), symbol.getLore());
		assertNull(icon.getBaseItem().getItemMeta().getDisplayName());
		assertNull(icon.getBaseItem().getItemMeta().getLore());
	}

}
