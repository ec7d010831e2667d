/*
 * Pairs an image URL with an int image resource and an optional caption. text stays null when the
 * two-argument constructor is used, and every value shown can be changed later through its setter.
 */
package com.obrinor.justgo.lib.entity;

/**
 * 首页图片对象
 */

public class HomeImage {
    private String imgUrl;
    /**
     * Both constructors require imgRes, so a caller that has only a URL still has to pass some
     * int.
     */
    private int imgRes;
    private String text;
    private Class clazz;

    public HomeImage(String imgUrl, int imgRes) {
        this.imgUrl = imgUrl;
        this.imgRes = imgRes;
    }

    public HomeImage(String imgUrl, int imgRes, String text) {
        this.imgUrl = imgUrl;
        this.imgRes = imgRes;
        this.text = text;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
