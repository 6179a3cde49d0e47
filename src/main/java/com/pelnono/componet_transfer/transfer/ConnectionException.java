/*
 * Checked exception that carries its message together with the HttpURLConnection involved, so a
 * catcher can inspect that connection.
 */
package com.pelnono.componet_transfer.transfer;

import java.net.HttpURLConnection;

public class ConnectionException extends Exception {

	private HttpURLConnection connection;

	public ConnectionException(String message, HttpURLConnection connection) {
		super(message);
		this.connection = connection;
	}

	public HttpURLConnection getConnection() {
		return connection;
	}
}
