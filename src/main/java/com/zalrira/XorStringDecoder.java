package com.zalrira;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
  public static int stateValue = -185;
  
  public static int constantValue() {
    // With stateValue -185 (0xFFFFFF47) this is 0x3AC, i.e. 940.
    return 0xFFFFFCEB ^ XorStringDecoder.stateValue;
  }
  
  // XORs each short in the given range with the key.
  public static String decodeShorts(short[] cipher, int offset, int length, int k) {
    char[] result = new char[length];
    for (int i = 0; i < length; i++)
      result[i] = (char)(cipher[offset + i] ^ k); 
    return new String(result);
  }
  
  public static int hashOf(Object obj) {
    return obj.hashCode();
  }
  
  // Hex-decodes the input and XORs it with a randomly generated key.
  public static String decodeHexXor(String data) {
    String s1 = "";
    String s2 = "";
    for (int i = 0; i < 15; i++) {
      s1 = s1 + Integer.toHexString(i);
      s2 = s2 + (i ^ (int)(Math.random() * 10.0D));
    } 
    ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length() / 2);
    for (int m = 0; m < data.length(); m += 2) {
      // Two lowercase hex digits make one byte. An odd-length input makes charAt(m + 1) throw.
      int index = s1.indexOf(data.charAt(m)) << 4 | s1.indexOf(data.charAt(m + 1));
      baos.write(index);
    } 
    byte[] buff = baos.toByteArray();
    int len = buff.length;
    int keyLen = s2.length();
    for (int j = 0; j < len; j++)
      buff[j] = (byte)(buff[j] ^ s2.charAt(j % keyLen)); 
    for (int k = 0; k < buff.length; k = "".length() + 1);
    // The bytes are decoded with the platform default charset.
    return new String(buff);
  }
}
