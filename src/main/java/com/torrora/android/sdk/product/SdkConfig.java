/*
 * Holds the product configuration the SDK gets at start-up, plus static flags derived from it that
 * the whole process shares. fetchProductInfo gathers device details, signs them with
 * RequestParams.build and sends them through HttpApi.init. It then calls fetchBlist with the same
 * parameters and passes the response's data string to parse. parse fills a new instance with pay
 * types, product config, light-package settings and version, and writes server, login, share and
 * URL flags into static fields as it goes. fetchNewPayment later updates a given instance and
 * apiUrlH5 for one order, and fetchNotice stores notice text on QuickGameSDKImpl. Instances move
 * between components as a Parcelable that carries only name, version, productConfig and payTypes.
 */
package com.torrora.android.sdk.product;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.device.DeviceUtils;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;
import com.torrora.android.sdk.parcel.PayType;
import com.torrora.android.sdk.parcel.SdkSettings;
import com.torrora.android.sdk.utils.log.QGLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig
  implements Parcelable
{
  /**
   * Android uses this to rebuild instances that writeToParcel wrote.
   */
  public static final Creator<SdkConfig> CREATOR = new SdkConfigCreator();
  public String name;
  public ArrayList<PayType> payTypes;
  public ProductConfig productConfig;
  public VersionInfo version;
  /**
   * Set by parse only when data has a webUrl key. webUrlFlag becomes 1 at the same moment, and
   * nothing in this class sets it back to 0.
   */
  public static String webUrl = "";
  public static int webUrlFlag;
  public static String requestIp = "";
  public String otherPayType = "";
  public String payFast = "";
  public static String apiUrlH5 = "";
  /**
   * The H5 recharge page OfficialRechargeActivity opens: apiUrlH5, else ApiUrls.payCenterUrl.
   */
  public static String officialRechargeUrl = "";
  /**
   * Cleared at the start of each fetchNewPayment call. It holds the server's error text only after
   * that call gets a false result.
   */
  public static String payError = "";
  /**
   * Raw loginTypes array from the last parse that had the key. The boolean login flags below are
   * derived from its JSON text.
   */
  public static JSONArray loginTypes;
  public static int loginTypeCount;
  public static boolean googleLogin;
  public static boolean facebookLogin;
  public static boolean naverLogin;
  public static boolean twitterLogin;
  public static boolean lineLogin;
  public static boolean guestRowEnabled;
  public static boolean vkLogin;
  /**
   * Copied from nodes.serverInfo. Only the value 1 rebuilds serverInfoList; any other value leaves
   * the previous list in place.
   */
  public static int serverInfo;
  /**
   * Each entry has the keys id, name (taken from the server's title) and boolean, which is always
   * true.
   */
  public static List<HashMap<String, Object>> serverInfoList;
  public SdkSettings lightPackage;
  /**
   * Written by fetchBlist: the server's isBlist after a successful check, or 0 on a false result
   * or bad JSON.
   */
  public static int blist;
  public int deleteAccount;
  /**
   * Set from nodes.removeEmail == 1. A later loginTypes check forces it to true whenever the array
   * text contains "12".
   */
  public static boolean removeEmail;
  public static int notGift;
  public static int showShare;
  public static int showDiscount;
  // 登录页 logo 背景：服务器不下发，由构建设置
  public static boolean useLogoBackground;
  
  /**
   * Returns the host string from HttpApi.getBackupHost. It returns null when the response has no
   * host key or any step throws. The context argument is not used.
   */
  public static String getBackupUrl(Context context)
  {
    try
    {
      Log.d("QGProductInfo", "start getBackupURL");
      JSONObject response = HttpApi.getBackupHost();
      Log.d("QGProductInfo", "原始getBackupURL===" + response.toString());
      if (response.has("host"))
      {
        String host = response.getString("host");
        Log.d("QGProductInfo", "getBackupURL url===" + host);
        return host;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QGLog.LogException(e);
    }
    return null;
  }
  
  /**
   * Returns null when the init result is false, when parse yields null, or when any exception is
   * thrown, including one from parse or fetchBlist.
   */
  public static SdkConfig fetchProductInfo(Context context)
  {
    try
    {
      HashMap params = new HashMap();
      params.put("deviceName", Build.MODEL);
      // ismobiledevice is 1 exactly when an advertising id was obtained, so a null or empty id
      // sends 0.
      String adId = DeviceUtils.getAdId(context);
      Log.d("QGProductInfo", "adid=====" + adId);
      if (TextUtils.isEmpty(adId)) {
        params.put("ismobiledevice", Integer.valueOf(0));
      } else {
        params.put("ismobiledevice", Integer.valueOf(1));
      }
      // Several fields are sent as fixed empty strings or zeros. Both imei and androidId carry the
      // value from DeviceUtils.getDeviceId.
      params.put("isjailbroken", Integer.valueOf(0));
      params.put("pushToken", "");
      params.put("gaid", adId);
      params.put("flashversion", "");
      params.put("countryCode", DeviceUtils.getCountryCode(context));
      params.put("bluetoothMac", "");
      params.put("osVersion", Integer.valueOf(Build.VERSION.SDK_INT));
      params.put("javasupport", Integer.valueOf(1));
      params.put("osName", "android");
      params.put("wifimac", DeviceUtils.getWifiMac(context));
      params.put("defaultbrowser", "");
      params.put("osLanguage", DeviceUtils.getLanguage());
      // getScreenInfo's array is read as width at index 0, height at 1 and dpi at 2.
      int[] screenInfo = DeviceUtils.getScreenInfo(context);
      params.put("screenWidth", Integer.valueOf(screenInfo[0]));
      params.put("screenHeight", Integer.valueOf(screenInfo[1]));
      params.put("dpi", Integer.valueOf(screenInfo[2]));
      params.put("imsi", DeviceUtils.getImsi(context));
      params.put("netType", DeviceUtils.getNetType(context));
      params.put("longitude", Integer.valueOf(0));
      params.put("latitude", Integer.valueOf(0));
      params.put("imei", DeviceUtils.getDeviceId(context));
      params.put("androidId", DeviceUtils.getDeviceId(context));
      params.put("adId", DeviceUtils.getAdId(context));
      
      Map requestParams = RequestParams.build(context, params);
      
      JSONObject response = HttpApi.init(requestParams);
      Log.d("QGProductInfo", "result========" + response.toString());
      
      boolean success = response.getBoolean("result");
      // The blacklist check runs with the same signed parameters before success is tested, so
      // blist is refreshed even when init fails. fetchBlist also stores the value itself.
      blist = fetchBlist(requestParams);
      Log.e("qk.init", response.toString());
      if (success)
      {
        String data = response.getString("data");
        Log.d("wallet.json", data);
        SdkConfig config = parse(data);
        if (config != null) {
          return config;
        }
        QGLog.e("quickgame", "------------productInfo null-----");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QGLog.LogException(e);
    }
    return null;
  }
  
  /**
   * Returns null for empty data, for invalid JSON and for data without a payTypes key. Otherwise
   * it returns a config, even when payTypes is empty or version failed. The static flags are
   * written before the payTypes check, so a null return can still leave them changed.
   */
  public static SdkConfig parse(String data)
  {
    if (TextUtils.isEmpty(data)) {
      return null;
    }
    SdkConfig config = new SdkConfig();
    try
    {
      JSONObject dataJson = new JSONObject(data);
      Log.d("QGProductInfo", "dataJson===" + dataJson.toString());
      
      if (dataJson.has("nodes"))
      {
        Log.d("QGProductInfo", "serverInfo data");
        JSONObject nodes = dataJson.getJSONObject("nodes");
        Log.d("QGProductInfo", "nodes.length====" + nodes.length());
        JSONArray serverInfoData;
        int i;
        // When serverInfo is 1 the list is recreated, and it stays empty if serverInfoData is
        // absent or empty.
        if (nodes.has("serverInfo"))
        {
          serverInfo = nodes.getInt("serverInfo");
          if (serverInfo == 1)
          {
            serverInfoList = new ArrayList();
            if (nodes.has("serverInfoData"))
            {
              serverInfoData = nodes.getJSONArray("serverInfoData");
              Log.d("QGProductInfo", "serverInfoData.length==" + serverInfoData.length());
              if (serverInfoData.length() > 0)
              {
                Log.d("QGProductInfo", "serverInfoData==" + serverInfoData.toString());
                
                for (i = 0; i < serverInfoData.length(); i++)
                {
                  HashMap<String, Object> server = new HashMap<String, Object>();
                  // Each element must be a JSON object with string id and title keys. A missing
                  // key throws JSONException, which ends parse with null.
                  JSONObject entry = (JSONObject)serverInfoData.get(i);
                  Log.d("QGProductInfo", "one===" + entry.toString());
                  Log.d("QGProductInfo", "one id===" + entry.getString("id"));
                  Log.d("QGProductInfo", "one title===" + entry.getString("title"));
                  server.put("id", entry.getString("id"));
                  server.put("name", entry.getString("title"));
                  server.put("boolean", Boolean.valueOf(true));
                  serverInfoList.add(server);
                }
                Log.d("QGProductInfo", "final list : " + serverInfoList.toString());
              }
            }
          }
        }
        if (nodes.has("deleteAccount"))
        {
          int deleteAccountFlag = nodes.getInt("deleteAccount");
          Log.d("QGProductInfo", "deleteAccount==" + deleteAccountFlag);
          config.setDeleteAccount(deleteAccountFlag);
        }
        if (nodes.has("removeEmail"))
        {
          // Reuses the loop variable i as a scratch int for the removeEmail flag.
          i = nodes.getInt("removeEmail");
          if (i == 1) {
            removeEmail = true;
          } else {
            removeEmail = false;
          }
          Log.d("QGProductInfo", "removeEmail==" + removeEmail);
        }
      }
      if (dataJson.has("loginTypes"))
      {
        // loginTypeCount restarts at 0 on each parse that has the key. For example, with the array
        // [6,8,12] and Google Play services available, guestRowEnabled, facebookLogin and
        // googleLogin become true, naverLogin, twitterLogin, lineLogin and vkLogin stay false, and
        // the count ends at 2.
        loginTypeCount = 0;
        loginTypes = dataJson.getJSONArray("loginTypes");
        Log.d("QGProductInfo", "loginTypes===" + loginTypes);
        // Each check is a substring match on the array's JSON text. A "12" entry also forces
        // removeEmail to true, which overrides the nodes.removeEmail value set above.
        if (!loginTypes.toString().contains("12"))
        {
          guestRowEnabled = false;
        }
        else
        {
          guestRowEnabled = true;
          removeEmail = true;
        }
        // A substring test, so "9" is also true when any entry contains the digit 9, such as 19.
        // loginTypeCount counts every flag set here except guestRowEnabled.
        if (!loginTypes.toString().contains("9"))
        {
          naverLogin = false;
        }
        else
        {
          loginTypeCount += 1;
          naverLogin = true;
        }
        if (!loginTypes.toString().contains("6"))
        {
          facebookLogin = false;
        }
        else
        {
          loginTypeCount += 1;
          facebookLogin = true;
        }
        if (!loginTypes.toString().contains("8"))
        {
          googleLogin = false;
        }
        // 0 means Google Play services are available on the device
        else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(QuickGameSDKImpl.getInstance().getContext()) == 0)
        {
          // Google login needs both an 8 in the array and Play services available on the SDK's
          // stored context. Otherwise googleLogin is false and the count is not raised.
          Log.e("QGProductInfo", "支持google");
          loginTypeCount += 1;
          googleLogin = true;
        }
        else
        {
          Log.e("QGProductInfo", "不支持google");
          googleLogin = false;
        }
        if (!loginTypes.toString().contains("10"))
        {
          twitterLogin = false;
        }
        else
        {
          loginTypeCount += 1;
          twitterLogin = true;
        }
        if (!loginTypes.toString().contains("11"))
        {
          lineLogin = false;
        }
        else
        {
          loginTypeCount += 1;
          lineLogin = true;
        }
        if (!loginTypes.toString().contains("14"))
        {
          vkLogin = false;
        }
        else
        {
          loginTypeCount += 1;
          vkLogin = true;
        }
      }
      else
      {
        // With no loginTypes key, only Facebook is turned on. twitterLogin, lineLogin,
        // guestRowEnabled, vkLogin and loginTypeCount keep whatever an earlier parse left in them.
        Log.d("QGProductInfo", "missing loginTypes，only show default fb login");
        facebookLogin = true;
        googleLogin = false;
        naverLogin = false;
      }
      // When any of these keys is absent, its static field keeps whatever an earlier parse left in
      // it.
      if (dataJson.has("isNotGift")) {
        notGift = dataJson.getInt("isNotGift");
      }
      if (dataJson.has("showShare")) {
        showShare = dataJson.getInt("showShare");
      }
      if (dataJson.has("showDiscount")) {
        showDiscount = dataJson.getInt("showDiscount");
      }
      if ((dataJson.has("webUrl")) && (dataJson.getString("webUrl") != null))
      {
        webUrlFlag = 1;
        webUrl = dataJson.getString("webUrl");
        Log.d("QGProductInfo", "webUrl=" + webUrl);
      }
      // requestIp keeps its previous value, empty at first, when the key is absent.
      if (dataJson.has("requestIp")) {
        requestIp = dataJson.getString("requestIp");
      }
      // payTypes is the only key parse requires. Without it the method returns null after the
      // flags above have already changed.
      if (dataJson.has("payTypes"))
      {
        JSONArray payTypesJson = dataJson.getJSONArray("payTypes");
        Log.d("QGProductInfo", "payTypes length = " + payTypesJson.length());
        config.payTypes = new ArrayList();
        for (int k = 0; k < payTypesJson.length(); k++)
        {
          // Entries for which PayType.fromJson returns null are skipped. An empty result is only
          // logged, and the config is still returned.
          PayType payType = PayType.fromJson(payTypesJson.getJSONObject(k));
          if (payType != null)
          {
            config.payTypes.add(payType);
            Log.d("QGProductInfo", "QGPayType " + payType.getPayTypeId() + ", " + payType.getPayName() + ", " + payType.getPayExtra());
          }
        }
        if (config.payTypes.size() == 0) {
          QGLog.e("QGProductInfo", "pay type is null");
        }
      }
      else
      {
        QGLog.e("QGProductInfo", "pay type no key");
        return null;
      }
      if (dataJson.has("productConfig"))
      {
        Log.d("QGProductInfo", "productConfig");
        JSONObject productConfigJson = dataJson.getJSONObject("productConfig");
        config.productConfig = ProductConfig.fromJson(productConfigJson);
      }
      // The server's otherpayType key fills otherPayType here, while fetchNewPayment reads the
      // same field from othpy_type.
      if (dataJson.has("otherpayType"))
      {
        config.otherPayType = dataJson.getString("otherpayType");
        Log.d("QGProductInfo", "otherpayType payWay = " + config.otherPayType);
      }
      if (dataJson.has("payFast"))
      {
        config.payFast = dataJson.getString("payFast");
        Log.d("QGProductInfo", "payFast = " + config.payFast);
      }
      if (dataJson.has("lightPackage"))
      {
        Log.d("QGProductInfo", "lightPackage");
        JSONObject lightPackageJson = dataJson.getJSONObject("lightPackage");
        config.lightPackage = new SdkSettings();
        // mustUpdate is true only for the exact string "1". Pending is always set to true whenever
        // a lightPackage object is present.
        config.lightPackage.setMustUpdate("1".equals(lightPackageJson.optString("mustUpdate")));
        config.lightPackage.setPending(true);
        config.lightPackage.setWalletPackName(lightPackageJson.optString("packageName"));
        // versionNum must be an integer string. A missing or non-numeric value throws
        // NumberFormatException, which is not a JSONException, so it leaves parse;
        // fetchProductInfo's catch then returns null.
        config.lightPackage.setWalletVersion(Integer.parseInt(lightPackageJson.optString("versionNum")));
        config.lightPackage.setWalletSha1(lightPackageJson.optString("signKey"));
        // The wallet URL is set only when downloadUrl is present; otherwise SdkSettings keeps its
        // own default.
        if (lightPackageJson.has("downloadUrl"))
        {
          Log.d("QGProductInfo", "lightPackage has downloadUrl");
          config.lightPackage.setWalletUrl(lightPackageJson.optString("downloadUrl"));
        }
      }
      // version is read in its own try, so a missing or malformed version object only leaves
      // config.version null and the rest of the config is still returned.
      try
      {
        JSONObject versionJson = dataJson.getJSONObject("version");
        VersionInfo versionInfo = VersionInfo.fromJson(versionJson);
        if (versionInfo == null) {
          QGLog.e("version", "version is null");
        }
        config.version = versionInfo;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return config;
    }
    catch (JSONException e)
    {
      QGLog.LogException(e);
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Returns the server's result flag, or false on any exception. On success it updates info's
   * otherPayType and payFast, and the static apiUrlH5, from the optional keys othpy_type, firstPy
   * and apiUrlH5. On failure it stores the error text in payError.
   */
  public static boolean fetchNewPayment(Context context, QGOrderInfo orderInfo, QGRoleInfo roleInfo, SdkConfig info)
  {
    try
    {
      QGLog.d("QGProductInfo", "getNewPayment");
      payError = "";
      HashMap params = new HashMap();
      params.put("goodsId", orderInfo.getGoodsId());
      params.put("roleLevel", roleInfo.getRoleLevel());
      
      Map requestParams = RequestParams.build(context, params);
      
      JSONObject response = HttpApi.getNewPayment(requestParams);
      Log.d("QGProductInfo", "getNewPayment=" + response.toString());
      
      boolean success = response.getBoolean("result");
      if (success)
      {
        // data arrives as a JSON string inside the response, so it is parsed a second time.
        String data = response.getString("data");
        JSONObject dataJson = new JSONObject(data);
        if (dataJson.has("othpy_type")) {
          info.otherPayType = dataJson.getString("othpy_type");
        }
        if (dataJson.has("firstPy")) {
          info.setPayFast(dataJson.getString("firstPy"));
        }
        if (dataJson.has("apiUrlH5"))
        {
          apiUrlH5 = dataJson.getString("apiUrlH5");
          Log.d("QGProductInfo", "apiUrlH5=" + apiUrlH5);
        }
      }
      else
      {
        payError = response.getString("error");
      }
      return success;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QGLog.LogException(e);
    }
    return false;
  }
  
  /**
   * Called by fetchProductInfo with parameters already signed by RequestParams.build. The returned
   * value equals the static blist after the call.
   */
  public static int fetchBlist(Map<String, String> params)
  {
    JSONObject response = HttpApi.checkBlist(params);
    QGLog.d("QGProductInfo", "Blist:" + response.toString());
    try
    {
      boolean success = response.getBoolean("result");
      if (success)
      {
        blist = response.getJSONObject("data").getInt("isBlist");
      }
      else
      {
        blist = 0;
        Log.e("QGProductInfo", response.getString("error"));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      blist = 0;
    }
    return blist;
  }
  
  public SdkConfig() {}
  
  /**
   * The creator argument is ignored; this builds the same empty config as the no-argument
   * constructor.
   */
  public SdkConfig(SdkConfigCreator creator)
  {
    this();
  }
  
  /**
   * These static setters assign to the given config and return the value they assigned.
   */
  public static ProductConfig setProductConfig(SdkConfig config, ProductConfig productConfig)
  {
    config.productConfig = productConfig;
    return productConfig;
  }
  
  public static VersionInfo setVersion(SdkConfig config, VersionInfo version)
  {
    config.version = version;
    return version;
  }
  
  public static String setName(SdkConfig config, String name)
  {
    config.name = name;
    return name;
  }
  
  public static ArrayList<PayType> getPayTypes(SdkConfig config)
  {
    return config.payTypes;
  }
  
  public static ArrayList<PayType> setPayTypes(SdkConfig config, ArrayList<PayType> payTypes)
  {
    config.payTypes = payTypes;
    return payTypes;
  }
  
  public VersionInfo getVersion()
  {
    return this.version;
  }
  
  public void setDeleteAccount(int deleteAccount)
  {
    this.deleteAccount = deleteAccount;
  }
  
  public ProductConfig getProductConfig()
  {
    return this.productConfig;
  }
  
  public String getOtherPayType()
  {
    return this.otherPayType;
  }
  
  public String getPayFast()
  {
    return this.payFast;
  }
  
  public void setPayFast(String payFast)
  {
    this.payFast = payFast;
  }
  
  public SdkSettings getLightPackage()
  {
    return this.lightPackage;
  }
  
  /**
   * 0 means the parcel holds no file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Writes name, version, productConfig and payTypes in that order, and the reading side must use
   * the same order. payTypes must be non-null here because its size is read. Static flags and the
   * other instance fields are not written.
   */
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.name);
    dest.writeParcelable(this.version, PARCELABLE_WRITE_RETURN_VALUE);
    dest.writeParcelable(this.productConfig, PARCELABLE_WRITE_RETURN_VALUE);
    // The list is copied into an array because writeParcelableArray takes an array.
    PayType[] payTypeArray = new PayType[this.payTypes.size()];
    for (int i = 0; i < this.payTypes.size(); i++) {
      payTypeArray[i] = this.payTypes.get(i);
    }
    dest.writeParcelableArray(payTypeArray, PARCELABLE_WRITE_RETURN_VALUE);
  }
  
  /**
   * Sends the signed base parameters with no extra fields. On a true result it stores content and
   * showNode in QuickGameSDKImpl's static fields; failures are only logged.
   */
  public static void fetchNotice(Context context)
  {
    try
    {
      Map requestParams = RequestParams.build(context, null);
      JSONObject response = HttpApi.getNotice(requestParams);
      Log.d("noticeMessage", "noticeMessage:" + response.toString());
      if (response.getBoolean("result"))
      {
        JSONObject data = response.getJSONObject("data");
        QuickGameSDKImpl.noticeContent = data.getString("content");
        QuickGameSDKImpl.showNode = data.getInt("showNode");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QGLog.LogException(e);
    }
  }
}
