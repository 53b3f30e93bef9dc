/*
 * Adds TrashAccountFragment to one container and publishes this activity's FragmentManager in a
 * static field, so later pages can be swapped in from outside.
 */
package com.torrora.android.sdk.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.storage.SdkResources;
import com.torrora.android.sdk.ui.TrashAccountFragment;

/**
 * 删除账号页面：先显示确认页，结果页由 TrashAccountFragment.showFragment 替换进同一容器。
 */
public class TrashAccountActivity extends FragmentActivity {
    /**
     * Overwritten on each onCreate, so it refers to the manager of the most recently created
     * instance.
     */
    public static FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.AnnouncementLayouts.trashAccountActivity);
        fragmentManager = getSupportFragmentManager();
        // On recreation, the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids a duplicate confirm page.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(SdkResources.WebViewIds.trashFragmentContainer, TrashAccountFragment.newInstance()).commit();
        }
    }
}
