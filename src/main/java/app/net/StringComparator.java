/*
 * A raw Comparator that orders Strings by String.compareTo; arguments that are not Strings fail
 * with ClassCastException.
 */
package app.net;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        // 参数转型
        String v1 = (String) obj1;
        String v2 = (String) obj2;
        return v1.compareTo(v2);
    }
}
