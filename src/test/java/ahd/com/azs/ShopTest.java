/*
 * Checks the shop and warehouse tabs by seeding state on the server and then reading the
 * fragments' views and private fields through AppFlow.field. server sends GET requests carrying
 * the app's device code and access token from Const, and harvest uses it to grow trees so that
 * pieces exist before a tab loads. The helpers awardIds and cell return placeholder values while
 * the list is not yet laid out, so AppFlow.waitFor keeps polling until the rows match the data.
 * serveImages replaces Glide's GlideUrl loader with one that returns a generated PNG from memory
 * and records each URL requested, which lets the help-page test run without any image host.
 */
package ahd.com.azs;

import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.activities.PlayExplainActivity;
import ahd.com.azs.activities.TestApp;
import ahd.com.azs.fragments.GoodsFragment;
import ahd.com.azs.fragments.ShowSkinFragment;
import ahd.com.azs.models.ShowSkinBean;
import ahd.com.azs.utils.SharedConfig;
import ahd.com.azs.utils.pop.ComplexPopupWindow;
import ahd.com.azs.utils.pop.CompleteDataPopupWindow;
import ahd.com.azs.view.ImageSlideshow;
import app.constants.Const;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab (GoodsFragment), the warehouse tab (ShowSkinFragment), redeeming and the help page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
    /**
     * Runs after every test so that pending answers are settled before the next test starts.
     */
    @After
    public void noAnswerOutlivesTheTest() throws Exception {
        AppFlow.settleNetwork();
    }


    @Test
    public void shopShowsTheTipsAndEachMenusPiecesAndApples() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // One harvest of seed 1 happens before the tab opens, so the first piece counts load as x1
        // instead of x0.
        harvest(1, 1);
        AppFlow.tab(main, 1);
        View shop = shop(main);
        // The expected tips are the server's doc of type 3 with its HTML markup stripped by
        // Html.fromHtml, as the view shows it.
        String tips = Html.fromHtml((String) data(server("/api/doc", "type", 3)).get("title")).toString();
        // Both the tips and a piece count are waited on so that every answer the check depends on
        // is on screen before anything is compared.
        AppFlow.waitFor("the tips and the game pieces", () -> tips.equals(text(shop, R.id.game_tips))
                && "x1".equals(text(shop, R.id.copper_debris_2)));
        assertEquals(Arrays.asList("x1", "x1", "x0"), texts(shop, R.id.copper_debris_1, R.id.copper_debris_2, R.id.copper_debris_3));
        assertEquals(Arrays.asList("x1", "x0", "x0"), texts(shop, R.id.silver_debris_1, R.id.silver_debris_2, R.id.gold_debris_1));
        assertEquals(Arrays.asList("0", "0", "0"), texts(shop, R.id.copper_unuse, R.id.silver_unuse, R.id.gold_unuse));
        assertEquals("硕丰草莓", text(shop, R.id.goodsName1));
        // Screenshot of the shop once the first menu is fully loaded.
        AppFlow.screenshot(main, "shop");

        // Switching to the goods menu reloads the counts; no tree was grown there, so
        // copper_debris_1 dropping to x0 marks the new answer.
        shop.findViewById(R.id.goodsBtn).performClick();
        AppFlow.waitFor("the goods pieces", () -> "x0".equals(text(shop, R.id.copper_debris_1)));
        assertEquals(Arrays.asList("四季杨桃", "密丝杨桃", "红钟杨桃"), texts(shop, R.id.goodsName1, R.id.goodsName2, R.id.goodsName3));
        // Each menu brings its own piece drawables; the resource id the background was made from
        // identifies which menu is shown.
        assertEquals(R.drawable.copper_debris_goods, shadowOf(shop.findViewById(R.id.img_copper_debris_10).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gold_debris_goods, shadowOf(shop.findViewById(R.id.img_gold_debris_1).getBackground()).getCreatedFromResId());

        // Two harvests of seed 3 are made before the point menu opens so that its counts are
        // non-zero when it loads.
        harvest(3, 2);
        shop.findViewById(R.id.pointBtn).performClick();
        AppFlow.waitFor("the point pieces", () -> "x1".equals(text(shop, R.id.copper_debris_4)));
        assertEquals("x0", text(shop, R.id.copper_debris_5));
        assertEquals("新奇士橙", text(shop, R.id.goodsName1));
        assertEquals(R.drawable.silver_debris_point, shadowOf(shop.findViewById(R.id.img_silver_debris_1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void composingAFullTierGivesAnAppleAndTheWarehouseReloads() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        View store = warehouse(main);
        // The warehouse is first put on the game menu, and the wait for awards 601 and 602 ensures
        // its list has loaded before the tab is left.
        store.findViewById(R.id.gameBtn).performClick();
        AppFlow.waitFor("the game awards", () -> awardIds(store).equals(Arrays.asList(601, 602)));
        // Five harvests of seed 1 fill the copper tier; the wait below for x1 on copper_debris_10
        // confirms it.
        harvest(1, 5);
        AppFlow.tab(main, 1);
        View shop = shop(main);
        AppFlow.waitFor("a full copper tier", () -> "x1".equals(text(shop, R.id.copper_debris_10)));

        // The silver tier is not full, so composing it must be refused with a toast.
        shop.findViewById(R.id.silver_complex).performClick();
        AppFlow.waitFor("the refusal", () -> "集齐10个碎片才能合成".equals(ShadowToast.getTextOfLatestToast()));
        shop.findViewById(R.id.copper_complex).performClick();
        AppFlow.waitFor("the compose answer", () -> "合成成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper by 500 ms so that work posted with a delay after the compose
        // answer runs before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The popup is the goods fragment's private field, found through the activity's private
        // goodsFragment.
        ComplexPopupWindow popup = AppFlow.field(AppFlow.field(main, "goodsFragment"), "popupWindow");
        assertTrue(popup.isShowing());
        assertEquals("获得铜苹果", popup.goodsCardExplain.getText().toString());
        AppFlow.screenshot(popup.getContentView(), "compose");
        // After composing, the piece counts drop and copper_unuse reads 1.
        AppFlow.waitFor("the counts drop", () -> "x0".equals(text(shop, R.id.copper_debris_1)) && "1".equals(text(shop, R.id.copper_unuse)));
        // Tapping the popup's soonImage view closes it.
        popup.soonImage.performClick();
        assertFalse(popup.isShowing());

        AppFlow.tab(main, 2);
        // Back on the warehouse tab, the first row must show the new apple count, which proves the
        // warehouse reloaded after the compose.
        AppFlow.waitFor("the warehouse's new apple count", () -> "x1".equals(cell(store, 0, R.id.have_card_number)));
    }

    @Test
    public void aBannerSlideComesFromTheServerAndOpensTheWarehouse() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        AppFlow.tab(main, 1);
        ImageSlideshow banner = shop(main).findViewById(R.id.goods_banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        AppFlow.waitFor("the slides", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        List<String> urls = new ArrayList<>();
        // Expected URLs are each banner entry's img joined to the fixed CDN host, in the order the
        // server lists them.
        for (Object slide : (List<?>) server("/api/banner").get("data")) {
            urls.add("http://cdn.fruitgame.example/" + ((Map<?, ?>) slide).get("img"));
        }
        // Compared with the slideshow's private imageUrls list, then with the pager adapter's
        // count.
        assertEquals(urls, AppFlow.field(banner, "imageUrls"));
        assertEquals(urls.size(), pager.getAdapter().getCount());

        AppFlow.pause(150); // tab switches closer than 100 ms apart are refused
        // Tapping the first slide should switch main to the warehouse tab at index 2, with its
        // fragment shown.
        pager.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_tab_warehouse, ((RadioGroup) main.findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
        assertEquals(2, main.tabAdapter.getCurrentPosition());
        assertFalse(((ShowSkinFragment) AppFlow.field(main, "showSkinFragment")).isHidden());
    }

    @Test
    public void theWarehouseMenuAndLabelsPickTheAwardList() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        View store = warehouse(main);
        RecyclerView menu = store.findViewById(R.id.skinMenuRecycle);
        // The default sub-menu's awards are 901 and 902, and the third menu item starts selected.
        AppFlow.waitFor("the goods awards", () -> awardIds(store).equals(Arrays.asList(901, 902)));
        assertEquals(Arrays.asList("数码", "日用", "美食"), texts(menu));
        assertTrue(menu.getChildAt(2).isSelected());
        // Row 1 costs two copper apples.
        assertEquals("需要铜苹果x2", text(row(store, 1), R.id.need_card_number));

        // Choosing the first sub-menu reloads the list with 701 and 702 and moves the selection
        // onto that item.
        menu.getChildAt(0).performClick();
        AppFlow.waitFor("the first sub-menu's awards", () -> awardIds(store).equals(Arrays.asList(701, 702)));
        assertTrue(menu.getChildAt(0).isSelected());
        assertFalse(menu.getChildAt(2).isSelected());
        // skin_2, skin_3 and skin_1 switch between the silver, gold and copper tiers of the same
        // sub-menu.
        store.findViewById(R.id.skin_2).performClick();
        AppFlow.waitFor("the silver awards", () -> awardIds(store).equals(Arrays.asList(711, 712)));
        assertEquals("需要银苹果x1", text(row(store, 0), R.id.need_card_number));
        store.findViewById(R.id.skin_3).performClick();
        AppFlow.waitFor("the gold awards", () -> awardIds(store).equals(Arrays.asList(721, 722)));
        store.findViewById(R.id.skin_1).performClick();
        AppFlow.waitFor("the copper awards", () -> awardIds(store).equals(Arrays.asList(701, 702)));

        // The point menu replaces the menu items and the award list.
        store.findViewById(R.id.pointBtn).performClick();
        AppFlow.waitFor("the point menu", () -> awardIds(store).equals(Arrays.asList(1201, 1202)));
        assertEquals(Arrays.asList("话费", "会员", "红包"), texts(menu));
        store.findViewById(R.id.skin_3).performClick();
        // An empty list only matches once the adapter exists and has no rows; the server's empty
        // answer also shows a toast.
        AppFlow.waitFor("an empty list", () -> awardIds(store).isEmpty());
        assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewApplesShowTheHelpPopupWhichLeadsHome() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        ShowSkinFragment skin = AppFlow.field(main, "showSkinFragment");
        View store = warehouse(main);
        // docContent must be loaded as well, so the help popup has its text when it opens.
        AppFlow.waitFor("the awards and the redeem help", () -> awardIds(store).size() == 2
                && !((String) AppFlow.field(skin, "docContent")).isEmpty());

        // With no apples, the tap only shows a toast and the help popup, and no activity is
        // started.
        row(store, 0).findViewById(R.id.get_skin_reward).performClick();
        assertEquals("您没有足够用于兑换的苹果哦!", ShadowToast.getTextOfLatestToast());
        CompleteDataPopupWindow popup = AppFlow.field(skin, "completeDataPopup");
        assertTrue(popup.isShowing());
        assertTrue(popup.gotoTreeLabel.getText().toString().contains("苹果不足"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The popup's image button closes it and sends main to the home tab, index 0.
        popup.completeDataImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(R.id.main_tab_home, ((RadioGroup) main.findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
        assertEquals(0, main.tabAdapter.getCurrentPosition());
    }

    @Test
    public void enoughApplesRedeemAndTheListShowsTheNewCounts() throws Exception {
        // The app must have registered first, so that the harvests below are made as the app's own
        // user.
        AppFlow.waitFor("the app's identity", () -> Const.userData != null);
        // Five harvests of seed 2 followed by composing menu 2 give exactly one copper apple
        // before MainActivity loads the warehouse.
        harvest(2, 5);
        // Gson parses numbers in a raw Map as Double, so the status is compared as 1.0.
        assertEquals(1.0, server("/api/compositeCard", "menu_id", 2, "type", 0).get("status"));
        MainActivity main = AppFlow.launchMain().get();
        View store = warehouse(main);
        AppFlow.waitFor("the awards", () -> awardIds(store).size() == 2);
        assertEquals("x1", text(row(store, 1), R.id.have_card_number));

        // one apple is not enough for the award that costs two
        row(store, 1).findViewById(R.id.get_skin_reward).performClick();
        assertEquals("您没有足够用于兑换的苹果哦!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((CompleteDataPopupWindow) AppFlow.field(AppFlow.field(main, "showSkinFragment"), "completeDataPopup")).dismiss();
        AppFlow.tab(main, 2);

        AppFlow.pause(1000);
        row(store, 0).findViewById(R.id.get_skin_reward).performClick();
        // The redeem page is started for a result, carrying the award_id of row 0, which is 901.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ComplexActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(901, request.intent.getIntExtra("award_id", 0));
        Activity complex = Robolectric.buildActivity(ComplexActivity.class, request.intent).setup().get();
        // The page's name must match the title of the first award in the warehouse's own data.
        assertEquals(((ShowSkinBean.DataBean) awards(store).get(0)).getTitle(), text(complex.getWindow().getDecorView(), R.id.complex_name));
        AppFlow.screenshot(complex, "complex");
        complex.findViewById(R.id.complex_btn).performClick();
        // ComplexActivity finishes once the server answers the redeem; it must set RESULT_OK with
        // a success toast.
        AppFlow.waitFor("the redeem answer", complex::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(complex).getResultCode());

        // The result is delivered back to main by hand, and the warehouse list is expected to
        // reload with the new counts.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Only row 0 was redeemed: it shows one redeemed and x0 apples, while row 1 stays at zero
        // redeemed.
        AppFlow.waitFor("the new counts", () -> "已兑换:1".equals(cell(store, 0, R.id.item_skin_amount)));
        assertEquals("x0", text(row(store, 0), R.id.have_card_number));
        assertEquals("已兑换:0", text(row(store, 1), R.id.item_skin_amount));
    }

    @Test
    public void theRuleButtonOpensTheHelpPageWithItsImage() throws Exception {
        // Installed before MainActivity starts, so every Glide load in this test goes through the
        // replaced loader.
        List<String> images = serveImages(160, 100);
        MainActivity main = AppFlow.launchMain().get();
        warehouse(main).findViewById(R.id.skin_rule).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayExplainActivity.class.getName(), next.getComponent().getClassName());
        // The rule button must pass cate 1 to the help page.
        assertEquals(1, next.getIntExtra("cate", 0));

        PlayExplainActivity help = Robolectric.buildActivity(PlayExplainActivity.class, next).setup().get();
        ImageView image = help.findViewById(R.id.play_explain);
        AppFlow.waitFor("the help image", () -> image.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The 160-pixel-wide picture is expected to be shown scaled to the display's width.
        assertEquals(help.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
        assertEquals(View.GONE, help.findViewById(R.id.progress_rules).getVisibility());
        AppFlow.screenshot(help, "help");
        // The help texts field is itself a JSON string that holds a list; its first entry's img
        // must be one of the URLs Glide was asked for.
        String texts = (String) data(server("/api/getHelpText", "cate", 1, "title", "title")).get("texts");
        assertTrue(images.contains(((Map<?, ?>) new Gson().fromJson(texts, List.class).get(0)).get("img")));
    }

    @Test
    public void theGuideOkHidesTheOverlayAndGoesHome() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        View store = warehouse(main);
        View guide = store.findViewById(R.id.skin_guide_rl);
        // Without any stored flags, the guide overlay starts visible.
        assertEquals(View.VISIBLE, guide.getVisibility());

        store.findViewById(R.id.skin_guide_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.getVisibility());
        // Closing the guide stores is_first as true and switches main to the home tab.
        assertTrue(SharedConfig.getInstance(main).getBoolean("is_first", false));
        assertEquals(R.id.main_tab_home, ((RadioGroup) main.findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
        assertTrue(((android.support.v4.app.Fragment) AppFlow.field(main, "homeFragment")).isVisible());
    }

    @Test
    public void theGuideStaysHiddenOnceTheHomeGuideIsDone() throws Exception {
        // Storing isGuide as 1 before launch is enough to keep the warehouse guide hidden.
        SharedConfig.getInstance(RuntimeEnvironment.getApplication()).putInt("isGuide", 1);
        MainActivity main = AppFlow.launchMain().get();
        assertEquals(View.GONE, warehouse(main).findViewById(R.id.skin_guide_rl).getVisibility());
    }

    private static View shop(MainActivity main) throws Exception {
        // The fragment is read from MainActivity's private field; its view is null until the
        // fragment has been created.
        return ((GoodsFragment) AppFlow.field(main, "goodsFragment")).getView();
    }

    private static View warehouse(MainActivity main) throws Exception {
        return ((ShowSkinFragment) AppFlow.field(main, "showSkinFragment")).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the texts in the order the ids are given, so they can be compared with
     * Arrays.asList.
     */
    private static List<String> texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(root, id));
        }
        return texts;
    }

    /**
     * Reads every child of the group; each one must be a TextView, otherwise the cast throws.
     */
    private static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The awards the warehouse list holds (none before the first answer). */
    private static List<?> awards(View store) throws Exception {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) store.findViewById(R.id.cardRecycler)).getAdapter();
        // mData is the adapter's private list; the list is returned as-is, not copied.
        return adapter == null ? null : (List<?>) AppFlow.field(adapter, "mData");
    }

    /**
     * Returns [-1] while there is no adapter, or while the RecyclerView's child count differs from
     * the data size, so a waitFor keeps polling until the rows are laid out. Example: two awards
     * in data with zero rows drawn gives [-1]; zero awards with zero rows gives [], which is what
     * the empty-list wait expects.
     */
    private static List<Integer> awardIds(View store) throws Exception {
        List<Integer> ids = new ArrayList<>();
        List<?> awards = awards(store);
        if (awards == null) {
            ids.add(-1);
            return ids;
        }
        for (Object award : awards) {
            ids.add(((ShowSkinBean.DataBean) award).getId());
        }
        RecyclerView list = store.findViewById(R.id.cardRecycler);
        return list.getChildCount() == ids.size() ? ids : Arrays.asList(-1);
    }

    /**
     * The index counts laid-out child views, not adapter positions; a missing row fails with its
     * index in the message.
     */
    private static View row(View store, int index) {
        View row = ((RecyclerView) store.findViewById(R.id.cardRecycler)).getChildAt(index);
        assertNotNull("warehouse row " + index, row);
        return row;
    }

    /** A text of a warehouse row, "" while the row isn't there. */
    private static String cell(View store, int index, int id) {
        // Returns "" instead of failing, so it can be polled inside waitFor.
        View row = ((RecyclerView) store.findViewById(R.id.cardRecycler)).getChildAt(index);
        return row == null ? "" : text(row, id);
    }

    /** Plants, waters, fertilizes and harvests trees of a seed (= menu) through the server, as the home tab does. */
    private static void harvest(int seed, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            // plantingTree answers with the new tree's id, which Gson parses as a Double; intValue
            // turns it into the int id the later calls use.
            Object tree = ((Map<?, ?>) server("/api/plantingTree", "seed_id", seed).get("data")).get("id");
            int id = ((Number) tree).intValue();
            // Each step must answer status 1.0; isFirst is sent as 1 to both the fertilizer and
            // water calls.
            assertEquals(1.0, server("/api/expendFertilizer", "tree_id", id, "isFirst", 1).get("status"));
            assertEquals(1.0, server("/api/expendWater", "tree_id", id, "isFirst", 1).get("status"));
            assertEquals(1.0, server("/api/getHarvest", "tree_id", id).get("status"));
        }
    }

    /** A GET to the stand-in server with the app's identity, answer parsed. */
    private static Map<?, ?> server(String path, Object... params) throws Exception {
        // Identity comes from Const, so calls only act as the app's user once the app has set its
        // device code and token.
        StringBuilder url = new StringBuilder(TestApp.server.url()).append(path).append("?device_code=").append(Const.deviceCode)
                .append("&access_token=").append(Const.accessToken);
        // params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(params[i + 1]);
        }
        try (InputStreamReader in = new InputStreamReader(new URL(url.toString()).openStream(), "UTF-8")) {
            // Parsed into a raw Map, so JSON numbers come back as Double and nested objects as
            // Maps.
            return new Gson().fromJson(in, Map.class);
        }
    }

    private static Map<?, ?> data(Map<?, ?> answer) {
        // Throws ClassCastException if data is not a JSON object.
        return (Map<?, ?>) answer.get("data");
    }

    /** The image hosts can't be reached: Glide gets a plain green picture for every URL; returns the URLs asked for. */
    private static List<String> serveImages(int width, int height) throws InterruptedException {
        // The PNG is encoded once, and every fetch returns a fresh stream over these same bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF4CAF50);
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        // Synchronized because loadData is called on Glide's worker threads while the test thread
        // reads the list.
        final List<String> urls = Collections.synchronizedList(new ArrayList<String>());
        final Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // Both caches are cleared so that earlier images cannot be served without passing through
        // the new loader.
        glide.clearMemory();
        // Glide requires clearDiskCache to run off the main thread; join waits for it to finish
        // before the loader is registered.
        Thread clearDisk = new Thread(glide::clearDiskCache);
        clearDisk.start();
        clearDisk.join();
        // Replaces the GlideUrl-to-InputStream loader for the whole Glide instance, so every
        // network image load is answered here.
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new StreamModelLoader<GlideUrl>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(final GlideUrl url, int w, int h) {
                        return new DataFetcher<InputStream>() {
                            @Override
                            public InputStream loadData(Priority priority) {
                                // Records the full URL before serving, so the test can check which
                                // images were asked for.
                                urls.add(url.toStringUrl());
                                return new ByteArrayInputStream(bytes);
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public String getId() {
                                // The URL's cache key is used as the id, so Glide's caching stays
                                // keyed per URL.
                                return url.getCacheKey();
                            }

                            @Override
                            public void cancel() {
                            }
                        };
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        return urls;
    }
}
