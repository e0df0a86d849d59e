/*
 * Stands in for the app's backend logic and database (part of stubs/server, see StubServer.java).
 * State: one JSON tree seeded from stubs/server/data.json, changed in place by the requests.
 * Every answer is computed from that state and the request's params; the shapes follow the app's beans and
 * parsers: the liveInterface API answers {"status":"0"|"1","msg":...}, the index.php/Zhibo API {"status":0|1,...}.
 * Money: balance = H票 (recharged, spent on gifts and danmaku), earnings = H币 (received from gifts,
 * withdrawn or exchanged into H票).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    /** The app's own server address; image, song and upload URLs handed out are on it (the proxy brings them here). */
    static final String HOST = "http://203.0.113.10:8089";
    static final String BASE = HOST + "/liveInterface/";

    static final class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    private final String dataPath;
    private JsonObject s;
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq;

    Backend(String dataPath) {
        this.dataPath = dataPath;
        reload();
    }

    synchronized void reload() {
        try (Reader r = new InputStreamReader(new FileInputStream(dataPath), StandardCharsets.UTF_8)) {
            s = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataPath, e);
        }
        files.clear();
        for (JsonObject r : list("rooms")) {
            if (r.has("minutesAgo")) r.addProperty("create_time", fmt(System.currentTimeMillis() - num(r, "minutesAgo") * 60000));
            r.remove("minutesAgo");
        }
    }

    synchronized JsonObject state() {
        return s;
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    synchronized String page(String name) {
        JsonObject p = obj(s.getAsJsonObject("pages"), name);
        if (p == null) return null;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(str(p, "title")).append("</title></head><body><h3>").append(str(p, "title")).append("</h3>");
        for (String para : str(p, "body").split("\n")) b.append("<p>").append(para).append("</p>");
        return b.append("</body></html>").toString();
    }

    // ================================================================ endpoints

    synchronized JsonObject call(String name, Map<String, String> q, Map<String, Upload> up) {
        String uid = p(q, "userId", "uid");
        JsonObject me = user(uid);
        switch (name) {
            // ---------------- index.php/Zhibo (status is a number)
            case "Zhibo/loginapi":
                return login(q);
            case "Zhibo/item":
                return zlist(sortRooms(live(uid, r -> true), p(q, "order")), q, uid);
            case "Zhibo/loveList": {
                JsonObject r = zlist(sortRooms(live(uid, r2 -> follows(uid, str(r2, "host_uid"))), ""), q, uid);
                r.getAsJsonObject("data").add("hblist", arr(list("replays").stream()
                        .filter(x -> follows(uid, str(x, "host_uid"))).map(Backend::copy).collect(Collectors.toList())));
                return r;
            }
            case "Zhibo/addressList": {
                Map<String, Long> count = new LinkedHashMap<>();
                for (JsonObject r : live(uid, r -> sexMatches(r, p(q, "sex")))) {
                    String a = str(r, "address").isEmpty() ? "未知" : str(r, "address");
                    count.merge(a, num(r, "watch_count"), Long::sum);
                }
                List<JsonObject> rows = count.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                        .map(e -> o("address", e.getKey(), "count", String.valueOf(e.getValue()))).collect(Collectors.toList());
                return o("status", "0", "msg", "success", "data", o("liveList", page(rows, q)));
            }
            case "Zhibo/getListbySex":
                return zlist(sortRooms(live(uid, r -> sexMatches(r, p(q, "sex"))
                        && (p(q, "address").isEmpty() || p(q, "address").equals(str(r, "address")))), ""), q, uid);
            case "Zhibo/hotHuati": {
                List<JsonObject> rows = list("topics").stream().map(t -> o("topicId", str(t, "topicId"), "topicTitle", str(t, "topicTitle"),
                        "topicCount", String.valueOf(list("rooms").stream().filter(r -> str(r, "topicId").equals(str(t, "topicId"))).count())))
                        .sorted((a, b) -> Long.compare(num(b, "topicCount"), num(a, "topicCount"))).collect(Collectors.toList());
                return o("status", 0, "msg", "success", "data", o("liveList", page(rows, q)));
            }
            case "Zhibo/itemByhot": {
                List<String> ids = list("topics").stream().filter(t -> str(t, "topicTitle").equals(p(q, "title")))
                        .map(t -> str(t, "topicId")).collect(Collectors.toList());
                return zlist(sortRooms(live(uid, r -> ids.contains(str(r, "topicId"))), ""), q, uid);
            }
            case "Zhibo/start":
                return startLive(q);
            case "Zhibo/stop":
            case "Zhibo/close":
                return stopLive(q);
            case "Zhibo/updateLive": {
                JsonObject r = findLive(q, p(q, "uid", "userId", "host_uid", "hostId"));
                if (r == null) return zno("直播间不存在");
                for (String k : new String[]{"watch_count", "admire_count", "title", "cover", "address"}) {
                    if (q.containsKey(k)) r.addProperty(k, q.get(k));
                }
                return o("status", 0, "msg", "更新成功", "data", room(r, uid));
            }
            case "Zhibo/saveVideo": {
                String host = p(q, "uid", "userId", "host_uid");
                if (user(host) == null) return zno("用户不存在");
                // the live it ends: the host's live room, else the session started last (ids grow)
                JsonObject last = or(findLive(q, host), rooms(host).stream().max(Comparator.comparingLong(r -> num(r, "id"))).orElse(null));
                String rid = nextId("replays");
                // the recording is made on the server side: without a URL from the app, it is the server's own file
                JsonObject rp = o("id", rid, "live_id", str(last, "id"), "host_uid", host, "title", or(p(q, "title"), str(last, "title")),
                        "time_span", or(p(q, "time_span", "duration"), str(last, "time_span")),
                        "img_url", or(p(q, "img_url", "cover", "coverurl"), str(user(host), "headimgsrc")), "address", str(last, "address"),
                        "video_url", or(p(q, "video_url", "play_url", "playurl", "url", "file_id"), BASE + "upload/replay_" + rid + ".mp4"),
                        "create_time", now());
                add("replays", rp);
                return o("status", 0, "msg", "保存成功", "data", rp);
            }

            // ---------------- liveInterface: users and profiles
            case "liveUser!getUserInfo": {
                if (me == null) return no("用户不存在");
                String look = "3".equals(p(q, "flag")) ? p(q, "lookUserId") : uid;
                JsonObject u = user(look);
                if (u == null) return no("用户不存在");
                JsonObject r = ok("", "lookUserGz", yn(follows(uid, look)), "lookUserFs", yn(follows(look, uid)), "userInfo", info(u, uid));
                JsonObject inviter = user(str(u, "reqUserId"));
                if (inviter != null) r.add("reqUserInfo", info(inviter, uid));
                return r;
            }
            case "liveUser!updateLiveUser": {
                if (me == null) return no("用户不存在");
                String[][] map = {{"nickName", "nickname"}, {"userAge", "userage"}, {"userOccupat", "useroccupat"}, {"userFeelings", "userfeelings"},
                        {"userHometown", "userhometown"}, {"signature", "usersignature"}, {"userSex", "usersex"}};
                int n = 0;
                for (String[] m : map) {
                    if (!q.containsKey(m[0])) continue;
                    String v = q.get(m[0]).trim();
                    if (m[0].equals("nickName") && v.isEmpty()) return no("昵称不能为空");
                    if (m[0].equals("userSex") && !v.matches("[01]")) return no("性别参数错误");
                    if (m[0].equals("userAge") && !v.matches("\\d{1,3}")) return no("请输入正确的年龄");
                    me.addProperty(m[1], v);
                    n++;
                }
                return n == 0 ? no("没有要修改的资料") : ok("修改成功");
            }
            case "liveUser!updateLiveUserFromLogin": {
                if (me == null) return no("用户不存在");
                if (q.containsKey("nickName")) {
                    if (p(q, "nickName").isEmpty()) return no("昵称不能为空");
                    me.addProperty("nickname", p(q, "nickName"));
                }
                if (p(q, "userSex").matches("[01]")) me.addProperty("usersex", p(q, "userSex"));
                if (up.containsKey("uploadHeadImg")) me.addProperty("headimgsrc", save(up.get("uploadHeadImg"), "head_" + uid));
                String code = p(q, "requestCode");
                if (code.isEmpty()) return ok("保存成功");
                JsonObject inviter = list("users").stream().filter(u -> code.equalsIgnoreCase(str(u, "requestcode"))).findFirst().orElse(null);
                if (inviter == null || inviter == me) return no("资料已保存，邀请码无效");
                if (!str(me, "reqUserId").isEmpty()) return no("资料已保存，已绑定过邀请人");
                me.addProperty("reqUserId", str(inviter, "userid"));
                return ok("保存成功", "inviteInfo", o("nickname", str(inviter, "nickname"), "userid", str(inviter, "userid"),
                        "location", or(str(inviter, "userarea"), str(inviter, "userhometown")), "authText", authText(inviter),
                        "headimgsrc", str(inviter, "headimgsrc"), "levelImg", str(level(inviter), "levelImg")));
            }
            case "liveUser!getPrivacy":
                return me == null ? no("用户不存在") : ok("", "privacyPublic", str(me, "privacyPublic"), "frendsPublic", str(me, "frendsPublic"));
            case "liveUser!updatePrivacy": {
                if (me == null) return no("用户不存在");
                for (String k : new String[]{"privacyPublic", "frendsPublic"}) {
                    if (q.containsKey(k) && !q.get(k).matches("[YN]")) return no("参数错误");
                    if (q.containsKey(k)) me.addProperty(k, q.get(k));
                }
                return ok("设置成功");
            }
            case "liveUser!getSearch": {
                String c = p(q, "content").toLowerCase();
                List<JsonObject> rows = c.isEmpty() ? new ArrayList<>() : list("users").stream()
                        .filter(u -> !str(u, "userid").equals(uid) && !"1".equals(str(u, "userState")))
                        .filter(u -> str(u, "userid").contains(c) || str(u, "nickname").toLowerCase().contains(c))
                        .filter(u -> p(q, "userSex").isEmpty() || p(q, "userSex").equals(str(u, "usersex")))
                        .filter(u -> p(q, "area").isEmpty() || str(u, "userarea").contains(p(q, "area")))
                        .map(u -> put(info(u, uid), "flagGz", yn(follows(uid, str(u, "userid"))))).collect(Collectors.toList());
                // 无匹配时 status 为 "1"：搜索页据此显示“没有搜索到”
                if (rows.isEmpty()) return put(no("没有找到相关用户"), "pageData", page(rows, q));
                return ok("", "pageData", page(rows, q));
            }
            case "liveUser!getSearchTitles": {
                JsonObject u = user(p(q, "searchUId"));
                if (u == null) return ok("ID " + p(q, "searchUId") + " 不存在");
                return ok("1".equals(str(u, "userState")) ? "ID " + str(u, "userid") + " 已被永久冻结" : "ID " + str(u, "userid") + " 状态正常，未被冻结");
            }
            case "liveUser!getBanExplain":
                return ok("", "pageData", page(copies("banRules"), q));
            case "liveUser!getHotIssuePage":
                return ok("", "pageData", page(copies("faq"), q));
            case "liveUser!getUserPrivilegeListPage":
                return ok("", "pageData", page(copies("privileges"), q));
            case "liveUser!getLbtList":
                return ok("", "resultMap", arr(copies("banners")));
            case "liveAd!getLiveAdInfos":
                return ok("", "resultMap", arr(copies("ads")));
            case "liveUser!doReport": {
                String accused = p(q, "accususerId");
                if (me == null || user(accused) == null) return no("用户不存在");
                if (accused.equals(uid)) return no("不能举报自己");
                add("reports", o("userid", uid, "accususerid", accused, "time", now()));
                return ok("举报成功，我们会尽快处理");
            }
            case "examine!saveSuggestion": {
                if (me == null) return no("用户不存在");
                if (p(q, "suggestion").isEmpty()) return no("请输入您的意见");
                add("suggestions", o("userid", uid, "suggestion", p(q, "suggestion"), "time", now()));
                return ok("提交成功，感谢您的反馈");
            }
            case "userSms!judgeBindPhone": {
                String phone = p(q, "phone");
                if (me == null) return no("用户不存在");
                if (phone.isEmpty() || p(q, "code").isEmpty()) return no("请输入手机号码和验证码");
                if (list("users").stream().anyMatch(u -> u != me && hasPhone(u, p(q, "zone"), phone))) return no("该手机号已被其他账号绑定");
                me.addProperty("userphone", phone);
                if (!p(q, "zone").isEmpty()) me.addProperty("zone", p(q, "zone"));
                return ok("绑定成功");
            }

            // ---------------- follows, fans, blacklist
            case "followUser!addFollowUserInfo": {
                String from = p(q, "fromUserId"), to = p(q, "toUserId");
                if (user(from) == null || user(to) == null) return no("用户不存在");
                if (from.equals(to)) return no("不能关注自己");
                if (follows(from, to)) return no("已经关注过了");
                if (blacked(to, from)) return no("对方已将你加入黑名单");
                add("follows", o("from", from, "to", to, "ispush", "true"));
                return ok("关注成功");
            }
            case "followUser!cancelFollowUserInfo": {
                JsonObject f = follow(p(q, "fromUserId"), p(q, "toUserId"));
                if (f == null) return no("尚未关注该用户");
                removeWhere("follows", x -> x == f);
                return ok("已取消关注");
            }
            case "followUser!getFollowUserInfo":
                return ok("", "pageData", page(rels(list("follows"), "from", uid), q));
            case "followUser!getFansUserInfo":
                return ok("", "pageData", page(rels(list("follows"), "to", uid), q));
            case "followUser!getFollowBlackUserInfo":
                return ok("", "pageData", page(rels(list("blacks"), "from", uid), q));
            case "followUser!getFollowToFollowList":
                return ok("", "pageData", page(rels(list("follows").stream().filter(f -> follows(str(f, "to"), str(f, "from")))
                        .collect(Collectors.toList()), "from", uid), q));
            case "followUser!updateFollowUserInfo": {
                String from = p(q, "fromUserId"), to = p(q, "toUserId");
                if (user(from) == null || user(to) == null) return no("用户不存在");
                JsonObject b = list("blacks").stream().filter(x -> str(x, "from").equals(from) && str(x, "to").equals(to)).findFirst().orElse(null);
                if ("1".equals(p(q, "state"))) {
                    if (b == null) add("blacks", o("from", from, "to", to));
                    removeWhere("follows", f -> str(f, "from").equals(from) && str(f, "to").equals(to)
                            || str(f, "from").equals(to) && str(f, "to").equals(from));
                    return ok("已加入黑名单");
                }
                if (b == null) return no("该用户不在黑名单中");
                removeWhere("blacks", x -> x == b);
                return ok("已移出黑名单");
            }
            case "pushMsgSet!getPushMsgInfo":
                if (me == null) return no("用户不存在");
                return ok("", "pushMsgSetInfo", arr(List.of(o("privatemsgopen", str(me, "privatemsgopen"), "livemsgopen", str(me, "livemsgopen")))),
                        "followInfo", o("pageData", page(rels(list("follows"), "from", uid), q)));
            case "pushMsgSet!updPushMsgLiveSet":
            case "pushMsgSet!updPushMsgPrivateSet": {
                String k = name.endsWith("LiveSet") ? "liveMsgOpen" : "privateMsgOpen";
                if (me == null) return no("用户不存在");
                if (!p(q, k).matches("true|false")) return no("参数错误");
                me.addProperty(k.toLowerCase(), p(q, k));
                return ok("设置成功");
            }
            case "pushMsgSet!setFollPushMsgState": {
                JsonObject f = follow(p(q, "fromUserId"), p(q, "toUserId"));
                if (f == null) return no("尚未关注该用户");
                if (!p(q, "isPush").matches("true|false")) return no("参数错误");
                f.addProperty("ispush", p(q, "isPush"));
                return ok("设置成功");
            }
            case "inviteUser!getInviteUserInfo": {
                if (me == null) return no("用户不存在");
                double rate = Double.parseDouble(or(str(s.getAsJsonObject("config"), "inviteRate"), "0"));
                List<JsonObject> rows = new ArrayList<>();
                long income = 0, indirect = 0;
                for (JsonObject d : invitees(uid)) {
                    long got = giftSum("touserid", str(d, "userid")), share = (long) Math.floor(got * rate);
                    long dd = invitees(str(d, "userid")).size();
                    long di = invitees(str(d, "userid")).stream().mapToLong(x -> invitees(str(x, "userid")).size()).sum();
                    rows.add(put(info(d, uid), "incomemoney", String.valueOf(got), "divideintomoney", String.valueOf(share),
                            "directcount", String.valueOf(dd), "indirectcount", String.valueOf(di)));
                    income += share;
                    indirect += dd;
                }
                return ok("", "inviteUser", o("requestcode", str(me, "requestcode"), "directcount", String.valueOf(rows.size()),
                                "invitepercount", String.valueOf(rows.size() + indirect), "incomemoney", String.valueOf(income)),
                        "inviteUsers", o("pageData", page(rows, q)));
            }

            // ---------------- verification
            case "examine!getAnchorInfo": {
                if (me == null) return no("用户不存在");
                JsonObject a = or(obj(me, "anchor"), new JsonObject());
                JsonObject info = o("userid", uid, "nickname", str(me, "nickname"), "usersex", str(me, "usersex"), "getanchorno", "ZB" + uid,
                        "getanchorstatus", (int) num(me, "zbFlag"), "getanchortime", str(a, "time"));
                for (String k : new String[]{"authname", "authoccupationtype", "authanchorphone", "authmtvpath1", "authmtvpath2", "authmtvpath3",
                        "authfrontimg", "authreversesideimg", "authhandimg"}) info.addProperty(k, str(a, k));
                return ok("", "anchorInfo", info);
            }
            case "examine!saveOrUpdateAnchorInfo": {
                if (me == null) return no("用户不存在");
                if (p(q, "authName").isEmpty() || p(q, "authAnchorPhone").isEmpty()) return no("请填写完整的认证信息");
                JsonObject a = or(obj(me, "anchor"), new JsonObject());
                String[][] map = {{"authName", "authname"}, {"authOccupationType", "authoccupationtype"}, {"authAnchorPhone", "authanchorphone"},
                        {"authMTVPath1", "authmtvpath1"}, {"authMTVPath2", "authmtvpath2"}, {"authMTVPath3", "authmtvpath3"}};
                for (String[] m : map) a.addProperty(m[1], p(q, m[0]));
                saveCards(a, up, "card_" + uid);
                if (str(a, "authfrontimg").isEmpty() || str(a, "authreversesideimg").isEmpty() || str(a, "authhandimg").isEmpty()) return no("请上传证件照片");
                a.addProperty("time", now());
                me.add("anchor", a);
                me.addProperty("zbFlag", "1");
                return ok("提交成功，请等待审核");
            }
            case "liveUser!getSfRzxx": {
                if (me == null) return no("用户不存在");
                JsonObject r = ok("", "authuserid", "SF" + uid, "userid", uid, "authstate", "2".equals(str(me, "sfrzFlag")) ? "1" : "0");
                JsonObject idt = or(obj(me, "identity"), new JsonObject());
                for (String k : new String[]{"authname", "userphone", "authbanktype", "authbanknum", "authbankaddress", "branchname", "authnum",
                        "authfrontimg", "authreversesideimg", "authhandimg"}) r.addProperty(k, str(idt, k));
                return r;
            }
            case "liveUser!updateSfRzxx": {
                if (me == null) return no("用户不存在");
                String[][] map = {{"authName", "authname"}, {"userPhone", "userphone"}, {"authBankName", "authbanktype"}, {"authBankNum", "authbanknum"},
                        {"authBankAddress", "authbankaddress"}, {"branchname", "branchname"}, {"authNum", "authnum"}};
                for (String[] m : map) if (p(q, m[0]).isEmpty()) return no("请填写完整的认证信息");
                JsonObject idt = or(obj(me, "identity"), new JsonObject());
                for (String[] m : map) idt.addProperty(m[1], p(q, m[0]));
                saveCards(idt, up, "id_" + uid);
                if (str(idt, "authfrontimg").isEmpty() || str(idt, "authreversesideimg").isEmpty() || str(idt, "authhandimg").isEmpty()) return no("请上传证件照片");
                me.add("identity", idt);
                me.addProperty("sfrzFlag", "1");
                return ok("提交成功，请等待审核");
            }

            // ---------------- money: balance (H票), earnings (H币), withdrawals
            case "liveUser!getPayBalance":
                if (me == null) return no("用户不存在");
                return ok("", "balance", String.valueOf(num(me, "balance")), "preList", arr(copies("recharges")));
            case "userPay!orderNumber": {
                if (me == null) return no("用户不存在");
                JsonObject pre = list("recharges").stream().filter(r -> str(r, "id").equals(p(q, "exId"))).findFirst().orElse(null);
                if (pre == null || !p(q, "flag").matches("WX|ZFB")) return no("订单参数错误");
                String orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + uid + nextId("orders");
                add("orders", o("orderNum", orderNum, "userid", uid, "flag", p(q, "flag"), "exId", str(pre, "id"),
                        "hticket", str(pre, "hticket"), "rmb", str(pre, "rmb"), "state", "unpaid", "time", now()));
                return ok("", "orderNum", orderNum);
            }
            case "liveUser!queryExchange":
                if (me == null) return no("用户不存在");
                return ok("", "balance", String.valueOf(num(me, "earnings")), "listEx", arr(copies("exchanges")));
            case "liveUser!exchange": {
                if (me == null) return no("用户不存在");
                JsonObject ex = list("exchanges").stream().filter(x -> str(x, "exId").equals(p(q, "exId"))).findFirst().orElse(null);
                if (ex == null) return no("兑换项不存在");
                if (num(me, "earnings") < num(ex, "exHcoin")) return no("H币不足");
                me.addProperty("earnings", num(me, "earnings") - num(ex, "exHcoin"));
                me.addProperty("balance", num(me, "balance") + num(ex, "exHticket"));
                return ok("兑换成功，获得" + str(ex, "exHticket") + "H票");
            }
            case "examine!toMyEarnings":
                if (me == null) return no("用户不存在");
                return ok("", "earningsInfo", o("hcoin", String.valueOf(num(me, "earnings")), "userid", uid),
                        "isAuthUser", "2".equals(str(me, "sfrzFlag")), "isExistsPwd", !str(me, "accountPassword").isEmpty(),
                        "everyDayGetH", todayLeft(me), "hMoneyToRMB", s.getAsJsonObject("config").get("hMoneyToRMB"));
            case "examine!updateAccountPassword": {
                if (me == null) return no("用户不存在");
                String cur = str(me, "accountPassword"), a = p(q, "accountPassword"), n = p(q, "newPassword");
                if (!n.matches("\\d{6}")) return no("提现密码须为6位数字");
                if (!cur.isEmpty() && !cur.equals(a)) return no("原密码错误");
                me.addProperty("accountPassword", n);
                return ok(cur.isEmpty() ? "提现密码设置成功" : "提现密码修改成功");
            }
            case "examine!saveGetMoneyInfo": {
                if (me == null) return no("用户不存在");
                long amt = p(q, "getHMoneyNum").matches("\\d{1,9}") ? Long.parseLong(p(q, "getHMoneyNum")) : 0;
                if (!"2".equals(str(me, "sfrzFlag"))) return no("请先完成实名认证");
                if (str(me, "accountPassword").isEmpty() || !str(me, "accountPassword").equals(p(q, "accountPassword"))) return no("提现密码错误");
                if (amt <= 0) return no("请输入提现金额");
                if (amt > num(me, "earnings")) return no("H币不足");
                if (amt > todayLeft(me)) return no("已经达到每日提现上限");
                me.addProperty("earnings", num(me, "earnings") - amt);
                BigDecimal rmb = BigDecimal.valueOf(amt).divide(new BigDecimal(str(s.getAsJsonObject("config"), "hMoneyToRMB")), 2, RoundingMode.DOWN);
                add("withdrawals", o("userid", uid, "gethmoneynum", String.valueOf(amt), "getmoneynum", rmb.stripTrailingZeros().toPlainString(),
                        "getmoneytime", now(), "authbankaddress", str(obj(me, "identity"), "authbankaddress")));
                return ok("提现申请已提交");
            }
            case "examine!queryGetMoneyInfo": {
                List<JsonObject> rows = list("withdrawals").stream().filter(w -> str(w, "userid").equals(uid))
                        .sorted(Comparator.comparing((JsonObject w) -> str(w, "getmoneytime")).reversed()).map(Backend::copy).collect(Collectors.toList());
                // TakeoutRecordActivity asks without a page: then all of the user's records
                return ok("", "getmoneyList", p(q, "pageIndex", "page", "pageNo").isEmpty() ? arr(rows) : page(rows, q));
            }

            // ---------------- gifts, lives, managers
            case "gift!getGiftPage":
                return ok("", "pageData", page(list("gifts").stream().filter(g -> p(q, "state").isEmpty() || p(q, "state").equals(str(g, "state")))
                        .map(Backend::copy).collect(Collectors.toList()), q));
            case "gift!givingGift":
                return giveGift(q);
            case "gift!appPush": {
                if (me == null) return no("用户不存在");
                long price = num(s.getAsJsonObject("config"), "danmuPrice");
                if (p(q, "content", "msg", "text").isEmpty()) return no("弹幕内容不能为空");
                if (num(me, "balance") < price) return no("H票不足，请充值");
                me.addProperty("balance", num(me, "balance") - price);
                return ok("发送成功", "balance", String.valueOf(num(me, "balance")));
            }
            case "gift!getLivePage": {
                List<JsonObject> rows = rooms(uid).stream().map(r -> put(room(r, uid), "giftNum",
                        String.valueOf(list("giftRecords").stream().filter(g -> str(g, "roomId").equals(str(r, "id"))).mapToLong(g -> num(g, "hmoney")).sum()),
                        // an ended session's recording: the replay saved when it ended
                        "video_url", "1".equals(str(r, "status")) ? "" : list("replays").stream().filter(x -> str(x, "live_id").equals(str(r, "id")))
                                .map(x -> str(x, "video_url")).findFirst().orElse("")))
                        .collect(Collectors.toList());
                return ok("", "pageData", page(rows, q));
            }
            case "examine!queryGiftsInfo": {
                if (me == null) return no("用户不存在");
                Map<String, Long> by = new LinkedHashMap<>();
                for (JsonObject g : list("giftRecords")) if (str(g, "touserid").equals(uid)) by.merge(str(g, "senduserid"), num(g, "hmoney"), Long::sum);
                List<JsonObject> rows = by.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).map(e -> o(
                        "senduserid", e.getKey(), "hmoney", e.getValue(), "nickname", str(user(e.getKey()), "nickname"),
                        "headimgsrc", str(user(e.getKey()), "headimgsrc"), "ismanager", isManager(uid, e.getKey()) ? 1 : 0)).collect(Collectors.toList());
                return ok("", "totalGiftsNum", String.valueOf(giftSum("touserid", uid)), "senderList", page(rows, q));
            }
            case "examine!setRoomManager": {
                if (me == null) return no("用户不存在");
                for (String raw : p(q, "managerIds").split(",")) {
                    String id = raw.trim();
                    if (user(id) == null) continue;
                    removeWhere("managers", m -> str(m, "userid").equals(uid) && str(m, "managerid").equals(id));
                    if ("1".equals(p(q, "isManager"))) add("managers", o("userid", uid, "managerid", id));
                }
                return ok("设置成功");
            }
            case "userMusic!getMusicPage": {
                String k = p(q, "gqMc").toLowerCase();
                return ok("", "pageData", page(list("music").stream().filter(m -> str(m, "gqMc").toLowerCase().contains(k))
                        .map(Backend::copy).collect(Collectors.toList()), q));
            }
            default:
                return no("no such action: " + name);
        }
    }

    private JsonObject login(Map<String, String> q) {
        String phone = p(q, "userPhone"), zone = p(q, "areaCode");
        if (phone.isEmpty() || p(q, "phoneCode").isEmpty()) return zno("请输入手机号码和验证码");
        JsonObject u = list("users").stream().filter(x -> hasPhone(x, zone, phone)).findFirst().orElse(null);
        int isadd = 0;
        if (u == null) {
            long id = list("users").stream().mapToLong(x -> num(x, "userid")).filter(x -> x < 100100).max().orElse(100000) + 1;
            u = o("userid", String.valueOf(id), "userphone", phone, "zone", or(zone, "86"), "nickname", "", "usersex", "0",
                    "headimgsrc", BASE + "upload/head_" + id + ".png", "requestcode", "HX" + id, "reqUserId", "", "privacyPublic", "Y",
                    "frendsPublic", "Y", "privatemsgopen", "true", "livemsgopen", "true", "roomId", String.valueOf(id + 100000),
                    "zbFlag", "0", "sfrzFlag", "0", "userState", "0", "roleid", "0", "rolename", "用户", "TQ_DJ_QH", "0", "createTime", now());
            for (String k : new String[]{"userage", "useroccupat", "userfeelings", "userhometown", "usersignature", "userarea", "constellation", "longitude", "latitude"}) {
                u.addProperty(k, "");
            }
            for (String k : new String[]{"balance", "earnings", "jyz"}) u.addProperty(k, 0);
            add("users", u);
            isadd = 1;
        }
        if ("1".equals(str(u, "userState"))) return zno("该账号已被冻结");
        if (!zone.isEmpty()) u.addProperty("zone", zone);
        u.addProperty("lastLogin", now());
        String id = str(u, "userid");
        JsonObject ui = o("userId", id, "roomId", str(u, "roomId"), "quhao", str(u, "zone"), "nikeName", str(u, "nickname"),
                "userSex", str(u, "usersex"), "userArea", str(u, "userarea"), "userCreaTime", str(u, "createTime"), "userFeelings", str(u, "userfeelings"),
                "headImgSrc", str(u, "headimgsrc"), "roleId", str(u, "roleid"), "userOccupat", str(u, "useroccupat"),
                "userLeveId", str(level(u), "levelId"), "useLoginTiime", str(u, "lastLogin"), "userSignature", str(u, "usersignature"),
                "privacy_public", "Y".equals(str(u, "privacyPublic")) ? "1" : "0", "frends_public", "Y".equals(str(u, "frendsPublic")) ? "1" : "0",
                "TQ_DJ_QH", str(u, "TQ_DJ_QH"));
        String sig = "sig-" + id + "-" + Long.toHexString((id + str(u, "lastLogin")).hashCode() & 0xffffffffL);
        return o("status", 0, "msg", "登录成功", "data", o("isadd", isadd, "userSig", sig, "userInfo", ui));
    }

    private JsonObject startLive(Map<String, String> q) {
        String host = p(q, "uid", "userId", "host_uid", "hostId");
        JsonObject u = user(host);
        if (u == null) return zno("用户不存在");
        if ("1".equals(str(u, "userState"))) return zno("该账号已被冻结");
        for (JsonObject r : rooms(host)) if ("1".equals(str(r, "status"))) end(r);
        String av = or(p(q, "av_room_id", "roomnum", "roomNum", "room_id", "roomId"), str(u, "roomId"));
        JsonObject r = o("id", nextId("rooms"), "host_uid", host, "av_room_id", av, "chat_room_id", or(p(q, "chat_room_id", "groupid"), av),
                "title", or(p(q, "title"), str(u, "nickname") + "的直播"), "cover", p(q, "cover", "coverurl", "cover_url"),
                "address", or(p(q, "address", "addr"), str(u, "userarea")), "latitude", p(q, "latitude", "lat"), "longitude", p(q, "longitude", "lng"),
                "topicId", p(q, "topicId", "topic_id"), "role_uids", p(q, "role_uids"), "watch_count", "0", "admire_count", "0",
                "status", "1", "create_time", now(), "time_span", "");
        add("rooms", r);
        return o("status", 0, "msg", "开始直播", "data", room(r, host));
    }

    private JsonObject stopLive(Map<String, String> q) {
        String host = p(q, "uid", "userId", "host_uid", "hostId");
        JsonObject r = findLive(q, host);
        if (r == null) r = rooms(host).stream().findFirst().orElse(null);   // already ended: answer with the last one
        if (r == null) return zno("直播间不存在");
        if ("1".equals(str(r, "status"))) end(r);
        final String id = str(r, "id");
        return o("status", 0, "msg", "直播已结束", "data", put(room(r, host), "giftNum", String.valueOf(list("giftRecords").stream()
                .filter(g -> str(g, "roomId").equals(id)).mapToLong(g -> num(g, "hmoney")).sum())));
    }

    private JsonObject giveGift(Map<String, String> q) {
        String from = p(q, "userId", "fromUserId", "sendUserId", "uid");
        JsonObject giver = user(from);
        String to0 = p(q, "toUserId", "hostId", "host_uid", "receiveUserId", "hostUserId");
        JsonObject room = findLive(q, to0);
        String to = or(to0, str(room, "host_uid"));
        if (giver == null || user(to) == null) return no("用户不存在");
        if (from.equals(to)) return no("不能给自己送礼物");
        JsonObject g = list("gifts").stream().filter(x -> str(x, "giftId").equals(p(q, "giftId"))).findFirst().orElse(null);
        if (g == null) return no("礼物不存在");
        long num = Math.max(1, lng(p(q, "num", "giftNum", "count")));
        long cost = num(g, "giftTicket") * num;
        if (num(giver, "balance") < cost) return no("H票不足，请充值");
        if (room == null) room = rooms(to).stream().filter(r -> "1".equals(str(r, "status"))).findFirst().orElse(null);
        giver.addProperty("balance", num(giver, "balance") - cost);
        giver.addProperty("jyz", num(giver, "jyz") + num(g, "giftEmValue") * num);
        JsonObject host = user(to);
        host.addProperty("earnings", num(host, "earnings") + cost);
        add("giftRecords", o("senduserid", from, "touserid", to, "giftId", str(g, "giftId"), "num", num, "hmoney", cost,
                "roomId", str(room, "id"), "time", now()));
        return ok("赠送成功", "balance", String.valueOf(num(giver, "balance")));
    }

    // ================================================================ views of the state

    /** A user's plain fields (as strings; password, and phone and money of others, left out) plus the counts and level the screens show. */
    private JsonObject info(JsonObject u, String viewer) {
        String id = str(u, "userid");
        // the raw "privatemsgopen" setting is left out: fastjson matches keys case-insensitively, so it would overwrite "privateMsgOpen"
        List<String> hidden = id.equals(viewer) ? List.of("accountPassword", "privatemsgopen")
                : List.of("accountPassword", "privatemsgopen", "userphone", "balance", "earnings");
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !hidden.contains(e.getKey())) r.addProperty(e.getKey(), e.getValue().getAsString());
        }
        JsonObject lv = level(u);
        JsonObject inviter = user(str(u, "reqUserId"));
        if (id.equals(viewer)) put(r, "balance", String.valueOf(num(u, "balance")), "earnings", String.valueOf(num(u, "earnings")));
        return put(r, "username", or(str(u, "nickname"), id), "levelId", str(lv, "levelId"), "userleveid", str(lv, "levelId"),
                "levelName", str(lv, "levelName"), "levelImg", str(lv, "levelImg"), "levelRange", str(lv, "levelRange"),
                "gzsl", String.valueOf(list("follows").stream().filter(f -> str(f, "from").equals(id)).count()),
                "fanscount", String.valueOf(list("follows").stream().filter(f -> str(f, "to").equals(id)).count()),
                "livecount", String.valueOf(rooms(id).size()), "sendTicket", String.valueOf(giftSum("senduserid", id)),
                "receiveHcoin", String.valueOf(giftSum("touserid", id)), "authText", authText(u), "reqCode", str(inviter, "requestcode"),
                // "N" closes the private-message button: the user takes no messages from people they don't follow
                "privateMsgOpen", "false".equals(str(u, "privatemsgopen")) && !follows(id, viewer) ? "N" : "Y");
    }

    /** A row of a follow / fans / blacklist list: the other user's info plus the relation. */
    private List<JsonObject> rels(List<JsonObject> relations, String side, String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = relations.size() - 1; i >= 0; i--) {   // newest first
            JsonObject f = relations.get(i);
            if (!str(f, side).equals(me)) continue;
            String other = side.equals("from") ? str(f, "to") : str(f, "from");
            JsonObject u = user(other);
            if (u == null) continue;
            rows.add(put(info(u, me), "fromuserid", str(f, "from"), "touserid", str(f, "to"), "state", 1, "ispush", or(str(f, "ispush"), "true"),
                    "hcoin", String.valueOf(list("giftRecords").stream().filter(g -> str(g, "senduserid").equals(other) && str(g, "touserid").equals(me))
                            .mapToLong(g -> num(g, "hmoney")).sum()),
                    "lookUserGz", yn(follows(me, other)), "lookUserFs", yn(follows(other, me)), "userHometown", str(u, "userhometown")));
        }
        return rows;
    }

    /** A live room as the list beans read it. */
    private JsonObject room(JsonObject r, String viewer) {
        JsonObject v = copy(r);
        JsonObject host = user(str(r, "host_uid"));
        String span = "1".equals(str(r, "status")) ? span(parse(str(r, "create_time")), System.currentTimeMillis()) : str(r, "time_span");
        return put(v, "host_username", str(host, "nickname"), "host_avatar", str(host, "headimgsrc"), "cover", or(str(r, "cover"), str(host, "headimgsrc")),
                "userLeveId", str(level(host), "levelId"), "levelImg", str(level(host), "levelImg"), "time_span", span,
                "userLove", follows(viewer, str(r, "host_uid")) ? 1 : 0);
    }

    private JsonObject zlist(List<JsonObject> rooms, Map<String, String> q, String viewer) {
        return o("status", 0, "msg", "success", "data", o("liveList", page(rooms.stream().map(r -> room(r, viewer)).collect(Collectors.toList()), q)));
    }

    /** Live rooms the viewer may see (a private room only by its host and invited users). */
    private List<JsonObject> live(String viewer, Predicate<JsonObject> f) {
        return list("rooms").stream().filter(r -> "1".equals(str(r, "status")))
                .filter(r -> str(r, "role_uids").isEmpty() || str(r, "host_uid").equals(viewer) || List.of(str(r, "role_uids").split(",")).contains(viewer))
                .filter(f).collect(Collectors.toList());
    }

    private static List<JsonObject> sortRooms(List<JsonObject> l, String order) {
        l.sort(order.equalsIgnoreCase("watch_count")
                ? Comparator.comparingLong((JsonObject r) -> num(r, "watch_count")).reversed()
                : Comparator.comparing((JsonObject r) -> str(r, "create_time")).reversed());
        return l;
    }

    private boolean sexMatches(JsonObject room, String sex) {
        return !sex.matches("[01]") || sex.equals(str(user(str(room, "host_uid")), "usersex"));
    }

    /** All sessions of a host, newest first. */
    private List<JsonObject> rooms(String host) {
        return sortRooms(list("rooms").stream().filter(r -> str(r, "host_uid").equals(host)).collect(Collectors.toList()), "");
    }

    /** The live room named by the request's room id, else the live room of the given host. */
    private JsonObject findLive(Map<String, String> q, String host) {
        String av = p(q, "av_room_id", "roomnum", "roomNum", "room_id", "roomId", "chat_room_id", "chatRoomId", "groupid");
        return list("rooms").stream().filter(r -> "1".equals(str(r, "status")))
                .filter(r -> av.isEmpty() ? str(r, "host_uid").equals(host) : av.equals(str(r, "av_room_id")) || av.equals(str(r, "chat_room_id")))
                .findFirst().orElse(null);
    }

    private void end(JsonObject r) {
        r.addProperty("status", "0");
        r.addProperty("time_span", span(parse(str(r, "create_time")), System.currentTimeMillis()));
    }

    private JsonObject level(JsonObject u) {
        long jyz = num(u, "jyz");
        JsonObject best = null;
        for (JsonObject l : list("levels")) {
            if (jyz >= lng(str(l, "levelRange").split("-")[0])) best = l;
        }
        return best;
    }

    private String authText(JsonObject u) {
        return "2".equals(str(u, "zbFlag")) ? or(str(obj(u, "anchor"), "authoccupationtype"), "认证主播") : "未认证";
    }

    private List<JsonObject> invitees(String id) {
        return list("users").stream().filter(u -> !id.isEmpty() && id.equals(str(u, "reqUserId"))).collect(Collectors.toList());
    }

    private long giftSum(String side, String id) {
        return list("giftRecords").stream().filter(g -> str(g, side).equals(id)).mapToLong(g -> num(g, "hmoney")).sum();
    }

    private boolean isManager(String owner, String id) {
        return list("managers").stream().anyMatch(m -> str(m, "userid").equals(owner) && str(m, "managerid").equals(id));
    }

    private long todayLeft(JsonObject u) {
        String today = now().substring(0, 10);
        long done = list("withdrawals").stream().filter(w -> str(w, "userid").equals(str(u, "userid")) && str(w, "getmoneytime").startsWith(today))
                .mapToLong(w -> num(w, "gethmoneynum")).sum();
        return Math.max(0, Math.min(num(s.getAsJsonObject("config"), "everyDayGetH") - done, num(u, "earnings")));
    }

    private JsonObject user(String id) {
        if (id == null || id.isEmpty()) return null;
        return list("users").stream().filter(u -> id.equals(str(u, "userid"))).findFirst().orElse(null);
    }

    /** The user's phone is this number in this area (an area code left out counts as 86). */
    private static boolean hasPhone(JsonObject u, String zone, String phone) {
        return phone.equals(str(u, "userphone")) && or(zone, "86").equals(or(str(u, "zone"), "86"));
    }

    private JsonObject follow(String from, String to) {
        return list("follows").stream().filter(f -> str(f, "from").equals(from) && str(f, "to").equals(to)).findFirst().orElse(null);
    }

    private boolean follows(String from, String to) {
        return from != null && !from.isEmpty() && follow(from, to) != null;
    }

    private boolean blacked(String from, String to) {
        return list("blacks").stream().anyMatch(b -> str(b, "from").equals(from) && str(b, "to").equals(to));
    }

    private void saveCards(JsonObject into, Map<String, Upload> up, String prefix) {
        String[] keys = {"authfrontimg", "authreversesideimg", "authhandimg"};
        for (int i = 0; i < 3; i++) {
            Upload f = up.get("uploadCardImg" + (i + 1));
            if (f != null) into.addProperty(keys[i], save(f, prefix + "_" + (i + 1)));
        }
    }

    /** Keeps an uploaded file and returns the URL it is served back at. */
    private String save(Upload f, String prefix) {
        String n = f.name == null ? "" : f.name.toLowerCase();
        String ext = n.matches(".*\\.(png|gif|jpe?g)$") ? n.substring(n.lastIndexOf('.')) : ".jpg";
        String path = "/liveInterface/upload/" + prefix + "_" + (++seq) + ext;
        files.put(path, f.data);
        return HOST + path;
    }

    // ================================================================ small helpers

    private void add(String name, JsonObject item) {
        list(name);
        s.getAsJsonArray(name).add(item);
    }

    private void removeWhere(String name, Predicate<JsonObject> f) {
        JsonArray a = s.getAsJsonArray(name);
        for (int i = a == null ? -1 : a.size() - 1; i >= 0; i--) if (f.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    /** The named array of the state as a list of objects (created empty when missing). */
    private List<JsonObject> list(String name) {
        JsonArray a = s.getAsJsonArray(name);
        if (a == null) s.add(name, a = new JsonArray());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> copies(String name) {
        return list(name).stream().map(Backend::copy).collect(Collectors.toList());
    }

    private String nextId(String name) {
        return String.valueOf(list(name).stream().mapToLong(x -> num(x, "id")).max().orElse(0) + 1);
    }

    /** One page of a list; honours pageIndex/pageSize (liveInterface) and page/pagesize (Zhibo); page 0 counts as 1. */
    private static JsonArray page(List<JsonObject> all, Map<String, String> q) {
        int size = Math.max(1, intp(q, 10, "pageSize", "pagesize", "rows"));
        int pg = Math.max(1, intp(q, 1, "pageIndex", "page", "pageNo"));
        int from = (int) Math.min((long) (pg - 1) * size, all.size());
        return arr(all.subList(from, Math.min(from + size, all.size())));
    }

    private static int intp(Map<String, String> q, int def, String... names) {
        String v = p(q, names);
        return v.matches("-?\\d{1,9}") ? Integer.parseInt(v) : def;
    }

    /** The first non-empty param of the given names, trimmed, or "". */
    private static String p(Map<String, String> q, String... names) {
        for (String n : names) {
            String v = q.get(n);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return "";
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        return lng(str(o, k));
    }

    private static long lng(String v) {
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private static <T> T or(T a, T b) {
        return a == null || "".equals(a) ? b : a;
    }

    private static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(json(x));
        return a;
    }

    private static JsonObject ok(String msg, Object... kv) {
        return put(o("status", "0", "msg", msg), kv);
    }

    private static JsonObject no(String msg) {
        return o("status", "1", "msg", msg);
    }

    private static JsonObject zno(String msg) {
        return o("status", 1, "msg", msg, "data", o("liveList", new JsonArray()));
    }

    private static String now() {
        return fmt(System.currentTimeMillis());
    }

    private static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static long parse(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String span(long from, long to) {
        long sec = Math.max(0, (to - from) / 1000);
        return String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
    }
}
