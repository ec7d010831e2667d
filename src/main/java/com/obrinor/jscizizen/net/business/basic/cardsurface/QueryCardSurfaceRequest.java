/*
 * Plain bean holding the city code and product type for the card-surface query. Its setters return
 * void, and its fields stay null until set.
 */
package com.obrinor.jscizizen.net.business.basic.cardsurface;

/**
 * <pre>
 *     desc  : 查询卡面请求参数
 * </pre>
 */

public class QueryCardSurfaceRequest {

	/**
	 * 地区代码
	 */
	private String cityCode;

	/**
	 * 产品类型
	 */
	private String productType;

	public String getCityCode() {
		return cityCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
