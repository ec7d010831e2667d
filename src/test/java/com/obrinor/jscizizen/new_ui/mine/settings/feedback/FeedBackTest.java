/*
 * Fills in the feedback form reached from Mine and Settings, then checks both the local validation
 * and the body the backend received. Before each test a new mobile logs in by SMS and the form is
 * opened, so each test has its own user. The stored helper reads the backend's feedback list and
 * picks out this user's entry by mobileNo. One test sends two tags, a description and one picked
 * photo and decodes typeJsonList. The other checks the order of the local checks, and how tags and
 * their function type tick and untick each other.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.feedback;

import static com.obrinor.jscizizen.AccountSteps.loginBySms;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openFromMine;
import static com.obrinor.jscizizen.AccountSteps.type;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static com.obrinor.jscizizen.new_ui.mine.MineData.nextScreen;
import static com.obrinor.jscizizen.new_ui.mine.MineData.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinor.jscizizen.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Feedback from Settings: problem types, tag chips, a description and photos, sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    /**
     * Set anew before every test; it is also the key used to find this user's body among all
     * stored feedback.
     */
    private String mobile;
    /**
     * The open feedback form that every test works on.
     */
    private Activity feedback;

    @BeforeClass
    public static void server() {
        backend();
    }

    /**
     * Runs before every test: it launches Mine, logs in a new number and follows Settings to the
     * feedback entry.
     */
    @Before
    public void openFeedback() throws Exception {
        Activity main = start();
        mobile = newMobile();
        loginBySms(main, mobile);
        Activity settings = openFromMine(main, R.id.rl_mine_setting);
        settings.findViewById(R.id.rl_feedback).performClick();
        feedback = open(nextScreen());
    }

    /** The feedback the backend stored for this user, or null. */
    private JsonObject stored() {
        // The scan runs while holding backend().store's monitor. It returns the first body whose
        // mobileNo matches, so a user with several submissions yields the oldest.
        synchronized (backend().store) {
            List<JsonObject> all = backend().store.feedback;
            for (JsonObject body : all) {
                if (mobile.equals(body.get("mobileNo").getAsString())) {
                    return body;
                }
            }
        }
        return null;
    }

    @Test
    public void twoTagsTextAndAPhotoAreSent() throws Exception {
        // Ticking a function tag also ticks its parent function type, which is why 20100 shows up
        // in the expected type list below.
        feedback.findViewById(R.id.check_open_card).performClick();
        feedback.findViewById(R.id.check_recharge_card).performClick();
        feedback.findViewById(R.id.feedback_other_problem).performClick();
        type(feedback, R.id.edittext_question_feedback_des, "充值后余额没有变化");

        // An empty photo slot opens the system picker with ACTION_PICK, and the test answers it by
        // hand.
        feedback.findViewById(R.id.img_index_1).performClick();
        Intent pick = nextScreen();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40×30 JPEG is written to the cache dir and returned as the picker result through
        // its file Uri, so the form has an image it can decode.
        File photo = new File(app().getCacheDir(), "feedback.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The filled slot shows its preview, and the next slot img_index_2 becomes visible for
        // another photo.
        assertNotNull(((ImageView) feedback.findViewById(R.id.img_index_1)).getDrawable());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.img_index_2).getVisibility());

        feedback.findViewById(R.id.tv_submit).performClick();
        // The form posts in the background, so the store is polled for up to 5 s before the body
        // is read.
        assertTrue(waitFor(() -> stored() != null, 5000));
        JsonObject sent = stored();
        assertEquals("充值后余额没有变化", sent.get("faultDescription").getAsString());
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        // mobileType must end with ";" followed by the installed versionName.
        assertTrue(sent.get("mobileType").getAsString().endsWith(";" + version));
        Map<String, String> types = new HashMap<>();
        // typeJsonList is a JSON array sent as a string inside the body, so it is parsed a second
        // time. Keying the result by typeCode makes the comparison ignore order.
        for (JsonElement e : JsonParser.parseString(sent.get("typeJsonList").getAsString()).getAsJsonArray()) {
            types.put(e.getAsJsonObject().get("typeCode").getAsString(), e.getAsJsonObject().get("typeText").getAsString());
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("20100", "功能问题");
        expected.put("20101", "开卡");
        expected.put("20103", "充值");
        expected.put("20300", "其他问题");
        assertEquals(expected, types);
        assertTrue(waitFor(feedback::isFinishing, 3000));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeAndDescriptionAreRequiredAndTagsFollowTheFunctionType() throws Exception {
        // With nothing filled in, the missing problem type is reported first.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少选择一个问题类型", ShadowToast.getTextOfLatestToast());

        // One tag is enough to tick its type, so the next submit gets past the type check and
        // stops at the empty description.
        View tag = feedback.findViewById(R.id.check_my_order);
        tag.performClick();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请简要填写问题描述", ShadowToast.getTextOfLatestToast());

        // un-ticking the function type clears its tags; the last tag off un-ticks the type
        feedback.findViewById(R.id.feedback_function_problem).performClick();
        assertFalse(tag.isSelected());
        // Selecting and then dropping the only tag leaves no type ticked, so even with a
        // description the submit is refused.
        tag.performClick();
        tag.performClick();
        type(feedback, R.id.edittext_question_feedback_des, "订单不显示");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少选择一个问题类型", ShadowToast.getTextOfLatestToast());
        // A short wait that must time out, proving no feedback reached the backend.
        assertFalse(waitFor(() -> stored() != null, 500));
    }
}
