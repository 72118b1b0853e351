// Stand-in for ObjectBox's @Id (io.objectbox:objectbox-java-api) on Arm64, where ObjectBox has no
// native library: marks the id field; the checked-in *_ classes name it for the stand-in.
package io.objectbox.annotation;

public @interface Id {
}
