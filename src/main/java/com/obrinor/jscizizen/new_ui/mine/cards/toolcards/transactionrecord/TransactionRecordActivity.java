/*
 * Shows the transaction records of one card in a list. initContent builds the views and the
 * adapter first, then reads the "se_type" intent extra and picks a card from IssueCardHandler by
 * that code. "TR" takes the NFC card directly. Any other code looks it up in the cached card map:
 * HW, VO and OP select "terminal_service", "CU-BT-ZQ" selects "bt_service", and anything else
 * selects "sim_service". When no card is found, the list is left without an adapter.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards.transactionrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.CardRecordAdapter;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends BaseActivity {

	private TsmCard tsmCard;
	// 卡片记录列表
	private List<CardRecord> cardRecords = new ArrayList<CardRecord>();

	private ListView listView;
	private CardRecordAdapter adapter;//交易记录

	// 卡类型标识
	private String seType;

	/**
	 * 根据卡类型标识获取卡
	 */
	private void loadSeType() {
		seType = this.getIntent().getStringExtra("se_type");
		// loadRecords fills the adapter and sets it on the list view, so this call is only valid
		// after initViews has created both.
		loadRecords();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		toolbar.setTitleText("交易记录");

		listView = findViewById(R.id.list_record);

		adapter = new CardRecordAdapter(context);
	}

	/**
	 * 根据seType取记录
	 */
	private void loadRecords(){
		if("TR".equals(seType)){
			tsmCard = IssueCardHandler.getInstance().getNfcCard();
		}else{
			// se
			Map<String, TsmCard> cardMap = IssueCardHandler.getInstance()
					.getCards();
			// A missing or empty card map ends the load before seType is checked, so a non-"TR"
			// screen stays blank until cards are cached.
			if(cardMap == null || cardMap.size() <= 0){
				return;
			}
			if(TextUtils.isEmpty(seType)) {
				return;
			}
			if ("HW".equals(seType) ||
					"VO".equals(seType) ||
					"OP".equals(seType)) {
				tsmCard = cardMap.get("terminal_service");
			} else if ("CU-BT-ZQ".equals(seType)) {
				// 蓝牙
				tsmCard = cardMap.get("bt_service");
			} else {
				// sim
				tsmCard = cardMap.get("sim_service");
			}
		}
		if (tsmCard == null) {
			return;
		}
		// This replaces the initial empty list with the card's own record list, which is then
		// handed to the adapter.
		cardRecords = tsmCard.getCardRecords();
		adapter.addAllAndRefresh(cardRecords);
		listView.setAdapter(adapter);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.new_activity_card_records;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		initViews();
		//显示记录
		loadSeType();
	}


}
