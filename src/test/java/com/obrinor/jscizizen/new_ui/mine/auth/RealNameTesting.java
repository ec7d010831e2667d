/*
 * Shared setup for the real-name tests. signIn logs the seed account in and clears its real-name
 * fields. startFaceRealName registers a callback with the real-name provider and opens the face
 * screen. TestCamera replaces Robolectric's camera so that a shutter press yields a JPEG; a test
 * class only gets it by listing it in @Config(shadows). The callback appends plain strings to the
 * caller's list, which the tests poll, so the face test passes a CopyOnWriteArrayList.
 */
package com.obrinor.jscizizen.new_ui.mine.auth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.new_ui.mine.auth.tencent.TencentAuthActivity;
import com.obrinor.jscizizen.realname.RealNameCallback;
import com.obrinor.jscizizen.realname.RealNameManager;
import com.obrinor.jscizizen.realname.model.RealNameInfo;
import com.obrinor.justgo.lib.base.MessageDialogFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.List;

import sdk.core.ui.base.BaseCoreActivity;

/** Test side of the real-name screens: a signed-in user, the face real-name start, a camera. */
public final class RealNameTesting {
    /**
     * The seed account's mobile, also reported as the mobile in AuthActivityTest's Alipay answer.
     */
    public static final String MOBILE = "13700000001";

    private RealNameTesting() {
    }

    /** Signs the seed user in (the phone permission granted, as the main screen asks for it); the user's real-name record is cleared. */
    public static JsonObject signIn() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CardSteps.login(new MessageDialogFactory(AppHarness.app()), MOBILE, "a1234567");
        JsonObject user = AppHarness.backend().store.users.get(MOBILE);
        // The store's record is changed in place, so every test starts unverified whatever an
        // earlier test left. Callers get the same object back and read the flags the backend
        // writes into it.
        user.addProperty("realName", "");
        user.addProperty("idCardNo", "");
        user.addProperty("verificationFlag", "0");
        return user;
    }

    /** From the main screen, the face real-name flow as a caller starts it; its outcomes go to events. */
    public static Activity startFaceRealName(final List<String> events) throws Exception {
        // The main screen is cast to BaseCoreActivity because startRealNameWithSignature takes it
        // in both of its first two arguments.
        BaseCoreActivity main = (BaseCoreActivity) AppHarness.open(new Intent(AppHarness.app(), JsyktMainActivity.class));
        // Drains every intent the main screen started on its own, waiting up to 300 ms each time,
        // so a test's next nextStarted sees only this flow's starts.
        while (AppHarness.nextStarted(300) != null) {
            // the main screen's own starts are not this flow
        }
        // Each outcome becomes one line: success with name and ID number, error with code and
        // message, or cancel. The tests compare these strings exactly.
        RealNameManager.getInstance().getProvider().startRealNameWithSignature(main, main, null, new RealNameCallback() {
            @Override
            public void onRealNameSuccess(RealNameInfo info) {
                events.add("success " + info.getName() + " " + info.getIdNumber());
            }

            @Override
            public void onRealNameError(String code, String msg) {
                events.add("error " + code + " " + msg);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        // the starter only records the callback; the screen is opened as a screen nothing starts
        return AppHarness.open(new Intent(main, TencentAuthActivity.class));
    }

    /** Robolectric's camera, remembering the last one opened and taking pictures of a card. */
    @Implements(Camera.class)
    public static class TestCamera extends ShadowCamera {
        /**
         * Set by open; volatile, so a read from any thread sees the latest camera opened.
         */
        public static volatile Camera last;
        @RealObject
        Camera real;

        @Implementation
        protected static Camera open(int cameraId) {
            // Delegates to Robolectric's own open and keeps what it returns.
            return last = ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Every picture is the same 1280 by 720 flat-coloured bitmap, compressed to JPEG at
            // quality 90 and handed straight to the jpeg callback with the real camera. The
            // shutter and raw callbacks are never called.
            Bitmap card = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            new Canvas(card).drawColor(Color.rgb(200, 180, 140));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }
}
