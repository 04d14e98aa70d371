// Stands in for the app's backend, which can't be had: the settings functions (bound phone, blacklist).
package com.prinovik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.nano.DecorateExt;

/**
 * The bound phone and the personal blacklists of the data file's "blacklists" section (player id
 * to the players on that player's list), served in pages of PAGE_SIZE.
 */
final class SettingHandlers {
    static final int PAGE_SIZE = 10;

    static class Entry {
        long id;
        String name = "";
    }

    private SettingHandlers() {
    }

    static void install(StandInServer server) {
        final UserState users = server.users();
        final Map<Long, List<Entry>> blacklists = new HashMap<>();
        JsonObject section = server.data().getAsJsonObject("blacklists");
        if (section != null) {
            for (Map.Entry<String, JsonElement> e : section.entrySet()) {
                List<Entry> list = server.gson().fromJson(e.getValue(), new TypeToken<List<Entry>>() {
                }.getType());
                blacklists.put(Long.parseLong(e.getKey()), list);
            }
        }

        server.handle("user.GetBindPhone", DecorateExt.Empty::new, req -> {
            DecorateExt.BindPhoneInfoRes rsp = new DecorateExt.BindPhoneInfoRes();
            rsp.bindPhoneInfo = new DecorateExt.BindPhoneInfo();
            rsp.bindPhoneInfo.phone = users.requireCurrent().phone;
            return rsp;
        });

        server.handle("friend.BlackList", DecorateExt.PlayerReq::new, req -> {
            List<Entry> list = blacklists.getOrDefault(users.requireCurrent().id, new ArrayList<>());
            if (req.page < 1) {
                throw new Refusal(Refusal.BAD_REQUEST, "页码错误");
            }
            DecorateExt.BlackListRes rsp = new DecorateExt.BlackListRes();
            int from = Math.min((req.page - 1) * PAGE_SIZE, list.size());
            List<DecorateExt.BlackPlayer> page = new ArrayList<>();
            for (Entry e : list.subList(from, Math.min(from + PAGE_SIZE, list.size()))) {
                DecorateExt.BlackPlayer p = new DecorateExt.BlackPlayer();
                p.id = e.id;
                p.name = e.name;
                page.add(p);
            }
            rsp.players = page.toArray(new DecorateExt.BlackPlayer[0]);
            return rsp;
        });

        server.handle("friend.RemoveBlack", DecorateExt.PlayerReq::new, req -> {
            List<Entry> list = blacklists.get(users.requireCurrent().id);
            if (list == null || !list.removeIf(e -> e.id == req.playerId)) {
                throw new Refusal(Refusal.BAD_REQUEST, "该用户不在黑名单中");
            }
            return new DecorateExt.Empty();
        });
    }
}
