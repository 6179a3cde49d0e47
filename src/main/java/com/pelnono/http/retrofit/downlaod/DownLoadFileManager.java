/*
 * Runs resumable file downloads. startDown first asks for storage permissions, and only once they
 * are granted does downLoadFile send a Range request from the table's read length. The response is
 * written into the save file at that offset on an io thread, while a ProgressDownLoadSubscriber,
 * fed by an interceptor, reports on the main thread. supMap holds the subscriber of each running
 * download by table id, and downLoadInfoList keeps every table whose service was built, so a
 * restart reuses it. Pause and stop cancel the subscriber, drop it from supMap and save the table
 * through DownLoadFileDao.
 */
package com.pelnono.http.retrofit.downlaod;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.http.retrofit.TrustAllCerts;
import com.pelnono.http.retrofit.downlaod.listener.DownloadInterceptor;
import com.pelnono.http.retrofit.exception.FactoryException;
import com.pelnono.http.retrofit.exception.HttpTimeException;
import com.pelnono.http.retrofit.exception.RetryWhenNetworkExceptions;
import com.pelnono.http.retrofit.subscribers.ProgressDownLoadSubscriber;
import com.pelnono.http.retrofit.utils.AppUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Observable;

public class DownLoadFileManager {

    private Handler handler = new Handler(Looper.getMainLooper());

    private static class Holder {
        private static final DownLoadFileManager INSTANCE = new DownLoadFileManager();
    }

    public static DownLoadFileManager getInstance() {
        return Holder.INSTANCE;
    }

    // 下载文件的表信息集合，主要用于文件下载，当某个文件正在下载时，又点击了下载，
    // 可以通过此集合判断，之前是否已经创建了下载任务，如果是则继续下载，而不是重新创建新任务
    private Set<DownLoadFileTable> downLoadInfoList = new HashSet<>();
    //该集合表示正在下载的文件信息
    private Map<Long, ProgressDownLoadSubscriber> supMap = new HashMap<>();

    /** The downloads created so far, running or stopped, whose service a new start reuses. */
    public Set<DownLoadFileTable> getDownInfos() {
        // Returns the live set, not a copy, so changes made by the caller alter which tables reuse
        // their service.
        return downLoadInfoList;
    }

    public void startDown(DownLoadFileTable downLoadFileTable) {
        // Does not download directly: downLoadFile runs only from the permission callback, and a
        // denial ends in a log line.
        CheckPermission(downLoadFileTable);
    }

    /**
     * 开始下载文件
     *
     * @param fileTable
     */
    private void downLoadFile(DownLoadFileTable fileTable) {
        if (null == fileTable) {
            return;
        }

        // A subscriber still in supMap means this id is running, since pause and stop remove it.
        // The new table is handed to that subscriber instead of starting a second request.
        final ProgressDownLoadSubscriber proSub = supMap.get(fileTable.getId());
        if (null != proSub) {
            //说明当前文件正在，或已经下载过，那么就不创建新的任务，直接用原先的任务去下载。
            proSub.setDownLoadFileTable(fileTable);
            return;
        }
        // 表示为全新的下载文件任务
        ProgressDownLoadSubscriber progressDownLoadSubscriber = new ProgressDownLoadSubscriber(fileTable, handler);
        // Registered before the request is built, so the interceptor's lookup by id finds it once
        // bytes start arriving.
        supMap.put(fileTable.getId(), progressDownLoadSubscriber);

        HttpDownService httpDownService;
        // 判断是否包含此任务
        if (downLoadInfoList.contains(fileTable)) {
            // 此任务之前已经执行过，继续利用之前的HttpDownService完成文件的下载任务
            httpDownService = fileTable.getService();
        } else {
            // 如果不包含，则认为是第一次下载，所以需要重新创建导管，开启新任务
            // Progress goes to whichever subscriber this id has now, so a restart that reuses the
            // service still reports to its new subscriber.
            DownloadInterceptor interceptor = new DownloadInterceptor((read, count, done) -> {
                // Looks up the subscriber on each call instead of capturing it. A null result
                // means the download was paused, stopped or removed, and the update is dropped.
                ProgressDownLoadSubscriber current = supMap.get(fileTable.getId());
                if (current != null) current.update(read, count, done);
            });
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20L, TimeUnit.SECONDS);
            builder.sslSocketFactory(TrustAllCerts.createSSLSocketFactory());
            builder.hostnameVerifier(new TrustAllCerts.TrustAllHostnameVerifier());
            builder.addInterceptor(interceptor);
            // A new OkHttp client and Retrofit are built for each fresh table, with the base URL
            // taken from that file's own download path.
            Retrofit retrofit = new Retrofit.Builder().
                    client(builder.build()).
                    addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(AppUtil.getBasUrl(fileTable.getDownLoadFilePath()))
                    .build();
            httpDownService = retrofit.create(HttpDownService.class);

            // 保存httpDownService，再次下载时复用
            fileTable.setService(httpDownService);
            // The table is added only after its service is stored, so any table found in the set
            // has a service to reuse.
            downLoadInfoList.add(fileTable);
        }

