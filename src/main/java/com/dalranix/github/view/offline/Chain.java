package com.dalranix.github.view.offline;

import android.webkit.WebResourceRequest;

import com.dalranix.github.view.WebResource;
import com.dalranix.github.view.utils.HeaderUtils;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a page resource request through the interceptors in order; after the last one it is fetched
 * over the network.
 */
public class Chain {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final List<ResourceInterceptor> interceptors;
    private final int index;
    private final WebResourceRequest request;

    public Chain(List<ResourceInterceptor> interceptors, WebResourceRequest request) {
        this(interceptors, 0, request);
    }

    private Chain(List<ResourceInterceptor> interceptors, int index, WebResourceRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public WebResourceRequest getRequest() {
        return request;
    }

    public WebResource process(WebResourceRequest request) {
        if (index < interceptors.size()) {
            return interceptors.get(index).load(new Chain(interceptors, index + 1, request));
        }
        return fetch(request);
    }

    /** A GET over http(s); anything else, or a failed fetch, gives a resource without a body. */
    private static WebResource fetch(WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (!"GET".equalsIgnoreCase(request.getMethod()) || !("http".equals(scheme) || "https".equals(scheme))) {
            return new WebResource(0, null, null, null);
        }
        Request.Builder builder = new Request.Builder().url(request.getUrl().toString());
        if (request.getRequestHeaders() != null) {
            for (java.util.Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            byte[] body = response.body() == null ? null : response.body().bytes();
            return new WebResource(response.code(), response.message(), HeaderUtils.generateHeadersMap(response.headers()), body);
        } catch (Exception e) {
            return new WebResource(0, e.getMessage(), null, null);
        }
    }
}
