/*
 * Data for one grid option: the label text, an id used as the button's view id, and the initial
 * checked state.
 */
package com.obrinor.justgo.lib.view.grid.model;

/**
 * 单个单选项目
 */
public class RadioItem {
	public RadioItem(String text, int id, int index,String description, boolean checked) {
		this.id = id;
		this.index = index;
		this.text = text;
		this.description = description;
		this.checked = checked;
	}

	public String description;
	public int id;
	public int index;
	public String text;
	public boolean checked;
}
