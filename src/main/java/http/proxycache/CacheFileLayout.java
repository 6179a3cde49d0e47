/*
 * Groups the cache directory with the helpers shared by cached sources: file naming, source info
 * storage, tracking and the limit strategy. It also maps a URL to its cache file. Every field is
 * final and is set once in the constructor.
 */
package http.proxycache;

import java.io.File;

import http.proxy.cache.file.FileNameGenerator;
import http.proxy.cache.file.SourceInfoStorage;
import http.proxy.cache.limit.CacheLimitStrategy;
import http.proxy.cache.tracking.SourceTracker;

class CacheFileLayout {
    /**
     * 缓存文件的存储目录
     */
    public final File directory;

    /**
     * 文件名生成器
     */
    public final FileNameGenerator fileNameGenerator;

    /**
     * 传给文件缓存的存储对象
     */
    public final SourceInfoStorage storage;

    /**
     * 传给资源源头的跟踪对象
     */
    public final SourceTracker tracker;

    /**
     * 传给资源源头的限制策略
     */
    public final CacheLimitStrategy limiter;

    /**
     * @param directory         缓存文件的存储目录
     * @param fileNameGenerator 文件名生成器
     * @param storage           传给文件缓存的存储对象
     * @param tracker           传给资源源头的跟踪对象
     * @param limitStrategy     传给资源源头的限制策略
     */
    CacheFileLayout(File directory, FileNameGenerator fileNameGenerator, SourceInfoStorage storage, SourceTracker tracker, CacheLimitStrategy limitStrategy) {
        this.directory = directory;
        this.fileNameGenerator = fileNameGenerator;
        this.storage = storage;
        this.tracker = tracker;
        this.limiter = limitStrategy;
    }

    /**
     * 通过具体的url地址返回缓存文件地址
     */
    File getCacheFile(String url) {
        // The generator alone decides the name, so two URLs that produce the same name map to the
        // same file.
        String fileName = fileNameGenerator.generate(url);
        return new File(directory, fileName);
    }
}
