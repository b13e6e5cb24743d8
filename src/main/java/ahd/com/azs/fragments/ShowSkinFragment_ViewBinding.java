/*
 * Connects ShowSkinFragment to its inflated layout. The constructor finds each view by id in
 * source, casts it to the declared type and stores it in the fragment's field. It also gives the
 * nine clickable views a debouncing listener that forwards to the fragment's onClick. unbind
 * reverses this by nulling the fragment's fields and detaching the listeners, and it may run only
 * once per instance. The fragment calls it from onDestroyView through the Unbinder it saved from
 * ButterKnife.bind in onCreateView.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowSkinFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks an instance that has already been unbound.
     */
    private ShowSkinFragment target;

    /**
     * These views are kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View skin1View;
    private View gameBtnView;
    private View skin2View;
    private View skin3View;
    private View skinRuleView;
    private View goodsBtnView;
    private View skinGuideOkView;
    private View skinGuideRlView;
    private View pointBtnView;

    @UiThread
    public ShowSkinFragment_ViewBinding(final ShowSkinFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout and names the field and
        // method in its message. A layout change therefore fails at binding time rather than
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.skin_1, "field 'skin1' and method 'onClick'");
        target.skin1 = Utils.castView(view, R.id.skin_1, "field 'skin1'", TextView.class);
        skin1View = view;
        // The debouncing listener drops quick repeated taps before they reach onClick; the same
        // forwarding listener is set on each clickable view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_2, "field 'skin2' and method 'onClick'");
        target.skin2 = Utils.castView(view, R.id.skin_2, "field 'skin2'", TextView.class);
        skin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_3, "field 'skin3' and method 'onClick'");
        target.skin3 = Utils.castView(view, R.id.skin_3, "field 'skin3'", TextView.class);
        skin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that have no click handling use findRequiredViewAsType, which finds and casts in
        // one step.
        target.skinMenuRecycle = Utils.findRequiredViewAsType(source, R.id.skinMenuRecycle, "field 'skinMenuRecycle'", RecyclerView.class);
        target.cardRecycler = Utils.findRequiredViewAsType(source, R.id.cardRecycler, "field 'cardRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.gameBtn, "field 'gameBtn' and method 'onClick'");
        target.gameBtn = Utils.castView(view, R.id.gameBtn, "field 'gameBtn'", RadioButton.class);
        gameBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gameBtnLine = Utils.findRequiredViewAsType(source, R.id.gameBtnLine, "field 'gameBtnLine'", ImageView.class);
        target.gamell = Utils.findRequiredViewAsType(source, R.id.gamell, "field 'gamell'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.goodsBtn, "field 'goodsBtn' and method 'onClick'");
        target.goodsBtn = Utils.castView(view, R.id.goodsBtn, "field 'goodsBtn'", RadioButton.class);
        goodsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.goodsBtnLine = Utils.findRequiredViewAsType(source, R.id.goodsBtnLine, "field 'goodsBtnLine'", ImageView.class);
        target.goodsll = Utils.findRequiredViewAsType(source, R.id.goodsll, "field 'goodsll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pointBtn, "field 'pointBtn' and method 'onClick'");
        target.pointBtn = Utils.castView(view, R.id.pointBtn, "field 'pointBtn'", RadioButton.class);
        pointBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pointBtnLine = Utils.findRequiredViewAsType(source, R.id.pointBtnLine, "field 'pointBtnLine'", ImageView.class);
        target.pointll = Utils.findRequiredViewAsType(source, R.id.pointll, "field 'pointll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.skin_guide_ok, "field 'skinGuideOk' and method 'onClick'");
        target.skinGuideOk = Utils.castView(view, R.id.skin_guide_ok, "field 'skinGuideOk'", ImageView.class);
        skinGuideOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.skin_guide_rl, "field 'skinGuideRl' and method 'onClick'");
        target.skinGuideRl = Utils.castView(view, R.id.skin_guide_rl, "field 'skinGuideRl'", RelativeLayout.class);
        skinGuideRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);

        // skin_rule has no field in the fragment, only a click binding, so the view is held only
        // in skinRuleView for later cleanup.
        view = Utils.findRequiredView(source, R.id.skin_rule, "method 'onClick'");
        skinRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowSkinFragment target = this.target;
        // A second call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields stay null until the fragment is bound again.
        target.skin1 = null;
        target.skin2 = null;
        target.skin3 = null;
        target.skinMenuRecycle = null;
        target.cardRecycler = null;
        target.gameBtn = null;
        target.gameBtnLine = null;
        target.gamell = null;
        target.goodsBtn = null;
        target.goodsBtnLine = null;
        target.goodsll = null;
        target.pointBtn = null;
        target.pointBtnLine = null;
        target.pointll = null;
        target.skinGuideOk = null;
        target.skinGuideRl = null;
        target.bannerContainer = null;

        // Removing the listeners stops the views from reaching the fragment through
        // target.onClick.
        skin1View.setOnClickListener(null);
        skin1View = null;
        skin2View.setOnClickListener(null);
        skin2View = null;
        skin3View.setOnClickListener(null);
        skin3View = null;
        gameBtnView.setOnClickListener(null);
        gameBtnView = null;
        goodsBtnView.setOnClickListener(null);
        goodsBtnView = null;
        pointBtnView.setOnClickListener(null);
        pointBtnView = null;
        skinGuideOkView.setOnClickListener(null);
        skinGuideOkView = null;
        skinGuideRlView.setOnClickListener(null);
        skinGuideRlView = null;
        skinRuleView.setOnClickListener(null);
        skinRuleView = null;

    }
}
