/*
 * Selects whether parameters go in the query string or a form body.
 */
package com.rennerix.api;

public enum HttpMethod {
	GET, POST
}
