package com.torrora.android.sdk.activity;

import android.view.View;

/**
 * A click on the frame around the recharge page closes it.
 */
public class RechargeFrameClickListener implements View.OnClickListener {
    public final OfficialRechargeActivity activity;

    public RechargeFrameClickListener(OfficialRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the activity closes; no payment callback is called here.
        activity.finish();
    }
}
