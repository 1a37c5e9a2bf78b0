/*
 * Immutable response body holding one unread-message count, which alone drives equality, hashing
 * and printing; the annotation asks Moshi to generate its JSON adapter.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MoshiGetUnreadMessagesCountResponseData {

    private final int numberOfUnreadMessages;

    public MoshiGetUnreadMessagesCountResponseData(int numberOfUnreadMessages) {
        this.numberOfUnreadMessages = numberOfUnreadMessages;
    }

    public final int getNumberOfUnreadMessages() {
        return this.numberOfUnreadMessages;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        // Null and other types fail the instanceof check and compare unequal.
        if (!(object instanceof MoshiGetUnreadMessagesCountResponseData))
            return false;
        MoshiGetUnreadMessagesCountResponseData moshiGetUnreadMessagesCountResponseData = (MoshiGetUnreadMessagesCountResponseData)object;
        return (this.numberOfUnreadMessages == moshiGetUnreadMessagesCountResponseData.numberOfUnreadMessages);
    }

    public int hashCode() {
        // The count itself is the hash, which keeps hashCode consistent with equals.
        return this.numberOfUnreadMessages;
    }

    public String toString() {
        return "MoshiGetUnreadMessagesCountResponseData(numberOfUnreadMessages=" + this.numberOfUnreadMessages + ")";
    }
}
