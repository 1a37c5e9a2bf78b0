/*
 * Carries an event id, a comment, an all-in-cycle flag and a notification list for a
 * notification-change request. Instances come from newBuilder(), whose chained methods each set
 * one field and return the same builder. build() then hands the builder to the private
 * constructor. The public setters still let fields change after building.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Notification;

import java.util.List;

public class ModifyEventNotificationsRequestData {

    /**
     * Boxed, so an unset value stays null, which differs from false.
     */
    private Boolean allInCycle;
    private String comment;
    private String eventId;
    private List<Notification> notifications;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Boolean getAllInCycle() {
        return allInCycle;
    }

    public String getComment() {
        return comment;
    }

    public String getEventId() {
        return eventId;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setAllInCycle(Boolean allInCycle) {
        this.allInCycle = allInCycle;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    /**
     * The list reference is shared, not copied, so changing that list later also changes every
     * object built with it.
     */
    private ModifyEventNotificationsRequestData(Builder builder) {
        this.allInCycle = builder.allInCycle;
        this.eventId = builder.eventId;
        this.notifications = builder.notifications;
        this.comment = builder.comment;
    }

    public static final class Builder {
        private Boolean allInCycle;
        private String comment;
        private String eventId;
        private List<Notification> notifications;

        /**
         * Private, so a Builder can only be obtained through newBuilder().
         */
        private Builder() {
        }

        public Builder allInCycle(Boolean allInCycle) {
            this.allInCycle = allInCycle;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several requests; fields never set stay null.
         */
        public ModifyEventNotificationsRequestData build() {
            return new ModifyEventNotificationsRequestData(this);
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder notifications(List<Notification> notifications) {
            this.notifications = notifications;
            return this;
        }
    }
}
