/*
 * Fragment that supplies the QR code ticket layout and hides the toolbar inherited from
 * BaseFragment; it has no other logic.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards.qrcode;

import android.os.Bundle;
import android.view.View;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseFragment;

public class QrCodeTicketFragment extends BaseFragment {
    @Override
    protected void initContent(View paramView, Bundle paramBundle) {
        this.toolbar.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.new_fragment_qrcode_ticket_fragment;
    }
}
