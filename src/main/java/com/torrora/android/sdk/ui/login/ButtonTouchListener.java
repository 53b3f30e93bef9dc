/*
 * Shows a pressed text colour on a label while it is touched. On release, it notifies the login
 * callback when the view is the fragment's password or email label. Returning true consumes every
 * event, so the view's own click handling never runs.
 */
package com.torrora.android.sdk.ui.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrora.android.sdk.resource.ResourceIds;

public class ButtonTouchListener implements View.OnTouchListener {

    public final LoginFragment owner;

    public ButtonTouchListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touched view must be a TextView because of the casts. ACTION_CANCEL restores the
        // colour without notifying anyone. ACTION_MOVE is not handled, so the pressed colour stays
        // during a drag.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((TextView) view).setTextColor(owner.getActivity().getResources().getColor(ResourceIds.ColorIds.buttonTextPressed));
                break;
            case MotionEvent.ACTION_CANCEL:
                ((TextView) view).setTextColor(owner.getActivity().getResources().getColor(ResourceIds.ColorIds.buttonTextNormal));
                break;
            case MotionEvent.ACTION_UP:
                ((TextView) view).setTextColor(owner.getActivity().getResources().getColor(ResourceIds.ColorIds.buttonTextNormal));
                if(view == LoginFragment.getPasswordLabel(owner)){
                    LoginFragment.getLoginCallback(owner).onPasswordLabelClicked();
                }else if(view == LoginFragment.getEmailLabel(owner)){
                    LoginFragment.getLoginCallback(owner).onEmailLabelClicked();
                }
                break;
        }
        return true;
    }
}
