// Stand-in for the analytics library's analytics.sdk.core.report.DeviceIdHelper: purchase reports are logged.
package analytics.sdk.core.report;

import android.util.Log;

public class DeviceIdHelper {
    private static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    public static DeviceIdHelper getInstance() {
        return INSTANCE;
    }

    public void reportPurchase(String amount, String productOrderId, String goodsId, String orderSubject,
                               String currency, String roleId, String roleName, String roleLevel,
                               String serverId, String serverName) {
        Log.d("Analytics", "purchase amount=" + amount + " " + currency + " order=" + productOrderId
                + " goods=" + goodsId + " subject=" + orderSubject + " role=" + roleId + "/" + roleName
                + " level=" + roleLevel + " server=" + serverId + "/" + serverName);
    }
}
