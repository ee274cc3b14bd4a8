// Stand-in for the app's API server: the rewards endpoints (tasks and the daily check-in, the coin
// wallet and its ledger, coin-to-VIP exchanges, member entitlements and levels, redeem codes).
// Tasks, check-in rewards, VIP packages and redeem codes come from the "rewards" key of the
// catalogue; balances, progress and VIP expiry are kept per user in memory. VIP is granted only
// from coins this stand-in itself granted. Not the real server's code.
package server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import server.StandInServer.Call;
import server.StandInServer.Reply;

final class RewardsRoutes {
    /** What one user holds: coins, the ledger, check-ins and claimed tasks (VIP ends in State.vipUntil). */
    private static final class Wallet {
        final String user;
        long coins;
        String vipLevel = "";
        final List<JSONObject> ledger = new ArrayList<>();
        final List<String> checkInDays = new ArrayList<>();
        final Set<String> claimed = new HashSet<>();
        final Map<String, JSONObject> exchanges = new HashMap<>();

        Wallet(String user) {
            this.user = user;
        }
    }

    private final State state;
    private final JSONObject rewards;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();

    private RewardsRoutes(State state) {
        this.state = state;
        JSONObject found = state.catalogue.optJSONObject("rewards");
        this.rewards = found == null ? new JSONObject() : found;
    }

