/*
 * Runnable that reports a role through GameRoleReporter, with the current user's uid read at run
 * time rather than when the task is built.
 */
package com.torrora.android.sdk;

import android.content.Context;

import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.product.GameRoleReporter;
import com.torrora.android.sdk.service.SessionManager;

/**
 * 在工作线程上报角色信息。
 */
public class GameRoleReportTask implements Runnable {

    public final Context context;

    public final QGRoleInfo roleInfo;

    public GameRoleReportTask(Context context, QGRoleInfo roleInfo) {
        this.context = context;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        // With no session, the uid is an empty string, so a role set before login is still
        // reported, without a user.
        String uid = SessionManager.getInstance().getSession() == null ? ""
                : SessionManager.getInstance().getSession().getUser().getUid();
        GameRoleReporter.report(context, uid, roleInfo);
    }
}
