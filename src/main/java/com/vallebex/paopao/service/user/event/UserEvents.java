package com.vallebex.paopao.service.user.event;

import java.util.Arrays;
import java.util.List;

import proto.nano.ZoneProto;

/**
 * Answers of the visitor control, posted on the app's event bus.
 */
public final class UserEvents {
    private UserEvents() {
    }

    /**
     * The first page of a zone's visitors.
     */
    public static class MyVisitorListEvent {
        private final List<ZoneProto.VisitorInfo> list;

        public MyVisitorListEvent(ZoneProto.VisitorInfo[] list) {
            this.list = Arrays.asList(list);
        }

        public List<ZoneProto.VisitorInfo> getList() {
            return list;
        }
    }

    /**
     * A later page of visitors and the server's time of the answer.
     */
    public static class VisitorListEvent {
        private final List<ZoneProto.VisitorInfo> list;
        private final long timestamp;

        public VisitorListEvent(ZoneProto.VisitorInfo[] list, long timestamp) {
            this.list = Arrays.asList(list);
            this.timestamp = timestamp;
        }

        public List<ZoneProto.VisitorInfo> getList() {
            return list;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    public static class VisitorNumEvent {
        private final ZoneProto.VisitorNum visitorNum;

        public VisitorNumEvent(ZoneProto.VisitorNum visitorNum) {
            this.visitorNum = visitorNum;
        }

        public ZoneProto.VisitorNum getVisitorNum() {
            return visitorNum;
        }
    }

    /**
     * The result of a visitor operation (type 1 hide, 2 cancel hide, 3 invisible, 4 cancel
     * invisible, 5 remove); code 0 is success.
     */
    public static class VisitorOptEvent {
        private final ZoneProto.VisitorOptRes result;
        private final int type;
        private final int position;

        public VisitorOptEvent(ZoneProto.VisitorOptRes result, int type, int position) {
            this.result = result;
            this.type = type;
            this.position = position;
        }

        public ZoneProto.VisitorOptRes getResult() {
            return result;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * The gold is short of a payment: the charge opens for this amount (the payment's gold).
     */
    public static class QuickRechargeEvent {
        private final long amount;

        public QuickRechargeEvent(long amount) {
            this.amount = amount;
        }

        public long getAmount() {
            return amount;
        }
    }
}
