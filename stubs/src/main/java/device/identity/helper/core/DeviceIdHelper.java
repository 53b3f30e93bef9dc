// Stand-in for the device-id library's device.identity.helper.core.DeviceIdHelper: device ids read from
// Android's settings (ANDROID_ID) and build fields.
package device.identity.helper.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIdHelper {
    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public String getSerialNum(Context context) {
        return Build.SERIAL;
    }

    /** A short id made from the build fields: the same on every device of one build. */
    public String getDevIDShort(Context context) {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return Integer.toHexString(fields.hashCode());
    }

    /** ANDROID_ID, or the build-field id when the device has none. */
    public String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? getDevIDShort(context) : androidId;
    }
}
