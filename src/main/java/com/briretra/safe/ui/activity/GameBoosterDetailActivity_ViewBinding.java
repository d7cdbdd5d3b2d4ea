/*
 * Binds GameBoosterDetailActivity's LRecyclerView into its rvGameList field. The constructor looks
 * it up by id under the window's decor view, or under a root the caller passes in. unbind later
 * nulls both the field and the activity reference.
 */
package com.briretra.safe.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class GameBoosterDetailActivity_ViewBinding implements Unbinder {
    private GameBoosterDetailActivity target;

    public GameBoosterDetailActivity_ViewBinding(GameBoosterDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameBoosterDetailActivity_ViewBinding(GameBoosterDetailActivity target, View source) {
        this.target = target;

        target.rvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, StringFog.decrypt(""), LRecyclerView.class);
    }

    @Override
    public void unbind() {
        GameBoosterDetailActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));

        this.target = null;

        target.rvGameList = null;
    }
}
