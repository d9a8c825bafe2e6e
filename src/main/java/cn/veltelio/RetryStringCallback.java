/*
 * Sends the key and value again through the owning DataSender each time a string request fails;
 * nothing here counts attempts, so every failure triggers another send, and success does nothing.
 */
package cn.veltelio;

import cn.veltelio.common.http.ResponseListener;

// On failure, retry
class RetryStringCallback implements ResponseListener<String> {
    final DataSender owner;
    final String key;
    final String value;

    RetryStringCallback(DataSender owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Exception exception) {
        owner.send(key, value);
    }
}
