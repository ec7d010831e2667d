/*
 * Blocks until the loader's frame future has finished, then runs the processor on that ImageFrame
 * and returns whatever the processor gives back.
 */
package com.webank.mbank.wecamera.image;

import java.util.concurrent.Callable;

class DecodeCallable implements Callable {

    final ImageLoader loader;
    final ImageLoader.Processor processor;

    DecodeCallable(ImageLoader loader, ImageLoader.Processor processor) {
        this.loader = loader;
        this.processor = processor;
    }

    @Override
    public Object call() throws Exception {
        // A failure here, including a null loader.future, ends up in the caller's
        // ExecutionException.
        Object result = processor.process((ImageFrame) loader.future.get());

        return result;
    }
}
