/*
 * Holds an item together with a display copy of it carrying the given name and lore, built once at
 * construction so getSymbol returns the same prepared item each time.
 */
package com.fenvodex.inventory;

import com.fenvodex.global.ChaosBukkit;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class InventoryIcon {
	
	private ItemStack baseItem;
	private ItemStack symbol;
	
	public InventoryIcon(ItemStack baseItem, String name, List<String> lore) {
		this.baseItem = baseItem;
		cacheSymbol(name, lore);
	}
	
	public InventoryIcon(Material baseMaterial, String name, List<String> lore) {
		this(new ItemStack(baseMaterial), name, lore);
	}
	
	public InventoryIcon(Material baseMaterial, String name) {
		this(baseMaterial, name, null);
	}
	
	public InventoryIcon(Material baseMaterial, List<String> lore) {
		this(baseMaterial, null, lore);
	}
	
	public InventoryIcon(ItemStack baseItem, String name) {
		this(baseItem, name, null);
	}
	
	public InventoryIcon(ItemStack baseItem, List<String> lore) {
		this(baseItem, null, lore);
	}
	
	public ItemStack getBaseItem() {
		return baseItem;
	}

	public ItemStack getSymbol() {
		return symbol;
	}

	protected void cacheSymbol(String name, List<String> lore) {
		// Cloning first keeps baseItem unchanged; subclasses can call this again to rebuild the
		// symbol after changing it.
		symbol = ChaosBukkit.applyNameAndLore(baseItem.clone(), name, lore);
	}

}
