/*
 * Builds one Retrofit-backed ApiService on demand. A singleton client, created under a lock,
 * builds on its first getApiService call an OkHttp client with a JSON Content-Type header and
 * body-level logging through HttpLogger. It then builds a Retrofit with the configured base URL,
 * the RxJava2 call adapter and this package's Gson converters, and later calls return the cached
 * proxy.
 */
package app.net;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.config.AppConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {
    /**
     * Reassigned whenever getApiService builds a new service.
     */
    public static Retrofit retrofit;
    public static RetrofitClient instance;
    public static Lock lock = new ReentrantLock();
    public ApiService apiService;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            lock.lock();
            try {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        // 只构建一次, 之后复用
        if (apiService != null) {
            return apiService;
        }
        //日志拦截器
        HttpLoggingInterceptor interceptor =
                new HttpLoggingInterceptor(new HttpLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Only the connect timeout uses this value; read and write timeouts keep OkHttp's
        // defaults.
        long timeout = 30L;
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();

            Request.Builder builder = request.newBuilder();
            // header() replaces any Content-Type already on the request. OkHttp later sets it from
            // the body's own media type when the body has one.
            builder.header("Content-Type", "application/json");
            builder.method(request.method(), request.body());
            return chain.proceed(builder.build());
        };

        OkHttpClient client = new OkHttpClient.Builder()
                //设置超时时间
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .addNetworkInterceptor(interceptor)
                .addInterceptor(headerInterceptor)
                .build();

        //构建 Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .build();

        //校验 ApiService 接口声明并创建代理
        apiService = retrofit.create(ApiService.class);
        return apiService;
    }
}
