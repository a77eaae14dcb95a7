/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.shared;

public interface AppUpgradeModel {}
