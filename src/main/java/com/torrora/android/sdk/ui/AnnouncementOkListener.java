/*
 * Closes the announcement detail when its OK button is tapped, by popping the top entry off the
 * hosting activity's support fragment back stack.
 */
package com.torrora.android.sdk.ui;

import android.util.Log;
import android.view.View;

public class AnnouncementOkListener implements View.OnClickListener {
    public final AnnouncementFragment fragment;

    public AnnouncementOkListener(AnnouncementFragment announcementFragment) {
        this.fragment = announcementFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("AnnouncementDetailed", "OK_detail onClick");
        this.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
