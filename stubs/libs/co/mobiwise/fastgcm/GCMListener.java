/*
 * Stand-in for FastGCM (not served here; push services are not rebuilt): what a registered
 * listener hears.
 */
package co.mobiwise.fastgcm;

import android.os.Bundle;

public interface GCMListener {
    void onDeviceRegisted(String registrationId);

    void onMessage(String from, Bundle bundle);

    void onPlayServiceError();
}
