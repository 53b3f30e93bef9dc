/*
 * Builds the SDK login screen. It inflates one of two layouts, looks up its views, and shows or
 * hides each provider's controls according to the static SdkConfig and QuickGameSDKImpl flags. It
 * then attaches listener objects that each keep a reference back to the fragment.
 * onActivityCreated runs bindViews, then setListeners, then starts a LoginViewController, and then
 * creates a login manager for each enabled provider. Other classes reach those fields through the
 * static getters. Activity results go to each enabled manager that exists, and the host supplies a
 * LoginCallback through setLoginCallback.
 */
package com.torrora.android.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrora.android.sdk.QuickGameSDKImpl;
import com.torrora.android.sdk.resource.ResourceIds;
import com.torrora.android.sdk.login.FacebookLoginManager;
import com.torrora.android.sdk.login.GoogleLoginManager;
import com.torrora.android.sdk.login.LineLoginManager;
import com.torrora.android.sdk.login.NaverLoginManager;
import com.torrora.android.sdk.login.VkLoginManager;
import com.torrora.android.sdk.product.SdkConfig;
import com.torrora.android.sdk.service.SessionManager;
import com.torrora.android.sdk.thirdlogin.TwitterManager;
import com.torrora.android.sdk.ui.AutoLoginHintDialog;
import com.torrora.android.sdk.ui.BaseTrashFragment;

/**
 * Login screen fragment. The log line in each lifecycle override names
 * the lifecycle step it handles. Views are bound and configured only after the layout is inflated.
 */
public class LoginFragment extends BaseTrashFragment {
    private final static String LOG_TAG = "LoginFragment";

    /**
     * Set in onCreateView; bindViews and setListeners look up and configure every view under it,
     * so it must be non-null when they run.
     */
    public View rootView = null;

    /**
     * Apart from naverRow, this is the only bound view that bindViews checks for null, when it
     * applies the logo background.
     */
    public FrameLayout logoLayout = null;

    /**
     * Pre-filled in onStart from the callback's email.
     */
    public EditText emailField = null;
    public EditText passwordField = null;
    public TextView emailLabel = null;
    public TextView passwordLabel = null;
    public TextView loginButtonText = null;
    public TextView guestButtonText = null;
    public TextView supportText = null;
    public TextView versionText = null;
    public TextView policyText = null;
    public TextView titleText = null;
    public ImageView logoImage = null;


    /**
     * setListeners always gives the Naver, Twitter, Line, VK and tomato buttons a listener. The
     * Google and Facebook buttons get one only outside seven-senses mode and only when their
     * provider is enabled.
     */
    public ImageButton googleButton = null;
    public ImageButton facebookButton = null;
    public ImageButton twitterButton = null;
    public ImageButton naverButton = null;
    public ImageButton lineButton = null;
    public ImageButton vkButton = null;
    public ImageButton tomatoButton = null;

    public TextView noticeText = null;

    public LinearLayout tomatoRow = null;

    public LinearLayout facebookRow = null;

    public LinearLayout guestRow = null;

    public LinearLayout lineRow = null;

    /**
     * Made visible only when the seven-senses or loginTypeCount condition in bindViews holds, and
     * hidden otherwise.
     */
    public LinearLayout socialContainer = null;

    public LinearLayout sevenSensesRow = null;

    /**
     * These boxes take the Google and Facebook click listeners when that same condition holds in
     * setListeners.
     */
    public LinearLayout googleBox = null;

    public LinearLayout facebookBox = null;


    public FrameLayout backLayout = null;

    /**
     * Set by the host before the fragment starts; onBackPressed dereferences it without a null
     * check.
     */
    public LoginCallback loginCallback = null;

    /**
     * Each manager stays null unless its SdkConfig flag was true when onActivityCreated ran, and
     * the matching static getter then returns null.
     */
    public FacebookLoginManager facebookHelper = null;
    public GoogleLoginManager googleHelper = null;
    public NaverLoginManager naverHelper = null;
    public TwitterManager twitterManager = null;
    public LineLoginManager lineHelper = null;
    public VkLoginManager vkHelper = null;

    /**
     * Built and started at the end of view setup in onActivityCreated.
     */
    public LoginViewController viewController = null;

