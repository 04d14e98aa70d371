// Stands in for the app's backend, which can't be had: the top-up functions (charge packages, pay orders, crediting a paid order).
package com.prinovik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import proto.nano.ChargeProto;

/**
 * The charge packages of the data file's "charges" section (list type to its packages) and the
 * pay orders. An order is made unpaid; only the pay provider's notice of a paid order (which the
 * pay SDK stand-ins never send unless a test makes them answer paid) credits its gold to the
 * player and pushes the new balance.
 */
public final class PayHandlers {
    /** Push: the player's gold balance (ChargeProto.GoldChangeMsg). */
    static final int CMD_GOLD = 309001;
    /** The largest custom amount in yuan; a yuan buys 100 gold. */
    static final int MAX_AMOUNT = 100000;

    private static volatile PayHandlers current;

    private static final class Order {
        long uid;
        int gold;
        boolean paid;
    }

    private final StandInServer server;
    private final Map<String, ChargeProto.ChongZhiItem[]> packages = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();

    private PayHandlers(StandInServer server) {
        this.server = server;
        JsonObject section = server.data().getAsJsonObject("charges");
        if (section != null) {
            for (Map.Entry<String, JsonElement> e : section.entrySet()) {
                packages.put(e.getKey(), server.gson().fromJson(e.getValue(), ChargeProto.ChongZhiItem[].class));
            }
        }
    }

    static void install(StandInServer server) {
        final PayHandlers pay = new PayHandlers(server);
        final UserState users = server.users();
        server.handle("pay.ChargeList", ChargeProto.ChongZhiReq::new, req -> {
            users.requireCurrent();
            ChargeProto.ChongZhiRes rsp = new ChargeProto.ChongZhiRes();
            ChargeProto.ChongZhiItem[] list = pay.packages.get(String.valueOf(req.type));
            if (list != null) {
                rsp.list = list;
            }
            return rsp;
        });
        server.handle("pay.Order", ChargeProto.PayOrderReq::new, req -> {
            UserState.Account me = users.requireCurrent();
            if (!String.valueOf(me.id).equals(req.uid) || (req.payType != 1 && req.payType != 2)) {
                throw new Refusal(Refusal.BAD_REQUEST, "订单信息有误");
            }
            int amount;
            if (req.packageId == 0) {
                amount = req.gold / 100;
                if (req.gold <= 0 || req.gold % 100 != 0 || amount > MAX_AMOUNT) {
                    throw new Refusal(Refusal.BAD_REQUEST, "充值金额有误");
                }
            } else {
                ChargeProto.ChongZhiItem item = pay.find(req.packageId);
                if (item == null || item.gold != req.gold) {
                    throw new Refusal(Refusal.BAD_REQUEST, "充值档位不存在");
                }
                amount = item.amount;
            }
            Order order = new Order();
            order.uid = me.id;
            order.gold = req.gold;
            String orderId = "P" + (pay.orders.size() + 1);
            pay.orders.put(orderId, order);
            ChargeProto.PayOrderRes rsp = new ChargeProto.PayOrderRes();
            rsp.orderId = orderId;
            rsp.orderInfo = "out_trade_no=" + orderId + "&total_amount=" + amount + "&pay_type=" + req.payType;
            return rsp;
        });
        current = pay;
    }

    private ChargeProto.ChongZhiItem find(long id) {
        for (ChargeProto.ChongZhiItem[] list : packages.values()) {
            for (ChargeProto.ChongZhiItem item : list) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The pay provider's notice that the order (its id) was paid: an unpaid order's gold goes to
     * its player, who gets the new balance pushed. Unknown or already paid orders change nothing.
     */
    static void onPaid(String orderId) {
        PayHandlers pay = current;
        if (pay == null) {
            return;
        }
        ChargeProto.GoldChangeMsg msg = new ChargeProto.GoldChangeMsg();
        synchronized (pay.server) {
            Order order = pay.orders.get(orderId);
            if (order == null || order.paid) {
                return;
            }
            order.paid = true;
            UserState.Account player = pay.server.users().byId(order.uid);
            player.gold += order.gold;
            msg.gold = player.gold;
        }
        pay.server.push(CMD_GOLD, msg);
    }

    /**
     * The order id in an order string ("out_trade_no=P1&..."), for the pay SDK stand-ins.
     */
    public static void onPaidOrder(String orderInfo) {
        for (String part : orderInfo.split("&")) {
            if (part.startsWith("out_trade_no=")) {
                onPaid(part.substring("out_trade_no=".length()));
            }
        }
    }
}
