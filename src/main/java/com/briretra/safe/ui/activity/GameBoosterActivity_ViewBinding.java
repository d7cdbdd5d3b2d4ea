/*
 * Wires GameBoosterActivity's views and clicks. The constructor looks up each required view under
 * the source root, casts it and stores it in the activity's package-private fields. It also
 * attaches debouncing listeners: the boost button calls gameBooster, and both the selected-games
 * and add-game containers call selectGame. The three clickable views are also kept here so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class GameBoosterActivity_ViewBinding implements Unbinder {
    private GameBoosterActivity target;

    /**
     * The views with click listeners are held here, apart from the activity's fields, so unbind
     * can still reach them after nulling those fields.
     */
    private View btnGameBoosterView;

    private View llGameContainerView;

    private View llSelectedGameView;

    /**
     * Uses the window's decor view as the root, so every id below must exist somewhere in the
     * activity's view tree.
     */
    public GameBoosterActivity_ViewBinding(GameBoosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameBoosterActivity_ViewBinding(final GameBoosterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_game_booster, StringFog.decrypt(""));
        target.btnBooster = Utils.castView(view, R.id.btn_game_booster, StringFog.decrypt(""), LinearLayout.class);
        btnGameBoosterView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, so a double tap runs gameBooster once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gameBooster();
            }
        });
        target.rvSelectedGameList = Utils.findRequiredViewAsType(source, R.id.rv_selected_game_list, StringFog.decrypt(""), RecyclerView.class);
        target.llAddGameContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_game_container, StringFog.decrypt(""), LinearLayout.class);
        // This view is stored in the activity as llSelectedGameContainer and also receives a click
        // listener, so it needs both a cast and a kept reference.
        view = Utils.findRequiredView(source, R.id.ll_selected_game, StringFog.decrypt(""));
        target.llSelectedGameContainer = Utils.castView(view, R.id.ll_selected_game, StringFog.decrypt(""), LinearLayout.class);
        llSelectedGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectGame();
            }
        });
        target.tvAddGameTips = Utils.findRequiredViewAsType(source, R.id.tv_add_game_tips, StringFog.decrypt(""), TextView.class);
        target.tvSelectedGameTips = Utils.findRequiredViewAsType(source, R.id.tv_selected_game_tips, StringFog.decrypt(""), TextView.class);
        target.rlGameSpeedAds = Utils.findRequiredViewAsType(source, R.id.rl_game_speed_ads, StringFog.decrypt(""), RelativeLayout.class);
        target.tvDoubleSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_double_speed_up, StringFog.decrypt(""), TextView.class);
        target.tvFreeUse = Utils.findRequiredViewAsType(source, R.id.tv_free_use, StringFog.decrypt(""), TextView.class);
        // ll_game_container has no activity field; it is looked up only to attach the selectGame
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_game_container, StringFog.decrypt(""));
        llGameContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectGame();
            }
        });
    }

    @Override
    public void unbind() {
        GameBoosterActivity target = this.target;
        // A repeated unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));

        this.target = null;

        target.btnBooster = null;
        target.rvSelectedGameList = null;
        target.llAddGameContainer = null;
        target.llSelectedGameContainer = null;
        target.tvAddGameTips = null;
        target.tvSelectedGameTips = null;
        target.rlGameSpeedAds = null;
        target.tvDoubleSpeedUp = null;
        target.tvFreeUse = null;

        // Removing the listeners drops the anonymous listeners that hold the activity, so the
        // stored views no longer keep it reachable.
        btnGameBoosterView.setOnClickListener(null);
        btnGameBoosterView = null;
        llSelectedGameView.setOnClickListener(null);
        llSelectedGameView = null;
        llGameContainerView.setOnClickListener(null);
        llGameContainerView = null;
    }
}
