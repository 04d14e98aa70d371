/*
 * Routing-library injector that fills RoomReceptionActivity's public fields from its launching
 * intent. content is read from "room_reception_content", receptionStatus from
 * "room_reception_status", and editType from "room_edit_type". The int fields keep their current
 * value when the extra is absent, while content becomes whatever getStringExtra returns. setView
 * and refreshInputState read these fields, so they only reflect the intent once injection has
 * happened.
 */
package com.prinovik.app.room.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomReceptionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The same object is cast once per field. Each assignment reads that activity's own
        // intent.
        RoomReceptionActivity roomReceptionActivity = (RoomReceptionActivity) obj;
        roomReceptionActivity.content = roomReceptionActivity.getIntent().getStringExtra("room_reception_content");
        RoomReceptionActivity roomReceptionActivity2 = (RoomReceptionActivity) obj;
        roomReceptionActivity2.receptionStatus = roomReceptionActivity2.getIntent().getIntExtra("room_reception_status", roomReceptionActivity2.receptionStatus);
        RoomReceptionActivity roomReceptionActivity3 = (RoomReceptionActivity) obj;
        roomReceptionActivity3.editType = roomReceptionActivity3.getIntent().getIntExtra("room_edit_type", roomReceptionActivity3.editType);
    }
}
