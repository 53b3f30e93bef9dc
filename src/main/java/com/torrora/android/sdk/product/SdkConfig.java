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
  public static final Creator<SdkConfig> CREATOR = new SdkConfigCreator();
  public String name;
  public ArrayList<PayType> payTypes;
  public ProductConfig productConfig;
  public VersionInfo version;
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
  public static String payError = "";
  public static JSONArray loginTypes;
  public static int loginTypeCount;
  public static boolean googleLogin;
  public static boolean facebookLogin;
  public static boolean login9;
  public static boolean login10;
  public static boolean login11;
  public static boolean login12;
  public static boolean login14;
  public static int serverInfo;
  public static List<HashMap<String, Object>> serverInfoList;
  public SdkSettings lightPackage;
  public static int blist;
  public int deleteAccount;
  public static boolean removeEmail;
  public static int notGift;
  public static int showShare;
  public static int showDiscount;
  // 登录页 logo 背景：服务器不下发，由构建设置
  public static boolean useLogoBackground;
  
  /**
   * Returns the "host" field from the backup-host endpoint. It returns null if the field is absent
   * or any exception occurs.
   */
  public static String getBackupUrl(Context paramContext)
  {
    try
    {
      Log.d("QGProductInfo", "start getBackupURL");
      JSONObject localJSONObject = HttpApi.getBackupHost();
      Log.d("QGProductInfo", "原始getBackupURL===" + localJSONObject.toString());
      if (localJSONObject.has("host"))
      {
        String str = localJSONObject.getString("host");
        Log.d("QGProductInfo", "getBackupURL url===" + str);
        return str;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      QGLog.LogException(localException);
    }
    return null;
  }
  
  /**
   * Sends device info to the init endpoint and parses the result. It returns null on any failure
   * or when the server's result is false.
   */
  public static SdkConfig fetchProductInfo(Context paramContext)
  {
    try
    {
      HashMap localHashMap = new HashMap();
      localHashMap.put("deviceName", Build.MODEL);
      String str1 = DeviceUtils.getAdId(paramContext);
      Log.d("QGProductInfo", "adid=====" + str1);
      // ismobiledevice is 1 only when an advertising ID could be read, and 0 otherwise.
      if (TextUtils.isEmpty(str1)) {
        localHashMap.put("ismobiledevice", Integer.valueOf(0));
      } else {
        localHashMap.put("ismobiledevice", Integer.valueOf(1));
      }
      localHashMap.put("isjailbroken", Integer.valueOf(0));
      localHashMap.put("pushToken", "");
      localHashMap.put("gaid", str1);
      localHashMap.put("flashversion", "");
      localHashMap.put("countryCode", DeviceUtils.getCountryCode(paramContext));
      localHashMap.put("bluetoothMac", "");
      localHashMap.put("osVersion", Integer.valueOf(Build.VERSION.SDK_INT));
      localHashMap.put("javasupport", Integer.valueOf(1));
      localHashMap.put("osName", "android");
      localHashMap.put("wifimac", DeviceUtils.getWifiMac(paramContext));
      localHashMap.put("defaultbrowser", "");
      localHashMap.put("osLanguage", DeviceUtils.getLanguage());
      int[] arrayOfInt = DeviceUtils.getScreenInfo(paramContext);
      localHashMap.put("screenWidth", Integer.valueOf(arrayOfInt[0]));
      localHashMap.put("screenHeight", Integer.valueOf(arrayOfInt[1]));
      localHashMap.put("dpi", Integer.valueOf(arrayOfInt[2]));
      localHashMap.put("imsi", DeviceUtils.getImsi(paramContext));
      localHashMap.put("netType", DeviceUtils.getNetType(paramContext));
      localHashMap.put("longitude", Integer.valueOf(0));
      localHashMap.put("latitude", Integer.valueOf(0));
      localHashMap.put("imei", DeviceUtils.getDeviceId(paramContext));
      localHashMap.put("androidId", DeviceUtils.getDeviceId(paramContext));
      localHashMap.put("adId", DeviceUtils.getAdId(paramContext));
      
      Map localMap = RequestParams.build(paramContext, localHashMap);
      
      JSONObject localJSONObject1 = HttpApi.init(localMap);
      Log.d("QGProductInfo", "result========" + localJSONObject1.toString());
      
      boolean bool = localJSONObject1.getBoolean("result");
      // This blacklist check runs even when init reported failure, so blist is refreshed
      // regardless of the result flag.
      blist = fetchBlist(localMap);
      Log.e("qk.init", localJSONObject1.toString());
      if (bool)
      {
        String str2 = localJSONObject1.getString("data");
        Log.d("wallet.json", str2);
        SdkConfig localProductInfo1 = parse(str2);
        if (localProductInfo1 != null) {
          return localProductInfo1;
        }
        QGLog.e("quickgame", "------------productInfo null-----");
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      QGLog.LogException(localException);
    }
    return null;
  }
  
  /**
   * Builds an instance from the init "data" JSON and writes most flags into static fields as a
   * side effect. It returns null for empty input, a missing payTypes key, or malformed JSON.
   */
  public static SdkConfig parse(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return null;
    }
    SdkConfig localProductInfo = new SdkConfig();
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      Log.d("QGProductInfo", "dataJson===" + localJSONObject.toString());
      
      if (localJSONObject.has("nodes"))
      {
        Log.d("QGProductInfo", "serverInfo data");
        JSONObject localObject1 = localJSONObject.getJSONObject("nodes");
        Log.d("QGProductInfo", "nodes.length====" + localObject1.length());
        JSONArray localJSONArray;
        int i;
        if (localObject1.has("serverInfo"))
        {
          // serverInfoList is rebuilt only when serverInfo is 1. For any other value it keeps the
          // list from an earlier parse.
          serverInfo = ((JSONObject)localObject1).getInt("serverInfo");
          if (serverInfo == 1)
          {
            serverInfoList = new ArrayList();
            if (((JSONObject)localObject1).has("serverInfoData"))
            {
              localJSONArray = ((JSONObject)localObject1).getJSONArray("serverInfoData");
              Log.d("QGProductInfo", "serverInfoData.length==" + localJSONArray.length());
              if (localJSONArray.length() > 0)
              {
                Log.d("QGProductInfo", "serverInfoData==" + localJSONArray.toString());
                
                for (i = 0; i < localJSONArray.length(); i++)
                {
                  HashMap<String, Object> localObject4 = new HashMap<String, Object>();
                  // Each entry must be an object with "id" and "title". A missing key throws and
                  // aborts the whole parse with a null result.
                  JSONObject localJSONObject10 = (JSONObject)localJSONArray.get(i);
                  Log.d("QGProductInfo", "one===" + localJSONObject10.toString());
                  Log.d("QGProductInfo", "one id===" + localJSONObject10.getString("id"));
                  Log.d("QGProductInfo", "one title===" + localJSONObject10.getString("title"));
                  localObject4.put("id", localJSONObject10.getString("id"));
                  localObject4.put("name", localJSONObject10.getString("title"));
                  localObject4.put("boolean", Boolean.valueOf(true));
                  serverInfoList.add(localObject4);
                }
                Log.d("QGProductInfo", "final list : " + serverInfoList.toString());
              }
            }
          }
        }
        if (localObject1.has("deleteAccount"))
        {
          int j = ((JSONObject)localObject1).getInt("deleteAccount");
          Log.d("QGProductInfo", "deleteAccount==" + j);
          localProductInfo.setDeleteAccount(j);
        }
        if (localObject1.has("removeEmail"))
        {
          i = ((JSONObject)localObject1).getInt("removeEmail");
          if (i == 1) {
            removeEmail = true;
          } else {
            removeEmail = false;
          }
          Log.d("QGProductInfo", "removeEmail==" + removeEmail);
        }
      }
      if (localJSONObject.has("loginTypes"))
      {
        // These flags and counts are static, so each parse overwrites what an earlier parse set
        // for every SdkConfig instance.
        loginTypeCount = 0;
        loginTypes = localJSONObject.getJSONArray("loginTypes");
        Log.d("QGProductInfo", "loginTypes===" + loginTypes);
        // The check is a substring match on the whole JSON text of the array, so "12" also matches
        // an entry like 112 or 120. Enabling type 12 also forces removeEmail on, overriding the
        // value read from nodes above.
        if (!loginTypes.toString().contains("12"))
        {
          login12 = false;
        }
        else
        {
          login12 = true;
          removeEmail = true;
        }
        // A substring test, so "9" is also true when any entry contains the digit 9, such as 19.
        // loginTypeCount counts every flag set here except login12.
        if (!loginTypes.toString().contains("9"))
        {
          login9 = false;
        }
        else
        {
          loginTypeCount += 1;
          login9 = true;
        }
        // Substring match: "6" also matches 16 or 26, and the check for "14" below does not
        // exclude "4".
        if (!loginTypes.toString().contains("6"))
        {
          facebookLogin = false;
        }
        else
        {
          loginTypeCount += 1;
          facebookLogin = true;
        }
        // Type 8 counts as a Google login only when Play services report success (0) on this
        // device. Otherwise it stays off and adds nothing to loginTypeCount.
        if (!loginTypes.toString().contains("8"))
        {
          googleLogin = false;
        }
        // 0 means Google Play services are available on the device
        else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(QuickGameSDKImpl.getInstance().getContext()) == 0)
        {
          Log.e("QGProductInfo", "支持google");
          loginTypeCount += 1;
          googleLogin = true;
        }
        else
        {
          Log.e("QGProductInfo", "不支持google");
          googleLogin = false;
        }
        // "10" also matches 110 or 210. "11" and "14" below behave the same way.
        if (!loginTypes.toString().contains("10"))
        {
          login10 = false;
        }
        else
        {
          loginTypeCount += 1;
          login10 = true;
        }
        if (!loginTypes.toString().contains("11"))
        {
          login11 = false;
        }
        else
        {
          loginTypeCount += 1;
          login11 = true;
        }
        if (!loginTypes.toString().contains("14"))
        {
          login14 = false;
        }
        else
        {
          loginTypeCount += 1;
          login14 = true;
        }
      }
      else
      {
        // With no loginTypes key, only Facebook is turned on. login10, login11, login12, login14
        // and loginTypeCount keep whatever an earlier parse left in them.
        Log.d("QGProductInfo", "missing loginTypes，only show default fb login");
        facebookLogin = true;
        googleLogin = false;
        login9 = false;
      }
      if (localJSONObject.has("isNotGift")) {
        notGift = localJSONObject.getInt("isNotGift");
      }
      if (localJSONObject.has("showShare")) {
        showShare = localJSONObject.getInt("showShare");
      }
      if (localJSONObject.has("showDiscount")) {
        showDiscount = localJSONObject.getInt("showDiscount");
      }
      // getString never returns null here, so webUrlFlag is set to 1 whenever the key is present.
      if ((localJSONObject.has("webUrl")) && (localJSONObject.getString("webUrl") != null))
      {
        webUrlFlag = 1;
        webUrl = localJSONObject.getString("webUrl");
        Log.d("QGProductInfo", "webUrl=" + webUrl);
      }
      if (localJSONObject.has("requestIp")) {
        requestIp = localJSONObject.getString("requestIp");
      }
      // payTypes is the one required key. Without it the whole parse returns null, even though the
      // static fields above are already updated. An empty array is accepted and only logged.
      if (localJSONObject.has("payTypes"))
      {
        JSONArray localJSONArray1 = localJSONObject.getJSONArray("payTypes");
        Log.d("QGProductInfo", "payTypes length = " + localJSONArray1.length());
        localProductInfo.payTypes = new ArrayList();
        for (int k = 0; k < localJSONArray1.length(); k++)
        {
          PayType localPayType = PayType.fromJson(localJSONArray1.getJSONObject(k));
          if (localPayType != null)
          {
            localProductInfo.payTypes.add(localPayType);
            Log.d("QGProductInfo", "QGPayType " + localPayType.getPayTypeId() + ", " + localPayType.getPayName() + ", " + localPayType.getPayExtra());
          }
        }
        if (localProductInfo.payTypes.size() == 0) {
          QGLog.e("QGProductInfo", "pay type is null");
        }
      }
      else
      {
        QGLog.e("QGProductInfo", "pay type no key");
        return null;
      }
      if (localJSONObject.has("productConfig"))
      {
        Log.d("QGProductInfo", "productConfig");
        JSONObject localObject4 = localJSONObject.getJSONObject("productConfig");
        localProductInfo.productConfig = ProductConfig.fromJson((JSONObject)localObject4);
      }
      if (localJSONObject.has("otherpayType"))
      {
        localProductInfo.otherPayType = localJSONObject.getString("otherpayType");
        Log.d("QGProductInfo", "otherpayType payWay = " + localProductInfo.otherPayType);
      }
      if (localJSONObject.has("payFast"))
      {
        localProductInfo.payFast = localJSONObject.getString("payFast");
        Log.d("QGProductInfo", "payFast = " + localProductInfo.payFast);
      }
      if (localJSONObject.has("lightPackage"))
      {
        Log.d("QGProductInfo", "lightPackage");
        JSONObject localObject5 = localJSONObject.getJSONObject("lightPackage");
        localProductInfo.lightPackage = new SdkSettings();
        localProductInfo.lightPackage.setEnabled("1".equals(((JSONObject)localObject5).optString("mustUpdate")));
        localProductInfo.lightPackage.setPending(true);
        localProductInfo.lightPackage.setOrderId(((JSONObject)localObject5).optString("packageName"));
        // Integer.parseInt throws NumberFormatException, which is not a JSONException, when
        // versionNum is missing or not numeric. That exception propagates out of parse to the
        // caller.
        localProductInfo.lightPackage.setMode(Integer.parseInt(((JSONObject)localObject5).optString("versionNum")));
        localProductInfo.lightPackage.setSku(((JSONObject)localObject5).optString("signKey"));
        if (((JSONObject)localObject5).has("downloadUrl"))
        {
          Log.d("QGProductInfo", "lightPackage has downloadUrl");
          localProductInfo.lightPackage.setExtraData(((JSONObject)localObject5).optString("downloadUrl"));
        }
      }
      // A missing or bad "version" object is swallowed here, so the config is still returned with
      // version left null.
      try
      {
        JSONObject localObject5 = localJSONObject.getJSONObject("version");
        VersionInfo localVersion = VersionInfo.fromJson((JSONObject)localObject5);
        if (localVersion == null) {
          QGLog.e("version", "version is null");
        }
        localProductInfo.version = localVersion;
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      return localProductInfo;
    }
    catch (JSONException localJSONException)
    {
      QGLog.LogException(localJSONException);
      localJSONException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Returns the server's result flag and updates info and the static apiUrlH5 in place. On
   * failure, payError holds the server error; it is cleared at the start so no stale message
   * remains. Exceptions return false and leave payError empty.
   */
  public static boolean fetchNewPayment(Context paramContext, QGOrderInfo paramQGOrderInfo, QGRoleInfo paramQGRoleInfo, SdkConfig info)
  {
    try
    {
      QGLog.d("QGProductInfo", "getNewPayment");
      payError = "";
      HashMap localHashMap = new HashMap();
      localHashMap.put("goodsId", paramQGOrderInfo.getGoodsId());
      localHashMap.put("roleLevel", paramQGRoleInfo.getRoleLevel());
      
      Map localMap = RequestParams.build(paramContext, localHashMap);
      
      JSONObject localJSONObject2 = HttpApi.getNewPayment(localMap);
      Log.d("QGProductInfo", "getNewPayment=" + localJSONObject2.toString());
      
      boolean bool = localJSONObject2.getBoolean("result");
      if (bool)
      {
        String str = localJSONObject2.getString("data");
        JSONObject localJSONObject3 = new JSONObject(str);
        if (localJSONObject3.has("othpy_type")) {
          info.otherPayType = localJSONObject3.getString("othpy_type");
        }
        if (localJSONObject3.has("firstPy")) {
          info.setPayFast(localJSONObject3.getString("firstPy"));
        }
        if (localJSONObject3.has("apiUrlH5"))
        {
          apiUrlH5 = localJSONObject3.getString("apiUrlH5");
          Log.d("QGProductInfo", "apiUrlH5=" + apiUrlH5);
        }
      }
      else
      {
        payError = localJSONObject2.getString("error");
      }
      return bool;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      QGLog.LogException(localException);
    }
    return false;
  }
  
  /**
   * Stores the blacklist flag in static blist and returns it. Both a false result and a JSON error
   * reset it to 0. An exception thrown by checkBlist itself is not caught here.
   */
  public static int fetchBlist(Map<String, String> paramMap)
  {
    JSONObject localJSONObject = HttpApi.checkBlist(paramMap);
    QGLog.d("QGProductInfo", "Blist:" + localJSONObject.toString());
    try
    {
      boolean bool = localJSONObject.getBoolean("result");
      if (bool)
      {
        int i = localJSONObject.getJSONObject("data").getInt("isBlist");
        blist = i;
      }
      else
      {
        blist = 0;
        Log.e("QGProductInfo", localJSONObject.getString("error"));
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      blist = 0;
    }
    return blist;
  }
  
  public SdkConfig() {}
  
  public SdkConfig(SdkConfigCreator paramCreator)
  {
    this();
  }
  
  public static ProductConfig setProductConfig(SdkConfig paramConfig, ProductConfig paramProductConfig)
  {
    paramConfig.productConfig = paramProductConfig;
    return paramProductConfig;
  }
  
  public static VersionInfo setVersion(SdkConfig paramConfig, VersionInfo paramVersion)
  {
    paramConfig.version = paramVersion;
    return paramVersion;
  }
  
  public static String setName(SdkConfig paramConfig, String paramName)
  {
    paramConfig.name = paramName;
    return paramName;
  }
  
  public static ArrayList<PayType> getPayTypes(SdkConfig paramConfig)
  {
    return paramConfig.payTypes;
  }
  
  public static ArrayList<PayType> setPayTypes(SdkConfig paramConfig, ArrayList<PayType> paramPayTypes)
  {
    paramConfig.payTypes = paramPayTypes;
    return paramPayTypes;
  }
  
  public VersionInfo getVersion()
  {
    return this.version;
  }
  
  public void setDeleteAccount(int paramInt)
  {
    this.deleteAccount = paramInt;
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
  
  public void setPayFast(String paramString)
  {
    this.payFast = paramString;
  }
  
  public SdkSettings getLightPackage()
  {
    return this.lightPackage;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * The write order is name, version, productConfig, payTypes, and the creator must read them back
   * in that order. payTypes must be non-null or this throws NullPointerException. Other fields,
   * such as lightPackage and payFast, are not written.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.name);
    paramParcel.writeParcelable(this.version, 1);
    paramParcel.writeParcelable(this.productConfig, 1);
    PayType[] arrayOfPayType = new PayType[this.payTypes.size()];
    for (int i = 0; i < this.payTypes.size(); i++) {
      arrayOfPayType[i] = ((PayType)this.payTypes.get(i));
    }
    paramParcel.writeParcelableArray(arrayOfPayType, 1);
  }
  
  /**
   * On success this sets QuickGameSDKImpl's notice content and showNode. Any failure leaves the
   * previous values in place.
   */
  public static void fetchNotice(Context paramContext)
  {
    try
    {
      Map localMap = RequestParams.build(paramContext, null);
      JSONObject localJSONObject2 = HttpApi.getNotice(localMap);
      Log.d("noticeMessage", "noticeMessage:" + localJSONObject2.toString());
      if (localJSONObject2.getBoolean("result"))
      {
        JSONObject localJSONObject3 = localJSONObject2.getJSONObject("data");
        QuickGameSDKImpl.noticeContent = localJSONObject3.getString("content");
        QuickGameSDKImpl.showNode = localJSONObject3.getInt("showNode");
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      QGLog.LogException(localException);
    }
  }
}
