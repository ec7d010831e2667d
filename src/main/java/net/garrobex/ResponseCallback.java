/*
 * Turns an OkHttp response into Call.Callback events. On a 2xx the body becomes the requested
 * type: Response and Object keep the Response, String reads the text, and other classes go through
 * the config's converter. Then a BodyNotify is posted. A non-2xx posts a ResponseNotify, and a
 * conversion IOException posts an ExceptionNotify. Transport failures and body read errors go
 * through onFailure to a FailureNotify. Every path that ends normally posts one runnable through
 * ApiClient.post.
 */
package net.garrobex;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.net.HttpURLConnection;

class ResponseCallback implements Callback {
    final Class type;
    final ApiRequest request;
    final Call.Callback callback;

    ResponseCallback(ApiRequest request, Call.Callback callback, Class type) {
        this.request = request;
        this.callback = callback;
        this.type = type;

    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {

        try {
            Object object = response;
            // With Response.class the status is not checked, so a 404 is also delivered through
            // onSuccess.
            if (type != Response.class) {
                // The range is 200 to 299; for example 204 counts as success, 301 does not.
                if (response.code() >= HttpURLConnection.HTTP_OK && response.code() < HttpURLConnection.HTTP_MULT_CHOICE) {
                    if (type == String.class) {
                        object = response.body().string();
                    } else if (type != Object.class) {//转化成实体
                        try {
                            String value = response.body().string();
                            object = request.source.config().converter().convert(value, type);
                        } catch (IOException e) {//解析异常
                            // Returning here keeps a BodyNotify from also being posted.
                            ApiClient.post(new ExceptionNotify(this, e));
                            return;
                        }
                    }
                } else {//非2xx状态码
                    // Only the code and message are handed on, so the unread body is closed here.
                    response.close();
                    ApiClient.post(new ResponseNotify(this, response));
                    return;
                }
            }

            ApiClient.post(new BodyNotify(this, object));
        } catch (IOException e) {
            // An IOException from reading a String body lands here and is reported as a
            // transport-style failure.
            onFailure(call, e);
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        int code = request.errorCode(e);
        String message = request.messageOf(e);
        ApiClient.post(new FailureNotify(this, code, message, e));
    }

}
