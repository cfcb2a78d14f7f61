/*
 * Stand-in for Fabric (not served here; crash reporting is not rebuilt): the kits are taken and
 * nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
