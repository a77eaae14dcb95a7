package app.net;

import d.h.b.z;

import h.a0;
import h.h0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import k.j_2;

public class GsonRequestBodyConverter<T> implements j_2<T, h0> {
    public static final a0 jsonMediaType = a0.b("application/json; charset=UTF-8");
    public static final Charset utf8 = Charset.forName("UTF-8");
    public final d.h.b.j_2 gson;
    public final z<T> adapter;

    public GsonRequestBodyConverter(d.h.b.j_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public h0 a(T value) throws IOException {
        i.f_2 buffer = new i.f_2();
        Writer writer = new OutputStreamWriter(new i.e_2(buffer), utf8);
        if (gson.g) {
            writer.write(")]}'\n");
        }
        d.h.b.e0.c_2 jsonWriter = new d.h.b.e0.c_2(writer);
        if (gson.h) {
            jsonWriter.d_4 = "  ";
            jsonWriter.e = ": ";
        }
        jsonWriter.h = gson.f;
        adapter.a(jsonWriter, value);
        jsonWriter.close();
        return h0.a(jsonMediaType, buffer.b());
    }
}
