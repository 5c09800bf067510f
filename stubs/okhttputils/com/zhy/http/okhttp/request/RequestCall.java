// Small stand-in for the okhttputils library's request call, written from the app's calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Runs the request in the background; callbacks arrive on the main thread, none once cancelled. */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final int id = 0;
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    result = callback.parseNetworkResponse(response, id);
                } catch (Exception e) {
                    deliverError(call, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(() -> {
                    // okhttputils reports a cancelled call through onError, but this stub drops
                    // every callback once the call is cancelled.
                    if (!call.isCanceled()) callback.onResponse(result, id);
                });
            }

            private void deliverError(Call call, Exception e) {
                main.post(() -> {
                    if (!call.isCanceled()) callback.onError(call, e, id);
                });
            }
        });
    }
}