    static void register(StandInServer server) {
        RewardsRoutes routes = new RewardsRoutes(server.state);
        server.route("GET", "/api/v1/tasks", routes::tasks);
        server.route("POST", "/api/v1/tasks/check-in", routes::checkIn);
        server.route("POST", "/api/v1/tasks/claim", routes::claim);
        server.route("GET", "/api/v1/reward-wallet", routes::wallet);
        server.route("GET", "/api/v1/reward-history", routes::history);
        server.route("GET", "/api/v1/vip-packages", routes::packages);
        server.route("POST", "/api/v1/vip-exchanges", routes::exchange);
        server.route("GET", "/api/v1/member-entitlements", routes::entitlements);
        server.route("GET", "/api/v1/member-levels", routes::levels);
        server.route("POST", "redeem", routes::redeem);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private synchronized Wallet wallet(String user) {
        return wallets.computeIfAbsent(user, Wallet::new);
    }

    private static Reply unauthorized() {
        return Reply.error(401, "unauthorized", "请先登录");
    }

    /** Adds a ledger entry and applies it to the balance. */
    private JSONObject record(Wallet wallet, String kind, long coinsDelta, long vipSeconds) throws Exception {
        wallet.coins += coinsDelta;
        JSONObject entry = new JSONObject()
                .put("id", java.util.UUID.randomUUID().toString().replace("-", ""))
                .put("kind", kind)
                .put("coins_delta", coinsDelta)
                .put("coins_after", wallet.coins)
                .put("vip_seconds", vipSeconds)
                .put("vip_expires_after", vipEnd(wallet))
                .put("created_at", now());
        wallet.ledger.add(entry);
        return entry;
    }

    /** The check-in schedule: the coins (and VIP seconds) of each day of the streak. */
    private JSONArray schedule() {
        JSONArray days = rewards.optJSONArray("check_in_rewards");
        return days == null ? new JSONArray() : days;
    }

    /** Consecutive check-in days ending today or yesterday. */
    private static int streak(Wallet wallet) {
        int count = 0;
        LocalDate day = LocalDate.now(ZoneOffset.UTC);
        if (!wallet.checkInDays.contains(day.toString())) day = day.minusDays(1);
        while (wallet.checkInDays.contains(day.toString())) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    private JSONObject entry(JSONObject task, Wallet wallet) throws Exception {
        String kind = task.optString("kind");
        boolean checkedIn = wallet.checkInDays.contains(today());
        long progress = "check_in".equals(kind) && checkedIn ? 1 : 0;
        if ("watch_seconds".equals(kind)) progress = state.watchedMs.getOrDefault(wallet.user + "/" + today(), 0L) / 1000;
        String periodKey = today();
        boolean claimedToday = wallet.claimed.contains(task.getString("id") + "/" + periodKey);
        // The client reads the task's key under the blank name before it claims: the id.
        JSONObject copy = new JSONObject(task.toString()).put("", task.getString("id"));
        int streak = streak(wallet);
        JSONObject entry = new JSONObject();
        if ("check_in".equals(kind) && schedule().length() > 0) {
            // Today's reward is the day of the streak that today's check-in gives (or gave).
            copy.put("check_in_rewards", schedule());
            int day = checkedIn ? streak : streak + 1;
            entry.put("reward", schedule().getJSONObject((day - 1) % schedule().length()));
        }
        return entry
                .put("task", copy)
                .put("progress", new JSONObject().put("progress", progress).put("completed", claimedToday ? 1 : 0))
                .put("period_key", periodKey)
                .put("eligible", true)
                .put("prerequisites_met", true)
                .put("reward_available", !claimedToday)
                .put("reward_claimed_today", claimedToday)
                .put("accepts_progress", true)
                .put("remaining_today", claimedToday ? 0 : 1)
                .put("checked_in_today", checkedIn)
                .put("check_in_day", checkedIn ? streak : streak + 1);
    }

    private Reply tasks(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        Wallet wallet = wallet(user);
        JSONArray items = new JSONArray();
        JSONArray tasks = rewards.optJSONArray("tasks");
        synchronized (wallet) {
            for (int i = 0; tasks != null && i < tasks.length(); i++) items.put(entry(tasks.getJSONObject(i), wallet));
            return Reply.ok(new JSONObject().put("items", items).put("coins", wallet.coins).put("server_time", now()));
        }
    }

    /** Once a day: the day's coins of the streak go to the balance. */
    private Reply checkIn(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        Wallet wallet = wallet(user);
        synchronized (wallet) {
            if (wallet.checkInDays.contains(today())) return Reply.error(409, "already_checked_in", "今天已签到");
            JSONArray days = schedule();
            int day = streak(wallet) + 1;
            JSONObject reward = days.length() == 0 ? new JSONObject() : days.getJSONObject((day - 1) % days.length());
            wallet.checkInDays.add(today());
            // The check-in is the check-in task's progress, and its reward is paid at once.
            JSONArray tasks = rewards.optJSONArray("tasks");
            for (int i = 0; tasks != null && i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if ("check_in".equals(task.optString("kind"))) wallet.claimed.add(task.getString("id") + "/" + today());
            }
            long seconds = reward.optLong("vip_seconds");
            if (seconds > 0) grantVip(wallet, seconds, "vip");
            JSONObject entry = record(wallet, "check_in", reward.optLong("coins"), seconds);
            return Reply.ok(new JSONObject().put("check_in_day", day).put("coins", wallet.coins)
                    .put("coins_awarded", reward.optLong("coins")).put("vip_seconds", seconds).put("record", entry));
        }
    }

    /** A task's reward, once per period, when its target is reached. */
    private Reply claim(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        Wallet wallet = wallet(user);
        String taskId = call.body.optString("task_id");
        JSONArray tasks = rewards.optJSONArray("tasks");
        synchronized (wallet) {
            for (int i = 0; tasks != null && i < tasks.length(); i++) {
                JSONObject task = tasks.getJSONObject(i);
                if (!task.getString("id").equals(taskId)) continue;
                // Claiming the check-in task is today's check-in.
                if ("check_in".equals(task.optString("kind"))) return checkIn(call);
                JSONObject entry = entry(task, wallet);
                if (!call.body.optString("period_key").equals(entry.getString("period_key"))) {
                    return Reply.error(409, "period_closed", "任务周期已结束");
                }
                if (entry.getBoolean("reward_claimed_today")) return Reply.error(409, "already_claimed", "奖励已领取");
                if (entry.getJSONObject("progress").getLong("progress") < task.optLong("target")) {
                    return Reply.error(409, "not_completed", "任务未完成");
                }
                JSONObject reward = entry.has("reward") ? entry.getJSONObject("reward") : task.optJSONObject("reward");
                long coins = reward == null ? 0 : reward.optLong("coins");
                long seconds = reward == null ? 0 : reward.optLong("vip_seconds");
                if (seconds > 0) grantVip(wallet, seconds, "vip");
                wallet.claimed.add(taskId + "/" + entry.getString("period_key"));
                record(wallet, "task", coins, seconds);
                return Reply.ok(new JSONObject().put("coins", wallet.coins).put("coins_awarded", coins).put("vip_seconds", seconds));
            }
        }
        return Reply.error(404, "task_not_found", "任务不存在");
    }

    private Reply wallet(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        Wallet wallet = wallet(user);
        synchronized (wallet) {
            return Reply.ok(new JSONObject().put("coins", wallet.coins).put("vip_expires_at", vipEnd(wallet))
                    .put("server_time", now()));
        }
    }

    /** The ledger, newest first, 20 entries a page. */
    private Reply history(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        int page = Math.max(1, Integer.parseInt(call.query("page") == null ? "1" : call.query("page")));
        Wallet wallet = wallet(user);
        synchronized (wallet) {
            JSONArray items = new JSONArray();
            int total = wallet.ledger.size();
            int from = (page - 1) * 20;
            for (int i = from; i < Math.min(total, from + 20); i++) items.put(wallet.ledger.get(total - 1 - i));
            return Reply.ok(new JSONObject().put("items", items).put("more", from + 20 < total).put("coins", wallet.coins));
        }
    }

    private JSONArray packageList() {
        JSONArray list = rewards.optJSONArray("vip_packages");
        return list == null ? new JSONArray() : list;
    }

    /** Each package with its price as its version, which an exchange sends back. */
    private Reply packages(Call call) throws Exception {
        JSONArray items = new JSONArray();
        JSONArray list = packageList();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = new JSONObject(list.getJSONObject(i).toString());
            items.put(item.put("version", item.getLong("coins")));
        }
        return Reply.ok(new JSONObject().put("items", items));
    }

    /** The end of the user's VIP (shared with the other endpoints through State.vipUntil), or 0. */
    private long vipEnd(Wallet wallet) {
        return state.vipUntil.getOrDefault(wallet.user, 0L);
    }

    private void grantVip(Wallet wallet, long seconds, String level) {
        state.vipUntil.put(wallet.user, Math.max(vipEnd(wallet), now()) + seconds);
        wallet.vipLevel = level;
    }

    /** Coins for VIP time: refused when the balance does not cover the package's price. */
    private Reply exchange(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        String packageId = call.body.optString("package_id");
        JSONArray list = packageList();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (!item.getString("id").equals(packageId)) continue;
            long price = item.getLong("coins");
            // The client sends the price it was shown as the exchange's version.
            if (call.body.optLong("version") != price) {
                return Reply.error(409, "price_changed", "价格已变化");
            }
            Wallet wallet = wallet(user);
            synchronized (wallet) {
                // A retried request (same request_id) gets the first answer and is not charged twice.
                JSONObject done = wallet.exchanges.get(call.body.optString("request_id"));
                if (done != null) return Reply.ok(done);
                if (wallet.coins < price) return Reply.error(402, "insufficient_coins", "金币不足");
                grantVip(wallet, item.getLong("seconds"), item.optString("level_code", "vip"));
                record(wallet, "vip_exchange", -price, item.getLong("seconds"));
                JSONObject answer = new JSONObject().put("coins", wallet.coins).put("vip_expires_at", vipEnd(wallet))
                        .put("request_id", call.body.optString("request_id"));
                wallet.exchanges.put(call.body.optString("request_id"), answer);
                return Reply.ok(answer);
            }
        }
        return Reply.error(404, "package_not_found", "套餐不存在");
    }

