/*
 * Opens a four-column grid and asks the zone.GiftWall function about the player named by the
 * playerid extra. Only the response's missing entries go to the adapter. An error is shown as a
 * toast and leaves the grid empty.
 */
package com.prinovik.app.user.ui.mewo.zone.gift;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.ui.ToastUtil;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.prinovik.api.function.ZoneFunction;
import com.prinovik.app.user.ui.mewo.adapter.GrayGiftAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import proto.nano.ZoneProto;

/**
 * 未点亮礼物: the gifts a player's gift wall still lacks, from the server's gift wall, drawn grey
 * by GrayGiftAdapter (the zone's gift wall card names this screen).
 */
@Route(path = "/user/zone/gift/GrayGiftWallActivity")
public class GrayGiftWallActivity extends SupportActivity {
    private GrayGiftAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GrayGiftAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        ZoneProto.PlayerInfoReq req = new ZoneProto.PlayerInfoReq();
        // A missing extra yields player 0.
        req.playerId = getIntent().getLongExtra("playerid", 0);
        new ZoneFunction<ZoneProto.PlayerInfoReq, ZoneProto.GiftWallRes>("zone.GiftWall", req, new ZoneProto.GiftWallRes()) {
            @Override
            public void onResponse(ZoneProto.GiftWallRes rsp, boolean fromCache) {
                // Arrays.asList only wraps the array, so it is copied into a new ArrayList of
                // Object to give setData its own list; an empty array gives an empty grid.
                adapter.setData(new ArrayList<Object>(Arrays.asList(rsp.missing)));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }
}
