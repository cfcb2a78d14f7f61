/*
 * Static helpers that read the app's version code and the default locale's country and language,
 * all sent with the version check.
 */
package com.lorratix.repostsave.Tool;

import android.content.Context;

import java.util.Locale;

public class VersionTool {

    // Manifest'teki versionCode
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any failure to read the package info gives 0.
            return 0;
        }
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
