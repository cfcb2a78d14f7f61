/*
 * Replacement of the coolerfall download manager (not served by any registry reachable here),
 * written from the app's calls: what to download, where to, and how often to try.
 */
package com.coolerfall.download;

import java.util.concurrent.TimeUnit;

public class DownloadRequest {
    String url;
    int retryTime;
    long retryIntervalMillis;
    long progressIntervalMillis;
    Priority priority;
    int allowedNetworkTypes;
    String destinationFilePath;
    DownloadCallback downloadCallback;

    public static class Builder {
        private final DownloadRequest request = new DownloadRequest();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder retryTime(int retryTime) {
            request.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            request.retryIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            request.progressIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder priority(Priority priority) {
            request.priority = priority;
            return this;
        }

        /** Kept with the request; every network counts as allowed here. */
        public Builder allowedNetworkTypes(int allowedNetworkTypes) {
            request.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public Builder destinationFilePath(String destinationFilePath) {
            request.destinationFilePath = destinationFilePath;
            return this;
        }

        public Builder downloadCallback(DownloadCallback downloadCallback) {
            request.downloadCallback = downloadCallback;
            return this;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}
