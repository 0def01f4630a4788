// Stand-in for the mobile-ads SDK's request settings; -1 leaves a tag unset.
package adsconfig;

public final class AdRequestSettings {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
