/*
 * Checks placeholder templates where {name} marks a filler. CCStringUtils reads the filler names
 * and the values a matching string holds, and InventoryFiller maps names to values and fills in
 * new strings.
 */
package com.fenvodex.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvodex.global.CCStringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class InventoryFillerTest {

	private static final String TEMPLATE = "Hi {a}, bye {b}";

	@Test
	void readsATemplate() {
		assertEquals(Arrays.asList("a", "b"), CCStringUtils.getFillers(TEMPLATE));
		assertEquals(Arrays.asList("Tom", "Ann"), CCStringUtils.getValues(TEMPLATE, "Hi Tom, bye Ann"));

		assertTrue(CCStringUtils.containsIgnoreFiller(TEMPLATE, "Hi Tom, bye Ann"));
		assertFalse(CCStringUtils.containsIgnoreFiller(TEMPLATE, "Hi Tom, see you Ann"));
		// A template with no fillers does not count as matching, even against an identical string.
		assertFalse(CCStringUtils.containsIgnoreFiller("Hi Tom", "Hi Tom"));
	}

	@Test
	void aFillerMapsMatchingStringsAndBuildsNewOnes() {
		InventoryFiller filler = new InventoryFiller(TEMPLATE);
		Map<String, String> values = new HashMap<>();
		values.put("a", "Tom");
		values.put("b", "Ann");

		assertEquals(values, filler.getFillerValueMap("Hi Tom, bye Ann"));
		// A string that does not match keeps the last values.
		assertEquals(values, filler.getFillerValueMap("Hello Bob"));

		// Giving one value for two fillers yields empty. makeFilledOutUS fills the fillers in
		// order.
		assertFalse(filler.makeFilledOut("Bob").isPresent());
		assertEquals("Hi Bob, bye Eve", filler.makeFilledOutUS("Bob", "Eve"));
	}

}
