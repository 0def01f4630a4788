/*
 * Something with a name that binds itself through an ArgumentBinder.
 */
package storage.database;

import storage.query.ArgumentBinder;

public interface Component {
    String getName();
    void bind(ArgumentBinder registrar);
}
