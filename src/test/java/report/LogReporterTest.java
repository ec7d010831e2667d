package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;

import net.garrobex.ServiceFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.ConnectionPool;

/** The face SDK's log reporter: a report the collector did not take is kept and sent at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private static int keptRows() {
        try (Cursor cursor = new ReportDbHelper(AppHarness.app()).getReadableDatabase()
                .rawQuery("select count(*) from " + ReportDbHelper.TABLE_NAME, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void reportTheCollectorMissedIsKeptAndSentAtTheNextStart() {
        List<JsonObject> received = AppHarness.backend().store.faceLogs;
        int before = received.size();
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LogReporter.getInstance().init(AppHarness.app(), "http://127.0.0.1:1", "IDA00000001", "M000000001");
        LogReporter.getInstance().sendLogImmediately("face_code=41000");
        assertTrue(AppHarness.waitFor(() -> keptRows() == 1, 5000));
        assertEquals(before, received.size());

        LogReporter.getInstance().init(AppHarness.app(), AppHarness.backend().url(), "IDA00000001", "M000000001");
        assertTrue(AppHarness.waitFor(() -> keptRows() == 0, 5000));
        JsonObject log = received.get(received.size() - 1);
        assertEquals("_log", log.get("kind").getAsString());
        assertTrue(log.get("text").getAsString().endsWith("face_code=41000"));
    }

    @Test
    public void reportAnsweredWithAnErrorStatusIsKeptAndItsConnectionFreed() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LogReporter.getInstance().init(AppHarness.app(), AppHarness.backend().url() + "/missing", "IDA00000001", "M000000001");
        LogReporter.getInstance().sendLogImmediately("face_code=41001");
        assertTrue(AppHarness.waitFor(() -> keptRows() == 1, 5000));
        ConnectionPool pool = ServiceFactory.config().client().connectionPool();
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }

    @Test
    public void reportIsSentWithoutThePhonePermission() {
        List<JsonObject> received = AppHarness.backend().store.faceLogs;
        int before = received.size();
        shadowOf(AppHarness.app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(AppHarness.app().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        LogReporter.getInstance().init(AppHarness.app(), AppHarness.backend().url(), "IDA00000001", "M000000001");
        LogReporter.getInstance().sendLogImmediately("face_code=41002");
        assertTrue(AppHarness.waitFor(() -> received.size() > before, 5000));
    }
}
