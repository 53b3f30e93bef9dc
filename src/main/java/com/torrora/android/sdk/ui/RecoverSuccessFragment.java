/*
 * Shows the account recovery success screen with an icon, a primary button and a close button.
 * onCreateView inflates the layout and calls initView at once. initView finds the three views and
 * attaches a click listener to each, and FinishOnClickListener makes the close button finish the
 * hosting activity.
 */
package com.torrora.android.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.torrora.android.sdk.resource.ResourceIds;

public class RecoverSuccessFragment extends BaseTrashFragment {
    /**
     * Tag used for every log line this fragment writes.
     */
    public String logTag = "AccountRecoverSuccesssFragment";
    public ImageView icon;
    public Button primaryButton;
    public Button closeButton;

    public static RecoverSuccessFragment newInstance() {
        return new RecoverSuccessFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d(this.logTag, "onCreateView");
        // Inflated without a parent, so layout params from the container are not applied.
        View view = layoutInflater.inflate(ResourceIds.AnnouncementLayouts.recoverSuccess, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        Log.d(this.logTag, "initView");
        // The findViewById results are cast and used without null checks, so the layout must
        // contain all three ids.
        this.icon = (ImageView) view.findViewById(ResourceIds.AnnouncementViewIds.recoverIcon);
        this.primaryButton = (Button) view.findViewById(ResourceIds.AnnouncementViewIds.recoverPrimaryButton);
        this.closeButton = (Button) view.findViewById(ResourceIds.AnnouncementViewIds.recoverCloseButton);
        this.icon.setOnClickListener(new RecoverIconClickListener(this));
        this.primaryButton.setOnClickListener(new RecoverButtonClickListener(this));
        this.closeButton.setOnClickListener(new FinishOnClickListener(this));
    }

}
