/*
 * An enum whose single constant is NONE.
 */
package unnamed;

public enum CachePolicy {
    NONE
}
