/*
 * Front end for processing one captured frame. The frame arrives through a FutureTask set with
 * setFuture, and load wraps a processor in a DecodeCallable that waits for it, inside a
 * BackgroundTask the caller then executes. loadBitmap, saveFile and displayInto are shortcuts over
 * load, and execute delivers the raw ImageFrame instead.
 */
package com.webank.mbank.wecamera.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

public class ImageLoader {

    FutureTask<ImageFrame> future;

    private List<Processor> processors = new ArrayList<>();

    public ImageLoader() {
        processors.add(new NullProcessor(this));
    }

    public ImageLoader setFuture(FutureTask<ImageFrame> future) {
        this.future = future;
        return this;
    }

    public <T> BackgroundTask<T> load(Processor<T> processor){
        // Nothing runs until execute is called on the returned task, and future must be set by
        // then: otherwise call fails and the callback gets null.
        FutureTask<T> futureTask = new FutureTask<T>(new DecodeCallable(this, processor));
        return new BackgroundTask<T>(futureTask);
    }

    public BackgroundTask<Bitmap> loadBitmap( BitmapFactory.Options options){
        return load(new BitmapDecoder(options));
    }

    public BackgroundTask<File> saveFile(File outFile){
        return load(new FileSaver(outFile));
    }

    public void execute(BackgroundTask.Callback<ImageFrame> callback){
        // Wraps the frame future itself, the same one load's callables wait on, so the callback
        // receives the ImageFrame on the main thread.
        new BackgroundTask<>(future).execute(callback);
    }

    public void displayInto(ImageView imageView){
        loadBitmap(null).execute(new ImageViewTarget(this, imageView));
    }

    public interface Processor<T>{
        T process(ImageFrame imageFrame);
    }
}
