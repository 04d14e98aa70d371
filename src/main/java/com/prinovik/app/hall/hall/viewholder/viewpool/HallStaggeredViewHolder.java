/*
 * Shows RoomCardAdapter items in a two-column vertical staggered grid with a zero-spacing
 * decoration. Between onStart and onStop it is registered with Logger; its subscriber stops the
 * adapter's playback when a stop-voice event matches what the adapter is playing. A flag keeps
 * register and unregister calls paired across repeated lifecycle callbacks.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenlario.module.hallpage.adapter.HallCardAdapter;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomCardAdapter;
import com.prinovik.app.widgets.recyclerview.SpaceItemDecoration;
import com.prinovik.serviceapi.hall.event.HallVoiceEvents;
import com.dalvenix.core.Logger;
import com.dalvenix.core.util.ObjectUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallStaggeredViewHolder extends BaseHallRecyclerViewHolder {

    /**
     * True means a register call is still due: onStart registers once and clears it, and onStop
     * unregisters once and sets it again.
     */
    private boolean eventBusRegistered = true;

    @Override
    public HallCardAdapter createAdapter() {
        return new RoomCardAdapter(context);
    }

    @Override
    public void setupLayoutManager(RecyclerView recyclerView) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Zero spacing, so staggered cards sit edge to edge.
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (eventBusRegistered) {
            Logger.register(this);
            eventBusRegistered = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!eventBusRegistered) {
            Logger.unregister(this);
            eventBusRegistered = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopVoiceEvent(HallVoiceEvents.StopVoiceEvent stopVoiceEvent) {
        // Only RoomCardAdapter tracks a playing voice.
        if (adapter instanceof RoomCardAdapter) {
            RoomCardAdapter staggeredCardAdapter = (RoomCardAdapter) adapter;
            // Playback stops only when both the voice type and the voice id equal the adapter's
            // current ones.
            if (ObjectUtils.equals(stopVoiceEvent.getVoiceType(), staggeredCardAdapter.getVoiceType()) &&
                    ObjectUtils.equals(stopVoiceEvent.getVoiceId(), staggeredCardAdapter.getVoiceId())) {
                staggeredCardAdapter.stopPlaying();
            }
        }
    }
}
