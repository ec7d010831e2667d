/*
 * Wraps the device's default NFC adapter: it checks whether NFC hardware exists and is switched
 * on, opens the system NFC settings screen, and turns foreground tag dispatch on and off for an
 * activity. Each method looks the adapter up again from the given context, so the shared instance
 * holds no state of its own. The enable and disable calls both return early when the activity is
 * null or NFC is off. The platform requires enabling while the activity is resumed and disabling
 * before it pauses, so the two are meant to be paired.
 */
package app.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.provider.Settings;

public class NfcHelper {

    private static NfcHelper instance = null;

    private NfcHelper(){}

    /**
     * Lazily creates the shared instance on first call; later calls return the same object.
     */
    public static NfcHelper getInstance(){

        if(instance == null)
            instance = new NfcHelper( );
        return instance;
    }

    /**
     * 判断是否支持 NFC功能
     * @return true:支持 nfc, false:不支持
     */
    public boolean isNfcAvailable(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if(nfcAdapter == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开设置NFC界面
     */
    public void openNfcSettings(Context context){
        // The NFC settings screen action exists from API 16, so older devices and devices without
        // NFC do nothing here.
        if(isNfcAvailable(context) && Build.VERSION.SDK_INT > 15){
            context.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
    }

    /**
     * 开启NFC前台监听
     */
    public void enableForegroundDispatch(Activity activity){
        if(activity == null || !isNfcEnabled(activity)) return;
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // Relaunches the same activity class with SINGLE_TOP, so a running instance receives the
        // discovered tag as a new intent instead of being stacked again.
        final PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(
                activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
        filter.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        filter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter[] mFilters = new IntentFilter[] { filter };
        nfcAdapter.enableForegroundDispatch(activity,pendingIntent,mFilters,techLists);
    }

    /**
     * A single inner array is passed as the tech list. Android matches a tech-discovered tag only
     * when it reports every technology in one inner array.
     */
    private static final String[][] techLists = new String[][] {
            new String[] {
                    NfcA.class.getName(),
                    NfcB.class.getName(),
                    NfcF.class.getName(),
                    NfcV.class.getName(),
                    IsoDep.class.getName()
            }
    };

    /**
     * NFC功能是否开启
     * @return true:开启 , false:关闭
     */
    public boolean isNfcEnabled(Context context){
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if(nfcAdapter != null){
            return nfcAdapter.isEnabled();
        }else{
            return false;
        }
    }

    /**
     * 禁用NFC前台监听
     * */
    public void disableForegroundDispatch(Activity activity){
        // Uses the same guard as enable, so if NFC is switched off in between, disable is skipped.
        if(activity == null || !isNfcEnabled(activity)) return;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        adapter.disableForegroundDispatch(activity);
    }

}
