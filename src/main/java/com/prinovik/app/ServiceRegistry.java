/*
 * Supplies the service registry with a map from each service interface class to the fully
 * qualified name of the class that implements it. getServiceImplMap builds a new HashMap on every
 * call. Several keys share one implementation name: the room, pay, Flutter and Cocos
 * implementations each serve more than one interface. The extra map and the two handle callbacks
 * add nothing here.
 */
package com.prinovik.app;

import com.vallebex.paopao.service.gift.GiftService;
import com.vallebex.paopao.service.user.UserService;
import com.prinovik.serviceapi.hall.HallService;
import com.fenlario.lib.liveapi.LiveService;
import com.vallebex.paopao.service.im.ImService;
import com.vallebex.paopao.service.report.ReportService;
import com.vallebex.paopao.service.app.AppService;
import com.vallebex.paopao.service.pay.PayService;
import com.vallebex.paopao.service.bag.BagService;
import com.vallebex.paopao.service.assets.IAssetsService;
import com.vallebex.paopao.service.room.RoomService2;
import com.vallebex.paopao.service.music.IMusicService;
import com.prinovik.app.egg.serviceapi.EggService;
import com.vallebex.paopao.service.intimate.IIntimateService;
import com.vallebex.paopao.service.vote.IVoteService;
import com.vallebex.paopao.service.effect.EffectService;
import com.vallebex.paopao.service.draw.IDrawService;
import com.vallebex.paopao.service.activity.IActivityService;
import com.prinovik.app.shop.api.service.ShopService;
import com.prinovik.app.order.OrderService;
import com.fenlario.module.hallpage.hallapi.api.HallPageService;
import com.vallebex.paopao.community.CommunityService;
import com.vallebex.paopao.pay.IPayService;
import com.vallebex.paopao.service.flutter.FlutterService2;
import com.vallebex.paopao.service.game.IGameService;
import com.prinovik.app.push.service.IPushService;
import com.vallebex.paopao.service.cocos.CocosService;
import com.dalvenix.core.service.BaseServiceRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Service实现类注册表
 */
public class ServiceRegistry extends BaseServiceRegistry {
    @Override
    public Map<Class<?>, String> getServiceImplMap() {
        // Values are plain strings, not class references, so the compiler does not check them.
        // Renaming or moving an implementation class means changing the matching string by hand.
        Map<Class<?>, String> map = new HashMap<>();
        map.put(UserService.class, "com.vallebex.paopao.service.user.UserService");
        // Interface and implementation often sit in different packages, as with HallService here
        // and LiveService mapping to LiveSvr, so the key's package says nothing about where its
        // value lives.
        map.put(HallService.class, "com.prinovik.app.hall.service.HallService");
        map.put(LiveService.class, "com.fenlario.lib.liveimpl.LiveSvr");
        map.put(ImService.class, "com.vallebex.paopao.service.im.ImService");
        map.put(ReportService.class, "com.vallebex.paopao.service.report.ReportService");
        map.put(AppService.class, "com.vallebex.paopao.service.app.AppService");
        map.put(GiftService.class, "com.vallebex.paopao.service.gift.GiftService");
        map.put(PayService.class, "com.vallebex.paopao.service.pay.PayService");
        map.put(BagService.class, "com.vallebex.paopao.service.bag.BagService");
        map.put(IAssetsService.class, "com.vallebex.paopao.service.assets.AssetsService");
        map.put(RoomService2.class, "com.vallebex.paopao.service.room.RoomService");
        // The room screens name the same room service under two more keys; one instance serves all.
        map.put(com.vallebex.paopao.service.room.IRoomService.class, "com.vallebex.paopao.service.room.RoomService");
        map.put(com.prinovik.app.room.service.RoomService.class, "com.vallebex.paopao.service.room.RoomService");
        map.put(com.prinovik.app.room.api.RoomService.class, "com.vallebex.paopao.service.room.RoomService");
        map.put(IMusicService.class, "com.vallebex.paopao.service.music.MusicService");
        map.put(EggService.class, "com.prinovik.app.egg.service.EggService");
        map.put(IIntimateService.class, "com.vallebex.paopao.service.intimate.IntimateService");
        map.put(IVoteService.class, "com.vallebex.paopao.service.vote.VoteService");
        map.put(EffectService.class, "com.vallebex.paopao.service.effect.EffectService");
        map.put(IDrawService.class, "com.vallebex.paopao.service.draw.DrawService");
        map.put(IActivityService.class, "com.vallebex.paopao.service.activity.ActivityService");
        map.put(ShopService.class, "com.prinovik.app.shop.service.ShopService");
        // Some implementation names end in Svr rather than matching the interface name, as here
        // and for HallPageService and CommunityService, so the names cannot be derived from the
        // keys.
        map.put(OrderService.class, "com.prinovik.app.order.service.OrderSvr");
        map.put(HallPageService.class,"com.fenlario.module.hallpage.service.HallSvr");
        map.put(CommunityService.class,"com.vallebex.paopao.community.service.CommunitySvr");
        // IPayService and, further down, MoneyService resolve to the same PayService name as
        // PayService above.
        map.put(IPayService.class,"com.vallebex.paopao.service.pay.PayService");
        map.put(FlutterService2.class,"com.prinovik.app.flutter.FlutterService");
        // Here the key and the value name the same class; MallService below follows the same
        // pattern.
        map.put(com.prinovik.app.flutter.FlutterService.class, "com.prinovik.app.flutter.FlutterService");
        // This implementation and the one for CocosService live outside the com.prinovik and
        // com.vallebex packages, so moving either module changes these strings.
        map.put(IGameService.class,"com.talrelin.miya.game.service.GameService");
        map.put(IPushService.class,"com.prinovik.app.push.service.PushService");
        map.put(CocosService.class,"com.talrelin.miya.cocos.CocosService");
        map.put(com.vallebex.paopao.service.money.MoneyService.class, "com.vallebex.paopao.service.pay.PayService");
        // A HashMap holds one entry per key, so this second put for IRoomService replaces the
        // earlier entry with an identical value and leaves the map unchanged.
        map.put(com.vallebex.paopao.service.room.IRoomService.class, "com.vallebex.paopao.service.room.RoomService");
        map.put(com.prinovik.app.mall.api.MallService.class, "com.prinovik.app.mall.api.MallService");
        // IResourceService maps to the same Cocos class as CocosService.
        map.put(com.vallebex.paopao.service.resource.IResourceService.class,"com.talrelin.miya.cocos.CocosService");

        return map;
    }

    @Override
    public Map<Class<?>, String> getExtraServiceImplMap() {
        // Returns null, so no extra implementations are supplied.
        return null;
    }

    /**
     * Takes no action for any class passed in.
     */
    @Override
    public void handleService(Class<?> aClass) {

    }

    /**
     * Likewise takes no action.
     */
    @Override
    public void handleExtraService(Class<?> aClass) {

    }
}
