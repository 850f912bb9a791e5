// Stand-in for the app's server's data: the replacement server's state, kept in memory, and the
// app's remote methods (members, questions, answers, topics, feed and the rest).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replacement server's state, in memory, and the app's remote methods:
 * members, sessions, SMS codes, questions, answers, comments, votes, follows, topics, the news feed,
 * notifications, search, share records, upload tokens and uploaded images, and the two WeChat
 * OAuth calls. The only data that is not made through the API: a few topics seeded at start, so a
 * new member has topics to pick. Every method runs under this object's lock.
 */
final class Community {
    static final String SECRET = "YOUR_APP_SECRET"; // the app's sign secret (ApiClient.signParams)
    private static final String[] SEED_TOPICS = {"生活", "科技", "美食", "旅行", "读书"};
    /** Methods whose reply is a BaseResult or MemberLoginResult (@ApiInfo): errors go in flag/msg. */
    private static final Set<String> FLAGGED = new HashSet<>(Arrays.asList("member.updateGender",
            "member.supportAnswer", "member.unsupportAnswer", "question.createComment", "question.deleteComment",
            "member.saveMemberShare", "member.thirdLogin", "member.login", "member.signUp", "member.updatePushStatus",
            "member.warnAnswer", "member.followTopic", "member.unfollowTopic", "member.preSignUp",
            "member.bindBaiduPushMessage", "member.resetPassword", "member.warnQuestion", "member.updateIntroduction",
            "member.followQuestion", "member.updateNickname", "member.unfollowQuestion", "member.getResetPwdVcode",
            "question.deleteAnswer"));
    /** Methods that must carry the caller's own memberId and a live sessionId. */
    private static final Set<String> AUTH = new HashSet<>(Arrays.asList("member.updateGender",
            "member.supportAnswer", "member.unsupportAnswer", "question.createAnswer", "question.createComment",
            "question.createQuestion", "question.deleteComment", "question.updateAnswer", "question.updateQuestion",
            "member.updatePushStatus", "member.getMyNews", "member.warnAnswer", "member.followTopic",
            "member.unfollowTopic", "member.getMyFollows", "member.warnQuestion", "member.updateIntroduction",
            "member.uploadAvatar", "member.followQuestion", "member.updateNickname", "member.unfollowQuestion",
            "question.deleteAnswer"));

    static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    static final class Image {
        final long id;
        final String key;

        Image(long id, String key) {
            this.id = id;
            this.key = key;
        }
    }

    static final class Member {
        final long id;
        final boolean device;
        String phone, password, thirdKey, nickName = "", intro = "", avatarUrl = "", channelId, pushUserId;
        int sex = 2, pushStatus;
        long newsSeen;
        final LinkedHashMap<Long, Long> questions = new LinkedHashMap<>(); // followed question -> time
        final LinkedHashMap<Long, Long> topics = new LinkedHashMap<>(); // followed topic -> time
        final List<long[]> notices = new ArrayList<>(); // {id, type, actor, questionId, answerId, time}

        Member(long id, boolean device) {
            this.id = id;
            this.device = device;
        }
    }

    static final class Topic {
        final long id;
        final String name;
        final Set<Long> followers = new HashSet<>();

