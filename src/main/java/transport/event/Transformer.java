/*
 * Single-method function from one Object to another, usable as a lambda.
 */
package transport.event;

public interface Transformer {
    Object apply(Object input);
}
