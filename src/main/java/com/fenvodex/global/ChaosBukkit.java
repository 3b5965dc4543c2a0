/*
 * Static helpers around the server API: a name lookup over offline players, console command
 * dispatch, and item edits that set a display name, lore or a hidden enchantment glow. The item
 * helpers change the passed stack in place by reading its meta, editing it and writing it back
 * with setItemMeta, then return the same stack for chaining.
 */
package com.fenvodex.global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChaosBukkit {
	
	
	public static Optional<OfflinePlayer> getOfflinePlayerByName(String name) {
		// Scans every offline player and matches the name exactly and case-sensitively; the first
		// match wins.
		for(OfflinePlayer op : Bukkit.getOfflinePlayers()) {
			if(name.equals(op.getName())) {
				return Optional.of(op);
			}
		}
		return Optional.empty();
	}
	
	public static ItemStack applyLore(ItemStack is, String... lore) {
		return applyLore(is, Arrays.asList(lore));
	}
	
	public static ItemStack applyLore(ItemStack is, Collection<String> lore, boolean listFirst, String... moreLore) {
		
		List<String> toApply = new ArrayList<String>();
		
		// listFirst true puts the collection before the extra lines, false puts it after them.
		if(listFirst) {
			toApply.addAll(lore);
			for(String lre : moreLore) {
				toApply.add(lre);
			}
		}else {
			for(String lre : moreLore) {
				toApply.add(lre);
			}
			toApply.addAll(lore);
		}
		
		
		return applyLore(is, toApply);
		
	}
	
	public static ItemStack applyName(ItemStack is, String name) {
		
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(name);
		// Writing the meta back is required, because edits to the meta alone don't reach the item.
		is.setItemMeta(im);
		return is;
		
	}
	
	public static ItemStack applyNameAndLore(ItemStack is, String name, Collection<String> lore) {
		
		ItemMeta im = is.getItemMeta();
		// Null or empty lore and a null name leave the existing values, unlike applyLore, which
		// always replaces the lore.
		if(lore != null && !lore.isEmpty()) {
			List<String> lr;
			if(lore instanceof List) {
				lr = (List<String>)lore; 
			}else {
				lr = new ArrayList<String>();
				lr.addAll(lore);
			}
			
			im.setLore(lr);
		}
		
		if(name != null) {
			im.setDisplayName(name);
		}
		
		is.setItemMeta(im);
		return is;
		
	}
	
	public static ItemStack applyLore(ItemStack is, Collection<String> lore) {
		
		ItemMeta im = is.getItemMeta();
		List<String> lr;
		// A List is stored as given, while other collections are copied into a new list first.
		if(lore instanceof List) {
			lr = (List<String>)lore; 
		}else {
			lr = new ArrayList<String>();
			lr.addAll(lore);
		}
		
		im.setLore(lr);
		is.setItemMeta(im);
		return is;
	}
	
	/**
	 * Dispatches the command as the console.
	 * @param command
	 */
	public static void callConsoleCommand(String command) {
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		Bukkit.dispatchCommand(console, command);
	}
	

	public static ItemStack applyEnchantmentGlow(ItemStack is) {

		// Items that already carry an enchantment are returned unchanged; otherwise a level-3
		// enchantment is added and HIDE_ENCHANTS hides its listing, so only the glow shows.
		if(is.getEnchantments().isEmpty()) {
			System.out.println("Adding glow!");
			if(!is.getType().equals(Material.FISHING_ROD)) {
				is.addUnsafeEnchantment(Enchantment.LUCK, 3);
			}else {
				is.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 3);
			
			}
			ItemMeta meta = is.getItemMeta();
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			is.setItemMeta(meta);
		}
		
		return is;
	}

}
