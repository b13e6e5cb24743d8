/*
 * The endpoints of the backend stand-in (see BackendServer): each answer is computed from the
 * request and the device's state. Rules, all fixed:
 * - a new user starts with 10 water and 10 fertilizer; a tree needs 30 s, water takes 10 s off
 *   and fertilizer 20 s;
 * - every harvest grants 2 copper and 1 silver piece of the tree's menu, and 1 gold piece on every
 *   third harvest; each menu x tier fills its slots in turn (1, 2, ... 10, 1, ...), so five
 *   harvests give a full copper tier;
 * - an ad play adds 5 liveness, a share 10; every 10 liveness gives one turntable draw; the
 *   cells' order is fixed, and the cell a draw wins is picked by the device's random, seeded by
 *   its device code;
 * - the timed lotteries are drawn daily at 20:00, one winner per joined tier;
 * - every award sub-menu lists two awards per tier (costing 1 and 2 apples), except the gold tier
 *   of the point menus, which has none (awardList answers 暂无信息);
 * - the new-user ad tasks need 3, 5 and 10 ads; tasks 4..9 open once the task before is claimed;
 * - a token from getToken stays valid while the server runs.
 */
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Game {
    static final int START_WATER = 10;
    static final int START_FERTILIZER = 10;
    private static final int GROW_SECONDS = 30;
    private static final int WATER_SECONDS = 10;
    private static final int FERTILIZER_SECONDS = 20;
    private static final int MAX_TREES = 3;
    private static final int[] AD_TASK_MAX = {3, 5, 10};
    private static final int AD_LIVELY = 5;
    private static final int SHARE_LIVELY = 10;
    private static final int LIVELY_PER_DRAW = 10;
    private static final int[] LOTTERY_LIVELY = {30, 50, 100};
    private static final int DRAW_HOUR = 20;
    private static final int[] INVITE_LEVELS = {1, 3, 5};
    private static final String[] TIERS = {"铜", "银", "金"};
    private static final String[] CELLS = {"water", "debris0", "card0", "fertilizer", "debris1", "card1", "debris2", "card2"};
    /** Award menu rows: id, parent_id, title. Parents 1..3 are the menus game, goods and point. */
    private static final Object[][] MENUS = {
            {1, 0, "游戏"}, {2, 0, "商品"}, {3, 0, "积分"},
            {4, 1, "皮肤"}, {5, 1, "点券"}, {6, 1, "礼包"},
            {7, 2, "数码"}, {8, 2, "日用"}, {9, 2, "美食"},
            {10, 3, "话费"}, {11, 3, "会员"}, {12, 3, "红包"}};
    /** Tasks: show (= task_id), cate, name, demand, measure (0 ads, 1 shares, 2 invites, 3 liveness), reward menu, tier, apple (1) or piece (0). */
    private static final Object[][] TASKS = {
            {1, 1, "每日签到", 1, 0, 1, 2, 0},
            {2, 2, "分享好友", 1, 1, 1, 2, 0},
            {3, 1, "观看视频", 3, 0, 1, 2, 0},
            {4, 3, "邀请好友", 1, 2, 1, 0, 0},
            {5, 1, "观看视频", 10, 0, 1, 0, 0},
            {6, 4, "活跃达人", 30, 3, 1, 2, 0},
            {7, 4, "活跃达人", 50, 3, 1, 2, 0},
            {8, 3, "邀请好友", 3, 2, 1, 2, 0},
            {9, 3, "邀请好友", 5, 2, 1, 2, 0},
            {10, 4, "活跃之星", 100, 3, 2, 2, 1}};
    private static final String[] MEASURES = {"观看%d个视频", "分享%d次", "邀请%d位好友", "活跃值达到%d"};

    interface Route {
        Object answer(Device device, Params params);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Device> tokens = new HashMap<>();
    private final Map<String, Device> invites = new HashMap<>();
    private final List<Device> users = new ArrayList<>();
    private final LinkedList<String> news = new LinkedList<>();
    private final List<List<Map<String, Object>>> winners = Arrays.asList(
            new ArrayList<Map<String, Object>>(), new ArrayList<Map<String, Object>>(), new ArrayList<Map<String, Object>>());
    private long lastDraw = lastDrawMoment(System.currentTimeMillis());
    private int nextTreeId = 1;
    String latestVersion = "1.0";
    boolean forceUpdate;
    String baseUrl;

    Game() {
        routes.put("/regDevice", this::regDevice);
        routes.put("/api/register", this::register);
        routes.put("/api/addUserDeviceInfo", this::addUserDeviceInfo);
        routes.put("/api/appVersionInfo", this::appVersionInfo);
        routes.put("/api/adChannelAmountControl", this::adChannelAmountControl);
        routes.put("/api/iniUserAds", this::iniUserAds);
        routes.put("/api/updateUserAds", this::updateUserAds);
        routes.put("/api/getUserAdsCard", this::getUserAdsCard);
        routes.put("/api/userAdPlayRecord", this::userAdPlayRecord);
        routes.put("/api/getTreePlantings", this::getTreePlantings);
        routes.put("/api/plantingTree", this::plantingTree);
        routes.put("/api/getOneTrees", this::getOneTrees);
        routes.put("/api/expendWater", (d, p) -> expend(d, p, false));
        routes.put("/api/expendFertilizer", (d, p) -> expend(d, p, true));
        routes.put("/api/addWater", (d, p) -> add(d, false));
        routes.put("/api/addFertilizer", (d, p) -> add(d, true));
        routes.put("/api/getHarvest", this::getHarvest);
        routes.put("/api/doc", this::doc);
        routes.put("/api/debrisList", this::debrisList);
        routes.put("/api/compositeCard", this::compositeCard);
        routes.put("/api/banner", this::banner);
        routes.put("/api/awardMenu", this::awardMenu);
        routes.put("/api/awardList", this::awardList);
        routes.put("/api/convertAward", this::convertAward);
        routes.put("/api/getUserLivelyAll", this::getUserLivelyAll);
        routes.put("/api/addUserLivelyToShare", this::addUserLivelyToShare);
        routes.put("/api/shareDoc", this::shareDoc);
        routes.put("/api/getTaskContent", this::getTaskContent);
        routes.put("/api/receiveTaskReward", this::receiveTaskReward);
        routes.put("/api/getTurnTables", this::getTurnTables);
        routes.put("/api/getTurnTablesSelect", this::getTurnTablesSelect);
        routes.put("/api/timingWinning", this::timingWinning);
        routes.put("/api/userPartakeLottery", this::userPartakeLottery);
        routes.put("/api/checkUserWinning", this::checkUserWinning);
        routes.put("/api/getTimingWinningRecord", this::getTimingWinningRecord);
        routes.put("/api/getUserInviteList", this::getUserInviteList);
        routes.put("/api/addInviteCode", this::addInviteCode);
        routes.put("/api/getHelpText", this::getHelpText);
    }

    /** The answer for a path, or null for a path the backend does not have. */
    Object answer(String path, Params params, String headerToken, String headerDevice) {
        if ("/getToken".equals(path)) {
            return getToken(params);
        }
        Route route = routes.get(path);
        if (route == null) {
            return null;
        }
        Device byToken = tokens.containsKey(headerToken) ? tokens.get(headerToken) : tokens.get(params.str("access_token"));
        if (byToken == null) {
            return map("status", 0, "error_code", 10011, "message", "token invalid");
        }
        String code = params.str("device_code").isEmpty() ? headerDevice : params.str("device_code");
        return route.answer(code == null || code.isEmpty() ? byToken : device(code), params);
    }

    private Device device(String code) {
        Device device = devices.get(code);
        if (device == null) {
            device = new Device(code, 100001 + users.size());
            devices.put(code, device);
            invites.put(device.inviteCode, device);
            users.add(device);
        }
        return device;
    }

    private Object getToken(Params p) {
        String code = p.str("device_code");
        if (code.isEmpty()) {
            return refuse("缺少device_code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, device(code));
        return ok(map("access_token", token));
    }

    private Object regDevice(Device d, Params p) {
        store(d, p, "channel_type", "app_version", "package_name");
        return ok("ok");
    }

    private Object register(Device d, Params p) {
        return ok(map("id", d.id, "invite_code", d.inviteCode, "invite_user_id", d.inviter == null ? 0 : d.inviter.id));
    }

    private Object addUserDeviceInfo(Device d, Params p) {
        store(d, p, "uid", "os", "os_version", "sn", "imei", "device_make", "mac", "android_id", "oaid", "oaid_md5",
                "action_type", "channel_type", "channel_num");
        return ok("ok");
    }

    private static void store(Device d, Params p, String... keys) {
        for (String key : keys) {
            if (p.has(key)) {
                d.info.put(key, p.str(key));
            }
        }
    }

    private Object appVersionInfo(Device d, Params p) {
        int isUpdate = latestVersion.equals(p.str("version")) ? 0 : forceUpdate ? 2 : 1;
        return ok(map("isUpdate", isUpdate, "download", baseUrl + downloadPath()));
    }

    String downloadPath() {
        return "/download/azs-" + latestVersion + ".apk";
    }

    private Object adChannelAmountControl(Device d, Params p) {
        return ok(map("topChan", "CSJ", "topMax", 2, "firstChan", "CSJ", "adSort", "CSJ,YLH", "cMax", 5, "yMax", 5,
                "isFull", 0, "secondChan", "YLH", "isUpdate", "0", "outTime", "30"));
    }

    private Object iniUserAds(Device d, Params p) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int t = 0; t < 3; t++) {
            data.put("type_" + t, d.adTask[t]);
            data.put("type_" + t + "_max", AD_TASK_MAX[t]);
            data.put("type_" + t + "_had_get", d.adTaskTaken[t] ? 1 : 0);
        }
        return ok(data);
    }

    private Object updateUserAds(Device d, Params p) {
        int t = p.num("type");
        if (t < 0 || t > 2) {
            return refuse("参数错误");
        }
        d.adTask[t] = Math.min(AD_TASK_MAX[t], d.adTask[t] + 1);
        return iniUserAds(d, p);
    }

    private Object getUserAdsCard(Device d, Params p) {
        int t = p.num("type");
        if (t < 0 || t > 2) {
            return refuse("参数错误");
        }
        if (d.adTask[t] < AD_TASK_MAX[t]) {
            return refuse("观看" + AD_TASK_MAX[t] + "个广告才能领取");
        }
        if (d.adTaskTaken[t]) {
            return refuse("已领取");
        }
        d.adTaskTaken[t] = true;
        d.apples[1][t]++;
        return ok("领取成功，获得" + TIERS[t] + "苹果x1");
    }

    private Object userAdPlayRecord(Device d, Params p) {
        int count = p.has("num") ? p.num("num") : 1;
        if (count < 1) {
            return refuse("参数错误");
        }
        d.adPlays += count;
        d.adLively += AD_LIVELY * count;
        return ok("ok");
    }

    private Object getTreePlantings(Device d, Params p) {
        long now = System.currentTimeMillis();
        if (p.num("isFirst") == 0 && d.trees.isEmpty() && !d.guideTreeGiven) {
            d.guideTreeGiven = true;
            d.trees.add(new Device.Tree(nextTreeId++, 1, now));
        }
        List<Object> trees = new ArrayList<>();
        for (Device.Tree tree : d.trees) {
            trees.add(tree.toMap(now));
        }
        return ok(map("trees", trees, "fertilizers_num", d.fertilizer, "waters_num", d.water));
    }

    private Object plantingTree(Device d, Params p) {
        int seed = p.num("seed_id");
        if (seed < 1 || seed > 3) {
            return refuse("种子不存在");
        }
        if (d.trees.size() >= MAX_TREES) {
            return refuse("最多同时种" + MAX_TREES + "棵树");
        }
        long now = System.currentTimeMillis();
        Device.Tree tree = new Device.Tree(nextTreeId++, seed, now + GROW_SECONDS * 1000L);
        d.trees.add(tree);
        return ok(tree.toMap(now));
    }

    private Object getOneTrees(Device d, Params p) {
        Device.Tree tree = d.tree(p.num("tree_id"));
        return tree == null ? refuse("树不存在") : tree.toMap(System.currentTimeMillis());
    }

    private Object expend(Device d, Params p, boolean fertilizer) {
        Device.Tree tree = d.tree(p.num("tree_id"));
        if (tree == null) {
            return refuse("树不存在");
        }
        if ((fertilizer ? d.fertilizer : d.water) <= 0) {
            return refuse(fertilizer ? "没有肥料" : "没有水滴");
        }
        long now = System.currentTimeMillis();
        if (tree.secondsLeft(now) == 0) {
            return refuse(fertilizer ? "已成熟无需施肥" : "已成熟无需浇水");
        }
        if (fertilizer) {
            d.fertilizer--;
        } else {
            d.water--;
        }
        tree.ripeAt -= (fertilizer ? FERTILIZER_SECONDS : WATER_SECONDS) * 1000L;
        return ok(map("fertilizer_num", d.fertilizer, "water_num", d.water, "surplus_times", tree.secondsLeft(now)));
    }

    private Object add(Device d, boolean fertilizer) {
        if (fertilizer) {
            d.fertilizer++;
        } else {
            d.water++;
        }
        return ok(map("fertilizer_num", d.fertilizer, "water_num", d.water));
    }

    private Object getHarvest(Device d, Params p) {
        Device.Tree tree = d.tree(p.num("tree_id"));
        if (tree == null) {
            return refuse("树不存在");
        }
        if (tree.secondsLeft(System.currentTimeMillis()) > 0) {
            return refuse("还未成熟");
        }
        d.trees.remove(tree);
        int menu = tree.menu();
        int n = d.harvests[menu]++;
        List<Object> cu = list(d.grantPiece(menu, 0), d.grantPiece(menu, 0));
        List<Object> ag = list(d.grantPiece(menu, 1));
        List<Object> au = n % 3 == 2 ? list(d.grantPiece(menu, 2)) : list();
        return ok(map("menu_id", menu, "cu", cu.size(), "ag", ag.size(), "au", au.size(),
                "debris", map("cu", cu, "ag", ag, "au", au)));
    }

    private Object doc(Device d, Params p) {
        int type = p.num("type");
        if (type == 3) {
            String title = news.isEmpty() ? "集齐10个同级碎片即可合成苹果，快去种树吧！" : String.join("&nbsp;&nbsp;&nbsp;&nbsp;", news);
            return ok(map("title", title, "content", title));
        }
        if (type == 2) {
            StringBuilder content = new StringBuilder("<p>苹果不足，无法兑换。</p><p>种树收获苹果碎片，集齐同一等级的10个碎片可合成1个苹果。</p><p>您现有：");
            for (int menu = 1; menu <= 3; menu++) {
                content.append("<br/>").append(MENUS[menu - 1][2]);
                for (int t = 0; t < 3; t++) {
                    content.append(" ").append(TIERS[t]).append("苹果x").append(d.apples[menu][t]);
                }
            }
            return ok(map("title", "兑换说明", "content", content.append("</p>").toString()));
        }
        return refuse("文档不存在");
    }

    private Object debrisList(Device d, Params p) {
        int menu = p.num("menu_id");
        if (menu < 1 || menu > 3) {
            return refuse("参数错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (int t = 0; t < 3; t++) {
            List<Integer> slots = new ArrayList<>();
            for (int slot = 1; slot <= 10; slot++) {
                slots.add(d.debris[menu][t][slot]);
            }
            data.put("type_" + t, slots);
        }
        for (int t = 0; t < 3; t++) {
            data.put("type_" + t + "_num", d.apples[menu][t]);
        }
        return ok(data);
    }

    private Object compositeCard(Device d, Params p) {
        int menu = p.num("menu_id");
        int t = p.num("type");
        if (menu < 1 || menu > 3 || t < 0 || t > 2) {
            return refuse("参数错误");
        }
        for (int slot = 1; slot <= 10; slot++) {
            if (d.debris[menu][t][slot] == 0) {
                return refuse("集齐10个碎片才能合成");
            }
        }
        for (int slot = 1; slot <= 10; slot++) {
            d.debris[menu][t][slot]--;
        }
        d.apples[menu][t]++;
        tell("恭喜用户" + d.id + "合成了" + TIERS[t] + "苹果");
        return ok("合成成功");
    }

    private Object banner(Device d, Params p) {
        List<Object> banners = new ArrayList<>();
        for (int menu = 1; menu <= 3; menu++) {
            banners.add(map("img", "banner/banner_" + menu + ".png"));
        }
        return ok(banners);
    }

    private Object awardMenu(Device d, Params p) {
        List<Object> menus = new ArrayList<>();
        for (Object[] row : MENUS) {
            menus.add(map("id", row[0], "parent_id", row[1], "title", row[2]));
        }
        return ok(menus);
    }

    private Object awardList(Device d, Params p) {
        int menu = p.num("menu_id");
        int t = p.num("type");
        if (!listed(menu, t)) {
            return refuse("暂无信息");
        }
        List<Object> awards = new ArrayList<>();
        for (int k = 1; k <= 2; k++) {
            awards.add(award(d, menu * 100 + t * 10 + k));
        }
        return ok(awards);
    }

    private static boolean listed(int menu, int t) {
        return menu >= 4 && menu <= MENUS.length && t >= 0 && t <= 2 && !(t == 2 && (Integer) MENUS[menu - 1][1] == 3);
    }

    /** Award ids are menu * 100 + tier * 10 + k (k 1 or 2, also the apples it costs). */
    private Map<String, Object> award(Device d, int id) {
        int menu = id / 100;
        int t = id / 10 % 10;
        Integer amount = d.redeemed.get(id);
        return map("id", id, "img", "award/award_" + id + ".png", "title", MENUS[menu - 1][2] + TIERS[t] + "档奖品" + id % 10,
                "card_num", id % 10, "user_card_num", d.apples[(Integer) MENUS[menu - 1][1]][t],
                "amount", amount == null ? 0 : amount, "type", t);
    }

    private Object convertAward(Device d, Params p) {
        int id = p.num("award_id");
        int menu = id / 100;
        if (!listed(menu, id / 10 % 10) || id % 10 < 1 || id % 10 > 2) {
            return refuse("奖品不存在");
        }
        int parent = (Integer) MENUS[menu - 1][1];
        int t = id / 10 % 10;
        if (d.apples[parent][t] < id % 10) {
            return refuse("苹果数量不足");
        }
        d.apples[parent][t] -= id % 10;
        Integer amount = d.redeemed.get(id);
        d.redeemed.put(id, amount == null ? 1 : amount + 1);
        tell("恭喜用户" + d.id + "兑换了" + award(d, id).get("title"));
        return ok("兑换成功");
    }

    private void tell(String line) {
        news.addFirst(line);
        if (news.size() > 5) {
            news.removeLast();
        }
    }

    private Object getUserLivelyAll(Device d, Params p) {
        return ok(map("all_lively", d.lively(), "ad_play_lively", d.adLively, "share_lively", d.shareLively));
    }

    private Object addUserLivelyToShare(Device d, Params p) {
        d.shares++;
        d.shareLively += SHARE_LIVELY;
        return ok("分享成功，活跃值+" + SHARE_LIVELY);
    }

    private Object shareDoc(Device d, Params p) {
        return ok(map("id", 1, "type", 2, "title", "一起来种树", "describe", "种树收苹果，兑换好礼，我的邀请码：" + d.inviteCode,
                "img", "share/share.png", "url", "http://share.example/invite?code=" + d.inviteCode));
    }

    private int taskStatus(Device d, Object[] task) {
        int show = (Integer) task[0];
        if (d.claimedTasks.contains(show)) {
            return 3;
        }
        if (show > 3 && show <= 9 && !d.claimedTasks.contains(show - 1)) {
            return 0;
        }
        return progress(d, task) >= (Integer) task[3] ? 2 : 1;
    }

    private int progress(Device d, Object[] task) {
        int[] values = {d.adPlays, d.shares, d.invitees.size(), d.lively()};
        return Math.min(values[(Integer) task[4]], (Integer) task[3]);
    }

    private static String reward(Object[] task) {
        return TIERS[(Integer) task[6]] + ((Integer) task[7] == 1 ? "苹果x1" : "苹果碎片x1");
    }

    private Object getTaskContent(Device d, Params p) {
        List<Object> tasks = new ArrayList<>();
        for (Object[] task : TASKS) {
            tasks.add(map("task_id", task[0], "name", task[2],
                    "describe", String.format(MEASURES[(Integer) task[4]], task[3]) + "，奖励" + reward(task),
                    "show", task[0], "cate", task[1], "task_status", taskStatus(d, task),
                    "progress", progress(d, task), "demand_num", task[3]));
        }
        return ok(tasks);
    }

    private Object receiveTaskReward(Device d, Params p) {
        int id = p.num("task_id");
        if (id < 1 || id > TASKS.length) {
            return refuse("任务不存在");
        }
        Object[] task = TASKS[id - 1];
        int status = taskStatus(d, task);
        if (status != 2) {
            return refuse(status == 3 ? "已领取奖励" : "任务未完成");
        }
        d.claimedTasks.add(id);
        int menu = (Integer) task[5];
        int t = (Integer) task[6];
        if ((Integer) task[7] == 1) {
            d.apples[menu][t]++;
        } else {
            d.grantPiece(menu, t);
        }
        return ok("领取成功，获得" + reward(task));
    }

    private int drawsLeft(Device d) {
        return Math.max(0, d.lively() / LIVELY_PER_DRAW - d.drawsUsed);
    }

    private Object getTurnTables(Device d, Params p) {
        if (d.cell < 0) {
            d.cell = d.luck.nextInt(CELLS.length);
        }
        List<Object> table = new ArrayList<>();
        for (int i = 0; i < CELLS.length; i++) {
            table.add(map("cate_level", CELLS[i], "select", i == d.cell ? 1 : 0));
        }
        return ok(map("turnTables", map("user_lave_num", drawsLeft(d), "table", table)));
    }

    private Object getTurnTablesSelect(Device d, Params p) {
        if (drawsLeft(d) <= 0) {
            return refuse("抽奖次数已用完");
        }
        if (d.cell < 0) {
            d.cell = d.luck.nextInt(CELLS.length);
        }
        String cell = CELLS[d.cell];
        Map<String, Object> prize;
        if (cell.equals("water")) {
            d.water += 2;
            prize = map("name", cell, "type", 0, "menu_id", 0, "debris_no", 0, "amount", 2);
        } else if (cell.equals("fertilizer")) {
            d.fertilizer++;
            prize = map("name", cell, "type", 0, "menu_id", 0, "debris_no", 0, "amount", 1);
        } else if (cell.startsWith("card")) {
            int t = cell.charAt(4) - '0';
            d.apples[1][t]++;
            prize = map("name", cell, "type", t, "menu_id", 0, "debris_no", 0, "amount", 1);
        } else {
            int t = cell.charAt(6) - '0';
            prize = map("name", "debris", "type", t, "menu_id", 1, "debris_no", d.grantPiece(1, t), "amount", 1);
        }
        d.drawsUsed++;
        d.cell = d.luck.nextInt(CELLS.length);
        return ok(map("amount", prize.get("amount"), "prizes", list(prize)));
    }

    private static long lastDrawMoment(long now) {
        Calendar draw = Calendar.getInstance();
        draw.setTimeInMillis(now);
        draw.set(Calendar.HOUR_OF_DAY, DRAW_HOUR);
        draw.set(Calendar.MINUTE, 0);
        draw.set(Calendar.SECOND, 0);
        draw.set(Calendar.MILLISECOND, 0);
        if (draw.getTimeInMillis() > now) {
            draw.add(Calendar.DAY_OF_MONTH, -1);
        }
        return draw.getTimeInMillis();
    }

    /** Draws each tier's lottery among the users who joined before the last draw time. */
    private void runDraws() {
        long moment = lastDrawMoment(System.currentTimeMillis());
        if (moment <= lastDraw) {
            return;
        }
        lastDraw = moment;
        for (int level = 0; level < 3; level++) {
            List<Device> joined = new ArrayList<>();
            for (Device user : users) {
                if (user.joined[level]) {
                    joined.add(user);
                    user.joined[level] = false;
                }
            }
            if (!joined.isEmpty()) {
                Device winner = joined.get(new Random(moment + level).nextInt(joined.size()));
                winner.won = true;
                winner.apples[1][level]++;
                winners.get(level).add(0, map("user_id", String.valueOf(winner.id), "times", String.valueOf(DRAW_HOUR)));
            }
        }
    }

    private Object timingWinning(Device d, Params p) {
        int level = p.num("level");
        if (level < 0 || level > 2) {
            return refuse("参数错误");
        }
        runDraws();
        if (d.joined[level]) {
            return refuse("您已参与本场抽奖");
        }
        if (d.lively() < LOTTERY_LIVELY[level]) {
            return refuse("活跃值达到" + LOTTERY_LIVELY[level] + "才能参与");
        }
        d.joined[level] = true;
        return ok("参与成功，" + DRAW_HOUR + ":00开奖");
    }

    private Object userPartakeLottery(Device d, Params p) {
        runDraws();
        return ok(map("time", DRAW_HOUR + ":00", "partake", map("level_0", d.joined[0] ? 1 : 0,
                "level_1", d.joined[1] ? 1 : 0, "level_2", d.joined[2] ? 1 : 0)));
    }

    private Object checkUserWinning(Device d, Params p) {
        runDraws();
        return ok(map("is_winning", d.won ? 1 : 0));
    }

    private Object getTimingWinningRecord(Device d, Params p) {
        int level = p.num("level");
        if (level < 0 || level > 2) {
            return refuse("参数错误");
        }
        runDraws();
        return ok(winners.get(level));
    }

    private Object getUserInviteList(Device d, Params p) {
        List<Object> invited = new ArrayList<>();
        for (Device user : d.invitees) {
            invited.add(map("id", user.id, "amount", user.adLively));
        }
        return ok(map("invalid_user", d.invitees.size(), "level_1", map("want_num", INVITE_LEVELS[0]),
                "level_2", map("want_num", INVITE_LEVELS[1]), "level_3", map("want_num", INVITE_LEVELS[2]), "data", invited));
    }

    private Object addInviteCode(Device d, Params p) {
        String code = p.str("invite_code").trim().toUpperCase();
        if (code.isEmpty()) {
            return refuse("请输入邀请码");
        }
        if (d.inviter != null) {
            return refuse("您已经填写过邀请码");
        }
        Device inviter = invites.get(code);
        if (inviter == null) {
            return refuse("邀请码不存在");
        }
        if (inviter == d) {
            return refuse("不能填写自己的邀请码");
        }
        d.inviter = inviter;
        inviter.invitees.add(d);
        return ok("填写成功");
    }

    private Object getHelpText(Device d, Params p) {
        String texts = new Gson().toJson(list(map("img", "http://images.example/help/help_" + p.num("cate") + ".png")));
        return ok(map("texts", texts));
    }

    /** A request's parameters: query, then form or multipart body. */
    static final class Params {
        private final Map<String, String> values;

        Params(Map<String, String> values) {
            this.values = values;
        }

        boolean has(String key) {
            return values.containsKey(key);
        }

        String str(String key) {
            String value = values.get(key);
            return value == null ? "" : value;
        }

        /** The parameter as a number, or -1 when it is missing or not a number. */
        int num(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /** A plain ArrayList (Gson can't build the JDK's immutable lists on newer JDKs). */
    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Object ok(String message) {
        return map("status", 1, "message", message);
    }

    private static Object ok(Object data) {
        return map("status", 1, "message", "ok", "data", data);
    }

    static Object refuse(String message) {
        return map("status", 0, "message", message);
    }
}
