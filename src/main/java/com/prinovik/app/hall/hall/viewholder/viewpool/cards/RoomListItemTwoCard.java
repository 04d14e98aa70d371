/*
 * Lays out rooms as single-column rows showing the cover, name, online count, owner interest tags,
 * optional music and game lines and a gender icon. Taps go to enterRoom. bindData asks the outer
 * adapter's showGenderIcon on every bind, so a subclass that overrides it, such as
 * HiddenGenderRoomCard, changes the icon's visibility without touching the holder.
 */
package com.prinovik.app.hall.hall.viewholder.viewpool.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fenlario.module.hallpage.adapter.BaseHallAdapter.ItemClickListener;
import com.fenlario.module.hallpage.adapter.BaseHallViewHolder;
import com.kerry.image.loader.ImageLoader;
import com.prinovik.app.hall.hall.yule.adapter.BaseHallCardAdapter;
import com.prinovik.app.modules.hall.R;
import proto.nano.HallPageProto.RoomCardInfo;

import java.util.List;

public class RoomListItemTwoCard extends BaseHallCardAdapter {

    public RoomListItemTwoCard(Context context) {
        super(context, R.layout.hall_card_list_item_2);
        // Each tap passes the row's RoomCardInfo straight to enterRoom.
        setOnItemClickListener(new ItemClickListener<RoomCardInfo>() {
            @Override
            public void onItemClick(RoomCardInfo cardInfo) {
                RoomListItemTwoCard.this.enterRoom(cardInfo);
            }
        });

    }

    @Override
    public BaseHallViewHolder createHolder() {
        return new RoomListItemTwoViewHolder(getItemView());
    }
    /**
     * A LinearLayoutHelper stacks the cards one per row.
     */
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * bindData reads this hook on every bind. Returning true shows the gender icon, and a subclass
     * returns false to hide it.
     */
    public boolean showGenderIcon() {
        return true;
    }

    /**
     * Returns the same constant for every position, so all rows of this card share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    /**
     * Holds the row widgets. initViews finds all nine once, and bindData resets each one's content
     * or visibility per room.
     */
    class RoomListItemTwoViewHolder extends BaseHallViewHolder<RoomCardInfo> {

        TextView roomNameText;
        TextView tagText1;
        TextView tagText2;
        TextView hotText;
        TextView musicText;
        TextView gameText;
        ImageView roomCover;
        ImageView genderIcon;
        TextView skillText;

        public RoomListItemTwoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View view) {
            roomCover = view.findViewById(R.id.hall_card_room_iv);
            roomNameText = view.findViewById(R.id.hall_card_room_tv);
            skillText=view.findViewById(R.id.hall_card_room_skill_tv);
            genderIcon=view.findViewById(R.id.hall_card_user_gender_iv);
            hotText=view.findViewById(R.id.hall_card_hot_tv);
            tagText1=view.findViewById(R.id.hall_card_room_tag_tv1);
            tagText2=view.findViewById(R.id.hall_card_room_tag_tv2);
            musicText=view.findViewById(R.id.hall_card_music_tv);
            gameText=view.findViewById(R.id.hall_card_game_tv);
        }

        @Override
        public void bindData(List<RoomCardInfo> list, int position) {
            RoomCardInfo data = list.get(position);

            //房主兴趣标签
            tagText2.setVisibility(View.GONE);
            // tagText2 was hidden just above, so it reappears only when a second tag exists. For
            // example, [a] shows a alone, and [a, b, c] shows a and b and ignores c. A null or
            // empty array puts the fixed default text into tagText1, which this method never
            // hides.
            if(data.roomOwnerInterestTag!=null&&data.roomOwnerInterestTag.length>0){
                tagText1.setText(data.roomOwnerInterestTag[0]);
                if(data.roomOwnerInterestTag.length>1){
                    tagText2.setVisibility(View.VISIBLE);
                    tagText2.setText(data.roomOwnerInterestTag[1]);
                }
            }else{
                tagText1.setText("扩列交友");
            }
            // The music line shows only for a non-null, non-empty mp3Name. The selected state is
            // what lets a TextView with marquee ellipsizing scroll.
            if(data.mp3Name!=null&&!data.mp3Name.isEmpty()){
                musicText.setVisibility(View.VISIBLE);
                musicText.setText(data.mp3Name);
                musicText.setSelected(true);
            }else{
                musicText.setVisibility(View.GONE);
            }
            // The game line follows the same rule with playGameName and is hidden otherwise, so
            // reused rows lose old values.
            if(data.playGameName!=null&&!data.playGameName.isEmpty()){
                gameText.setVisibility(View.VISIBLE);
                gameText.setText(data.playGameName);
            }else{
                gameText.setVisibility(View.GONE);
            }
            // 加载房间封面

            ImageLoader.getInstance().loadImage(roomCover, RoomListItemTwoCard.this.pickRoomCover(data.coverPic, data.roomImage, data.icon, 0), R.drawable.skin_ic_default_round_dark_placeholder);
            roomNameText.setText(data.name);
            // The online count fills the hall_card_online_num format string in the hot text.
            hotText.setText(RoomListItemTwoCard.this.context.getString(R.string.hall_card_online_num, data.onlineNum));
            // Only sex 1 gives the boy icon, and any other value gives the girl icon.
            if (data.sex == 1) {
                genderIcon.setImageResource(R.drawable.skin_ic_dark_boy);
            } else {
                genderIcon.setImageResource(R.drawable.skin_ic_dark_girl);
            }
            // Visibility comes from showGenderIcon on the outer instance: true in this class and
            // false in HiddenGenderRoomCard.
            genderIcon.setVisibility(showGenderIcon() ? View.VISIBLE : View.GONE);

        }



    }

}
