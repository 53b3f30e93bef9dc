/*
 * Final screen of account deletion. onCreateView inflates the layout and registers the fragment
 * itself as the close button's listener, so that click finishes the host activity.
 */
package com.torrora.android.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrora.android.sdk.resource.ResourceIds;

/**
 * Shown after the account is deleted; its button closes the deletion screen.
 */
public class TrashResultFragment extends BaseTrashFragment {

    public static TrashResultFragment newInstance() {
        return new TrashResultFragment();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout parameters are not applied.
        View view = inflater.inflate(ResourceIds.AnnouncementLayouts.trashResultFragment, null);
        view.findViewById(ResourceIds.AnnouncementViewIds.trashResultCloseButton).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        getActivity().finish();
    }
}
