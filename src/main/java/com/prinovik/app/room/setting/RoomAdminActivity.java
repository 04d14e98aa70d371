/*
 * Screen that lists a room's admins. The presenter delivers an AdminListResponse to showAdminList,
 * which rewrites the title with a current/maximum count and switches between the list and the
 * empty view. It then rebuilds the shared adminList with super admins first and plain admins
 * after, and hands it to the adapter. setView builds the adapter over that same list instance.
 * Views are looked up through _$_findCachedViewById, which stores findViewById results in a
 * HashMap keyed by id.
 */
package com.prinovik.app.room.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansabex.utils.StatusBarUtil;
import com.prinovik.app.modules.room.R;
import com.prinovik.app.widgets.adapter.BaseRecyclerAdapter;
import com.dalvenix.core.ui.mvp.BasePresenter;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;

import proto.nano.GiftProtoMessages.AdminEntry;
import proto.nano.RoomSettingProto.AdminListResponse;
import proto.nano.RoomSettingProto.PlayerInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class RoomAdminActivity extends MVPBaseActivity implements RoomAdminView {

    /**
     * Created once in setView and reused on later calls.
     */
    private BaseRecyclerAdapter<AdminEntry> adminAdapter;
    private HashMap viewCache;
    /**
     * The single list instance that the adapter is built with and later refreshed from.
     */
    private ArrayList<AdminEntry> adminList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return createAdminPresenter();
    }

    @Override
    public void setView() {
        super.setView();
        StatusBarUtil.setDarkMode(this);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tvRoomAdminTitle);
        // The initial title appends the "title" intent extra; showAdminList later replaces it with
        // the count form.
        titleView.setText("管理员列表" + getIntent().getStringExtra("title"));
        if (adminAdapter == null) {
            // The null guard keeps one adapter across repeated setView calls.
            adminAdapter = (BaseRecyclerAdapter<AdminEntry>) new AdminAdapter(this, this, R.layout.item_room_admin, adminList);
        }
        ListView listView = (ListView) _$_findCachedViewById(R.id.layoutRoomAdmin);
        listView.setAdapter(adminAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        ((ImageView) _$_findCachedViewById(R.id.ivRoomAdminBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }

    protected RoomAdminPresenter createAdminPresenter() {
        return new RoomAdminPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_room_admin;
    }

    @Override
    public void showAdminList(AdminListResponse adminListResponse) {
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tvRoomAdminTitle);
        // A null response or a null array counts as 0 here.
        int length = 0;
        if (adminListResponse != null && adminListResponse.adminPlayers != null) {
            length = adminListResponse.adminPlayers.length;
        }
        int superAdminCount = 0;
        if (adminListResponse != null && adminListResponse.superAdminPlayers != null) {
            superAdminCount = adminListResponse.superAdminPlayers.length;
        }
        // For example, 2 admins, 1 super admin and maxima of 5 and 2 give "(3/7)". The maxima are
        // summed as long, and a null response contributes 0.
        titleView.setText("管理员列表(" + (length + superAdminCount) + '/' + ((adminListResponse != null ? adminListResponse.maxAdminPlayersNum : 0L) + (adminListResponse != null ? adminListResponse.maxSuperAdminPlayersNum : 0L)) + ')');
        // Empty state only when both admin lists are present and empty
        if (adminListResponse != null) {
            // A null response or a null array skips the empty view and falls through to the list
            // branch, which then shows an empty list.
            PlayerInfo[] admins = adminListResponse.adminPlayers;
            if (admins != null && admins.length == 0) {
                PlayerInfo[] superAdmins = adminListResponse.superAdminPlayers;
                if (superAdmins != null && superAdmins.length == 0) {
                    ListView listView = (ListView) _$_findCachedViewById(R.id.layoutRoomAdmin);
                    listView.setVisibility(View.GONE);
                    TextView textView = (TextView) _$_findCachedViewById(R.id.tvEmpty);
                    textView.setVisibility(View.VISIBLE);
                    // Returning here leaves adminList and the adapter unchanged, so rows from an
                    // earlier response stay in the hidden list.
                    return;
                }
            }
        }
        ListView listView = (ListView) _$_findCachedViewById(R.id.layoutRoomAdmin);
        listView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvEmpty);
        textView.setVisibility(View.GONE);
        // Cleared before rebuilding so a repeated response does not append duplicate rows.
        adminList.clear();
        if (adminListResponse != null) {
            PlayerInfo[] superAdmins = adminListResponse.superAdminPlayers;
            if (superAdmins != null) {
                // Super admins are added first, so they appear at the top of the list.
                for (PlayerInfo item : superAdmins) {
                    AdminEntry adminEntry = new AdminEntry();
                    adminEntry.id = item.playerId;
                    adminEntry.name = item.nickName;
                    // 40: super admin
                    adminEntry.adminType = 40;
                    adminList.add(adminEntry);
                }
            }
        }
        if (adminListResponse != null) {
            PlayerInfo[] admins = adminListResponse.adminPlayers;
            if (admins != null) {
                for (PlayerInfo item : admins) {
                    AdminEntry adminEntry = new AdminEntry();
                    adminEntry.id = item.playerId;
                    adminEntry.name = item.nickName;
                    // 15: admin
                    adminEntry.adminType = 15;
                    adminList.add(adminEntry);
                }
            }
        }
        // The null check covers a response that arrives before setView has created the adapter.
        if (adminAdapter != null) {
            adminAdapter.setData(adminList);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing forces the next lookup of each id to call findViewById again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A lookup that returns null is stored, but it reads back as null and is looked up again
        // next time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
