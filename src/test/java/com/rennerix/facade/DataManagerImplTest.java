/*
 * Runs every DataRepository job through DataManagerImpl, built from a MemberApiImpl and a
 * GreenDaoDataStore on the test application, against the inherited test server. Helpers sign
 * members up with the SMS code the server reveals, ask and answer questions, and read pages back.
 * The tests then assert server results, error messages and load states (SUCCESS, CACHED, LOADED).
 * The image upload chain is checked through a recording callback and by fetching the uploaded
 * files. One test repeats fetches through a facade pointed at a local port with nothing listening,
 * to check that cached rows written by an earlier facade are returned.
 */
package com.rennerix.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.rennerix.AppTestBase;
import com.rennerix.api.ApiResponse;
import com.rennerix.api.MemberApiImpl;
import com.rennerix.api.ServerAddress;
import com.rennerix.data.GreenDaoDataStore;
import com.rennerix.data.comment.CommentList;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.MyFollowList;
import com.rennerix.data.comment.MyFollowQuestionList;
import com.rennerix.data.comment.MyFollowTopicList;
import com.rennerix.data.comment.MyNewsList;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.comment.NewsList;
import com.rennerix.data.comment.PostDetail;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.comment.QuestionDetail;
import com.rennerix.data.comment.SearchResultList;
import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.data.generated.Comment;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.generated.NewsItem;
import com.rennerix.data.generated.QuestionFollow;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.generated.TopicFollow;
import com.rennerix.data.generated.TopicInfo;
import com.rennerix.data.generated.TypedAnswerFeed;
import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.model.ApiResult;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.model.MemberLoginResult;
import com.rennerix.data.model.PostDraft;
import com.rennerix.data.model.QuestionItem;
import com.rennerix.data.model.TopicList;
import com.rennerix.data.model.TopicPost;
import com.rennerix.data.model.UploadTokenResult;
import com.rennerix.data.session.LoadState;
import com.rennerix.data.session.SessionState;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/**
 * Each facade job through DataManagerImpl, built the way AppSession builds it, against the
 * replacement server; then the cache fallback when the server cannot be reached, and the upload
 * chain's rules.
 */
public class DataManagerImplTest extends AppTestBase {
    /**
     * facade() passes this through ServerAddress.resolve before use; the offline test bypasses
     * resolve by building its own local address.
     */
    private static final String ADDRESS = "http://203.0.113.10/hop/service";

    /**
     * Holds the PNG files that photo() writes; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    /**
     * Collects each exception MemberApiImpl reports through the callback given in facade(); the
     * offline test clears it and then expects it to be non-empty.
     */
    private final List<Exception> networkErrors = new ArrayList<>();

    /** A signed-up member: the facade logged in as them, their phone, id and session. */
    private static final class Member {
        /**
         * The repository that signed this member up and so holds their login.
         */
        DataRepository api;
        String phone;
        long id;
        /**
         * Kept with id so the logoff test can put the old session back on the facade and show the
         * server refuses it.
         */
        String session;
    }

    private DataRepository facade(String address) {
        // Each call makes a new API client and a new store, but both stores sit on the same
        // application, so a second facade reads what the first one cached, as the offline test
        // relies on.
        return new DataManagerImpl(RuntimeEnvironment.getApplication(), new MemberApiImpl(address, networkErrors::add),
                new GreenDaoDataStore(RuntimeEnvironment.getApplication()));
    }

    private DataRepository facade() {
        return facade(ServerAddress.resolve(ADDRESS));
    }

    private Member signUp(String nick) {
        Member m = new Member();
        m.api = facade();
        // Every member gets a fresh phone number from newPhone, so sign-up never hits an
        // already-registered phone.
        m.phone = newPhone();
        assertTrue(m.api.sendSignUpCode(m.phone).isSuccess());
        // The code comes from the test server's record of the SMS it sent; password secret1 and
        // sex 1 are fixed for all helper members.
        ApiResponse r = m.api.signUp(m.phone, "secret1", 1, nick, server.smsCode(m.phone));
        assertTrue(r.getErrorMessage(), r.isSuccess());
        // The member id and session come from the sign-up reply itself, with no separate login.
        m.id = ((MemberLoginResult) r.getData()).getMemberId();
        m.session = ((MemberLoginResult) r.getData()).getSessionId();
        return m;
    }

    /** Asks a question under the given topic names; returns its id (the asker's newest question). */
    private static long ask(Member m, String title, String... tags) {
        ContentDraft draft = new ContentDraft();
        draft.setTitle(title);
        // joinTags must run after the tags are added; it is called here before the draft is sent.
        draft.tags.addAll(Arrays.asList(tags));
        draft.joinTags();
        ApiResponse r = m.api.createQuestion(draft);
        assertTrue(r.getErrorMessage(), r.isSuccess());
        // The id is read back as the first of the asker's own questions, which assumes the newest
        // comes first.
        return myQuestions(m).get(0).getQuestionId();
    }

