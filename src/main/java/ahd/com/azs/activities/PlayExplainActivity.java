/*
 * Shows a help image for one category and title, both read from the starting Intent's "cate" and
 * "title" extras. The server returns the help content as a string inside JSON. Its outer
 * characters are stripped, the rest is parsed again to get an image URL, and Glide loads that
 * image as a bitmap scaled against the display width. A progress bar is visible while the request
 * runs, and a banner sits in bannerContainer.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.TxtContentBean;
import ahd.com.azs.models.TxtHelpBean;
import ahd.com.azs.utils.BitmapUtil;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.lock.config.CSJBanner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class PlayExplainActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.play_explain)
    ImageView playExplain;
    @BindView(R.id.progress_rules)
    ProgressBar progressRules;
    @BindView(R.id.title_view_stub)
    RelativeLayout titleViewStub;
    private static final String TAG = "PlayExplainActivity";
    private int category;
    private String title;
    private ProgressBar loadingBar;
    private ImageView explainImage;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    private CSJBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_explain);
        ButterKnife.bind(this);

        // These are the same views that ButterKnife bound to progressRules and playExplain, found
        // again by ID.
        loadingBar = this.findViewById(R.id.progress_rules);
        explainImage = this.findViewById(R.id.play_explain);
        Bundle extras = getIntent().getExtras();
        category = extras.getInt("cate");
        title = extras.getString("title");
        // The request starts before the banner loads and finishes asynchronously, so the image
        // appears whenever its response and download complete.
        loadHelpText(category, title);

        banner = new CSJBanner(bannerContainer,this);
        banner.loadBanner(Const.csjBannerCodeId);
    }

    /**
     * 请求游戏说明书
     */
    private void loadHelpText(int category, String title) {
        OkGo.<String>get("https://api.example/api/getHelpText")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("cate", category)
                .params("title", title)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            TxtHelpBean txtHelpBean = gson.fromJson(body, TxtHelpBean.class);
                            if (txtHelpBean.getStatus() == 1) {
                                if (txtHelpBean.getData() != null) {
                                    String texts = txtHelpBean.getData().getTexts();
                                    // The first and last characters of texts are dropped before
                                    // the second parse; for example, [{"img":"a.png"}] becomes
                                    // {"img":"a.png"}. A texts value shorter than two characters
                                    // makes substring throw.
                                    String substring = texts.substring(1, texts.length() - 1);
                                    TxtContentBean txtContentBean = gson.fromJson(substring, TxtContentBean.class);
                                    String img = txtContentBean.getImg();
                                    if (!isDestroyed()) {
                                        //activity已销毁时不再加载图片
                                        Glide.with(getApplicationContext()).load(img).asBitmap().into(new SimpleTarget() {
                                            @Override
                                            public void onResourceReady(Object resource, GlideAnimation animation) {
                                                Bitmap bit = (Bitmap) resource;
                                                showBitmap(bit, animation);
                                            }

                                            public void showBitmap(Bitmap bit, final GlideAnimation animation) {
                                                // The ratio is display width over bitmap width, so a
                                                // 540-pixel-wide image on a 1080-pixel-wide display
                                                // gives 2.0, which is passed to BitmapUtil.scale.
                                                float ratio = (float) getWindowManager().getDefaultDisplay().getWidth() / bit.getWidth();
                                                Bitmap scaled = BitmapUtil.scale(bit, ratio);
                                                explainImage.setImageBitmap(scaled);
                                            }
                                        });
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // onStart and onFinish bracket the request, so the bar is hidden again
                        // after either success or error.
                        loadingBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are only logged. onFinish still hides the progress bar, and no
                        // image is loaded.
                        LogsUtil.log(TAG, response.code() + "获取文档请求失败:" + response.body());
                    }
                });
    }


    @OnClick(R.id.back)
    public void onClick() {
        // The back button closes the activity when isNotFastClick() returns true.
        if (isNotFastClick()) finish();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean useStatusBarColor() {
        return true;
    }
}
