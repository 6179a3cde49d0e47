package com.pelnono.componet_transfer.transfer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one upload's bytes from its offset, chunk by chunk, in PATCH requests of at most the
 * request payload size; the server's Upload-Offset is checked after each request.
 */
public class Uploader {

    private final HttpTransport transport;
    private final URL uploadUrl;
    private final ResettableInputStream input;
    private long offset;
    private byte[] buffer = new byte[2 * 1024 * 1024];
    private int requestPayloadSize = 10 * 1024 * 1024;
    private int bytesRemainingForRequest;
    private HttpURLConnection connection;
    private OutputStream output;

    Uploader(HttpTransport transport, TransferInfo info, URL uploadUrl, long offset) throws IOException {
        this.transport = transport;
        this.uploadUrl = uploadUrl;
        this.offset = offset;
        this.input = info.getResettableStream();
        input.seek(offset);
    }

    public void setChunkSize(int size) {
        buffer = new byte[size];
    }

    public void setRequestPayloadSize(int size) {
        requestPayloadSize = size;
    }

    private void openConnection() throws IOException {
        if (connection != null) {
            return;
        }
        bytesRemainingForRequest = requestPayloadSize;
        input.mark(requestPayloadSize);
        connection = (HttpURLConnection) uploadUrl.openConnection();
        transport.configure(connection);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        connection.setRequestProperty("Upload-Offset", Long.toString(offset));
        connection.setRequestProperty("Content-Type", "application/offset+octet-stream");
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(0);
        output = connection.getOutputStream();
    }

    /**
     * Returns the bytes sent, or -1 when the file is done.
     */
    public int uploadChunk() throws IOException, ConnectionException {
        openConnection();
        int bytesRead = input.read(buffer, Math.min(buffer.length, bytesRemainingForRequest));
        if (bytesRead == -1) {
            return -1;
        }
        output.write(buffer, 0, bytesRead);
        output.flush();
        offset += bytesRead;
        bytesRemainingForRequest -= bytesRead;
        if (bytesRemainingForRequest <= 0) {
            finishConnection();
        }
        return bytesRead;
    }

    public void finish() throws IOException, ConnectionException {
        finishConnection();
        input.close();
    }

    private void finishConnection() throws IOException, ConnectionException {
        if (connection == null) {
            return;
        }
        output.close();
        int code = connection.getResponseCode();
        HttpURLConnection done = connection;
        connection = null;
        if (code < 200 || code >= 300) {
            throw new ConnectionException("unexpected status code (" + code + ") while uploading chunk", done);
        }
        String serverOffset = done.getHeaderField("Upload-Offset");
        if (serverOffset == null || Long.parseLong(serverOffset) != offset) {
            throw new ConnectionException("response to PATCH request contains no or wrong offset", done);
        }
        done.disconnect();
    }

    public long getOffset() {
        return offset;
    }

    public URL getUploadURL() {
        return uploadUrl;
    }

    /**
     * The server's id of the uploaded file: the last segment of the upload URL.
     */
    public String getUploadId() {
        String path = uploadUrl.getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
