/*
 * Shared chat colour constants, helpers that send a message prefixed with a colour, and a parser
 * for ranges written as two integers joined by a hyphen.
 */
package com.fenvodex.utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public interface StaticHelpers {

	public static final ChatColor CGN = ChatColor.GREEN, CRD = ChatColor.RED, CDGN = ChatColor.DARK_GREEN, CDRD = ChatColor.DARK_RED, CWT = ChatColor.WHITE, CGD = ChatColor.GOLD, CYW = ChatColor.YELLOW;

	public static void sendColor(CommandSender cs, String msg, ChatColor colour) {
		cs.sendMessage(colour + msg);
	}

	public static void sendRed(CommandSender cs, String msg) {
		sendColor(cs, msg, ChatColor.RED);
	}

	public static void sendGreen(CommandSender cs, String msg) {
		sendColor(cs, msg, ChatColor.GREEN);
	}

	public static void sendGold(CommandSender cs, String msg) {
		sendColor(cs, msg, ChatColor.GOLD);
	}
	
	public static int[] getRangeFromString(String string) {
		// Exactly two parts are needed: "3-7" gives [3, 7], while "5", "-3-5" and "a-b" give null;
		// the order of the bounds is not checked.
		String[] splits = string.split("-");
		if (splits != null && splits.length == 2)
			try {
				return new int[] {Integer.valueOf(splits[0]), Integer.valueOf(splits[1])};
			} catch (NumberFormatException e) {
				return null;
			}
		return null;
	}

}
