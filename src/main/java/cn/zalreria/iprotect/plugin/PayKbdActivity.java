/*
 * Shows a payment confirmation screen with a GL-rendered keyboard. onCreate runs in a fixed order.
 * initKeyboard sizes the keyboard and creates the native object and command receiver. fillPayInfo
 * fills payee fields from the payInfo JSON extra and applies the keyParam extra, and setupViews
 * wires the buttons and adds the overlay and pay info surfaces. A matching close command or the
 * back key sends CloseInfo on both the plugin action and the CET action, closes the native surface
 * and finishes. The active flag lets this happen only once.
 */
package cn.zalreria.iprotect.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;

import org.json.JSONObject;

public class PayKbdActivity extends Activity
{
	final private short defaultMode = 1;
	final private short alternateMode = 2;

	private int screenWidth;
	private int screenHeight;
	private int keyboardWidth;
	private int keyboardHeight;

	private GLSurfaceView keyboardView;
	private View.OnTouchListener touchListener = new PasswordTouchListener(this);
	private GLSurfaceView.Renderer keyboardRenderer = new PasswordRenderer(this);

	private GLSurfaceView payInfoView;
	private GLSurfaceView.Renderer payInfoRenderer = new PasswordKeyRenderer(this);

	private GLSurfaceView topKeyboardView;
	private GLSurfaceView.Renderer topRenderer = new PasswordOverlayRenderer(this);
	private GLSurfaceView bottomKeyboardView;
	private GLSurfaceView.Renderer bottomRenderer = new PasswordTextRenderer(this);

