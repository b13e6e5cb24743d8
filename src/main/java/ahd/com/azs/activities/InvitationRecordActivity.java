/*
 * Lists the invitation records carried over from InvitationActivity and loads a banner ad.
 * onCreate reads the shared Const.invitationBean and either hides the scrolling list area, when
 * there are no records, or builds a RecyclerView with InvitationRecordAdapter. The back button
 * finishes the screen behind a fast-click guard.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.adpters.InvitationRecordAdapter;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.InvivationBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.lock.config.CSJBanner;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InvitationRecordActivity extends BaseActivity {


    @BindView(R.id.liveness_sweep_back)
    ImageView livenessSweepBack;
    @BindView(R.id.warm_remind)
    TextView warmRemind;
    @BindView(R.id.invited_re)
    RecyclerView invitedRe;
    @BindView(R.id.invitation_scrll)
    ScrollView invitationScrll;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    private static String TAG = "InvitationRecordActivity";

    private CSJBanner banner;
    private Context currentContext;

    private InvitationRecordAdapter recordAdapter;
    InvivationBean invitationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsUtil.log(TAG, "onCreate");
        setContentView(R.layout.activity_invitation_record);
        ButterKnife.bind(this);
        currentContext = this;
        setFullScreen(true);
        // Relies on InvitationActivity having stored the bean before starting this screen; it is
        // null if that never happened.
        invitationData = Const.invitationBean;

        if (invitationData != null) {
            LogsUtil.log(TAG, invitationData.getData() + "");
            // If the bean itself is null, neither branch runs: the list stays empty but visible.
            // The area is hidden only when the inner data object is null or its record list is
            // empty.
            if (invitationData.getData() == null || invitationData.getData().getData().size() <= 0)
                invitationScrll.setVisibility(View.GONE);
            else setupRecordList();
        }
        banner = new CSJBanner(bannerContainer, this);
        banner.loadBanner(Const.csjBannerCodeId); //加载横幅广告
    }

    /**
     * Hands the inner record list to the adapter; this method is reached only once that list is
     * known to be non-empty.
     */
    private void setupRecordList() {

        // 显示邀请记录列表
        recordAdapter = new InvitationRecordAdapter(currentContext, invitationData.getData().getData());
        invitedRe.setLayoutManager(new LinearLayoutManager(this));
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself.
        invitedRe.setHasFixedSize(true);
        invitedRe.setAdapter(recordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsUtil.log(TAG, "onResume");
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @OnClick(R.id.liveness_sweep_back)
    public void onClick() {
        if (isNotFastClick()) finish();
    }
}
