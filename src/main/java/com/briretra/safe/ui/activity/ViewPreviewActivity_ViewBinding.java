package com.briretra.safe.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;

public class ViewPreviewActivity_ViewBinding implements Unbinder {
    private ViewPreviewActivity target;

    public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.jz_video, StringFog.decrypt(""), JzvdStd.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, StringFog.decrypt(""), ImageView.class);
    }

    @Override
    public void unbind() {
        ViewPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.videoView = null;
        target.image = null;
    }
}
