/*
 * Run as a task, builds a JSON object of device parameters tagged with the current user's id and
 * adds the token. It then saves the token to the user-info preferences and registers it with the
 * application under the given event name. Any error along the way is logged and swallowed, so
 * nothing escapes run().
 */
package unnamed;

import android.content.Context;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.helper.AnalyticsHelper;
import com.veltaren.android.helper.Constants;
import com.veltaren.android.helper.L;

import org.json.JSONObject;

/**
 * Stores the device token and reports it together with the device parameters.
 */
public class DeviceTokenRegistrar implements Runnable {

    final UdemyApplication application;
    final String deviceToken;
    final String eventName;

    public DeviceTokenRegistrar( UdemyApplication application, String deviceToken, String eventName ) {
        this.application = application;
        this.deviceToken = deviceToken;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            // The user id is passed only when a current user with a non-null id exists; otherwise
            // null is passed.
            JSONObject jsonObject = AnalyticsHelper.getDeviceParameters( UdemyApplication.getCurrentUser( application ) != null && UdemyApplication.getCurrentUser( application ).getId() != null ? UdemyApplication.getCurrentUser( application ).getId().toString() : null );
            jsonObject.put( "deviceToken", deviceToken );
            // commit() writes synchronously, so the token is stored before registration starts.
            application.getSharedPreferences(Constants.USER_INFO_PREF_STR, Context.MODE_PRIVATE).edit().putString(Constants.DEVICE_TOKEN_KEY, deviceToken).commit();
            UdemyApplication.registerDeviceToken( application, eventName, jsonObject );
        } catch ( Throwable e ) {
            L.e( e );
        }
    }
}
