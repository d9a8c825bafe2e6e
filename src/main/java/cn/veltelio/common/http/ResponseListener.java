package cn.veltelio.common.http;

/**
 * The answer to a request, on the main thread: the parsed reply, or why there is none.
 */
public interface ResponseListener<T> {

    void onSuccess(T response);

    /**
     * Covers no answer, an HTTP error status and a reply that fails to parse.
     */
    void onFailure(Exception exception);
}
