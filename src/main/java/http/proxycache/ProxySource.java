package http.proxycache;

/**
 * Reads take an absolute offset, while writes take none, so the implementation keeps the write
 * position. Any I/O failure surfaces as ProxyCacheException.
 */
public interface ProxySource {

    /**
     * 从指定的位置（偏移量）开始进行读取
     *
     * @param buffer 数据缓冲区
     * @param offset 从哪里开始读取的偏移量
     * @param length 读取的长度
     * @return 实际读取到的长度
     * @throws ProxyCacheException 操作中的任何错误
     */
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    /**
     * 往文件中写入指定的数据
     *
     * @param data 具体的数据
     * @param size 写入的长度
     * @throws ProxyCacheException 操作中的任何错误
     */
    void write(byte[] data, int size) throws ProxyCacheException;

    /**
     * 文件的可用长度
     */
    long available() throws ProxyCacheException;

    /**
     * 关闭文件
     */
    void close() throws ProxyCacheException;

    /**
     * 标记数据已缓存完成
     */
    void complete() throws ProxyCacheException;

    /**
     * 是否已缓存完成
     */
    boolean isCompleted();

}
