package com.dalranix.github.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalranix.github.view.offline.Chain;
import com.dalranix.github.view.offline.ResourceInterceptor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView whose page resources go through the added interceptors. The client set on it still gets
 * its calls; resources the interceptors leave without a body are loaded by the WebView itself.
 */
public class FastWebView extends WebView {
    private static final Map<String, WebView> PRELOADED = new HashMap<>();
    private final List<ResourceInterceptor> interceptors = new ArrayList<>();

    public FastWebView(Context context) {
        super(context);
    }

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts loading a page in a hidden view, so that opening it later finds it in the web cache. */
    public static void preload(Context context, String url) {
        if (TextUtils.isEmpty(url) || PRELOADED.containsKey(url)) return;
        WebView view = new WebView(context.getApplicationContext());
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String u) {
                if (PRELOADED.remove(url) != null) v.post(v::destroy);
            }
        });
        PRELOADED.put(url, view);
        view.loadUrl(url);
    }

    public void addResourceInterceptor(ResourceInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new InterceptingClient(client));
    }

    private WebResourceResponse intercept(WebResourceRequest request) {
        if (interceptors.isEmpty()) return null;
        WebResource resource = new Chain(interceptors, request).process(request);
        if (resource == null || resource.getOriginBytes() == null || resource.getResponseCode() < 100
                || (resource.getResponseCode() >= 300 && resource.getResponseCode() < 400)) return null;
        Map<String, String> headers = resource.getResponseHeaders() == null ? new HashMap<>() : resource.getResponseHeaders();
        String type = headers.get("Content-Type");
        String mime = type == null ? "text/html" : type.split(";")[0].trim();
        String charset = "UTF-8";
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8) && part.length() > 8) {
                    charset = part.substring(8).trim().replace("\"", "");
                }
            }
        }
        String reason = TextUtils.isEmpty(resource.getReasonPhrase()) ? "OK" : resource.getReasonPhrase();
        return new WebResourceResponse(mime, charset, resource.getResponseCode(), reason, headers,
                new ByteArrayInputStream(resource.getOriginBytes()));
    }

    private class InterceptingClient extends WebViewClient {
        private final WebViewClient client;

        InterceptingClient(WebViewClient client) {
            this.client = client == null ? new WebViewClient() : client;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = intercept(request);
            return response != null ? response : client.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }
    }
}