        Topic(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Question {
        long id, memberId, time;
        String name, description;
        final List<Long> topics = new ArrayList<>();
        final List<Image> images = new ArrayList<>();
        final Set<Long> followers = new HashSet<>(), warners = new HashSet<>();
    }

    static final class Answer {
        long id, questionId, memberId, time;
        String content = "";
        final List<Image> images = new ArrayList<>();
        final Set<Long> supporters = new HashSet<>(), warners = new HashSet<>();
    }

    static final class Comment {
        long id, questionId, memberId, time;
        String content;
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private long nextId = 1;
    private final Map<Long, Member> members = new HashMap<>();
    private final Map<String, Long> devices = new HashMap<>(), phones = new HashMap<>(), thirdParty = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, Topic> topics = new LinkedHashMap<>();
    private final Map<Long, Question> questions = new LinkedHashMap<>();
    private final Map<Long, Answer> answers = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final List<long[]> events = new ArrayList<>(); // feed: {id, type 0 asked / 1 answered, member, question, answer, time}
    private final List<long[]> shares = new ArrayList<>(); // {member, objectId, type, targetWeb, time}
    private final Map<String, Set<String>> uploadTokens = new HashMap<>();
    private final Map<String, Long> avatarKeys = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>(); // access_token -> openid

    Community(String base) {
        this.base = base;
        for (String name : SEED_TOPICS) {
            Topic t = new Topic(nextId++, name);
            topics.put(t.id, t);
        }
    }

    // ---------------------------------------------------------------- the app's API

    synchronized JSONObject call(Map<String, String> p) {
        String method = p.get("method");
        try {
            if (method == null || empty(p.get("openuuid"))) {
                throw new Failure("缺少参数 method/openuuid");
            }
            if (!signed(p)) {
                throw new Failure("签名错误");
            }
            if (AUTH.contains(method)) {
                Long owner = sessions.get(p.get("sessionId"));
                if (owner == null || owner != lng(p, "memberId")) {
                    throw new Failure("请先登录");
                }
            }
            JSONObject r = dispatch(method, p);
            return put(r, "code", 0, "message", "ok", "solution", "", "flag", 0, "msg", "ok");
        } catch (Failure f) {
            String text = f.getMessage();
            JSONObject r = o("message", text, "solution", text);
            return FLAGGED.contains(method) ? put(r, "code", 0, "flag", 1, "msg", text) : put(r, "code", 1);
        }
    }

    private JSONObject dispatch(String method, Map<String, String> p) {
        switch (method) {
            case "member.getMemberId": return o("memberId", device(p.get("openuuid")).id);
            case "member.preSignUp": return preSignUp(p);
            case "member.getResetPwdVcode": return resetCode(p);
            case "member.signUp": return signUp(p);
            case "member.login": return login(p);
            case "member.resetPassword": return resetPassword(p);
            case "member.thirdLogin": return thirdLogin(p);
            case "member.logoff": return logoff(p);
            case "member.bindBaiduPushMessage": return bindPush(p);
            case "member.updatePushStatus": me(p).pushStatus = num(p, "status") == 0 ? 0 : 1; return o();
            case "member.updateGender": me(p).sex = num(p, "gender") == 1 ? 1 : 0; return o();
            case "member.updateNickname": me(p).nickName = text(p, "nickname", "昵称不能为空"); return o();
            case "member.updateIntroduction": me(p).intro = str(p, "introduction").trim(); return o();
            case "member.uploadAvatar": return uploadAvatar(p);
            case "member.getProfile": return profile(p);
            case "member.getMyFollowTopic": return myFollowTopics(p);
            case "member.getMyFollowQuestion": return myFollowQuestions(p);
            case "member.getMyAnswer": return myAnswers(p);
            case "member.getMyQuestion": return myQuestions(p);
            case "member.getMyNews": return myNews(p);
            case "member.getMyFollows": return myFollows(p);
            case "member.followQuestion": return followQuestion(p, true);
            case "member.unfollowQuestion": return followQuestion(p, false);
            case "member.followTopic": return followTopic(p, true);
            case "member.unfollowTopic": return followTopic(p, false);
            case "member.supportAnswer": return support(p, true);
            case "member.unsupportAnswer": return support(p, false);
            case "member.warnQuestion": question(lng(p, "questionId")).warners.add(lng(p, "memberId")); return o();
            case "member.warnAnswer": answer(lng(p, "answerId")).warners.add(lng(p, "memberId")); return o();
            case "member.saveMemberShare": return share(p);
            case "question.createQuestion": return saveQuestion(p, null);
            case "question.updateQuestion": return saveQuestion(p, question(lng(p, "questionId")));
            case "question.createAnswer": return saveAnswer(p, null);
            case "question.updateAnswer": return saveAnswer(p, answer(lng(p, "answerId")));
            case "question.deleteAnswer": return deleteAnswer(p);
            case "question.getQuestionDetail": return questionDetail(p);
            case "question.getAnswerList": return answerList(p);
            case "question.getAnswerDetail": return answerDetail(p);
            case "question.createComment": return createComment(p);
            case "question.deleteComment": return deleteComment(p);
            case "question.getCommentList": return commentList(p);
            case "news.getNewsList": return newsList(p);
            case "news.search": return search(p);
            case "topic.getTopicList": return topicList(p);
            case "topic.getTopicDetail": return topicDetail(p);
            case "topic.getTopicQuestionList": return o("questionList", topicQuestions(p));
            default: throw new Failure("未知的方法: " + method);
        }
    }

    /** The client's sign; a "" value may have been sent for a null that was signed as "null". */
    private static boolean signed(Map<String, String> p) {
        String sign = p.get("sign");
        if (sign == null) {
            return false;
        }
        List<String> keys = new ArrayList<>(p.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        List<String> blanks = new ArrayList<>();
        for (String k : keys) {
            if (p.get(k).isEmpty() && blanks.size() < 8) {
                blanks.add(k);
            }
        }
        for (int mask = 0; mask < 1 << blanks.size(); mask++) {
            StringBuilder sb = new StringBuilder(SECRET);
            for (String k : keys) {
                int i = blanks.indexOf(k);
                sb.append(k).append(i >= 0 && (mask & 1 << i) != 0 ? "null" : p.get(k));
            }
            if (sign.equalsIgnoreCase(hex(digest("SHA-1", sb.append(SECRET).toString().getBytes(StandardCharsets.UTF_8))))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- accounts

    private Member device(String uuid) {
        Long id = devices.get(uuid);
        if (id == null) {
            id = add(new Member(nextId++, true)).id;
            devices.put(uuid, id);
        }
        return members.get(id);
    }

    private Member add(Member m) {
        members.put(m.id, m);
        return m;
    }

    private JSONObject session(Member m) {
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, m.id);
        return o("memberId", m.id, "sessionId", sid);
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void checkCode(String phone, String vcode) {
        if (vcode == null || !vcode.trim().equals(smsCodes.get(phone))) {
            throw new Failure("验证码错误");
        }
        smsCodes.remove(phone);
    }

    private JSONObject preSignUp(Map<String, String> p) {
        String phone = text(p, "phoneNumber", "请输入手机号");
        if (phones.containsKey(phone)) {
            throw new Failure("该手机号已注册");
        }
        sendCode(phone);
        return o();
    }

    private JSONObject resetCode(Map<String, String> p) {
        String phone = text(p, "phoneNumber", "请输入手机号");
        if (!phones.containsKey(phone)) {
            throw new Failure("该手机号未注册");
        }
        sendCode(phone);
        return o();
    }

    private JSONObject signUp(Map<String, String> p) {
        String phone = text(p, "phoneNumber", "请输入手机号");
        if (phones.containsKey(phone)) {
            throw new Failure("该手机号已注册");
        }
        String password = text(p, "password", "请输入密码");
        checkCode(phone, p.get("vcode"));
        Member m = add(new Member(nextId++, false));
        m.phone = phone;
        m.password = password;
        m.sex = num(p, "sex");
        m.nickName = str(p, "nickName").trim();
        phones.put(phone, m.id);
        return session(m);
    }

    private JSONObject login(Map<String, String> p) {
        Long id = phones.get(str(p, "phoneNumber").trim());
        if (id == null || !members.get(id).password.equalsIgnoreCase(str(p, "password"))) {
            throw new Failure("手机号或密码错误");
        }
        return session(members.get(id));
    }

    private JSONObject resetPassword(Map<String, String> p) {
        String phone = text(p, "phoneNumber", "请输入手机号");
        Long id = phones.get(phone);
        if (id == null) {
            throw new Failure("该手机号未注册");
        }
        String password = text(p, "password", "请输入密码");
        checkCode(phone, p.get("vcode"));
        members.get(id).password = password;
        return o();
    }

    private JSONObject thirdLogin(Map<String, String> p) {
        String key = num(p, "type") + ":" + text(p, "thirdPartyId", "缺少第三方账号");
        Long id = thirdParty.get(key);
        if (id == null) {
            Member m = add(new Member(nextId++, false));
            m.thirdKey = key;
            m.sex = num(p, "sex");
            m.nickName = str(p, "nickName").trim();
            m.avatarUrl = str(p, "avatarUrl");
            thirdParty.put(key, id = m.id);
        }
        return session(members.get(id));
    }

    /** Ends the session when it is the caller's; answers the device's anonymous member id. */
    private JSONObject logoff(Map<String, String> p) {
        Long owner = sessions.get(p.get("sessionId"));
        if (owner != null && owner == optLong(p, "memberId")) {
            sessions.remove(p.get("sessionId"));
        }
        return o("memberId", device(p.get("openuuid")).id);
    }

    private JSONObject bindPush(Map<String, String> p) {
        Member m = member(lng(p, "memberId"));
        m.channelId = p.get("baiduChannelId");
        m.pushUserId = p.get("baiduUserId");
        return o();
    }

    private JSONObject uploadAvatar(Map<String, String> p) {
        String key = "avatar/" + lng(p, "memberId") + "/" + token() + "." + ext(p.get("imageExtFileName"));
        avatarKeys.put(key, lng(p, "memberId"));
        return uploadReply(Collections.singletonList(key));
    }

    private JSONObject profile(Map<String, String> p) {
        Member m = member(target(p));
        int support = 0, asked = 0, answered = 0;
        for (Answer a : answers.values()) {
            if (a.memberId == m.id) {
                answered++;
                support += a.supporters.size();
            }
        }
        for (Question q : questions.values()) {
            asked += q.memberId == m.id ? 1 : 0;
        }
        return o("memberId", m.id, "nickName", m.nickName, "memberIntroduction", m.intro, "avatarUrl", m.avatarUrl,
                "sex", m.sex, "supportNum", support, "askNum", asked, "answerNum", answered,
                "followQuestionNum", m.questions.size(), "followTopicNum", m.topics.size(),
                "newFlag", unread(m) ? 1 : 0, "pushStatus", m.pushStatus);
    }

    private boolean unread(Member m) {
        return m != null && !m.notices.isEmpty() && m.notices.get(m.notices.size() - 1)[0] > m.newsSeen;
    }

    private void notify(long to, int type, long actor, long questionId, long answerId) {
        if (to != actor && members.containsKey(to)) {
            members.get(to).notices.add(new long[]{nextId++, type, actor, questionId, answerId, now()});
        }
    }

    // ---------------------------------------------------------------- a member's lists

    private JSONObject myFollowTopics(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        Member m = members.get(target(p));
        for (Map.Entry<Long, Long> e : m == null ? List.<Map.Entry<Long, Long>>of() : reversed(m.topics.entrySet())) {
            Topic t = topics.get(e.getKey());
            out.add(o("topicId", t.id, "topicName", t.name, "followNum", t.followers.size(), "followTime", date(e.getValue())));
        }
        return o("myFollowTopicList", page(out, p, 10));
    }

    private JSONObject myFollowQuestions(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        Member m = members.get(target(p));
        for (Map.Entry<Long, Long> e : m == null ? List.<Map.Entry<Long, Long>>of() : reversed(m.questions.entrySet())) {
            Question q = questions.get(e.getKey());
            out.add(o("questionId", q.id, "questionTopic", q.name, "followTime", date(e.getValue())));
        }
        return o("myFollowQuestionList", page(out, p, 10));
    }

    private JSONObject myAnswers(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        long who = target(p);
        for (Answer a : reversed(answers.values())) {
            if (a.memberId == who) {
                out.add(o("questionId", a.questionId, "questionTopic", questions.get(a.questionId).name, "answerId", a.id,
                        "answerContent", a.content, "supportNum", a.supporters.size(), "createTime", date(a.time)));
            }
        }
        return o("myAnswerList", page(out, p, 10));
    }

    private JSONObject myQuestions(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        long who = target(p);
        for (Question q : reversed(questions.values())) {
            if (q.memberId == who) {
                out.add(o("questionId", q.id, "questionTopic", q.name, "followNum", q.followers.size(),
                        "answerNum", answersOf(q.id).size(), "createTime", date(q.time)));
            }
        }
        return o("myQuestionList", page(out, p, 10));
    }

    /** Notifications: 0 answered your question, 1 followed your question, 2 voted for your answer. */
    private JSONObject myNews(Map<String, String> p) {
        Member m = me(p);
        List<Object> out = new ArrayList<>();
        for (long[] n : reversed(m.notices)) {
            Question q = questions.get(n[3]);
            Answer a = answers.get(n[4]);
            if (q == null || n[1] != 1 && a == null) {
                continue;
            }
            JSONObject item = o("newsId", n[0], "newType", (int) n[1], "memberId", n[2], "memberName", nick(n[2]),
                    "questionId", q.id, "questionName", q.name, "createTime", date(n[5]));
            if (a != null) {
                put(item, "answerId", a.id, "answerContent", a.content, "supportNum", a.supporters.size());
            }
            out.add(item);
        }
        if (optLong(p, "pageNumber") <= 1 && !m.notices.isEmpty()) {
            m.newsSeen = m.notices.get(m.notices.size() - 1)[0];
        }
        return o("myNewsResponseList", page(out, p, 10));
    }

    /** Others' activity around the caller: 0 answer to a followed question, 1 question in a followed topic, 2 answer to own question. */
    private JSONObject myFollows(Map<String, String> p) {
        Member m = me(p);
        List<Object> out = new ArrayList<>();
        for (long[] e : reversed(events)) {
            Question q = questions.get(e[3]);
            Answer a = answers.get(e[4]);
            if (q == null || e[2] == m.id || e[1] == 1 && a == null) {
                continue;
            }
            JSONObject item = o("questionId", q.id, "questionTopic", q.name, "memberId", e[2], "nickName", nick(e[2]),
                    "createTime", date(e[5]));
            if (e[1] == 1 && (q.memberId == m.id || m.questions.containsKey(q.id))) {
                out.add(put(item, "type", q.memberId == m.id ? 2 : 0, "answerId", a.id, "answerContent", a.content,
                        "supportNum", a.supporters.size()));
            } else if (e[1] == 0) {
                for (long t : q.topics) {
                    if (m.topics.containsKey(t)) {
                        out.add(put(item, "type", 1, "answerId", 0, "topicName", topics.get(t).name));
                        break;
                    }
                }
            }
        }
        return o("myFollowResponseList", page(out, p, 10));
    }

    // ---------------------------------------------------------------- follows, votes, shares

    private JSONObject followQuestion(Map<String, String> p, boolean follow) {
        Member m = me(p);
        Question q = question(lng(p, "questionId"));
        if (follow && !m.questions.containsKey(q.id)) {
            m.questions.put(q.id, now());
            q.followers.add(m.id);
            notify(q.memberId, 1, m.id, q.id, 0);
        } else if (!follow) {
            m.questions.remove(q.id);
            q.followers.remove(m.id);
        }
        return o();
    }

    private JSONObject followTopic(Map<String, String> p, boolean follow) {
        Member m = me(p);
        Topic t = topics.get(lng(p, "topicId"));
        if (t == null) {
            throw new Failure("话题不存在");
        }
        if (follow && !m.topics.containsKey(t.id)) {
            m.topics.put(t.id, now());
            t.followers.add(m.id);
        } else if (!follow) {
            m.topics.remove(t.id);
            t.followers.remove(m.id);
        }
        return o();
    }

    private JSONObject support(Map<String, String> p, boolean up) {
        Member m = me(p);
        Answer a = answer(lng(p, "answerId"));
        if (up && a.supporters.add(m.id)) {
            notify(a.memberId, 2, m.id, a.questionId, a.id);
        } else if (!up) {
            a.supporters.remove(m.id);
        }
        return o();
    }

    private JSONObject share(Map<String, String> p) {
        long id = lng(p, "objectId"), type = num(p, "type");
        if (type == 0) {
            question(id);
        } else {
            answer(id);
        }
        shares.add(new long[]{optLong(p, "memberId"), id, type, num(p, "targetWeb"), now()});
        return o();
    }

    // ---------------------------------------------------------------- questions, answers, comments

    private JSONObject saveQuestion(Map<String, String> p, Question q) {
        long mid = lng(p, "memberId");
        String name = text(p, "name", "问题不能为空");
        if (q == null) {
            q = new Question();
            q.id = nextId++;
            q.memberId = mid;
            q.time = now();
            questions.put(q.id, q);
            events.add(new long[]{nextId++, 0, mid, q.id, 0, q.time});
        } else if (q.memberId != mid) {
            throw new Failure("只能修改自己的问题");
        }
        q.name = name;
        if (p.containsKey("description") || q.description == null) {
            q.description = str(p, "description").trim();
        }
        if (p.containsKey("topicIds") || p.containsKey("newTopicName")) {
            Set<Long> ids = new LinkedHashSet<>();
            for (String s : str(p, "topicIds").split(",")) {
                if (!s.trim().isEmpty() && topics.containsKey(parse(s, "topicIds"))) {
                    ids.add(parse(s, "topicIds"));
                }
            }
            for (String s : str(p, "newTopicName").split("\\|\\|")) {
                if (!s.trim().isEmpty()) {
                    ids.add(topicNamed(s.trim()).id);
                }
            }
            q.topics.clear();
            q.topics.addAll(ids);
        }
        return put(saveImages(q.images, p), "questionId", q.id);
    }

    private Topic topicNamed(String name) {
        for (Topic t : topics.values()) {
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        Topic t = new Topic(nextId++, name);
        topics.put(t.id, t);
        return t;
    }

    /** Drops the images listed in deletedImageId, adds one new key per imageExtFileNames entry; replies the upload token. */
    private JSONObject saveImages(List<Image> list, Map<String, String> p) {
        for (String s : str(p, "deletedImageId").split(",")) {
            if (!s.trim().isEmpty()) {
                long id = parse(s, "deletedImageId");
                list.removeIf(i -> i.id == id);
            }
        }
        List<String> keys = new ArrayList<>();
        for (String s : str(p, "imageExtFileNames").split(",")) {
            if (!s.trim().isEmpty() && keys.size() < 20) {
                String key = "img/" + token() + "." + ext(s);
                keys.add(key);
                list.add(new Image(nextId++, key));
            }
        }
        return uploadReply(keys);
    }

    private JSONObject saveAnswer(Map<String, String> p, Answer a) {
        long mid = lng(p, "memberId");
        Question q = question(lng(p, "questionId"));
        String content = str(p, "content").trim();
        if (a == null) {
            if (content.isEmpty() && empty(p.get("imageExtFileNames"))) {
                throw new Failure("回答不能为空");
            }
            for (Answer other : answersOf(q.id)) {
                if (other.memberId == mid) {
                    throw new Failure("你已经回答过这个问题");
                }
            }
            a = new Answer();
            a.id = nextId++;
            a.questionId = q.id;
            a.memberId = mid;
            a.time = now();
            answers.put(a.id, a);
            events.add(new long[]{nextId++, 1, mid, q.id, a.id, a.time});
            notify(q.memberId, 0, mid, q.id, a.id);
        } else if (a.memberId != mid) {
            throw new Failure("只能修改自己的回答");
        }
        if (p.containsKey("content")) {
            a.content = content;
        }
        return put(saveImages(a.images, p), "answerId", a.id);
    }

    private JSONObject deleteAnswer(Map<String, String> p) {
        Answer a = answer(lng(p, "answerId"));
        if (a.memberId != lng(p, "memberId")) {
            throw new Failure("只能删除自己的回答");
        }
        answers.remove(a.id);
        return o();
    }

    private List<Answer> answersOf(long questionId) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : answers.values()) {
            if (a.questionId == questionId) {
                list.add(a);
            }
        }
        list.sort((x, y) -> x.supporters.size() != y.supporters.size()
                ? y.supporters.size() - x.supporters.size() : Long.compare(x.id, y.id));
        return list;
    }

    private JSONObject answerItem(Answer a) {
        Member m = members.get(a.memberId);
        return o("answerId", a.id, "memberId", a.memberId, "nickName", m.nickName, "memberIntroduction", m.intro,
                "answerContent", a.content, "supportNum", a.supporters.size(), "createTime", date(a.time));
    }

    private JSONObject answerList(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (Answer a : answersOf(lng(p, "questionId"))) {
            out.add(answerItem(a));
        }
        return o("answerList", page(out, p, 10));
    }

    private JSONObject questionDetail(Map<String, String> p) {
        Question q = question(lng(p, "questionId"));
        long viewer = optLong(p, "memberId");
        List<Answer> list = answersOf(q.id);
        JSONArray answerList = new JSONArray(), topicList = new JSONArray();
        Answer mine = null;
        for (Answer a : list) {
            mine = a.memberId == viewer ? a : mine;
            if (answerList.length() < 10) {
                answerList.put(answerItem(a));
            }
        }
        for (long t : q.topics) {
            Topic topic = topics.get(t);
            topicList.put(o("topicId", topic.id, "topicName", topic.name, "followedNum", topic.followers.size()));
        }
        int commentNum = 0;
        for (Comment c : comments.values()) {
            commentNum += c.questionId == q.id ? 1 : 0;
        }
        return o("questionId", q.id, "questionTopic", q.name, "memberId", q.memberId, "nickName", nick(q.memberId),
                "description", q.description, "followedNum", q.followers.size(), "followedFlag", q.followers.contains(viewer) ? 1 : 0,
                "commentNum", commentNum, "warningFlag", q.warners.contains(viewer) ? 1 : 0, "createTime", date(q.time),
                "totalAnswerNum", list.size(), "memberAnswerFlag", mine == null ? 0 : 1, "memberAnswerId", mine == null ? 0 : mine.id,
                "shareUrl", base + "/share/question/" + q.id, "imageList", imageList(q.images), "answerList", answerList,
                "topicList", topicList);
    }

    private JSONObject answerDetail(Map<String, String> p) {
        Answer a = answer(lng(p, "answerId"));
        long viewer = optLong(p, "memberId");
        Member m = members.get(a.memberId);
        return put(answerItem(a), "questionId", a.questionId, "questionTopic", questions.get(a.questionId).name,
                "avatarUrl", m.avatarUrl, "shareUrl", base + "/share/answer/" + a.id,
                "warningFlag", a.warners.contains(viewer) ? 1 : 0, "supportFlag", a.supporters.contains(viewer) ? 1 : 0,
                "imageList", imageList(a.images));
    }

    private JSONArray imageList(List<Image> list) {
        JSONArray out = new JSONArray();
        for (Image i : list) {
            out.put(o("imageId", i.id, "imageUrl", url(i.key)));
        }
        return out;
    }

    private JSONObject createComment(Map<String, String> p) {
        Comment c = new Comment();
        c.questionId = question(lng(p, "questionId")).id;
        c.content = text(p, "content", "评论不能为空");
        c.memberId = lng(p, "memberId");
        c.id = nextId++;
        c.time = now();
        comments.put(c.id, c);
        return o("commentId", c.id);
    }

    private JSONObject deleteComment(Map<String, String> p) {
        Comment c = comments.get(lng(p, "commentId"));
        if (c == null) {
            throw new Failure("评论不存在");
        }
        if (c.memberId != lng(p, "memberId")) {
            throw new Failure("只能删除自己的评论");
        }
        comments.remove(c.id);
        return o();
    }

    private JSONObject commentList(Map<String, String> p) {
        long qid = lng(p, "questionId");
        List<Object> out = new ArrayList<>();
        for (Comment c : reversed(comments.values())) {
            if (c.questionId == qid) {
                Member m = members.get(c.memberId);
                out.add(o("commentId", c.id, "memberId", c.memberId, "nickName", m.nickName, "avatarUrl", m.avatarUrl,
                        "content", c.content, "createTime", date(c.time)));
            }
        }
        return o("commentList", page(out, p, 10), "totalCount", out.size());
    }

    // ---------------------------------------------------------------- feed, search, topics

    /** Everyone's activity, newest first: actionType 0 asked a question, 1 added an answer. */
    private JSONObject newsList(Map<String, String> p) {
        long viewer = optLong(p, "memberId");
        List<Object> out = new ArrayList<>();
        for (long[] e : reversed(events)) {
            Question q = questions.get(e[3]);
            Answer a = answers.get(e[4]);
            if (q == null || e[1] == 1 && a == null) {
                continue;
            }
            JSONObject item = o("newId", e[0], "memberId", e[2], "nickName", nick(e[2]), "actionType", (int) e[1],
                    "questionId", q.id, "questionTopic", q.name, "createTime", date(e[5]),
                    "followedMark", q.followers.contains(viewer) ? 1 : 0);
            out.add(a == null ? item : put(item, "answerId", a.id, "answerContent", a.content, "supportNum", a.supporters.size()));
        }
        return o("newsList", page(out, p, 10), "newFlag", unread(members.get(viewer)) ? 1 : 0);
    }

    /** Topics (type 1) then questions (type 0) whose name, or description, holds every word of keys. */
    private JSONObject search(Map<String, String> p) {
        String[] words = str(p, "keys").trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Object> out = new ArrayList<>();
        if (words[0].isEmpty()) {
            return o("searchResultList", new JSONArray());
        }
        for (Topic t : topics.values()) {
            if (matches(t.name, words)) {
                int count = 0;
                for (Question q : questions.values()) {
                    count += q.topics.contains(t.id) ? 1 : 0;
                }
                out.add(o("type", 1, "topicId", t.id, "topicName", t.name, "questionNum", count));
            }
        }
        for (Question q : reversed(questions.values())) {
            if (matches(q.name + " " + q.description, words)) {
                JSONObject item = o("type", 0, "questionId", q.id, "questionName", q.name);
                out.add(q.topics.isEmpty() ? item : put(item, "topicId", q.topics.get(0), "topicName", topics.get(q.topics.get(0)).name));
            }
        }
        return o("searchResultList", page(out, p, 10));
    }

    private static boolean matches(String text, String[] words) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!lower.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Every topic, the caller's followed ones first, each with its three newest questions. */
    private JSONObject topicList(Map<String, String> p) {
        Member m = members.get(optLong(p, "memberId"));
        List<Topic> list = new ArrayList<>(topics.values());
        list.sort((x, y) -> {
            int fx = m != null && m.topics.containsKey(x.id) ? 0 : 1, fy = m != null && m.topics.containsKey(y.id) ? 0 : 1;
            return fx != fy ? fx - fy : x.followers.size() != y.followers.size()
                    ? y.followers.size() - x.followers.size() : Long.compare(x.id, y.id);
        });
        List<Object> out = new ArrayList<>();
        for (Topic t : list) {
            JSONArray qs = new JSONArray();
            for (Question q : reversed(questions.values())) {
                if (q.topics.contains(t.id) && qs.length() < 3) {
                    qs.put(o("questionId", q.id, "questionTopic", q.name));
                }
            }
            out.add(put(topicHead(t, m == null ? -1 : m.id), "questionList", qs));
        }
        return o("topicList", page(out, p, 15));
    }

    private JSONObject topicHead(Topic t, long viewer) {
        return o("topicId", t.id, "topicName", t.name, "followedNum", t.followers.size(),
                "followedFlag", t.followers.contains(viewer) ? 1 : 0);
    }

    private JSONObject topicDetail(Map<String, String> p) {
        Topic t = topics.get(lng(p, "topicId"));
        if (t == null) {
            throw new Failure("话题不存在");
        }
        return put(topicHead(t, optLong(p, "memberId")), "questionList", topicQuestions(p));
    }

    /** A topic's questions, newest first, each with its most supported answer. */
    private JSONArray topicQuestions(Map<String, String> p) {
        long tid = lng(p, "topicId");
        List<Object> out = new ArrayList<>();
        for (Question q : reversed(questions.values())) {
            if (q.topics.contains(tid)) {
                JSONObject item = o("questionId", q.id, "questionTopic", q.name);
                List<Answer> list = answersOf(q.id);
                out.add(list.isEmpty() ? item : put(item, "answerId", list.get(0).id,
                        "answerContent", list.get(0).content, "answerSupportNum", list.get(0).supporters.size()));
            }
        }
        return page(out, p, 10);
    }

    // ---------------------------------------------------------------- uploads and images

    private JSONObject uploadReply(List<String> keys) {
        // The deadline written into this policy is never checked. upload() accepts the token for
        // as long as the server runs, while Qiniu refuses an upload token once its deadline has
        // passed.
        String policy = o("scope", "rennerix", "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String uptoken = "stub:" + token() + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(uptoken, new HashSet<>(keys));
        return o("uptoken", uptoken, "keys", new JSONArray(keys));
    }

    /** Stores one uploaded file; null when done, else why it was refused. */
    synchronized String upload(String uptoken, String key, byte[] data) {
        Set<String> keys = uploadTokens.get(uptoken);
        if (keys == null) {
            return "bad token";
        }
        if (key == null || !keys.contains(key)) {
            return "key not allowed by this token";
        }
        images.put(key, data);
        Long owner = avatarKeys.remove(key);
        if (owner != null && members.containsKey(owner)) {
            members.get(owner).avatarUrl = url(key);
        }
        return null;
    }

    synchronized byte[] image(String key) {
        return images.get(key);
    }

    /** A plain page for a question's or an answer's share link. */
    synchronized String sharePage(String kind, long id) {
        if ("question".equals(kind) && questions.containsKey(id)) {
            Question q = questions.get(id);
            return q.name + "\n\n" + q.description;
        }
        if ("answer".equals(kind) && answers.containsKey(id)) {
            Answer a = answers.get(id);
            return questions.get(a.questionId).name + "\n\n" + nick(a.memberId) + ": " + a.content;
        }
        return null;
    }

    // ---------------------------------------------------------------- WeChat OAuth stand-in

    /** sns/oauth2/access_token: the code names the WeChat account (here: openid derived from it). */
    synchronized JSONObject wechatToken(String code) {
        // Only the code is read here. WeChat's access_token call also requires appid, secret and
        // grant_type, and accepts each code once. Here any non-empty code works any number of
        // times and always maps to the same openid, because the openid is a hash of the code.
        if (empty(code)) {
            return o("errcode", 40029, "errmsg", "invalid code");
        }
        String openid = "o" + hex(digest("SHA-1", code.getBytes(StandardCharsets.UTF_8))).substring(0, 27).toLowerCase(Locale.ROOT);
        // Tokens given out here never expire and cannot be refreshed, though the reply states
        // expires_in 7200 as WeChat does. WeChat's access token stops working after that time.
        String accessToken = token();
        wechatCodes.put(accessToken, openid);
        return o("access_token", accessToken, "expires_in", 7200, "refresh_token", token(), "openid", openid,
                "scope", "snsapi_userinfo");
    }

    /** sns/userinfo for a token that wechatToken gave out. */
    synchronized JSONObject wechatUser(String accessToken, String openid) {
        String known = wechatCodes.get(accessToken);
        if (known == null || !known.equals(openid)) {
            return o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
        }
        // This reply carries fewer fields than WeChat's userinfo, which also gives province, city,
        // country and privilege. WeChat gives sex as a number, not the string "0" used here.
        return o("openid", openid, "unionid", "u" + openid.substring(1), "nickname", "微信用户" + openid.substring(1, 5),
                "sex", "0", "headimgurl", "");
    }

    // ---------------------------------------------------------------- helpers

    private Member me(Map<String, String> p) {
        return member(lng(p, "memberId"));
    }

    private Member member(long id) {
        Member m = members.get(id);
        if (m == null) {
            throw new Failure("用户不存在");
        }
        return m;
    }

    private Question question(long id) {
        Question q = questions.get(id);
        if (q == null) {
            throw new Failure("问题不存在");
        }
        return q;
    }

    private Answer answer(long id) {
        Answer a = answers.get(id);
        if (a == null) {
            throw new Failure("回答不存在");
        }
        return a;
    }

    /** otherMemberId when given, else the caller. */
    private static long target(Map<String, String> p) {
        return empty(p.get("otherMemberId")) ? optLong(p, "memberId") : lng(p, "otherMemberId");
    }

    private String nick(long id) {
        Member m = members.get(id);
        return m == null ? "" : m.nickName;
    }

    private String url(String key) {
        return base + "/" + key;
    }

    private String date(long millis) {
        return dates.format(new Date(millis));
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static String ext(String s) {
        String e = s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
        return e.matches("[a-z0-9]{1,5}") ? e : "jpg";
    }

    private static <T> List<T> reversed(java.util.Collection<T> c) {
        List<T> list = new ArrayList<>(c);
        Collections.reverse(list);
        return list;
    }

    /** One page (pageNumber from 1, pageSize up to 100) of a list. */
    private static JSONArray page(List<Object> all, Map<String, String> p, int size) {
        long n = Math.min(1000000, Math.max(1, empty(p.get("pageNumber")) ? 1 : lng(p, "pageNumber")));
        long s = Math.min(100, Math.max(1, empty(p.get("pageSize")) ? size : lng(p, "pageSize")));
        JSONArray out = new JSONArray();
        for (long i = (n - 1) * s; i < Math.min(all.size(), n * s); i++) {
            out.put(all.get((int) i));
        }
        return out;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v;
    }

    private static String text(Map<String, String> p, String name, String error) {
        String v = str(p, name).trim();
        if (v.isEmpty()) {
            throw new Failure(error);
        }
        return v;
    }

    private static long lng(Map<String, String> p, String name) {
        return parse(p.get(name), name);
    }

    private static long optLong(Map<String, String> p, String name) {
        try {
            return Long.parseLong(p.get(name).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int num(Map<String, String> p, String name) {
        return (int) lng(p, name);
    }

    private static long parse(String s, String name) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Failure("参数错误: " + name);
        }
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JSONObject o(Object... kv) {
        return put(new JSONObject(), kv);
    }

    static JSONObject put(JSONObject j, Object... kv) {
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (kv[i + 1] != null) {
                    j.put((String) kv[i], kv[i + 1]);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return j;
    }
}
