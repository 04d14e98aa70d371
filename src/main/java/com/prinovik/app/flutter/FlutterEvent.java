package com.prinovik.app.flutter;

/**
 * The events that the Flutter pages send to their container.
 */
public final class FlutterEvent {
    private FlutterEvent() {
    }

    /**
     * The status bar's icon style: "dark" (for a light page) or "light".
     */
    public static final class SetStatusBarStyle {
        private final String style;

        public SetStatusBarStyle(String style) {
            this.style = style;
        }

        public String getStyle() {
            return style;
        }
    }

    public static final class ShowLoading {
        private final boolean cancelable;

        public ShowLoading(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public boolean getCancelable() {
            return cancelable;
        }
    }

    public static final class HideLoading {
    }
}
