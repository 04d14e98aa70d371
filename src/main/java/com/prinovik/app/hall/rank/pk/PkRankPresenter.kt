/*
 * Requests the PK rank list for a type inside the presenter's launch block, then passes the data
 * and the same type to the callback. On failure it posts a ServiceException event with the error
 * message, logs it, and calls the callback with null data.
 */
package com.prinovik.app.hall.rank.pk

import com.vallebex.paopao.service.user.event.UserEvent
import com.prinovik.network.api.pk.PkApi
import com.dalvenix.core.CoreEventBus
import com.dalvenix.core.ui.mvp.BasePresenter
import proto.nano.HallRankProto

class PkRankPresenter :BasePresenter<Any>() {
    fun getPkRankList(type:Int,result:(rankModel: HallRankProto.RankListInfo?,int: Int)->Unit){
        launch { 
            var rankListResp = PkApi.getPkRankList(type)
            if (rankListResp.isSuccess()){
                result(rankListResp.getData(),type)
            }else {
                CoreEventBus.post(UserEvent.ServiceException(rankListResp.getErrorMessage()))
                com.dalvenix.core.log.Logger.e("RoomPkReq", "getPkRankList error -》" + rankListResp.getErrorMessage())
                // The type is still echoed, so callers can match the empty result to its request.
                result(null,type)
            }
        }

    }
}
