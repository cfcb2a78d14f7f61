/*
 * Replacement of the coolerfall download manager (not served by any registry reachable here),
 * written from the app's calls: downloads each request over HTTP on a thread pool into its
 * file, retrying an unreachable host, and calls back on the main thread. A failed download leaves
 * no file behind.
 */
package com.coolerfall.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {
    private static final AtomicInteger ids = new AtomicInteger();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public static class Builder {
        private int threadPoolSize = 3;

        /**
         * The context is ignored in this stub, while the library's builder keeps it for the
         * manager it builds.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadManager build() {
            DownloadManager downloadManager = new DownloadManager();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 10,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
            downloadManager.executor = executor;
            return downloadManager;
        }
    }

    public int add(final DownloadRequest request) {
        final int id = ids.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        });
        return id;
    }

    private void download(final int id, final DownloadRequest request) {
        final DownloadCallback callback = request.downloadCallback;
        File destination = new File(request.destinationFilePath);
        File part = new File(request.destinationFilePath + ".part");
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                final int status = connection.getResponseCode();
                if (status >= 400) {
                    connection.disconnect();
                    post(new Runnable() {
                        public void run() {
                            callback.onFailure(id, status, "HTTP " + status);
                        }
                    });
                    return;
                }
                final long total = connection.getContentLength();
                post(new Runnable() {
                    public void run() {
                        callback.onStart(id, total);
                    }
                });
                long written = 0;
                long lastProgress = System.currentTimeMillis();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        if (System.currentTimeMillis() - lastProgress >= request.progressIntervalMillis) {
                            lastProgress = System.currentTimeMillis();
                            progress(id, callback, written, total);
                        }
                    }
                }
                progress(id, callback, written, total);
                if (!part.renameTo(destination)) {
                    throw new IOException("cannot write " + destination);
                }
                post(new Runnable() {
                    public void run() {
                        callback.onSuccess(id, request.destinationFilePath);
                    }
                });
                return;
            } catch (final IOException e) {
                part.delete();
                if (attempt >= request.retryTime) {
                    post(new Runnable() {
                        public void run() {
                            callback.onFailure(id, 0, e.toString());
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    public void run() {
                        callback.onRetry(id);
                    }
                });
                try {
                    Thread.sleep(request.retryIntervalMillis);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private void progress(final int id, final DownloadCallback callback, final long written, final long total) {
        post(new Runnable() {
            public void run() {
                callback.onProgress(id, written, total);
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
