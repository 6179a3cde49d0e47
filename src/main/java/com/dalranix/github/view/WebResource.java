package com.dalranix.github.view;

import java.util.Map;

/** A loaded web resource: status, headers and body. A resource without a body was not loaded. */
public class WebResource {
    private int responseCode;
    private String reasonPhrase;
    private Map<String, String> responseHeaders;
    private byte[] originBytes;

    public WebResource(int responseCode, String reasonPhrase, Map<String, String> responseHeaders, byte[] originBytes) {
        this.responseCode = responseCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
        this.originBytes = originBytes;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public byte[] getOriginBytes() {
        return originBytes;
    }
}
