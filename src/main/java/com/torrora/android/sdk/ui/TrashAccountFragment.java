/*
 * Account deletion confirmation screen. onCreateView inflates the layout, and initView binds the
 * buttons, shows the current session's uid and wires the listeners: delete calls requestDelete,
 * while cancel and back finish the activity. requestDelete runs TrashRequestTask on a new thread.
 * On success that task calls showFragment to replace this screen with TrashResultFragment.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.torrora.android.sdk.activity.TrashAccountActivity;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.SdkResources;

public class TrashAccountFragment extends BaseTrashFragment {

    // 删除账号按钮
    public Button deleteButton;
    // 取消删除账号按钮
    public Button cancelButton;
    // 返回按钮
    public ImageView backButton;
    // 显示UID文本
    public TextView uidText;
    /**
     * Log tag, also read by DeleteClickListener and TrashRequestTask.
     */
    public String logTag = "TrashAccountFragment";

    public static TrashAccountFragment newInstance() {
        TrashAccountFragment trashAccountFragment = new TrashAccountFragment();
        return trashAccountFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void initView(View view) {
        Log.d(this.logTag, "initView");
        deleteButton = (Button) view.findViewById(ResourceIds.AnnouncementViewIds.trashDeleteButton);
        cancelButton = (Button) view.findViewById(ResourceIds.AnnouncementViewIds.trashCancelButton);
        backButton = (ImageView) view.findViewById(ResourceIds.AnnouncementViewIds.trashBackButton);
        uidText = (TextView) view.findViewById(ResourceIds.AnnouncementViewIds.trashUidText);
        // The uid shown is the current session's user, the same uid TrashRequestTask sends for
        // deletion.
        String uid = SessionManager.getInstance().getSession().getUser().getUid();
        uidText.setText(uid);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void requestDelete() {
        // Starts a new thread on each call, so repeated taps send repeated requests.
        new Thread(new TrashRequestTask(this)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(this.logTag, "onCreateView");
        View view = inflater.inflate(ResourceIds.AnnouncementLayouts.trashAccountFragment, null);
        initView(view);
        return view;
    }

    /**
     * Replaces the container content through the activity's static manager with the open
     * transition; the back stack entry lets back return here.
     */
    public void showFragment(BaseTrashFragment fragment) {
        Log.d(this.logTag, fragment.getClass().getName());
        // Called from TrashRequestTask's worker thread; it goes through TrashAccountActivity's
        // static fragmentManager rather than this fragment's own manager.
        FragmentTransaction transaction = TrashAccountActivity.fragmentManager.beginTransaction();
        transaction.replace(SdkResources.WebViewIds.trashFragmentContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        // State loss is allowed here, and a commit that still throws is only logged.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.d(this.logTag, "commit fragment but destoryed");
        }
    }
}
