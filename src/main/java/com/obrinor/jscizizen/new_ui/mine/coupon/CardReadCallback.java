/*
 * Takes the card-read result map and stores the three looked-up cards on the activity. Each card
 * that is present becomes a coupon search entry appended to the shared list. Success and failure
 * both end in setupCouponQuery with that same list, so a read failure still starts a query with
 * whatever the list already held.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.justgo.nfc.entity.TsmCard;
import app.nfc.channel.ResultCallback;
import app.storage.UserPrefs;
import wallet.nfc.Logger;

import java.util.ArrayList;
import java.util.Map;

class CardReadCallback implements ResultCallback<Map<String, TsmCard>>
	{
		final MyCouponListActivity activity;
		final ArrayList couponList;

		CardReadCallback(MyCouponListActivity activity, ArrayList arrayList)
		{
			this.activity = activity;
			couponList = arrayList;
		}

		@Override
		public void onSuccess(Map<String, TsmCard> data)
		{
			activity.hideLoading();
			// 读卡成功 加载卡列表
			UserPrefs.getInstance(activity.getContext()).setCardNumberSize(data.size());
			Logger.info("读卡成功");

			// A missing key leaves the activity field null. That skips the card below and replaces
			// any card stored by an earlier read.
			activity.btCard = data.get("bt_service");
			activity.simCard = data.get("sim_service");
			activity.terminalCard = data.get("terminal_service");
			if (activity.btCard != null)
			{
				QueryCouponListRequest.SeachListBean btBean = new QueryCouponListRequest.SeachListBean();
				// Only the card under "bt_service" also has its number and product code saved to
				// UserPrefs.
				UserPrefs.getInstance(activity.context).setBtCardNo(activity.btCard.getCardNo());
				UserPrefs.getInstance(activity.context).setBtCardProductType(activity.btCard.getSetsmCode());
				btBean.setCardNo(activity.btCard.getCardNo());
				// All three entries get an empty product type and fixed-query "0"; only the card
				// number differs between them.
				btBean.setProductType("");
				btBean.setFixedQuery("0");
				couponList.add(btBean);
			}

			if (activity.simCard != null)
			{
				QueryCouponListRequest.SeachListBean simBean = new QueryCouponListRequest.SeachListBean();
				simBean.setCardNo(activity.simCard.getCardNo());
				simBean.setProductType("");
				simBean.setFixedQuery("0");
				couponList.add(simBean);
			}

			if (activity.terminalCard != null)
			{
				QueryCouponListRequest.SeachListBean terminalBean = new QueryCouponListRequest.SeachListBean();
				terminalBean.setCardNo(activity.terminalCard.getCardNo());
				terminalBean.setProductType("");
				terminalBean.setFixedQuery("0");
				couponList.add(terminalBean);
			}
			// Entries are appended in the fixed order bt, sim, terminal, so with all three cards
			// present the list grows by three in that order.
			activity.setupCouponQuery(couponList);
		}

		@Override
		public void onFailure(String code, String msg)
		{
			activity.hideLoading();
			Logger.info("coupon_list_读手机卡和SIM卡失败" + code);
			activity.setupCouponQuery(couponList);
		}
	}
