/*
 * A title-less dialog for NFC wallet problems. Its picture, message and tip text come from
 * parallel arrays indexed by the type given to the constructor. Callers must set the phone model
 * and system version before the first show, because onCreate runs then and reads them while
 * binding views. Only the tip text gets a click handler.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

public class NfcFaqDialog extends Dialog {
   View.OnClickListener leftClickListener;
   private View.OnClickListener rightClickListener;
   private String title;
   private String phoneModel;
   private String systemVersion;
   private ImageView imageView;
   private TextView contentText;
   private TextView tipText;
   private TextView footerText;
   /**
    * The four arrays each hold three entries, one per TYPE_ constant. Type must therefore be 0, 1
    * or 2, or bindViews throws ArrayIndexOutOfBoundsException.
    */
   private int[] icons = new int[]{R.mipmap.icon_plaint, R.mipmap.icon_plaint, R.mipmap.jsykt_icon_register};
   private String[] messages = new String[]{"您的手机机型暂时\n不支持开通NFC钱包", "操作失败，错误代码%s", "您的手机要先进行公测登记\n登记后下个工作日10点审核完成"};
   private String[] tipTexts = new String[]{"查看小助手", "返回", "返回"};
   private String[] buttonTexts = new String[]{"返回", "查看小助手", "进入公测登记"};
   private int type;
   private boolean cancelable;
   public static final int TYPE_NO_NFC = 0;
   public static final int TYPE_FAILED = 1;
   public static final int TYPE_REGISTER = 2;

   /**
    * Type is stored without a check and is first used in bindViews.
    */
   public NfcFaqDialog(Context context, View.OnClickListener leftClickListener, View.OnClickListener rightClickListener, int type) {
      super(context);
      this.leftClickListener = leftClickListener;
      this.rightClickListener = rightClickListener;
      this.type = type;
   }

   private void bindViews() {
      this.imageView = (ImageView)this.findViewById(R.id.jsykt_faq_dialog_img);
      this.contentText = (TextView)this.findViewById(R.id.jsykt_faq_dialog_content);
      this.tipText = (TextView)this.findViewById(R.id.jsykt_faq_dialog_tip);
      this.imageView.setImageResource(this.icons[this.type]);
      if(TextUtils.isEmpty(this.phoneModel)) {
         this.contentText.setText(this.messages[this.type]);
      } else {
         // Only the TYPE_FAILED message has a %s: model "M" and version "V" give "操作失败，错误代码M \nV".
         // The other messages have no placeholder, so format returns them unchanged. A null
         // systemVersion prints as "null".
         this.contentText.setText(String.format(this.messages[this.type], new Object[]{this.phoneModel + " \n" + this.systemVersion}));
      }

      this.tipText.setText(this.tipTexts[this.type]);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Android requires window features to be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.jsykt_jump_2_faq_dialog);
      // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
      this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.setCanceledOnTouchOutside(false);
      this.bindViews();
      this.bindListeners();
   }

   @Override
   @Deprecated
   public void show() {
      super.show();
   }

   private void bindListeners() {
      // The listener receives the dialog itself, so it can read the package-private
      // leftClickListener.
      this.tipText.setOnClickListener(new DialogButtonClickListener(this));
   }

   public void setPhoneModel(String phoneModel) {
      this.phoneModel = phoneModel;
   }

   public void setSystemVersion(String systemVersion) {
      this.systemVersion = systemVersion;
   }
}
