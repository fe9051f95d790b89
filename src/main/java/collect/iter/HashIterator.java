/*
 * Base for iterators over a HashTable. It tracks the next slot, the last returned slot and a
 * snapshot of the table's modification count, so that removal through the iterator stays
 * consistent. skipInvalid moves past empty slots, hasNext compares against the table length, and
 * remove deletes the pending slot and takes a new snapshot. The same int fields and the Object map
 * field are read in other roles too. readShort treats map as a ByteBuffer with a base offset and a
 * limit. setViewTag treats the fields as a tag key, an SDK threshold, a notification value and a
 * tag class.
 */
package collect.iter;

import access.DelegateCompat;
import access.DelegateWrapper;
import access.ViewCompat;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import pool.Cache;

import table.HashTable;

public abstract class HashIterator {

    public int nextIndex;

    public int lastReturned;

    public int expectedModCount;

    public Object map;

    public HashIterator() {
        // Creates the shared Cache, with argument 2, when the first iterator is built; later
        // iterators find it already set.
        if(Cache.instance == null) {
            Cache.instance = new Cache(2);
        }
    }

    public void checkForComodification() {
        // Any structural change made to the table outside this iterator makes modCount differ from
        // the snapshot, and this throws.
        if(((HashTable) this.map).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public boolean hasNext() {
        return this.nextIndex < ((HashTable) this.map).length;
    }

    public abstract boolean valuesEqual(Object current, Object value);

    public int readShort(int v) {
        // Bounds-checked read: an offset at or beyond expectedModCount, which acts as a limit
        // here, gives 0. Any other offset reads two bytes at lastReturned + v. Example: with base
        // 8 and limit 6, v=2 reads at byte 10 and v=6 returns 0.
        return v >= this.expectedModCount ? 0 : ((ByteBuffer)this.map).getShort(this.lastReturned + v);
    }

    public void skipInvalid() {
        // A negative presence value marks an empty slot; the loop leaves nextIndex on the first
        // occupied slot, or at length.
        while(this.nextIndex < ((HashTable) this.map).length && ((HashTable) this.map).presence[this.nextIndex] < 0) {
            this.nextIndex = this.nextIndex + 1;
        }
    }

    public abstract Object readTag(View v);

    public void remove() {
        this.checkForComodification();
        // -1 means nothing is pending, either before the first next() or right after a remove.
        if(this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        ((HashTable) this.map).checkMutable();
        ((HashTable) this.map).removeAt(this.lastReturned);
        // Cleared so that a second remove without a next() in between hits the
        // IllegalStateException.
        this.lastReturned = -1;
        // A new snapshot is taken after this iterator's own removal so that it is not reported as
        // a concurrent change.
        this.expectedModCount = ((HashTable) this.map).modCount;
    }

    public void setViewTag(View view, Object obj) {
        // On an SDK level at least lastReturned, the subclass's performSet handles the whole
        // update.
        if(Build.VERSION.SDK_INT >= this.lastReturned) {
            this.performSet(view, obj);
            return;
        }
        Object current;
        if(Build.VERSION.SDK_INT >= this.lastReturned) {
            current = this.readTag(view);
        } else {
            // The tag is read under the key nextIndex, and a value that is not an instance of the
            // Class held in map counts as null.
            current = view.getTag(this.nextIndex);
            if(!((Class) this.map).isInstance(current)) {
                current = null;
            }
        }
        // The tag is written, and the change notified, only when valuesEqual returns false for the
        // current and new values.
        if(!this.valuesEqual(current, obj)) {
            View.AccessibilityDelegate delegate = ViewCompat.getDelegate(view);
            // A wrapper delegate yields its compat object, any other delegate is wrapped, and with
            // no delegate a new DelegateCompat is made. The view therefore has a compat delegate
            // set before its tag changes.
            DelegateCompat compat = delegate == null ? null : (delegate instanceof DelegateWrapper ? ((DelegateWrapper)delegate).compat : new DelegateCompat(delegate));
            if(compat == null) {
                compat = new DelegateCompat();
            }
            ViewCompat.setDelegate(view, compat);
            view.setTag(this.nextIndex, obj);
            // expectedModCount is passed as the change value for the notification.
            ViewCompat.notifyChanged(view, this.expectedModCount);
        }
    }

    public abstract void performSet(View view, Object obj);

    public HashIterator(int i) {}
}
