/*
 * Holds one game role as public strings and sends part of it through a Parcel that RoleInfoCreator
 * rebuilds by reading the same strings in the same order. The getters and setters only read or
 * store fields. GoogleOrderTask reads the server name, role name and level from it when it builds
 * an order request.
 */
package com.torrora.android.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrora.android.sdk.parcel.RoleInfoCreator;

/**
 * Game role that pays or is reported. vipLevel is stored as roleVipLevel; serverName, serverId
 * and partyName do not travel in the parcel.
 */
public class QGRoleInfo implements Parcelable {
    /**
     * Readers of the parcel use this creator, whose read order must match writeToParcel. Adding or
     * moving a field means changing both sides.
     */
    public static final Creator<QGRoleInfo> CREATOR = new RoleInfoCreator();
    public String roleCreateTime;
    public String roleId;
    public String roleBalance;
    public String roleGender;
    public String roleGrade;
    public String roleName;
    public String roleLevel;
    public String roleVipLevel;
    /**
     * GoogleOrderTask sends this as serverName. A null value reaches the server as an empty
     * string, because RequestParams.build turns null extras into "".
     */
    public String serverName;
    public String serverId;
    public String partyName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return roleVipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.roleVipLevel = vipLevel;
    }

    public String getRolePartyName() {
        return partyName;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getServerId() {
        return serverId;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the contents hold no file descriptors; only strings are written.
        return 0;
    }

    /**
     * Writes the eight strings in the order RoleInfoCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString gives null back, so unset fields keep
        // their null state.
        dest.writeString(roleCreateTime);
        dest.writeString(roleId);
        dest.writeString(roleBalance);
        dest.writeString(roleGender);
        dest.writeString(roleGrade);
        dest.writeString(roleName);
        dest.writeString(roleLevel);
        dest.writeString(roleVipLevel);
    }
}
