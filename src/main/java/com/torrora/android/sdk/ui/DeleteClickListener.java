/*
 * Delete-button handler on the account deletion screen; it logs and calls requestDelete, which
 * sends the deletion request on a new thread.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

    public final TrashAccountFragment owner;

    public DeleteClickListener(TrashAccountFragment trashAccountFragment) {
        this.owner = trashAccountFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(this.owner.logTag, "请求cUserTrash接口");
        this.owner.requestDelete();
    }
}
