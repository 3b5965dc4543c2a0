/*
 * Abstract listener base with helpers that classify an inventory click event. Each helper reads
 * only the given event, combining its action, the clicked inventory and that inventory's holder,
 * and keeps no state.
 */
package com.fenvodex.events;

import java.util.function.Predicate;

import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class InventoryEventListener extends ChaosEventListener{

	public InventoryEventListener(JavaPlugin plugin) {
		super(plugin);
	}
		
	
	public boolean clickOnSameInventory(InventoryClickEvent e) {
		// getInventory is the view's top inventory, so this is false for clicks in the bottom
		// inventory or outside the window, where the clicked inventory is null.
		return e.getInventory().equals(e.getClickedInventory());
	}
	
	public boolean placeAllInNotOwnedInventory(InventoryClickEvent e) {
		// A click outside the window, where the clicked inventory is null, returns false.
		return e.getAction().equals(InventoryAction.PLACE_ALL) && clickedOnNotOwnedInventory(e);
	}
	
	public boolean placedAll(InventoryClickEvent e) {
		return e.getAction().equals(InventoryAction.PLACE_ALL);
	}
	
	public boolean pickedUpAnything(InventoryClickEvent e) {
		// Only the four pickup actions count, so shift-click moves and swaps give false.
		return e.getAction().equals(InventoryAction.PICKUP_ALL) ||
			   e.getAction().equals(InventoryAction.PICKUP_HALF)|| 
			   e.getAction().equals(InventoryAction.PICKUP_ONE) || 
			   e.getAction().equals(InventoryAction.PICKUP_SOME);
	}
	
	public boolean placedAnythingInOwnedInventory(InventoryClickEvent e) {

		InventoryHolder ih = null;
		if(e.getClickedInventory() != null) {
			if(e.getClickedInventory().getHolder() != null) {
				ih = e.getClickedInventory().getHolder();
			}
		}
		
		if(ih != null) {
			// Requires a place action and a holder equal to the clicker, e.g. placing into the
			// player's own inventory; a missing holder already returned false.
			return (e.getAction().equals(InventoryAction.PLACE_ALL) 	 || 
					e.getAction().equals(InventoryAction.PLACE_ONE)  	 || 
					e.getAction().equals(InventoryAction.PLACE_SOME))	&&
					ih.equals(e.getWhoClicked());
		}
		
		return false;
	}
	
	
	public boolean clickedOnNotOwnedInventory(InventoryClickEvent e) {
		// A holderless inventory counts as not owned, while a click outside the window gives
		// false.
		return e.getClickedInventory() != null && e.getClickedInventory().getHolder() == null;
	}
	

	public boolean clickedOnOwnedInventoryButNotByWhoClicked(InventoryClickEvent e) {
		// True only when there is a holder and it is not the clicking player, compared by reference.
		return 
				e.getClickedInventory() != null && e.getClickedInventory().getHolder() != null && 
				e.getClickedInventory().getHolder() != e.getWhoClicked();
	}
	
	public boolean clickedOnInventoryWhereTitlePred(InventoryClickEvent e, Predicate<String> titlePred) {
		// The predicate is applied to the view's title on each call.
		return titlePred.test(e.getView().getTitle());
	}

	
}
