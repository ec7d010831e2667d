/*
 * Decodes a frame's image bytes into a Bitmap, then redraws it through a transform matrix built
 * from the frame's camera facing and rotation.
 */
package com.webank.mbank.wecamera.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapDecoder implements ImageLoader.Processor<Bitmap> {

    private BitmapFactory.Options options;

    public BitmapDecoder(BitmapFactory.Options option) {
        this.options = option;
    }

    @Override
    public Bitmap process(ImageFrame frame) {
        byte[] data = frame.getData();

        // options may be null, as displayInto passes, and BitmapFactory then uses its defaults.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        Matrix matrix = ImageFrame.createMatrix(frame.getCamera(),frame.getRotation());

        // With filtering on, the result's size follows the matrix, so a rotated frame can come out
        // with its width and height swapped.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);

        return result;
    }
}
