package com.webank.facelight.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.webank.facelight.R;
import com.webank.facelight.api.AuthUploadRequest;
import com.webank.facelight.verify.FaceVerifySdk;

/**
 * 授权协议页：同意后上报授权并进入刷脸界面；返回则以 41000 取消。
 */
public class FaceProtocalActivity extends Activity {
    WebView webView;
    FaceVerifySdk sdkManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbcf_face_protocol_layout);
        sdkManager = FaceVerifySdk.getInstance();
        webView = (WebView) findViewById(R.id.wbcf_protocol_webview);
        webView.setOnLongClickListener(new ProtocolLongClickListener(this));
        webView.loadDataWithBaseURL(null, getString(com.webank.cloud2.R.string.wbcf_protocol_content), "text/html", "utf-8", null);
        BackClickListener backClickListener = new BackClickListener(this);
        findViewById(R.id.wbcf_protocol_left_button).setOnClickListener(backClickListener);
        findViewById(R.id.wbcf_left_button).setOnClickListener(backClickListener);
        findViewById(R.id.wbcf_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
    }

    void agree() {
        AuthUploadRequest.request(new AuthUploadCallback(this));
        startActivity(new Intent(this, FaceVerifyActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.wbcf_protocol_left_button).performClick();
    }
}
