package app.dornevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;

import app.ipc.progress.TelecomSeWallet;
import app.tsm.operate.CmTsmService;

import com.cmcc.wallet.mocam.aidl.HebaoWallet;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import wallet.nfc.CmccWalletOperator;
import wallet.nfc.CtccWalletOperator;

/**
 * Opening a card on the SIM, from a paid order in My orders, through the China Mobile wallet (和包)
 * and the China Telecom plug-in. The card session itself cannot run on the SIM: the SIM channel's
 * SELECT header is blank in the code, so its first APDU fails and the order stays "开卡中".
 */
@RunWith(RobolectricTestRunner.class)
public class SimWalletTest {
    private static final String HEBAO = "com.cmcc.hebao";

    @BeforeClass
    public static void backend() {
        // Called first so the system properties that point the app at the in-process backend are
        // set before the application reads them.
        AppHarness.backend();
        // Turned on for the whole class and turned back off in the class teardown, so the setting
        // does not outlive these tests.
        CardSteps.bindRealServices(true);
    }

    @AfterClass
    public static void done() {
        CardSteps.bindRealServices(false);
    }

    @Test
    public void chinaMobileWalletInstallsTheAppletAndGivesTheSeid() throws Exception {
        HebaoWallet hebao = new HebaoWallet();
        WalletSteps.installApp(HEBAO);
        // Registered before openSimCard, because the main screen binds the card services when it
        // starts; registering later would leave the app without this wallet.
        CardSteps.install("com.cmcc.wallet.intent.ACT_NFC_SERVICE", HEBAO, hebao);
        openSimCard("46000", "CM");
        // The app hands its request to the wallet by starting an activity in the wallet's package;
        // the assertion checks only the target package.
        Intent request = AppHarness.nextStarted(5000);
        assertEquals(HEBAO, request.getComponent().getPackageName());
        // The wallet's reply is opened as the screen it targets, which lets the app continue the
        // opening flow with the applet installed and the SEID known.
        AppHarness.open(hebao.answer(request));
        assertEquals("开卡中", resultStatus());
        assertTrue(hebao.applets.contains(CmTsmService.CM_AID));
        assertEquals(hebao.seid, CmccWalletOperator.getInstance().getSeid(AppHarness.app()));
    }

    @Test
    public void missingChinaMobileWalletIsOfferedForDownload() throws Exception {
        // There is no installApp call here, so the wallet package is absent and the app shows its
        // download prompt instead of calling the wallet.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // public folders (Download) in the external storage, as on a phone
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        openSimCard("46000", "CM");
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(prompt.getWindow().getDecorView()).contains("移动开卡需要使用移动和包，是否下载新版和包？"));
        // Accepting the prompt makes the app queue a DownloadManager request; the wait below polls
        // because the request may be queued after the click returns.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = AppHarness.app().getSystemService(DownloadManager.class);
        AppHarness.waitFor(() -> shadowOf(downloads).getRequestCount() > 0, 2000);
        assertEquals("http://tsm.payment.example/html/commons/?m=getmocam&os=Android",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // The broadcast carries no download id, and the test expects it to be enough for the app
        // to start an install intent of the package-archive type.
        AppHarness.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent install = AppHarness.nextStarted(3000);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void chinaTelecomPluginAuthorisesAndInstallsTheApplet() throws Exception {
        TelecomSeWallet plugin = new TelecomSeWallet();
        CardSteps.install("chinatelecom.mwallet.open.service.SeOprService", "chinatelecom.mwallet.open", plugin);
        openSimCard("46003", "CT-SWP");
        assertEquals("开卡中", resultStatus());
        assertEquals(plugin.seid, CtccWalletOperator.getInstance().getSeid(AppHarness.app()));
    }

    @Test
    public void unregisteredPhoneGetsNoCardSession() throws Exception {
        TelecomSeWallet plugin = new TelecomSeWallet();
        // With the plug-in reporting the phone as unregistered, the order keeps the status "待开卡"
        // instead of moving on to "开卡中".
        plugin.registered = false;
        CardSteps.install("chinatelecom.mwallet.open.service.SeOprService", "chinatelecom.mwallet.open", plugin);
        openSimCard("46003", "CT-SWP");
        assertEquals("待开卡", resultStatus());
    }

    /** With this SIM: a paid open-card order in My orders, its detail, "立即开卡". */
    private static void openSimCard(String simOperator, String product) throws Exception {
        // Set before WalletSteps.start, because the card services are bound at start for this SIM.
        shadowOf(AppHarness.app().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
        WalletSteps.start();
        WalletSteps.openFromOrderDetail(WalletSteps.paidOrder(product, "320100"));
    }

    /** The order status the result page shows once the opening screen is done. */
    private static String resultStatus() throws Exception {
        // Takes the first visible text under the status view; resultPage has already waited for
        // that text to be non-empty, so get(0) has an element.
        return AppHarness.texts(WalletSteps.resultPage().findViewById(R.id.tv_status)).get(0);
    }
}
