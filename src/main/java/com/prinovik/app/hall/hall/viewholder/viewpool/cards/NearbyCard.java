/*
 * Shows nearby users as cards with a rounded cover, the name, a gender icon and either a distance
 * or the municipality text. A tap calls enterUserRoom with the user's id, room id and name.
 * bindData chooses the place text by the sign of distances and formats values of zero or more
 * through formatDistance.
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
import com.prinovik.app.utils.DecimalUtils;
import proto.nano.HallPageProto.NearbyUserInfo;

import java.util.List;

public class NearbyCard extends BaseHallCardAdapter {
    public NearbyCard(Context context) {
        super(context, R.layout.hall_card_item_nearby);
        // A tap forwards id, roomId and name, plus the constant 2, to enterUserRoom.
        setOnItemClickListener(new ItemClickListener<NearbyUserInfo>() {
            @Override
            public void onItemClick(NearbyUserInfo cardInfo) {
                NearbyCard.this.enterUserRoom(cardInfo.id, cardInfo.roomId,
                        cardInfo.name, 2);
            }
        });
    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new NearbyViewHolder(getItemView());
    }

    class NearbyViewHolder extends BaseHallViewHolder<NearbyUserInfo> {
        TextView indexText;
        TextView roomNameText;
        ImageView roomCover;
        ImageView genderIcon;

        public NearbyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            indexText = view.findViewById(R.id.hall_card_index_tv);
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            genderIcon = view.findViewById(R.id.hall_card_user_gender_iv);
        }

        @Override
        public void bindData(List<NearbyUserInfo> list, int position) {
            NearbyUserInfo data = list.get(position);
            ImageLoader.getInstance().loadRoundImage(roomCover, 5, R.drawable.skin_ic_square_dark_placeholder,
                    NearbyCard.this.pickCoverOrIcon(data.coverPic, data.icon, 2));
            roomNameText.setText(data.name);
            // Only sex 1 selects the boy icon, and every other value, including 0, gets the girl
            // icon.
            if (data.sex == 1) {
                genderIcon.setImageResource(R.drawable.skin_ic_dark_boy);
            } else {
                genderIcon.setImageResource(R.drawable.skin_ic_dark_girl);
            }
            // A negative distance shows the municipality text instead of a number, while 0 and
            // above go through formatDistance.
            if (data.distances < 0) {
                indexText.setText(data.municipality);
            } else {
                indexText.setText(formatDistance(data.distances));
            }
        }

        /**
         * Values above 1000 become kilometres rounded to one decimal, for example 2500 becomes 2.5
         * and then "2.5km". 1000 itself and anything below stay in metres, for example 1000 gives
         * "1000m" and 0 gives "0m".
         */
        private String formatDistance(int distance) {
            String res = "";
            if (distance > 1000) {
                try {
                    res = DecimalUtils.round(distance / 1000.0, 1) + "km";
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                res = distance + "m";
            }
            return res;
        }
    }
}
