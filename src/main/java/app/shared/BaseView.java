package app.shared;

/**
 * Implementers must supply all three methods; there are no defaults.
 */
public interface BaseView {
    boolean isActive();
    void onResult(int code, String interfaceName, Object data);
    void onError(String msg);
}
