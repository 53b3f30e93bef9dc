/*
 * Cancel-button handler on the account deletion screen; it finishes the host activity without
 * sending any request.
 */
package com.torrora.android.sdk.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final TrashAccountFragment owner;

    public CancelClickListener(TrashAccountFragment trashAccountFragment) {
        this.owner = trashAccountFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().finish();

    }
}
