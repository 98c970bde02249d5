/*
 * Keeps a system bar mode, a code from 0 to 7 that says for the status bar and the navigation bar
 * separately whether each is shown, hidden or translucent. It turns that mode into View system UI
 * visibility flags, window bar colors and the window fullscreen flag. sBarMode holds the loaded
 * mode, and copyBarMode holds a working copy that onlyChangeStatusBar and onlyChangeNavigationBar
 * flip one bar at a time and resetCopyBarMode restores. Both start at -1, so getSystemBarMode must
 * run before updateSystemBar applies anything. Bar sizes come from Android dimension resources,
 * are cached in static fields, and are combined with mode and orientation to pad content under
 * translucent bars.
 */
package com.tencent.karaokecar.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 设置与获取系统栏信息
 */
public class SystemBarUtil {

    public static final String TAG = "SystemBarUtil";
    private static int mContentWidth;
    private static int mContentHeight;
    private static int sBarMode = -1;//-1表示未加载

    /**
     * copyBarMode为复制状态，用于动态显示系统栏
     */
    private static int copyBarMode = -1;

    /**
     * Mode codes: 0 shows both bars, 1 hides both, 2 makes both translucent. 3 and 7 hide only the
     * navigation bar, with a normal or a translucent status bar. 4 and 5 hide only the status bar,
     * with a normal or a translucent navigation bar. 6 is a translucent status bar over a normal
     * navigation bar.
     */
    public final static int STATUS_NAVIGATION_NORMAL = 0;
    public final static int STATUS_NAVIGATION_HIDE = 1;
    public final static int STATUS_NAVIGATION_TRANSLUCENT = 2;

    public final static int STATUS_HIDE_NAVIGATION_NORMAL = 4;
    public final static int STATUS_HIDE_NAVIGATION_TRANSLUCENT = 5;

    public final static int STATUS_NORMAL_NAVIGATION_HIDE = 3;
    public final static int STATUS_TRANSLUCENT_NAVIGATION_HIDE = 7;
    public final static int STATUS_TRANSLUCENT_NAVIGATION_NORMAL = 6;

    /**
     * Colors captured by setDefaultSystemBarColor and reapplied by updateSystemBar to every bar
     * that is not translucent. They stay 0 until that call.
     */
    private static int defaultStatusColor;
    private static int defaultNavigationColor;

    /**
     * Stored by setStatusBarTheme and reapplied by getVisibilityByMode when it rebuilds the flags
     * for a translucent status bar.
     */
    private static boolean systemBarThemeIsDark;
    private static int mCopyContentWidth;
    private static int mCopyContentHeight;

    private static final String KEY_SYSTEM_BAR_CONFIG_FROM_B = "KEY_SYSTEM_BAR_CONFIG_FROM_B";
    public static final String KEY_SYSTEM_CONTENT_WIDTH = "KEY_SYSTEM_CONTENT_WIDTH";
    public static final String KEY_SYSTEM_CONTENT_HEIGHT = "KEY_SYSTEM_CONTENT_HEIGHT";
    public static final String KEY_STATUS_BAR_MODE = "KEY_SYSTEM_BAR_MODE";
    //是否是Config Launcher 加载的最新配置
    private static boolean bBarConfigFromConfigApp = false;

