/*
 * A lazily created singleton holding one OkHttpClient and one Retrofit instance, from which API
 * service interfaces are generated with createService. Each request first passes an interceptor
 * that appends the login token, app version, device model, source and channel as query parameters.
 * It then passes a logging interceptor, so the logged url already contains those parameters.
 * Connect and read timeouts are both 60 seconds. Bodies are decoded with Gson, and calls can
 * return RxJava Observables.
 */
package com.renrimex.sytplus.service;

import android.os.Build;

import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.service.entity.LoggerInterceptor;
import com.renrimex.sytplus.utils.AppInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static final String SOURCE = "1002";
    private static final String ENC_KEY = "ENC_KEY_PLACEHOLDER";
    /**
     * The value is in milliseconds, so 60000 gives 60 seconds.
     */
    private static final long DEFAULT_TIMEOUT = 60000;
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(new Interceptor() {

                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url();
                    String token = LoginManager.getInstance().getToken();
                    // A missing token is still sent, as an empty token parameter, so the parameter
                    // is present on every request.
                    if (token == null) token = "";
                    // addQueryParameter appends rather than replaces. "…/list?page=1" becomes
                    // "…/list?page=1&token=…&ver=…&model=…&source=1002&channel=…", and a request
                    // that already carries a token parameter ends up with two.
                    url = url.newBuilder()
                            .addQueryParameter("token", token)

                            .addQueryParameter("ver", AppInfo.getAppVersion())
                            .addQueryParameter("model", Build.MODEL)
                            .addQueryParameter("source", SOURCE)
                            .addQueryParameter("channel", AppInfo.getChannel())
                            .build();

                    // OkHttp requests are immutable, so a copy with the new url is built and
                    // handed on down the chain.
                    request = request.newBuilder()
                            .url(url)
                            .build();
                    return chain.proceed(request);
                }
            })
            .addInterceptor(new LoggerInterceptor("NETWORKURL", true))
            .build();

    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("sytplus.api", "https://api.example/api/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private RetrofitHelper() {

    }

    /**
     * The holder class is loaded only on the first getInstance call. The JVM initializes it once,
     * so every caller gets the same helper.
     */
    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }

    public static RetrofitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Retrofit returns a proxy whose methods build calls through the shared client and its
     * interceptors.
     */
    public <T> T createService(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * This is a non-static inner class, so creating one needs a RetrofitHelper instance. It wraps
     * whichever converter would otherwise handle the type.
     */
    public class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Passing this factory as the one to skip makes Retrofit look up the next converter
            // for the type, such as Gson's.
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // Only a declared length of 0 yields null. An unknown length (-1) still goes
                    // to the delegate.
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }
}
