// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. What a shown ad
// reports (network, format, revenue). The stand-in never shows an ad, so it never makes one.
package com.anythink.core.api;

public abstract class ATAdInfo {

    public abstract int getNetworkFirmId();

    public abstract String getFormat();

    public abstract String getNetworkPlacementId();

    public abstract Double getPublisherRevenue();

    public abstract String getCurrency();
}
