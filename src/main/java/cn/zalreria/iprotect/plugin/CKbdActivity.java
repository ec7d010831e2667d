/*
 * Runs a full-screen secure keyboard screen whose keys are drawn by GLSurfaceViews backed by a
 * native session in CKbdJniLib. onCreate reads the launching intent's extras to size the keyboard,
 * then builds a transparent root layout holding the key view at the bottom and, when pop mode is
 * on, a preview panel above it. State goes through LocalBroadcastManager: open, close and update
 * notices go out on an action suffixed with the native handle, and a close command comes back on a
 * matching action. Closing by back key or by command is guarded by finishEnabled, so it runs at
 * most once.
 */
package cn.zalreria.iprotect.plugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class CKbdActivity extends Activity {
    private final short modeOne = 0x01;
    private final short modeTwo = 0x02;
    /**
     * View ids; topId must be set on topLayout before the preview panel is laid out ABOVE it.
     */
    private final int rootId = 0x00010001; // 65537
    private final int bottomId = 0x00010002; // 65538
    private final int topId = 0x00010003; // 65539
    /**
     * Pixel height of the key view, set in readExtras from the screen height and reused to size
     * the preview panel.
     */
    int keyboardHeight;
    int screenHeight;
    /**
     * 1 for portrait, 0 for landscape; landscape also forces native keyboard type 0 in
     * initInputView.
     */
    int orientation;
    short kbdView;
    short finishMode;
    /**
     * Starts true and can only be turned off, by setupDevice or by a false popMode extra; when
     * false the preview panel is never added to the root.
     */
    private boolean popMode = true;
    private int viewWidth;
    private int screenWidth;
    private boolean zoomOut;
    /**
     * Two-thirds defaults that readExtras overwrites; Bundle.getFloat gives 0 for an absent key.
     */
    private float zoomScaleX = 0.6666667f;
    private float zoomScaleY = 0.6666667f;

    /**
     * When true, onStop wipes the native plaintext; readExtras overwrites it, and a missing extra
     * reads false.
     */
    private boolean clearOnPause = true;
    /**
     * Command and state action prefixes; each is used with an underscore and the native handle
     * appended, so only broadcasts for this session's handle match.
     */
    private String ckbdAction = "CKBD.ACTION_EDIT.HANDLE";
    private String cetAction = "CET.ACTION_EDIT.HANDLE";
    CKbdJniLib jniLib;
    private short kbdType;
    boolean vibratorEnabled;
    Vibrator vibrator;
    private CommandReceiver commandReceiver;
    private RelativeLayout rootLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout topLayout;
    GLSurfaceView inputView;
    private GLSurfaceView popView;
    private GLSurfaceView popTopView;
    String[] messages;
    /**
     * Cleared on the first close, so the back key and the close command cannot both finish the
     * activity and close the native surface.
     */
    boolean finishEnabled = true;
    Context appContext;

    /**
     * These listener, renderer and handler objects receive this activity and are created at
     * construction, before onCreate has built any views.
     */
    private View.OnTouchListener rootTouchListener = new OutsideTouchListener(this);
    private View.OnTouchListener inputTouchListener = new KeyTouchListener(this);
    private GLSurfaceView.Renderer inputRenderer = new KeyboardRenderer(this);
    private GLSurfaceView.Renderer popRenderer = new ThemeRenderer(this);
    private GLSurfaceView.Renderer popTopRenderer = new OverlayRenderer(this);
    Handler messageHandler = new RedrawHandler(this);

    /**
     * State codes: 2 sends OpenInfo, 1 CloseInfo, anything else UpdateInfo; onCreate sends 2, the
     * close paths send 1 and onStop sends 0.
     */
    void sendKbdState(int state)
    {
        Intent intent = new Intent();
        intent.setAction(cetAction + "_" + jniLib.handle);
        intent.putExtra("CKbdHandle", jniLib.handle);

        if (state == 2) {
            intent.putExtra("CKbdInfo", "OpenInfo");
        } else if (state == 1) {
            intent.putExtra("CKbdInfo", "CloseInfo");
        } else {
            intent.putExtra("CKbdInfo", "UpdateInfo");
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Broadcasts on the fixed plugin action, keyed by the edit text name rather than the handle;
     * the info is always CloseInfo and the flag goes as a decimal string, so 0 becomes "0". Both
     * close paths call it with flag 0 and zero coordinates.
     */
    final void sendTouchEvent(int flag, float eventX, float eventY)
    {
        Intent intent = new Intent();
        intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
        intent.putExtra("CKbdName", jniLib.name);
        intent.putExtra("CKbdInfo", "CloseInfo");
        intent.putExtra("CKbdFlag", String.format("%d", new Object[] { Integer.valueOf(flag) }));
        intent.putExtra("CKbdEventX", eventX);
        intent.putExtra("CKbdEventY", eventY);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void initRootLayout()
    {
        rootLayout = new RelativeLayout(this);
        rootLayout.setId(rootId);
        rootLayout.setGravity(Gravity.BOTTOM);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Recomputes screen size and key view height on rotation with the same ratios as readExtras
     * but no zoom-out scaling, e.g. a 1920 px portrait height gives 768 px. The keyboardHeight
     * field is left unchanged; only the key view's layout params are replaced.
     */
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int height;

        if (screenWidth < screenHeight) // portrait
        {
            orientation = 1;
            height = Float.valueOf(screenHeight * 4f / 10f).intValue();

            // kbdView 0 keeps a nearly transparent backdrop (alpha 10); any other value dims it to
            // alpha 120.
            if (kbdView == 0)
                rootLayout.setBackgroundColor(Color.argb(10, 0, 0, 0));
            else {
                rootLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));
            }

        }
        else // landscape
        {
            orientation = 0;
            // Landscape always shows the preview layout and dims the backdrop, whatever kbdView
            // is.
            bottomLayout.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));
            height = Float.valueOf(screenHeight * 4f / 8f).intValue();
        }

        // The new params use the full screen width, so a width narrowed by zoom-out at creation is
        // not kept after rotation.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, height);
        inputView.setLayoutParams(params);
    }

    /**
     * Order matters: setupDevice and readExtras settle popMode and the sizes that initInputView
     * uses; initRootLayout must precede initBottomView, which changes the root background;
     * initInputView creates topLayout, jniLib and commandReceiver, which later steps and onStart
     * use.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        appContext = getApplicationContext();

        setupDevice();
        initRootLayout();
        setContentView(rootLayout);
        readExtras();
        initInputView();
        initBottomView();

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // params1 pins topLayout to the bottom; params2 places the preview panel directly above it
        // by topLayout's id.
        params2.addRule(RelativeLayout.ABOVE, topId);
        rootLayout.addView(topLayout, params1);

        if (popMode)
            rootLayout.addView(bottomLayout, params2);

        rootLayout.setOnTouchListener(rootTouchListener);
        inputView.setOnTouchListener(inputTouchListener);
        pollContentLength();
        // Two open notices go out: one keyed by edit text name on the plugin action and one keyed
        // by handle through sendKbdState.
        notifyPluginOpened();
        sendKbdState(2);
    }

    /**
     * Unregisters the receiver registered in onStart; onStop does not unregister it, so close
     * commands are still received until destroy.
     */
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    /**
     * Acts only on the close command for this keyboard: the action must carry this session's
     * handle suffix and the CKbdHandle extra must equal the native handle, with -1 used when that
     * extra is missing.
     */
    public class CommandReceiver extends BroadcastReceiver
    {
        int lastHandle;
        String lastCommand;
        String closeCommand = "close";

        public void onReceive(Context context, Intent intent) {
            String action = ckbdAction + "_" + jniLib.handle;

            if (intent.getAction().equals(action))
            {
                lastHandle = intent.getIntExtra("CKbdHandle", -1);
                if (lastHandle == jniLib.getHandle()) {
                    lastCommand = intent.getStringExtra("CKbdCommand");
                    if (lastCommand.compareTo(closeCommand) == 0) {
                        // Sends the close notices first, then closes the native surface and
                        // finishes; clearing the flag blocks a second close from the back key.
                        if (finishEnabled)
                        {
                            sendTouchEvent(0, 0.0f, 0.0f);
                            sendKbdState(1);
                            jniLib.closeSurface();
                            finish();
                            finishEnabled = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Every key event is consumed, since true is returned for all key codes; only key code 4, the
     * back key, closes the keyboard, and only the first time.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == 0x04 && finishEnabled) {
           sendTouchEvent(0, 0.0f, 0.0f);
            sendKbdState(1);
            finishEnabled = false;
            jniLib.closeSurface();
            finish();
        }
        return true;
    }

    /**
     * Pause and resume are forwarded only to the key view, not to the two preview views.
     */
    protected void onPause()
    {
        super.onPause();
        inputView.onPause();
    }

    protected void onResume()
    {
        super.onResume();
        inputView.onResume();
    }

    /**
     * Registers for commands on the handle-suffixed action; jniLib and commandReceiver already
     * exist because onCreate ran first.
     */
    public void onStart()
    {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ckbdAction + "_" + jniLib.handle);
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, filter);
    }

    /**
     * Wipes the native plaintext and sends an update notice when clearOnPause is set and
     * isAppInForeground returns true, that is, when the package's process was found with an
     * importance other than 100.
     */
    protected void onStop()
    {
        super.onStop();
        Context ctx = getApplicationContext();

        if ((isAppInForeground(ctx)) && (clearOnPause)) {
            jniLib.clearPlaintext();
            sendKbdState(0);
        }
    }

    /**
     * Scans running processes for the first whose name equals the package name; returns true when
     * that process's importance differs from 100, the foreground value, and false when it equals
     * 100 or no process matches.
     */
    public static boolean isAppInForeground(Context context)
    {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");

        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        Iterator iterator = list.iterator();

        while (iterator.hasNext())
        {
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo)iterator.next();
            if (appProcess.processName.equals(context.getPackageName()))
            {
                if (appProcess.importance != 100)
                    return true;

                return false;
            }
        }

        return false;
    }

    /**
     * Turns off pop mode on one specific device model at API level 8 or lower; on every other
     * device popMode is left as it is.
     */
    private void setupDevice()
    {
        String deviceModel = Build.MODEL;

        int apiLevel = Build.VERSION.SDK_INT;

        if ((deviceModel.equals("meizu_m9"))
                && (apiLevel <= 8))
            popMode = false;
    }

    /**
     * Requires the launching intent to carry extras, since the Bundle is used directly; absent
     * booleans and shorts read as false and 0.
     */
    private void readExtras()
    {
        Bundle extras = getIntent().getExtras();

        vibratorEnabled = extras.getBoolean("kbdVibrator");
        kbdView = extras.getShort("softkbdView");
        kbdType = extras.getShort("softkbdType");
        finishMode = extras.getShort("finishMode");

        if (!extras.getBoolean("popMode"))
            popMode = false;

        zoomOut = extras.getBoolean("isZoomOut");
        zoomScaleX = extras.getFloat("zoomOutScaleX");
        zoomScaleY = extras.getFloat("zoomOutScaleY");
        clearOnPause = extras.getBoolean("clearWhenOnPause");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // viewWidth starts at the full screen width and is narrowed only in landscape with
        // zoom-out.
        viewWidth = screenWidth;

        if (screenWidth < screenHeight)
        {
            orientation = 1;
            // Portrait keyboard takes 40% of the screen height, e.g. 2000 px gives 800 px.
            keyboardHeight = Float.valueOf(screenHeight * 4f / 10f).intValue();
        } else {
            orientation = 0;
            // Landscape takes half the height, then zoom-out scales both sides: 1080 px tall gives
            // 540, times 0.6666667 gives 360, and a 1920 px width narrows to 1280.
            keyboardHeight = Float.valueOf(screenHeight * 4f / 8f).intValue();

            if (zoomOut) {
                keyboardHeight = ((int)(zoomScaleY * keyboardHeight));
                viewWidth = ((int)(zoomScaleX * viewWidth));
            }
        }
    }

    private void initInputView()
    {
        topLayout = new RelativeLayout(this);
        topLayout.setId(topId);
        topLayout.setBackgroundColor(Color.TRANSPARENT);

        Bundle extras = getIntent().getExtras();
        // Creating CKbdJniLib opens the native session for the edit text named in the extras; its
        // handle keys every handle-suffixed broadcast action from here on.
        jniLib = new CKbdJniLib(extras.getString("cEditTextName"));
        messages = jniLib.getMessages();
        jniLib.setPopMode(popMode);

        // Landscape forces native keyboard type 0 when another type was requested; the kbdType
        // field keeps the requested value.
        if ((orientation == 0) && (kbdType != 0))
            jniLib.setKbdType((short) 0);

        inputView = new GLSurfaceView(this);
        inputView.setBackgroundDrawable(null);
        inputView.setRenderer(inputRenderer);
        topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Key view is centered horizontally at viewWidth by keyboardHeight.
        topLayout.addView(inputView, viewWidth, keyboardHeight);
        commandReceiver = new CommandReceiver();
    }

    /**
     * Builds the preview panel at a quarter of the keyboard height, stacking an optional gray
     * strip, popView and the on-top popTopView in one FrameLayout.
     */
    private void initBottomView()
    {
        bottomLayout = new RelativeLayout(this);
        bottomLayout.setId(bottomId);

        if (kbdView == 0)
            bottomLayout.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout panelLayout = new FrameLayout(this);
        // For example, a 768 px keyboard gives a 192 px panel.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, keyboardHeight / 4);
        bottomLayout.addView(panelLayout, params1);

        int spacingSize;
        // The strip appears only when kbdView and kbdType are both 0; its height is 1/32 of the
        // keyboard in landscape and 1/50 in portrait, e.g. 768 / 50 = 15 px by integer division.
        if ((kbdView == 0) && (kbdType == 0))
        {
            LinearLayout spacingLayout = new LinearLayout(this);
            spacingLayout.setBackgroundColor(Color.rgb(212, 215, 218));
            if (orientation == 0)
                spacingSize = keyboardHeight / 32;
            else {
                spacingSize = keyboardHeight / 50;
            }

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, spacingSize);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            RelativeLayout comboLayout = new RelativeLayout(this);
            comboLayout.addView(spacingLayout, params2);
            panelLayout.addView(comboLayout);
        }

        // Overrides the backdrop set in initRootLayout: fully transparent for kbdView 0, otherwise
        // dimmed to alpha 120.
        if (kbdView == 0)
            rootLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        else
            rootLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));

        popView = new GLSurfaceView(this);
        // For kbdView 0 the view asks for an 8-bit RGBA config with a 16-bit depth buffer and a
        // translucent surface format (-3), so the layers below show through.
        if (kbdView == 0)
        {
            spacingSize = 8;
            popView.setEGLConfigChooser(spacingSize, spacingSize, spacingSize, spacingSize, 16, 0);
            popView.getHolder().setFormat(-3);
        }

        popView.setRenderer(popRenderer);
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        panelLayout.addView(popView, params3);
        popTopView = new GLSurfaceView(this);
        // Z-ordered on top of the window so it draws over popView; it uses the same translucent
        // 8-bit RGBA config.
        popTopView.setZOrderOnTop(true);

        int channelBits = 8;
        popTopView.setEGLConfigChooser(channelBits, channelBits, channelBits, channelBits, 16, 0);
        popTopView.getHolder().setFormat(-3);

        popTopView.setRenderer(popTopRenderer);
        popTopView.bringToFront();
        panelLayout.addView(popTopView, params3);
        popTopView.bringToFront();
    }

    /**
     * Starts a thread running RedrawTask only on API level 18 or lower; on newer levels nothing is
     * started.
     */
    final void startLegacyTask() {
        if (Build.VERSION.SDK_INT <= 18) {
            new Thread(new RedrawTask(this)).start();
        }
    }

    private void notifyPluginOpened()
    {
        Intent intent = new Intent();
        intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
        intent.putExtra("CKbdName", jniLib.name);
        intent.putExtra("CKbdInfo", "OpenInfo");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    final void pollContentLength()
    {
        for (int i = 0; i < jniLib.getContentLength(); i++);
    }

    /**
     * Shows the first native message as a short toast only while a debugger is attached, so
     * messages must have at least one entry then.
     */
    final void showDebugToast()
    {
        if (Debug.isDebuggerConnected()) {
            Toast.makeText(appContext, messages[0], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a resource id by reflection on the app's R class: variableName picks the nested
     * class and fileName up to its first dot picks the field, so ("drawable", "bg.png") reads
     * R$drawable.bg. Each failure prints its stack trace and returns 0.
     */
    public int getResId(String variableName, String fileName)
    {
        Class resourceClass = null;
        int index = fileName.indexOf('.');
        String noExtentionFileName;

        if (index > -1)
            noExtentionFileName = fileName.substring(0, index);
        else {
            noExtentionFileName = fileName;
        }
        try
        {
            resourceClass = Class.forName(appContext.getPackageName() + ".R$" + variableName);
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            return 0;
        }

        Field field = null;
        try
        {
            System.out.println("path:" + appContext.getPackageName() + ".R$" + variableName);
            System.out.println("xmlName:" + noExtentionFileName);
            field = resourceClass.getField(noExtentionFileName);
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
            return 0;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return 0;
        }

        int i = 0;
        try
        {
            // The field is static, so the object passed to get is ignored; the value is read back
            // through its string form and parsed.
            i = Integer.parseInt(field.get(field.getName()).toString());
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            return 0;
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            return 0;
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
            return 0;
        }
        return i;
    }

    /**
     * Returns null when the asset cannot be opened or read, so callers must check the result.
     */
    private static Drawable loadAssetDrawable(Context context, String filePath)
    {
        AssetManager manager = context.getAssets();
        InputStream stream = null;
        Drawable drawable = null;
        try {
            stream = manager.open(filePath);
            drawable = Drawable.createFromStream(stream, null);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
