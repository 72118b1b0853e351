// Stand-in for ObjectBox's @Internal (io.objectbox:objectbox-java-api) on Arm64, where ObjectBox has
// no native library: marks generated members that only the store uses.
package io.objectbox.annotation.apihint;

public @interface Internal {
}
