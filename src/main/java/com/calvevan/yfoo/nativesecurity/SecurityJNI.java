/*
 * Declares static entry points whose bodies are all native: string encryption and decryption, HTTP
 * GET and POST calls that return a String, a ping check, initialisation with a Context, an
 * activity resume hook and a callback taking a long. The class has no fields, so any state or call
 * order shared between these methods is kept outside the Java code.
 */
package com.calvevan.yfoo.nativesecurity;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;


/**
 * jni加密接口
 */
public class SecurityJNI {

    //加密
    public static native String nativeEncrypt(String source);
    //解密
    public static native String nativeDecrypt(String source);
    public static native String oOo00o0O0OoO0(String source);
    public static native void oOO0000OOooO0(Context context, String token);

    public static native String oOO0000OoOoO0(Context context);
    public static native String oOO00O0O0OoO0(Context context);
    public static native int oOO0000OoooO0(Context context);
    /**
     * Headers are passed as a HashMap, and hasToken is a flag handed to native code like the one
     * on the other request methods.
     */
    public static native String nativeGETWithHeader(String url, HashMap<String, String> headers, boolean hasToken);
    public static native String nativeGET(String url, boolean hasToken);
    public static native String nativePOST(String url, String content, boolean hasToken);
    public static native String nativePOSTWithHeader(String url, String content, HashMap<String, String> headers, boolean hasToken);

    //设置ping
    public static native boolean nativePing(String url);

    public static native void nativeInit(Context context);
    public static native void onActivityResume(Activity activity);

    private static native void nativeCall(int affectedRows);

    /**
     * Takes a long, the same type as the ptr field that SecurityDialogInterface and
     * SecurityRunnable keep for native code.
     */
    public static native void nativeCallBack(long ptr);

    public static native Object oOO000OOoooO0();

    public static native Class oOO00o0OoooO0(String className);

}
