/*
 * Full-screen prompt for the overlay (draw over other apps) permission. It reuses the
 * activity_conduct layout and ConductAdapter with its own title, button text and three rows.
 * start() opens it for result on Android M and later when overlay is not yet enabled. The button
 * runs a StormPermission request that uses CustomizePermissionActivity with the OVER_PERMISSION
 * guide code. Either outcome closes the screen with RESULT_OK.
 */
package com.briretra.safe.ui.activity.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.option.PermissionRationaleOption;
import com.custom.permission.utils.PermissionUtil;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.ConductAdapter;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.views.recycleview.decoration.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OverlayActivity extends AppCompatActivity {

    /**
     * 3002 keeps this result apart from ConductActivity's 3001 when the same caller launches both
     * screens.
     */
    public static final int CONDUCT_RESULT_CODE = 3002;
    private ConductAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.conductBtn)
    AppCompatButton conductBtn;
    @BindView(R.id.title)
    AppCompatTextView title;
    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.translate_in,R.anim.translate_out);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window features are set before setContentView, and views are bound before initView
        // and initData use them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_conduct);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        adapter = new ConductAdapter();
        //添加默认的分隔线
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new LinearItemDecoration(this, 1));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    private void initData() {
        // Only the title, the button text and the three row strings differ from ConductActivity.
        title.setText(getResources().getText(R.string.residuerubbish_title));
        conductBtn.setText(getResources().getText(R.string.residuerubbish_activa));
        List<String> texts = new ArrayList<>(3);
        texts.add(StringFog.decrypt(""));
        texts.add(StringFog.decrypt(""));
        texts.add(StringFog.decrypt(""));
        adapter.setList(texts);
    }

    public static boolean start(Activity activity){
        // The return value is the opposite of ConductActivity.start. False means the screen was
        // launched and the caller should wait for the result. True means overlay is already
        // enabled, or the API level is below M, where no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtil.isOverlayEnable(activity)){
            activity.startActivityForResult(new Intent(activity,OverlayActivity.class),CONDUCT_RESULT_CODE);
            return false;
        }
        return true;
    }

    @OnClick({R.id.conductBtn,R.id.close})
    void onClick(View view){
        switch (view.getId()){
            // Closing is not tracked; only the action button records a click.
            case R.id.close:
                onBackPressed();
                break;

            case R.id.conductBtn:
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(),StringFog.decrypt(""));
                requestPermission();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, so callers have to check PermissionUtil.isOverlayEnable
        // again themselves.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void requestPermission(){
        // The library is given CustomizePermissionActivity and OVER_PERMISSION, which is the
        // overlay case handled in that activity's setupAnimation. A grant and a denial both close
        // this screen through onBackPressed.
        StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .permission(StringFog.decrypt(""))
                .withPersuadeDialog(false)
                .withPersuadePage(false)
                .onCustomizeActivityClass(CustomizePermissionActivity.class)
                .onGuideOptionCode(CustomizePermissionActivity.OVER_PERMISSION)
                .onGranted(permissions -> onBackPressed())
                .onDenied(permissions -> onBackPressed())
                .request();
    }
}
