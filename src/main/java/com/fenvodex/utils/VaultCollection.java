/*
 * Holds the Vault economy, permission and chat services, either passed in directly or looked up
 * from the Bukkit services manager. In the lookup constructor each service is fetched
 * independently, so one failure does not stop the others. A service that cannot be found leaves
 * its field null, with only a message on standard error to record it, so callers of the getters
 * must handle null.
 */
package com.fenvodex.utils;

import java.util.Optional;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class VaultCollection {
	
	private JavaPlugin plugin;
	private Economy economy;
	private Permission permission;
	private Chat chat;
	
	/**
	 * Stores the given services as they are, without checking them or consulting the services
	 * manager.
	 */
	public VaultCollection(JavaPlugin plugin, Economy economy, Permission permission, Chat chat) {
		this.plugin = plugin;
		this.economy = economy;
		this.permission = permission;
		this.chat = chat;
	}
	
	public VaultCollection(JavaPlugin plugin) {
		this.plugin = plugin;
		
		// Only the economy lookup first checks that the Vault plugin is loaded; chat and
		// permission go straight to the services manager.
		Optional<Economy> eco = setupEconomy();
		if (eco.isPresent()) {
			economy = eco.get();
			System.out.println("Successfully loaded vault economy!");
		} else System.err.println("Couldn't initialize vault economy...");
		
		Optional<Chat> chatOptional = setupChat();
		if (chatOptional.isPresent()) {
			chat = chatOptional.get();
			System.out.println("Successfully loaded vault chat!");
		} else System.err.println("Couldn't initialize vault chat...");
		
		Optional<Permission> permOptional = setupPermissions();
		if (permOptional.isPresent()) {
			permission = permOptional.get();
			System.out.println("Successfully loaded vault permission!");
		} else System.err.println("Couldn't initialize vault permission...");
	}
	
	private Optional<Economy> setupEconomy() {
		if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
			System.err.println("Vault plugin not found!");
			return Optional.empty();
		}
		
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			System.err.println("Couldn't set-up RegisteredServiceProvider<Economy>!");
			return Optional.empty();
		}

		// ofNullable turns a registration whose provider is null into the same empty result as a
		// missing registration.
		return Optional.ofNullable(rsp.getProvider());
	}

	private Optional<Chat> setupChat() {
		RegisteredServiceProvider<Chat> rsp = Bukkit.getServicesManager().getRegistration(Chat.class);
		if (rsp != null)
			return Optional.ofNullable(rsp.getProvider());
		else System.err.println("Couldn't set-up RegisteredServiceProvider<Chat>!");
		return Optional.empty();
	}

	private Optional<Permission> setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = Bukkit.getServicesManager().getRegistration(Permission.class);
		if (rsp != null)
			return Optional.ofNullable(rsp.getProvider());
		else System.err.println("Couldn't set-up RegisteredServiceProvider<Permission>!");
		return Optional.empty();
	}
	
	public Economy getEconomy() {
		return economy;
	}
	
	public Permission getPermission() {
		return permission;
	}
	
	public Chat getChat() {
		return chat;
	}

}
