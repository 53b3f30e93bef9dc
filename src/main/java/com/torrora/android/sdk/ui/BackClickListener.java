/*
 * Back-arrow handler on the account deletion screen: tapping it finishes the host activity and
 * leaves the whole flow.
 */
package com.torrora.android.sdk.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final TrashAccountFragment owner;

    public BackClickListener(TrashAccountFragment trashAccountFragment) {
        this.owner = trashAccountFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().finish();
    }
}
