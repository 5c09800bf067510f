// Small stand-in for the okhttputils library's shared request builder, written from the app's calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T headers(Map<String, String> headers) {
        // Merges into earlier headers, whereas okhttputils replaces its headers map.
        this.headers.putAll(headers);
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addParams(String key, String value) {
        // okhttputils stores a null value as given; this stub stores an empty string.
        params.put(key, value == null ? "" : value);
        return self();
    }

    public T params(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) addParams(e.getKey(), e.getValue());
        return self();
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if (tag != null) builder.tag(tag);
        fill(builder);
        return new RequestCall(builder.build());
    }

    /** Sets the url and method (with body) on the request. */
    protected abstract void fill(Request.Builder builder);
}
