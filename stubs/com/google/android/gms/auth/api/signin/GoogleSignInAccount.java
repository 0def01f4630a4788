// Stand-in for a signed-in Google account: its id (i), expiry in seconds (j) and granted scopes (l).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no equals override, so two accounts compare by identity, unlike the Play services class,
 * which overrides equals.
 */
public final class GoogleSignInAccount implements Parcelable {
    public final String i;
    public final String displayName;
    public final long j;
    public final List<Scope> l;

    public GoogleSignInAccount(String id, String displayName, long expirySeconds, List<Scope> grantedScopes) {
        this.i = id;
        this.displayName = displayName;
        this.j = expirySeconds;
        this.l = new ArrayList<>(grantedScopes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(i);
        out.writeString(displayName);
        out.writeLong(j);
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : l) scopes.add(scope.uri);
        out.writeStringList(scopes);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            long expiry = in.readLong();
            ArrayList<Scope> scopes = new ArrayList<>();
            for (String uri : in.createStringArrayList()) scopes.add(new Scope(uri));
            return new GoogleSignInAccount(id, name, expiry, scopes);
        }

        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
