package com.rennerix.api;

/**
 * Points the outside addresses the app calls (app server, WeChat OAuth, image upload host) at another server:
 * when the system property {@code rennerix.server} is set (e.g. "http://127.0.0.1:34567"), an address's
 * scheme://host[:port] is replaced by that value; otherwise the address is used unchanged.
 */
public class ServerAddress {
	public static final String PROPERTY = "rennerix.server";

	public static String resolve(String address) {
		String server = System.getProperty(PROPERTY);
		if (server == null || server.length() == 0 || address == null) {
			return address;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		int start = address.indexOf("://");
		if (start < 0) {
			return address;
		}
		int end = address.indexOf('/', start + 3);
		return end < 0 ? server : server + address.substring(end);
	}
}
