// Stand-in for ObjectBox's @Entity (io.objectbox:objectbox-java-api) on Arm64, where ObjectBox has no
// native library: marks a stored class; the checked-in MyObjectBox model is what the stand-in reads.
package io.objectbox.annotation;

public @interface Entity {
}
