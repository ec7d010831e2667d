/*
 * Exercises the personal-data screen opened from the Mine tab of a freshly logged-in account:
 * renaming, and replacing the avatar from the gallery or camera through the crop screen.
 * MediaStoreProvider answers for MediaStore.AUTHORITY, so images the app writes and reads through
 * the resolver land in cache files. writePhoto produces a small JPEG to feed that flow, and crop
 * walks the crop screen and hands its result back to the person screen. Saved values are checked
 * both in the backend store, read under its lock, and in UserPrefs.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.loginBySms;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openFromMine;
import static com.obrinor.jscizizen.AccountSteps.type;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.deliver;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.settle;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static com.obrinor.jscizizen.new_ui.mine.MineData.nextScreen;
import static com.obrinor.jscizizen.new_ui.mine.MineData.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.personinformation.pic.ClipImageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.storage.UserPrefs;

/** Personal data from the Mine tab: the nickname, and a new avatar from the gallery or the camera. */
@RunWith(RobolectricTestRunner.class)
public class PersonSettingTest {
    private Activity main;
    private String mobile;

    /** The system's media store, where the app puts the picked picture for the crop screen. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Last id handed out by insert; each insert takes the next one, starting at 1.
         */
        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new id to the given uri, so the first insert returns the uri with /1
            // added.
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The uri's last segment picks the cache file, so the uri insert returned with id 1
            // opens media1, and whatever is written there can be read back from the same file. The
            // mode string is parsed, so a write mode creates the file if needed.
            File file = new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed for any update without storing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries get no cursor, so no metadata is available from this provider.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as JPEG regardless of what it names.
            return "image/jpeg";
        }
    }

    @BeforeClass
    public static void server() {
        backend();
    }

    @Before
    public void loggedIn() throws Exception {
        // Registered before the app starts, so media uris resolve to MediaStoreProvider in every
        // test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        main = start();
        // The mobile is kept because the backend's user record is looked up by it.
        mobile = newMobile();
        loginBySms(main, mobile);
    }

    private static void writePhoto(OutputStream out) throws Exception {
        // An 80x60 image of one colour, compressed as JPEG at quality 90. The try closes the
        // passed stream even when compress fails, so callers hand the stream over and must not
        // reuse it.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (OutputStream stream = out) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    private String storedPicUrl() {
        synchronized (backend().store) {
            // Read under the store's lock, the same lock every test takes before touching the
            // store.
            return backend().store.users.get(mobile).get("picUrl").getAsString();
        }
    }

    /** The crop screen started for the picture, confirmed or cancelled, and its result handed back. */
    private void crop(Activity person, int button) throws Exception {
        Intent clip = nextScreen();
        // The crop screen must be the next one started. button is the id of the control to press
        // there, confirm or cancel, and deliver passes its result to the person screen.
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        Activity screen = open(clip);
        screen.findViewById(button).performClick();
        deliver(screen, person);
    }

    @Test
    public void newNicknameIsSavedAndShownOnMine() throws Exception {
        Activity person = openFromMine(main, R.id.iv_editor);
        person.findViewById(R.id.rl_person_data_name).performClick();
        Activity name = open(nextScreen());
        type(name, R.id.et_modify_name_name, "");
        // An empty name must leave the finish control unclickable before a real name is typed.
        assertFalse(name.findViewById(R.id.tv_modify_name_finish).isClickable());
        type(name, R.id.et_modify_name_name, "小红");
        name.findViewById(R.id.tv_modify_name_finish).performClick();
        // The rename screen finishing within 5000 ms marks the save as done, after which the store
        // and both screens are checked.
        assertTrue(waitFor(name::isFinishing, 5000));
        synchronized (backend().store) {
            assertEquals("小红", backend().store.users.get(mobile).get("nickName").getAsString());
        }
        // comeBack brings person and then main to the front again, so each shows the new name.
        comeBack(person);
        assertEquals("小红", ((TextView) person.findViewById(R.id.tv_person_data_name)).getText().toString());
        comeBack(main);
        assertEquals("小红", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void galleryPictureIsCroppedUploadedAndShown() throws Exception {
        // Camera permission is granted in this gallery test too, before the head row is tapped.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity person = openFromMine(main, R.id.iv_editor);
        person.findViewById(R.id.rl_person_data_head).performClick();
        dialogWith("从相册选择").findViewById(R.id.rl_dialog_photo).performClick();
        Intent pick = nextScreen();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app().getCacheDir(), "gallery.jpg");
        writePhoto(new FileOutputStream(picture));
        // Answers the pick intent as the gallery would, with the JPEG's file uri.
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(person, R.id.bt_ok);

        // The prefs value is polled until it is non-empty. It must then equal the stored url,
        // which lies under the backend's /files/ path.
        assertTrue(waitFor(() -> !UserPrefs.getInstance(app()).getMemberPicUrl().isEmpty(), 5000));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(storedPicUrl(), UserPrefs.getInstance(app()).getMemberPicUrl());
        assertTrue(storedPicUrl().startsWith(backend().url() + "/files/"));
        // A GlideDrawable in the avatar view shows the image was loaded through Glide, checked on
        // the person screen and again on main.
        assertTrue(waitFor(() -> ((ImageView) person.findViewById(R.id.cir_person_data)).getDrawable() instanceof GlideDrawable, 5000));
        comeBack(main);
        assertTrue(waitFor(() -> ((ImageView) main.findViewById(R.id.cir_mine_user)).getDrawable() instanceof GlideDrawable, 5000));
    }

    @Test
    public void cameraPhotoGoesToTheCropAndACancelledCropChangesNothing() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity person = openFromMine(main, R.id.iv_editor);
        person.findViewById(R.id.rl_person_data_head).performClick();
        dialogWith("拍照").findViewById(R.id.rl_dialog_take_photo).performClick();
        Intent capture = nextScreen();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app must pass an output uri. The photo is written there through the resolver, and
        // the result comes back with no data, as it does from a camera that saves to EXTRA_OUTPUT.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        writePhoto(app().getContentResolver().openOutputStream(output));
        shadowOf(person).receiveResult(capture, Activity.RESULT_OK, null);

        // Cancelling the crop must leave both the backend picUrl and the prefs at the empty value
        // a new account starts with.
        crop(person, R.id.btn_cancel);
        settle(500);
        assertEquals("", storedPicUrl());
        assertEquals("", UserPrefs.getInstance(app()).getMemberPicUrl());
    }
}
