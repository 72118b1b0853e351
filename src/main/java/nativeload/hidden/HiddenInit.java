/*
 * Declares one static native method that takes a class; its body is native.
 */
package nativeload.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

public class HiddenInit {
    @LambdaForm$Hidden
    @Hidden
    public static native void special_clinit_0_250(Class<?> cls);
}
