// Stand-in for the outside security SDK's com.one.security.Security (AES shared with the stub server).
package com.one.security;

import android.content.Context;

import com.one.security.call.InitCall;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Security {
    static final byte[] KEY = "LemonStubAesKey1".getBytes(StandardCharsets.UTF_8);
    static final byte[] IV = "LemonStubAesIv01".getBytes(StandardCharsets.UTF_8);

    private static final Security INSTANCE = new Security();
    private final Encrypt encrypt = new Encrypt();

    public static Security getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitCall call) {
        call.callBack();
    }

    public Encrypt getEncrypt() {
        return encrypt;
    }

    public static class Encrypt {
        public String encrypt(String text) {
            try {
                return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                return "";
            }
        }

        /** "" when the text does not decrypt. */
        public String decrypt(String text) {
            try {
                return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return "";
            }
        }

        private static Cipher cipher(int mode) throws Exception {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return c;
        }
    }
}