        // The stored read length becomes the Range start: 1024 sends bytes=1024-, asking only for
        // bytes from offset 1024 on.
        long readLength = fileTable.getReadLength();

        // 对流进行读写操作，这里之所以要加上“bytes="，是因为，在该次请求的请求头里面添加上这个表示，
        // 请求从这个位置开始，服务器认为需要下载文件，不包括前面已经下载的字节，
        httpDownService.download("bytes=" + readLength + "-", fileTable.getDownLoadFilePath())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //失败后的重试配置
                .retryWhen(new RetryWhenNetworkExceptions())
                .onErrorResumeNext(throwable -> Observable.error(FactoryException.analysisExcetpion(throwable)))
                .map(responseBody -> {
                    //读取数据写入本地
                    writeCaches(responseBody, new File(fileTable.getSavePath()), fileTable);
                    // writeCaches runs here on the io thread, downstream of retryWhen and
                    // onErrorResumeNext. A write failure is therefore neither retried nor
                    // converted, and it reaches the subscriber as the HttpTimeException thrown
                    // inside it.
                    return fileTable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressDownLoadSubscriber);
    }

    /**
     * 将下载到的数据流，写入到本地文件
     *
     * @param responseBody
     * @param file
     * @param downLoadFileTable
     */
    private void writeCaches(ResponseBody responseBody, File file, DownLoadFileTable downLoadFileTable) {
        Log.e("sgl", "dfdf=====");
        // getParentFile() returns null for a bare file name, so the save path must include a
        // directory.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // 文件大小未知时取本次响应的长度，否则加上已下载的长度
        long totalLength = downLoadFileTable.getFileSize() == 0 ? responseBody.contentLength() : downLoadFileTable.getReadLength() + responseBody.contentLength();
        // This is the file offset where the response's first byte belongs. The file opens in rwd
        // mode, so content writes reach storage synchronously, and the body, stream and file are
        // all closed even on failure.
        long readLength = downLoadFileTable.getReadLength();
        // 开始创建文件流，并将数据写入到buff中
        try (ResponseBody body = responseBody;
             InputStream inputStream = body.byteStream();
             RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd")) {
            // contentLength() returns -1 when the length is unknown, and a mapping needs a fixed
            // size, so only a known length takes the mapped path below.
            if (body.contentLength() < 0) {
                // 长度未知时无法映射，直接从已下载位置顺序写入
                randomAccessFile.seek(readLength);
                byte[] unknownBuffer = new byte[1024 * 4];
                int count;
                while ((count = inputStream.read(unknownBuffer)) != -1) {
                    randomAccessFile.write(unknownBuffer, 0, count);
                }
                return;
            }
            // With a known file size, readLength 1000 and a 500-byte response give totalLength
            // 1500, so the mapping covers offsets 1000 to 1499. A READ_WRITE mapping past the end
            // of the file grows the file to fit.
            MappedByteBuffer mappedBuffer = randomAccessFile.getChannel().map(FileChannel.MapMode.READ_WRITE,
                    readLength, totalLength - readLength);
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            // Rethrown unchecked so RxJava delivers it to the subscriber's onError.
            throw new HttpTimeException(65817, ex.getMessage());
        }
    }


