/*
 * Parses a JSON order string from the game into a QGOrderInfo and a QGRoleInfo, then passes both
 * to QuickGameManager.pay on AppActivity.app. A PayCallbackForwarder relays the outcome to JS.
 * Every field is read before pay is called, so one missing field stops the whole payment.
 */
package app.sdk.bridge;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付任务。
 * <p>
 * 接收 orderJson 字符串，解析 productName/productId/goodId/price/roleID 等字段后
 * 调 QuickGameManager.pay() 发起支付，结果交由 {@link PayCallbackForwarder}。
 */
public final class PayTask implements Runnable {

    public final String orderJson;

    public PayTask(String orderJson) {
        this.orderJson = orderJson;
    }

    @Override
    public void run() {
        try {
            JSONObject payOrder = new JSONObject(orderJson);
            QGOrderInfo orderInfo = new QGOrderInfo();
            // getString throws if a key is missing or null, and a numeric value such as 1001 comes
            // back as the text "1001".
            String name = payOrder.getString("productName");
            String cpOrder = payOrder.getString("productId");
            String extras = payOrder.getString("extension");
            orderInfo.setOrderSubject(name);
            orderInfo.setProductOrderId(cpOrder);
            orderInfo.setExtrasParams(extras);
            orderInfo.setGoodsId(payOrder.getString("goodId"));
            // price may be a JSON number or a numeric string, and both 6 and "6" give 6.0.
            orderInfo.setAmount(payOrder.getDouble("price"));

            QGRoleInfo qgRoleInfo = new QGRoleInfo();
            qgRoleInfo.setRoleId(payOrder.getString("roleID"));
            qgRoleInfo.setRoleName(payOrder.getString("roleName"));
            qgRoleInfo.setRoleLevel(payOrder.getString("roleLevel"));
            qgRoleInfo.setServerName(payOrder.getString("serverName"));
            qgRoleInfo.setVipLevel(payOrder.getString("vip"));

            QuickGameManager.getInstance().pay(AppActivity.app, orderInfo, qgRoleInfo, new PayCallbackForwarder(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
