/*
 * Set view over a Headers map: kind 0 presents its entries and any other kind presents its keys.
 * Lookups go through Headers.find and removals through removeNode, so changes made through the
 * view land in the map. clear and size delegate to the map for both kinds. Iteration hands the map
 * and mode 0 or 1 to LongHolder.
 */
package json.moshi;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapSetView extends AbstractSet {
    public final int kind;
    /**
     * The view holds the map reference it was given and keeps no copy of the entries.
     */
    public final Headers map;

    public MapSetView(Headers headers, int kind) {
        this.kind = kind;
        this.map = headers;
    }

    @Override  // java.util.AbstractCollection
    public final void clear() {
        switch(this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override  // java.util.AbstractCollection
    public final boolean contains(Object o) {
        switch(this.kind) {
            // An entry matches only when a node exists for its key and the node's value equals the
            // entry's value; a null value matches only null. A null key, or one whose type makes
            // find throw ClassCastException, counts as absent. Example: the map {a=1} contains the
            // entry a=1 but not a=2.
            case 0: {
                boolean found = false;
                if(o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    Node match = null;
                    Node node;
                    if(key != null) {
                        try {
                            node = this.map.find(key, false);
                        }
                        catch(ClassCastException e) {
                            node = null;
                        }
                    }
                    else {
                        node = null;
                    }
                    if(node != null) {
                        Object value = node.value;
                        Object entryValue = entry.getValue();
                        if(value == entryValue || value != null && value.equals(entryValue)) {
                            match = node;
                        }
                    }
                    if(match != null) {
                        found = true;
                    }
                }
                return found;
            }
            default:
                // For the key view, membership is containsKey on the map.
                return this.map.containsKey(o);
        }
    }

    @Override  // java.lang.Iterable
    public final Iterator iterator() {
        switch(this.kind) {
            case 0:
                // The mode passed to LongHolder matches kind: 0 for entries, 1 for keys.
                return new LongHolder(this.map, 0);
            default:
                return new LongHolder(this.map, 1);
        }
    }

    @Override  // java.util.AbstractCollection
    public final boolean remove(Object o) {
        switch(this.kind) {
            case 0: {
                boolean removed = false;
                if(o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object key = entry.getKey();
                    Node match = null;
                    Node node;
                    if(key != null) {
                        try {
                            node = this.map.find(key, false);
                        }
                        catch(ClassCastException e) {
                            node = null;
                        }
                    }
                    else {
                        node = null;
                    }
                    if(node != null) {
                        Object value = node.value;
                        Object entryValue = entry.getValue();
                        if(value == entryValue || value != null && value.equals(entryValue)) {
                            match = node;
                        }
                    }
                    if(match != null) {
                        removed = true;
                        // The node is removed only when key and value both match, so removing a=2
                        // from {a=1} returns false and leaves the map unchanged.
                        this.map.removeNode(match, true);
                    }
                }
                return removed;
            }
            default: {
                // For the key view, a null key or one of an incompatible type reports false
                // instead of throwing.
                Node node = null;
                if(o != null) {
                    try {
                        node = this.map.find(o, false);
                    }
                    catch(ClassCastException e) {}
                }
                if(node != null) {
                    this.map.removeNode(node, true);
                }
                return node != null;
            }
        }
    }

    @Override  // java.util.AbstractCollection
    public final int size() {
        switch(this.kind) {
            case 0:
                // Both views report the map's entry count, since each key has exactly one entry.
                return this.map.count;
            default:
                return this.map.count;
        }
    }
}
