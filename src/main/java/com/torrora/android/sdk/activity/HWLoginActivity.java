/*
 * Hosts the login flow as fragments in one container. Intent extras can open the phone-bind page
 * or the user-center web page instead; otherwise the agreement list or the login screens come
 * first. Each form callback builds a field map and calls requestLogin. requestLogin runs a
 * LoginRequestTask on a new thread, and the reply returns on the main thread to onAccountReply or
 * onLoginReply. A successful login is kept in loginResult and reaches QuickGameSDKImpl.finishLogin
 * in one of two ways: at once after a token login, or when the welcome countdown closes. A
 * non-null autoLoginDialog marks a saved-token login in progress.
 */
package com.torrora.android.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.helpshift.HelpshiftManager;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.ui.AgreementListFragment;
import com.torrora.android.sdk.ui.AutoLoginWaitingDialog;
import com.torrora.android.sdk.ui.CountdownDialog;
import com.torrora.android.sdk.ui.RecoverSuccessFragment;
import com.torrora.android.sdk.ui.WebFragment;
import com.torrora.android.sdk.ui.login.ForgetPasswordFragment;
import com.torrora.android.sdk.ui.login.KoreaLoginFragment;
import com.torrora.android.sdk.ui.login.LoginFragment;
import com.torrora.android.sdk.ui.login.MessageDialogFragment;
import com.torrora.android.sdk.ui.login.PasswordFragment;
import com.torrora.android.sdk.ui.login.PhoneBindFragment;
import com.torrora.android.sdk.ui.login.RegisterFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录界面宿主：先协议（需要时），再自动登录或登录页；向服务器登录并处理结果。
 */
