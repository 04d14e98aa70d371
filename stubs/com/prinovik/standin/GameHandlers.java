// Stands in for the app's backend, which can't be had: the room games (list, game sessions of the
// rooms, join, ready, exit, heartbeat, results) and the games' zips and pages, served over HTTP
// from this machine.
package com.prinovik.standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import proto.nano.GameExt;

/**
 * The game functions (game.*, room.GetRoomGameList), over the data file's "games" section: the
 * host the zips are served from, the heartbeat interval, the games (each zip built from its
 * "files") and the rooms that hold a game session. A session waits (state 1) until every seated
 * player is ready and their number is one the game allows, then plays (state 4); a player who
 * leaves a game being played ends it, the one left wins. Each change is pushed as the game
 * broadcasts 110001-110006.
 */
final class GameHandlers {
    static final int NO_GAME = 4001;
    static final int GAME_FULL = 4002;
    static final int NOT_IN_GAME = 4003;
    static final int NOT_READY = 4004;
    static final int WAITING = 1;
    static final int PLAYING = 4;

    static final class Game {
        long gameid;
        String name = "";
        int[] gameNumList = new int[0];
        String bgImg = "";
        int gameRuntimeType;
        Map<String, String> files = new LinkedHashMap<>();
    }

    static final class Room {
        long gameid;
        long ownerIdGame;
        int gameNum;
        transient long roomid;
        transient int state = WAITING;
        /** Seated player to ready status, in seat order. */
        transient Map<Long, Integer> chairs = new LinkedHashMap<>();
    }

    /** The zips and the games' files served over HTTP, by path; one server for the whole run. */
    private static final Map<String, byte[]> served = new ConcurrentHashMap<>();
    private static HttpServer http;

    private final StandInServer server;
    private final String host;
    private final long heartbeatTime;
    private final Map<Long, Game> games = new LinkedHashMap<>();
    private final Map<Long, String> md5s = new HashMap<>();
    private final Map<Long, Room> rooms = new HashMap<>();

    private GameHandlers(StandInServer server) {
        this.server = server;
        JsonObject data = server.data().getAsJsonObject("games");
        host = data.get("host").getAsString();
        heartbeatTime = data.get("heartbeatTime").getAsLong();
        List<Game> list = server.gson().fromJson(data.get("list"), new TypeToken<List<Game>>() { }.getType());
        for (Game game : list) {
            games.put(game.gameid, game);
        }
        Map<String, Room> loaded = server.gson().fromJson(data.get("rooms"), new TypeToken<Map<String, Room>>() { }.getType());
        for (Map.Entry<String, Room> e : loaded.entrySet()) {
            Room room = e.getValue();
            room.roomid = Long.parseLong(e.getKey());
            room.state = WAITING;
            room.chairs = new LinkedHashMap<>();
            rooms.put(room.roomid, room);
        }
    }

