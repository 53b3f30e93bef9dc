/*
 * Keeps a draggable floating logo and a companion menu view as overlay windows over other apps,
 * through one shared instance. After init builds both views and their window parameters,
 * addFloatViews attaches them hidden and setFloatVisible shows the logo at its saved position. The
 * logo moves through numbered states via setLogoState: a full icon at the left (2) or right (3),
 * narrower edge images when docked (1 and 0 on the left, 4 and 5 on the right, with 0 and 5 half
 * transparent), and 6 while dragged. A main-thread Handler runs ChangeStateTask about three
 * seconds after touches, showing, or menu hide and restore events; each run steps the logo toward
 * the edge and stores its position in SharedPreferences. When contentState allows it, touches drag
 * the logo and end in a settle animation toward a side, and contentState also gates clicks and
 * menu placement.
 */
package com.torrora.android.sdk.view.floatmanager;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.torrora.android.sdk.resource.drawable.Drawables;
import com.torrora.android.sdk.service.QuickGameSdkService;
import com.torrora.android.sdk.utils.log.QGLog;
import com.torrora.android.sdk.view.floatv.QGCustomerFloatView;

/**
 * Acts as its own Handler.Callback, so messages 11 and 12 sent by the menu listener arrive in
 * handleMessage on the main looper.
 */
public class FloatManager implements Handler.Callback {

    private static final String LOG_TAG = "QGFloatManager";
    /**
     * Window parameters of the logo; setLogoState, the drag listener and the settle animation
     * change x, y, width and height here, and updateLogoLayout pushes them to the window manager.
     */
    public WindowManager.LayoutParams logoLayoutParams;

    /**
     * Starts at (0, 80) in initViews and is moved beside the logo by refreshFloatView.
     */
    public WindowManager.LayoutParams floatLayoutParams;

    public QGCustomerFloatView floatView;
    public ImageView logoView;
    public MenuActionHandler menuListener;
    public DragTouchListener dragListener;
    public FloatClickListener clickListener;
    public Handler handler;
    public WindowManager windowManager;

    public Context context;
    public boolean enabled;
    public DisplayMetrics displayMetrics;
    public Point defaultPosition = new Point(0, 80);

    /**
     * Last action state of the menu view: 21 and 22 allow dragging and menu placement, 23 and 24
     * make refreshFloatView and ChangeStateTask close the menu, and 10 to 13 make taps on the logo
     * do nothing.
     */
    public int contentState;

    /**
     * Current logo state, 0 to 6; setLogoState reads this previous value to decide how to restore
     * size and position before overwriting it.
     */
    public int logoState;

    public int iconWidth;

    /**
     * Side of the square full-logo window, taken from the logo bitmap height; also subtracted from
     * the screen width when snapping to the right.
     */
    public int iconSize;

    /**
     * Size of the edge image, used as the logo window size while docked in states 0, 1, 4 and 5.
     */
    public int edgeWidth;

    public int edgeHeight;

    /**
     * edgeOffsetX and edgeOffsetY are half the difference between the full icon and the edge
     * image; y is shifted down by edgeOffsetY when shrinking to an edge and back up when
     * restoring, so the smaller image stays centred on the same spot.
     */
    public int edgeOffsetX;

    public int edgeOffsetY;
    public ChangeStateTask changeStateTask;
    public int logoOffsetY;
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Wall-clock time of the last accepted tap, used for the 700 ms debounce in
     * FloatClickListener.
     */
    public long lastClickTime;

    /**
     * Returns the single instance, which the JVM creates when SingletonHolder is first initialised
     * on the first call here.
     */
    public static FloatManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Must run before any other method, since every view and parameter is built from this context;
     * keeping the application context means the singleton holds no shorter-lived context passed
     * in.
     */
    public void init(Context mcontext, boolean display) {
        context = mcontext.getApplicationContext();
        // Passed on to the menu view's constructor in initViews.
        enabled = display;

        initViews();

    }

    public final void initViews() {

        // The handler runs on the main looper, so ChangeStateTask, the menu messages and the
        // delayed logo tasks all run on the UI thread that owns the views.
        handler = new Handler(context.getMainLooper(), this);
        changeStateTask = new ChangeStateTask();
        displayMetrics = new DisplayMetrics();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills widthPixels and heightPixels, which decide the snapping side, the right-edge x and
        // the vertical bounds of the bounce.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        dragListener = new DragTouchListener();
        clickListener = new FloatClickListener();

        menuListener = new MenuActionHandler();

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.FLOAT_LOGO);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        // The full logo window is a square whose side is the bitmap height.
        iconSize = bitmapHeight;
        iconWidth = bitmapWidth;
        // Because iconSize was just set to bitmapHeight, this offset is 0, so refreshFloatView
        // aligns the menu with the logo's top.
        logoOffsetY = (iconSize - bitmapHeight) / 2;

