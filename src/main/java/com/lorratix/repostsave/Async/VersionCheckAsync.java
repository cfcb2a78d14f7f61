/*
 * Sends the stored GCM value, version code, country and language to the check endpoint, and turns
 * the reply into one of two outcomes. The request starts as soon as a listener is set. Any reply
 * other than a readable status of false ends in onStart, and that includes every HTTP failure and
 * every parse failure. A status of false shows a dialog that cannot be cancelled, and onStart is
 * not called.
 */
package com.lorratix.repostsave.Async;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.ApiTool;
import com.lorratix.repostsave.Tool.SharedTool;
import com.lorratix.repostsave.Tool.VersionTool;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the backend whether this version is still served. Status true, or no answer at all, lets
 * the app start; status false stops it with a dialog that asks for an update.
 */
public class VersionCheckAsync {
    private Context context;
    private SharedTool sharedTool;
    private VersionCheckListener versionCheckListener;

    public VersionCheckAsync(Context context) {
        this.context = context;

        sharedTool = new SharedTool(context);
    }

    public void setVersionCheckListener(VersionCheckListener versionCheckListener) {
        this.versionCheckListener = versionCheckListener;

        // Setting the listener is what fires the request, so calling this twice sends two
        // requests.
        getCheck();
    }

    private void getCheck() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("gcm", sharedTool.getString(SharedTool.GCM));
        // The version code is 0 when the package info cannot be read.
        requestParams.put("version", VersionTool.getVersionCode(context));
        requestParams.put("country", VersionTool.getCountry());
        requestParams.put("language", VersionTool.getLanguage());

        new AsyncHttpClient().get(context, ApiTool.URL_CHECK, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // getBoolean throws when "status" is missing or is not a boolean, and the
                    // catch below then starts the app.
                    if (response.getBoolean("status")) {
                        setStart();
                    } else {
                        getUpdateDialog();
                    }
                } catch (Exception e) {
                    setStart();
                }
            }

            // The handler reports an error through one of three overloads, depending on whether
            // its body parsed as a JSON object, as a JSON array or not at all; each overload
            // starts the app.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                setStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                setStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                setStart();
            }
        });
    }

    private void setStart() {
        // Without a listener the result is dropped.
        if (versionCheckListener != null) {
            versionCheckListener.onStart();
        }
    }

    private void getUpdateDialog() {
        // Back and taps outside cannot dismiss it; only the update button acts.
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.version_update_text))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.version_update_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The market scheme opens the store page for the running package's name.
                        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public interface VersionCheckListener {
        void onStart();
    }
}
