/*
 * Holds a radio button's colours, sizes and corner settings and builds its normal and selected
 * background drawables from them. Corner radius and stroke width are kept in dp and converted to
 * px each time a drawable is built, while the height is also in dp and is converted by the button.
 * GridRadioButton reads a style once during construction, so setter calls made afterwards don't
 * change an existing button.
 */
package com.obrinor.justgo.lib.view.grid.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.obrinor.justgo.lib.view.grid.util.DensityUtils;

/**
 * 单选按钮的样式参数
 */
public class RadioStyle {
	// 选中和一般状态下，填充色
	private int selectedFillColor;
	private int normalFillColor;
	// 选中和一般状态下，字体色
	private int selectedTextColor;
	private int normalTextColor;
	// 选中和一般状态下，描边色
	private int selectedStrokeColor;
	private int normalStrokeColor;
	// 圆角大小
	private float cornerRadius;
	// 描边宽度
	private float strokeWidth;
	// 字体尺寸
	private int textSize;
	// 控件高度
	private int height;

	private Context context;

	public RadioStyle(Context context) {
		this.context = context;
		initDefaults();
	}

	@SuppressWarnings("ConstantConditions")
	private void initDefaults() {
		strokeWidth = 1.0f;
		cornerRadius = 5;
		textSize = 14;
		height = 33;
		// One colour serves as the normal text, both strokes and the selected fill, and white
		// serves as the selected text and the normal fill, so checking a button swaps its fill and
		// text colours.
		int color = Color.parseColor("#008db5");

		normalTextColor = selectedStrokeColor = normalStrokeColor = selectedFillColor = color;
		selectedTextColor = normalFillColor = Color.WHITE;
	}

	/**
	 * Height in dp; GridRadioButton converts it with dpToPx.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public void setNormalFillColor(int normalFillColor) {
		this.normalFillColor = normalFillColor;
	}

	public int getNormalFillColor() {
		return normalFillColor;
	}

	public void setNormalStrokeColor(int normalStrokeColor) {
		this.normalStrokeColor = normalStrokeColor;
	}

	public int getNormalStrokeColor() {
		return normalStrokeColor;
	}

	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
	}

	public GradientDrawable createNormalDrawable() {
		// Each call returns a new drawable, so the pressed and checked states get separate
		// instances, and later setter calls leave drawables already built unchanged.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(normalFillColor);
		gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadius));
		gradientDrawable.setStroke(DensityUtils.dpToPx(context, strokeWidth), normalStrokeColor);
		return gradientDrawable;
	}

	public void setSelectedStrokeColor(int selectedStrokeColor) {
		this.selectedStrokeColor = selectedStrokeColor;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * 设置描边宽度，单位dp
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public void setSelectedFillColor(int selectedFillColor) {
		this.selectedFillColor = selectedFillColor;
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

	/**
	 * Passed to TextView.setTextSize, which reads the value as sp.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public GradientDrawable createSelectedDrawable() {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(selectedFillColor);
		gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, cornerRadius));
		gradientDrawable.setStroke(DensityUtils.dpToPx(context, strokeWidth), selectedStrokeColor);
		return gradientDrawable;
	}

	public int getSelectedTextColor() {
		return selectedTextColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public int getTextSize() {
		return textSize;
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	public int getSelectedStrokeColor() {
		return selectedStrokeColor;
	}

	public int getSelectedFillColor() {
		return selectedFillColor;
	}

	public int getNormalTextColor() {
		return normalTextColor;
	}

	/**
	 * 设置圆角，单位dp
	 */
	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}
}
