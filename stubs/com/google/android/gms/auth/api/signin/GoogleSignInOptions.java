// Stand-in for Google sign-in options: scopes (d), account (e), server auth code wanted (f), id
// token wanted (g), force refresh (h), server client id (i), host domain (j), extensions (k),
// log session (l). o is the Games default (the games scope); p, q, r are scopes it may adjust.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class GoogleSignInOptions {
    public static final Scope p = new Scope("email");
    public static final Scope q = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final GoogleSignInOptions o = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(r)),
            null, false, false, false, null, null, new HashMap(), null);

    public final ArrayList d;
    public final Account e;
    public final boolean f;
    public final boolean g;
    public final boolean h;
    public final String i;
    public final String j;
    public final HashMap k;
    public final String l;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean serverAuthCode, boolean idToken,
                               boolean forceRefresh, String serverClientId, String hostedDomain, HashMap extensions,
                               String logSession) {
        this.d = scopes;
        this.e = account;
        this.f = serverAuthCode;
        this.g = idToken;
        this.h = forceRefresh;
        this.i = serverClientId;
        this.j = hostedDomain;
        this.k = extensions;
        this.l = logSession;
    }

    public static HashMap L(HashMap extensions) {
        return extensions == null ? new HashMap() : new HashMap(extensions);
    }
}