    /**
     * Cached status bar height in pixels; 0 means not yet looked up.
     */
    private static int mStatusBarHeight;

    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        setStatusBarFontIconDark(activity, dark);
        return true;
    }

    /**
     * Flips only the 0x00000010 visibility bit and keeps the others. setSystemUiVisibility is
     * called only when the value changes, and a null view returns false.
     */
    public static boolean setNavigationBarDarkTheme(View view, boolean dark) {
        if (view == null) {
            return false;
        }

        int vis = view.getSystemUiVisibility();
        if (dark) {
            vis |= 0x00000010;//dark
        } else {
            vis &= (~0x00000010);//light
        }
        if (view.getSystemUiVisibility() != vis) {
            view.setSystemUiVisibility(vis);
        }
        return true;
    }

    /**
     * Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks Android for dark status icons, so "dark" here
     * means dark icons on a light bar. Other flags are preserved, and the view is updated only
     * when the value changes.
     */
    public static boolean setStatusBarDarkTheme(View view, boolean dark) {
        if (view == null) {
            return false;
        }

        int vis = view.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//dark
        } else {
            vis &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//light
        }
        if (view.getSystemUiVisibility() != vis) {
            view.setSystemUiVisibility(vis);
        }
        return true;
    }


    public synchronized static void updateWindowContentSize(Context context, Window window,
                                                            ViewGroup contentView) {
    }

    public static void setSystemContentSize(Context context, int contentwidth, int contentHeight) {
        return;
    }

    public static void setLoadFromConfigApp(Context context, boolean bCfgApp) {
        return;
    }


    public static boolean isLoadFromConfigApp(Context context) {
        bBarConfigFromConfigApp = false;
        return false;
    }

    public static void setSystemBarMode(Context context, int modeid) {
        if (context == null)
            return;
        return;
    }

    /**
     * The first call loads the mode, which also seeds copyBarMode. Later calls return the cached
     * sBarMode and leave copyBarMode, with any one-bar toggles, untouched.
     */
    public static int getSystemBarMode(Context context) {
        // 从内存中获得
        if (sBarMode != -1) {
            return sBarMode;
        }
        return loadSystemBarModeFromSp(context);
    }

    // 模式不再从本地文件读取，固定为默认模式
    private static int loadSystemBarModeFromSp(Context context) {
        // The range check keeps any code from 0 to 7 and maps anything else to
        // STATUS_NAVIGATION_NORMAL. With the fixed 0, both sBarMode and copyBarMode become 0.
        Integer mode = 0;
        if (mode >= STATUS_NAVIGATION_NORMAL && mode <= STATUS_TRANSLUCENT_NAVIGATION_HIDE) {
            sBarMode = mode;
        } else {
            sBarMode = STATUS_NAVIGATION_NORMAL;
        }
        copyBarMode = sBarMode;
        return copyBarMode;
    }

    public static int getStatusBarHeight(Context context) {
        // 0 doubles as the not-yet-loaded marker, so the lookup repeats on every call while it
        // keeps yielding 0. The portrait dimension is tried only when the plain status_bar_height
        // id is not found.
        if (mStatusBarHeight == 0) {
            mStatusBarHeight = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                mStatusBarHeight = context.getResources().getDimensionPixelSize(
                        resourceId);
            } else {
                resourceId = context.getResources().getIdentifier("status_bar_height_portrait",
                        "dimen", "android");
                mStatusBarHeight = context.getResources().getDimensionPixelSize(
                        resourceId);
            }

        }
        return mStatusBarHeight;
    }

    //标识状态栏下方导航键宽度
    private static int mNavigationBarHeight = 0;


    /**
     * 底部导航栏宽度
     */
    public static int getNavigationBarHeight(Context context) {
        // Cached after the first lookup. The height stays 0 on systems where the
        // config_showNavigationBar resource id is not found.
        if (mNavigationBarHeight == 0 &&
                context.getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            mNavigationBarHeight = context.getResources().getDimensionPixelSize(
                    resourceId);
        }
        return mNavigationBarHeight;
    }

    // 计算控件实际Padding
    public static int getPaddingTop(Context context) {
        // Only the translucent status modes (2, 6, 7) lay content under the status bar through
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so only they need a top inset equal to the bar height.
        if (isStatusBarTranslucent()) {
            return SystemBarUtil.getStatusBarHeight(context);
        } else {
            return 0;
        }
    }

    public static int getPaddingBottom(Context context) {
        if (!isStatusBarTranslucent()) {
            return 0;
        } else {
            if (ScreenUtils.INSTANCE.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                return getSoftKeyHeightIfVisible(context);
            } else {
                return 0;
            }
        }
    }

    public static int getPaddingRight(Context context) {
        if (!isStatusBarTranslucent()) {
            return 0;
        } else {
            if (ScreenUtils.INSTANCE.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                return getSoftKeyHeightIfVisible(context);
            } else {
                return 0;
            }
        }
    }

    /**
     * Reads copyBarMode rather than sBarMode, so a toggle made through onlyChangeStatusBar or
     * onlyChangeNavigationBar changes the padding results.
     */
    private static boolean isStatusBarTranslucent() {
        return copyBarMode == SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE
                || copyBarMode == SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL
                || copyBarMode == SystemBarUtil.STATUS_NAVIGATION_TRANSLUCENT;
    }

    /**
     * Gives the navigation bar height only when the app area of the display is smaller than its
     * real size; otherwise 0.
     */
    public static int getSoftKeyHeightIfVisible(Context context) {
        if (SystemBarUtil.isNavigationBarShow(context)) {
            return SystemBarUtil.getNavigationBarHeight(context);
        }
        return 0;
    }

    /**
     * 仅改变状态栏显示状态
     */
    public static int onlyChangeStatusBar(boolean show) {
        // Flips copyBarMode only when the status bar's current state differs from show, then
        // returns the flags for the result; the caller must apply them. Example: from mode 0,
        // show=false moves to mode 4 and returns SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
        // SYSTEM_UI_FLAG_FULLSCREEN.
        if (show == shouldShowStatusBar()) {

        } else {
            copyBarMode = getStatusReverseMode(copyBarMode);

        }

        return getVisibilityByMode(copyBarMode);
    }

    /**
     * Toggles the status bar between shown and hidden: 1 gives 3, 3 and 7 give 1, 4 and 5 give 0,
     * 2 gives 5, and the default case, which covers 0 and 6, gives 4. A translucent status bar
     * becomes hidden, and showing it again yields a normal one.
     */
    private static int getStatusReverseMode(int mode) {
        switch (mode) {
            case STATUS_NAVIGATION_HIDE:
                mode = STATUS_NORMAL_NAVIGATION_HIDE;
                break;
            case STATUS_NAVIGATION_TRANSLUCENT:
                mode = STATUS_HIDE_NAVIGATION_TRANSLUCENT;
                break;
            case STATUS_NORMAL_NAVIGATION_HIDE:
            case STATUS_TRANSLUCENT_NAVIGATION_HIDE:
                mode = STATUS_NAVIGATION_HIDE;
                break;
            case STATUS_HIDE_NAVIGATION_NORMAL:
            case STATUS_HIDE_NAVIGATION_TRANSLUCENT:
                mode = STATUS_NAVIGATION_NORMAL;
                break;
            default:
                mode = STATUS_HIDE_NAVIGATION_NORMAL;
                break;
        }
        return mode;
    }

    /**
     * 仅改变导航栏显示状态
     */
    public static int onlyChangeNavigationBar(boolean show) {
        // Same pattern as onlyChangeStatusBar, applied to the navigation bar; the returned flags
        // are not applied here.
        if (show == shouldShowNavigationBar()) {

        } else {
            copyBarMode = getNavigationReverseMode(copyBarMode);
        }
        return getVisibilityByMode(copyBarMode);
    }

    /**
     * Toggles the navigation bar while keeping the status bar's state: 1 gives 4, 2 and 6 give 7,
     * 3 gives 0, 4 and 5 give 1, 7 gives 6, and the default case, which covers 0, gives 3.
     */
    private static int getNavigationReverseMode(int mode) {
        switch (mode) {
            case STATUS_NAVIGATION_HIDE:
                mode = STATUS_HIDE_NAVIGATION_NORMAL;
                break;
            case STATUS_NAVIGATION_TRANSLUCENT:
            case STATUS_TRANSLUCENT_NAVIGATION_NORMAL:
                mode = STATUS_TRANSLUCENT_NAVIGATION_HIDE;
                break;
            case STATUS_NORMAL_NAVIGATION_HIDE:
                mode = STATUS_NAVIGATION_NORMAL;
                break;
            case STATUS_HIDE_NAVIGATION_NORMAL:
            case STATUS_HIDE_NAVIGATION_TRANSLUCENT:
                mode = STATUS_NAVIGATION_HIDE;
                break;
            case STATUS_TRANSLUCENT_NAVIGATION_HIDE:
                mode = STATUS_TRANSLUCENT_NAVIGATION_NORMAL;
                break;
            default:
                mode = STATUS_NORMAL_NAVIGATION_HIDE;
                break;
        }
        return mode;
    }

    /**
     * The parameter shadows the field of the same name. Every mode except 0 includes
     * SYSTEM_UI_FLAG_IMMERSIVE_STICKY. Hidden bars use FULLSCREEN or HIDE_NAVIGATION, while
     * translucent bars use the LAYOUT_ variants so content extends underneath them. An unknown
     * code gives 0.
     */
    private static int getVisibilityByMode(int copyBarMode) {
        int visibility = 0;
        switch (copyBarMode) {
            case STATUS_NAVIGATION_NORMAL:// 显示状态栏 显示导航栏
                visibility = 0;
                break;
            case STATUS_NAVIGATION_HIDE:// 隐藏状态栏 隐藏导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case STATUS_NAVIGATION_TRANSLUCENT:// 透显状态栏 透显导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                break;
            case STATUS_HIDE_NAVIGATION_NORMAL:// 隐藏状态栏 显示导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case STATUS_HIDE_NAVIGATION_TRANSLUCENT:// 隐藏状态栏 透显导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case STATUS_NORMAL_NAVIGATION_HIDE:// 显示状态栏 隐藏可显导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case STATUS_TRANSLUCENT_NAVIGATION_HIDE:// 透显状态栏 隐藏可显导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case STATUS_TRANSLUCENT_NAVIGATION_NORMAL:// 透显状态栏 显示导航栏
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
        }

        // 支持手动配置状态栏背景和字体
        if (isSupportSystemBarChangeTheme() && isStatusBarTranslucent()) {
            // 在透显模式下状态栏背景和状态栏字体可通过程序配置
            if (systemBarThemeIsDark) {
                visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility = visibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        return visibility;
    }

    /**
     * Translucent counts as shown: true for modes 0, 2, 3, 6 and 7; false for the hidden modes and
     * for the unloaded -1.
     */
    public static boolean shouldShowStatusBar() {
        return copyBarMode == STATUS_TRANSLUCENT_NAVIGATION_HIDE
                || copyBarMode == STATUS_TRANSLUCENT_NAVIGATION_NORMAL
                || copyBarMode == STATUS_NAVIGATION_TRANSLUCENT
                || copyBarMode == STATUS_NORMAL_NAVIGATION_HIDE
                || copyBarMode == STATUS_NAVIGATION_NORMAL;
    }

    /**
     * True for modes 0, 2, 4, 5 and 6, where the navigation bar is shown or translucent.
     */
    public static boolean shouldShowNavigationBar() {
        return copyBarMode == STATUS_HIDE_NAVIGATION_TRANSLUCENT
                || copyBarMode == STATUS_TRANSLUCENT_NAVIGATION_NORMAL
                || copyBarMode == STATUS_NAVIGATION_TRANSLUCENT
                || copyBarMode == STATUS_HIDE_NAVIGATION_NORMAL
                || copyBarMode == STATUS_NAVIGATION_NORMAL;
    }

    /**
     * True only where the status bar is shown opaque (modes 0 and 3).
     */
    public static boolean isNeedCalcStatusBarHeight() {
        return copyBarMode == STATUS_NORMAL_NAVIGATION_HIDE
                || copyBarMode == STATUS_NAVIGATION_NORMAL;
    }

    /**
     * True where the navigation bar is shown normally (modes 0, 4 and 6).
     */
    public static boolean isNeedCalcNavigationBarWidth() {
        return copyBarMode == STATUS_HIDE_NAVIGATION_NORMAL
                || copyBarMode == STATUS_TRANSLUCENT_NAVIGATION_NORMAL
                || copyBarMode == STATUS_NAVIGATION_NORMAL;
    }

    /**
     * Returns the full real width, including any system bars. The other sizes are computed only
     * for the log line.
     */
    public static int getScreenWidth(Context context){
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        int screenWidth = realSize.x;
        Log.i(TAG, "realSize.x=" + screenWidth + ", display.getWidth=" + display.getWidth() + ", display.getWidth-navigationBarH=" + (display.getWidth() - getSoftKeyHeightIfVisible(context)));
        return screenWidth;
    }

    public static DisplayMetrics getRealDisplay(Context context){

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        display.getRealMetrics(displayMetrics);

        return displayMetrics;
    }

    /**
     * In portrait the heights are compared (bar at the bottom), otherwise the widths (bar at the
     * side), matching the padding getPaddingBottom and getPaddingRight give for each orientation.
     */
    public static boolean isNavigationBarShow(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();
        Point realSize = new Point();
        // getSize reports the area left for the app and getRealSize the whole panel. In portrait,
        // a real height of 1920 against 1800 means a 120-pixel bar is taking space.
        display.getSize(size);
        display.getRealSize(realSize);

        Log.i(TAG, "orientation=2. realSize=" + realSize + ", size=" + size);
        if (ScreenUtils.INSTANCE.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            return realSize.y > size.y;
        }
        //横屏模式，宽不等
        return realSize.x > size.x;
    }

    /**
     * Ignores orientation and checks height first: 1 when the height is short, 2 when only the
     * width is short, 0 when neither is.
     */
    public static int getNavigationBarShowDirection(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);

        if (realSize.y > size.y) {
            //竖屏模式，高不相等
            return 1;//竖屏


        } else if (realSize.x > size.x) {
            //横屏模式，宽不等
            return 2;//横屏

        }
        return 0;
    }

    /**
     * The display height and navigation bar height are only logged, though the call still caches
     * mNavigationBarHeight.
     */
    public static int getScreenHeight(Context context){
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        int screenHeight = realSize.y;
        int displayHeight = display.getHeight();
        int navigationBarHeight = getNavigationBarHeight(context);
        Log.i(TAG, "realSize.y=" + screenHeight + ", display.getHeight=" + displayHeight + ", navigationBarHeight=" + navigationBarHeight + ", display.getHeight+navigationBarHeight=" + (displayHeight + navigationBarHeight));
        return screenHeight;
    }

    /**
     * Discards one-bar toggles by copying the loaded mode back. If sBarMode is still -1,
     * copyBarMode stays -1 and updateSystemBar returns early.
     */
    public static void resetCopyBarMode() {
        SystemBarUtil.copyBarMode = SystemBarUtil.sBarMode;
    }


    private static boolean isSupportSystemBarChangeTheme() {
        return false;
    }

    /**********************************************************************************************/
    /************************************ Status Bar *********************************************/
    /**********************************************************************************************/

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
    }

    /**
     * The visibility is replaced rather than merged, so hide or light-icon flags set earlier are
     * cleared. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the transparent status
     * color.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();

        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(option);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置状态栏字体图标的深浅色
     */
    public static boolean setStatusBarFontIconDark(Activity activity, boolean dark) {
        return setCommonUI(activity, dark);
    }

    /**
     * 切换状态栏字体图标的深浅色
     */
    public static boolean setCommonUI(Activity activity, boolean dark) {
        final View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            int vis = decorView.getSystemUiVisibility();
            int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x2000;
            if (dark) {
                vis |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // dark
            } else {
                vis &= ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//light
            }
            if (decorView.getSystemUiVisibility() != vis) {
                // 仅在变化时设置
                decorView.setSystemUiVisibility(vis);
            }
            return true;
        }
        return false;
    }

    /**
     * Call this before updateSystemBar so that bars left opaque get the window's original colors
     * rather than 0.
     */
    public static void setDefaultSystemBarColor(final Window window) {
        if (window == null) return;

        defaultStatusColor = window.getStatusBarColor();
        defaultNavigationColor = window.getNavigationBarColor();
    }

    /**
     * 设置根布局是否适配系统窗口
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean systemWindows) {
        // The first child of android.R.id.content is the layout given to setContentView. Nothing
        // happens if the content frame is empty.
        ViewGroup content = ((ViewGroup) activity.findViewById(android.R.id.content));
        if (content != null && content.getChildCount() > 0) {
            ViewGroup root = (ViewGroup) content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(systemWindows);
            }
        }
    }

    public static void setStatusBarTheme(View rootView, boolean isDark) {
        // Stores the theme for later getVisibilityByMode calls, and applies it to rootView, only
        // when both checks hold.
        if (isSupportSystemBarChangeTheme() && isStatusBarTranslucent()) {
            systemBarThemeIsDark = isDark;
            setStatusBarDarkTheme(rootView, isDark);
            Log.d(TAG, "changeStatusBarTheme systemStatusBar: isDark = " + isDark);
        }
    }

    /**
     * Applies copyBarMode to the window. Visibility is replaced wholesale, translucent bars get
     * Color.TRANSPARENT, and the other bars get the captured default colors. FLAG_FULLSCREEN is
     * added only for modes 1, 4 and 5, where the status bar is hidden. Example: mode 5 sets
     * IMMERSIVE_STICKY, LAYOUT_HIDE_NAVIGATION and FULLSCREEN, gives a transparent navigation bar
     * and the default status color, and adds FLAG_FULLSCREEN.
     */
    public static void updateSystemBar(Context context, Window window) {
        if (context == null || window == null) {
            Log.d(TAG, "updateSystemBar error null");
            return;
        }
        // 模式尚未加载时不更新
        if (SystemBarUtil.copyBarMode < 0) {
            Log.d(TAG, "copyBarMode < 0");
            return;
        }
        // Called to make sure sBarMode is loaded; the value is only logged. The switch reads
        // copyBarMode, so one-bar toggles take effect.
        int mode = SystemBarUtil.getSystemBarMode(context);
        int statusColor = defaultStatusColor;
        int navigationColor = defaultNavigationColor;
        Log.d(TAG, "updateSystemBar:" + mode + ", copyBarMode = " + SystemBarUtil.copyBarMode);
        int vis = 0;
        boolean fullscreen = true;
        switch (SystemBarUtil.copyBarMode) {
            case STATUS_NAVIGATION_HIDE:// 隐藏状态栏 隐藏导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case STATUS_NAVIGATION_TRANSLUCENT:// 透显状态栏 透显导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                fullscreen = false;
                statusColor = Color.TRANSPARENT;
                navigationColor = Color.TRANSPARENT;
                break;
            case STATUS_HIDE_NAVIGATION_NORMAL:// 隐藏状态栏 显示导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case STATUS_HIDE_NAVIGATION_TRANSLUCENT:// 隐藏状态栏 透显导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                navigationColor = Color.TRANSPARENT;
                break;
            case STATUS_NORMAL_NAVIGATION_HIDE:// 显示状态栏 隐藏可显导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                fullscreen = false;
                break;
            case STATUS_TRANSLUCENT_NAVIGATION_HIDE:// 透显状态栏 隐藏可显导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                fullscreen = false;
                statusColor = Color.TRANSPARENT;
                break;
            case STATUS_TRANSLUCENT_NAVIGATION_NORMAL:// 透显状态栏 显示导航栏
                vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                // Clearing FLAG_TRANSLUCENT_STATUS lets the transparent status color set below
                // take effect, because Android ignores setStatusBarColor while that flag is on.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                fullscreen = false;
                statusColor = Color.TRANSPARENT;
                break;

            case STATUS_NAVIGATION_NORMAL:// 显示状态栏 显示导航栏
            // Mode 0 and unknown codes keep visibility 0, which shows both bars, keep the default
            // colors and clear FLAG_FULLSCREEN.
            default:
                fullscreen = false;
                break;
        }

        window.getDecorView().setSystemUiVisibility(vis);
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navigationColor);
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }


}
