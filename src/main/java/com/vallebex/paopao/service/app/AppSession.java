package com.vallebex.paopao.service.app;

/**
 * The app-wide data kept for the running app. The maintenance notice is empty until basic info
 * that carries one is stored here.
 */
public class AppSession {
    private final MaintainInfo maintainInfo = new MaintainInfo();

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
