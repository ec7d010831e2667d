/*
 * Tests of the ID-card photo screen. For each side, the side's image is tapped, and the scan
 * screen it starts runs through TencentAuthActivityTest.scanCard with the TestCamera shadow. Its
 * result is delivered back before the scan screen is destroyed. Once both sides are in, Complete
 * uploads them and the toast must report success; with no photos, Complete asks for the portrait
 * side first.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.auth.RealNameTesting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** ID-card photos: each side shot on the scan screen, then both uploaded for the application. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealNameTesting.TestCamera.class)
public class ScanIdCardIndexActivityTest {

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private static void shoot(Activity index, int side, String scanType) throws Exception {
        index.findViewById(side).performClick();
        Intent intent = AppHarness.nextStarted(2000);
        // Each side starts the scan screen with its own scan type extra, front or behind.
        assertEquals(scanType, intent.getStringExtra(ScanIdCardActivity.SCAN_TYPE_KEY));
        Activity scan = TencentAuthActivityTest.scanCard(intent);
        // deliver hands the scan screen's result to the index screen; this happens before the scan
        // screen is torn down, so the photo must survive that teardown.
        AppHarness.deliver(scan, index);
        // The system destroys the finished scan screen; the photo it handed back must stay.
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(scan), "controller")).pause().stop().destroy();
    }

    @Test
    public void bothSidesShotAreUploaded() throws Exception {
        RealNameTesting.signIn();
        // Camera permission is granted before the index screen opens, since both shots use the
        // camera.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity index = AppHarness.open(new Intent(AppHarness.app(), ScanIdCardIndexActivity.class));
        shoot(index, R.id.iv_idcard_front, ScanIdCardActivity.SCAN_FRONT);
        shoot(index, R.id.iv_idcard_behind, ScanIdCardActivity.SCAN_BEHIND);
        index.findViewById(R.id.btn_complete).performClick();
        // The upload answers asynchronously, so the latest toast is polled for up to five seconds;
        // String.valueOf turns a missing toast into the text null instead of throwing.
        assertTrue(AppHarness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("success : AUTH"), 5000));
    }

    @Test
    public void completeWithoutPhotosAsksForThem() throws Exception {
        RealNameTesting.signIn();
        Activity index = AppHarness.open(new Intent(AppHarness.app(), ScanIdCardIndexActivity.class));
        index.findViewById(R.id.btn_complete).performClick();
        // Nothing was shot, so Complete stops at the first missing photo with a toast.
        assertEquals("请上传身份证人像照", ShadowToast.getTextOfLatestToast());
    }
}
