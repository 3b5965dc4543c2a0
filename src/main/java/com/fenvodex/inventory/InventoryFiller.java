/*
 * Fills a template string whose placeholders are written as {name}, and reads values back out of
 * strings built from that template. Filler names come either from the caller or from
 * CCStringUtils.getFillers on the template. supplyFilledOut keeps a candidate string only when
 * matches accepts it, and can parse it into parsedValues. The value getters and getFillerValueMap
 * then read those values by index. Names and values are paired purely by position, so their order
 * must agree.
 */
package com.fenvodex.inventory;

import com.fenvodex.global.CCStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class InventoryFiller {

	private static final String FILLER_START = "{";
	private static final String FILLER_END = "}";

	private String fillerString;
	/**
	 * makeFilledOut wraps each name in FILLER_START and FILLER_END itself, so names are held here
	 * without braces.
	 */
	private List<String> fillers = new ArrayList<>();

	private String filledOut;
	/**
	 * Stays empty until a matching string is parsed; a rejected string leaves the earlier values
	 * in place.
	 */
	private List<String> parsedValues = new ArrayList<>();

	public InventoryFiller(String baseString, List<String> fillers) {
		this.fillerString = baseString;

		// The list is kept as passed, not copied, so later changes by the caller show through
		// getFillers.
		this.fillers = fillers;
	}

	public InventoryFiller(String baseString, String... fillers) {
		this(baseString, Arrays.asList(fillers));
	}

	public InventoryFiller(String baseString) {
		this.fillerString = baseString;

		this.fillers = CCStringUtils.getFillers(baseString);
	}
	
	public InventoryFiller(String baseString, String filledOut, boolean parseValues) {
		this(baseString);
		supplyFilledOut(filledOut, parseValues);
	}

	public InventoryFiller(String baseString, List<String> fillers, String filledOut, boolean parseValues) {
		this(baseString, fillers);
		
		supplyFilledOut(filledOut, parseValues);
	}
	
	public InventoryFiller(String baseString, String filledOut, boolean parseValues, String...fillers) {
		this(baseString, Arrays.asList(fillers), filledOut, parseValues);
	}

	public List<String> getFillers() {
		return Collections.unmodifiableList(fillers);
	}
	
	public Map<String, String> getFillerValueMap(String filledOut) {
		supplyFilledOut(filledOut, true);
		return getFillerValueMap();
	}

	public Map<String, String> getFillerValueMap() {
		Map<String, String> map = new HashMap<>();
		// Returns an empty map unless there is exactly one parsed value per filler; with duplicate
		// filler names the later index wins.
		if (!parsedValues.isEmpty() && parsedValues.size() == fillers.size())
			for (int i = 0; i < parsedValues.size(); i++)
				map.put(fillers.get(i), parsedValues.get(i));
		return map;
	}

	public boolean supplyFilledOut(String filledOut, boolean parseValues) {
		// A non-matching string is ignored and false returned, leaving filledOut and parsedValues
		// from any earlier call untouched.
		if (matches(filledOut)) {
			this.filledOut = filledOut;
			if (parseValues) parseValues();
			return true;
		}
		return false;
	}

	public List<String> parseValues() {
		parsedValues = CCStringUtils.getValues(fillerString, filledOut);
		return parsedValues;
	}

	public List<String> getParsedValues() {
		return Collections.unmodifiableList(parsedValues);
	}
	
	/**
	 * Unsafe Get: filler value from the current filledOut, or from the given filledOut after parsing it.
	 * NOT SAFE: throws if the index is out of range.
	 * 
	 * @param index
	 */
	public String getParsedValueUS(int index) {
		return getParsedValueUS(index, null);
	}
	
	public String getParsedValueUS(int index, String filledOutString) {
		// If the given string does not match, this reads the values of the previously supplied
		// string instead.
		if (filledOutString != null) supplyFilledOut(filledOutString, true);
		return parsedValues.get(index);
	}
	
	/**
	 * Safe version of getParsedValueUS, empty if the index is out of range.
	 * @param index
	 */
	public Optional<String> getParsedValue(int index) {
		return getParsedValue(index, null);
	}
	
	public Optional<String> getParsedValue(int index, String filledOutString) {
		if (filledOutString != null) supplyFilledOut(filledOutString, true);
		if (!parsedValues.isEmpty() && parsedValues.size() > index) 
			return Optional.of(parsedValues.get(index));
		return Optional.empty();
	}

	/**
	 * Unsafe Method, no size checks.
	 * @param values
	 */
	public String makeFilledOutUS(List<String> values) {
		return makeFilledOut(values, true).get();
	}
	
	public String makeFilledOutUS(String...values) {
		return makeFilledOutUS(Arrays.asList(values));
	}
	
	public Optional<String> makeFilledOut(List<String> values) {
		return makeFilledOut(values, false);
	}
	
	public Optional<String> makeFilledOut(String...values){
		return makeFilledOut(Arrays.asList(values));
	}
	
	private Optional<String> makeFilledOut(List<String> values, boolean unsafe) {
		// The unsafe path skips this check: extra values are ignored, and too few values throw
		// IndexOutOfBoundsException from values.get.
		if (!unsafe && values.size() != fillers.size()) return Optional.empty();
		String str = fillerString;
		for (int i = 0; i < fillers.size(); i++)
			str = str.replace(FILLER_START + fillers.get(i) + FILLER_END, values.get(i));
		return Optional.of(str);
	}

	public boolean matches(String filledOut) {
		return CCStringUtils.containsIgnoreFiller(fillerString, filledOut);
	}

}
