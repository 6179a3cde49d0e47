/*
 * Holds the data for one transfer: its length, fingerprint, headers and input stream. setStream
 * also wraps the stream in a ResettableInputStream, which tracks the read position and can seek
 * back. headersToString serializes the headers as comma-separated "key base64(value)" pairs using
 * encodeBase64.
 */
package com.pelnono.componet_transfer.transfer;

import java.io.InputStream;
import java.util.Map;

public class TransferInfo {

    private long length;
    private InputStream stream;
    private ResettableInputStream resettableStream;
    private String fingerprint;
    private Map<String, String> headers;

    public void setLength(long length) {
        this.length = length;
    }

    public String getFingerprint() {
        return this.fingerprint;
    }

    public long getLength() {
        return this.length;
    }

    ResettableInputStream getResettableStream() {
        return this.resettableStream;
    }

    public void setFingerprint(String checksum) {
        this.fingerprint = checksum;
    }

    /**
     * Setting a new stream also replaces the resettable wrapper, so any earlier mark or position
     * is discarded.
     */
    public void setStream(InputStream stream) {
        this.stream = stream;
        this.resettableStream = new ResettableInputStream(stream);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Returns an empty string for null or empty headers, and pairs follow the map's iteration
     * order; for example, {a=hi} gives "a aGk=".
     */
    public String headersToString() {

        if (headers == null || headers.size() == 0) {
            return "";
        }
        StringBuilder pairs = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!first) {
                pairs.append(",");
            }
            pairs.append(entry.getKey()).append(" ");
            pairs.append(encodeBase64(entry.getValue().getBytes()));
            first = false;
        }
        return pairs.toString();
    }

    /**
     * Turns each group of three bytes into four chars; a trailing one or two bytes get "==" or "="
     * padding, and the final i++ then moves i past the end so the loop stops.
     */
    static String encodeBase64(byte[] bytes) {
        char[] base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        StringBuilder builder = new StringBuilder(bytes.length * 4 / 3);

        int i = 0;
        while (i < bytes.length) {
            // Trace for "hi" (0x68 0x69): 0x68 >> 2 = 26 gives 'a', 0 | 6 gives 'G', and 9 << 2 =
            // 36 gives 'k', followed by '='.
            builder.append(base64Chars[(bytes[i] & 0b11111100) >> 2]);
            int mid = (bytes[i] & 0b00000011) << 4;
            i++;
            if (i < bytes.length) {
                builder.append(base64Chars[mid | (bytes[i] & 0b11110000) >> 4]);
                mid = (bytes[i] & 0b00001111) << 2;
                i++;
                if (i < bytes.length) {
                    builder.append(base64Chars[mid | (bytes[i] & 0b11000000) >> 6]);
                    builder.append(base64Chars[(bytes[i] & 0b00111111)]);
                } else {
                    builder.append(base64Chars[mid]);
                    builder.append('=');
                }
            } else {
                builder.append(base64Chars[mid]);
                builder.append("==");
            }
            i++;
        }
        return builder.toString();
    }

}
