package com.webank.facelight.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.webank.facelight.R;

/**
 * Title bar (wbcf_title_bar_layout) set up from the WbcfTitleBarAttr attributes.
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wbcf_title_bar_layout, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WbcfTitleBarAttr);
        ((TextView) findViewById(R.id.wbcf_bar_title)).setText(a.getString(R.styleable.WbcfTitleBarAttr_wbcf_bar_title));
        ((TextView) findViewById(R.id.wbcf_left_text)).setText(a.getString(R.styleable.WbcfTitleBarAttr_wbcf_left_text));
        ((TextView) findViewById(R.id.wbcf_right_text)).setText(a.getString(R.styleable.WbcfTitleBarAttr_wbcf_right_text));
        ImageView leftImage = (ImageView) findViewById(R.id.wbcf_left_image);
        leftImage.setImageResource(a.getResourceId(R.styleable.WbcfTitleBarAttr_wbcf_left_image, R.mipmap.wbcf_back));
        leftImage.setVisibility(a.getBoolean(R.styleable.WbcfTitleBarAttr_wbcf_left_image_visible, true) ? VISIBLE : GONE);
        findViewById(R.id.wbcf_right_image).setVisibility(
                a.getBoolean(R.styleable.WbcfTitleBarAttr_wbcf_right_image_visible, false) ? VISIBLE : GONE);
        a.recycle();
    }
}
