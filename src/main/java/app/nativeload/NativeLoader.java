/*
 * Loads library cc on class initialization, before any native registration call.
 */
package app.nativeload;

public class NativeLoader {

    static {
        System.loadLibrary("cc");
    }

    public static native void registerNativesForClass(int index, Class<?> clazz);

}
