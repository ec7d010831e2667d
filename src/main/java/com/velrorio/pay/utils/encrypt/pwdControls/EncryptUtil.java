/*
 * Configures the plugin keyboard of a CEditText password field from a hint, a layout choice and a
 * length, then runs checkLength with AppConfig.key; the field is kept so the inner receiver can
 * later send it a close command.
 */
package com.velrorio.pay.utils.encrypt.pwdControls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import cn.zalreria.iprotect.plugin.CEditText;
import cn.zalreria.iprotect.plugin.KbdStyle;

import com.velrorio.pay.app.config.AppConfig;

public class EncryptUtil {
    private CEditText editText;

    /**
     * showText selects keyboard layout 2 and otherwise layout 0; len is cast to short for
     * maxLength, so values above 32767 wrap around.
     */
    public void setupPasswordInput(CEditText editText, String hint, boolean showText, int len){
        this.editText = editText;

        KbdStyle kbdStyle = new KbdStyle();
        //标题
        kbdStyle.title = hint;
        //标题字体颜色
        kbdStyle.backgroundColor = Color.BLACK;
        //设置键盘布局
        if(showText)
            kbdStyle.layout = 2;
        else
            kbdStyle.layout = 0;
        //设置样式
        kbdStyle.style = 0;
        //设置键盘字符形状
        kbdStyle.shape = 0;
        //设置键盘震动效果
        kbdStyle.vibrate = false;
        //设置键盘开关状态
        kbdStyle.enabled = false;
        //显示控制
        kbdStyle.showText = true;
        //设置密钥类型
        kbdStyle.mode = 0;
        //最大长度与掩码字符
        kbdStyle.maxLength = (short) len;
        kbdStyle.maskChar = '*';
        editText.setupFromOptions(kbdStyle);
        editText.checkLength(AppConfig.key);


        TextReceiver receiver = new TextReceiver();

    }

    // Broadcast Receiver Class

    public class TextReceiver extends BroadcastReceiver {
        /**
         * Acts only on this action when the CKbdName extra equals the single keyboard name checked
         * below, and it uses the editText from the latest setupPasswordInput call, so that call
         * must come first.
         */
        String actionName = "cn.zalreria.iprotect.plugin.ckbd";
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(actionName)){
                String kbdName = intent.getStringExtra("CKbdName");
                if(kbdName.equals("CC-iProtect plugin1")){
                    editText.sendCloseCommand();
                }
            }
        }
    }
}
