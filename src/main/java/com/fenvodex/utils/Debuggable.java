/*
 * Two independent debug levels: each debug method prints to standard error only when its own flag
 * method returns true.
 */
package com.fenvodex.utils;

public interface Debuggable {
	
	public boolean isd1();
	public boolean isd2();
	
	public default void debug1(Object msg) {
		if (isd1()) System.err.println(msg);
	}
	
	public default void debug2(Object msg) {
		if (isd2()) System.err.println(msg);
	}
	
	public static void debug1(Debuggable dbg, Object msg) {
		dbg.debug1(msg);
	}
	
	public static void debug2(Debuggable dbg, Object msg) {
		dbg.debug2(msg);
	}

}
