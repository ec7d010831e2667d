package com.webank.mbank.wecamera.image;

// placeholder processor that always yields no frame
class NullProcessor implements ImageLoader.Processor{

    final ImageLoader loader;

    NullProcessor(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * The input is ignored, so any frame, including null, gives null.
     */
    @Override
    public ImageFrame process(ImageFrame imageFrame) {
        return null;
    }
}
