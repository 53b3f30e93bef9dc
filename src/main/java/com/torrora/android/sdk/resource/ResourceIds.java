/*
 * Collects the SDK's resource ids into nested holder classes so other code names them by role
 * rather than by resource name: layouts, view ids, drawables, strings, colors and one style. Every
 * field is a public static final int taken straight from R, with no logic. Some roles share one
 * id, so two field names can resolve to the same view or text, and changing the resource behind
 * one of them changes both.
 */
package com.torrora.android.sdk.resource;

import com.torrora.android.sdk.R;

/**
 * SDK 资源 id（R 值）。
 */
public class ResourceIds {

    /**
     * Layout ids for the SDK's screens and dialogs, not only announcements: login, message,
     * agreement, recharge, register, phone bind, password reset and account deletion. Several come
     * as a plain and a Tw pair; nothing here picks between them, so the caller decides which one
     * to inflate.
     */
    public static class AnnouncementLayouts {
        /**
         * loginLayout, tomatoLoginLayout and koreaLoginLayout are three distinct layouts; a view
         * id below only resolves in whichever of them declares that view.
         */
        public static final int loginLayout = R.layout.qg_login;
        public static final int tomatoLoginLayout = R.layout.qg_login_tomato;
        public static final int messageLayout = R.layout.qg_message;
        public static final int messageLayoutTw = R.layout.qg_message_tw;
        public static final int announcementDetail = R.layout.qg_announcement_detail;
        public static final int recoverSuccess = R.layout.qg_recover_success;
        public static final int agreementList = R.layout.qg_agreement_list;
        public static final int agreementItem = R.layout.qg_agreement_item;
        public static final int loginActivity = R.layout.qg_login_activity;
        public static final int officialRechargeActivity = R.layout.qg_official_recharge;
        public static final int registerLayout = R.layout.qg_register;
        public static final int registerLayoutTw = R.layout.qg_register_tw;
        public static final int phoneLayout = R.layout.qg_phone_bind;
        public static final int phoneLayoutTw = R.layout.qg_phone_bind_tw;
        public static final int forgetLayout = R.layout.qg_forget_password;
        public static final int passwordDoneLayout = R.layout.qg_password_done;
        public static final int koreaLoginLayout = R.layout.qg_login_korea;
        /**
         * Account deletion uses one activity layout and two fragment layouts, trashAccountFragment
         * and trashResultFragment.
         */
        public static final int trashAccountActivity = R.layout.qg_trash_account_activity;
        public static final int trashAccountFragment = R.layout.qg_trash_account_fragment;
        public static final int trashResultFragment = R.layout.qg_trash_result_fragment;
    }