        Bitmap modeBitmap = BitmapFactory.decodeResource(context.getResources(), Drawables.FLOAT_LOGO_RIGHT);
        edgeHeight = modeBitmap.getHeight();
        edgeWidth = modeBitmap.getWidth();
        // Example: iconSize 120 and an 80 px high edge image give edgeOffsetY 20; integer division
        // drops the half pixel when the difference is odd.
        edgeOffsetY = (iconSize - edgeHeight) / 2;
        edgeOffsetX = (iconSize - edgeWidth) / 2;

        logoView = new ImageView(context);
        // setupLogoView runs while floatView is still null, so its resetMenu call is skipped on
        // this first pass.
        setupLogoView();

        logoLayoutParams = new WindowManager.LayoutParams();
        // The logo has no parent yet, so updateLogoParams only fills the parameters from the saved
        // position and does not touch the window.
        updateLogoParams();

        try {
            floatView = new QGCustomerFloatView(context, displayMetrics, enabled);
            floatLayoutParams = new WindowManager.LayoutParams();
            // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use
            // TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                floatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                floatLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            floatLayoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE leaves key input with the app window underneath.
            floatLayoutParams.flags = floatLayoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            floatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            floatLayoutParams.x = 0;
            floatLayoutParams.y = 80;
            floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "1111" + e.getMessage());
        }

        floatView.setMenuListener(menuListener);
        // contentState starts from the menu view's own state, so the first touch and click checks
        // compare a real value.
        contentState = floatView.getCurrActionState();
    }

    /**
     * Resets the logo to a full-size square at the saved position; setFloatVisible runs it before
     * applying the state for the logo's side.
     */
    public final void updateLogoParams() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                logoLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                logoLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            logoLayoutParams.format = PixelFormat.RGBA_8888;
            logoLayoutParams.flags = logoLayoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            logoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            Point p = getSavedPosition();
            logoLayoutParams.x = p.x;
            logoLayoutParams.y = p.y;
            logoLayoutParams.width = iconSize;
            logoLayoutParams.height = iconSize;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "22222" + e.getMessage());
        }
        // The window manager can only update an attached view, so the new parameters are pushed
        // only once the logo has a parent.
        if (logoView.getParent() != null) {
            updateLogoLayout();
        }
    }

    /**
     * Restores the full logo image and wires both listeners; the touch listener sees each event
     * first and, by its return value, decides whether the click listener fires.
     */
    public final void setupLogoView() {
        logoView.setImageResource(Drawables.FLOAT_LOGO);
        logoView.setScaleType(ImageView.ScaleType.CENTER);
        logoView.setClickable(true);
        logoView.setOnTouchListener(dragListener);
        logoView.setOnClickListener(clickListener);
        if (floatView != null){
            floatView.resetMenu();
        }
    }

    public final Point getSavedPosition() {
        // Reads the point last stored by savePosition; with nothing stored it falls back to (0,
        // 80), the same spot initViews gives the menu.
        final SharedPreferences sp = context.getSharedPreferences("floatview", Context.MODE_PRIVATE);
        int x = sp.getInt("floatview.x", 0);
        int y = sp.getInt("floatview.y", 80);
        QGLog.d(LOG_TAG, "getFloatViewPos x=" + x + " y=" + y);
        return new Point(x, y);
    }

    public final void updateLogoLayout() {
        if (logoView != null) {
            // Updates are skipped while the logo is GONE; changes made to logoLayoutParams
            // meanwhile are kept and applied by the next update after it is shown.
            if (logoView.getVisibility() != View.GONE) {
                windowManager.updateViewLayout(logoView, logoLayoutParams);
            }
        }
    }


    public final void updateFloatLayout() {
        // Pushes floatLayoutParams to the menu window; refreshFloatView calls it after placing the
        // menu beside the logo.
        windowManager.updateViewLayout(floatView, floatLayoutParams);
    }

    /**
     * Attaches each view only if it has no parent, so repeated calls add nothing twice; both start
     * GONE and stay hidden until setFloatVisible or refreshFloatView shows them. An exception from
     * the window manager skips the rest of the block and is only logged.
     */
    public void addFloatViews() {
        try {
            if (floatView.getParent() == null) {
                floatView.setVisibility(View.GONE);
                windowManager.addView(floatView, floatLayoutParams);
            }
            if (logoView.getParent() == null) {
                logoView.setVisibility(View.GONE);
                windowManager.addView(logoView, logoLayoutParams);
            }
        } catch (Exception e) {
            QGLog.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Detaches only views that are attached, hiding each one first; as in addFloatViews, an
     * exception stops the remaining steps and is only logged.
     */
    public void removeFloatViews() {
        try {
            if (floatView.getParent() != null) {
                floatView.setVisibility(View.GONE);
                windowManager.removeView(floatView);
            }
            if (logoView.getParent() != null) {
                logoView.setVisibility(View.GONE);
                windowManager.removeView(logoView);
            }
        } catch (Exception e) {
            QGLog.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Stores the logo window position under the keys that getSavedPosition reads; apply() writes
     * in the background, so the main thread does not wait on disk.
     */
    public final void savePosition(int x, int y) {
        QGLog.d(LOG_TAG, "saveFloatViewPos x=" + x + " y=" + y);
        SharedPreferences.Editor editor = context.getSharedPreferences("floatview", Context.MODE_PRIVATE).edit();
        editor.putInt("floatview.x", x);
        editor.putInt("floatview.y", y);
        editor.apply();
    }

    /**
     * Applies a numbered state to the logo's image, alpha and window parameters, then records it
     * in logoState. Image and alpha changes are skipped while the logo is GONE, but the parameter
     * edits still happen. The restore branches compare against the old logoState, so it is
     * overwritten only at the end.
     */
    public final void setLogoState(int state) {
        switch (state) {
            // States 0 and 1 dock on the left with the left edge image; 0 is the faded variant
            // that ChangeStateTask reaches from 1.
            case 0:
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO_LEFT);
                    }
                }
                logoLayoutParams.width = edgeWidth;
                logoLayoutParams.x = 0;
                // setAlpha exists only from Honeycomb on, so older devices keep full opacity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(0.5f);
                        }
                    }
                }
                updateLogoLayout();
                break;
            case 1:
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO_LEFT);
                    }
                }
                logoLayoutParams.width = edgeWidth;
                logoLayoutParams.x = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(1f);
                        }
                    }
                }
                updateLogoLayout();
                break;
            // Leaving a left edge state restores the square size and moves y back up by
            // edgeOffsetY, undoing the shift ChangeStateTask added when shrinking: a docked y of
            // 220 with edgeOffsetY 20 becomes 200.
            case 2:
                //综合之前的状态
                if (logoState == 0 || logoState == 1) {
                    logoLayoutParams.width = iconSize;
                    logoLayoutParams.height = iconSize;
                    logoLayoutParams.y = logoLayoutParams.y - edgeOffsetY;
                    updateLogoLayout();
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setImageResource(Drawables.FLOAT_LOGO);
                        }
                    }
                }
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(1f);
                        }
                    }
                }
                // falls through: a logo that sat at the right edge is restored as well
            case 3:
                //综合之前的状态
                if (logoState == 5 || logoState == 4) {
                    // Coming from a right edge state, the square is placed flush with the right
                    // side: width 1080 and iconSize 120 give x 960. This block is also reached by
                    // falling through from case 2, where it moves x to the right side while the
                    // recorded state becomes 2.
                    logoLayoutParams.width = iconSize;
                    logoLayoutParams.height = iconSize;
                    logoLayoutParams.x = displayMetrics.widthPixels - iconSize;
                    logoLayoutParams.y = logoLayoutParams.y - edgeOffsetY;
                    updateLogoLayout();
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setImageResource(Drawables.FLOAT_LOGO);
                        }
                    }
                }
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(1f);
                        }
                    }
                }
                break;
            // States 4 and 5 dock on the right; x is derived from the edge width so the narrower
            // image touches the screen edge, e.g. 1080 − 60 = 1020, and 5 is the faded variant.
            case 4:
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO_RIGHT);
                    }
                }
                logoLayoutParams.width = edgeWidth;
                logoLayoutParams.x = displayMetrics.widthPixels - logoLayoutParams.width;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(1f);
                        }
                    }
                }
                updateLogoLayout();
                break;
            case 5:
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO_RIGHT);
                    }
                }
                logoLayoutParams.width = edgeWidth;
                logoLayoutParams.x = displayMetrics.widthPixels - logoLayoutParams.width;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(0.5f);
                        }
                    }
                }
                updateLogoLayout();
                break;
            // While dragging, a docked logo is restored to a full square; from the right x is
            // first reset to widthPixels − iconSize, from the left only size and y change. From
            // states 2, 3 or 6 only the image and alpha are reset.
            case 6:
                //综合之前的状态
                if (logoState == 5 || logoState == 4) {
                    logoLayoutParams.width = iconSize;
                    logoLayoutParams.height = iconSize;
                    logoLayoutParams.x = displayMetrics.widthPixels - iconSize;
                    logoLayoutParams.y = logoLayoutParams.y - edgeOffsetY;
                    updateLogoLayout();
                }
                if (logoState == 0 || logoState == 1) {
                    logoLayoutParams.width = iconSize;
                    logoLayoutParams.height = iconSize;
                    logoLayoutParams.y = logoLayoutParams.y - edgeOffsetY;
                    updateLogoLayout();
                }
                if (logoView != null) {
                    if (logoView.getVisibility() != View.GONE) {
                        logoView.setImageResource(Drawables.FLOAT_LOGO);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setAlpha(1f);
                        }
                    }
                }
                break;
        }
        logoState = state;
    }

    /**
     * Message 11, sent by onMenuHide, hides the menu window; 12, sent by onMenuRestore, leaves it
     * as it is. Both remove any pending ChangeStateTask before posting a new one, so only one
     * countdown is queued. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 11:
                floatView.setVisibility(View.GONE);
                handler.removeCallbacks(changeStateTask);
                handler.postDelayed(changeStateTask, 3000);
                break;
            case 12:
                handler.removeCallbacks(changeStateTask);
                handler.postDelayed(changeStateTask, 3000);
                break;
        }
        return false;
    }

    public void setFloatVisible(boolean visible) {
        // Hiding sets both views GONE but keeps them attached and leaves any pending
        // ChangeStateTask queued.
        if (!visible) {
            logoView.setVisibility(View.GONE);
            floatView.setVisibility(View.GONE);
        } else {
            // Showing never reveals the menu; it is hidden again, and only refreshFloatView makes
            // it visible.
            if (floatView.getParent() != null) {
                floatView.setVisibility(View.GONE);
            }
            if (logoView.getParent() != null) {
                // Reshowing applies the stored position and then the full-icon state for its side;
                // state 6 gets no state change here.
                if (logoView.getVisibility() != View.VISIBLE) {
                    // Example: a position saved in state 1 at y 220 with edgeOffsetY 20 is
                    // reloaded by updateLogoParams as a full square at y 220, and setLogoState(2)
                    // then moves it up to y 200.
                    setupLogoView();
                    updateLogoParams();
                    logoView.setVisibility(View.VISIBLE);

                    Log.d(LOG_TAG, "showFloatView logoState = " + logoState);
                    if (logoState == 0 ||
                            logoState == 1 ||
                            logoState == 2) {
                        setLogoState(2);
                    } else if (logoState == 3 || logoState == 4 || logoState == 5) {
                        setLogoState(3);
                    }
                }
                // The countdown restarts on every show while the logo is attached, even if it was
                // already visible.
                handler.removeCallbacks(changeStateTask);
                handler.postDelayed(changeStateTask, 3000L);
            }

        }
    }

    /**
     * 惯性滙
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void startSettleAnimation(WindowManager.LayoutParams params, VelocityHelper vh, int settleDirection) {
        // Chooses a side and an evaluator for the released logo, then animates logoLayoutParams
        // toward that side. settleDirection 1 judges only the horizontal velocity and 2 the
        // overall speed with the x direction; above 1500 px/s the release counts as a fling toward
        // that side, otherwise the nearer half wins. Any other settleDirection gives animType 0,
        // which targets the right side without a fling.
        final int MAX_VELOCITY = 1500;
        // The velocity has to be computed before the getters below are read.
        vh.computeVelocity();

        boolean fling;
        int animType;
        if (settleDirection == 1) {
            if (vh.getXVelocity() > MAX_VELOCITY) {
                fling = true;
                animType = 2;
            } else if (vh.getXVelocity() < -MAX_VELOCITY) {
                fling = true;
                animType = 1;
            } else {
                fling = false;
                // Example: on a 1080 px wide screen x 500 is below 540, so animType 1 sends the
                // logo to the left.
                animType = params.x < displayMetrics.widthPixels / 2 ? 1 : 2;
            }
        } else if (settleDirection == 2) {
            if (vh.getSpeed() > MAX_VELOCITY) {
                animType = vh.getDirectionX() < 0f ? 1 : 2;
                fling = true;
            } else {
                fling = false;
                animType = params.x < displayMetrics.widthPixels / 2 ? 1 : 2;
            }
        } else {
            fling = false;
            animType = 0;
        }

        int startX = params.x;
        int startY = params.y;
        // animType 1 targets x 0; every other type targets widthPixels − iconSize, e.g. 1080 − 120
        // = 960. The target y equals the start y, so any vertical movement comes only from the
        // evaluator.
        int targetX = (animType == 1) ? 0 : displayMetrics.widthPixels - iconSize;
        int targetY = params.y;
        int distanceX = targetX - startX;
        int distanceY = targetY - startY;
        float velocityX = vh.getXVelocity();
        float velocityY = vh.getYVelocity();
        // reset comes only after the velocities have been copied into locals, so the values used
        // below belong to this gesture.
        vh.reset();

        int animTime = 500; // in milliseconds
        int minY = 0;
        // The vertical bounds for BounceEvaluator keep the whole square on screen: height 1920 and
        // iconSize 120 allow y from 0 to 1800.
        int maxY = displayMetrics.heightPixels - iconSize;
        float bounceFactor = 0.9f;
        float edgeFactor = 0.7f;
        int minVelocity = 300; // speed (pixels/sec) below which the fling speed is raised
        TypeEvaluator evaluator;
        int startVelocityX;
        int startVelocityY;
        float gravity;
        if (!fling) {
            evaluator = new PositionEvaluator(this);
            startVelocityX = 0;
            startVelocityY = 0;
            gravity = 0f;
        } else if (settleDirection == 1) {
            // The horizontal speed that covers distanceX in 500 ms: a distanceX of −300 gives −600
            // px/s.
            startVelocityX = distanceX * 1000 / 500;
            // The vertical start speed keeps the slope of the release: velocities (−1200, 400)
            // give −600 × 400 / −1200 = 200.
            startVelocityY = (int) (startVelocityX * velocityY / velocityX);
            evaluator = new FlingEvaluator(fling);
            // distanceY is always 0 here, so gravity is −2 × startVelocityY; with FlingEvaluator's
            // y = v·t + g·t²/2 for t from 0 to 1, values 200 and −400 give an offset of 50 at t
            // 0.5 and 0 at t 1, so the arc ends at the release height.
            gravity = (distanceY - startVelocityY) * 2;
        } else if (settleDirection == 2) {
            // Slow releases are raised to 300 px/s, which keeps animTime bounded; a velocity of
            // exactly 0 becomes −300.
            if (Math.abs(velocityX) < minVelocity) {
                velocityX = velocityX > 0 ? minVelocity : -minVelocity;
            }
            // The duration is the time to cover distanceX at the release speed: 660 px at 1200
            // px/s gives 550 ms.
            animTime = (int) Math.abs(distanceX * 1000 / velocityX);
            startVelocityY = (int) velocityY;
            // animTime is also the evaluator's time scale, which lets it turn fraction steps into
            // seconds.
            evaluator = new BounceEvaluator(bounceFactor, edgeFactor, minY, maxY, animTime);
            startVelocityX = 0;
            // Constant downward acceleration of 2000 px/s² for the bounce simulation.
            gravity = 2000f;
        } else {
            evaluator = null;
            startVelocityX = 0;
            startVelocityY = 0;
            gravity = 0f;
        }
        FloatPoint pStart = new FloatPoint(startX, startY, startVelocityX, startVelocityY, 0f, gravity);
        FloatPoint pEnd = new FloatPoint(targetX, targetY);
        // Each animation gets fresh evaluator instances, because the fling and bounce evaluators
        // cache start values on their first call.
        ValueAnimator settleAnimator = ValueAnimator.ofObject(evaluator, pStart, pEnd);
        settleAnimator.addUpdateListener(new SettleUpdateListener(this, params, animType));
        settleAnimator.addListener(new SettleEndListener(this, params));
        // The decelerating interpolator slows the fraction near the end, and the evaluators
        // receive that fraction as their time input.
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.setDuration(animTime);
        settleAnimator.start();
    }

    /**
     * Snaps the logo to the nearer side without animation, used on release before Honeycomb; on a
     * 1080 px screen x 540 already counts as the right side.
     */
    public final void moveToEdge(int startX) {
        if (startX >= displayMetrics.widthPixels / 2) {
            logoLayoutParams.x = displayMetrics.widthPixels - iconSize;
            setLogoState(3);
        } else {
            logoLayoutParams.x = 0;
            setLogoState(2);
        }
        updateLogoLayout();

        handler.postDelayed(changeStateTask, 3000);
    }

    private static class SingletonHolder {
        public static FloatManager instance = new FloatManager();

        public static FloatManager getInstance() {
            return instance;
        }
    }

    /**
     * In content states 23 and 24 the menu is closed; in 21 or 22 it is placed beside the full
     * logo and shown. Only logo states 2 and 3 produce a position; in any other state x stays −1
     * and nothing is shown.
     */
    public void refreshFloatView() {
        if (contentState == 24 ||
                contentState == 23) {
            floatView.closeMenu();
        } else if (contentState == 21 ||
                contentState == 22) {
            int x = -1;
            int y;
            if (logoState == 2) {
                // On the left the menu starts 40% into the icon: logo x 0 and iconSize 120 give x
                // 48.
                x = (int) (logoLayoutParams.x + iconSize * 0.4);
            }
            if (logoState == 3) {
                // On the right the menu ends 40% into the icon: 1080 − 48 − 500 for a 500 px wide
                // menu gives x 532.
                x = (int) (displayMetrics.widthPixels - iconSize * 0.4 - floatView.getViewTotalWidth());
            }
            y = logoLayoutParams.y + logoOffsetY;

            if (x >= 0) {
                floatLayoutParams.x = x;
                floatLayoutParams.y = y;
                floatView.setVisibility(View.VISIBLE);
                updateFloatLayout();
                if (logoState == 2) {
                    floatView.showOnLeft();
                }
                if (logoState == 3) {
                    floatView.showOnRight();
                }
            }
        }
    }

    /**
     * Handles only taps that the drag listener did not consume.
     */
    class FloatClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Taps within 700 ms of the last accepted tap are dropped; lastClickTime is set only
            // after a tap also passes the content-state check.
            if (currentTime - lastClickTime < 700)
                return;
            contentState = floatView.getCurrActionState();
            if (contentState >= 10 && contentState <= 13) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            QGLog.d(LOG_TAG, "onClick logoState = " + logoState + ", contentState = " + contentState);
            switch (logoState) {
                // A tap on a docked logo only restores the full icon on its side and opens no
                // page; ShowLogoTask is posted 10 ms later.
                case 0:
                case 1:
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                    }
                    setLogoState(2);

                    handler.postDelayed(new ShowLogoTask(this), 10);
                    break;
                case 2:
                case 3:
                    // Opening the first page cancels the pending countdown, so the logo does not
                    // shrink to the edge meanwhile.
                    handler.removeCallbacks(changeStateTask);
                    Intent intent = new Intent(context, QuickGameSdkService.class);
                    intent.setAction("float_first_page");
                    context.startService(intent);
                    break;
                case 4:
                case 5:
                    if (logoView != null) {
                        if (logoView.getVisibility() != View.GONE) {
                            logoView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                    }
                    setLogoState(3);

                    handler.postDelayed(new ShowRightLogoTask(this), 10);
                    break;
            }
        }

    }

    /**
     * Advances the logo one step per run: 1 to 0, 4 to 5, and 2 to 1 or 3 to 4 when contentState
     * is 21 or 22. In state 2 with contentState 24, or state 3 with 23, it closes the menu
     * instead. It does not repost itself, so each further step waits for another post. States 0
     * and 5 end the sequence, and state 6 only saves the position.
     */
    class ChangeStateTask implements Runnable {

        @Override
        public void run() {
            QGLog.d(LOG_TAG, "ChangeStateTask logoState = " + logoState + ", contentState = " + contentState);
            if (logoState != 0 && logoState != 5) {
                switch (logoState) {
                    case 1:
                        setLogoState(0);
                        break;
                    case 2:
                        if (contentState == 24) {
                            floatView.closeMenu();
                        } else if (contentState == 22 || contentState == 21) {
                            if (logoView != null) {
                                logoView.setImageResource(Drawables.FLOAT_LOGO_LEFT);
                            }
                            // Shrinking to the edge image moves y down by edgeOffsetY so the
                            // smaller image stays centred where the square was: y 200 becomes 220
                            // when edgeOffsetY is 20.
                            logoLayoutParams.y = logoLayoutParams.y + edgeOffsetY;
                            logoLayoutParams.width = edgeWidth;
                            logoLayoutParams.height = edgeHeight;
                            updateLogoLayout();
                            // setLogoState(1) then sets x to 0 and pushes the layout again.
                            setLogoState(1);
                        }
                        break;
                    case 3:
                        if (contentState == 23) {
                            floatView.closeMenu();
                        } else if (contentState == 21 || contentState == 22) {
                            if (logoView != null) {
                                logoView.setImageResource(Drawables.FLOAT_LOGO_RIGHT);
                            }
                            // setLogoState(4) right after replaces this x with widthPixels −
                            // edgeWidth, so only the y shift lasts.
                            logoLayoutParams.x = logoLayoutParams.x + edgeOffsetX;
                            logoLayoutParams.y = logoLayoutParams.y + edgeOffsetY;
                            logoLayoutParams.width = edgeWidth;
                            logoLayoutParams.height = edgeHeight;
                            updateLogoLayout();
                            setLogoState(4);
                        }
                        break;
                    case 4:
                        setLogoState(5);
                        break;
                }
                // The saved position is the docked one including the edge offset, which
                // setLogoState subtracts again when the logo is restored.
                savePosition(logoLayoutParams.x, logoLayoutParams.y);
            }
        }
    }

    /**
     * Moves the logo window with the finger and tells drags from taps; returning true on release
     * keeps the view from firing a click, while false lets FloatClickListener run.
     */
    private class DragTouchListener implements View.OnTouchListener {

        public float lastX;
        public float lastY;
        public int moveDistance = 0;
        public int offsetX = 0;
        public int offsetY = 0;
        public int topOffset = 0;
        public VelocityHelper velocityHelper = new VelocityHelper();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch event, even one rejected below, restarts the three-second countdown.
            handler.removeCallbacks(changeStateTask);
            handler.postDelayed(changeStateTask, 3000);
            contentState = floatView.getCurrActionState();

            if (contentState == 24 || contentState == 23) {
                return false;
            }
            // the logo can only be dragged in content states 21 and 22
            if (contentState != 22 && contentState != 21) {
                return false;
            }

            // Entering state 6 on each accepted event restores a docked logo to a full square
            // before it moves.
            setLogoState(6);
            boolean handled = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveDistance = 0;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    offsetX = (int) event.getX();
                    offsetY = (int) event.getY();
                    // topOffset is the gap between the view's top on screen and the window y, such
                    // as a status bar: raw y 300, touch y 40 and window y 200 give 60. A negative
                    // window y counts as 0.
                    float containerTop = Math.max(logoLayoutParams.y, 0);
                    topOffset = (int) (lastY - offsetY - containerTop);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float movX = event.getRawX() - lastX;
                    float movY = event.getRawY() - lastY;
                    double distance = Math.sqrt(movX * movX + movY * movY);

                    // The compound assignment truncates the running total to an int after each
                    // step, so many sub-pixel moves can add up to less than their true length.
                    moveDistance += distance;
                    velocityHelper.addMovement(event);
                    lastX = event.getRawX();

                    lastY = event.getRawY();
                    // Subtracting the touch offsets keeps the finger on the same point of the icon
                    // while it moves.
                    logoLayoutParams.x = (int) (event.getRawX() - offsetX);
                    logoLayoutParams.y = (int) (event.getRawY() - offsetY - topOffset);

                    updateLogoLayout();

                    break;
                case MotionEvent.ACTION_UP:
                    velocityHelper.addMovement(event);
                    // More than 5 px of travel counts as a drag.
                    handled = moveDistance > 5;
                    moveDistance = 0;
                    offsetX = 0;
                    offsetY = 0;
                    // Before Honeycomb there is no ValueAnimator, so the logo just snaps to a
                    // side.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        moveToEdge(logoLayoutParams.x);
                    } else {
                        startSettleAnimation(logoLayoutParams, velocityHelper, 2);
                    }
                    lastX = 0;
                    lastY = 0;
                    if (handled) {
                        break;
                    }
                    // On a tap the full-icon state for the current half is applied at once; the
                    // settle animation started above runs as well.
                    if (logoLayoutParams.x < displayMetrics.widthPixels / 2) {
                        setLogoState(2);
                    } else {
                        setLogoState(3);
                    }
                    break;
            }
            return handled;
        }

    }

    /**
     * Receives callbacks from the menu view; each page request cancels the pending countdown and
     * starts QuickGameSdkService with that page's action string, while hide and restore reach the
     * handler as messages 11 and 12.
     */
    private class MenuActionHandler implements QGCustomerFloatView.MenuListener {

        @Override
        public void openFirstPage() {
            handler.removeCallbacks(changeStateTask);
            Intent intent = new Intent(context, QuickGameSdkService.class);
            intent.setAction("float_first_page");
            context.startService(intent);
        }

        @Override
        public void openSecondPage() {
            handler.removeCallbacks(changeStateTask);
            Intent intent = new Intent(context, QuickGameSdkService.class);
            intent.setAction("float_second_page");
            context.startService(intent);
        }

        @Override
        public void openThirdPage() {
            handler.removeCallbacks(changeStateTask);
            Intent intent = new Intent(context, QuickGameSdkService.class);
            intent.setAction("float_thrid_page");
            context.startService(intent);
        }

        @Override
        public void openFourthPage() {
            handler.removeCallbacks(changeStateTask);
            Intent intent = new Intent(context, QuickGameSdkService.class);
            intent.setAction("float_fourth_page");
            context.startService(intent);
        }

        @Override
        public void onMenuHide() {
            handler.sendEmptyMessage(11);
        }

        @Override
        public void onMenuRestore() {
            handler.sendEmptyMessage(12);
        }

        @Override
        public void setContentState(int state) {
            // Lets the menu view push its state directly, so later checks here see it without
            // calling getCurrActionState.
            contentState = state;
        }
    }

    /**
     * Moves x linearly from start to end and, with gravity on, y along v·t + a·t²/2 using the
     * start point's vertical velocity and acceleration, where t is the animation fraction; with
     * gravity off y stays at the start.
     */
    private class FlingEvaluator implements TypeEvaluator {

        public boolean useGravity = false;
        public boolean initialized = false;
        public float velocityY;
        public float accelerationY;

        public FlingEvaluator(boolean withGravity) {
            useGravity = withGravity;
        }

        @Override
        public Object evaluate(float value, Object startValue, Object endValue) {
            return interpolate(value, (FloatPoint) startValue, (FloatPoint) endValue);
        }


        public FloatPoint interpolate(float value, FloatPoint startValue, FloatPoint endValue) {
            // The vertical start velocity and acceleration are cached once.
            if (!initialized) {
                initialized = true;
                velocityY = startValue.getVelocityY();
                accelerationY = startValue.getAccelerationY();
            }
            int x = (int) (startValue.getX() + (endValue.getX() - startValue.getX()) * value);
            int y;
            if (useGravity) {
                y = (int) (startValue.getY() + (float) (velocityY * value + accelerationY * 0.5 * value * value));
            } else {
                y = (int) (startValue.getY());
            }

            return new FloatPoint(x, y);

        }

    }

    /**
     * Simulates vertical motion under gravity between minY and maxY while x moves linearly. It
     * keeps position and velocity between calls, so one instance serves one animation whose
     * fractions arrive in order.
     */
    public class BounceEvaluator implements TypeEvaluator {

        public boolean started = false;
        public boolean animating = true;
        public float velocity, lastVelocity;
        public int timeScale = 1;
        public float gravity;
        public float posX;
        public float posY;
        public float deltaY;
        public float bounceFactor = 0.9f;
        public float edgeDamping = 0.7f;
        public int minY, maxY;
        public float lastFraction;

        public BounceEvaluator(float bounceF, float edgeDamp, int minY, int maxY, int timeScale) {
            // Out-of-range arguments are ignored and the defaults 0.9 and 0.7 kept: the bounce
            // factor must be non-negative and the edge damping between 0 and 1.
            if (bounceF >= 0) {
                bounceFactor = bounceF;
            }
            if (edgeDamp >= 0f && edgeDamp <= 1f) {
                edgeDamping = edgeDamp;
            }
            this.minY = minY;
            this.maxY = maxY;
            this.timeScale = timeScale;
        }

        @Override
        public Object evaluate(float value, Object startValue, Object endValue) {
            return interpolate(value, (FloatPoint) startValue, (FloatPoint) endValue);
        }


        public FloatPoint interpolate(float fraction, FloatPoint startValue, FloatPoint endValue) {

            // The first call seeds the simulation from the start point; later calls continue from
            // the stored state.
            if (!started) {
                started = true;

                posY = startValue.getY();
                velocity = startValue.getVelocityY();
                gravity = startValue.getAccelerationY();
                lastVelocity = velocity;
                lastFraction = fraction;
                animating = true;
            }

            posX = startValue.getX() + (endValue.getX() - startValue.getX()) * fraction;

            if (animating) {

                // The fraction step times timeScale, the duration in ms, divided by 1000 gives
                // elapsed seconds: a 0.1 step in a 500 ms animation is 0.05 s, which adds 100 px/s
                // at gravity 2000.
                velocity = velocity + (fraction - lastFraction) * gravity * timeScale / 1000;

                // The displacement follows v² − v0² = 2g·Δy: going from 0 to 100 px/s at gravity
                // 2000 gives 2.5 px; while the logo rises with a negative velocity the squares
                // shrink and deltaY is negative.
                deltaY = (velocity * velocity - lastVelocity * lastVelocity) / (2 * gravity);

                posY += deltaY;
                // Passing the top is mirrored back inside and the velocity reversed, keeping 90%
                // by default.
                if (posY < minY) {
                    posY = minY + (minY - posY);
                    velocity = -velocity * bounceFactor;
                }
                // At the bottom the velocity keeps 70%; if the next rebound would rise less than
                // 20 px (v²/2g, e.g. about 15.6 px for 250 px/s), y is pinned to maxY and stops
                // changing while x keeps interpolating.
                if (posY > maxY) {
                    posY = maxY - (posY - maxY);
                    velocity = -velocity * edgeDamping;
                    if (velocity * velocity / (2 * gravity) < 20) {
                        animating = false;
                        posY = maxY;
                    }
                }

                // Storing this frame's fraction and velocity makes the next call integrate only
                // the new step.
                lastFraction = fraction;
                lastVelocity = velocity;

            }

            return new FloatPoint(posX, posY);
        }
    }
}
