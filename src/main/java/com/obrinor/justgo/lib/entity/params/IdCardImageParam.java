/*
 * Pairs two File references for the front and back images. Only the references are stored, so
 * nothing checks that either file exists or can be read, and either one may be null.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.File;

/**
 * 身份证正反面图片参数
 */

public class IdCardImageParam {

    private File frontFile;
    private File behindFile;

    public File getBehindFile() {
        return behindFile;
    }

    public File getFrontFile() {
        return frontFile;
    }

    public void setBehindFile(File behindFile) {
        this.behindFile = behindFile;
    }

    public void setFrontFile(File frontFile) {
        this.frontFile = frontFile;
    }
}