    private static List<QuestionSummary> myQuestions(Member m) {
        MyQuestionList list = new MyQuestionList();
        // Page 1 with a null member reads the caller's own list; the list is filled in place and
        // then returned.
        assertEquals(LoadState.SUCCESS, m.api.fetchMemberQuestions(list, 1, null).getState());
        return list;
    }

    private static long answer(Member m, long questionId, String text) {
        PostDraft draft = new PostDraft();
        draft.setQuestionId(questionId);
        draft.setTitle(text);
        ApiResponse r = m.api.createAnswer(draft);
        assertTrue(r.getErrorMessage(), r.isSuccess());
        // The new answer's id is taken as the first answer of the question, so this fits a
        // question whose answer is newest or only.
        return ((AnswerAuthor) question(m, questionId).getAnswers().get(0)).getAnswerId();
    }

    private static QuestionDetail question(Member m, long id) {
        // With false the helper expects SUCCESS, a server reply; in the tests, passing true for an
        // already cached page returns CACHED instead.
        SessionState state = m.api.fetchQuestion(id, false);
        assertEquals(LoadState.SUCCESS, state.getState());
        return (QuestionDetail) state.getResponse();
    }

    private static PostDetail answerPage(Member m, long id) {
        SessionState state = m.api.fetchAnswer(id, false);
        assertEquals(LoadState.SUCCESS, state.getState());
        return (PostDetail) state.getResponse();
    }

    private static MemberProfile profile(DataRepository api) {
        SessionState state = api.fetchProfile(null);
        // A profile fetch reports LOADED on success, not SUCCESS as the other fetches do.
        assertEquals(LoadState.LOADED, state.getState());
        return (MemberProfile) state.getResponse();
    }

