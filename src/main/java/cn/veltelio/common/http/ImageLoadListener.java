package cn.veltelio.common.http;

/**
 * The answer to an image load: isImmediate is true when the image came from memory at once.
 */
public interface ImageLoadListener {

    /**
     * isImmediate true means the call happens inside load, before it returns.
     */
    void onResponse(ImageResult response, boolean isImmediate);

    void onError(Exception exception);
}
