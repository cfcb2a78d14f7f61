/*
 * Stand-in for Crashlytics (not served here; crash reporting is not rebuilt): a kit that reports
 * nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
