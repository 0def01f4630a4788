/*
 * Single-method factory that turns a DatabaseConfig into a SqliteDatabase.
 */
package storage.database;

public interface DatabaseFactory {
    SqliteDatabase createDatabase(DatabaseConfig config);
}
