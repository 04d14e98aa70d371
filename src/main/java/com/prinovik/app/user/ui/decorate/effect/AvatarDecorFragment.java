/*
 * Shows the signed-in user's avatar with a preview of a chosen decoration. onActivityCreated loads
 * the master profile's icon into the round head view, then replays any decoration stored earlier.
 * showDecoration stores the effect and redraws the static image and the title. Views are looked up
 * through a per-id HashMap that is filled lazily from getView() and cleared in onDestroyView.
 * showDecoration may run before the view exists; in that case it only records the effect, and
 * onActivityCreated shows it once the layout is up.
 */
package com.prinovik.app.user.ui.decorate.effect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vallebex.paopao.service.user.UserService;
import com.vallebex.paopao.service.user.session.MasterProfile;
import com.vallebex.paopao.service.user.session.UserSession;
import com.prinovik.app.image.ImageLoader;
import com.prinovik.app.modules.user.R;
import com.prinovik.app.widgets.view.CircleImageView;
import com.dalvenix.core.service.ServiceContainer;
import com.dalvenix.core.ui.baseview.BaseFragmentation;

import proto.nano.RankItem;

import java.util.HashMap;

public final class AvatarDecorFragment extends BaseFragmentation {

    private RankItem.Effect decoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and not attached; the fragment machinery attaches
        // the returned root itself.
        return inflater.inflate(R.layout.fragment_avatar_decorator_header, null, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 自己的头像
        UserService userService = ServiceContainer.get(UserService.class);
        UserSession userSession = userService.getUserSession();
        MasterProfile masterProfile = userSession.getMasterProfile();
        // With no profile, the head view keeps whatever image the layout gives it.
        if (masterProfile != null) {
            ImageLoader.load((Activity) getActivity(), masterProfile.getIcon(),
                    (CircleImageView) _$_findCachedViewById(R.id.user_info_head_iv), true);
        }
        // Shows a decoration that was passed in before the view was created, when showDecoration
        // could only store it.
        if (decoration != null) {
            showDecoration(decoration);
        }
    }

    /**
     * 刷新装饰物
     */
    public final void showDecoration(RankItem.Effect decoration) {
        this.decoration = decoration;
        // When the fragment is detached or its view is not built yet, only the field is updated,
        // so the latest effect is still kept for later.
        if (getActivity() != null && _$_findCachedViewById(R.id.avatarDecorationStatic) != null) {

            // Everything is reset first: the static image and the Lottie view are hidden and the
            // animation is cancelled. Only the static image is made visible again below, so the
            // animated view stays hidden.
            ImageView staticDecoration = (ImageView) _$_findCachedViewById(R.id.avatarDecorationStatic);
            if (staticDecoration != null) {
                staticDecoration.setVisibility(View.GONE);
            }
            LottieAnimationView hiddenAnimation = (LottieAnimationView) _$_findCachedViewById(R.id.avatarDecoration);
            if (hiddenAnimation != null) {
                hiddenAnimation.setVisibility(View.GONE);
            }
            LottieAnimationView stoppedAnimation = (LottieAnimationView) _$_findCachedViewById(R.id.avatarDecoration);
            if (stoppedAnimation != null) {
                stoppedAnimation.cancelAnimation();
            }
            // 如果是空的话就代表是不带装饰物
            if (decoration == null) {
                // A null effect leaves both decoration views hidden and only swaps the title to
                // the "no decorator" text.
                TextView titleView = (TextView) _$_findCachedViewById(R.id.textView12);
                if (titleView != null) {
                    titleView.setText(getActivity().getString(R.string.no_avatar_decorator));
                }

                return;
            }
            // 当头像装饰不为空,显示装饰名
            TextView titleView = (TextView) _$_findCachedViewById(R.id.textView12);
            if (titleView != null) {
                titleView.setText(decoration.name);
            }
            if (staticDecoration != null) {
                staticDecoration.setVisibility(View.VISIBLE);
                ImageLoader.load(getActivity(), decoration.url, staticDecoration, false);
            }
        }
    }


    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * On a cache miss the id is looked up in the root view and the result is stored. A null result
     * is stored too, but because get returns null the id is looked up again next time. When
     * getView() is null, it returns null without caching anything.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {

            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down, so a later view tree never receives views cached
        // from the destroyed one.
        _$_clearFindViewByIdCache();
    }
}
