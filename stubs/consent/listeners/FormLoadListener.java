// Stand-in for the consent SDK's listener of a loaded form.
package consent.listeners;

public interface FormLoadListener {
    void onFormLoaded(com.google.android.gms.internal.consent_sdk.l_2 form);
}