    private Uri photo(int width, int height) throws IOException {
        File file = files.newFile();
        // An all-black RGB PNG of the given size is written; only its size matters to the
        // server-side checks.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** What the upload chain reports to the page's callback. */
    private static final class Uploads implements UploadCallback {
        /**
         * Events are kept as text, so tests compare the whole sequence with one list literal.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAllUploaded(ApiResult result) {
            // The final event carries a key; with several images the tests expect the last key
            // here.
            events.add("all " + result.getKey());
        }

        @Override
        public void onImageUploaded(ApiResult result) {
            events.add("chunk " + result.getKey());
        }

        @Override
        public void onFailure(int index, Exception e) {
            // Only the failing image's index is recorded; the exception is dropped.
            events.add("failure " + index);
        }
    }

    private static List<String> upload(DataRepository api, List<Uri> uris, List keys, String token, int size) {
        Uploads uploads = new Uploads();
        api.uploadImages(uris, keys, token, size, uploads);
        // Waits only until the first event arrives, then returns the callback's live list; the
        // tests expect that list to hold exactly one event.
        idleUntil("the upload chain to finish", () -> !uploads.events.isEmpty());
        return uploads.events;
    }

    private static int status(String url) throws IOException {
        // Only the status code is read, to tell an uploaded key (200) from one never sent (404).
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    /** The size of the JPEG the server serves at url. */
    private static String jpegSize(String url) throws IOException {
        // Fails unless the server answers 200, with the URL as the message.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            byte[] data = in.readAllBytes();
            // The first two bytes must be the JPEG start marker 0xFFD8, so an uploaded PNG comes
            // back re-encoded as JPEG; masking with 0xFF undoes byte sign extension, e.g. 0xFF and
            // 0xD8 give (0xFF << 8) | 0xD8 = 0xFFD8.
            assertEquals(0xFFD8, (data[0] & 0xFF) << 8 | data[1] & 0xFF);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            // Returned as text such as 140x105, to compare with one string.
            return image.getWidth() + "x" + image.getHeight();
        }
    }

    @Test
    public void signUpWithSmsCodeThenLogIn() {
        DataRepository api = facade();
        String phone = newPhone();
        assertTrue(api.sendSignUpCode(phone).isSuccess());
        // Appending 9 to the real code can never match it, so the server must refuse with its
        // wrong-code message.
        ApiResponse wrongCode = api.signUp(phone, "secret1", 0, "小红", server.smsCode(phone) + "9");
        assertFalse(wrongCode.isSuccess());
        assertEquals("验证码错误", wrongCode.getErrorMessage());
        ApiResponse signUp = api.signUp(phone, "secret1", 0, "小红", server.smsCode(phone));
        assertTrue(signUp.isSuccess());
        long id = ((MemberLoginResult) signUp.getData()).getMemberId();
        // The profile read works right after sign-up, so signUp leaves the facade logged in.
        assertEquals("小红", profile(api).getNickName());
        // The same phone cannot get a second sign-up code.
        assertEquals("该手机号已注册", api.sendSignUpCode(phone).getErrorMessage());

        // A separate facade with no login shows that login alone is enough to act as the member.
        DataRepository other = facade();
        ApiResponse wrongPassword = other.login(phone, "secret2");
        assertFalse(wrongPassword.isSuccess());
        assertEquals("手机号或密码错误", wrongPassword.getErrorMessage());
        ApiResponse login = other.login(phone, "secret1");
        assertTrue(login.isSuccess());
        assertEquals(id, ((MemberLoginResult) login.getData()).getMemberId());
        // The profile id is a boxed Long, hence longValue for the comparison.
        assertEquals(id, profile(other).getMemberId().longValue());
    }

    @Test
    public void passwordResetNeedsTheCodeSentToTheRegisteredPhone() {
        Member m = signUp("阿强");
        DataRepository api = facade();
        // A phone never signed up cannot get a reset code.
        assertEquals("该手机号未注册", api.sendResetCode(newPhone()).getErrorMessage());
        assertTrue(api.sendResetCode(m.phone).isSuccess());
        assertEquals("验证码错误", api.resetPassword(m.phone, "newpass", server.smsCode(m.phone) + "9").getErrorMessage());
        assertTrue(api.resetPassword(m.phone, "newpass", server.smsCode(m.phone)).isSuccess());

        // After the reset, the old password is refused and the new one works.
        assertEquals("手机号或密码错误", api.login(m.phone, "secret1").getErrorMessage());
        assertTrue(api.login(m.phone, "newpass").isSuccess());
    }

    @Test
    public void thirdPartyLoginMakesOneMemberPerAccount() {
        // nanoTime gives an account name that no earlier test run has used.
        String account = "weibo-" + System.nanoTime();
        DataRepository api = facade();
        ApiResponse first = api.thirdPartyLogin(account, 0, 1, "微博网友", "");
        assertTrue(first.getErrorMessage(), first.isSuccess());
        MemberProfile me = profile(api);
        assertEquals("微博网友", me.getNickName());
        assertEquals(1, me.getSex().intValue());

        // A second facade logging in with the same account gets the same member id, so no second
        // member is made.
        ApiResponse again = facade().thirdPartyLogin(account, 0, 1, "微博网友", "");
        assertEquals(me.getMemberId().longValue(), ((MemberLoginResult) again.getData()).getMemberId());
    }

    @Test
    public void profileUpdatesAndAvatarUpload() throws IOException {
        Member m = signUp("旧名字");
        assertTrue(m.api.updateNickname("新名字").isSuccess());
        assertTrue(m.api.updateIntroduction("爱读书的人").isSuccess());
        assertTrue(m.api.updateGender(0).isSuccess());
        // Passing false stores push status 1, as asserted below.
        assertTrue(m.api.updatePushStatus(false).isSuccess());
        MemberProfile me = profile(m.api);
        assertEquals("新名字", me.getNickName());
        assertEquals("爱读书的人", me.getMemberIntroduction());
        assertEquals(0, me.getSex().intValue());
        assertEquals(1, me.getPushStatus().intValue());
        // A facade that never logged in is refused with the login prompt.
        assertEquals("请先登录", facade().updateNickname("别人").getErrorMessage());

        ApiResponse avatar = m.api.uploadAvatar("jpg");
        assertTrue(avatar.isSuccess());
        UploadTokenResult token = (UploadTokenResult) avatar.getData();
        // An avatar upload hands out one key.
        assertEquals(1, token.getKeys().size());
        // With size 140, the 400x300 photo comes back 140x105: the longer side becomes 140 and the
        // other keeps the ratio, 300 * 140 / 400 = 105.
        List<String> events = upload(m.api, Arrays.asList(photo(400, 300)), token.getKeys(), token.getUploadToken(), 140);
        assertEquals(Arrays.asList("all " + token.getKeys().get(0)), events);
        // The avatar URL is the server base URL plus the key that was handed out.
        assertEquals(server.baseUrl() + "/" + token.getKeys().get(0), profile(m.api).getAvatarUrl());
        assertEquals("140x105", jpegSize(profile(m.api).getAvatarUrl()));
    }

    @Test
    public void askAQuestionWithTopicsAndImages() throws IOException {
        Member m = signUp("提问者");
        // The number suffix makes the topic name likely new, so the question also creates a topic.
        String newTopic = "登山" + System.nanoTime() % 100000;
        ContentDraft draft = new ContentDraft();
        draft.setTitle("周末去哪里爬山？");
        draft.setDescription("最好离市区近一点");
        draft.tags.addAll(Arrays.asList("旅行", newTopic));
        draft.joinTags();
        // 2000x1500 with size 1280 comes back 1280x960 (1500 * 1280 / 2000 = 960).
        draft.addImage(photo(2000, 1500));
        // The second photo comes from a content provider, which counts the streams closed.
        byte[] png = java.nio.file.Files.readAllBytes(new File(photo(300, 300).getPath()).toPath());
        // Any content URI works; Robolectric's content resolver serves the registered stream for
        // it.
        Uri shared = Uri.parse("content://media/external/images/media/7");
        int[] closed = new int[1];
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(shared, () -> new ByteArrayInputStream(png) {
                    @Override
                    public void close() {
                        closed[0]++;
                    }
                });
        draft.addImage(shared);
        ApiResponse r = m.api.createQuestion(draft);
        assertTrue(r.getErrorMessage(), r.isSuccess());
        DefaultUploadTokenResult token = (DefaultUploadTokenResult) r.getData();
        // One key is handed out per draft image, two here.
        assertEquals(2, token.getKeys().size());
        List<String> events = upload(m.api, draft.getImages(), token.getKeys(), token.getUploadToken(), 1280);
        // The chain reports only its end, carrying the last key.
        assertEquals(Arrays.asList("all " + token.getKeys().get(1)), events);
        // Both decodes, the bounds pass and the full one, close the stream they open.
        assertEquals(2, closed[0]);

        QuestionDetail detail = question(m, myQuestions(m).get(0).getQuestionId());
        assertEquals("周末去哪里爬山？", detail.getQuestion().getQuestionTopic());
        assertEquals("最好离市区近一点", detail.getQuestion().getDescription());
        List<String> topics = new ArrayList<>();
        for (Object t : detail.getTopics()) {
            topics.add(((TopicInfo) t).getTopicName());
        }
        // Topics come back in the order the tags were given, the new one included.
        assertEquals(Arrays.asList("旅行", newTopic), topics);
        assertEquals(2, detail.getImages().size());
        String url = ((ImageInfo) detail.getImages().get(0)).getImageUrl();
        assertEquals(server.baseUrl() + "/" + token.getKeys().get(0), url);
        assertEquals("1280x960", jpegSize(url));
        url = ((ImageInfo) detail.getImages().get(1)).getImageUrl();
        assertEquals(server.baseUrl() + "/" + token.getKeys().get(1), url);
        // The 300x300 square comes back 1280x1280, so the longer side reaches the size even when
        // that means scaling up.
        assertEquals("1280x1280", jpegSize(url));
    }

    @Test
    public void questionDetailAndAnswerPages() {
        Member asker = signUp("问问");
        Member answerer = signUp("答答");
        long qid = ask(asker, "哪本书适合入门编程？", "读书");
        // A page opened again shows the cached question until an answer makes it stale.
        question(answerer, qid);
        // The page was just fetched, so reopening with true is served from the cache.
        assertEquals(LoadState.CACHED, answerer.api.fetchQuestion(qid, true).getState());
        // A new answer drops the cached question, so the next reopen goes to the server.
        assertTrue(answerer.api.createAnswer(draftFor(qid, "推荐从 Python 开始")).isSuccess());
        SessionState reopened = answerer.api.fetchQuestion(qid, true);
        assertEquals(LoadState.SUCCESS, reopened.getState());

        QuestionDetail detail = (QuestionDetail) reopened.getResponse();
        long aid = ((AnswerAuthor) detail.getAnswers().get(0)).getAnswerId();
        assertEquals(1, detail.getQuestion().getTotalAnswerNum().intValue());
        assertEquals("推荐从 Python 开始", ((AnswerAuthor) detail.getAnswers().get(0)).getAnswerContent());
        // Page 1 of answers for the question object the page already holds.
        SessionState answers = asker.api.fetchAnswers(detail, qid, 1);
        assertEquals(LoadState.SUCCESS, answers.getState());
        assertEquals(aid, ((AnswerAuthor) ((List) answers.getResponse()).get(0)).getAnswerId().longValue());
        // The answer page carries the question title and the answerer's nickname along with the
        // content.
        PostDetail page = answerPage(asker, aid);
        assertEquals("推荐从 Python 开始", page.getAnswer().getAnswerContent());
        assertEquals("哪本书适合入门编程？", page.getAnswer().getQuestionTopic());
        assertEquals("答答", page.getAnswer().getNickName());
    }

    @Test
    public void answerEditVoteReportAndDelete() {
        Member asker = signUp("问问");
        Member answerer = signUp("答答");
        long qid = ask(asker, "怎么学做饭？", "美食");
        long aid = answer(answerer, qid, "先学炒鸡蛋");
        // A member can answer a question only once.
        assertEquals("你已经回答过这个问题", answerer.api.createAnswer(draftFor(qid, "再答一次")).getErrorMessage());

        TopicPost edit = new TopicPost();
        edit.setQuestionId(qid);
        edit.setAnswerId(aid);
        edit.setContent("怎么学做饭？");
        edit.setTitle("先学炒鸡蛋，再学番茄炒蛋");
        // Fetching once fills the cache, so the reopen right after comes back CACHED.
        answerPage(answerer, aid);
        assertEquals(LoadState.CACHED, answerer.api.fetchAnswer(aid, true).getState());
        // An edit drops the cached answer, so the next reopen is a SUCCESS with the new text.
        assertTrue(answerer.api.updateAnswer(edit).isSuccess());
        SessionState reopened = answerer.api.fetchAnswer(aid, true);
        assertEquals(LoadState.SUCCESS, reopened.getState());
        assertEquals("先学炒鸡蛋，再学番茄炒蛋", ((PostDetail) reopened.getResponse()).getAnswer().getAnswerContent());

        assertTrue(asker.api.supportAnswer(aid, true).isSuccess());
        // supportFlag belongs to the viewer; supportNum is the shared count, seen from the
        // answerer's side.
        assertEquals(1, answerPage(asker, aid).getAnswer().getSupportFlag().intValue());
        assertEquals(1, answerPage(answerer, aid).getAnswer().getSupportNum().intValue());
        assertTrue(asker.api.supportAnswer(aid, false).isSuccess());
        // Withdrawing the vote brings the count back to zero.
        assertEquals(0, answerPage(asker, aid).getAnswer().getSupportNum().intValue());

        assertTrue(asker.api.reportAnswer(aid).isSuccess());
        assertEquals(1, answerPage(asker, aid).getAnswer().getWarningFlag().intValue());
        // A report shows as warningFlag only for the member who reported.
        assertEquals(0, answerPage(answerer, aid).getAnswer().getWarningFlag().intValue());
        assertTrue(answerer.api.reportQuestion(qid).isSuccess());
        assertEquals(1, question(answerer, qid).getQuestion().getWarningFlag().intValue());

        // Only the author can delete an answer.
        assertEquals("只能删除自己的回答", asker.api.deleteAnswer(aid).getErrorMessage());
        assertTrue(answerer.api.deleteAnswer(aid).isSuccess());
        // Deleting the only answer brings the question's answer count back to zero.
        assertEquals(0, question(asker, qid).getQuestion().getTotalAnswerNum().intValue());
    }

    private static PostDraft draftFor(long qid, String text) {
        PostDraft draft = new PostDraft();
        draft.setQuestionId(qid);
        draft.setTitle(text);
        return draft;
    }

    @Test
    public void commentsListPostAndDelete() {
        Member asker = signUp("问问");
        Member commenter = signUp("评评");
        long qid = ask(asker, "猫为什么怕黄瓜？", "生活");
        // The comment page request is the question id plus page number.
        IdAndTypeItem page1 = new IdAndTypeItem();
        page1.setId(qid);
        page1.setPage(1);
        CommentList list = new CommentList();
        assertEquals(LoadState.SUCCESS, commenter.api.fetchComments(page1, list).getState());
        assertTrue(list.isEmpty());

        Comment comment = new Comment();
        comment.setQuestionId(qid);
        comment.setContent("好奇同问");
        assertTrue(commenter.api.createComment(comment).isSuccess());
        // A page-one fetch refills the same list instead of appending to it; size and count are
        // both one.
        commenter.api.fetchComments(page1, list);
        assertEquals(1, list.size());
        assertEquals(1, list.getCount());
        Comment posted = (Comment) list.get(0);
        assertEquals("好奇同问", posted.getContent());
        assertEquals("评评", posted.getNickName());
        // Posting a comment raises the question's commentNum, seen here from the asker's side.
        assertEquals(1, question(asker, qid).getQuestion().getCommentNum().intValue());

        // A throwaway list is passed, so the refused call cannot touch list.
        assertEquals("只能删除自己的评论", asker.api.deleteComment(qid, posted.getCommentId(), new CommentList()).getErrorMessage());
        // A successful delete also removes the comment from the list passed in.
        assertTrue(commenter.api.deleteComment(qid, posted.getCommentId(), list).isSuccess());
        assertTrue(list.isEmpty());
        commenter.api.fetchComments(page1, list);
        assertTrue(list.isEmpty());
    }

    @Test
    public void followAndUnfollowQuestionAndTopic() {
        Member asker = signUp("问问");
        Member fan = signUp("粉丝");
        long qid = ask(asker, "有什么好看的科幻小说？", "读书");
        assertTrue(fan.api.followQuestion(qid).isSuccess());
        // followedFlag on the question page turns to 1 for the follower.
        assertEquals(1, question(fan, qid).getQuestion().getFollowedFlag().intValue());
        MyFollowQuestionList questions = new MyFollowQuestionList();
        assertEquals(LoadState.SUCCESS, fan.api.fetchFollowedQuestions(questions, 1, null).getState());
        assertEquals(qid, ((QuestionFollow) questions.get(0)).getQuestionId().longValue());
        assertTrue(fan.api.unfollowQuestion(qid).isSuccess());
        fan.api.fetchFollowedQuestions(questions, 1, null);
        assertTrue(questions.isEmpty());

        // The topic id is read from the question's first topic, here the only one, 读书.
        long tid = ((TopicInfo) question(fan, qid).getTopics().get(0)).getTopicId();
        assertTrue(fan.api.followTopic(tid, true).isSuccess());
        MyFollowTopicList topics = new MyFollowTopicList();
        assertEquals(LoadState.SUCCESS, fan.api.fetchFollowedTopics(topics, 1, null).getState());
        assertEquals("读书", ((TopicFollow) topics.get(0)).getTopicName());
        // Another member's list, as the profile pages ask for it.
        MyFollowTopicList seen = new MyFollowTopicList();
        // Passing another member's id fetches that member's list, as a profile page does.
        asker.api.fetchFollowedTopics(seen, 1, fan.id);
        assertEquals(1, seen.size());
        assertTrue(fan.api.followTopic(tid, false).isSuccess());
        fan.api.fetchFollowedTopics(topics, 1, null);
        // After unfollowing, a refreshed page one is empty.
        assertTrue(topics.isEmpty());
    }

    @Test
    public void topicListAndTopicDetail() {
        Member m = signUp("话题迷");
        // A unique topic name makes sure the topic has exactly one question.
        String name = "桌游" + System.nanoTime() % 100000;
        long qid = ask(m, "有什么适合四个人玩的桌游？", name);
        long tid = ((TopicInfo) question(m, qid).getTopics().get(0)).getTopicId();
        assertTrue(m.api.followTopic(tid, true).isSuccess());
        SessionState state = m.api.fetchTopics();
        assertEquals(LoadState.SUCCESS, state.getState());
        // Followed topics come first, each with its newest questions.
        ProfileDetail first = ((TopicList) state.getResponse()).get(0);
        assertEquals(name, first.getTopic().getTopicName());
        assertEquals(1, first.getTopic().getFollowedFlag().intValue());
        // The followed topic's list has just the one question asked above.
        assertEquals(1, first.getListItems().size());

        SessionState detailState = m.api.fetchTopic(tid);
        assertEquals(LoadState.SUCCESS, detailState.getState());
        ProfileDetail detail = (ProfileDetail) detailState.getResponse();
        assertEquals(name, detail.getTopic().getTopicName());
        assertEquals(1, detail.getQuestions().size());
        // Page 1 of the topic's questions replaces those in detail, so the size stays one.
        assertEquals(LoadState.SUCCESS, m.api.fetchTopicQuestions(detail, tid, 1).getState());
        assertEquals(1, detail.getQuestions().size());
        assertEquals(1, detail.getQuestions().getCount());
        assertEquals(qid, ((com.rennerix.data.generated.TopicDetailQuestionItem) detail.getQuestions().get(0)).getQuestionId().longValue());
    }

    @Test
    public void newsFeedPagesEveryonesActivity() {
        Member asker = signUp("问问");
        Member answerer = signUp("答答");
        long qid = ask(asker, "上班族怎么坚持锻炼？", "生活");
        answer(answerer, qid, "每天走路上班");
        DataRepository visitor = facade();
        // A facade with no login first gets a device member id, which is enough to read the public
        // feed.
        assertTrue(visitor.fetchDeviceMemberId().isSuccess());
        NewsList feed = new NewsList();
        assertEquals(LoadState.SUCCESS, visitor.fetchNews(feed, 1, 20).getState());
        NewsAction newest = (NewsAction) feed.get(0);
        // The newest entry is the answer, with action type 1 and the answer text; the question,
        // asked earlier, follows it.
        assertEquals(1, newest.getActionType().intValue());
        assertEquals("每天走路上班", newest.getAnswerContent());
        assertEquals(qid, ((NewsAction) feed.get(1)).getQuestionId().longValue());
        assertEquals(1, feed.getCount());
        int size = feed.size();
        // A far page with nothing on it leaves the list's size and count as they were.
        assertEquals(LoadState.SUCCESS, visitor.fetchNews(feed, 1000, 20).getState());
        assertEquals(size, feed.size());
        assertEquals(1, feed.getCount());
    }

    @Test
    public void myListsAndNotifications() {
        Member asker = signUp("问问");
        Member answerer = signUp("答答");
        long qid = ask(asker, "北京哪里的烤鸭好吃？", "美食");
        assertEquals(qid, myQuestions(asker).get(0).getQuestionId().longValue());
        long aid = answer(answerer, qid, "四季民福");
        // The follow makes the answerer's activity show in the asker's follow feed.
        assertTrue(answerer.api.followQuestion(qid).isSuccess());

        MyAnswerList answers = new MyAnswerList();
        assertEquals(LoadState.SUCCESS, answerer.api.fetchMemberAnswers(answers, 1, null).getState());
        assertEquals(aid, ((com.rennerix.data.generated.AnswerSummary) answers.get(0)).getAnswerId());
        MyAnswerList theirs = new MyAnswerList();
        // Passing the answerer's id lets the asker read their answer list.
        asker.api.fetchMemberAnswers(theirs, 1, answerer.id);
        assertEquals(1, theirs.size());

        MyNewsList news = new MyNewsList();
        assertEquals(LoadState.SUCCESS, asker.api.fetchNotifications(news, 1).getState());
        // The asker gets two notifications from this run: the first with type 1, the second naming
        // the answerer.
        assertEquals(2, news.size());
        assertEquals(1, ((NewsItem) news.get(0)).getNewType().intValue());
        assertEquals("答答", ((NewsItem) news.get(1)).getMemberName());

        MyFollowList follows = new MyFollowList();
        assertEquals(LoadState.SUCCESS, asker.api.fetchFollowFeed(follows, 1).getState());
        TypedAnswerFeed item = (TypedAnswerFeed) follows.get(0);
        // The first follow-feed item has type 2 and carries the answer text.
        assertEquals(2, item.getType().intValue());
        assertEquals("四季民福", item.getAnswerContent());
    }

    @Test
    public void searchFindsQuestionsAndTopics() {
        Member m = signUp("搜搜");
        // A unique word makes sure exactly one question matches.
        String word = "独角兽" + System.nanoTime() % 100000;
        long qid = ask(m, "哪里能看到" + word + "？", "科技");
        SearchResultList found = new SearchResultList();
        assertEquals(LoadState.SUCCESS, m.api.search(found, 1, word).getState());
        assertEquals(1, found.size());
        assertEquals(qid, ((QuestionItem) found.get(0)).getQuestionId());
        assertEquals(1, found.getCount());
        // Searching by topic name puts a type 1 item first, carrying the topic name.
        m.api.search(found, 1, "科技");
        assertEquals(1, ((QuestionItem) found.get(0)).getType());
        assertEquals("科技", ((QuestionItem) found.get(0)).getTopicName());
    }

    @Test
    public void shareIsRecordedForAnExistingQuestionOrAnswer() {
        Member m = signUp("分享者");
        long qid = ask(m, "分享一道菜谱", "美食");
        AnswerStat stat = new AnswerStat();
        stat.setObjectId(qid);
        // Type 0 shares a question; type 1 takes the same id as an answer id, which does not
        // exist, so the server refuses.
        stat.setType(0);
        stat.setPlatform(1);
        assertTrue(m.api.saveMemberShare(stat).isSuccess());
        stat.setType(1);
        assertEquals("回答不存在", m.api.saveMemberShare(stat).getErrorMessage());
    }

    @Test
    public void logOffEndsTheSessionAndReturnsToTheDeviceMember() {
        Member m = signUp("要走了");
        // After logout the same facade is refused for member-only jobs.
        assertTrue(m.api.logout().isSuccess());
        assertEquals("请先登录", m.api.updateNickname("还在吗").getErrorMessage());
        DataRepository device = facade();
        assertTrue(device.fetchDeviceMemberId().isSuccess());
        // The logged-out facade reports the same member id as a fresh device facade, so logout
        // falls back to the device member.
        assertEquals(profile(device).getMemberId(), profile(m.api).getMemberId());
        // The old session no longer works either.
        m.api.setMemberId(m.id);
        m.api.setSessionId(m.session);
        // Even with the old id and session set back by hand, the server refuses the call.
        assertEquals("请先登录", m.api.updateNickname("还在吗").getErrorMessage());
    }

    @Test
    public void cachedDataIsShownWhenTheServerCannotBeReached() throws IOException {
        Member m = signUp("离线");
        long qid = ask(m, "没有网络时看什么？", "读书");
        // Each of these reads runs online first to fill the shared cache that the offline facade
        // reads below.
        m.api.fetchNews(new NewsList(), 1, 20);
        question(m, qid);
        SessionState topics = m.api.fetchTopics();
        assertEquals(LoadState.SUCCESS, topics.getState());
        profile(m.api);
        myQuestions(m);

        int port;
        // Binding to port 0 picks a free port; closing it at once leaves nothing listening there,
        // so connections are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        DataRepository offline = facade("http://127.0.0.1:" + port + "/hop/service");
        // The member id is set so that member-scoped rows, such as the profile and own questions,
        // are looked up for this member.
        offline.setMemberId(m.id);
        // Cleared so that only errors raised by the offline calls are counted at the end.
        networkErrors.clear();

        NewsList feed = new NewsList();
        SessionState state = offline.fetchNews(feed, 1, 20);
        assertEquals(LoadState.CACHED, state.getState());
        List<Long> cachedQuestions = new ArrayList<>();
        for (Object item : (NewsList) state.getResponse()) {
            cachedQuestions.add(((NewsAction) item).getQuestionId());
        }
        assertTrue(cachedQuestions.contains(qid));
        // A cached answer carries the network-failure message for the page to show.
        assertEquals("网络不给力，稍后再试", state.getSolution());
        // A failed later page brings nothing, and the page shows its failure.
        state = offline.fetchNews(feed, 2, 10);
        assertNull(state.getResponse());
        // Page 2 was never cached, so no list comes back and the state is not SUCCESS.
        assertNotEquals(LoadState.SUCCESS, state.getState());

        state = offline.fetchQuestion(qid, false);
        assertEquals(LoadState.CACHED, state.getState());
        assertEquals("没有网络时看什么？", ((QuestionDetail) state.getResponse()).getQuestion().getQuestionTopic());
        state = offline.fetchQuestion(qid + 1000, false);
        assertEquals(LoadState.CACHED, state.getState());
        // A question never cached still reports CACHED, but with a null response.
        assertNull(state.getResponse());
        // A topic page that was never cached has no list to fall back on.
        state = offline.fetchTopicQuestions(new ProfileDetail(), 999999L, 1);
        assertNull(state.getResponse());
        assertNotEquals(LoadState.SUCCESS, state.getState());

        state = offline.fetchTopics();
        assertEquals(LoadState.CACHED, state.getState());
        // The offline square has as many topics as the last online fetch.
        assertEquals(((TopicList) topics.getResponse()).size(), ((TopicList) state.getResponse()).size());

        state = offline.fetchProfile(null);
        assertEquals(LoadState.CACHED, state.getState());
        assertEquals("离线", ((MemberProfile) state.getResponse()).getNickName());

        MyQuestionList mine = new MyQuestionList();
        state = offline.fetchMemberQuestions(mine, 1, null);
        assertEquals(LoadState.CACHED, state.getState());
        assertEquals(qid, ((QuestionSummary) ((List) state.getResponse()).get(0)).getQuestionId().longValue());

        // The refused connections were reported through the error callback.
        assertFalse(networkErrors.isEmpty());
    }

    @Test
    public void uploadChainStopsAtTheFirstFailure() throws IOException {
        Member m = signUp("传图");
        PostDraft draft = draftFor(ask(m, "拍得怎么样？", "旅行"), "看图");
        draft.addImage(photo(100, 100));
        draft.addImage(photo(100, 100));
        draft.addImage(photo(100, 100));
        DefaultUploadTokenResult token = (DefaultUploadTokenResult) m.api.createAnswer(draft).getData();
        // Three draft images give three keys.
        assertEquals(3, token.getKeys().size());

        // The server refuses a key its token did not give out: the chain reports that image's index.
        List<String> keys = new ArrayList<>(token.getKeys());
        // Key 1 is replaced with one the token never gave out, so the server refuses that upload.
        keys.set(1, "img/not-given-out.jpg");
        assertEquals(Arrays.asList("failure 1"), upload(m.api, draft.getImageUris(), keys, token.getUploadToken(), 1280));
        // Key 0 was uploaded before the failure, and key 2 was never sent: images go one at a
        // time, in order, and stop at the first failure.
        assertEquals(200, status(server.baseUrl() + "/" + keys.get(0)));
        assertEquals(404, status(server.baseUrl() + "/" + keys.get(2)));

        // A photo that cannot be read is reported at its own index, before anything is sent.
        List<Uri> uris = new ArrayList<>(draft.getImageUris());
        // A file that does not exist fails at index 0.
        uris.set(0, Uri.fromFile(new File(files.getRoot(), "gone.png")));
        assertEquals(Arrays.asList("failure 0"), upload(m.api, uris, token.getKeys(), token.getUploadToken(), 1280));

        List<String> done = upload(m.api, draft.getImageUris(), token.getKeys(), token.getUploadToken(), 1280);
        // With the real URIs and keys the chain ends with the last key, and the answer then shows
        // all three images.
        assertEquals(Arrays.asList("all " + token.getKeys().get(2)), done);
        PostDetail page = answerPage(m, myAnswerId(m));
        assertEquals(3, page.getImages().size());
        for (Object key : token.getKeys()) {
            assertEquals(200, status(server.baseUrl() + "/" + key));
        }
    }

    private static long myAnswerId(Member m) {
        MyAnswerList answers = new MyAnswerList();
        m.api.fetchMemberAnswers(answers, 1, null);
        // The first of the member's own answers, the only one in this test.
        return ((com.rennerix.data.generated.AnswerSummary) answers.get(0)).getAnswerId();
    }
}