    private static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 在这里再次判断下权限
     *
     * @param downLoadInfo
     */
    private void CheckPermission(DownLoadFileTable downLoadInfo) {
        // The download starts only in onGranted. A denial leaves the table untouched apart from a
        // log entry.
        PermissionUtils.permission(STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                downLoadFile(downLoadInfo);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                Logger.log("onDenied");
            }
        }).request();
    }

    public void stopDownLoad(
            @NonNull
                    DownLoadFileTable downLoadInfo) {
        // State is set first because stopOrPause picks the listener callback from it.
        downLoadInfo.setState(DownLoadState.STOP);
        stopOrPause(downLoadInfo);
    }

    /**
     * 删除下载文件
     *
     * @param downLoadFileTable
     * @return
     */
    public boolean delDownLoad(DownLoadFileTable downLoadFileTable) {

        // The database record is deleted whether or not a download is running. The result only
        // says whether a running subscriber was found and cancelled, and the table stays in
        // downLoadInfoList.
        DownLoadFileDao.getInstance().delete(downLoadFileTable);
       if (supMap.containsKey(downLoadFileTable.getId())) {
           ProgressDownLoadSubscriber progressDownLoadSubscriber = supMap.get(downLoadFileTable.getId());
           progressDownLoadSubscriber.unsubscribe();
           progressDownLoadSubscriber.stopTimer();
           supMap.remove(downLoadFileTable.getId());
           return true;
       } else {
           return false;
       }
    }

    public void pauseDownLoad(@NonNull DownLoadFileTable downLoadInfo) {
        downLoadInfo.setState(DownLoadState.PAUSE);
        stopOrPause(downLoadInfo);
    }

    private void stopOrPause(DownLoadFileTable downLoadInfo) {
        // Order matters. The listener is told first. The subscriber is then cancelled and removed,
        // so the next downLoadFile for this id creates a fresh subscriber that reuses the stored
        // service. Last, the table is saved with its new state and time.
        downLoadInfo.setUpdateTime(System.currentTimeMillis());
        if (downLoadInfo.getListener() != null) {
            if (downLoadInfo.getState() == DownLoadState.PAUSE) {
                downLoadInfo.getListener().onPuase();
            } else if (downLoadInfo.getState() == DownLoadState.STOP) {
                downLoadInfo.getListener().onStop();
            }
        }
        if (supMap.containsKey(downLoadInfo.getId())) {
            ProgressDownLoadSubscriber progressDownLoadSubscriber = supMap.get(downLoadInfo.getId());
            progressDownLoadSubscriber.unsubscribe();
            progressDownLoadSubscriber.stopTimer();
            supMap.remove(downLoadInfo.getId());
        }

        DownLoadFileDao.getInstance().saveOrUpdate(downLoadInfo);
    }

    /**
     * 停止全部下载
     */
    public void stopAllDownLoad() {
        // stopDownLoad never alters downLoadInfoList, so the loop does not change the set it
        // walks. Tables with no running subscriber are still marked STOP and saved.
        for (DownLoadFileTable entry : downLoadInfoList) {
            stopDownLoad(entry);
        }
    }

    public void remove(DownLoadFileTable downLoadFileTable) {
        // Forgets the download in both collections without unsubscribing or saving. Progress from
        // a request still running reaches no subscriber, because the interceptor finds none for
        // the id.
        supMap.remove(downLoadFileTable.getId());
        downLoadInfoList.remove(downLoadFileTable);
    }
}
