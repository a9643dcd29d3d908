/*
 * A map that compares its keys by identity.
 */
package app.table;

import java.util.IdentityHashMap;

class IdentityMap extends IdentityHashMap {
}
