/*
 * Checked exception with a fixed message for a client that has resuming off.
 */
package com.pelnono.componet_transfer.transfer;

public class ResumeNotEnabledException extends Exception {

	public ResumeNotEnabledException() {
		super("resuming not enabled for this client. use enableResuming() to do so");
	}
}
