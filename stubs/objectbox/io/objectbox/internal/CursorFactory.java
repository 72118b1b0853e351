// Stand-in for ObjectBox's CursorFactory (io.objectbox:objectbox-java) on Arm64, where ObjectBox has
// no native library: makes the generated cursor that writes one entity class.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursor, BoxStore boxStore);
}
