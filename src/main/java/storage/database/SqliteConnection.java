package storage.database;

/**
 * One open connection to a database.
 */
public interface SqliteConnection {
}
