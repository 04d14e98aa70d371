package com.vallebex.paopao.service.app;

/**
 * The app-wide data kept for the running app. The maintenance notice is empty until basic info
 * that carries one is stored here.
 */
public class AppSession {
    private final MaintainInfo maintainInfo = new MaintainInfo();

    private int[] features = new int[0];

    /**
     * Whether the server's feature switch is on. The basic info carries no switches, so each is
     * off.
     */
    public boolean isSwitchOn(int switchId) {
        return false;
    }

    public MaintainInfo getMaintainInfo() {
        return maintainInfo;
    }

    /**
     * The switch numbers of the open functions, from the basic info.
     */
    public void setFeatures(int[] features) {
        this.features = features != null ? features : new int[0];
    }

    /**
     * Whether the server opened the function with this switch number (e.g. 40 best friends, 45
     * organizations, 49 real-person authentication); all are closed until the basic info came.
     */
    public boolean isFunctionOpen(int feature) {
        for (int f : features) {
            if (f == feature) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnabled(int feature) {
        return isFunctionOpen(feature);
    }

    public boolean isFeatureOn(int feature) {
        return isFunctionOpen(feature);
    }

    public boolean isFeatureEnabled(int feature) {
        return isFunctionOpen(feature);
    }

    public boolean hasFeature(int feature) {
        return isFunctionOpen(feature);
    }

    /**
     * The server's maintenance notice; an empty message means no maintenance.
     */
    public static class MaintainInfo {
        private String message = "";

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message == null ? "" : message;
        }
    }
}
