/*
 * Declares an empty marker interface; implementing it requires no methods.
 */
package app.shared;

public interface BaseModel {}
