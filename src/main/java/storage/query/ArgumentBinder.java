package storage.query;

/**
 * Takes the arguments a component registers.
 */
public interface ArgumentBinder {
}
