// Stands in for the app's backend, which can't be had: the settings functions (bound phone, blacklist, decorations).
package com.prinovik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.nano.DecorateExt;
import proto.nano.RankItem;

/**
 * The bound phone, the players' blacklists (UserState), served in pages of PAGE_SIZE, and the
 * decorations of the data file's "decorations" section: the effect configurations, and each
 * player's owned effects (endTime in seconds, -1 never), of which one per type is in use.
 */
final class SettingHandlers {
    static final int PAGE_SIZE = 10;

    private SettingHandlers() {
    }

    static class Owned {
        int id;
        boolean isUse;
        int endTime;
    }

    static void install(StandInServer server) {
        final UserState users = server.users();
        JsonObject decorations = server.data().getAsJsonObject("decorations");
        final List<RankItem.Effect> configs = new ArrayList<>();
        final Map<Long, List<Owned>> owned = new HashMap<>();
        if (decorations != null) {
            for (JsonElement c : decorations.getAsJsonArray("configs")) {
                JsonObject o = c.getAsJsonObject();
                RankItem.Effect config = new RankItem.Effect();
                config.id = o.get("id").getAsInt();
                config.type = o.get("type").getAsInt();
                config.name = o.get("name").getAsString();
                config.url = o.get("url").getAsString();
                configs.add(config);
            }
            for (Map.Entry<String, JsonElement> e : decorations.getAsJsonObject("owned").entrySet()) {
                owned.put(Long.parseLong(e.getKey()), server.gson().fromJson(e.getValue(), new TypeToken<List<Owned>>() {
                }.getType()));
            }
        }

        server.handle("user.Decorations", DecorateExt.PlayerReq::new, req -> {
            DecorateExt.UserDecorateInfo rsp = new DecorateExt.UserDecorateInfo();
            rsp.playerId = req.playerId;
            List<RankItem.EffectEntry> entries = new ArrayList<>();
            for (Owned o : owned.getOrDefault(req.playerId, new ArrayList<>())) {
                RankItem.EffectEntry entry = new RankItem.EffectEntry();
                entry.id = o.id;
                entry.isUse = o.isUse;
                entry.endTime = o.endTime;
                entries.add(entry);
            }
            rsp.effect = entries.toArray(new RankItem.EffectEntry[0]);
            rsp.effectConfigs = configs.toArray(new RankItem.Effect[0]);
            return rsp;
        });

        server.handle("effect.Apply", RankItem.EffectEntry::new, req -> {
            List<Owned> mine = owned.getOrDefault(users.requireCurrent().id, new ArrayList<>());
            Owned chosen = null;
            for (Owned o : mine) {
                if (o.id == req.id) chosen = o;
            }
            if (chosen == null) {
                throw new Refusal(Refusal.BAD_REQUEST, "未拥有该装扮");
            }
            if (chosen.endTime != -1 && chosen.endTime <= System.currentTimeMillis() / 1000) {
                throw new Refusal(Refusal.BAD_REQUEST, "该装扮已过期");
            }
            int type = typeOf(configs, chosen.id);
            for (Owned o : mine) {
                if (typeOf(configs, o.id) == type) o.isUse = o == chosen;
            }
            return new DecorateExt.Empty();
        });

        server.handle("user.GetBindPhone", DecorateExt.Empty::new, req -> {
            DecorateExt.BindPhoneInfoRes rsp = new DecorateExt.BindPhoneInfoRes();
            rsp.bindPhoneInfo = new DecorateExt.BindPhoneInfo();
            rsp.bindPhoneInfo.phone = users.requireCurrent().phone;
            return rsp;
        });

        server.handle("friend.BlackList", DecorateExt.PlayerReq::new, req -> {
            List<Long> list = users.requireCurrent().blacklist;
            if (req.page < 1) {
                throw new Refusal(Refusal.BAD_REQUEST, "页码错误");
            }
            DecorateExt.BlackListRes rsp = new DecorateExt.BlackListRes();
            int from = Math.min((req.page - 1) * PAGE_SIZE, list.size());
            List<DecorateExt.BlackPlayer> page = new ArrayList<>();
            for (long id : list.subList(from, Math.min(from + PAGE_SIZE, list.size()))) {
                DecorateExt.BlackPlayer p = new DecorateExt.BlackPlayer();
                p.id = id;
                p.name = users.byId(id).name;
                page.add(p);
            }
            rsp.players = page.toArray(new DecorateExt.BlackPlayer[0]);
            return rsp;
        });

        server.handle("friend.RemoveBlack", DecorateExt.PlayerReq::new, req -> {
            if (!users.requireCurrent().blacklist.remove(req.playerId)) {
                throw new Refusal(Refusal.BAD_REQUEST, "该用户不在黑名单中");
            }
            return new DecorateExt.Empty();
        });
    }

    private static int typeOf(List<RankItem.Effect> configs, int id) {
        for (RankItem.Effect c : configs) {
            if (c.id == id) return c.type;
        }
        return -1;
    }
}
