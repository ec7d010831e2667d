/*
 * Holds a title and a list of bound cards; the title can be set but not read here, and the card
 * list has both a getter and a setter.
 */
package com.velrorio.pay.response;

import com.velrorio.pay.response.item.CardInfo;

import java.util.ArrayList;

public class BindCardListResult {

    /**
     * 标题
     */
    private String title;

    /**
     * 绑定卡列表
     */
    private ArrayList<CardInfo> cards;
    
    public BindCardListResult(){
    	
    }

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller affect this object.
	 */
	public ArrayList<CardInfo> getCards() {
		return cards;
	}

	public void setCards(ArrayList<CardInfo> cards) {
		this.cards = cards;
	}

}
