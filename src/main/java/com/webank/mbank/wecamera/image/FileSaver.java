/*
 * Writes a frame's bytes to a fixed output file and returns that file. It returns null when there
 * is nothing to write or the write fails.
 */
package com.webank.mbank.wecamera.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSaver implements ImageLoader.Processor<File> {

    private File outFile;

    public FileSaver(File outFile) {
        this.outFile = outFile;
    }

    @Override
    public File process(ImageFrame frame) {
        // This check comes before the outFile check, so a null outFile with a null frame returns
        // null instead of throwing.
        if(frame == null || frame.getData() == null){
            return null;
        }

        byte[] data = frame.getData();

        if (outFile == null) {
            throw new IllegalArgumentException("outFile must not be null.");
        }

        FileOutputStream fos;
        try {
            // FileOutputStream replaces an existing file's contents, and any IOException from
            // opening or writing gives a null result.
            fos = new FileOutputStream(outFile);
            fos.write(data);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return outFile;
    }
}
