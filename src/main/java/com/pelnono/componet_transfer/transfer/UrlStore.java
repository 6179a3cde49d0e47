/*
 * Contract for storing, looking up and removing URLs by string key.
 */
package com.pelnono.componet_transfer.transfer;

import java.net.URL;

public interface UrlStore {

	void put(String key, URL url);

	URL get(String key);

	void remove(String key);

}