    static void install(StandInServer server) {
        GameHandlers g = new GameHandlers(server);
        server.handle("game.GetGameList", GameExt.GetGameListReq::new, req -> {
            GameExt.GetGameListRes res = new GameExt.GetGameListRes();
            res.gameList = g.infos();
            return res;
        });
        server.handle("room.GetRoomGameList", GameExt.GetRoomGameListReq::new, req -> {
            GameExt.GetRoomGameListRes res = new GameExt.GetRoomGameListRes();
            res.gameList = g.rooms.containsKey(req.getRoomId()) ? g.infos() : new GameExt.GameInfo[0];
            return res;
        });
        server.handle("game.GetGameRoomInfo", GameExt.GetGameRoomInfoReq::new, req -> g.answer(new GameExt.GetGameRoomInfoRes(), g.room(req.roomid)));
        server.handle("game.CreateGameRoom", GameExt.CreateGameRoomReq::new, req -> {
            Room room = g.rooms.get(req.roomid);
            if (room == null) {
                room = new Room();
                room.roomid = req.roomid;
                room.gameNum = 4;
                g.rooms.put(req.roomid, room);
            }
            boolean changed = room.gameid != req.gameid;
            room.gameid = g.game(req.gameid).gameid;
            room.ownerIdGame = req.playerId;
            room.state = WAITING;
            room.chairs.clear();
            if (changed) {
                GameExt.BroadGameChangeGameId change = new GameExt.BroadGameChangeGameId();
                change.setGameid(room.gameid);
                server.push(110006, change);
            }
            g.pushRoom(room);
            return g.answer(new GameExt.CreateGameRoomRes(), room);
        });
        server.handle("game.JoinGame", GameExt.JoinGameReq::new, req -> {
            Room room = g.room(req.roomid);
            if (!room.chairs.containsKey(req.openId)) {
                if (room.state == PLAYING) {
                    throw new Refusal(GAME_FULL, "游戏已开始");
                }
                if (room.chairs.size() >= room.gameNum) {
                    throw new Refusal(GAME_FULL, "游戏已满人");
                }
                room.chairs.put(req.openId, 0);
                server.push(110003, g.answer(new GameExt.BroadcastGameChair(), room));
                g.pushRoom(room);
            }
            return g.answer(new GameExt.JoinGameRes(), room);
        });
        server.handle("game.ReadyGame", GameExt.ReadyGameReq::new, req -> {
            Room room = g.seated(req);
            room.chairs.put(req.openId, 1);
            if (g.allReady(room)) {
                g.start(room);
            }
            g.pushRoom(room);
            return g.answer(new GameExt.ReadyGameRes(), room);
        });
        server.handle("game.CancelReadyGame", GameExt.CancelReadyGameReq::new, req -> {
            Room room = g.seated(req);
            if (room.state != PLAYING) {
                room.chairs.put(req.openId, 0);
                g.pushRoom(room);
            }
            return g.answer(new GameExt.CancelReadyGameRes(), room);
        });
        server.handle("game.StartGame", GameExt.StartGameReq::new, req -> {
            Room room = g.room(req.roomid);
            if (room.state != PLAYING) {
                if (!g.allReady(room)) {
                    throw new Refusal(NOT_READY, "还有玩家未准备");
                }
                g.start(room);
                g.pushRoom(room);
            }
            return g.answer(new GameExt.StartGameRes(), room);
        });
        server.handle("game.CancelJoinGame", GameExt.CancelJoinGameReq::new, req -> {
            Room room = g.room(req.roomid);
            g.leave(room, req.openId);
            return g.answer(new GameExt.CancelJoinGameRes(), room);
        });
        server.handle("game.ExitGame", GameExt.ExitGameReq::new, req -> {
            Room room = g.room(req.roomid);
            g.leave(room, req.openId);
            return g.answer(new GameExt.ExitGameRes(), room);
        });
        server.handle("game.EndGame", GameExt.EndGameReq::new, req -> {
            Room room = g.room(req.roomid);
            g.leave(room, req.getTargetId());
            return g.answer(new GameExt.EndGameRes(), room);
        });
        server.handle("game.HeartBeat", GameExt.HeartBeatReq::new, req -> g.answer(new GameExt.HeartBeatRes(), g.seated(req)));
        server.handle("game.GetUserCurrentGameInfo", GameExt.GetUserCurrentGameInfoReq::new, req -> {
            GameExt.UserCurrentGameInfoRes res = new GameExt.UserCurrentGameInfoRes();
            for (Room room : g.rooms.values()) {
                if (room.chairs.containsKey(req.getUserId())) {
                    g.answer(res, room);
                }
            }
            return res;
        });
    }

    private Game game(long gameid) {
        Game game = games.get(gameid);
        if (game == null) {
            throw new Refusal(NO_GAME, "游戏不存在");
        }
        return game;
    }

    private Room room(long roomid) {
        Room room = rooms.get(roomid);
        if (room == null || room.gameid == 0) {
            throw new Refusal(NO_GAME, "房间没有游戏");
        }
        return room;
    }

    private Room seated(GameExt.GameReq req) {
        Room room = room(req.roomid);
        if (!room.chairs.containsKey(req.openId)) {
            throw new Refusal(NOT_IN_GAME, "你不在游戏中");
        }
        return room;
    }

