/*
 * Wraps a request body so the bytes it writes are counted and reported to an
 * UploadProgressListener on the main thread. writeTo routes the delegate's output through a
 * CountingSink, which adds up each chunk.
 */
package com.pelnono.http.retrofit.listener.upload;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProgressRequestBody extends RequestBody{

    private RequestBody delegate; //实际的待包装请求体
    private final UploadProgressListener progressListener; //进度监听回调接口

    /**
     * 构造函数，赋值
     * @param delegate 待包装的请求体
     * @param listener 进度监听回调
     */
    public ProgressRequestBody(RequestBody delegate, UploadProgressListener listener) {
        this.delegate = delegate;
        this.progressListener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     * @return contentLength，获取失败时为-1
     */
    @Override
    public long contentLength() {
        // Returns -1 when the delegate's length throws, and listeners then receive -1 as the
        // total.
        long i = -1;
        try {
            i = delegate.contentLength();
        } catch (IOException e) {
            //长度未知
        }

        return i;
    }

    /**
     * 重写进行写入
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink is made on each writeTo, so the count starts at zero every time the
        // body is written.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        this.delegate.writeTo(bufferedSink);
       // Flushing pushes bytes still held in the buffer through the CountingSink, so the last
       // chunk is written and counted before writeTo returns.
       bufferedSink.flush();
    }

    /**
     * 重新包装一个自定义的计数接口
     */
    protected final class CountingSink extends ForwardingSink {

        private long byteWritten;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
           super.write(source, byteCount);

           byteWritten += byteCount;

                Log.e("sgl","byteWritten=="+byteWritten+", contentLength"+contentLength());

               //在主线程回调进度
               Observable.just(byteWritten).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<Long>) aLong -> {
                   if (progressListener != null) {
                       Log.e("sgl","mainThread----------------------"+",byteWritten=="+byteWritten+", contentLength"+contentLength());
                       progressListener.onProgress(aLong, contentLength());
                   }
               });
        }
    }
}