    /**
     * View ids found inside the layouts above. A lookup by one of these against a layout that does
     * not declare that view finds no view, so each id is only useful with the layouts that contain
     * it.
     */
    public static class AnnouncementViewIds {
        public static final int logoLayout = R.id.qg_logo_layout;
        public static final int logoImage = R.id.qg_logo_image;
        public static final int titleText = R.id.qg_title_text;
        public static final int backLayout = R.id.qg_back_layout;
        public static final int emailLabel = R.id.qg_email_label;
        public static final int passwordLabel = R.id.qg_password_label;
        public static final int loginButtonText = R.id.qg_login_button_text;
        public static final int guestButtonText = R.id.qg_guest_button_text;
        public static final int emailField = R.id.qg_email_field;
        public static final int passwordField = R.id.qg_password_field;
        public static final int supportText = R.id.qg_support_text;
        /**
         * All seven providers (facebook, google, naver, twitter, line, vk, tomato) have both a
         * Layout id and a Button id; these are different resources from the Row and TV ids further
         * down, even for the same provider.
         */
        public static final int facebookLayout = R.id.qg_facebook_layout;
        public static final int googleLayout = R.id.qg_google_layout;
        public static final int naverLayout = R.id.qg_naver_layout;
        public static final int twitterLayout = R.id.qg_twitter_layout;
        public static final int lineLayout = R.id.qg_line_layout;
        public static final int vkLayout = R.id.qg_vk_layout;
        public static final int tomatoLayout = R.id.qg_tomato_layout;
        public static final int facebookButton = R.id.qg_facebook_button;
        public static final int googleButton = R.id.qg_google_button;
        public static final int naverButton = R.id.qg_naver_button;
        public static final int twitterButton = R.id.qg_twitter_button;
        public static final int lineButton = R.id.qg_line_button;
        public static final int vkButton = R.id.qg_vk_button;
        public static final int tomatoButton = R.id.qg_tomato_button;
        public static final int noticeText = R.id.qg_notice_text;
        /**
         * Only google and facebook have Box ids.
         */
        public static final int googleBox = R.id.qg_google_box;
        public static final int facebookBox = R.id.qg_facebook_box;
        public static final int versionText = R.id.qg_version_text;
        public static final int policyText = R.id.qg_policy_text;
        /**
         * Row ids exist for tomato, facebook, guest, line, seven senses and naver, but not for
         * google, twitter or vk.
         */
        public static final int tomatoRow = R.id.qg_tomato_row;
        public static final int facebookRow = R.id.qg_facebook_row;
        public static final int guestRow = R.id.qg_guest_row;
        public static final int lineRow = R.id.qg_line_row;
        public static final int socialContainer = R.id.qg_social_container;
        public static final int sevenSensesRow = R.id.qg_seven_senses_row;
        public static final int naverRow = R.id.qg_naver_row;
        public static final int messageTextId = R.id.qg_message_text;
        public static final int announcementOkButton = R.id.qg_announcement_ok;
        public static final int announcementTitle = R.id.qg_announcement_title;
        public static final int recoverIcon = R.id.qg_recover_icon;
        public static final int recoverPrimaryButton = R.id.qg_recover_primary;
        public static final int recoverCloseButton = R.id.qg_recover_close;
        public static final int agreementListView = R.id.qg_agreement_list;
        public static final int agreementYesButton = R.id.qg_agreement_yes;
        public static final int agreementNoButton = R.id.qg_agreement_no;
        public static final int agreementCheckBox = R.id.qg_agreement_check;
        public static final int agreementName = R.id.qg_agreement_name;
        public static final int loginContainer = R.id.qg_login_container;
        public static final int loginProgress = R.id.qg_login_progress;
        public static final int rechargeWebView = R.id.qg_recharge_web_view;
        public static final int rechargeFrameLayout = R.id.qg_recharge_frame;
        public static final int containerId = R.id.qg_container;
        public static final int agreeCheckBoxId = R.id.qg_agree_check;
        public static final int registerSubmitButtonId = R.id.qg_register_submit;
        public static final int agreementLinkId = R.id.qg_agreement_link;
        public static final int sendCodeButtonId = R.id.qg_send_code;
        public static final int phoneSubmitButtonId = R.id.qg_phone_submit;
        public static final int forgetSubmitButtonId = R.id.qg_forget_submit;
        /**
         * The account and password fields each have a layout, an edit view and a side control:
         * clear for the account, toggle for the password.
         */
        public static final int accountLayout = R.id.qg_account_layout;
        public static final int accountEdit = R.id.qg_account_edit;
        public static final int accountClear = R.id.qg_account_clear;
        public static final int passwordLayout = R.id.qg_password_layout;
        public static final int passwordEdit = R.id.qg_password_edit;
        public static final int passwordToggle = R.id.qg_password_toggle;
        public static final int focusHolder = R.id.qg_focus_holder;
        public static final int codeEdit = R.id.qg_code_edit;
        public static final int referralEdit = R.id.qg_referral_edit;
        // 注册页上 ResetPasswordFormView 与 RegisterFormView 读同一个手机号输入框
        public static final int secondaryLayout = R.id.qg_account_layout;
        /**
         * secondaryEdit and secondaryClear likewise equal accountEdit and accountClear, so a
         * lookup by either name returns the same view.
         */
        public static final int secondaryEdit = R.id.qg_account_edit;
        public static final int secondaryClear = R.id.qg_account_clear;
        // 表单置灰的提交按钮即绑定手机页的提交按钮
        public static final int submitButton = R.id.qg_phone_submit;
        /**
         * TV ids for google, naver, facebook, line and free play are separate resources from the
         * Button and Row ids above.
         */
        public static final int googleTV = R.id.qg_google_tv;
        public static final int naverTV = R.id.qg_naver_tv;
        public static final int facebookTV = R.id.qg_facebook_tv;
        public static final int lineTV = R.id.qg_line_tv;
        public static final int freePlayTV = R.id.qg_free_play_tv;
        public static final int closeFL = R.id.qg_close_fl;
        /**
         * Delete, cancel and back buttons, the uid text and a result close button used by the
         * account-deletion layouts.
         */
        public static final int trashDeleteButton = R.id.qg_trash_delete;
        public static final int trashCancelButton = R.id.qg_trash_cancel;
        public static final int trashBackButton = R.id.qg_trash_back;
        public static final int trashUidText = R.id.qg_trash_uid;
        public static final int trashResultCloseButton = R.id.qg_trash_result_close;
    }

