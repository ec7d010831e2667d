/*
 * Files open in MODE_PRIVATE. save uses apply, which updates memory at once, writes to disk
 * asynchronously and reports no failure.
 */
package wallet.nfc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名取 SharedPreferences 并保存修改
 */
public class PreferencesHelper {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
