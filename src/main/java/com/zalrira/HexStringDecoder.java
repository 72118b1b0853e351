package com.zalrira;

import com.garrodex.lemonmusic.ui.base.ControlStateTable;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {
  public static int counter = -320;
  
  public static int manual() {
    // With controlState 65 this is 0xFFFFFD47 ^ 0x41 = 0xFFFFFD06, i.e. -762.
    return 0xFFFFFD47 ^ ControlStateTable.controlState;
  }
  
  // XORs each short in the given range with the key.
  public static String decodeShorts(short[] cipher, int offset, int length, int k) {
    char[] result = new char[length];
    for (int i = 0; i < length; i++)
      result[i] = (char)(cipher[offset + i] ^ k); 
    return new String(result);
  }
  
  // Hex-decodes the input and XORs it with a randomly generated key.
  public static String decodeHexXor(String data) {
    String s1 = "";
    String s2 = "";
    for (int i = 0; i < 15; i++) {
      s1 = s1 + Integer.toHexString(i);
      // s2 is built from Math.random on each call, so the key differs from call to call.
      s2 = s2 + (i ^ (int)(Math.random() * 10.0D));
    } 
    ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length() / 2);
    int index = 0;
    while (data.length() > 0) {
      index = s1.indexOf(data.charAt(-2)) << 4 | s1.indexOf(data.charAt(-1));
      baos.write(index);
    } 
    byte[] buff = baos.toByteArray();
    int len = buff.length;
    int keyLen = s2.length();
    for (int j = 0; j < len; j++)
      buff[j] = (byte)(buff[j] ^ s2.charAt(j % keyLen)); 
    return new String(buff);
  }
  
  public static int hashOf(Object obj) {
    // Throws NullPointerException on null. Equal strings always give the same state value.
    return obj.hashCode();
  }
}
