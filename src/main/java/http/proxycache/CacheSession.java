/*
 * Serves proxy requests for a single URL. A HttpProxyCache is created lazily on the first request
 * and shared by concurrent clients. A client count tracks requests in flight. When the last one
 * finishes, the cache is shut down and dropped, and the next request builds a new one. Progress
 * events go through a handler on the main looper, which forwards them to the registered listeners
 * on the main thread.
 */
package http.proxycache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import http.proxy.cache.file.FileCache;

final class CacheSession {

    private volatile HttpProxyCache proxyCache;
    private final AtomicInteger clientCount = new AtomicInteger(0);
    private final String url;
    private final CacheListener listener;

    // 存放实现CacheListener接口的监听器对象
    private final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    // 缓存文件的布局管理类
    private final CacheFileLayout cacheLayout;

    public CacheSession(String url, CacheFileLayout cacheLayout) {
        Preconditions.checkNotNull(url);
        this.url = url;
        Preconditions.checkNotNull(cacheLayout);
        this.cacheLayout = cacheLayout;
        // One MainThreadListener is handed to every cache this session creates. It holds the same
        // listeners list, so addListener and removeListener affect later deliveries.
        this.listener = new MainThreadListener(url,listeners);
    }

    /**
     * 减少客户端计数，计数归零时释放相关的资源
     */
    private synchronized void release() {
        // Checking for a positive count first stops the count going negative after shutdown has
        // reset it to zero while requests were still running.
        if (clientCount.get() > 0 && clientCount.decrementAndGet() <= 0 && proxyCache != null) {
            proxyCache.shutdown();
            proxyCache = null;
        }
    }

    /**
     * 创建HttpProxyCache对象
     */
    private HttpProxyCache createProxyCache() throws ProxyCacheException {

        // 创建资源源头
        HttpUrlSource source = new HttpUrlSource(url, cacheLayout.tracker, cacheLayout.limiter);
        // 创建文件缓存管理
        FileCache fileCache = new FileCache(cacheLayout.getCacheFile(url), cacheLayout.storage);
        // 创建代理缓存
        HttpProxyCache httpProxyCache = new HttpProxyCache(source, fileCache);
        httpProxyCache.setListener(listener);
        return httpProxyCache;
    }

    /**
     * 尚未创建时创建HttpProxyCache对象
     */
    private synchronized void ensureProxyCache() throws ProxyCacheException {
        proxyCache = proxyCache == null ? createProxyCache() : proxyCache;
    }

    public void processRequest(HttpRequest request, Socket socket) throws ProxyCacheException, IOException {

        HttpProxyCache cache;
        // Creating the cache and counting the client under one lock stops release from shutting
        // the cache down between the two steps. The local copy is used because another thread may
        // set the field to null.
        synchronized (this) {
            ensureProxyCache();
            clientCount.incrementAndGet();
            cache = proxyCache;
        }
        try {
            cache.processRequest(request, socket);
        } finally {
            // Runs in finally, so a request that fails still gives up its count.
            release();
        }
    }

    public void removeListener(CacheListener listener) {
        listeners.remove(listener);
    }

    public synchronized void shutdown() {
        listeners.clear();
        if (proxyCache != null) {
            // Detaching the listener first keeps the cache from sending more events during
            // shutdown.
            proxyCache.setListener(null);
            proxyCache.shutdown();
            proxyCache = null;
        }
        // Resets the count whatever requests are still in flight. Their later release calls find
        // zero and do nothing.
        clientCount.set(0);
    }

    public void addListener(CacheListener listener) {
        this.listeners.add(listener);
    }

    public int getClientCount() {
        return clientCount.get();
    }

    private static final class MainThreadListener extends Handler implements CacheListener {
        private final String url;
        private final List<CacheListener> listeners;

        public MainThreadListener(String url, List<CacheListener> listeners) {
            super(Looper.getMainLooper());
            this.url = url;
            this.listeners = listeners;
        }

        @Override
        public void onCacheAvailable(File file, String url, int percentsAvailable) {
            // The url argument is not stored; handleMessage reports the session's own url instead.
            Message message = obtainMessage();
            message.arg1 = percentsAvailable;
            message.obj = file;
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            // Iterating a CopyOnWriteArrayList is not disturbed by listeners being added or
            // removed at the same time.
            for (CacheListener cacheListener : listeners) {
                cacheListener.onCacheAvailable((File)msg.obj,url,msg.arg1);
            }
        }
    }
}