    /**
     * Drawables come in pairs for two states: send code enabled/disabled, input normal/error,
     * password shown/hidden. notificationIcon is the same qg_float_logo as Drawables.FLOAT_LOGO,
     * so replacing that image changes both.
     */
    public static class DrawableIds {
        public static final int logo = R.drawable.qg_logo;
        public static final int logoBackground = R.drawable.qg_logo_background;
        public static final int sendCodeEnabled = R.drawable.qg_send_code_enabled;
        public static final int sendCodeDisabled = R.drawable.qg_send_code_disabled;
        public static final int inputNormal = R.drawable.qg_input_normal;
        public static final int inputError = R.drawable.qg_input_error;
        public static final int passwordShown = R.drawable.qg_password_shown;
        public static final int passwordHidden = R.drawable.qg_password_hidden;
        public static final int notificationIcon = R.drawable.qg_float_logo;
    }

    /**
     * String ids; several names share one string, so a shared text can't be reworded for one role
     * without changing the other.
     */
    public static class StringResources {
        public static final int guestName = R.string.qg_guest_name;
        public static final int autoLoginSuccess = R.string.qg_auto_login_success;
        // 自动登录按钮的同一段文字：初始与每次倒数
        public static final int switchAccount = R.string.qg_switch_account;
        public static final int autoLoginCountdown = R.string.qg_switch_account;
        public static final int googleLoginWaiting = R.string.qg_google_login_waiting;
        public static final int loginWelcome = R.string.qg_login_welcome;
        public static final int agreementAllRequired = R.string.qg_agreement_all_required;
        public static final int walletUpgradeTip = R.string.qg_wallet_upgrade_tip;
        public static final int walletReinstallTip = R.string.qg_wallet_reinstall_tip;
        public static final int noWalletTip = R.string.qg_no_wallet_tip;
        public static final int resendText = R.string.qg_resend_code;
        public static final int agreementRequiredText = R.string.qg_agreement_required;
        /**
         * The account checks reuse the phone texts: an empty account shows qg_phone_empty and an
         * invalid one qg_phone_invalid.
         */
        public static final int accountEmpty = R.string.qg_phone_empty;
        public static final int accountInvalid = R.string.qg_phone_invalid;
        public static final int passwordEmpty = R.string.qg_password_empty;
        public static final int passwordInvalid = R.string.qg_password_invalid;
        /**
         * resetAccountEmpty and resetAccountInvalid are those same two strings, so the reset form
         * and the account form show identical messages.
         */
        public static final int resetAccountEmpty = R.string.qg_phone_empty;
        public static final int resetAccountInvalid = R.string.qg_phone_invalid;
        public static final int accountHasUppercase = R.string.qg_account_has_uppercase;
        public static final int phoneRequired = R.string.qg_phone_required;
        /**
         * Four float-menu texts in the same order as ServiceActionHandler's actions 1 to 4: user
         * center, phone bind, customer service, delete account.
         */
        public static final int floatUserCenter = R.string.qg_float_user_center;
        public static final int floatPhoneBind = R.string.qg_float_phone_bind;
        public static final int floatCustomerService = R.string.qg_float_customer_service;
        public static final int floatDeleteAccount = R.string.qg_float_delete_account;
    }

    /**
     * A pressed and a normal text color for buttons.
     */
    public static class ColorIds {
        public static final int buttonTextPressed = R.color.qg_button_text_pressed;
        public static final int buttonTextNormal = R.color.qg_button_text_normal;
    }

    public static class StyleIds {
        public static final int messageDialogStyle = R.style.QgMessageDialog;
    }
}
