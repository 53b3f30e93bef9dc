/*
 * Shows the auto-login waiting dialog with the remembered account name, a progress bar and a
 * switch-account button labeled with a countdown. showDialog commits the fragment and starts a
 * daemon Timer, whose WaitingTickTask posts to handler every second. onAttach takes the callback
 * from the host HWLoginActivity, and onCreate reads the name, token and login type from the
 * arguments and captures screen density. onCreateView then builds the window from these values.
 * showUserName marks success and dismisses after 500 ms, tapping switch dismisses and logs out of
 * each enabled third-party provider, and onDismiss confirms the login while the timer is still
 * set.
 */
package com.torrora.android.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.activity.HWLoginActivity;
import com.torrora.android.sdk.bean.QGUserBindInfo;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.login.FacebookLoginManager;
import com.torrora.android.sdk.login.GoogleLoginManager;
import com.torrora.android.sdk.login.LineLoginManager;
import com.torrora.android.sdk.login.NaverLoginManager;
import com.torrora.android.sdk.login.VkLoginManager;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.storage.SdkResources;
import com.torrora.android.sdk.thirdlogin.TwitterManager;

import java.util.Timer;

public class AutoLoginWaitingDialog extends DialogFragment implements View.OnClickListener {
    public TextView switchButton;
    public TextView statusText;
    /**
     * Seconds shown on the switch button; onDismiss confirms only while this is above zero.
     */
    public int countdownSeconds = 3;
    /**
     * Set in onAttach from the host activity; when null, showUserName dismisses at once.
     */
    public AutoLoginCallback callback;
    public ImageView doneIcon;
    public int fallbackIconResource = 0;
    /**
     * Static, so the last value measured in onCreate is shared by every instance and read when sizing the
     * window.
     */
    public static float density;
    public Timer countdownTimer;
    /**
     * Receives the one-second ticks that WaitingTickTask sends from the timer thread.
     */
    public Handler handler = new AutoLoginCountdownHandler(this);

    /**
     * Written by getIconResource and kept for later calls.
     */
    public int iconResource = 0;
    public ImageView avatarView;
    public TextView nameText;
    public String userName;
    public String lastToken;
    /**
     * Login type from the arguments; getIconResource maps it to an avatar icon.
     */
    public int openType;
    public ProgressBar progressBar;
    public QGUserBindInfo bindInfo = null;

    public interface AutoLoginCallback {
        void onAccountSwitch(String uid);
        void onConfirm();
        void onCancel();
    }

    public static SpannableStringBuilder buildHighlightedText(AutoLoginWaitingDialog dialog, String text, String target) {
        return dialog.buildHighlightedText(text, target);
    }

