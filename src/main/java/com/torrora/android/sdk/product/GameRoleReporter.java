package com.torrora.android.sdk.product;

import android.content.Context;
import android.util.Log;

import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.net.HttpApi;
import com.torrora.android.sdk.net.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameRoleReporter
{
  /**
   * Reports role info for uid. The request is still sent even if the four required fields are
   * empty. Failures are only logged, and any exception is swallowed without detail.
   */
  public static void report(Context paramContext, String paramString, QGRoleInfo paramQGRoleInfo)
  {
    try
    {
      Log.d("QGUserToken", "setGameRoleInfo");
      HashMap localHashMap = new HashMap();
      localHashMap.put("uid", paramString);
      localHashMap.put("gameRoleId", paramQGRoleInfo.getRoleId());
      localHashMap.put("gameRoleName", paramQGRoleInfo.getRoleName());
      localHashMap.put("serverName", paramQGRoleInfo.getServerName());
      Log.d("QGUserToken", "uid、gameRoleId、gameRoleName、serverName为必传参数！");
      localHashMap.put("gameRoleLevel", paramQGRoleInfo.getRoleLevel());
      localHashMap.put("vipLevel", paramQGRoleInfo.getVipLevel());
      localHashMap.put("partyName", paramQGRoleInfo.getRolePartyName());
      localHashMap.put("gameRoleBalance", paramQGRoleInfo.getRoleBalance());
      Map localMap = RequestParams.build(paramContext, localHashMap);
      
      JSONObject localJSONObject = HttpApi.setGameRoleInfo(localMap);
      if (localJSONObject.getBoolean("result")) {
        Log.d("QGUserToken", "submit success!");
      } else {
        Log.d("QGUserToken", "submit fail :" + localJSONObject.getString("error"));
      }
    }
    catch (Exception localException)
    {
      Log.d("QGUserToken", "submit exception!");
    }
  }
}
