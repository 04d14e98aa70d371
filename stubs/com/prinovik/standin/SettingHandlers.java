// Stands in for the app's backend, which can't be had: the settings functions (bound phone, blacklist, decorations, photos).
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
 * The bound phone, the personal blacklists of the data file's "blacklists" section (player id to
 * the players on that player's list), served in pages of PAGE_SIZE, and the decorations of its
 * "decorations" section: the effect configurations, and each player's owned effects (endTime in
 * seconds, -1 never), of which one per type is in use; and each player's photos ("photos").
 */
final class SettingHandlers {
    static final int PAGE_SIZE = 10;

    static class Entry {
        long id;
        String name = "";
    }

    private SettingHandlers() {
    }

    static class Owned {
        int id;
        boolean isUse;
        int endTime;
    }

    static class Photo {
        long id;
        String url = "";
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

        final Map<Long, List<Photo>> photos = new HashMap<>();
        JsonObject photoSection = server.data().getAsJsonObject("photos");
        if (photoSection != null) {
            for (Map.Entry<String, JsonElement> e : photoSection.entrySet()) {
                photos.put(Long.parseLong(e.getKey()), server.gson().fromJson(e.getValue(), new TypeToken<List<Photo>>() {
                }.getType()));
            }
        }

        server.handle("user.DeletePhoto", DecorateExt.PhotoReq::new, req -> {
            List<Photo> mine = photos.get(users.requireCurrent().id);
            if (mine == null || !mine.removeIf(p -> p.id == req.id)) {
                throw new Refusal(Refusal.BAD_REQUEST, "照片不存在");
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

    private static int typeOf(List<RankItem.Effect> configs, int id) {
        for (RankItem.Effect c : configs) {
            if (c.id == id) return c.type;
        }
        return -1;
    }
}