    private boolean allReady(Room room) {
        boolean allowed = false;
        for (int n : game(room.gameid).gameNumList) {
            allowed |= n == room.chairs.size();
        }
        return allowed && !room.chairs.containsValue(0);
    }

    private void start(Room room) {
        room.state = PLAYING;
        server.push(110002, answer(new GameExt.BroadGameMatch(), room));
        GameExt.BroadGameStartResult started = new GameExt.BroadGameStartResult();
        started.isStartSucceed = true;
        server.push(110005, started);
    }

    /** A player leaves the game; leaving a game being played ends it, the first one left wins. */
    private void leave(Room room, long playerId) {
        if (room.chairs.remove(playerId) == null) {
            return;
        }
        if (room.state == PLAYING) {
            room.state = WAITING;
            GameExt.GameResult result = new GameExt.GameResult();
            result.gameid = room.gameid;
            result.roomid = room.roomid;
            result.winnerId = room.chairs.isEmpty() ? 0L : room.chairs.keySet().iterator().next();
            for (Long id : new ArrayList<>(room.chairs.keySet())) {
                room.chairs.put(id, 0);
            }
            GameExt.BroadcastGameResult broadcast = new GameExt.BroadcastGameResult();
            broadcast.gameResult = result;
            server.push(110001, broadcast);
        }
        pushRoom(room);
    }

    private void pushRoom(Room room) {
        server.push(110004, answer(new GameExt.BroadcastGameRoomInfo(), room));
    }

    private <T extends GameExt.RoomGameMsg> T answer(T msg, Room room) {
        GameExt.GameRoomInfo info = new GameExt.GameRoomInfo();
        info.gameid = room.gameid;
        info.roomid = room.roomid;
        info.gameState = room.state;
        info.ownerIdGame = room.ownerIdGame;
        info.gameNum = room.gameNum;
        info.heartbeatTime = heartbeatTime;
        List<GameExt.GameChairInfo> chairs = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : room.chairs.entrySet()) {
            GameExt.GameChairInfo chair = new GameExt.GameChairInfo();
            chair.playerId = e.getKey();
            chair.gameReadyStatus = e.getValue();
            chairs.add(chair);
        }
        info.gameChairList = chairs.toArray(new GameExt.GameChairInfo[0]);
        msg.gameRoomInfo = info;
        return msg;
    }

    private GameExt.GameInfo[] infos() {
        String base = base();
        List<GameExt.GameInfo> out = new ArrayList<>();
        for (Game game : games.values()) {
            String path = "/games/" + game.gameid + ".zip";
            served.put(path, zip(game));
            for (Map.Entry<String, String> file : game.files.entrySet()) {
                served.put("/games/" + game.gameid + "/" + file.getKey(), file.getValue().getBytes(StandardCharsets.UTF_8));
            }
            GameExt.GameInfo info = new GameExt.GameInfo();
            info.gameid = game.gameid;
            info.name = game.name;
            // The page loaded from this server when the zip can't be had or fails its md5 check.
            info.gameUrl = game.files.containsKey("index.html") ? base + "/games/" + game.gameid + "/index.html" : "";
            info.gameUrlZip = base + path;
            info.gameUrlZipMd5 = md5s.get(game.gameid);
            info.gameNumList = game.gameNumList.clone();
            info.bgImg = game.bgImg;
            info.gameRuntimeType = game.gameRuntimeType;
            out.add(info);
        }
        return out.toArray(new GameExt.GameInfo[0]);
    }

    private byte[] zip(Game game) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> file : game.files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] out = bytes.toByteArray();
        try {
            md5s.put(game.gameid, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(out))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The address of the zip server on this machine ("host" of the data file, a free port). */
    private String base() {
        synchronized (GameHandlers.class) {
            if (http == null) {
                try {
                    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 0), 0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                http.createContext("/games/", exchange -> {
                    byte[] body = served.get(exchange.getRequestURI().getPath());
                    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        if (body != null) {
                            out.write(body);
                        }
                    }
                });
                http.start();
            }
            return "http://" + host + ":" + http.getAddress().getPort();
        }
    }
}
