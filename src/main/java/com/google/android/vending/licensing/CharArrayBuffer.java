/*
 * A growable char array: appends write at len, enlarging the array as needed, and toString copies
 * only the first len chars.
 */
package com.google.android.vending.licensing;

class CharArrayBuffer
{
  private char[] buffer;
  private int len;

  public CharArrayBuffer(int capacity)
  {
    if (capacity < 0) {
      throw new IllegalArgumentException("Buffer capacity may not be negative");
    }
    buffer = new char[capacity];
  }

  public void append(char ch)
  {
    int newlen = len + 1;
    if (newlen > buffer.length) {
      expand(newlen);
    }
    buffer[len] = ch;
    len = newlen;
  }

  public void append(String str)
  {
    if (str == null) {
      // A null string is appended as the four chars "null".
      str = "null";
    }
    int strLen = str.length();
    int newLen = len + strLen;
    if (newLen > buffer.length) {
      expand(newLen);
    }
    str.getChars(0, strLen, buffer, len);
    len = newLen;
  }

  private void expand(int newlen)
  {
    // Grows to double the capacity or the needed length, whichever is larger: capacity 4 with len
    // 4, appending 10 chars needs 14, so max(8, 14) gives 14.
    char[] newbuffer = new char[Math.max(buffer.length << 1, newlen)];
    System.arraycopy(buffer, 0, newbuffer, 0, len);
    buffer = newbuffer;
  }

  public char charAt(int i)
  {
    return buffer[i];
  }

  public String toString()
  {
    return new String(buffer, 0, len);
  }

  public int length()
  {
    return len;
  }
}
