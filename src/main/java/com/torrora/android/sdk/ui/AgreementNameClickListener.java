/*
 * Opens an agreement's detail page by storing its id in AnnouncementFragment's static agreementId,
 * then opening a new AnnouncementFragment through the host HWLoginActivity.
 */
package com.torrora.android.sdk.ui;

import android.view.View;

import com.torrora.android.sdk.activity.HWLoginActivity;

/**
 * An agreement's name opens its detail page over the list.
 */
public class AgreementNameClickListener implements View.OnClickListener {
    public final AgreementListFragment fragment;
    public final String agreementId;

    public AgreementNameClickListener(AgreementListFragment agreementListFragment, String agreementId) {
        this.fragment = agreementListFragment;
        this.agreementId = agreementId;
    }

    @Override
    public void onClick(View view) {
        // The id is set first because newInstance takes no id, and the static field is shared by
        // every instance.
        AnnouncementFragment.agreementId = agreementId;
        ((HWLoginActivity) fragment.getActivity()).openPage(AnnouncementFragment.newInstance());
    }
}
