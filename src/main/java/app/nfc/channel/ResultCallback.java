/*
 * Delivers typed data on success, or an error code and message on failure.
 */
package app.nfc.channel;

public interface ResultCallback<T> {

    void onSuccess(T data);
    void onFailure(String errCode, String errMsg);
}
