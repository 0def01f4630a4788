package storage.database;

/**
 * What a database is created from.
 */
public interface DatabaseConfig {
}
