/*
 * Immutable request body holding one flag, p2pActive, and marked for Moshi's generated adapter.
 * equals, hashCode and toString all use only that flag, so two requests with the same value are
 * equal.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiPostBlikP2pSettingsRequest {

    private final boolean p2pActive;

    public MoshiPostBlikP2pSettingsRequest(boolean p2pActive) {
        this.p2pActive = p2pActive;
    }

    /**
     * The boolean getter uses the get prefix, not is, and returns the value fixed at construction.
     */
    public final boolean getP2pActive() {
        return p2pActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoshiPostBlikP2pSettingsRequest)) return false;

        MoshiPostBlikP2pSettingsRequest settingsRequest = (MoshiPostBlikP2pSettingsRequest) o;

        return p2pActive == settingsRequest.p2pActive;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, matching equals, which compares only p2pActive.
        return p2pActive ? 1 : 0;
    }

    @Override
    public String toString() {
        return "MoshiPostBlikP2pSettingsRequest(p2pActive=" + p2pActive + ")";
    }
}