    /**
     * Clearing the field after dismissal makes a second call a no-op. dismissAllowingStateLoss
     * lets the dismissal go through even after the host's state has been saved, which matters here
     * because onActivityResult calls this.
     */
    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
            waitingDialog = null;
        }
    }

    /**
     * Holds only the latest dialog from showWaitingDialog; showing again replaces the reference,
     * so dismissWaitingDialog closes only the newest one.
     */
    public AutoLoginHintDialog waitingDialog = null;

    /**
     * Within this class only two members are called: getEmail from onStart and onClose from
     * onBackPressed.
     */
    public interface LoginCallback {
        /**
         * Carries no token, only the account name, the display identity and the platform label.
         */
        public void onLoginSuccess(String username, String displayUserId, String displayUserName, String platform);

        public void onLogout();

        public void onFreePlay();

        public void onCancel();

        public void onError(String desc);

        public void onMessage(String text);

        public void onClose();

        public void onPromptResult(String key, String value);

        public String getEmail();

        public void onLogin(String password, String email);

        public void onEmailLabelClicked();

        public void onPasswordLabelClicked();

        public void onQuery(String email);
    }

    /**
     * Looks up every view, then sets visibility in a fixed order in which later blocks override
     * earlier ones. For example, with isTwTomato and isForSevenSenses both true, facebookRow is
     * first hidden and then made visible again.
     */
    public final void bindViews() {
        logoLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.logoLayout);
        logoImage = rootView.findViewById(ResourceIds.AnnouncementViewIds.logoImage);
        titleText = rootView.findViewById(ResourceIds.AnnouncementViewIds.titleText);
        backLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.backLayout);

        emailLabel = rootView.findViewById(ResourceIds.AnnouncementViewIds.emailLabel);
        passwordLabel = rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordLabel);
        loginButtonText = rootView.findViewById(ResourceIds.AnnouncementViewIds.loginButtonText);
        guestButtonText = rootView.findViewById(ResourceIds.AnnouncementViewIds.guestButtonText);
        emailField = rootView.findViewById(ResourceIds.AnnouncementViewIds.emailField);
        passwordField = rootView.findViewById(ResourceIds.AnnouncementViewIds.passwordField);
        supportText = rootView.findViewById(ResourceIds.AnnouncementViewIds.supportText);

        facebookLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.facebookLayout);
        googleLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.googleLayout);
        naverLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.naverLayout);
        twitterLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.twitterLayout);
        lineLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.lineLayout);
        vkLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.vkLayout);
        tomatoLayout = rootView.findViewById(ResourceIds.AnnouncementViewIds.tomatoLayout);

        facebookButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.facebookButton);
        googleButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.googleButton);
        naverButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.naverButton);
        twitterButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.twitterButton);
        lineButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.lineButton);
        vkButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.vkButton);
        tomatoButton = rootView.findViewById(ResourceIds.AnnouncementViewIds.tomatoButton);


        noticeText = rootView.findViewById(ResourceIds.AnnouncementViewIds.noticeText);
        googleBox = rootView.findViewById(ResourceIds.AnnouncementViewIds.googleBox);
        facebookBox = rootView.findViewById(ResourceIds.AnnouncementViewIds.facebookBox);
        versionText = rootView.findViewById(ResourceIds.AnnouncementViewIds.versionText);
        policyText = rootView.findViewById(ResourceIds.AnnouncementViewIds.policyText);

        tomatoRow = rootView.findViewById(ResourceIds.AnnouncementViewIds.tomatoRow);
        facebookRow = rootView.findViewById(ResourceIds.AnnouncementViewIds.facebookRow);
        guestRow = rootView.findViewById(ResourceIds.AnnouncementViewIds.guestRow);
        lineRow = rootView.findViewById(ResourceIds.AnnouncementViewIds.lineRow);
        socialContainer = rootView.findViewById(ResourceIds.AnnouncementViewIds.socialContainer);

        sevenSensesRow = rootView.findViewById(ResourceIds.AnnouncementViewIds.sevenSensesRow);
        naverRow = rootView.findViewById(ResourceIds.AnnouncementViewIds.naverRow);


        // A drawable id of 0 means no logo resource is set, so the text title is shown in its
        // place.
        if (ResourceIds.DrawableIds.logo == 0) {
            logoImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            logoImage.setVisibility(View.VISIBLE);
            logoImage.setImageResource(ResourceIds.DrawableIds.logo);
            titleText.setVisibility(View.GONE);
        }
        if (QuickGameSDKImpl.isTwTomato) {

            facebookRow.setVisibility(View.GONE);
            tomatoRow.setVisibility(View.GONE);
            loginButtonText.setVisibility(View.GONE);
        }

        // hide tomato
        if (!QuickGameSDKImpl.isTwTomato) {
            tomatoLayout.setVisibility(View.GONE);
            tomatoButton.setVisibility(View.GONE);
        }

        // This runs after the tomato checks, so it hides the tomato and Facebook rows whatever
        // isTwTomato is; the seven-senses block below can still show them again.
        if(SdkConfig.useLogoBackground){
            tomatoLayout.setVisibility(View.GONE);
            tomatoButton.setVisibility(View.GONE);
            tomatoRow.setVisibility(View.GONE);
            loginButtonText.setVisibility(View.GONE);
            facebookRow.setVisibility(View.GONE);

            if(logoLayout != null)
                logoLayout.setBackgroundResource(ResourceIds.DrawableIds.logoBackground);
        }

        // Because this runs after every hiding block above, these rows and labels end up visible
        // in seven-senses mode, whatever isTwTomato or useLogoBackground say.
        if (QuickGameSDKImpl.isForSevenSenses) {
            tomatoRow.setVisibility(View.VISIBLE);
            loginButtonText.setVisibility(View.VISIBLE);
            emailLabel.setVisibility(View.VISIBLE);
            passwordLabel.setVisibility(View.VISIBLE);
            facebookRow.setVisibility(View.VISIBLE);

        }

        // With the guest row enabled, naverRow is hidden here. Both here and in setListeners
        // naverRow is null-checked because the tomato layout may not contain it.
        if(SdkConfig.guestRowEnabled){

            guestRow.setVisibility(View.VISIBLE);
            lineRow.setVisibility(View.VISIBLE);
            guestButtonText.setVisibility(View.GONE);
            if (naverRow != null)
            naverRow.setVisibility(View.GONE);
        }else{
            // With the support text gone, the QueryClickListener that setListeners attaches to it
            // never receives a tap.
            supportText.setVisibility(View.GONE);

        }

        // A disabled provider has both its layout and its button hidden. setListeners still
        // attaches listeners to the Naver, Twitter, Line and VK buttons, but a GONE view receives
        // no taps.
        if(!SdkConfig.naverLogin) {
            Log.d(LOG_TAG,"hide naver login");
            naverLayout.setVisibility(View.GONE);
            naverButton.setVisibility(View.GONE);
        }

        if(!SdkConfig.facebookLogin) {
            Log.d(LOG_TAG,"hide fb login");
            facebookLayout.setVisibility(View.GONE);
            facebookButton.setVisibility(View.GONE);
        }

        if(!SdkConfig.googleLogin) {
            Log.d(LOG_TAG,"hide google login");
            googleLayout.setVisibility(View.GONE);
            googleButton.setVisibility(View.GONE);
        }

        if(!SdkConfig.twitterLogin) {
            Log.d(LOG_TAG,"hide twitter login");
            twitterLayout.setVisibility(View.GONE);
            twitterButton.setVisibility(View.GONE);
        }

        if(!SdkConfig.lineLogin) {
            Log.d(LOG_TAG,"hide line login");
            lineLayout.setVisibility(View.GONE);
            lineButton.setVisibility(View.GONE);
        }

        if(!SdkConfig.vkLogin) {
            Log.d(LOG_TAG,"hide VK Login");
            vkLayout.setVisibility(View.GONE);
            vkButton.setVisibility(View.GONE);
        }

        // mode 2 needs both Google and Facebook, mode 1 needs either of them
        if(QuickGameSDKImpl.isForSevenSenses
                || (SdkConfig.loginTypeCount == 2 && SdkConfig.googleLogin && SdkConfig.facebookLogin)
                || (SdkConfig.loginTypeCount== 1 && (SdkConfig.googleLogin ||SdkConfig.facebookLogin))

                ){
            // Example: loginTypeCount 1 with only Facebook enabled shows the container and hides
            // googleBox and noticeText. loginTypeCount 2 with only Google enabled fails the
            // condition, so the whole container is hidden.
            socialContainer.setVisibility(View.VISIBLE);
            sevenSensesRow.setVisibility(View.GONE);
            if(!SdkConfig.googleLogin)
            {
                googleBox.setVisibility(View.GONE);
                noticeText.setVisibility(View.GONE);
            }
            if(!SdkConfig.facebookLogin)
            {
                facebookBox.setVisibility(View.GONE);
                noticeText.setVisibility(View.GONE);
            }


        }else{
            socialContainer.setVisibility(View.GONE);
        }



    }

    /**
     * Needs bindViews to have run first, because every view used here comes from the fields it
     * fills; only naverRow is checked for null.
     */
    public final void setListeners() {
        // A touch-mode-focusable root that has focus receives key events, so the key listener set
        // next can see key presses.
        rootView.setFocusableInTouchMode(true);

        rootView.requestFocus();
        rootView.setOnKeyListener(new RootKeyListener(this));


        // Both labels share one touch listener instance.
        ButtonTouchListener touchListener = new ButtonTouchListener(this);
        emailLabel.setOnTouchListener(touchListener);
        passwordLabel.setOnTouchListener(touchListener);
        loginButtonText.setOnClickListener(new SubmitClickListener(this));
        guestButtonText.setOnClickListener(new ReturnClickListener(this));

        if(naverRow != null)
        naverRow.setOnClickListener(new CancelClickListener(this));

        supportText.setOnClickListener(new QueryClickListener(this));
        backLayout.setOnClickListener(new BackClickListener(this));


        // In seven-senses mode the Google and Facebook buttons get no listener here. Their
        // listeners go on googleBox and facebookBox below, whose condition always holds in that
        // mode.
        if(!QuickGameSDKImpl.isForSevenSenses) {
        if(SdkConfig.googleLogin)
            googleButton.setOnClickListener(new GoogleLoginClickListener(this));
        if(SdkConfig.facebookLogin)
            facebookButton.setOnClickListener(new FacebookClickListener(this));
        }
        naverButton.setOnClickListener(new NaverClickListener(this));
        twitterButton.setOnClickListener(new TwitterClickListener(this));
        lineButton.setOnClickListener(new LineClickListener(this));
        vkButton.setOnClickListener(new VkClickListener(this));
        // This must stay identical to the condition in bindViews, so the boxes get listeners
        // exactly when socialContainer is made visible.
        if(QuickGameSDKImpl.isForSevenSenses
                || (SdkConfig.loginTypeCount == 2 && SdkConfig.googleLogin && SdkConfig.facebookLogin)
                || (SdkConfig.loginTypeCount == 1 && (SdkConfig.googleLogin ||SdkConfig.facebookLogin))){
            if(SdkConfig.googleLogin)
            googleBox.setOnClickListener(new GoogleBoxClickListener(this));
            if(SdkConfig.facebookLogin)
            facebookBox.setOnClickListener(new FacebookBoxClickListener(this));

        }

        tomatoButton.setOnClickListener(new TomatoClickListener(this));

    }

    /**
     * The null check makes this a no-op if it is called before bindViews has filled
     * loginButtonText.
     */
    public void setLoginButtonClickable(boolean clickable) {
        if (loginButtonText != null) {
            loginButtonText.setClickable(clickable);
        }
    }

    public LinearLayout naverRow = null;

    public FrameLayout twitterLayout = null;
    public FrameLayout googleLayout = null;
    public FrameLayout facebookLayout = null;
    public FrameLayout naverLayout = null;
    public FrameLayout lineLayout = null;
    public FrameLayout vkLayout = null;
    public FrameLayout tomatoLayout = null;


    /**
     * No arguments bundle is set; the screen's configuration comes from the static SdkConfig and
     * QuickGameSDKImpl flags.
     */
    public static LoginFragment newInstance() {

        return new LoginFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView");

        // isTwTomato picks the layout. attachToRoot is false because the fragment manager adds the
        // returned view to the container.
        if(QuickGameSDKImpl.isTwTomato)
        rootView = inflater.inflate(
                ResourceIds.AnnouncementLayouts.tomatoLoginLayout, container, false);
        else
        rootView = inflater.inflate(
                ResourceIds.AnnouncementLayouts.loginLayout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        Log.d(LOG_TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // Order matters: setListeners reads the fields that bindViews fills, and the view
        // controller is then built on the same rootView.
        bindViews();

        setListeners();

        viewController = new LoginViewController(getActivity(), rootView);

        viewController.init();
        viewController.start();


        // Managers are created after the views are set up. Facebook gets its listener through
        // setListener before init, while the others receive the listener and the activity in init.
        if(SdkConfig.facebookLogin)
        {
            facebookHelper = new FacebookLoginManager();
            facebookHelper.setListener(new FacebookLoginListener(this));
            facebookHelper.init();
        }

        if(SdkConfig.googleLogin) {
            googleHelper = new GoogleLoginManager();
            googleHelper.init(getActivity(), new GoogleLoginListener(this));
        }

        if(SdkConfig.naverLogin) {
            naverHelper = new NaverLoginManager();
            naverHelper.init(getActivity(), new NaverLoginListener(this));
        }
        if(SdkConfig.twitterLogin)
        {
            twitterManager = new TwitterManager();
            twitterManager.init(getActivity(), new TwitterLoginListener(this));
        }

        if(SdkConfig.lineLogin)
        {
            lineHelper = new LineLoginManager();
            lineHelper.init(getActivity(), new LineLoginListener(this));
        }
        if(SdkConfig.vkLogin)
        {
            vkHelper = new VkLoginManager();
            vkHelper.init(getActivity(), new VkLoginListener(this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every enabled manager that exists is handed the same result, whatever the request code.
        if(SdkConfig.googleLogin) {
            if (googleHelper != null) {
                googleHelper.onActivityResult(requestCode, resultCode, data);
                // Only the Google path dismisses the waiting dialog here, right after it passes on
                // the result.
                dismissWaitingDialog();
            }
        }
        if(SdkConfig.facebookLogin) {
            if (facebookHelper != null) {
                facebookHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
        if(SdkConfig.twitterLogin) {
            if (twitterManager != null) {
                twitterManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        if(SdkConfig.lineLogin){
            if(lineHelper!=null){
                lineHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
        if(SdkConfig.vkLogin) {
            if (vkHelper != null) {
                vkHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onBackPressed() {

        SessionManager.getInstance().setCallback(null);
        loginCallback.onClose();
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
        return false;
    }

    @Override
    public void onAttach(Context context) {
        Log.d(LOG_TAG, "onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d(LOG_TAG, "onStart");
        super.onStart();

        // The email is filled in only when a callback is set and its address passes
        // InputValidator. onStart follows onActivityCreated, so emailField is already bound.
        // getEmail is called a second time for the text that is set.
        if (loginCallback != null) {
            String email = loginCallback.getEmail();
            if (InputValidator.isValid(email)) {
                emailField.setText(loginCallback.getEmail());
            }
        }
    }


    @Override
    public void onStop() {
        Log.d(LOG_TAG, "onStop");
        // viewController is created in onActivityCreated; this assumes onActivityCreated has run before the fragment stops.
        viewController.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");
        super.onDestroy();
    }


    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    /**
     * Each call creates a new dialog and replaces waitingDialog, so each show should be paired
     * with one dismissWaitingDialog. The dialog is shown through the parent fragment manager.
     */
    public void showWaitingDialog(String msg) {
        Log.e(LOG_TAG, "showWaitingDialog");
        waitingDialog = AutoLoginHintDialog.newInstance();
        waitingDialog.show(this.getParentFragmentManager(), msg);
    }

    /**
     * Static accessors that hand fields to other classes and return whatever each field holds at
     * the time. View fields are null before bindViews, and manager fields are null for providers
     * whose flag was off in onActivityCreated.
     */
    public static TextView getPasswordLabel(LoginFragment instance) {
        return instance.passwordLabel;
    }
    public static TextView getEmailLabel(LoginFragment instance) {
        return instance.emailLabel;
    }

    public static LoginViewController getViewController(LoginFragment instance) {
        return instance.viewController;
    }

    public static EditText getPasswordField(LoginFragment instance) {
        return instance.passwordField;
    }

    public static GoogleLoginManager getGoogleHelper(LoginFragment instance) {
        return instance.googleHelper;
    }

    public static FacebookLoginManager getFacebookHelper(LoginFragment instance) {
        return instance.facebookHelper;
    }

    public static NaverLoginManager getNaverHelper(LoginFragment instance) {
        return instance.naverHelper;
    }

    public static TwitterManager getTwitterManager(LoginFragment instance) {
        return instance.twitterManager;
    }

    public static LineLoginManager getLineHelper(LoginFragment instance) {
        return instance.lineHelper;
    }

    public static VkLoginManager getVkHelper(LoginFragment instance) {
        return instance.vkHelper;
    }

    public static LinearLayout getFacebookRow(LoginFragment instance) {
        return instance.facebookRow;
    }

    public static LinearLayout getTomatoRow(LoginFragment instance) {
        return instance.tomatoRow;
    }

    public static TextView getLoginButtonText(LoginFragment instance) {
        return instance.loginButtonText;
    }

    public static LinearLayout getSevenSensesRow(LoginFragment instance) {
        return instance.sevenSensesRow;
    }

    public static TextView getGuestButtonText(LoginFragment instance) {
        return instance.guestButtonText;
    }

    public static LinearLayout getNaverRow(LoginFragment instance) {
        return instance.naverRow;
    }

    public static ImageView getLogoImage(LoginFragment instance) {
        return instance.logoImage;
    }

    /**
     * Returns null until setLoginCallback has been called.
     */
    public static LoginCallback getLoginCallback(LoginFragment instance) {
        return instance.loginCallback;
    }

    public static TextView getTitleText(LoginFragment instance) {
        return instance.titleText;
    }
}
