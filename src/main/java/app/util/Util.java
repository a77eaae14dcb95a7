/*
 * Reads and writes booleans in the preferences file named after the package, and calls a public
 * method by name through reflection.
 */
package app.util;

import android.content.Context;

import java.lang.reflect.Method;

public class Util {

    /**
     * The app's default preferences file.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once
        // because it reads the same in-memory preferences.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Calls the public method of that name whose parameter types are the arguments' classes.
     */
    public static Object invoke(Object target, String method, Object[] args) throws Exception {
        // A primitive parameter is not matched: an Integer argument will not find an int
        // parameter. A null element throws NullPointerException at getClass before any lookup.
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        Method m = target.getClass().getMethod(method, types);
        return m.invoke(target, args);
    }
}