	/**
	 * Taken from the kbdVibrator extra at the end of fillPayInfo, which replaces any
	 * KEYBOARD_VIBRATOR value applied just before it.
	 */
	boolean vibratorEnabled;
	Vibrator vibrator;
	CKbdJniLib kbdLib;
	String[] keyboardTexts;
	Context appContext;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Above API 10 the window gets 0x2000, the value of
        // WindowManager.LayoutParams.FLAG_SECURE, which keeps the content out of screenshots and
        // non-secure displays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
        	Window window = getWindow();
        	int flagSecure = 0x00002000;
        	window.addFlags(flagSecure);
        }

		appContext = getApplicationContext();
		// Layouts and ids are looked up by name at run time, so these resource names must exist in
		// the host package.
		setContentView(getResources().getIdentifier("activity_ckbd_for_pay", "layout",
			getPackageName()));

		// Order matters: initKeyboard creates kbdLib, which applyParam and the receivers use, and
		// computes keyboardHeight, which setupViews sizes its surfaces from.
		initKeyboard();
		fillPayInfo();
		setupViews();
	}

	private void initKeyboard()
	{
		DisplayMetrics dm = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		keyboardWidth = screenWidth;
		// The keyboard spans the full width and 40% of the height, truncated, e.g. a 1920-pixel
		// screen gives 768.
		Float x = screenHeight * 4.0f / 10.0f;
		keyboardHeight = Float.valueOf(x).intValue();

		int id = getResources().getIdentifier("layout_ckbd_for_pay", "id",
			getPackageName());
		RelativeLayout container = (RelativeLayout) findViewById(id);
		container.setBackgroundColor(0x00000000);

		kbdLib = new CKbdJniLib("KeyboardID4");
		kbdLib.setFinishMode((short) 1);
		keyboardTexts = kbdLib.getMessages();

		keyboardView = new GLSurfaceView(this);
		keyboardView.setBackgroundDrawable(null);
		keyboardView.setRenderer(keyboardRenderer);
		keyboardView.setOnTouchListener(touchListener);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.addView(keyboardView, keyboardWidth, keyboardHeight);
		// Created here but registered only in onStart, which needs kbdLib.handle and so must come
		// after this.
		closeReceiver = new CommandReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key is consumed by returning true. Only back acts, and only while active, so a
		// press after closing does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (active)
			{
				sendCloseBroadcast(0, 0, 0);
				sendStatusBroadcast(1);

				active = false;
				kbdLib.closeSurface();

				setResult(RESULT_CLOSED);
				finish();
			}
		}

		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		keyboardView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		keyboardView.onResume();
	}

	/**
	 * An exception in the first block ends it at that point and leaves the remaining views as the
	 * layout set them. Causes include a missing payInfo extra, a missing JSON key, or an account
	 * number shorter than four characters.
	 */
	private void fillPayInfo()
	{
		try
		{
			Intent intent = getIntent();
			JSONObject jsonObject = new JSONObject(intent.getStringExtra("payInfo"));

			int id;

			View tLayout = findViewById(getResources().getIdentifier("layout_payee_trans", "id",
				getPackageName()));
			View pLayout = findViewById(getResources().getIdentifier("layout_payee_pay", "id",
				getPackageName()));
			View lLayout = findViewById(getResources().getIdentifier("layout_payee_load", "id",
				getPackageName()));
			View costLayout = findViewById(getResources().getIdentifier("layout_payee_cost", "id",
				getPackageName()));
			View infoLayout = findViewById(getResources().getIdentifier("layout_payee_info", "id",
				getPackageName()));

			final String transprice = jsonObject.getString("TransPrice");
			id = getResources().getIdentifier("trans_price", "id", getPackageName());
			((TextView) (findViewById(id))).setText(transprice);

			final String account = jsonObject.getString("PayeeAcNo");
			// Only the last four characters are shown, e.g. 1234567890 gives 7890.
			final String tailNo = account.substring(account.length() - 4);

			final String payeeType = jsonObject.getString("PayeeType");
			// PayeeType 2 shows only the load layout. Type 0 shows the transfer layout with name
			// and cost. Any other value shows the pay layout and hides cost.
			if (payeeType.equals("2"))
			{
				pLayout.setVisibility(View.GONE);
				tLayout.setVisibility(View.GONE);
				costLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				lLayout.setVisibility(View.VISIBLE);
				id = getResources().getIdentifier("payee_load_acno_tail", "id", getPackageName());
				((TextView) (findViewById(id))).setText(tailNo);
			}
			else
			{
				lLayout.setVisibility(View.GONE);

				id = getResources().getIdentifier("payee_acno_tail", "id", getPackageName());
				((TextView) (findViewById(id))).setText(tailNo);

				final String bankName = jsonObject.getString("BankName");
				id = getResources().getIdentifier("payee_bank_name", "id", getPackageName());
				((TextView) (findViewById(id))).setText(bankName);

				final String payeeName = jsonObject.getString("PayeeName");
				if (payeeType.equals("0"))
				{
					tLayout.setVisibility(View.VISIBLE);
					pLayout.setVisibility(View.GONE);

					final String payeeCost = jsonObject.getString("PayeeCost");
					id = getResources().getIdentifier("payee_name_trans", "id", getPackageName());
					((TextView) (findViewById(id))).setText(payeeName);
					id = getResources().getIdentifier("payee_cost", "id", getPackageName());
					((TextView) (findViewById(id))).setText(payeeCost);
				}
				else
				{
					pLayout.setVisibility(View.VISIBLE);
					tLayout.setVisibility(View.GONE);
					costLayout.setVisibility(View.GONE);

					id = getResources().getIdentifier("payee_name_pay", "id", getPackageName());
					((TextView) (findViewById(id))).setText(payeeName);
				}
			}
		}
		catch (Exception e1)
		{
		}

		try
		{
			Intent intent = getIntent();
			// keyParam is a flat JSON object. Entries go through applyParam in iterator order, and
			// the first bad value ends the loop with earlier settings already applied.
			JSONObject jsonObject = new JSONObject(intent.getStringExtra("keyParam"));

			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				applyParam(key, jsonObject.getString(key));
			}
		}
		catch (Exception e3)
		{
		}

		// Requires the launching intent to carry extras.
		Bundle bundle = getIntent().getExtras();
		vibratorEnabled = bundle.getBoolean("kbdVibrator");
	}

	/**
	 * These match KbdManager's prefixes, so both sides meet on the same CKBD and CET actions for a
	 * handle.
	 */
	private String keyboardActionPrefix = "CKBD.ACTION_EDIT.HANDLE";
	private String cetActionPrefix = "CET.ACTION_EDIT.HANDLE";

	private void setupViews()
	{
		int id = getResources().getIdentifier("pay_info_close", "id",
			getPackageName());
		findViewById(id).setOnClickListener(
			new CancelClickListener(this));

		id = getResources().getIdentifier("pay_bank_switch", "id",
			getPackageName());
		findViewById(id).setOnClickListener(
			new ConfirmClickListener(this));

		id = getResources().getIdentifier("layout_ckbd", "id",
			getPackageName());
		RelativeLayout container = (RelativeLayout) findViewById(id);
		container.setBackgroundColor(0x00000000);

		topKeyboardView = new GLSurfaceView(this);
		// Both overlays draw above the window with an 8-bit RGBA, 16-bit depth, translucent
		// surface, so their renderers can cover the keyboard with transparency.
		topKeyboardView.setZOrderOnTop(true);
		topKeyboardView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		topKeyboardView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		topKeyboardView.setRenderer(topRenderer);
		// Overlays are a quarter of keyboardHeight tall, e.g. 768 gives 192. The same params
		// object is reused below at a sixth, 128.
		FrameLayout.LayoutParams tLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, keyboardHeight / 4);
		
		bottomKeyboardView = new GLSurfaceView(this);
		bottomKeyboardView.setZOrderOnTop(true);
		bottomKeyboardView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		bottomKeyboardView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		bottomKeyboardView.setRenderer(bottomRenderer);
		
		// The add order flips by API level. Before KitKat the bottom surface is added and brought
		// to front last; from KitKat on, the top one is.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			container.addView(topKeyboardView, tLayoutParams);
			topKeyboardView.bringToFront();
			container.addView(bottomKeyboardView, tLayoutParams);
			bottomKeyboardView.bringToFront();
		}
		else
		{
			container.addView(bottomKeyboardView, tLayoutParams);
			bottomKeyboardView.bringToFront();
			container.addView(topKeyboardView, tLayoutParams);
			topKeyboardView.bringToFront();
		}
		

		id = getResources().getIdentifier("layout_pay_info_input", "id",
			getPackageName());
		container = (RelativeLayout) findViewById(id);
		payInfoView = new GLSurfaceView(this);
		payInfoView.setRenderer(payInfoRenderer);
		tLayoutParams.height = keyboardHeight / 6;
		container.addView(payInfoView, tLayoutParams);
	}

	public static final int RESULT_NONE = 0;
	public static final int RESULT_CLOSED = 3;
	public static final int REQUEST_CODE = 110;
	/**
	 * Cleared by the first close from the back key or CommandReceiver, which stops the other path
	 * from repeating the broadcasts.
	 */
	boolean active = true;
	private CommandReceiver closeReceiver;

	@Override
	public void onStart()
	{
		super.onStart();

		IntentFilter filter = new IntentFilter();
		filter.addAction(keyboardActionPrefix + "_" + kbdLib.handle);
		// The filter uses kbdLib.handle, so it matches the command KbdManager.close sends for the
		// same handle.
		LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter);
	}

	@Override
	public void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	public class CommandReceiver extends BroadcastReceiver
	{
		String command;
		String closeCommand = "close";
		int handle;

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String fullAction = keyboardActionPrefix + "_" + kbdLib.handle;
			if (intent.getAction().equals(fullAction))
			{
				handle = intent.getIntExtra("CKbdHandle", -1);
				// A different handle, or a missing extra read as -1, is ignored.
				if (handle != kbdLib.getHandle())
					return;

				command = intent.getStringExtra("CKbdCommand");
				// Only the exact lowercase "close" command acts.
				if (command.compareTo(closeCommand) == 0)
				{
					if (active)
					{
						sendCloseBroadcast(0, 0, 0);
						sendStatusBroadcast(1);
						kbdLib.closeSurface();
						finish();
						active = false;
					}
				}
			}
		}
	}

	private void sendOpenBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
		intent.putExtra("CKbdName", kbdLib.name);
		intent.putExtra("CKbdInfo", "OpenInfo");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Keys match case-insensitively. Numbers go through Integer.parseInt and are then cast to
	 * short, so large values wrap, e.g. 70000 becomes 4464. The input-view, mask-char and unknown
	 * keys change nothing, and a NumberFormatException reaches fillPayInfo's catch.
	 */
	private void applyParam(String key, Object value)
	{
		if (key.equalsIgnoreCase("KEYBOARD_TYPE"))
		{
			kbdLib.setKbdType((short) Integer.parseInt(value.toString()));
		}
		else if (key.equalsIgnoreCase("KEYBOARD_STYLE"))
		{
			kbdLib.setKbdStyle((short) Integer.parseInt(value.toString()));
		}
		else if (key.equalsIgnoreCase("KEYBOARD_INPUT_VIEW")
			|| key.equalsIgnoreCase("KEYBOARD_MASK_CHAR"))
		{
			// these keys are ignored here
		}
		else if (key.equalsIgnoreCase("KEYBOARD_MODE"))
		{
			kbdLib.setKbdMode((short) Integer.parseInt(value.toString()));
		}
		else if (key.equalsIgnoreCase("KEYBOARD_ACCEPTS"))
		{
			kbdLib.setAccepts(value.toString());
		}
		else if (key.equalsIgnoreCase("KEYBOARD_MINLENGTH"))
		{
			kbdLib.setMinLength((short) Integer.parseInt(value.toString()));
		}
		else if (key.equalsIgnoreCase("KEYBOARD_MAXLENGTH"))
		{
			kbdLib.setMaxLength((short) Integer.parseInt(value.toString()));
		}
		else if (key.equalsIgnoreCase("KEYBOARD_KEY_RANDOM"))
		{
			// Boolean.parseBoolean gives true only for "true" in any case; anything else, e.g.
			// "1", gives false.
			kbdLib.setKbdRandom(Boolean.parseBoolean(value.toString()));
		}
		else if (key.equalsIgnoreCase("KEYBOARD_VIBRATOR"))
		{
			vibratorEnabled = Boolean.parseBoolean(value.toString());
		}
	}

	final void showDebugToast()
	{
		// Shows the first native message only while a debugger is attached, so keyboardTexts must
		// hold at least one entry.
		if (Debug.isDebuggerConnected())
			Toast.makeText(appContext, keyboardTexts[0], Toast.LENGTH_SHORT).show();
	}

	/**
	 * Status 1 sends CloseInfo, 2 sends OpenInfo, and any other value sends UpdateInfo. It goes
	 * out on the CET action that KbdManager's InfoReceiver filters on, with the handle in both the
	 * action and CKbdHandle.
	 */
	final void sendStatusBroadcast(int status)
	{
		Intent intent = new Intent();
		intent.setAction(cetActionPrefix + "_" + kbdLib.handle);
		intent.putExtra("CKbdHandle", kbdLib.handle);
		if (status == 1)
			intent.putExtra("CKbdInfo", "CloseInfo");
		else if (status == 2)
			intent.putExtra("CKbdInfo", "OpenInfo");
		else
			intent.putExtra("CKbdInfo", "UpdateInfo");

		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Goes on a fixed plugin action and names the keyboard instead of using the handle. The flag
	 * travels as a decimal string, e.g. 0 as "0", and the coordinates as floats.
	 */
	final void sendCloseBroadcast(int flag, float eventX, float eventY)
	{
		Intent intent = new Intent();
		intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
		intent.putExtra("CKbdName", kbdLib.name);
		intent.putExtra("CKbdInfo", "CloseInfo");
		intent.putExtra("CKbdFlag", String.format("%d", flag));
		intent.putExtra("CKbdEventX", eventX);
		intent.putExtra("CKbdEventY", eventY);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
