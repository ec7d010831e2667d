/*
 * Runs a feedback form where the user selects one or more of three problem types, may check nine
 * sub-tags tied to the function type, writes a description and may attach up to three photos. Type
 * selection lives in three parallel arrays indexed by the INDEX constants plus the selectedTypes
 * map. toggleType and onClick keep the tag count, the function flag and the map consistent.
 * submitFeedback validates the input and merges checked tags into selectedTypes. It then builds a
 * DoFeedbackRequest with the description, the stored mobile number, a device string and a JSON
 * type list, and hands the reply to FeedbackCallback.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.feedback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.feedback.DoFeedbackRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.FeedbackTagTextView;

import app.storage.UserPrefs;
import base.lib.core.common.media.camera.CameraHelper;
import wallet.nfc.Logger;
import app.common.image.bitmap.BitmapUtils;
import app.core.util.json.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Size limit passed to loadBitmap when loading picked photos for the preview.
     */
    private static final int MAX_IMAGE_SIZE = 600;

    /**
     * Codes sent as typeCode in the submitted JSON; the matching TYPE_TEXT values go out as
     * typeText.
     */
    private static final String TYPE_CODE_FUNCTION = "20100";
    private static final String TYPE_CODE_EXPERIENCE = "20200";
    private static final String TYPE_CODE_OTHER = "20300";

    private static final String TYPE_TEXT_FUNCTION = "功能问题";
    private static final String TYPE_TEXT_EXPERIENCE = "体验问题";
    private static final String TYPE_TEXT_OTHER = "其他问题";

    /**
     * Positions into checkedFlags, typeCodes, typeTexts and selectImages; those arrays must keep
     * this same order.
     */
    private static final int INDEX_FUNCTION = 0;
    private static final int INDEX_EXPERIENCE = 1;
    private static final int INDEX_OTHER = 2;

    /**
     * Distinct codes route each camera result to its slot and also name the photo file, e.g. code
     * 11 gives image11.
     */
    private static final int REQUEST_CODE_IMAGE_1 = 10;

    private static final int REQUEST_CODE_IMAGE_2 = 11;

    private static final int REQUEST_CODE_IMAGE_3 = 12;

    private boolean[] checkedFlags = { false, false, false };
    private String[] typeCodes = { TYPE_CODE_FUNCTION, TYPE_CODE_EXPERIENCE, TYPE_CODE_OTHER };
    private String[] typeTexts = { TYPE_TEXT_FUNCTION, TYPE_TEXT_EXPERIENCE, TYPE_TEXT_OTHER };

    private LinearLayout functionProblemLayout;
    private LinearLayout usefulProblemLayout;
    private LinearLayout otherProblemLayout;

    private ImageView functionSelectImage;
    private ImageView usefulSelectImage;
    private ImageView otherSelectImage;

    private ImageView[] selectImages = new ImageView[3];

    private FeedbackTagTextView openCardTag;
    private FeedbackTagTextView queryCardTag;
    private FeedbackTagTextView rechargeCardTag;
    private FeedbackTagTextView myOrderTag;
    private FeedbackTagTextView payCustomTag;
    private FeedbackTagTextView rechargeRecordTag;
    private FeedbackTagTextView payRecordTag;
    private FeedbackTagTextView alipayAuthTag;
    private FeedbackTagTextView otherTag;

    /**
     * bindViews fills all nine slots with tags. The reset and submit loops dereference every slot.
     */
    private FeedbackTagTextView[] tagViews = new FeedbackTagTextView[9];

    /**
     * Description content
     */
    private EditText descriptionEdit;

    /**
     * Image slot 1
     */
    private ImageView imageSlot1;
    private ImageView imageSlot2;
    private ImageView imageSlot3;

    /**
     * Image path
     */
    private String imagePath1;
    private String imagePath2;
    private String imagePath3;

    /**
     * The number of selected tags
     */
    private int selectedTagCount = 0;

    /**
     * Counts slots filled in order. It rises only when the slot just filled is the next one, so
     * re-picking slot 1 after it already holds a photo leaves it at 1.
     */
    private int imageCount = 0;

    /**
     * Submit button
     */
    private TextView submitText;

    /**
     * Selected question types
     */
    private Map<String, String> selectedTypes = new HashMap<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("意见反馈");
        toolbarUnderline.setVisibility(View.VISIBLE);
        bindViews();
        bindClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the slot and its path unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String photoPath = CameraHelper.getPathFromIntent(data, host);
        // MAX_IMAGE_SIZE bounds the decode. A null bitmap shows a toast and leaves the slot
        // unchanged.
        Bitmap bitmap = BitmapUtils.loadBitmap(photoPath, MAX_IMAGE_SIZE);
        if (bitmap == null) {
            host.showToast("获取图片失败，请重新尝试", Toast.LENGTH_SHORT);
            return;
        }
        bitmap = rotateBitmap(photoPath, bitmap);
        if (requestCode == REQUEST_CODE_IMAGE_1) {
            // Each slot's branch also reveals the next slot, so slots become visible one at a
            // time; slot 3 reveals nothing.
            if (imageCount == 0) {
                imageCount ++;
            }
            imagePath1 = photoPath;
            imageSlot1.setImageBitmap(bitmap);
            imageSlot2.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CODE_IMAGE_2) {
            if (imageCount == 1) {
                imageCount ++;
            }
            imagePath2 = photoPath;
            imageSlot2.setImageBitmap(bitmap);
            imageSlot3.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CODE_IMAGE_3) {
            if (imageCount == 2) {
                imageCount ++;
            }
            imagePath3 = photoPath;
            imageSlot3.setImageBitmap(bitmap);
        }
    }

    /**
     * Rotates only for a positive degree from readDegree; zero or a negative value returns the
     * loaded bitmap as it is.
     */
    private Bitmap rotateBitmap(String filePath, Bitmap sourceBitmap) {
        int degree = BitmapUtils.readDegree(filePath);
        if (degree > 0) {
            return BitmapUtils.rotateBitmap(degree, sourceBitmap);
        }
        return sourceBitmap;
    }

    /**
     * Flips one problem type. Unchecking removes its code from selectedTypes and, for the function
     * type, also clears all nine tags. Checking adds the code and its text.
     */
    private void toggleType(int position) {
        if (checkedFlags[position]) {
            selectedTypes.remove(typeCodes[position]);
            selectImages[position].setImageResource(R.mipmap.all_icon_choice_default);
            // The tags' checked state and their count are reset here.
            if (position == INDEX_FUNCTION) {
                selectedTagCount = 0;
                for (int i = 0; i < tagViews.length; i++) {
                    tagViews[i].reset();
                }
            }
        } else {
            selectedTypes.put(typeCodes[position], typeTexts[position]);
            selectImages[position].setImageResource(R.mipmap.yhfk_selected);
        }
        // Flipped after the branch so the branch sees the state from before the click.
        checkedFlags[position] = !checkedFlags[position];
    }

    private void bindViews() {
        functionProblemLayout = findViewById(R.id.feedback_function_problem);
        usefulProblemLayout = findViewById(R.id.feedback_userful_problem);
        otherProblemLayout = findViewById(R.id.feedback_other_problem);
        functionSelectImage = findViewById(R.id.img_func_select);
        usefulSelectImage = findViewById(R.id.img_useful_select);
        otherSelectImage = findViewById(R.id.img_other_select);
        selectImages[INDEX_FUNCTION] = functionSelectImage;
        selectImages[INDEX_EXPERIENCE] = usefulSelectImage;
        selectImages[INDEX_OTHER] = otherSelectImage;

        openCardTag = findViewById(R.id.check_open_card);
        queryCardTag = findViewById(R.id.check_query_card);
        rechargeCardTag = findViewById(R.id.check_recharge_card);
        myOrderTag = findViewById(R.id.check_my_order);
        payCustomTag = findViewById(R.id.check_pay_custom);
        rechargeRecordTag = findViewById(R.id.check_recharge_record);
        payRecordTag = findViewById(R.id.check_pay_record);
        alipayAuthTag = findViewById(R.id.check_alipay_auth);
        otherTag = findViewById(R.id.check_other);
        submitText = findViewById(R.id.tv_submit);
        tagViews[0] = openCardTag;
        tagViews[1] = queryCardTag;
        tagViews[2] = rechargeCardTag;
        tagViews[3] = myOrderTag;
        tagViews[4] = payCustomTag;
        tagViews[5] = rechargeRecordTag;
        tagViews[6] = payRecordTag;
        tagViews[7] = alipayAuthTag;
        tagViews[8] = otherTag;

        descriptionEdit = findViewById(R.id.edittext_question_feedback_des);
        imageSlot1 = findViewById(R.id.img_index_1);
        imageSlot2 = findViewById(R.id.img_index_2);
        imageSlot3 = findViewById(R.id.img_index_3);
    }

    private void bindClickListeners() {
        functionProblemLayout.setOnClickListener(this);
        usefulProblemLayout.setOnClickListener(this);
        otherProblemLayout.setOnClickListener(this);
        openCardTag.setOnClickListener(this);
        queryCardTag.setOnClickListener(this);
        rechargeCardTag.setOnClickListener(this);
        myOrderTag.setOnClickListener(this);
        payCustomTag.setOnClickListener(this);
        rechargeRecordTag.setOnClickListener(this);
        payRecordTag.setOnClickListener(this);
        alipayAuthTag.setOnClickListener(this);
        otherTag.setOnClickListener(this);
        imageSlot1.setOnClickListener(this);
        imageSlot2.setOnClickListener(this);
        imageSlot3.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    /**
     * Saves into a fixed folder under external storage with a name built from the request code, so
     * picking the same slot again reuses that file, e.g. image10 for slot 1.
     */
    private void pickImage(int requestCode) {
        // 创建图片存储路径
        File appDir = new File(Environment.getExternalStorageDirectory(), "jsykt_justGo");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "image" + requestCode;
        File imageFile = new File(appDir, fileName);
        CameraHelper.takePhoto(host, requestCode, imageFile, this);
    }



    private void submitFeedback() {
        // Checks run in this order, so when no type is chosen the description message is not
        // shown.
        if (selectedTypes.isEmpty()) {
            showMessage("请至少选择一个问题类型");
            return;
        }
        String description = descriptionEdit.getText().toString();
        // Only an empty string is rejected; text made of spaces alone passes.
        if (TextUtils.isEmpty(description)) {
            showMessage("请简要填写问题描述");
            descriptionEdit.requestFocus();
            return;
        }
        // Checked tags join the map under their own flag keys and are sent in the same list as the
        // three type codes.
        for(FeedbackTagTextView tagView : tagViews) {
            if (tagView.isChecked()) {
                selectedTypes.put(tagView.getFlagTag(), tagView.getFlagDesc());
            }
        }
        DoFeedbackRequest request = new DoFeedbackRequest();
        request.setFaultDescription(description);
        // The mobile number comes from UserPrefs, not from the form.
        String mobileNo = UserPrefs.getInstance(this).getMobile();
        request.setMobileNo(mobileNo);
        request.setMobileType(buildDeviceInfo());
        request.setTypeJsonList(buildTypeJson());
        // FeedbackCallback holds this activity so it can report the result and finish it.
        JustGoHttp.http(IApiService.class).doFeedback(true, this, request, new FeedbackCallback(this));
    }

    /**
     * Turns each map entry into a two-key object. With only the function type chosen, the result
     * is a one-element list holding typeCode 20100 and typeText 功能问题.
     */
    private String buildTypeJson() {
        List<Map<String, String>> typeList = new ArrayList<>(selectedTypes.size());
        Iterator<Map.Entry<String, String>> iterator = selectedTypes.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            Map<String, String> temp = new HashMap<>(2);
            temp.put("typeCode", entry.getKey());
            temp.put("typeText", entry.getValue());
            typeList.add(temp);
        }
        return JsonUtil.toJson(typeList);
    }

    /**
     * Joins brand, model, SDK level, release and versionName with semicolons, five fields in all.
     * If the package lookup throws, versionName stays empty and the string ends with a semicolon.
     */
    private String buildDeviceInfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Build.BRAND).append(";").append(Build.MODEL).append(";");
        buffer.append(Build.VERSION.SDK_INT).append(";").append(Build.VERSION.RELEASE).append(";");
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
            version=packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        buffer.append(version);
        return buffer.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_function_problem:
                toggleType(INDEX_FUNCTION);
                break;
            case R.id.feedback_userful_problem:
                toggleType(INDEX_EXPERIENCE);
                break;
            case R.id.feedback_other_problem:
                toggleType(INDEX_OTHER);
                break;
            case R.id.check_open_card:
            case R.id.check_query_card:
            case R.id.check_recharge_card:
            case R.id.check_my_order:
            case R.id.check_pay_custom:
            case R.id.check_recharge_record:
            case R.id.check_pay_record:
            case R.id.check_alipay_auth:
            case R.id.check_other:
                // The count goes up when toggle() returns true and down otherwise, so it tracks
                // checked tags one click at a time.
                FeedbackTagTextView tagView = (FeedbackTagTextView) v;
                if (tagView.toggle()) {
                    selectedTagCount ++;
                } else {
                    selectedTagCount --;
                }
                // The function type follows the tags: the first checked tag selects it and
                // unchecking the last one deselects it. For example, checking one tag gives count
                // 1 with the type on, and unchecking it gives 0 with the type off. The flag guards
                // stop toggleType from flipping the type the wrong way.
                if (selectedTagCount == 0) {
                    if (checkedFlags[INDEX_FUNCTION]) {
                        toggleType(INDEX_FUNCTION);
                    }
                } else {
                    if (!checkedFlags[INDEX_FUNCTION]) {
                        toggleType(INDEX_FUNCTION);
                    }
                }
                break;
            case R.id.img_index_1:
                pickImage(REQUEST_CODE_IMAGE_1);
                break;
            case R.id.img_index_2:
                pickImage(REQUEST_CODE_IMAGE_2);
                break;
            case R.id.img_index_3:
                pickImage(REQUEST_CODE_IMAGE_3);
                break;
            case R.id.tv_submit:
                submitFeedback();
                break;
            default:
                // Only views registered in bindClickListeners reach this switch, and each of them
                // has a case above.
                Logger.warn("invalid view id");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cs_questionfeedback;
    }
}
