/*
 * Nickname editing screen: fills the field with the stored nickname or a generated default, then
 * wires up the clear button, the finish button and a text watcher. The listener classes read and
 * change the package-private nameEdit and finishButton fields, so these fields must be set before
 * any listener is attached.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation.modifyname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

import app.storage.UserPrefs;

public class ModifyNameActivity extends BaseActivity {
    EditText nameEdit;
    TextView finishButton;
    private ImageView clearButton;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("填写昵称");
        toolbarUnderline.setVisibility(View.VISIBLE);
        nameEdit = (EditText) findViewById(R.id.et_modify_name_name);
        finishButton = (TextView) findViewById(R.id.tv_modify_name_finish);
        finishButton = (TextView) findViewById(R.id.tv_modify_name_finish);
        clearButton = (ImageView) findViewById(R.id.iv_del);
        //设置默认的昵称 昵称=jsykt+手机号
        String nickName = UserPrefs.getInstance(currentActivity).getNickName();
        // The default is "jsykt" plus the stored mobile; an 11-digit mobile gives 16 characters,
        // the watcher's upper limit. The watcher is added later, so this initial text does not
        // trigger it.
        nameEdit.setText(TextUtils.isEmpty(nickName)?"jsykt" + UserPrefs.getInstance(getContext()).getMobile():nickName);
        nameEdit.setSelection(nameEdit.getText().toString().length());
        //点击清除按钮
        clearButton.setOnClickListener(new ClearNameListener(this));
        //点击完成按钮
        finishButton.setOnClickListener(new ConfirmClickListener(this));

        //EditText监听
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.new_activity_modify_name;
    }

}
