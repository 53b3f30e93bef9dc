/*
 * Shows a short message in a small untitled dialog that closes itself after a brief countdown.
 * show stores the text and starts a daemon Timer whose CountdownTask posts to CountdownHandler
 * every 200 ms after a one-second delay. The handler lowers remainingTicks and dismisses once the
 * count has reached -1. onDismiss stops the timer and notifies the DismissListener, and the back
 * key stays blocked meanwhile.
 */
package com.torrora.android.sdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.storage.SdkResources;

import java.util.Timer;

public class CountdownDialog extends DialogFragment {

    public float density;
    public String text;
    public Timer timer;
    /**
     * Reset to 2 by show; from 2 the handler needs three ticks to reach -1 and dismisses on the
     * fourth, at about 1600 ms.
     */
    public int remainingTicks = 2;
    public DismissListener dismissListener = null;
    public Handler handler = new CountdownHandler(this);

    public interface DismissListener {
        void onCountdownFinished();
    }

    public static CountdownDialog newInstance() {
        return new CountdownDialog();
    }

    /*
     * 给Dialog添加关闭监听器
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Cancelling here stops further ticks once the dialog is gone.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // When set, the listener is told on every dismissal, whether it came from the countdown or
        // elsewhere.
        if (this.dismissListener == null) {
            return;
        }
        this.dismissListener.onCountdownFinished();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        View view = getActivity().getLayoutInflater().inflate(SdkResources.WebFragmentLayouts.countdownDialog, null);
        TextView textView = (TextView) view.findViewById(SdkResources.WebViewIds.countdownText);
        String shownText = this.text;

        // text is set in show() before showing; a null text would throw here.
        if (this.text.length() >= 15) {// 超长时截断并加上“...”
            shownText = this.text.substring(0, 15) + "...";
        }
        textView.setText(shownText);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // 200 by 60 dp; at density 3 this is 600 by 180 px.
        layoutParams.width = (int) (200.0f * this.density);
        layoutParams.height = (int) (this.density * 60.0f);
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        Dialog dialog = getDialog();
        dialog.setContentView(view, layoutParams);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(SdkResources.drawable.countdownBackground));
        dialog.setOnKeyListener(new BlockBackKeyListener(this));

        // Content is installed in the dialog directly, so nothing is returned.
        return null;
    }

    @Override
    public void show(FragmentManager fragmentManager, String message) {
        this.text = message;
        super.show(fragmentManager, message);
        // Reset after showing so each show restarts the full countdown; any earlier timer is
        // cancelled first so only one feeds the handler.
        this.remainingTicks = 2;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer(true);
        // First tick after 1000 ms, then one every 200 ms.
        this.timer.scheduleAtFixedRate(new CountdownTask(this), 1000, 200);
    }
}
