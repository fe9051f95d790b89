/*
 * Concrete HashIterator subtype that adds no members and inherits everything.
 */
package collect.iter;

public final class EntryIterator extends HashIterator {
}
