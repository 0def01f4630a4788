/*
 * Closeable database handle that opens connections and toggles write-ahead logging.
 */
package storage.database;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    SqliteConnection openConnection();
    String getDatabaseName();
    void setWriteAheadLoggingEnabled(boolean enabled);
}
