/*
 * Funnels every report through report, which hands the event to Logger.info under the tag Report;
 * each named helper builds a ReportEvent with a fixed id, some with one value, and passes it on.
 * ReportService.reportEntry, ReportManager and IntimateService reach the same method, so a change
 * in report applies to all of them.
 */
package com.vallebex.paopao.service.report

import com.dalvenix.core.log.Logger

/**
 * The app's statistics reports: each report is one ReportEvent, written to the log under "Report".
 */
object ReportService2 {
    private const val TAG = "Report"

    @JvmStatic
    fun report(event: ReportEvent) {
        // The %s takes the event, whose toString is the id followed by its values, e.g.
        // charge_package_click{gold=600}.
        Logger.info(TAG, "report %s", event)
    }

    /**
     * 房间麦上用户点击
     */
    fun reportChairUserClick() {
        // Without @JvmStatic, Java reaches this and the other top-level helpers only through
        // ReportService2.INSTANCE; the helpers in ReportEvents are static for Java.
        report(ReportEvent("room_chair_user_click"))
    }

    /**
     * 房间排行榜入口点击
     */
    fun openRankReport() {
        report(ReportEvent("room_rank_open"))
    }

    /** 充值弹窗展示 */
    fun reportChargeDialogShow() = report(ReportEvent("charge_dialog_show"))

    /** 充值弹窗取消 */
    fun reportChargeDialogCancel() = report(ReportEvent("charge_dialog_cancel"))

    /** 首充入口点击 */
    fun reportFirstRechargeClick() = report(ReportEvent("charge_first_recharge_click"))

    /** 充值档位点击 */
    fun reportChargePackageClick(gold: Int) = report(ReportEvent("charge_package_click").put("gold", gold))

    /** 充值成功前的档位点击次数 */
    fun reportChargeClickTimes(times: Int) = report(ReportEvent("charge_click_times").put("times", times))

    /**
     * The named report events of the screens.
     */
    object ReportEvents {
        /** 名片举报 */
        @JvmStatic
        fun reportCardReport() = report(ReportEvent("card_report"))

        /** 名片私聊 */
        @JvmStatic
        fun reportCardChat() = report(ReportEvent("card_chat"))

        /** 名片主页 */
        @JvmStatic
        fun reportCardUserHome() = report(ReportEvent("card_user_home"))

        /** 名片送礼 */
        @JvmStatic
        fun reportCardReward() = report(ReportEvent("card_reward"))

        /** 名片头像 */
        @JvmStatic
        fun reportCardAvatar() = report(ReportEvent("card_avatar"))

        /** 名片关注 */
        @JvmStatic
        fun reportCardFollow() = report(ReportEvent("card_follow"))

        /**
         * 我的页金币点击
         */
        @JvmStatic
        fun reportGoldCoinClick() {
            report(ReportEvent("me_gold_click"))
        }

        /**
         * 空间挚友点击
         */
        @JvmStatic
        fun reportBestFriendClick() {
            report(ReportEvent("zone_best_friend_click"))
        }

        /**
         * 空间礼物商城点击
         */
        @JvmStatic
        fun reportGiftStoreClick() {
            report(ReportEvent("zone_gift_store_click"))
        }

        /**
         * 登录首页展示
         */
        @JvmStatic
        fun reportPageShow() {
            report(ReportEvent("login_page_show"))
        }

        /**
         * 手机登录页展示
         */
        @JvmStatic
        fun reportMakeFriendShow() {
            report(ReportEvent("make_friend_show"))
        }

        // Sends login_phone_page_view with no values attached.
        @JvmStatic
        fun reportPageView() {
            report(ReportEvent("login_phone_page_view"))
        }

        /**
         * 点击登录
         */
        @JvmStatic
        fun reportLoginClick() {
            report(ReportEvent("login_click"))
        }

        /**
         * 一键登录成功
         */
        @JvmStatic
        fun reportLoginSuccess() {
            report(ReportEvent("login_success"))
        }

        /**
         * 大厅标签展示
         */
        @JvmStatic
        fun reportHallTab(tab: String) {
            // The tab text is stored as given under the key tab, so reportHallTab("game") logs
            // hall_tab{tab=game}.
            report(ReportEvent("hall_tab").put("tab", tab))
        }

        /**
         * 礼物面板充值点击
         */
        @JvmStatic
        fun reportRechargeClick() {
            report(ReportEvent("gift_recharge_click"))
        }

        /**
         * 点击排行榜入口
         */
        @JvmStatic
        fun reportRankEntryClick() {
            // Sends rank_entry_click, an id separate from room_rank_open, which openRankReport
            // sends.
            report(ReportEvent("rank_entry_click"))
        }
    }
}
