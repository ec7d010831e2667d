/*
 * Response holding the card surface image URL, which can only be read.
 */
package com.obrinor.jscizizen.net.business.basic.cardsurface;

/**
 * 卡面图片
 */
public class QueryCardSurfaceResult {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
