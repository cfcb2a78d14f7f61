/*
 * Stand-in for FastGCM (not served here; push services are not rebuilt): a push message arrives as
 * a call of onMessageReceived, which passes it on to the registered listeners.
 */
package co.mobiwise.fastgcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GCMListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
        GCMManager.onMessage(from, data);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