    /**
     * Static accessor DismissRunnable uses to reach the callback.
     */
    public static AutoLoginCallback getCallback(AutoLoginWaitingDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("Quick", "autoLogin onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the dialog; the state-loss variant avoids the exception a
        // plain dismiss throws once the activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Switches the dialog into its success state and schedules its dismissal.
     */
    public void showUserName(String uid) {
        if (callback == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Without a stored userName the name line keeps its current text and only the status part
        // below changes.
        if(!TextUtils.isEmpty(userName)){
            String openName;
            // The name is kept only when uid and userName are equal or one contains the other; for
            // uid "abc123" and userName "abc" the containment check keeps "abc".
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(userName) ||
                    (!uid.equals(userName) && !uid.contains(userName) && !userName.contains(uid)) || callback == null) {
                openName = null;
            } else {
                openName = userName;
            }

            /**游客修改昵称 */
            if (SessionManager.getInstance().getSession().getUser().isGuest()) {
                openName = getString(ResourceIds.StringResources.guestName);
                userName = getString(ResourceIds.StringResources.guestName);
            }

            if (!TextUtils.isEmpty(openName)) {
                /**超长展示15 + “...” */
                String longNameTips = openName;
                // Names of 15 or more characters are cut to their first 15 followed by "...", so a
                // 20-character name shows as 18 characters.
                if (openName.length() >= 15) {
                    longNameTips = openName.substring(0, 15) + "...";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(longNameTips);
                builder.setSpan(null, openName.indexOf(userName), longNameTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(builder);
            }
        }
        // Success state: the spinner is hidden and the done icon shown.
        statusText.setText(ResourceIds.StringResources.autoLoginSuccess);
        progressBar.setVisibility(View.GONE);
        // After the done icon appears, DismissRunnable is posted 500 ms later on the host
        // HWLoginActivity's main handler, so the success state stays visible briefly before
        // onCancel and dismissal.
        doneIcon.setVisibility(View.VISIBLE);
        ((HWLoginActivity) getActivity()).getMainHandler().postDelayed(new DismissRunnable(this), 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        Bundle arguments = getArguments();
        // Arguments without user_name leave name, token and type at their defaults, which hides
        // the name row and selects the default icon.
        if (arguments != null && arguments.containsKey("user_name")) {
            userName = arguments.getString("user_name");
            lastToken = arguments.getString("last_token");
            openType = arguments.getInt("user_open_type");
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Density is captured here because onCreateView() multiplies by it when sizing the window.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog before logging out. Then it signs out of every third-party provider
        // enabled in SdkConfig, giving each manager a callback bound to this dialog.
        dismissAllowingStateLoss();
        // 切换账号
        if (SdkConfig.googleLogin) {
            GoogleLoginManager googleLogin =  new GoogleLoginManager();
            googleLogin.setListener(new GoogleLogoutCallback(this));
            googleLogin.logout();
        }
        if (SdkConfig.facebookLogin) {
            FacebookLoginManager facebookLoginManager = new FacebookLoginManager();
            facebookLoginManager.setListener(new FacebookLogoutCallback(this));
            facebookLoginManager.logout();
        }
        if (SdkConfig.naverLogin) {
            NaverLoginManager naverLogin =  new NaverLoginManager();
            naverLogin.setListener(new NaverLogoutCallback(this));
            // The Naver logout takes the SDK's current activity, unlike the other providers.
            naverLogin.logout(QuickGameSDKImpl.getInstance().getActivity());
        }
        if (SdkConfig.twitterLogin) {
            TwitterManager twitterManager = new TwitterManager();
            twitterManager.setListener(new TwitterLogoutCallback(this));
            twitterManager.logout();
        }
        if (SdkConfig.lineLogin) {
            LineLoginManager lineLoginManager = new LineLoginManager();
            lineLoginManager.setListener(new LineLogoutCallback(this));
            lineLoginManager.logout();
        }
        if (SdkConfig.vkLogin) {
            VkLoginManager vkLoginManager = new VkLoginManager();
            vkLoginManager.setListener(new VkLogoutCallback(this));
            vkLoginManager.logout();
        }
    }

    /*
     * 自动登陆弹窗UI设置
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // 280 dp wide, e.g. 840 px at density 3.
        layoutParams.width = (int) (density * 280.0f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        View view;
        // The Tomato variant uses its own layout and shows an avatar chosen by login type; the
        // other layout hides the avatar.
        if (QuickGameSDKImpl.isTwTomato) {
            view = View.inflate(getActivity(), SdkResources.WebFragmentLayouts.autoLoginDialogTomato, null);
        } else {
            view = View.inflate(getActivity(), SdkResources.WebFragmentLayouts.autoLoginDialog, null);
        }
        nameText = (TextView) view.findViewById(SdkResources.WebViewIds.autoLoginName);
        avatarView  = (ImageView) view.findViewById(SdkResources.WebViewIds.autoLoginIcon);
        // Same 15-character truncation as showUserName; an empty name hides both the name and the
        // avatar.
        if (!TextUtils.isEmpty(userName)) {
            String openName = userName;
            if (openName.length() >= 15) {
                openName = openName.substring(0, 15) + "...";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(openName);
            builder.setSpan(null, openName.indexOf(openName), openName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setText(builder);
            if (QuickGameSDKImpl.isTwTomato) {
                avatarView.setImageResource(getIconResource());
            }else {
                avatarView.setVisibility(View.GONE);
            }
        } else {
            nameText.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        }
        statusText = (TextView) view.findViewById(SdkResources.WebViewIds.autoLoginStatus);
        switchButton = (TextView) view.findViewById(SdkResources.WebViewIds.autoLoginSwitch);
        switchButton.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(SdkResources.WebViewIds.autoLoginProgress);
        doneIcon = (ImageView) view.findViewById(SdkResources.WebViewIds.autoLoginDoneIcon);
        // Content goes straight into the dialog window with the computed size, which is why this
        // method returns null.
        getDialog().setContentView(view, layoutParams);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(SdkResources.drawable.autoLoginBackground));
        // Non-cancelable, so back presses and outside touches cannot close it; only dismissal in
        // code does.
        getDialog().setCancelable(false);
        // The label carries the current countdown, and buildHighlightedText colors its seconds
        // part; with a switch string "Switch" this is "Switch 3s" with "3s" colored.
        String switchLabel = getString(ResourceIds.StringResources.switchAccount) + " " + countdownSeconds + "s";
        switchButton.setText(buildHighlightedText(switchLabel, countdownSeconds + "s"));
        return null;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an HWLoginActivity; any other activity makes this cast throw.
        callback = ((HWLoginActivity) activity).getAutoLoginCallback();
    }


    /**
     * Adds and commits the fragment with state loss allowed, then starts a daemon Timer that posts
     * a tick every second after a one-second delay. Returns the commit id.
     */
    public int showDialog(FragmentTransaction fragmentTransaction, String tag) {
        fragmentTransaction.add(this, tag);
        int commitId = fragmentTransaction.commitAllowingStateLoss();
        this.countdownTimer = new Timer(true);
        this.countdownTimer.scheduleAtFixedRate(new WaitingTickTask(this), 1000, 1000);
        return commitId;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The timer is cleared here, so the confirmation below fires at most once per showDialog
        // call.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
            if (this.countdownSeconds > 0 && this.callback != null) {
                this.callback.onConfirm();
            }
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Colors the first occurrence of target inside text with ClickableLink; if target is absent,
     * the text comes back unstyled. For "Switch 3s" and "3s", start is 7 and the span covers 7 to
     * 9.
     */
    public final SpannableStringBuilder buildHighlightedText(String text, String target) {
        int start = text.indexOf(target);
        if (start < 0) {
            return new SpannableStringBuilder(text);
        }
        int end = start + target.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.clearSpans();
        // The range is replaced with the same target text, so the content is unchanged and only
        // the span is new.
        ssb = ssb.replace(start, end, target);
        ssb.setSpan(new ClickableLink(), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Shorthand that stores closeSwitch as false.
     */
    public static AutoLoginWaitingDialog newInstance(String userName, String lastToken, int openType) {
        return newInstance(userName, lastToken, openType, false);
    }

    /**
     * closeSwitch is stored in the arguments but onCreate never reads it back.
     */
    public static AutoLoginWaitingDialog newInstance(String userName, String lastToken, int openType, boolean closeSwitch) {
        AutoLoginWaitingDialog autoLoginWaitingDialog = new AutoLoginWaitingDialog();
        Bundle bundle  = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putString("last_token", lastToken);
        bundle.putInt("user_open_type", openType);
        bundle.putBoolean("close_switch", closeSwitch);
        autoLoginWaitingDialog.setArguments(bundle);
        return autoLoginWaitingDialog;
    }

    /**
     * Maps login types 1, 6, 8, 9, 10, 11, 13 and 14 to avatar icons, with 1 and 14 sharing the
     * default. The choice is stored in iconResource, and an unmatched type returns the default
     * icon while that field is still zero.
     */
    public final int getIconResource() {

        String openType = String.valueOf(this.openType);
        if (openType.equals("1")) {
            iconResource = SdkResources.drawable.openTypeDefaultIcon;
        }
        if (openType.equals("13")) {
            iconResource = SdkResources.drawable.openType13Icon;
        }
        if (openType.equals("6")) {
            iconResource = SdkResources.drawable.openType6Icon;
        }
        if (openType.equals("8")) {
            iconResource = SdkResources.drawable.openType8Icon;
        }
        if (openType.equals("9")) {
            iconResource = SdkResources.drawable.openType9Icon;
        }
        if (openType.equals("10")) {
            iconResource = SdkResources.drawable.openType10Icon;
        }
        if (openType.equals("11")) {
            iconResource = SdkResources.drawable.openType11Icon;
        }
        if (openType.equals("14")) {
            iconResource = SdkResources.drawable.openTypeDefaultIcon;
        }

        if (iconResource == 0) {
            return SdkResources.drawable.openTypeDefaultIcon;
        }
        return this.iconResource;
    }

    /**
     * Span with no click action; it only recolors the highlighted countdown text.
     */
    private class ClickableLink extends ClickableSpan {
        public ClickableLink() {
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(Color.parseColor("#ef3f0e"));
        }
    }
}
