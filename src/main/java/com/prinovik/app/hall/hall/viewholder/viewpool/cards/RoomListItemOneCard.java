/*
 * Shows user entries as cards with the fan count, a cover, the name, an optional quoted
 * recommendation line and a gender icon. A tap opens the user's room through enterUserRoom with
 * id, roomId, name and the constant 2. bindData fills every widget from the NearbyUserInfo at the
 * given position.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import com.dalvenix.core.util.StringUtils;
import proto.nano.HallPageProto.NearbyUserInfo;

import java.util.List;

public class RoomListItemOneCard extends BaseHallCardAdapter {

    public RoomListItemOneCard(Context context) {
        super(context, R.layout.hall_card_list_item_1);
        setOnItemClickListener(new ItemClickListener<NearbyUserInfo>() {
            @Override
            public void onItemClick(NearbyUserInfo cardInfo) {
                RoomListItemOneCard.this.enterUserRoom(cardInfo.id,cardInfo.roomId,cardInfo.name,2);
            }
        });
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomListItemOneViewHolder(getItemView());
    }

    class RoomListItemOneViewHolder extends BaseHallViewHolder<NearbyUserInfo> {

        TextView indexText;
        TextView roomNameText;
        ImageView roomCover;
        ImageView genderIcon;
        TextView skillText;

        public RoomListItemOneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = view.findViewById(R.id.hall_card_index_tv);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            skillText=view.findViewById(R.id.hall_card_room_skill_tv);
            genderIcon=view.findViewById(R.id.hall_card_user_gender_iv);
        }

        @Override
        public void bindData(List<NearbyUserInfo> list, int position) {
            NearbyUserInfo data = list.get(position);
            // The fan count is turned into text with String.valueOf, so 0 shows as "0" rather than
            // hiding the view.
            indexText.setText(String.valueOf(data.fans));
            // pickCoverOrIcon chooses the image URL from coverPic and icon, and the dark round
            // placeholder shows until it loads.
            ImageLoader.getInstance().loadImage(roomCover, RoomListItemOneCard.this.pickCoverOrIcon(data.coverPic, data.icon, 0), R.drawable.skin_ic_default_round_dark_placeholder);
            roomNameText.setText(data.name);
            // The recommendation is wrapped in curly quotes, so hi becomes “hi”. An empty one
            // hides the line, so a reused holder drops old text.
            if(!StringUtils.isEmpty(data.recommendWord)){
                skillText.setVisibility(View.VISIBLE);
                skillText.setText(String.format("“%s”",data.recommendWord));
            }else{
                skillText.setVisibility(View.GONE);
            }
            // Only sex 1 gets the boy icon, and any other value shows the girl icon.
            if (data.sex == 1) {
                genderIcon.setImageResource(R.drawable.skin_ic_dark_boy);
            } else {
                genderIcon.setImageResource(R.drawable.skin_ic_dark_girl);
            }
        }
    }

}
