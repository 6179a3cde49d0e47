/*
 * Checked exception whose message names the resource key that had no stored fingerprint.
 */
package com.pelnono.componet_transfer.transfer;

public class FingerprintNotFoundException extends Exception {

	public FingerprintNotFoundException(String resourcekey) {
		super("fingerprint not in storage found: " + resourcekey);
	}
}
