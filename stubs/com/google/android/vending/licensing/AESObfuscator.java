// Stand-in for the licensing library's obfuscator of the stored licence response; the stand-in
// stores no response, so there is nothing to obfuscate.
package com.google.android.vending.licensing;

public final class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
