/*
 * Process-wide singleton holding the device id, device name, registration date, company profiles
 * and user email. init must be called before getInstance, which throws until then. Only the first
 * init creates the instance, and later calls ignore their config. applyConfig overwrites the three
 * device fields, and clear resets those and the profiles but leaves userEmail as it is.
 */
package com.melsavia.bankpocztowy;

import com.melsavia.bankpocztowy.model.profile.CompanyProfile;

import java.util.Date;
import java.util.List;

public final class SessionManager {

    private static SessionManager instance;

    private List<CompanyProfile> companyProfiles;
    private Date registrationDate;
    private String deviceId;
    private String userEmail;
    private String deviceName;

    private SessionManager(SessionConfig config) {
        // A null config becomes an empty one, so all three device fields start as null.
        if (config == null){
            config = new SessionConfig();
        }
        applyConfig(config);
    }

    public synchronized static void init(SessionConfig config) {
        // The instance is created only once; a second init with a different config changes
        // nothing, so use applyConfig to update an existing session.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null)
                    instance = new SessionManager(config);
            }
        }
    }

    public static SessionManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new NullPointerException("To access instance you have to initialize it first with instance(context)");
        }
    }

    public void clear() {
        deviceId = null;
        deviceName = null;
        registrationDate = null;
        companyProfiles = null;
    }

    public boolean hasDeviceId() {
        // Returns false both for null and for an empty string.
        return deviceId != null && !deviceId.isEmpty();
    }

    public void applyConfig(SessionConfig config) {
        // Copies all three values, nulls included, and does not touch companyProfiles or
        // userEmail.
        this.deviceId = config.deviceId;
        this.deviceName = config.deviceName;
        this.registrationDate = config.registrationDate;
    }

    /**
     * Package-private fields let SessionManager read them directly. registrationDate can be set
     * only through the constructor.
     */
    public static class SessionConfig {
        String deviceId;
        String deviceName;
        Date registrationDate;

        public SessionConfig(String deviceId, String deviceName, Date registrationDate) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.registrationDate = registrationDate;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * Package-private, so outside the package a config needs all three values passed
         * explicitly.
         */
        SessionConfig() {
            this.deviceId = null;
            this.deviceName = null;
            this.registrationDate = null;
        }
    }

    public List<CompanyProfile> getCompanyProfiles() {
        return companyProfiles;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setCompanyProfiles(List<CompanyProfile> companyProfiles) {
        this.companyProfiles = companyProfiles;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
