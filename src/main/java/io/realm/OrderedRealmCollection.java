package io.realm;

import java.util.List;

/**
 * Abstract ordered collection.
 *
 * @param <E> element class type.
 */
public interface OrderedRealmCollection<E extends RealmModel> extends RealmCollection<E>, List<E> {
}
