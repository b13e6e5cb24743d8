/* Per-device state of the backend stand-in (see BackendServer): kept in memory only. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Device {
    final String code;
    final int id;
    final String inviteCode;
    Device inviter;
    final List<Device> invitees = new ArrayList<>();
    final Map<String, String> info = new LinkedHashMap<>();

    int water = Game.START_WATER;
    int fertilizer = Game.START_FERTILIZER;
    final List<Tree> trees = new ArrayList<>();
    boolean guideTreeGiven;
    final int[] harvests = new int[4];

    /** Pieces per menu (1..3) x tier (0..2) x slot (1..10). */
    final int[][][] debris = new int[4][3][11];
    /** Pieces granted so far per menu x tier: the next piece goes to slot (count % 10) + 1. */
    final int[][] granted = new int[4][3];
    final int[][] apples = new int[4][3];
    final Map<Integer, Integer> redeemed = new HashMap<>();

    final int[] adTask = new int[3];
    final boolean[] adTaskTaken = new boolean[3];
    int adPlays;
    int adLively;
    int shares;
    int shareLively;
    final Set<Integer> claimedTasks = new HashSet<>();

    final Random luck;
    int cell = -1;
    int drawsUsed;
    final boolean[] joined = new boolean[3];
    boolean won;

    Device(String code, int id) {
        this.code = code;
        this.id = id;
        this.inviteCode = "A" + Integer.toString(id, 36).toUpperCase();
        this.luck = new Random(code.hashCode() * 0x9E3779B97F4A7C15L);
    }

    int lively() {
        return adLively + shareLively;
    }

    /** Adds one piece of the menu and tier in the next slot of its rotation and returns the slot. */
    int grantPiece(int menu, int tier) {
        int slot = granted[menu][tier]++ % 10 + 1;
        debris[menu][tier][slot]++;
        return slot;
    }

    Tree tree(int treeId) {
        for (Tree tree : trees) {
            if (tree.id == treeId) {
                return tree;
            }
        }
        return null;
    }

    static final class Tree {
        final int id;
        final int seed;
        long ripeAt;

        Tree(int id, int seed, long ripeAt) {
            this.id = id;
            this.seed = seed;
            this.ripeAt = ripeAt;
        }

        int menu() {
            return seed;
        }

        int secondsLeft(long now) {
            return ripeAt <= now ? 0 : (int) ((ripeAt - now + 999) / 1000);
        }

        Map<String, Object> toMap(long now) {
            int left = secondsLeft(now);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", id);
            map.put("seed_id", seed);
            map.put("menu_id", menu());
            map.put("status", left == 0 ? 2 : left <= 10 ? 1 : 0);
            map.put("surplus_times", left);
            return map;
        }
    }
}
