package com.webank.facelight.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.auth.RealNameTesting;
import com.webank.facelight.request.BaseParams;
import com.webank.facelight.ui.FaceProtocalActivity;
import com.webank.facelight.ui.FaceVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The face check from the face real-name screen. The SDK's init ends at its licence check, which
 * refuses; the tests go on behind it with what init does next (device info and the face cloud's
 * login), whose reply opens the face screen through the app's own ready callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameTesting.TestCamera.class)
public class FaceVerifyFlowTest {
    private static final String LICENCE_REFUSED = "error -2 传入keyLicence不可用";
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity auth;
    private ActivityController<FaceVerifyActivity> faceController;
    private JsonObject user;

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    @Before
    public void frontAndBackCameras() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        RealNameTesting.TestCamera.last = null;
        user = RealNameTesting.signIn();
    }

    private static void wifi() {
        ConnectivityManager manager = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Name and id number accepted, signed, and the SDK's init refused by its licence check. */
    private FaceVerifySdk.InputData refusedByLicence() throws Exception {
        auth = RealNameTesting.startFaceRealName(events);
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_idnumber)).setText("11010519491231002X");
        auth.findViewById(R.id.btn_next).performClick();
        assertTrue(AppHarness.waitFor(() -> !events.isEmpty(), 5000));
        assertEquals(LICENCE_REFUSED, events.get(0));
        Field inputData = FaceVerifySdk.class.getDeclaredField("inputData");
        inputData.setAccessible(true);
        return (FaceVerifySdk.InputData) inputData.get(FaceVerifySdk.getInstance());
    }

    /** Behind the licence check: init's remaining steps, then the screen the login reply opens. */
    private Intent behindLicence(FaceVerifySdk.InputData input) throws Exception {
        FaceVerifySdk sdk = FaceVerifySdk.getInstance();
        VerifyState.getInstance().setSignature(input.agreementNo);
        BaseParams.setOrderNo(input.agreementNo);
        BaseParams.setCompareType("lightDiff");
        Method deviceInfo = FaceVerifySdk.class.getDeclaredMethod("reportDeviceInfo", Context.class);
        deviceInfo.setAccessible(true);
        deviceInfo.invoke(sdk, auth);
        Method login = FaceVerifySdk.class.getDeclaredMethod("requestSsoLogin");
        login.setAccessible(true);
        login.invoke(sdk);
        return AppHarness.nextStarted(5000);
    }

    private Activity faceScreen() throws Exception {
        Intent intent = behindLicence(refusedByLicence());
        assertEquals(FaceVerifyActivity.class.getName(), intent.getComponent().getClassName());
        faceController = Robolectric.buildActivity(FaceVerifyActivity.class, intent).setup();
        return faceController.get();
    }

    /** The system closes the finished face screen: its camera and threads stop within the test. */
    @After
    public void closeFaceScreen() {
        if (faceController != null) {
            faceController.pause().stop().destroy();
        }
        AppHarness.settle(500);
    }

    /** A dark frame with a bright face in the middle, 640x480 NV21. */
    private static byte[] faceFrame() {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                frame[y * 640 + x] = (byte) (x > 220 && x < 420 && y > 140 && y < 340 ? 150 : 20);
            }
        }
        return frame;
    }

    @Test
    public void livenessResultIsUploadedAndTheUserVerified() throws Exception {
        wifi();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity face = faceScreen();
        assertTrue(AppHarness.waitFor(() -> RealNameTesting.TestCamera.last != null, 5000));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        byte[] frame = faceFrame();
        long end = System.currentTimeMillis() + 30000;
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(RealNameTesting.TestCamera.last).invokePreviewCallback(frame);
            AppHarness.settle(50);
        }
        assertEquals("success 张三 11010519491231002X", events.get(1));
        assertTrue(face.isFinishing() && auth.isFinishing());
        assertEquals("1", user.get("verificationFlag").getAsString());
        assertEquals("张三", user.get("realName").getAsString());
        JsonObject log = AppHarness.backend().store.faceLogs.get(AppHarness.backend().store.faceLogs.size() - 1);
        assertTrue(log.toString(), log.get("text").getAsString().contains("domain=DomainSuccess"));
    }

    @Test
    public void backKeyCancelsWithTheSdkCancelCode() throws Exception {
        wifi();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity face = faceScreen();
        assertTrue(AppHarness.waitFor(() -> RealNameTesting.TestCamera.last != null, 5000));
        face.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        face.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(AppHarness.waitFor(() -> events.size() > 1, 3000));
        assertEquals("error -2 用户取消", events.get(1));
        assertTrue(face.isFinishing());
        assertEquals("0", user.get("verificationFlag").getAsString());
    }

    @Test
    public void homeKeyCancelsToo() throws Exception {
        wifi();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity face = faceScreen();
        assertTrue(AppHarness.waitFor(() -> RealNameTesting.TestCamera.last != null, 5000));
        AppHarness.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertTrue(AppHarness.waitFor(() -> events.size() > 1, 3000));
        assertEquals("error -2 用户取消", events.get(1));
        assertTrue(face.isFinishing());
    }

    @Test
    public void withoutWifiOr4gTheFaceScreenEnds() throws Exception {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity face = faceScreen();
        assertTrue(AppHarness.waitFor(() -> events.size() > 1, 3000));
        assertEquals("error -2 " + face.getString(R.string.wbcf_network_not_surport), events.get(1));
        assertTrue(face.isFinishing());
        assertNull(RealNameTesting.TestCamera.last);
    }

    @Test
    public void cameraRefusedEndsTheFaceScreen() throws Exception {
        wifi();
        Activity face = faceScreen();
        face.onRequestPermissionsResult(1024, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.wbcf_button_no).performClick();
        assertTrue(AppHarness.waitFor(() -> events.size() > 1, 3000));
        assertEquals("error -2 权限异常，未获取权限", events.get(1));
        assertTrue(face.isFinishing());
    }

    @Test
    public void faceCloudRefusalReachesTheCaller() throws Exception {
        FaceVerifySdk.InputData input = refusedByLicence();
        AppHarness.backend().store.faceOrders.remove(input.openApiNonce);
        assertNull(behindLicence(input));
        assertTrue(AppHarness.waitFor(() -> events.size() > 1, 3000));
        assertEquals("error -2 订单不存在", events.get(1));
    }

    @Test
    public void protocolConsentIsSentBeforeTheFaceScreen() throws Exception {
        JsonObject cloud = AppHarness.backend().store.seed.getAsJsonObject("faceCloud");
        cloud.addProperty("verifyMode", "1");
        try {
            FaceVerifySdk.InputData input = refusedByLicence();
            Intent intent = behindLicence(input);
            assertEquals(FaceProtocalActivity.class.getName(), intent.getComponent().getClassName());
            Activity protocol = AppHarness.open(intent);
            protocol.findViewById(R.id.wbcf_right_button).performClick();
            assertEquals(FaceVerifyActivity.class.getName(), AppHarness.nextStarted(2000).getComponent().getClassName());
            JsonObject order = AppHarness.backend().store.faceOrders.get(input.openApiNonce);
            assertTrue(AppHarness.waitFor(() -> order.has("agreed"), 3000));
        } finally {
            cloud.addProperty("verifyMode", "0");
        }
    }
}
