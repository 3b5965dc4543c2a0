/*
 * Matches templates such as "Hello {name}" that mix literal text with marked slots.
 * containsIgnoreFiller tests that each literal piece occurs in a filled-out string, getFillers
 * returns the slot names, and getValues recovers the filled-in values by cutting the literal
 * pieces out. All three locate slots with the same regular expression, and the shorter overloads
 * use curly braces as markers.
 */
package com.fenvodex.global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CCStringUtils {
	
	public static  boolean containsIgnoreFiller(String fillerString, String filledOut) {
		return containsIgnoreFiller(fillerString, filledOut, "{", "}");
	}

	/**
	 * Returns true if every part of fillerString that lies outside the filler markers
	 * (by default curly braces '{' '}') is contained in filledOut.
	 */
	public static  boolean containsIgnoreFiller(String fillerString, String filledOut,
			String fillerStart, String fillerEnd) {
		
		// A template with no start or end marker returns false, even when both strings are equal.
		if(fillerString.isEmpty() || filledOut.isEmpty() || (!fillerString.contains(fillerStart) || !fillerString.contains(fillerEnd))) {
			return false;
		}
		
		int cindex = 0;
		
		List<String> parts = new ArrayList<>();
		// A slot is the start marker, any run of characters other than '{' and '}', then the end
		// marker; e.g. "Hi {n}!" yields the pieces "Hi " and "!".
		Matcher mat = Pattern.compile("\\" + fillerStart + "[^{}]*\\" + fillerEnd).matcher(fillerString);
		
		while(mat.find()) {
			
			parts.add(fillerString.substring(cindex, mat.start(0)));
			//updating cindex to be the last of the previous.
			cindex = mat.end(0);
			
		}
		
		parts.add(fillerString.substring(cindex));
		
		
		
		// Pieces are checked separately, so their order and position in filledOut are not
		// enforced.
		for(String part : parts) {
			if(!filledOut.contains(part)) {
				return false;
			}
		}
		
		return true;
		
	}
	
	
	public static List<String> getValues(String fillerString, String filledOut) {
		return getValues(fillerString, filledOut, "{", "}");
	}
	
	public static List<String> getFillers(String fillerString){
		return getFillers(fillerString, "{", "}");
	}
	
	public static List<String> getFillers(String fillerString, String fillerStart, String fillerEnd){
	
		if(fillerString.isEmpty() || fillerStart.isEmpty() || fillerEnd.isEmpty() ||
				(!fillerString.contains(fillerStart) || !fillerString.contains(fillerEnd))) {
			return new ArrayList<String>();
		}
		
		
		
	
		
		List<String> fillers = new ArrayList<String>();
		Matcher mat = Pattern.compile("\\" + fillerStart + "[^{}]*\\" + fillerEnd).matcher(fillerString);
		
		while(mat.find()) {
			
			String match = mat.group(0);
			// Strips the markers, e.g. "{name}" gives "name".
			fillers.add(match.substring(fillerStart.length(), match.length() - fillerEnd.length()));
			
		}
		
		return fillers;
	}
	
	public static List<String> getValues(String fillerString, String filledOut,
			String fillerStart, String fillerEnd) {
		
		if(fillerString.isEmpty() || filledOut.isEmpty() || fillerStart.isEmpty() || fillerEnd.isEmpty() ||
				(!fillerString.contains(fillerStart) || !fillerString.contains(fillerEnd))) {
			return new ArrayList<String>();
		}
		
		int cindex = 0;
		
		List<String> parts = new ArrayList<>();
		Matcher mat = Pattern.compile("\\" + fillerStart + "[^{}]*\\" + fillerEnd).matcher(fillerString);
		
		while(mat.find()) {
			
			String part = fillerString.substring(cindex, mat.start(0));
			//An empty part is replaced by a marker.
			parts.add(part.isEmpty() ? "^" : part);
			//updating cindex to be the last of the previous.
			cindex = mat.end(0);
		}
		
		String lastPart = fillerString.substring(cindex);
		// E.g. template "{a}-{b}" with "x-y" gives the pieces "^", "-", "$"; the replacing turns
		// "x-y" into "x_y", which splits into "x" and "y". Any '_', '^' or '$' inside a value also
		// splits it.
		parts.add(lastPart.isEmpty() ? "$" : lastPart);
		
		for(String part : parts) {
			filledOut = filledOut.replace(part, "_").replace("^", "_").replace("$", "_");
		}
		
		// Empty strings left by adjacent or edge separators are dropped.
		return Arrays.asList(filledOut.split("_")).stream().filter(str -> !str.isEmpty()).collect(Collectors.toList());
		
	}

}
