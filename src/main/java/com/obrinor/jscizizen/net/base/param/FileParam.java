/*
 * One file part of an upload: the source file, the file name to send, and pName.
 */
package com.obrinor.jscizizen.net.base.param;

import java.io.File;

public class FileParam {

    public File srcFile;

    public String fileName;

    public String pName;

    public FileParam(File file, String fileName, String pName) {
        this.srcFile = file;
        this.fileName = fileName;
        this.pName = pName;
    }

}
