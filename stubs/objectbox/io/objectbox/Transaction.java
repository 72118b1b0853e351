// Stand-in for ObjectBox's Transaction (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library: handed to each generated cursor; the stand-in writes under the store's lock instead.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
