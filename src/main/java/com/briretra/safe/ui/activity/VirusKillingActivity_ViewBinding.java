package com.briretra.safe.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.views.recycleview.LRecyclerView;

public class VirusKillingActivity_ViewBinding implements Unbinder {
    private VirusKillingActivity target;

    private View dealAllBtn;

    public VirusKillingActivity_ViewBinding(VirusKillingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VirusKillingActivity_ViewBinding(VirusKillingActivity target, View source) {
        this.target = target;

        target.virusResultList = Utils.findRequiredViewAsType(source, R.id.virus_result_list, StringFog.decrypt(""), LRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.deal_all_btn, StringFog.decrypt(""));
        dealAllBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDealAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        VirusKillingActivity target = this.target;
        if (target == null) throw new IllegalStateException(StringFog.decrypt(""));
        this.target = null;

        target.virusResultList = null;

        dealAllBtn.setOnClickListener(null);
        dealAllBtn = null;
    }
}
