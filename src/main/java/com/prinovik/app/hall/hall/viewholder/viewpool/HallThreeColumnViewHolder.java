/*
 * Lays out RoomThreePlayerCard items in a plain three-column GridLayoutManager with no decoration.
 * It registers itself with Logger in onStart and unregisters in onStop, and a flag pairs the two
 * so that repeated starts or stops make no extra calls. The subscriber method is declared with the
 * MAIN thread mode.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlario.module.hallpage.adapter.HallCardAdapter;
import com.prinovik.app.hall.hall.viewholder.viewpool.cards.RoomThreePlayerCard;
import com.prinovik.serviceapi.hall.event.HallVoiceEvents;
import com.dalvenix.core.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallThreeColumnViewHolder extends BaseHallRecyclerViewHolder{

    /**
     * True means a register call is due; onStart clears it after registering and onStop sets it
     * after unregistering.
     */
    private boolean eventBusRegistered = true;

    @Override
    public HallCardAdapter createAdapter() {
        return new RoomThreePlayerCard(context);
    }

    @Override
    public void setupLayoutManager(RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(eventBusRegistered){
            Logger.register(this);
            eventBusRegistered = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!eventBusRegistered){
            Logger.unregister(this);
            eventBusRegistered = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopVoiceEvent(HallVoiceEvents.StopVoiceEvent stopVoiceEvent){

    }
}
