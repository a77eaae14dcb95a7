package app.net;

import d.h.b.j_2;

import h.c0;
import h.e0;
import h.o0.a;
import h.y;
import h.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import k.b0;
import k.f0;
import k.g0;
import k.k_2;
import k.x;

public class RetrofitClient {
    public static g0 retrofit;
    public static RetrofitClient instance;
    public static Lock lock = new ReentrantLock();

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

    public ApiService createService() {
        //日志拦截器
        a interceptor =
                new a(new HttpLogger());
        interceptor.b = a.a_2.BODY;
        long timeout = 30L;
        z headerInterceptor = chain -> {
            e0 request = chain.c();

            e0.a builder = new e0.a(request);
            builder.b("Content-Type", "application/json");
            builder.a(request.c, request.e);
            return chain.a(builder.a());
        };

        c0.a clientBuilder = new c0.a();
        //设置超时时间
        clientBuilder.a(timeout, TimeUnit.SECONDS);
        clientBuilder.d.add(interceptor);
        clientBuilder.c.add(headerInterceptor);
        c0 client = new c0(clientBuilder);

        //构建 Retrofit
        b0 platform = b0.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Objects.requireNonNull("http://service.example/", "baseUrl == null");
        y baseUrl = y.l_2.b("http://service.example/");
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> segments = baseUrl.g;
        if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        h.f_2.a callFactory = Objects.requireNonNull((h.f_2.a) Objects.requireNonNull(client, "client == null"), "factory == null");
        callAdapterFactories.add((k.e_2.a) Objects.requireNonNull(new k.l0.a.h_2(null, false), "factory == null"));
        j_2 gson = new j_2();
        converterFactories.add((k.j_2.a) Objects.requireNonNull(new GsonConverterFactory(gson), "factory == null"));
        h.f_2.a factory = callFactory == null ? new c0(new c0.a()) : callFactory;
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        k_2 defaultAdapterFactory = new k_2(executor);
        adapterFactories.addAll(platform.a ? Arrays.asList(new k.e_2.a[]{k.h_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        converters.add(new k.c_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());
        g0 built = new g0(factory, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor,
                false);
        retrofit = built;

        //校验 ApiService 接口声明并创建代理
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        if (built.f) {
            b0 methodPlatform = b0.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(methodPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    built.a(method);
                }
            }
        }
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new f0(built, ApiService.class));
    }
}
