package app.net;

import d.h.b.d0.a;
import d.h.b.z;

import h.h0;
import h.k0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.g0;
import k.j_2;

public class GsonConverterFactory extends j_2.a {
    public final d.h.b.j_2 gson;

    public GsonConverterFactory(d.h.b.j_2 gson) {
        this.gson = gson;
    }

    @Override
    public j_2<k0, ?> a(Type type, Annotation[] annotations, g0 retrofit) {
        z<?> adapter = gson.a(new a<>(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public j_2<?, h0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, g0 retrofit) {
        z<?> adapter = gson.a(new a<>(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
