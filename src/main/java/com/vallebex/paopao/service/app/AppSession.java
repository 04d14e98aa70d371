package com.vallebex.paopao.service.app;

/**
 * The app-wide data kept for the running app. The maintenance notice is empty until basic info
 * that carries one is stored here.
 */
public class AppSession {
    private final MaintainInfo maintainInfo = new MaintainInfo();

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
