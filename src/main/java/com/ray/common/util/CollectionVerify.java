package com.ray.common.util;

import java.util.Collection;

/**
 * Checks that a collection or an array holds at least one element.
 */
public final class CollectionVerify {

    private CollectionVerify() {
    }

    public static boolean isEffective(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEffective(Object[] array) {
        return array != null && array.length > 0;
    }
}
