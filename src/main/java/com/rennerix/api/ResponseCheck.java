/*
 * Validates a parsed JSON reply and returns whether it counts as success.
 */
package com.rennerix.api;

import org.json.JSONObject;

public interface ResponseCheck {
	public abstract boolean check(JSONObject json);
}
