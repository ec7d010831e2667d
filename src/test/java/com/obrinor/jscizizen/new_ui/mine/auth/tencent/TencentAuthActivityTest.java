/*
 * Tests of the face real-name screen started through RealNameTesting.startFaceRealName, whose
 * callback adds outcome strings to events. next fills name and ID number and presses Next. The
 * tests then compare the backend's faceOrders count before and after to tell whether a sign
 * request was made, and read the first event for the face SDK's verdict. scanCard drives the
 * ID-card scan screen with TestCamera and is shared with ScanIdCardIndexActivityTest. events
 * belongs to each test instance and is copy-on-write, so reads during waitFor never meet a
 * concurrent change.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.auth.RealNameTesting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Face real-name: name and id number, the ID-card scan, the sign request and the face SDK's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameTesting.TestCamera.class)
public class TencentAuthActivityTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private static void next(Activity auth, String name, String idNumber) {
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_idnumber)).setText(idNumber);
        auth.findViewById(R.id.btn_next).performClick();
    }

    /** The scan screen as the camera icon opens it, its surface up; the shutter pressed until it closes. */
    static Activity scanCard(Intent intent) throws Exception {
        Activity scan = AppHarness.open(intent);
        // The test calls each of the holder's callbacks itself, as the system would when the
        // surface appears, with a 720 by 1280 size; the scan screen needs this before the shutter
        // can work.
        SurfaceView surface = scan.findViewById(R.id.cameraSurfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, 720, 1280);
        }
        // At most two shutter presses: each waits up to three seconds for the screen to finish,
        // and the loop stops as soon as it does. Callers check isFinishing to know a shot was
        // accepted.
        for (int shot = 0; shot < 2 && !scan.isFinishing(); shot++) {
            scan.findViewById(R.id.takePic).performClick();
            AppHarness.waitFor(scan::isFinishing, 3000);
        }
        return scan;
    }

    @Test
    public void wrongIdNumberIsRefusedBeforeAnyRequest() throws Exception {
        RealNameTesting.signIn();
        Activity auth = RealNameTesting.startFaceRealName(events);
        // The face-order count before Next; an unchanged count afterwards proves no sign request
        // reached the backend.
        int orders = AppHarness.backend().store.faceOrders.size();
        // This number differs in its last character from the accepted one used below, and the
        // screen refuses it locally with a toast.
        next(auth, "张三", "110105194912310021");
        AppHarness.settle(1000);
        assertEquals("输入的身份证错误，请核实后重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, AppHarness.backend().store.faceOrders.size());
    }

    @Test
    public void goodIdNumberReachesTheFaceSdkWhoseLicenceCheckRefuses() throws Exception {
        JsonObject user = RealNameTesting.signIn();
        Activity auth = RealNameTesting.startFaceRealName(events);
        int orders = AppHarness.backend().store.faceOrders.size();
        next(auth, "张三", "11010519491231002X");
        // The face SDK is reached but refuses the licence, so the first event is an error with
        // code -2. The sign request was still made, giving one more face order, and the user stays
        // unverified.
        assertTrue(AppHarness.waitFor(() -> !events.isEmpty(), 5000));
        assertEquals("error -2 传入keyLicence不可用", events.get(0));
        assertEquals(orders + 1, AppHarness.backend().store.faceOrders.size());
        assertEquals("0", user.get("verificationFlag").getAsString());
    }

    @Test
    public void signWithoutLicenceIsRefusedAsMissingInput() throws Exception {
        RealNameTesting.signIn();
        // The seed's licence is blanked for this test only and restored in finally, since later
        // tests share the seed; with it empty, the error event carries the empty-parameter message
        // instead.
        JsonObject cloud = AppHarness.backend().store.seed.getAsJsonObject("faceCloud");
        String licence = cloud.get("sdkLicense").getAsString();
        cloud.addProperty("sdkLicense", "");
        try {
            next(RealNameTesting.startFaceRealName(events), "张三", "11010519491231002X");
            assertTrue(AppHarness.waitFor(() -> !events.isEmpty(), 5000));
            assertEquals("error -2 传入参数为空", events.get(0));
        } finally {
            cloud.addProperty("sdkLicense", licence);
        }
    }

    @Test
    public void idCardScanFillsNameAndNumber() throws Exception {
        JsonObject user = RealNameTesting.signIn();
        // A real-name record is put on the user first, so the scan has something to fill from;
        // both fields must then hold that record's name and number.
        user.addProperty("realName", "李四");
        user.addProperty("idCardNo", "11010519491231002X");
        user.addProperty("verificationFlag", "1");
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity auth = RealNameTesting.startFaceRealName(events);
        auth.findViewById(R.id.iv_scan).performClick();
        Intent scan = AppHarness.nextStarted(2000);
        // The camera icon starts the scan with type scan_and_realname, distinct from the front and
        // behind types used by the photo screen.
        assertEquals("scan_and_realname", scan.getStringExtra(ScanIdCardActivity.SCAN_TYPE_KEY));
        assertTrue(scanCard(scan).isFinishing());
        assertEquals("李四", ((EditText) auth.findViewById(R.id.et_name)).getText().toString());
        assertEquals("11010519491231002X", ((EditText) auth.findViewById(R.id.et_idnumber)).getText().toString());
        // With both fields filled, Next is enabled.
        assertTrue(auth.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void idCardScanWithoutARecordShowsTheRefusal() throws Exception {
        // signIn leaves the record empty, so the scan finishes but finds nothing: a toast, no
        // callback event and an empty name field.
        RealNameTesting.signIn();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity auth = RealNameTesting.startFaceRealName(events);
        auth.findViewById(R.id.iv_scan).performClick();
        assertTrue(scanCard(AppHarness.nextStarted(2000)).isFinishing());
        assertEquals("未找到实名信息", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), events);
        assertEquals("", ((EditText) auth.findViewById(R.id.et_name)).getText().toString());
    }
}
