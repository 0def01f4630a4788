// Stand-in for the mobile-ads SDK's request configuration as sent to the setting manager, which
// keeps nothing of it.
package adsclient;

import adsconfig.AdRequestSettings;

public final class RequestConfigurationParcel {
    public RequestConfigurationParcel(AdRequestSettings settings) {
    }
}
