/*
 * Checks DeviceIds.sign against one fixed SHA-1 digest, and CountFormatter.formatCount on values
 * just below and above a thousand.
 */
package com.rennerix.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DeviceIdsTest {

    @Test
    public void signHashesKeyThenSortedPairsThenKey() {
        // A HashMap does not keep insertion order, so the fixed digest holds only if sign orders
        // the keys itself.
        Map<String, String> data = new HashMap<String, String>();
        data.put("b", "2");
        data.put("a", "1");
        // SHA-1 of "Ka1b2K", upper-case hex
        assertEquals("ECBD991D0B1B6A5597085E1BC43A07ACB5E30927", DeviceIds.sign(data, "K"));
    }

    @Test
    public void countsFromAThousandAreShortened() {
        assertEquals("999", CountFormatter.formatCount(999));
        assertEquals("1.5K", CountFormatter.formatCount(1500));
        assertEquals("12K", CountFormatter.formatCount(12345));
    }
}
