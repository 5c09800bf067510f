/*
 * Turns each response body into a fastjson JSONObject before onResponse runs. Only fastjson's
 * JSONException is caught here; any other exception still leaves parseNetworkResponse.
 */
package com.evsatro.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Parses every answer of the courier platform as a JSON object; a body that is not JSON gives null.
 * onResponse stays abstract so that Kotlin callers may take the object as nullable or not.
 */
public abstract class JSONCallBack extends Callback<JSONObject> {
    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        try {
            // string() reads the whole body and closes it, so the response cannot be read a second
            // time.
            return JSON.parseObject(response.body().string());
        } catch (com.alibaba.fastjson.JSONException e) {
            return null;
        }
    }
}
