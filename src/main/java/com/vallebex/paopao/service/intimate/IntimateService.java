/*
 * Talks to the server for best friends through ZoneFunction requests: the list of a player, one
 * more slot, and ending a friendship, with each answer posted on EventCenter and each failure
 * shown as a toast of the error's message. Only queryIntimates fills the service's state: every
 * list answer puts its configurations into configs, and an answer for the logged-in player's own
 * current list replaces friends, which getIntiFriendList and getIntimateFriend read. Until such an
 * answer has come, getIntimateByType returns null and the friend lookups find nothing. The two
 * click methods only send report events.
 */
package com.vallebex.paopao.service.intimate;

import com.dalvenix.core.EventCenter;
import com.dalvenix.core.data.exception.DataException;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceContainer;
import com.vallebex.paopao.service.user.UserService;
import com.dalvenix.core.ui.ToastUtil;
import com.prinovik.api.function.ZoneFunction;
import com.vallebex.paopao.service.report.ReportEvent;
import com.vallebex.paopao.service.report.ReportService2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proto.nano.IntimateProto;

/**
 * The best-friend service: asks the server for best friends and ends friendships, and keeps the
 * kinds' drawing configurations that come with the lists.
 */
public class IntimateService extends BaseService implements IIntimateService {
    /**
     * Keyed by IntimateConfig.type; a later answer overwrites the configuration of the same kind,
     * and kinds missing from an answer keep their earlier entry. ConcurrentHashMap lets one thread
     * read while an answer writes without extra locking.
     */
    private final Map<Integer, IntimateProto.IntimateConfig> configs = new ConcurrentHashMap<>();
    /** The logged-in player's best friends, as last asked for. */
    private volatile List<IntimateProto.IntimateFriend> friends = Collections.emptyList();

    @Override
    public IntimateProto.IntimateConfig getIntimateByType(int type2) {
        // Null for any kind that no list answer has carried yet.
        return configs.get(type2);
    }

    public List<IntimateProto.IntimateFriend> getIntiFriendList() {
        // Empty before the first own-list answer; afterwards a fixed-size view of one answer's
        // array, so callers cannot add or remove entries. The field is replaced whole, never
        // changed in place.
        return friends;
    }

    /**
     * The logged-in player's best friend of that id, or null.
     */
    public IntimateProto.IntimateFriend getIntimateFriend(long friendId) {
        // Linear scan of a single snapshot, since the volatile field is read once for the loop; if
        // an id appears twice, the first match wins.
        for (IntimateProto.IntimateFriend friend : friends) {
            if (friend.friendId == friendId) {
                return friend;
            }
        }
        return null;
    }

    @Override
    public void queryIntimates(final long playerId, final boolean history) {
        IntimateProto.IntimateListReq req = new IntimateProto.IntimateListReq();
        req.playerId = playerId;
        req.history = history;
        new ZoneFunction<IntimateProto.IntimateListReq, IntimateProto.IntimateListRes>("intimate.List", req, new IntimateProto.IntimateListRes()) {
            @Override
            public void onResponse(IntimateProto.IntimateListRes rsp, boolean fromCache) {
                // Done for every answer, including other players' lists and history lists, so any
                // query refreshes the kinds.
                for (IntimateProto.IntimateConfig config : rsp.configs) {
                    configs.put(config.type, config);
                }
                // Only the own current list is kept: asking for another player's id or with
                // history true leaves friends unchanged. Checking history first skips the session
                // lookup for history queries.
                if (!history && playerId == ServiceContainer.get(UserService.class).getUserSession().getMasterProfile().getId()) {
                    friends = Arrays.asList(rsp.friends);
                }
                // Posted for every answer, stored or not, so listeners tell answers apart by
                // playerId and history.
                EventCenter.post(new IntimateEvents.IntimateListEvent(playerId, history, rsp));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                // No event is posted on failure, so a screen waiting for IntimateListEvent gets
                // nothing; only the toast shows.
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    @Override
    public void clickIntimateDetail() {
        ReportService2.report(new ReportEvent("intimate_detail_click"));
    }

    /**
     * The best-friend page leads to the shop of friendship gems; counted like the click.
     */
    @Override
    public void tryGotoIntimateShop() {
        ReportService2.report(new ReportEvent("intimate_shop_entry"));
    }

    /**
     * Loads the kinds' configurations (with the player's own list) for renaming a friendship.
     */
    @Override
    public void loadChangeIntimateTitle() {
        // Reuses queryIntimates for the own current list, so configs and friends are both
        // refreshed and an IntimateListEvent is posted as well.
        queryIntimates(com.dalvenix.core.service.ServiceContainer.get(com.vallebex.paopao.service.user.UserService.class)
                .getUserSession().getMasterProfile().getId(), false);
    }

    @Override
    public void addIntimateSlot() {
        // Sends an empty DismissReq as the body. The answer's content is not read: neither configs
        // nor friends change, so the new slotLevel shows only after the list is asked for again.
        new ZoneFunction<IntimateProto.DismissReq, IntimateProto.IntimateListRes>("intimate.AddSlot", new IntimateProto.DismissReq(), new IntimateProto.IntimateListRes()) {
            @Override
            public void onResponse(IntimateProto.IntimateListRes rsp, boolean fromCache) {
                EventCenter.post(new IntimateEvents.IntimateChangedEvent());
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }

    @Override
    public void dismissIntimate(long friendId, int type) {
        IntimateProto.DismissReq req = new IntimateProto.DismissReq();
        req.friendId = friendId;
        req.type = type;
        new ZoneFunction<IntimateProto.DismissReq, IntimateProto.DismissRes>("intimate.Dismiss", req, new IntimateProto.DismissRes()) {
            @Override
            public void onResponse(IntimateProto.DismissRes rsp, boolean fromCache) {
                // Posts the friend id the server answered with, not the argument. friends is not
                // touched here, so getIntimateFriend can still return that friend until the next
                // own-list answer.
                EventCenter.post(new IntimateEvents.IntimateDismissedEvent(rsp.friendId));
            }

            @Override
            public void onError(DataException error, boolean fromCache) {
                ToastUtil.show(error.getMessage());
            }
        }.execute();
    }
}
