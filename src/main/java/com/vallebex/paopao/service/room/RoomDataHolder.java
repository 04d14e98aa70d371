package com.vallebex.paopao.service.room;

/**
 * What the room service hands its parts besides the session: the system notices to the room.
 */
public class RoomDataHolder {

    /**
     * A system notice to the room: its type (101002 room notice, 101028 timed notice) and message
     * (SystemNoticeProto.RoomNotice / TimerTaskNotice).
     */
    public static class SystemNoticeEvent {
        private final int noticeType;
        private final Object notice;

        public SystemNoticeEvent(int noticeType, Object notice) {
            this.noticeType = noticeType;
            this.notice = notice;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public Object getNotice() {
            return notice;
        }
    }
}