    private Reply entitlements(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        Wallet wallet = wallet(user);
        boolean vip;
        long expires;
        String level;
        synchronized (wallet) {
            vip = vipEnd(wallet) > now();
            expires = vip ? vipEnd(wallet) : 0;
            level = wallet.vipLevel;
        }
        JSONObject rights = new JSONObject().put("colored_danmaku", vip).put("danmaku_font_size", vip)
                .put("kaomoji_picker", vip).put("member_badge", vip);
        return Reply.ok(new JSONObject().put("policy_version", 1).put("server_time", now())
                .put("code", vip ? level : "ordinary").put("name", vip ? levelName(level) : "普通用户")
                .put("expires_at", expires).put("rights", rights));
    }

    private String levelName(String code) throws Exception {
        JSONArray levels = rewards.optJSONArray("member_levels");
        for (int i = 0; levels != null && i < levels.length(); i++) {
            if (levels.getJSONObject(i).optString("code").equals(code)) return levels.getJSONObject(i).optString("name");
        }
        return "VIP";
    }

    private Reply levels(Call call) throws Exception {
        JSONArray levels = rewards.optJSONArray("member_levels");
        return Reply.ok(new JSONObject().put("levels", levels == null ? new JSONArray() : levels));
    }

    /** A listed code grants its coins once; unknown and used codes are refused. */
    private Reply redeem(Call call) throws Exception {
        String user = state.user(call);
        if (user == null) return unauthorized();
        String code = call.body.optString("code");
        if (code.isEmpty()) return Reply.error(400, "code_required", "请输入兑换码");
        JSONArray codes = rewards.optJSONArray("redeem_codes");
        for (int i = 0; codes != null && i < codes.length(); i++) {
            JSONObject item = codes.getJSONObject(i);
            if (!item.getString("code").equals(code)) continue;
            synchronized (usedCodes) {
                if (!usedCodes.add(code)) return Reply.error(409, "code_used", "兑换码已使用");
            }
            Wallet wallet = wallet(user);
            synchronized (wallet) {
                record(wallet, "redeem", item.optLong("coins"), 0);
                return Reply.ok(new JSONObject().put("coins", item.optLong("coins")).put("balance", wallet.coins));
            }
        }
        return Reply.error(404, "code_not_found", "兑换码无效");
    }
}
