/*
 * Answers whether a value counts as empty: null always does, text, collections, maps and sparse
 * int arrays do when their size is zero, and arrays do when their length is zero; isNotEmpty is
 * simply the negation.
 */
package cn.veltelio.common.util;

import android.util.SparseIntArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness of the values the SDK handles: null, text, collections, maps, sparse arrays, arrays.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseIntArray) {
            return ((SparseIntArray) obj).size() == 0;
        }
        // Any other object, such as a number or a bean, is never empty. For example, an Integer 0
        // gives false, while an int[0] gives true.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
