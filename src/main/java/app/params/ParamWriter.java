package app.params;

import d.k.a.c.p;

public interface ParamWriter {

    void writeElement(String key, p element);

    void writeDouble(String key, double value);

    void write(String json);
}
