/*
 * Holds a list of BankInfo items; it offers only a setter and no getter.
 */
package com.velrorio.pay.response;

import com.velrorio.pay.response.item.BankInfo;

import java.util.ArrayList;

public class BankList {
	private ArrayList<BankInfo> bankList;

	public BankList() {
	}

	public void setBankList(ArrayList<BankInfo> bankList) {
		this.bankList = bankList;
	}

}
