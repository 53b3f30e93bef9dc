/*
 * Sends a user's game role details to the server through HttpApi.setGameRoleInfo and only logs the
 * outcome. The caller gets no result and sees no failure.
 */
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
   * Any exception is caught and logged as a plain message, so a failed report never reaches the
   * caller. That covers a null roleInfo and a response without result or error.
   */
  public static void report(Context context, String uid, QGRoleInfo roleInfo)
  {
    try
    {
      Log.d("QGUserToken", "setGameRoleInfo");
      HashMap params = new HashMap();
      params.put("uid", uid);
      params.put("gameRoleId", roleInfo.getRoleId());
      params.put("gameRoleName", roleInfo.getRoleName());
      params.put("serverName", roleInfo.getServerName());
      Log.d("QGUserToken", "uid、gameRoleId、gameRoleName、serverName为必传参数！");
      params.put("gameRoleLevel", roleInfo.getRoleLevel());
      params.put("vipLevel", roleInfo.getVipLevel());
      params.put("partyName", roleInfo.getRolePartyName());
      params.put("gameRoleBalance", roleInfo.getRoleBalance());
      // The role fields go through RequestParams.build with the context, and that returned map is
      // what HttpApi sends, not params itself.
      Map requestParams = RequestParams.build(context, params);
      
      JSONObject response = HttpApi.setGameRoleInfo(requestParams);
      if (response.getBoolean("result")) {
        Log.d("QGUserToken", "submit success!");
      } else {
        Log.d("QGUserToken", "submit fail :" + response.getString("error"));
      }
    }
    catch (Exception e)
    {
      Log.d("QGUserToken", "submit exception!");
    }
  }
}
