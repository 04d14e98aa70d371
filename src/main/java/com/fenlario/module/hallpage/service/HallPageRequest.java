/*
 * Binds the hall-page request message to its server function and response type; HallSvr subclasses
 * it anonymously to handle answers.
 */
package com.fenlario.module.hallpage.service;

import com.dalvenix.core.data.request.DataRequest;

import proto.nano.HallPageProto;

/**
 * Asks the server for the modules of a hall page.
 */
public class HallPageRequest extends DataRequest<HallPageProto.GetHallPageReq, HallPageProto.GetHallPageRes> {
    public HallPageRequest(HallPageProto.GetHallPageReq req) {
        super(req);
    }

    @Override
    public String getFuncName() {
        return "hall.GetHallPage";
    }

    @Override
    public HallPageProto.GetHallPageRes getRspProxy() {
        // A new message on each call, never a shared instance.
        return new HallPageProto.GetHallPageRes();
    }
}
