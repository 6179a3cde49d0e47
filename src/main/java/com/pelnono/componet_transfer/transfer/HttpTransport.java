package com.pelnono.componet_transfer.transfer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Creates and resumes resumable uploads against the file server (tus 1.0.0): POST to the creation
 * URL gives the upload URL, HEAD on it gives the offset to go on from.
 */
public class HttpTransport {

    private URL url;
    private UrlStore urlStore;

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setUrlStore(UrlStore urlStore) {
        this.urlStore = urlStore;
    }

    public UrlStore getUrlStore() {
        return urlStore;
    }

    public void configure(HttpURLConnection connection) {
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestProperty("Tus-Resumable", "1.0.0");
    }

    /**
     * Resumes from the stored URL of the same fingerprint when there is one the server still
     * knows; otherwise creates a new upload.
     */
    public Uploader createUploader(TransferInfo info) throws IOException, ConnectionException {
        try {
            return resumeUpload(info);
        } catch (FingerprintNotFoundException | ResumeNotEnabledException e) {
            return createUpload(info);
        } catch (ConnectionException e) {
            int code = e.getConnection().getResponseCode();
            if (code == 404 || code == 410) {
                return createUpload(info);
            }
            throw e;
        }
    }

    public Uploader createUpload(TransferInfo info) throws IOException, ConnectionException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        configure(connection);
        String metadata = info.headersToString();
        if (metadata.length() > 0) {
            connection.setRequestProperty("Upload-Metadata", metadata);
        }
        connection.setRequestProperty("Upload-Length", Long.toString(info.getLength()));
        connection.connect();
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new ConnectionException("unexpected status code (" + code + ") while creating upload", connection);
        }
        String location = connection.getHeaderField("Location");
        if (location == null || location.length() == 0) {
            throw new ConnectionException("missing upload URL in response for creating upload", connection);
        }
        URL uploadUrl = new URL(connection.getURL(), location);
        if (urlStore != null) {
            urlStore.put(info.getFingerprint(), uploadUrl);
        }
        return new Uploader(this, info, uploadUrl, 0);
    }

    public Uploader resumeUpload(TransferInfo info)
            throws FingerprintNotFoundException, ResumeNotEnabledException, IOException, ConnectionException {
        if (urlStore == null) {
            throw new ResumeNotEnabledException();
        }
        URL uploadUrl = urlStore.get(info.getFingerprint());
        if (uploadUrl == null) {
            throw new FingerprintNotFoundException(info.getFingerprint());
        }
        HttpURLConnection connection = (HttpURLConnection) uploadUrl.openConnection();
        connection.setRequestMethod("HEAD");
        configure(connection);
        connection.connect();
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            throw new ConnectionException("unexpected status code (" + code + ") while resuming upload", connection);
        }
        String offset = connection.getHeaderField("Upload-Offset");
        if (offset == null || offset.length() == 0) {
            throw new ConnectionException("missing upload offset in response for resuming upload", connection);
        }
        return new Uploader(this, info, uploadUrl, Long.parseLong(offset));
    }
}
