/*
 * Reads the first clipboard item and, if it looks like an Instagram post link, asks the server for
 * that post's media and hands the parsed MediaModel to a listener. setOnMediaListener both
 * registers the listener and starts the whole check, so it is the only entry point. Each
 * successful query bumps two counters in shared preferences, one of which AdAsync compares against
 * the configured ad count. It also remembers the URL so the same link is not queried twice in a
 * row.
 */
package com.lorratix.repostsave.Async;

import android.content.ClipboardManager;
import android.content.Context;

import com.lorratix.repostsave.Manager.MediaModelManager;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.Tool.SharedTool;
import com.lorratix.repostsave.Tool.VersionTool;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaAsync {
    private Context context;
    private SharedTool sharedTool;
    private ClipboardManager clipboardManager;
    private onMediaListener onMediaListener;

    public MediaAsync(Context context) {
        this.context = context;

        sharedTool = new SharedTool(context);
    }

    public void setOnMediaListener(onMediaListener onMediaListener) {
        this.onMediaListener = onMediaListener;

        getUrl();
    }

    /**
     * When url equals the last successfully queried URL, nothing is sent and no listener method
     * runs, so the caller gets no callback at all.
     */
    private void getMedia(final String url) {
        if (sharedTool.getString(SharedTool.LAST_MEDIA_URL).isEmpty() || !sharedTool.getString(SharedTool.LAST_MEDIA_URL).equals(url)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("url", url);
            requestParams.put("gcm", sharedTool.getString(SharedTool.GCM));
            requestParams.put("version", VersionTool.getVersionCode(context));
            requestParams.put("country", VersionTool.getCountry());
            requestParams.put("language", VersionTool.getLanguage());

            // onLoading fires from onStart before the response arrives. The request carries the
            // same device parameters as AdAsync.getData, plus the url.
            new AsyncHttpClient().get(context, "https://api.example/repost-save/v3/query.php", requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();

                    if (onMediaListener != null) {
                        onMediaListener.onLoading();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    // The counters and LAST_MEDIA_URL are updated only after parsing and the
                    // listener's onSuccess return without throwing. If either throws, onFailure is
                    // reported and the same link can be queried again.
                    try {
                        if (onMediaListener != null) {
                            onMediaListener.onSuccess(new MediaModelManager().getModel(response.toString()));
                        }

                        sharedTool.setData(SharedTool.MEDIA_QUERY_COUNT_CONTROL, sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_CONTROL) + 1);
                        sharedTool.setData(SharedTool.MEDIA_QUERY_COUNT_HISTORY, sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_HISTORY) + 1);
                        sharedTool.setData(SharedTool.LAST_MEDIA_URL, url);
                    } catch (Exception e) {
                        if (onMediaListener != null) {
                            onMediaListener.onFailure();
                        }
                        return;
                    }
                }

                // JsonHttpResponseHandler routes a failure to one of three overloads, depending on
                // whether the error body parsed as an object, an array or only a string. All three
                // report the same onFailure.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    if (onMediaListener != null) {
                        onMediaListener.onFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);

                    if (onMediaListener != null) {
                        onMediaListener.onFailure();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);

                    if (onMediaListener != null) {
                        onMediaListener.onFailure();
                    }
                }
            });
        }
    }

    /**
     * A missing clip, an empty clip or a non-text item throws inside the try and is reported as
     * onNull, the same as clipboard text without instagram.com/p/.
     */
    private void getUrl() {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        String url;

        try {
            url = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            if (url.contains("instagram.com/p/")) {
                getMedia(url);
            } else {
                if (onMediaListener != null) {
                    onMediaListener.onNull();
                }
            }
        } catch (Exception e) {
            if (onMediaListener != null) {
                onMediaListener.onNull();
            }
        }
    }

    /**
     * onNull means no usable link was on the clipboard, while onFailure covers network errors and
     * responses that fail to parse.
     */
    public interface onMediaListener {
        void onLoading();

        void onSuccess(MediaModel mediaModel);

        void onFailure();

        void onNull();
    }
}
