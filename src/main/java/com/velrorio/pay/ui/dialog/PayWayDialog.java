/*
 * Card-choice dialog. Its constructor builds the layout, the public view fields and a
 * ChoiceAdapter, and attaches the adapter to the swipe list. Row clicks on the list toggle the
 * adapter's single selection; the other controls stay public for the caller to wire. The adapter
 * starts empty, the dialog is centered once created, and touches outside do not close it.
 */
package com.velrorio.pay.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.response.item.CardInfo;
import com.velrorio.pay.utils.ui.SwipeListView;

import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public class PayWayDialog extends Dialog {

    // the content view: current is choose_payway
    protected View contentView;

    public SwipeListView listView;
    public ChoiceAdapter adapter;
    public RelativeLayout addCardLayout;
    public TextView titleView;
    public ImageView closeView;
    public Button commitButton;
    public TextView footView;
    public ArrayList<CardInfo> cards;

    private Context context;

    public PayWayDialog(Context context, ArrayList<CardInfo> cards, int theme) {
        super(context, theme);
        this.context = context;
        this.cards = cards;
        initView();
    }


    @SuppressLint("InflateParams")
    private void initView() {
        this.setCanceledOnTouchOutside(false);

        contentView = LayoutInflater.from(context).inflate(R.layout.lkl_dialog_choose_pay_way, null);

        this.setContentView(contentView);

        titleView = contentView.findViewById(R.id.tv_title);
        footView = contentView.findViewById(R.id.tv_foot);
        closeView = contentView.findViewById(R.id.iv_dismiss);
        listView = contentView.findViewById(R.id.lv_payWay);
        commitButton = contentView.findViewById(R.id.btn_commit_pay);
        addCardLayout = contentView.findViewById(R.id.rly_addCard);

        // The adapter takes its right-hand view width from the swipe list, so listView must be
        // looked up before this line.
        adapter = new ChoiceAdapter(context, listView.getRightViewWidth());


        listView.setAdapter(adapter);
        setOwnerActivity(findActivity(context));

        initListeners();
    }

    private void initListeners() {
        // Row taps toggle the check through the adapter; taps on a row's right-hand view go to the
        // adapter's own listener instead.
        listView.setOnItemClickListener(new PayWayItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centers the window on the screen once the dialog is created.
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * Unwraps the context the same way as PasswordCardDialog: follows base contexts until an
     * Activity is found, or returns null.
     */
    private Activity findActivity(Context context) {
        if (context == null)
            return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
