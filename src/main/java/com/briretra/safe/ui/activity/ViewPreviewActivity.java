package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.base.BaseActivity;

import java.io.File;

public class ViewPreviewActivity extends BaseActivity {
    public static final String KEY_FILE_PATH = StringFog.decrypt("");
    private static final String KEY_CLEAN_TYPE = StringFog.decrypt("");
    @BindView(R.id.jz_video)
    JzvdStd videoView;
    @BindView(R.id.image)
    ImageView image;
    private String cleanType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_preview;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        String path = getIntent().getStringExtra(KEY_FILE_PATH);
        cleanType = getIntent().getStringExtra(KEY_CLEAN_TYPE);
        if (isTargetCleanType(StringFog.decrypt(""))
                || isTargetCleanType(StringFog.decrypt(""))) {
            image.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(path)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(ViewPreviewActivity.this, R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_image_load_error))
                    .into(image);
        } else if (isTargetCleanType(StringFog.decrypt(""))) {
            videoView.setVisibility(View.VISIBLE);
            File target = null;
            if (path != null) {
                target = new File(path);
            }
            Uri contentUri = Uri.fromFile(target);
            JZDataSource dataSource = new JZDataSource(contentUri);
            if (target != null) {
                setToolbarTitle(target.getName());
            }
            videoView.setUp(dataSource, 0);
            videoView.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this)
                    .load(path)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(ViewPreviewActivity.this, R.color.standard_color_glide_place_holder)))
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_image_load_error))
                    .into(videoView.posterImageView);
        } else {
            throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);
        }
    }

    private boolean isTargetCleanType(String type) {
        return type.equals(cleanType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isTargetCleanType(StringFog.decrypt(""))) {
            JzvdStd.goOnPlayOnResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (isTargetCleanType(StringFog.decrypt(""))) {
            if (Jzvd.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isTargetCleanType(StringFog.decrypt(""))) {
            JzvdStd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (isTargetCleanType(StringFog.decrypt(""))) {
            Jzvd.releaseAllVideos();
        }
        super.onDestroy();
    }

    public static void start(Context context, String path, String cleanType) {
        Intent starter = new Intent(context, ViewPreviewActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(KEY_FILE_PATH, path);
        starter.putExtra(KEY_CLEAN_TYPE, cleanType);
        context.startActivity(starter);
    }
}