public class HWLoginActivity extends FragmentActivity implements LoginFragment.LoginCallback,
        AutoLoginWaitingDialog.AutoLoginCallback, WebFragment.LoadListener, WebFragment.ResumeListener,
        RegisterFragment.RegisterListener, PhoneBindFragment.PhoneBindListener,
        ForgetPasswordFragment.ForgetPasswordListener, PasswordFragment.PasswordListener {

    public static final String TAG = "HWLoginActivity";

    /**
     * LoginRequestTask posts itself here so that reply handling runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ProgressBar progressBar;
    /**
     * Null until setWebFragment first runs; that null check gates the single load of the
     * user-center URL.
     */
    public WebFragment webFragment;
    /**
     * Non-null only while a saved-login auto login is showing; onLoginReply uses it to tell a
     * token login from a form login.
     */
    public AutoLoginWaitingDialog autoLoginDialog;
    // 服务器返回的登录结果，倒计时或恢复页结束时交给游戏
    public QGUserHolder loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the progress bar lookup finds nothing.
        setContentView(ResourceIds.AnnouncementLayouts.loginActivity);
        progressBar = findViewById(ResourceIds.AnnouncementViewIds.loginProgress);
        // 用户中心的绑定手机页（ServiceActionHandler 2），带着登录用户的 uid
        if (getIntent().hasExtra("bindUid")) {
            PhoneBindFragment fragment = PhoneBindFragment.create();
            fragment.setListener(this);
            showFragment(fragment);
            // Returning here keeps the login screens from being placed over the bind page.
            return;
        }
        // 用户中心（ServiceActionHandler 1）：WebFragment 打开 SdkConfig.webUrl
        if (getIntent().getIntExtra("tag", 0) == 11) {
            WebFragment page = new WebFragment();
            // All intent extras, tag included, become the web page's arguments.
            page.setArguments(getIntent().getExtras());
            showFragment(page);
            return;
        }
        // A serverInfo of 1 shows the agreement list first; any other value shows the login
        // screens at once.
        if (SdkConfig.serverInfo == 1) {
            showFragment(new AgreementListFragment());
        } else {
            showLoginScreens();
        }
    }

    /**
     * A saved login counts down and then logs in with its token; otherwise the login screen shows.
     */
    public void showLoginScreens() {
        // The saved login is the one finishLogin stores after a successful login.
        QGUserData last = SessionManager.getInstance().getLastLogin(this);
        if (last == null) {
            showLoginFragment();
            return;
        }
        // The saved openType must parse as an int, since Integer.parseInt throws on anything else.
        autoLoginDialog = AutoLoginWaitingDialog.newInstance(last.getUserName(), last.getToken(), Integer.parseInt(last.getOpenType()));
        autoLoginDialog.showDialog(getSupportFragmentManager().beginTransaction(), "autoLogin");
    }

    public void showLoginFragment() {
        // The Korea flag is a static switch the game sets before init; it chooses which login form
        // class is used.
        if (QuickGameSDKImpl.isKoreaVersion) {
            KoreaLoginFragment korea = KoreaLoginFragment.newInstance();
            korea.setLoginCallback(this);
            showFragment(korea);
            return;
        }
        LoginFragment fragment = LoginFragment.newInstance();
        fragment.setLoginCallback(this);
        showFragment(fragment);
    }

    /**
     * Shows a screen in place of the current one.
     */
    public void showFragment(Fragment fragment) {
        // There is no back-stack entry, so Back does not return to the replaced screen.
        // commitAllowingStateLoss lets a late reply still change the screen after state is saved,
        // at the cost of that change not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.AnnouncementViewIds.loginContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * Shows a page over the current screen; popping the back stack returns to it.
     */
    public void openPage(Fragment fragment) {
        // onCancel pops these entries to get back to the screen underneath.
        getSupportFragmentManager().beginTransaction()
                .replace(ResourceIds.AnnouncementViewIds.loginContainer, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void requestLogin(String path, Map<String, String> fields) {
        // Each request runs on a fresh thread, and the same task object later delivers its reply
        // on the main thread.
        new Thread(new LoginRequestTask(this, path, fields)).start();
    }

    /**
     * A sendCode, resetPassword or bindPhone reply: an error shows its message; a reset password
     * shows the done screen, a bound phone closes the page.
     */
    public void onAccountReply(String path, JSONObject reply) {
        // optBoolean yields false when result is missing, so a reply without it counts as an
        // error; a missing error shows an empty message.
        if (!reply.optBoolean("result")) {
            onMessage(reply.optString("error"));
        } else if ("resetPassword".equals(path)) {
            PasswordFragment fragment = PasswordFragment.create();
            fragment.setListener(this);
            openPage(fragment);
        } else if ("bindPhone".equals(path)) {
            finish();
        }
    }

    /**
     * A login reply from the server. An error shows its message and reports state 0. A user is
     * shown with the recover screen when the account came back from deletion, with the auto-login
     * dialog's done state after a token login, else with the welcome countdown.
     */
    public void onLoginReply(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        // A missing data object counts as failure even when result is true.
        if (!reply.optBoolean("result") || data == null) {
            onMessage(reply.optString("error"));
            // State 0 with no user still goes through finishLogin, so the game's onLoginFinished
            // learns of the failure.
            QuickGameSDKImpl.getInstance().finishLogin(new QGUserHolder(0, null));
            // After a failed token login, the auto-login dialog closes and the login form replaces
            // it; a failed form login keeps its current screen.
            if (dismissAutoLogin()) {
                showLoginFragment();
            }
            // Re-enables the form's login button so the user can retry; other screens are left
            // alone.
            Fragment current = getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
            if (current instanceof LoginFragment) {
                ((LoginFragment) current).setLoginButtonClickable(true);
            }
            return;
        }
        // Missing keys read as empty strings or 0, so a reply without isGuest or newUser gives a
        // non-guest, existing user.
        QGUserData user = new QGUserData();
        user.setUid(data.optString("uid"));
        user.setdisplayUid(data.optString("displayUid"));
        user.setUserName(data.optString("userName"));
        user.setToken(data.optString("token"));
        user.setGuest(data.optInt("isGuest") == 1);
        user.setNewUser(data.optInt("newUser") == 1);
        user.setIsTrash(data.optInt("isTrash"));
        user.setOpenType(data.optString("openType"));
        // State 1 marks success; the holder waits here until the countdown listener or the token
        // branch passes it to finishLogin.
        loginResult = new QGUserHolder(1, user);
        // isTrash 1 wins over a token login: the dialog closes and the recover screen shows, and
        // finishLogin is not called here.
        if (user.getIsTrash() == 1) {
            dismissAutoLogin();
            showFragment(RecoverSuccessFragment.newInstance());
        } else if (autoLoginDialog != null) {
            // A token login reports at once, then shows its done state in the dialog with the uid,
            // not the user name.
            QuickGameSDKImpl.getInstance().finishLogin(loginResult);
            autoLoginDialog.showUserName(user.getUid());
        } else {
            // A form login waits for the welcome countdown; LoginDoneListener then reports
            // loginResult and closes this activity.
            CountdownDialog dialog = CountdownDialog.newInstance();
            dialog.setDismissListener(new LoginDoneListener(this));
            // The welcome text, formatted with the user name, is passed as the dialog's fragment
            // tag.
            dialog.show(getSupportFragmentManager(), getString(ResourceIds.StringResources.loginWelcome, user.getUserName()));
        }
    }

    /**
     * Returns whether a dialog was open; clearing the field also makes later replies take the
     * form-login path.
     */
    public boolean dismissAutoLogin() {
        if (autoLoginDialog == null) {
            return false;
        }
        // Allowing state loss lets a reply that arrives after onSaveInstanceState still close the
        // dialog.
        autoLoginDialog.dismissAllowingStateLoss();
        autoLoginDialog = null;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 第三方登录由 activity 发起，结果交给当前页面
        Fragment current = getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
        // With no fragment in the container, the result is dropped.
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ---- LoginFragment.LoginCallback ----

    @Override
    public void onLogin(String password, String email) {
        // The interface passes the password first; the email becomes the account field.
        Map<String, String> fields = new HashMap<>();
        fields.put("account", email);
        fields.put("password", password);
        requestLogin("login", fields);
    }

    @Override
    public void onFreePlay() {
        // An empty map: the guest request carries only what RequestParams.build adds.
        requestLogin("guestLogin", new HashMap<String, String>());
    }

    /**
     * A third-party sign-in: the provider's user id and token are exchanged for a game account.
     */
    @Override
    public void onLoginSuccess(String username, String displayUserId, String displayUserName, String platform) {
        // Fields follow parameter positions: username becomes openId and displayUserId becomes
        // openToken, with platform as openType.
        Map<String, String> fields = new HashMap<>();
        fields.put("openType", platform);
        fields.put("openId", username);
        fields.put("openToken", displayUserId);
        requestLogin("thirdLogin", fields);
    }

    @Override
    public void onError(String desc) {
        onMessage(desc);
    }

    @Override
    public void onMessage(String text) {
        // Each message opens a new dialog tagged "message", on top of any already showing.
        MessageDialogFragment.newInstance(0, text).show(getSupportFragmentManager(), "message");
    }

    @Override
    public void onClose() {
        // Finishing here calls no finishLogin, so the game hears nothing from this close.
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPromptResult(String key, String value) {
    }

    /**
     * The account name of the saved login, to pre-fill the login form; null when there is none.
     */
    @Override
    public String getEmail() {
        QGUserData last = SessionManager.getInstance().getLastLogin(this);
        return last == null ? null : last.getUserName();
    }

    @Override
    public void onEmailLabelClicked() {
        Log.d(TAG, "email label");
        RegisterFragment fragment = RegisterFragment.create();
        fragment.setListener(this);
        // The register screen gets the service's static instance through a static setter before it
        // is shown.
        RegisterFragment.setService(QuickGameSdkService.instance);
        // Opened as a page so that onCancel can pop back to the login form.
        openPage(fragment);
    }

    @Override
    public void onPasswordLabelClicked() {
        Log.d(TAG, "password label");
        // 验证码发到登录页账号栏里的手机号
        LoginFragment login = (LoginFragment) getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer);
        String phone = LoginFragment.getViewController(login).getEmail();
        // An empty phone field stops here with a message, and no code page opens.
        if ("".equals(phone)) {
            onMessage(getString(ResourceIds.StringResources.phoneRequired));
            return;
        }
        ForgetPasswordFragment fragment = ForgetPasswordFragment.create(phone);
        fragment.setListener(this);
        openPage(fragment);
    }

    @Override
    public void onQuery(String email) {
        Log.d(TAG, "query");
        HelpshiftManager.getInstance().showFAQs(this);
    }

    // ---- RegisterListener / ForgetPasswordListener / PhoneBindListener ----

    @Override
    public void onSendCode(String phone) {
        // The sendCode reply goes to onAccountReply, which only shows an error.
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        requestLogin("sendCode", fields);
    }

    /**
     * The register screen submits (code, phone, referral code), the forget-password screen
     * (phone, password, code); the screen showing tells which one it is.
     */
    @Override
    public void onSubmit(String first, String second, String third) {
        Map<String, String> fields = new HashMap<>();
        // The container's current fragment decides the field order; any screen other than
        // ForgetPasswordFragment is treated as register.
        if (getSupportFragmentManager().findFragmentById(ResourceIds.AnnouncementViewIds.loginContainer) instanceof ForgetPasswordFragment) {
            fields.put("phone", first);
            fields.put("password", second);
            fields.put("code", third);
            requestLogin("resetPassword", fields);
            return;
        }
        fields.put("code", first);
        fields.put("phone", second);
        // A null referral code is left out of the request rather than sent.
        if (third != null) {
            fields.put("referralCode", third);
        }
        // Register is not one of the account paths, so its reply goes to onLoginReply and a
        // success logs the user in.
        requestLogin("register", fields);
    }

    @Override
    public void onSubmitPhone(String phone) {
        Map<String, String> fields = new HashMap<>();
        // The uid comes from the bindUid extra that chose this page in onCreate.
        fields.put("uid", getIntent().getStringExtra("bindUid"));
        fields.put("phone", phone);
        // On success, onAccountReply finishes the activity.
        requestLogin("bindPhone", fields);
    }

    // ---- AutoLoginWaitingDialog.AutoLoginCallback ----

    /**
     * The countdown ended: log in with the saved token.
     */
    @Override
    public void onAccountSwitch(String token) {
        // autoLoginDialog is still set, so a successful reply reports at once through the token
        // branch of onLoginReply.
        Map<String, String> fields = new HashMap<>();
        fields.put("token", token);
        requestLogin("tokenLogin", fields);
    }

    /**
     * Switch account was chosen during the countdown.
     */
    @Override
    public void onConfirm() {
        // Clearing the field first sends later login replies down the countdown path.
        autoLoginDialog = null;
        showLoginFragment();
    }

    /**
     * The auto login is done and its dialog closes, or a form page was closed.
     */
    @Override
    public void onCancel() {
        // 注册、找回密码与完成页在返回栈上：取消回到登录页
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Even two stacked pages,
            // such as forget-password and then its done page, go straight back to the login form.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        // With nothing stacked, cancel ends the login activity.
        finish();
    }

    // ---- WebFragment.LoadListener / ResumeListener ----

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public AutoLoginWaitingDialog.AutoLoginCallback getAutoLoginCallback() {
        return this;
    }

    public WebFragment.LoadListener getLoadListener() {
        return this;
    }

    public WebFragment.ResumeListener getResumeListener() {
        return this;
    }

    public void setWebFragment(WebFragment webFragment) {
        // the page's view exists from its first onResume on: load the user center once
        if (this.webFragment == null) {
            webFragment.loadData(SdkConfig.webUrl);
        }
        // Stored after the check, so only the first call sees null and loads the URL; later calls
        // just replace the reference.
        this.webFragment = webFragment;
    }
}
