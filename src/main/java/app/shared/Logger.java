package app.shared;

/**
 * Implementers must supply all three methods; there are no defaults.
 */
public interface Logger {
    boolean isEnabled();
    void log(int level, String tag, Object message);
    void report(String tag);
}
