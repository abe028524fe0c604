package common;

import java.util.Collection;
import java.util.stream.Stream;

/**
 * Filters of element collections.
 */
public final class ElementFilters {

    private ElementFilters() {
    }

    /**
     * The objects of the collection that are of the type.
     */
    public static <T> Stream<T> filterByType(Collection<?> objects, Class<T> type) {
        // Keeps the collection's order and drops nulls, since isInstance is false for null. For
        // example, [a String, an Integer, a String] filtered by String keeps both strings.
        return objects.stream().filter(type::isInstance).map(type::cast);
    }
}
