// Stand-in for the licensing library's obfuscator of the stored licence response; it keeps what
// its key is made of.
package com.google.android.vending.licensing;

public final class AESObfuscator {
    public final byte[] salt;
    public final String applicationId;
    public final String deviceId;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        this.salt = salt;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
    }
}
