// Stand-in for ObjectBox's IdGetter (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library: reads an entity's id (0 for a new one); Box.remove(entity) uses it.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
