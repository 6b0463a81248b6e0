/*
 * Stand-in for the app's backend: the work behind each ApiConstants path, over in-memory state
 * seeded from data.json. AI replies are composed from the question, scene and tone they are given.
 */
package com.mellador.tiptoe.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class Backend {
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: the user token, the JSON body and the app's device/version header. */
    record Req(String token, JsonObject b, JsonObject header) {
        String s(String... names) {
            for (String n : names) {
                String v = str(b, n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int i(String name, int def) {
            String v = s(name);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final long SMS_TTL = 5 * 60_000L, DAY = 86_400_000L;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>(); // by uniqueId
    private final Map<String, String> sessions = new HashMap<>(); // userToken -> uniqueId
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, sentAt}
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final JsonArray feedback = new JsonArray(), tipOffs = new JsonArray();
    private final Map<String, Integer> events = new HashMap<>();
    private long seq;

    Backend(JsonObject seed) {
        this.seed = seed;
        // user
        routes.put("sys/sendSmsValidateCode", this::sendSms);
        routes.put("user/loginByPhone", r -> {
            String phone = r.s("phone");
            checkSms(phone, r.s("code"));
            return login("phone:" + phone, phone);
        });
        routes.put("user/loginByFlashMobile", r -> {
            // The carrier's one-key token stands for a phone number; the stand-in derives one from it.
            String t = need(r.s("token"), "token");
            String phone = String.format("1%010d", Math.abs((long) t.hashCode()) % 10_000_000_000L);
            return login("phone:" + phone, phone);
        });
        routes.put("user/loginByThird", r -> login("third:" + r.i("loginType", 0) + ":"
                + need(r.s("uniqueId"), "uniqueId"), null));
        routes.put("user/v2/bindPhoneNumber", this::bindPhone);
        routes.put("user/getUserHomeInfo", r -> home(user(r), false));
        routes.put("user/completeUserDataInfo", r -> {
            JsonObject u = user(r);
            for (String k : new String[]{"nickname", "avatar"}) if (r.s(k) != null) u.addProperty(k, r.s(k));
            int g = r.i("gender", -1);
            if (g >= 0) u.addProperty("gender", g);
            return home(u, false);
        });
        routes.put("user/updateIntimacy", r -> {
            int v = r.i("intimacy", -1);
            if (v < 0 || v > 100) throw new ApiError(400, "亲密度应在0到100之间");
            user(r).addProperty("intimacy", v);
            return new JsonPrimitive(v);
        });
        routes.put("user/logoutApp", r -> {
            user(r);
            sessions.remove(r.token());
            return JsonNull.INSTANCE;
        });
        routes.put("user/removeAccount", r -> {
            JsonObject u = user(r);
            accounts.remove(str(u, "uniqueId"));
            sessions.values().removeIf(id -> id.equals(str(u, "uniqueId")));
            return JsonNull.INSTANCE;
        });
        routes.put("user/userTipOff", r -> report(tipOffs, r, "reason"));
        routes.put("sys/submitFeedback", r -> report(feedback, r, "content"));
        // keyboard
        routes.put("keyBoard/getAllBaseTone", r -> list(seed.getAsJsonArray("tones")));
        routes.put("keyBoard/getUserKeyBoard", r -> {
            JsonObject u = user(r);
            u.addProperty("keyBoardSeen", u.get("keyBoardVersion").getAsInt());
            return list(userTones(u));
        });
        routes.put("keyBoard/saveToneKeyBoard", this::saveTones);
        routes.put("sys/reportKeyBoardStatus", r -> {
            optUser(r).ifPresent(u -> u.addProperty("keyBoardStatus", r.i("status", 0)));
            return JsonNull.INSTANCE;
        });
        routes.put("sys/getKeyBoardUpdateStatus", r -> {
            JsonObject u = user(r), o = new JsonObject();
            boolean changed = u.get("keyBoardVersion").getAsInt() != u.get("keyBoardSeen").getAsInt();
            o.addProperty("updateStatus", changed ? 1 : 0);
            o.addProperty("status", u.get("keyBoardStatus").getAsInt());
            return o;
        });
        // talk skills and chat
        routes.put("talkSubject/getSelflotCategory", r -> {
            JsonObject o = list(seed.getAsJsonArray("talkCategories"));
            o.add("talkCategoryInfos", seed.getAsJsonArray("talkCategories"));
            return o;
        });
        routes.put("talkSubject/getAllTalkSubject", r -> list(themes(r.i("chatType", 0))));
        routes.put("talkSubject/getTalkSubjectList", r -> page(themes(r.i("chatType", 0)), r));
        routes.put("talkSubject/sceneTalkCategory", r -> sceneTalk());
        routes.put("talkSubject/getRelationAlert", this::relations);
        routes.put("talkSubject/saveChatCustomTalkSubject", r -> {
            JsonObject u = user(r), rel = new JsonObject();
            for (String k : new String[]{"relationship", "othersAttitude", "topicStyle"}) rel.addProperty(k, r.s(k));
            u.add("relation", rel);
            return JsonNull.INSTANCE;
        });
        routes.put("talkSubject/saveCustomTalkSubject", r -> {
            JsonObject u = user(r), rel = new JsonObject();
            rel.addProperty("relationship", need(r.s("relationship"), "relationship"));
            rel.addProperty("othersAttitude", r.s("othersAttitude"));
            JsonArray custom = u.getAsJsonArray("customRelations");
            if (!custom.contains(rel)) custom.add(rel);
            return JsonNull.INSTANCE;
        });
        routes.put("chat/getChatInfo", this::chatInfo);
        routes.put("chat/v2/getChatInfo", this::chatInfo);
        routes.put("chat/getLoveMentorChat", r -> aiMessage(r, need(r.s("message"), "message"), 3, ""));
        routes.put("chat/getChatMsg", r -> {
            String rel = r.s("relationship"), att = r.s("othersAttitude");
            String lead = rel == null ? "" : "对" + rel + (att == null ? "" : "（" + att + "）") + "，";
            String q = r.s("topicTheme", "topicStyle");
            return aiMessage(r, q == null ? "随便聊聊" : q, r.i("chatType", 0), lead);
        });
        routes.put("chat/getKeyBoardChatV2", r -> aiMessage(r, need(r.s("message"), "message"), 3, ""));
        routes.put("chat/getKeyBoardHiChatMsg", this::hiChat);
        routes.put("chat/getKeyBoardHiChatMsgHistory", r -> {
            JsonArray h = user(r).getAsJsonArray("hiChat"), newest = new JsonArray();
            for (int i = h.size() - 1; i >= 0; i--) newest.add(h.get(i));
            return page(newest, r);
        });
        // search and tutorials
        routes.put("search/getHotSearchList", r -> {
            JsonObject hot = seed.getAsJsonObject("hotSearch");
            String type = String.valueOf(r.i("searchType", 1));
            return list(hot.has(type) ? hot.getAsJsonArray(type) : hot.getAsJsonArray("1"));
        });
        routes.put("search/getSearchChat", r -> searchReply(r, 0));
        routes.put("search/getSearchChatAnew", r -> searchReply(r, 1 + random.nextInt(2)));
        routes.put("search/getSurgeryMore", this::talkSkills);
        routes.put("tutorial/getArticleCategory", r -> seed.getAsJsonArray("articleCategories"));
        routes.put("tutorial/getTutorialArticleInfoList", r -> {
            String cat = r.s("tutorialCategoryId");
            return page(filter(seed.getAsJsonArray("articles"), a -> cat == null || "-1".equals(cat)
                    || cat.equals(str(a, "articleCategoryId"))), r);
        });
        routes.put("tutorial/searchTutorialArticleInfoList", r -> {
            String q = need(r.s("searchContent"), "searchContent");
            return page(filter(seed.getAsJsonArray("articles"), a -> has(a, q, "articleTitle", "articleSummary")), r);
        });
        routes.put("tutorial/getTutorialArticleInfoReport", r -> {
            JsonObject a = find(seed.getAsJsonArray("articles"), "articleId", r.s("articleId"));
            a.addProperty("readCount", a.get("readCount").getAsInt() + 1);
            return JsonNull.INSTANCE;
        });
        // VIP
        routes.put("vip/getVipConfigInfo", r -> seed.getAsJsonObject("vip"));
        routes.put("vip/purchaseVipByAlipay", r -> purchase(r, "alipay"));
        routes.put("vip/purchaseVipByWx", r -> purchase(r, "wx"));
        // content
        routes.put("expression/searchExpressionList", r -> {
            String q = r.s("searchContent");
            return page(filter(seed.getAsJsonArray("emoticons"), e -> q == null || has(e, q, "expressionTypeTitle")), r);
        });
        routes.put("expression/searchExpressionListByType", r -> {
            String id = r.s("expressionTypeId");
            if (id == null) return page(seed.getAsJsonArray("emoticons"), r);
            return page(find(seed.getAsJsonArray("emoticons"), "expressionTypeId", id).getAsJsonArray("expressionList"), r);
        });
        routes.put("media/getMediaCategory", r -> seed.getAsJsonArray("videoCategories"));
        routes.put("media/searchMediaList", this::videos);
        routes.put("media/likeMedia", this::like);
        routes.put("media/shareOrDownloadReport", r -> {
            JsonObject v = find(seed.getAsJsonArray("videos"), "mediaId", r.s("mediaId"));
            String k = r.i("type", 1) == 2 ? "downloadCount" : "shareCount";
            v.addProperty(k, v.get(k).getAsInt() + 1);
            return JsonNull.INSTANCE;
        });
        routes.put("aitool/getSysAiToolList", r -> page(seed.getAsJsonArray("aiTools"), r));
        routes.put("sys/burialPointReport", r -> {
            events.merge(need(r.s("eventId"), "eventId"), 1, Integer::sum);
            return JsonNull.INSTANCE;
        });
        routes.put("sys/getAppUpgradeInfo", r -> {
            JsonObject up = seed.getAsJsonObject("upgrade").deepCopy();
            String mine = str(r.header(), "appVersion");
            up.addProperty("needUpdate", mine != null && mine.matches("\\d+") && up.get("versionCode").getAsInt() > Integer.parseInt(mine) ? 1 : 0);
            return up;
        });
        routes.put("sys/getAppConfigInfo", r -> seed.getAsJsonObject("appConfig"));
        routes.put("advert/getAdvertList", r -> {
            JsonObject ads = seed.getAsJsonObject("ads");
            String type = String.valueOf(r.i("advertType", 1));
            return ads.has(type) ? ads.get(type) : new JsonObject();
        });
    }

    synchronized JsonElement call(String path, String token, JsonObject body, JsonObject header) {
        Function<Req, JsonElement> route = routes.get(path);
        if (route == null) throw new ApiError(404, "no such path: " + path);
        return route.apply(new Req(token, body, header));
    }

    // ---- accounts

    private JsonObject user(Req r) {
        String id = r.token() == null ? null : sessions.get(r.token());
        JsonObject u = id == null ? null : accounts.get(id);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private java.util.Optional<JsonObject> optUser(Req r) {
        String id = r.token() == null ? null : sessions.get(r.token());
        return java.util.Optional.ofNullable(id == null ? null : accounts.get(id));
    }

    private JsonElement sendSms(Req r) {
        String phone = r.s("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // No text message is sent. The code only goes to standard output, and smsCode reads the
        // latest one back for a phone, so phone login and phone binding can be completed without
        // an SMS service.
        System.out.println("[stub SMS] " + phone + " code " + code);
        return JsonNull.INSTANCE;
    }

    /** A code is good once, for its phone, within SMS_TTL; a newer code replaces an older one. */
    private void checkSms(String phone, String code) {
        String[] sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_TTL) {
            throw new ApiError(400, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    String smsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    private JsonElement login(String key, String phone) {
        JsonObject u = null;
        for (JsonObject a : accounts.values()) if (key.equals(str(a, "loginKey"))) u = a;
        boolean created = u == null;
        if (created) {
            u = new JsonObject();
            String id = String.valueOf(100000 + ++seq);
            u.addProperty("uniqueId", id);
            u.addProperty("loginKey", key);
            u.addProperty("phone", phone);
            u.addProperty("nickname", "用户" + id);
            u.addProperty("avatar", "");
            u.addProperty("gender", 0);
            u.addProperty("intimacy", 50);
            u.addProperty("vipType", 0);
            u.addProperty("vipExpiredTime", 0L);
            u.add("searchFree", seed.getAsJsonObject("appConfig").get("searchFreeNum"));
            u.addProperty("keyBoardVersion", 0);
            u.addProperty("keyBoardSeen", 0);
            u.addProperty("keyBoardStatus", 0);
            u.add("customRelations", new JsonArray());
            u.add("likes", new JsonArray());
            u.add("hiChat", new JsonArray());
            accounts.put(id, u);
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, str(u, "uniqueId"));
        u.addProperty("userToken", token);
        return home(u, created);
    }

    private JsonElement bindPhone(Req r) {
        JsonObject u = user(r);
        String phone = r.s("telNum");
        checkSms(phone, r.s("smsValidateCode"));
        for (JsonObject a : accounts.values()) {
            if (a != u && phone.equals(str(a, "phone"))) throw new ApiError(400, "该手机号已绑定其他账号");
        }
        u.addProperty("phone", phone);
        return home(u, false);
    }

    private boolean isVip(JsonObject u) {
        int type = u.get("vipType").getAsInt();
        return type == 1 || (type > 0 && u.get("vipExpiredTime").getAsLong() > System.currentTimeMillis());
    }

    /** UserHomeData: userVipInfo is present only while the user is VIP. */
    private JsonObject home(JsonObject u, boolean newRegister) {
        JsonObject o = new JsonObject();
        o.addProperty("userToken", str(u, "userToken"));
        for (String k : new String[]{"uniqueId", "nickname", "avatar"}) o.add(k, u.get(k));
        o.add("phoneNumber", u.get("phone"));
        o.add("gender", u.get("gender"));
        o.add("intimacy", u.get("intimacy"));
        o.addProperty("newRegister", newRegister ? 1 : 0);
        o.add("aiSearchFreeCount", u.get("searchFree"));
        if (isVip(u)) {
            JsonObject vip = new JsonObject();
            int type = u.get("vipType").getAsInt();
            vip.addProperty("vipType", type);
            vip.addProperty("vipLevel", type == 1 ? 1 : 2);
            // A lifetime membership never ends: its expiry lies past any date.
            vip.addProperty("vipExpiredTime", type == 1 ? Long.MAX_VALUE : u.get("vipExpiredTime").getAsLong());
            o.add("userVipInfo", vip);
        } else {
            o.add("userVipInfo", JsonNull.INSTANCE);
        }
        return o;
    }

    /** Keeps a report (feedback, tip-off) that has its required field; answers its id. */
    private JsonElement report(JsonArray into, Req r, String required) {
        need(r.s(required), required);
        JsonObject o = r.b().deepCopy();
        o.addProperty("id", ++seq);
        optUser(r).ifPresent(u -> o.addProperty("uniqueId", str(u, "uniqueId")));
        into.add(o);
        return new JsonPrimitive(seq);
    }

    // ---- keyboard

    private JsonArray userTones(JsonObject u) {
        JsonArray base = seed.getAsJsonArray("tones"), out = new JsonArray();
        List<String> order = new ArrayList<>();
        if (u.has("toneOrder")) for (JsonElement e : u.getAsJsonArray("toneOrder")) order.add(e.getAsString());
        for (JsonElement e : base) if (!order.contains(str(e.getAsJsonObject(), "toneId"))) order.add(str(e.getAsJsonObject(), "toneId"));
        for (String id : order) {
            JsonObject t = find(base, "toneId", id).deepCopy();
            t.addProperty("toneSort", out.size() + 1);
            out.add(t);
        }
        return out;
    }

    /** Takes the order of the tones sent; fixed tones (editStatus 0) keep their places. */
    private JsonElement saveTones(Req r) {
        JsonObject u = user(r);
        JsonArray sent = null;
        for (Map.Entry<String, JsonElement> e : r.b().entrySet()) if (e.getValue().isJsonArray()) sent = e.getValue().getAsJsonArray();
        if (sent == null) throw new ApiError(400, "缺少语气列表");
        JsonArray current = userTones(u);
        List<String> movable = new ArrayList<>();
        for (JsonElement e : sent) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "toneId") : e.getAsString();
            JsonObject t = find(current, "toneId", id);
            if (t.get("editStatus").getAsInt() == 1 && !movable.contains(id)) movable.add(id);
        }
        JsonArray order = new JsonArray();
        for (JsonElement e : current) {
            JsonObject t = e.getAsJsonObject();
            boolean fixed = t.get("editStatus").getAsInt() != 1;
            if (fixed) order.add(str(t, "toneId"));
            else if (!movable.isEmpty()) order.add(movable.remove(0));
        }
        for (JsonElement e : current) if (!order.contains(e.getAsJsonObject().get("toneId"))) order.add(e.getAsJsonObject().get("toneId"));
        u.add("toneOrder", order);
        u.addProperty("keyBoardVersion", u.get("keyBoardVersion").getAsInt() + 1);
        return list(userTones(u));
    }

    // ---- talk skills and chat

    private JsonArray themes(int chatType) {
        JsonArray all = seed.getAsJsonArray("themes");
        JsonArray hit = filter(all, t -> t.get("chatType").getAsInt() == chatType);
        return hit.isEmpty() ? all : hit;
    }

    /** Each category with question/answer pairs taken from its children's talk skills. */
    private JsonArray sceneTalk() {
        JsonArray out = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("talkCategories")) {
            JsonObject cat = c.getAsJsonObject(), o = new JsonObject();
            o.add("categoryId", cat.get("categoryId"));
            o.add("categoryName", cat.get("categoryName"));
            JsonArray qs = new JsonArray();
            for (JsonElement s : filter(seed.getAsJsonArray("talkSkills"), s -> inCategory(s, str(cat, "categoryId")))) {
                JsonArray pos = s.getAsJsonObject().getAsJsonArray("positionList");
                JsonObject q = new JsonObject();
                q.add("talkQuestion", pos.get(0).getAsJsonObject().get("value"));
                q.add("talkAnswer", pos.get(pos.size() - 1).getAsJsonObject().get("value"));
                JsonArray answers = new JsonArray();
                answers.add(q.get("talkAnswer"));
                q.add("talkAnswerArray", answers);
                qs.add(q);
            }
            o.add("talkList", qs);
            out.add(o);
        }
        return out;
    }

    private JsonElement relations(Req r) {
        JsonObject o = seed.getAsJsonObject("relationships").deepCopy();
        optUser(r).ifPresent(u -> {
            if (u.has("relation")) u.getAsJsonObject("relation").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            for (JsonElement c : u.getAsJsonArray("customRelations")) {
                for (String k : new String[]{"relationship", "othersAttitude"}) {
                    JsonArray known = o.getAsJsonArray(k + "List");
                    JsonElement v = c.getAsJsonObject().get(k);
                    if (v != null && !v.isJsonNull() && !known.contains(v)) known.add(v);
                }
            }
        });
        return o;
    }

    private JsonElement chatInfo(Req r) {
        int type = r.i("chatType", 3);
        JsonObject o = new JsonObject();
        o.addProperty("chatType", type);
        o.addProperty("chatMode", r.i("chatMode", 1));
        o.addProperty("welcomeMessage", "你好，我是你的恋爱助手，" + SCENES[Math.min(Math.max(type, 0), 7)] + "的事都可以问我。");
        JsonArray tips = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("chatTips")) tips.add(t.getAsJsonObject().get("talkQuestion"));
        o.add("fastVerbalTrick", tips);
        o.add("tipsMessages", seed.getAsJsonArray("chatTips"));
        return o;
    }

    private static final String[] SCENES = {"聊天", "开场白", "邀约", "回复", "期待", "表白", "夸赞", "聊天"};
    private static final String[] SCENE_LINES = {
            "接着聊聊对方感兴趣的事", "用一个轻松的问题打开话题", "顺势约对方一起去试试",
            "先共情，再分享你的感受", "说说你对下次见面的期待", "真诚地说出你的喜欢",
            "具体地夸一夸对方的用心", "接着聊聊对方感兴趣的事"};
    private static final String[] OPENERS = {"收到“%s”，", "“%s”这个话题不错，", "关于“%s”，"};

    private JsonObject tone(String toneId) {
        for (JsonElement e : seed.getAsJsonArray("tones")) if (str(e.getAsJsonObject(), "toneId").equals(toneId)) return e.getAsJsonObject();
        return seed.getAsJsonArray("tones").get(0).getAsJsonObject();
    }

    /** The stand-in for the AI: one reply built from the question, the scene and the tone. */
    private String compose(String question, int scene, JsonObject tone, String lead, int variant) {
        String q = question.trim();
        if (q.length() > 16) q = q.substring(0, 16) + "…";
        return lead + String.format(OPENERS[variant % OPENERS.length], q)
                + SCENE_LINES[Math.min(Math.max(scene, 0), 7)]
                + "，用" + str(tone, "toneMark") + "的语气说" + str(tone, "toneEmoji");
    }

    private JsonObject aiMessage(Req r, String question, int scene, String lead) {
        JsonObject tone = tone(r.s("toneId"));
        JsonObject o = new JsonObject();
        JsonArray replies = new JsonArray();
        for (int v = 0; v < 3; v++) replies.add(compose(question, scene, tone, lead, v));
        o.addProperty("msgId", ++seq);
        o.addProperty("question", question);
        o.add("content", replies.get(0));
        o.add("hintMessages", replies);
        o.add("toneId", tone.get("toneId"));
        o.add("toneMark", tone.get("toneMark"));
        o.addProperty("createTime", System.currentTimeMillis());
        return o;
    }

    private JsonElement hiChat(Req r) {
        JsonObject u = user(r);
        JsonObject reply = aiMessage(r, need(r.s("message"), "message"), 0, "");
        u.getAsJsonArray("hiChat").add(reply);
        return reply;
    }

    private JsonElement searchReply(Req r, int variant) {
        String q = need(r.s("searchContent"), "searchContent");
        // AI search needs an account: a non-member spends one of the free searches home info shows.
        JsonObject u = user(r);
        if (!isVip(u)) {
            int left = u.get("searchFree").getAsInt();
            if (left <= 0) throw new ApiError(403, "免费次数已用完，开通会员后继续使用");
            u.addProperty("searchFree", left - 1);
        }
        JsonObject tone = tone(r.s("toneId"));
        JsonObject o = new JsonObject();
        o.addProperty("searchContent", q);
        JsonArray replies = new JsonArray();
        for (int v = 0; v < 3; v++) replies.add(compose(q, 3, tone, "", variant + v));
        o.add("replyList", replies);
        o.add("toneId", tone.get("toneId"));
        o.add("toneMark", tone.get("toneMark"));
        return o;
    }

    /** Whether a talk skill sits in a category or in one of its child categories. */
    private boolean inCategory(JsonObject skill, String categoryId) {
        String own = str(skill, "categoryId");
        if (own.equals(categoryId)) return true;
        for (JsonElement c : seed.getAsJsonArray("talkCategories")) {
            JsonObject cat = c.getAsJsonObject();
            if (str(cat, "categoryId").equals(categoryId) && find(cat.getAsJsonArray("childCategory"), "categoryId", own, false) != null) return true;
        }
        return false;
    }

    private JsonElement talkSkills(Req r) {
        String q = r.s("searchContent"), cat = r.s("categoryId");
        JsonObject page = page(filter(seed.getAsJsonArray("talkSkills"), s -> (cat == null || inCategory(s, cat))
                && (q == null || has(s, q, "title") || s.get("positionList").toString().contains(q))), r);
        // positionInList: 0 a lone line, else 1 opens the block, 2 continues it, 3 closes it.
        JsonArray items = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("items")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonArray pos = s.getAsJsonArray("positionList");
            for (int i = 0; i < pos.size(); i++) {
                pos.get(i).getAsJsonObject().addProperty("positionInList",
                        pos.size() == 1 ? 0 : i == 0 ? 1 : i == pos.size() - 1 ? 3 : 2);
            }
            items.add(s);
        }
        page.add("items", items);
        return page;
    }

    // ---- VIP

    private JsonElement purchase(Req r, String payType) {
        JsonObject u = user(r);
        JsonObject plan = find(seed.getAsJsonObject("vip").getAsJsonArray("items"), "vipConfigId", r.s("vipConfigId"));
        String orderId = "T" + System.currentTimeMillis() + (++seq);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("payType", payType);
        order.addProperty("uniqueId", str(u, "uniqueId"));
        order.add("vipConfigId", plan.get("vipConfigId"));
        order.add("amount", plan.get("vipAmount"));
        order.addProperty("subscribe", r.i("vipSignStatus", 0) == 1 && "alipay".equals(payType));
        order.addProperty("payStatus", 0);
        orders.put(orderId, order);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("payStatus", 0);
        o.add("amount", plan.get("vipAmount"));
        // payInfo is only the pay type and order id joined by a colon, not an order the Alipay or
        // WeChat Pay app SDK could open. Nothing here takes payment, and the membership is granted
        // only when markPaid is called with this order id.
        o.addProperty("payInfo", payType + ":" + orderId);
        return o;
    }

    synchronized boolean markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("payStatus").getAsInt() == 1) return false;
        JsonObject u = accounts.get(str(order, "uniqueId"));
        if (u == null) return false;
        order.addProperty("payStatus", 1);
        JsonObject plan = find(seed.getAsJsonObject("vip").getAsJsonArray("items"), "vipConfigId", str(order, "vipConfigId"));
        int type = plan.get("vipType").getAsInt(), current = u.get("vipType").getAsInt();
        if (type == 1 || current == 1) {
            u.addProperty("vipType", 1);
        } else {
            long from = Math.max(System.currentTimeMillis(), u.get("vipExpiredTime").getAsLong());
            u.addProperty("vipType", type);
            u.addProperty("vipExpiredTime", from + plan.get("vipValidPeriod").getAsLong() * DAY);
        }
        return true;
    }

    // ---- content

    private JsonElement videos(Req r) {
        String cat = r.s("categoryId"), q = r.s("searchContent");
        JsonArray liked = optUser(r).map(u -> u.getAsJsonArray("likes")).orElse(new JsonArray());
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(seed.getAsJsonArray("videos"), v -> (cat == null || cat.equals(str(v, "categoryId")))
                && (q == null || has(v, q, "mediaTitle")))) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("likeStatus", liked.contains(v.get("mediaId")) ? 1 : 0);
            out.add(v);
        }
        return page(out, r);
    }

    /** Toggles the user's like on a video and returns the new like status. */
    private JsonElement like(Req r) {
        JsonArray liked = user(r).getAsJsonArray("likes");
        JsonObject v = find(seed.getAsJsonArray("videos"), "mediaId", r.s("mediaId"));
        boolean now = !liked.remove(v.get("mediaId"));
        if (now) liked.add(v.get("mediaId"));
        v.addProperty("likeCount", v.get("likeCount").getAsInt() + (now ? 1 : -1));
        return new JsonPrimitive(now ? 1 : 0);
    }

    // ---- JSON helpers

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String need(String v, String name) {
        if (v == null || v.isBlank()) throw new ApiError(400, "缺少参数 " + name);
        return v;
    }

    private static boolean has(JsonObject o, String q, String... fields) {
        for (String f : fields) if (str(o, f) != null && str(o, f).contains(q)) return true;
        return false;
    }

    private static JsonArray filter(JsonArray in, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonObject find(JsonArray in, String key, String value) {
        return find(in, key, value, true);
    }

    private static JsonObject find(JsonArray in, String key, String value, boolean required) {
        if (in != null && value != null) {
            for (JsonElement e : in) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        if (required) throw new ApiError(400, "未找到 " + key + "=" + value);
        return null;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** PagedList: the page asked for (pageNum from 1, pageSize), with pages and totalSize. */
    private static JsonObject page(JsonArray all, Req r) {
        int size = Math.max(1, r.i("pageSize", 20)), num = Math.max(1, r.i("pageNum", 1));
        JsonArray items = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) items.add(all.get(i));
        JsonObject o = list(items);
        o.addProperty("pages", (all.size() + size - 1) / size);
        o.addProperty("totalSize", all.size());
        return o;
    }
}
