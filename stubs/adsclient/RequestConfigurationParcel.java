// Stand-in for the mobile-ads SDK's request configuration as sent to the setting manager.
package adsclient;

import adsconfig.AdRequestSettings;

public final class RequestConfigurationParcel {
    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestConfigurationParcel(AdRequestSettings settings) {
        this.childDirectedTag = settings.childDirectedTag;
        this.underAgeTag = settings.underAgeTag;
    }
}
