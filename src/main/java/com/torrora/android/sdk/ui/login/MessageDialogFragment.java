/*
 * Shows a short message in a title-less dialog that closes itself about one second after show is
 * called. newInstance stores the text in the arguments bundle, onCreate reads it back, and
 * onCreateView picks the layout by QuickGameSDKImpl.isTwTomato. The delayed close goes through a
 * handler that holds the fragment only weakly, and an optional OnDismissListener is told when the
 * dialog goes away.
 */
package com.torrora.android.sdk.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.resource.ResourceIds;

import java.lang.ref.WeakReference;

public class MessageDialogFragment extends DialogFragment {
    public String message;
    public TextView messageView;
    public final WeakHandler handler = new WeakHandler(this);
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Holds the fragment through a WeakReference so a pending delayed message does not keep a
     * discarded fragment alive. If the fragment has been collected, the message does nothing.
     */
    public static class WeakHandler extends Handler {
        public WeakReference<MessageDialogFragment> reference;

        public WeakHandler(MessageDialogFragment fragment) {
            super();
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageDialogFragment f = reference.get();
            if (f != null) {
                // dismisses the dialog
                f.dismissAllowingStateLoss();
            }
        }
    }


    public static MessageDialogFragment newInstance(Integer type, String message) {
        MessageDialogFragment f = new MessageDialogFragment();

        // Passing the values through setArguments lets them survive when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("info", message);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, ResourceIds.StyleIds.messageDialogStyle);

        Bundle bundle = getArguments();
        if (bundle != null) {
            message = bundle.getString("info");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, only the base dismissal runs.
        if (dismissListener == null) {
            return;
        }
        dismissListener.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result;
        if (QuickGameSDKImpl.isTwTomato) {
            result = inflater.inflate(ResourceIds.AnnouncementLayouts.messageLayoutTw, container);
            messageView = result.findViewById(ResourceIds.AnnouncementViewIds.messageTextId);
            String msg = message;
            // In the isTwTomato layout, a message of 15 or more characters is cut to its first 15
            // plus "...". A 20-character text shows 15 characters and an ellipsis, and a text of
            // exactly 15 characters also gains the ellipsis.
            if (message.length() >= 15) {
                msg = message.substring(0, 15) + "...";
            }
            messageView.setText(msg);
        } else {
            result = inflater.inflate(ResourceIds.AnnouncementLayouts.messageLayout, container);
            messageView = result.findViewById(ResourceIds.AnnouncementViewIds.messageTextId);
            messageView.setText(message);
        }
        return result;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with commitAllowingStateLoss, so showing after the activity has saved its state
        // does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

        // dismiss after one second
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
