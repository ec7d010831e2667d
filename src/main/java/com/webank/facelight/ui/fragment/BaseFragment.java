/*
 * Abstract fragment base that inflates a shared frame layout, tints its content area by the SDK
 * color mode, then calls initView so a subclass can fill it. Every helper works inside that
 * content area, so it can be used only once onCreateView has set it.
 */
package com.webank.facelight.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.facelight.R;
import com.webank.facelight.ui.component.TitleBar;
import com.webank.facelight.verify.FaceVerifySdk;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private LinearLayout contentLayout;
    private TitleBar titleBar;
    private LayoutInflater inflater;

    /**
     * The cast is unchecked, so a wrong type for T fails only where the result is used.
     */
    public <T> T findView(int resId) {
        return (T) contentLayout.findViewById(resId);
    }

    public <T extends View> T findClickableView(int resId) {
        // Registers this fragment as the click listener, so clicks reach onClick, which does
        // nothing unless a subclass overrides it.
        T view = (T) contentLayout.findViewById(resId);
        view.setOnClickListener(this);
        return view;
    }

    public View inflateContent(int resId) {
        View view = inflater.inflate(resId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(view);
        // Returns the container, not the inflated view.
        return contentLayout;
    }

    public abstract void initView();

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.wbcf_contain);
        // Only the exact value "white" gives the white background; any other mode uses the upload
        // background color.
        if(FaceVerifySdk.getInstance().getColorMode().equals("white")) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.wbcf_white));
        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.wbcf_upload_bg));
        }
        // The title bar is looked up inside the content area, so it must sit there, and it is set
        // before initView so hideTitleBar can be used from initView.
        titleBar = findView(R.id.wbcf_title_bar);
        initView();
        return rootView;
    }


}
