/*
 * Checks the GreenDaoDataStore cache through its AppDataStore interface, using objects that the
 * app's response classes fill from short JSON literals. Each test writes pages with a save call
 * (page one) or an append call (a later page), then reads them back with list and find calls and
 * asserts the row order. The count-pages calls confirm the paging bookkeeping. Two helpers carry
 * every test: parse fills and validates a response object, and ids turns whatever rows the store
 * returns into their ids in store order.
 */
package com.rennerix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rennerix.api.ResponseCheck;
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
import com.rennerix.data.generated.AnswerAuthor;
import com.rennerix.data.generated.AnswerImage;
import com.rennerix.data.generated.AnswerSummary;
import com.rennerix.data.generated.Comment;
import com.rennerix.data.generated.ImageInfo;
import com.rennerix.data.generated.LoginHistory;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.generated.NewsItem;
import com.rennerix.data.generated.QuestionFollow;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.generated.TopicDetailQuestionItem;
import com.rennerix.data.generated.TopicFollow;
import com.rennerix.data.generated.TopicInfo;
import com.rennerix.data.generated.TopicListQuestionItem;
import com.rennerix.data.generated.TypedAnswerFeed;
import com.rennerix.data.generated.WechatUser;
import com.rennerix.data.model.AnswerList;
import com.rennerix.data.model.TopicList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local cache through the AppDataStore calls the facade makes, with data parsed by the app's
 * own response classes. Each test gets a fresh application and so a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoDataStoreTest {
    /**
     * Two member ids used to show that per-member lists and page counts stay apart; A also equals
     * the memberId 101 in the profile JSON, so findMember(A) finds that row.
     */
    private static final long A = 101;
    private static final long B = 102;

    /**
     * Held as the interface, so the tests reach only what callers of AppDataStore can reach.
     */
    private AppDataStore store;

    @Before
    public void openStore() {
        // Built before each test on the Robolectric application context; no test depends on rows
        // left by another.
        store = new GreenDaoDataStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Each feed gets save, save, then appends; the second save must wipe the first, and each page
     * count restarts at one on save.
     */
    @Test
    public void feedsReplaceOnPageOneAndAppendLaterPages() throws Exception {
        // home news feed (fetchNews)
        store.saveNews(parse(new NewsList(), "{'newsList':[{'newId':1},{'newId':2}]}"));
        // Page one again: rows 1 and 2 from the first save must be gone, leaving only 3.
        store.saveNews(parse(new NewsList(), "{'newsList':[{'newId':3}]}"));
        assertEquals(Arrays.asList(3L), ids(store.listNews(), NewsAction::getNewsId));
        store.appendNews(parse(new NewsList(), "{'newsList':[{'newId':4},{'newId':5}]}"));
        // Appended rows follow the saved ones in arrival order: 3, then 4 and 5.
        assertEquals(Arrays.asList(3L, 4L, 5L), ids(store.listNews(), NewsAction::getNewsId));
        // Two pages: the second saveNews reset the count to one, and one append added one.
        assertEquals(2, store.countNewsPages());

        // my messages
        store.saveMyNews(parse(new MyNewsList(), "{'myNewsResponseList':[{'newsId':1},{'newsId':2}]}"));
        store.saveMyNews(parse(new MyNewsList(), "{'myNewsResponseList':[{'newsId':3}]}"));
        store.appendMyNews(parse(new MyNewsList(), "{'myNewsResponseList':[{'newsId':4}]}"));
        // 1 and 2 were replaced by the second save, and 4 was appended after 3.
        assertEquals(Arrays.asList(3L, 4L), ids(store.listMyNews(), NewsItem::getNewsId));
        // Two pages, for the same reason as the news feed: one save since the reset, then one
        // append.
        assertEquals(2, store.countMyNewsPages());

        // activity of the people I follow, read back in stored order
        String feed = "{'myFollowResponseList':[{'type':1,'questionId':%d,'questionTopic':'q','answerId':%d,"
                + "'nickName':'n','memberId':9}]}";
        // The same number is used as questionId and answerId; rows are read back by question id.
        store.saveFollowFeed(parse(new MyFollowList(), String.format(feed, 1, 1)));
        store.saveFollowFeed(parse(new MyFollowList(), String.format(feed, 2, 2)));
        store.appendFollowFeed(parse(new MyFollowList(), String.format(feed, 3, 3)));
        store.appendFollowFeed(parse(new MyFollowList(), String.format(feed, 4, 4)));
        // Question 1 was replaced by question 2, and the two appends follow in call order.
        assertEquals(Arrays.asList(2L, 3L, 4L), ids(store.listFollowFeed(), TypedAnswerFeed::getQuestionId));
        // Three pages: the last save plus two appends.
        assertEquals(3, store.countFollowFeedPages());
    }

    /**
     * Question 7 carries two images and two answers, and question 8 only one answer; the test
     * checks that paging one question's answers leaves the other's alone.
     */
    @Test
    public void questionDetailKeepsImagesAnswersAndTopicsAndPagesItsAnswers() throws Exception {
        // The question helper adds topic 31 and commentNum 3 to each bundle.
        store.saveQuestionDetail(question(7, "{'imageId':11},{'imageId':12}", "{'answerId':21},{'answerId':22}"));
        // An empty images string gives an empty imageList array.
        store.saveQuestionDetail(question(8, "", "{'answerId':81}"));

        // what QuestionDetailFragment reads from the cache
        QuestionDetail cached = store.findQuestionDetail(7L);
        assertEquals("Q7", cached.getQuestion().getQuestionTopic());
        assertEquals(Arrays.asList(11L, 12L), ids(cached.getImages(), ImageInfo::getImageId));
        assertEquals(Arrays.asList(21L, 22L), ids(cached.getAnswers(), AnswerAuthor::getAnswerId));
        // Topic 31 comes from the question helper, not from the arguments.
        assertEquals(Arrays.asList(31L), ids(cached.getTopics(), TopicInfo::getTopicId));

        // fetchAnswers: page 1 replaces the question's answers, page 2 appends
        store.saveQuestionAnswers(cached, parse(new AnswerList(), "{'answerList':[{'answerId':23},{'answerId':24}]}"));
        // Page two of answers goes after 23 and 24 rather than replacing them.
        store.appendQuestionAnswers(cached, parse(new AnswerList(), "{'answerList':[{'answerId':25}]}"));
        // The in-memory QuestionDetail passed in is updated as well as the database, so the page
        // holding it sees the new answers without a reread.
        assertEquals(Arrays.asList(23L, 24L, 25L), ids(cached.getAnswers(), AnswerAuthor::getAnswerId));
        // The reread from the database must show the same answers and keep the images, which
        // answer paging must not touch.
        QuestionDetail reread = store.findQuestionDetail(7L);
        assertEquals(Arrays.asList(23L, 24L, 25L), ids(reread.getAnswers(), AnswerAuthor::getAnswerId));
        assertEquals(Arrays.asList(11L, 12L), ids(reread.getImages(), ImageInfo::getImageId));
        // Question 8 still has its own answer 81, so answer saves are scoped to the question
        // passed in.
        assertEquals(Arrays.asList(81L), ids(store.findQuestionDetail(8L).getAnswers(), AnswerAuthor::getAnswerId));
        // answer paging leaves the news feed's page count alone
        assertEquals(0, store.countNewsPages());

        // a new answer or an edited question drops the cached question
        store.deleteQuestion(8L);
        // deleteQuestion removes just that question; 7 must still be found.
        assertNull(store.findQuestionDetail(8L));
        assertNotNull(store.findQuestionDetail(7L));
    }

    /**
     * Saving the same answer id twice must replace both its text and its image list, not merge the
     * images.
     */
    @Test
    public void answerDetailIsReplacedWithItsImagesAndDropped() throws Exception {
        String answer = "{'answerId':41,'answerContent':'%s','imageList':[%s]}";
        store.saveAnswer(parse(new PostDetail(), String.format(answer, "old",
                "{'imageId':1,'imageUrl':'a'},{'imageId':2,'imageUrl':'b'}")));
        // The second save has one image (id 3) where the first had ids 1 and 2.
        store.saveAnswer(parse(new PostDetail(), String.format(answer, "new", "{'imageId':3,'imageUrl':'c'}")));
        PostDetail cached = store.findAnswer(41);
        assertEquals("new", cached.getAnswer().getAnswerContent());
        // Only image 3 remains, so the old images were deleted along with the old answer.
        assertEquals(Arrays.asList(3L), ids(cached.getImages(), AnswerImage::getImageId));

        // an edited answer is dropped from the cache (updateAnswer)
        store.deleteAnswer(41L);
        // After deleteAnswer, findAnswer returns null, not a stale copy.
        assertNull(store.findAnswer(41));
    }

    @Test
    public void commentsPageAndADeletedCommentLowersTheQuestionsCount() throws Exception {
        // Question 7 is cached first with commentNum 3, so deleteComment has a question whose
        // count it can lower.
        store.saveQuestionDetail(question(7, "", ""));
        store.saveComments(parse(new CommentList(), "{'commentList':[{'commentId':51},{'commentId':52}]}"));
        store.saveComments(parse(new CommentList(), "{'commentList':[{'commentId':53}]}"));
        // Unlike saveComments, appendComments takes the question id as well as the page.
        store.appendComments(7, parse(new CommentList(), "{'commentList':[{'commentId':54},{'commentId':55}]}"));
        // 51 and 52 were replaced by the second save; 54 and 55 follow 53.
        assertEquals(Arrays.asList(53L, 54L, 55L), ids(store.listComments(), Comment::getCommentId));
        assertEquals(2, store.countCommentPages());

        // Deleting comment 54 of question 7 must drop that row and lower the question's count.
        store.deleteComment(7, 54);
        assertEquals(Arrays.asList(53L, 55L), ids(store.listComments(), Comment::getCommentId));
        // commentNum goes from 3 to 2 after one deleted comment.
        assertEquals(2, store.findQuestion(7L).getCommentNum().intValue());
    }

    /**
     * Every member-scoped list is written for A and for B, to show that one member's page one
     * never clears or recounts the other's.
     */
    @Test
    public void memberListsPageAndCountPerMember() throws Exception {
        // topics a member follows
        store.saveFollowedTopics(parse(new MyFollowTopicList(), "{'myFollowTopicList':[{'topicId':1},{'topicId':2}]}"), A);
        store.appendFollowedTopics(parse(new MyFollowTopicList(), "{'myFollowTopicList':[{'topicId':3}]}"), A);
        store.appendFollowedTopics(parse(new MyFollowTopicList(), "{'myFollowTopicList':[{'topicId':4}]}"), A);
        // One save and two appends give four topics in order and three pages.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), ids(store.listFollowedTopics(A), TopicFollow::getTopicId));
        assertEquals(3, store.countFollowedTopicPages(A));
        store.saveFollowedTopics(parse(new MyFollowTopicList(), "{'myFollowTopicList':[{'topicId':5}]}"), B);
        // B's page one holds only topic 5.
        assertEquals(Arrays.asList(5L), ids(store.listFollowedTopics(B), TopicFollow::getTopicId));
        assertTrue(!ids(store.listFollowedTopics(A), TopicFollow::getTopicId).contains(5L));
        assertEquals(1, store.countFollowedTopicPages(B));
        // A's count is still three after B's save, so page counts are kept per member.
        assertEquals(3, store.countFollowedTopicPages(A));

        // questions a member follows
        store.saveFollowedQuestions(parse(new MyFollowQuestionList(), "{'myFollowQuestionList':[{'questionId':1}]}"), A);
        store.appendFollowedQuestions(parse(new MyFollowQuestionList(), "{'myFollowQuestionList':[{'questionId':2}]}"), A);
        assertEquals(Arrays.asList(1L, 2L), ids(store.listFollowedQuestions(A), QuestionFollow::getQuestionId));
        // One save plus one append for A gives two pages.
        assertEquals(2, store.countFollowedQuestionPages(A));
        store.saveFollowedQuestions(parse(new MyFollowQuestionList(), "{'myFollowQuestionList':[{'questionId':3}]}"), B);
        assertEquals(Arrays.asList(3L), ids(store.listFollowedQuestions(B), QuestionFollow::getQuestionId));
        // B's question 3 must not leak into A's list.
        assertTrue(!ids(store.listFollowedQuestions(A), QuestionFollow::getQuestionId).contains(3L));
        assertEquals(2, store.countFollowedQuestionPages(A));

        // a member's answers: another member's page 1 leaves them in place
        String answers = "{'myAnswerList':[{'questionId':1,'answerId':%d}]}";
        store.saveMemberAnswers(parse(new MyAnswerList(), String.format(answers, 11)), A);
        store.appendMemberAnswers(parse(new MyAnswerList(), String.format(answers, 12)), A);
        store.saveMemberAnswers(parse(new MyAnswerList(), String.format(answers, 13)), B);
        // B's second save replaces answer 13 with 14, while A's 11 and 12 stay.
        store.saveMemberAnswers(parse(new MyAnswerList(), String.format(answers, 14)), B);
        assertEquals(Arrays.asList(11L, 12L), ids(store.listMemberAnswers(A), AnswerSummary::getAnswerId));
        assertEquals(Arrays.asList(14L), ids(store.listMemberAnswers(B), AnswerSummary::getAnswerId));
        assertEquals(2, store.countMemberAnswerPages(A));
        // B has one page, because the second save restarted B's count.
        assertEquals(1, store.countMemberAnswerPages(B));

        // a member's questions
        store.saveMemberQuestions(parse(new MyQuestionList(), "{'myQuestionList':[{'questionId':21}]}"), A);
        store.appendMemberQuestions(parse(new MyQuestionList(), "{'myQuestionList':[{'questionId':22}]}"), A);
        store.saveMemberQuestions(parse(new MyQuestionList(), "{'myQuestionList':[{'questionId':23}]}"), B);
        assertEquals(Arrays.asList(21L, 22L), ids(store.listMemberQuestions(A), QuestionSummary::getQuestionId));
        assertEquals(Arrays.asList(23L), ids(store.listMemberQuestions(B), QuestionSummary::getQuestionId));
        assertEquals(2, store.countMemberQuestionPages(A));
        // One save for B gives one page; A keeps the two pages from its save and append.
        assertEquals(1, store.countMemberQuestionPages(B));
    }

    /**
     * The topic square is stored as a whole page of topics, each with its question list; a single
     * topic's page is then saved and appended with saveTopic.
     */
    @Test
    public void topicSquareAndTopicPages() throws Exception {
        // the topic square (fetchTopics): page replaced as a whole, topics and questions in order
        String square = "{'topicList':[{'topicId':61,'topicName':'t61','questionList':[{'questionId':1},{'questionId':2}]},"
                + "{'topicId':62,'topicName':'t62','questionList':[{'questionId':3}]}]}";
        store.saveTopics(parse(new TopicList(), square));
        // A raw list comes back, so the lambda below names ProfileDetail for ids to cast each row.
        List topics = store.listTopics();
        assertEquals(Arrays.asList(61L, 62L), ids(topics, (ProfileDetail p) -> p.getTopic().getTopicId()));
        // The first topic keeps its own questions, 1 and 2, in order.
        assertEquals(Arrays.asList(1L, 2L), ids(((ProfileDetail) topics.get(0)).getListItems(),
                TopicListQuestionItem::getQuestionId));
        // A new square page replaces the whole old one: 61 and 62 are dropped, leaving one topic.
        store.saveTopics(parse(new TopicList(), "{'topicList':[{'topicId':63,'questionList':[]}]}"));
        assertEquals(1, store.listTopics().size());

        // one topic's page (fetchTopic, then fetchTopicQuestions page 2 and a refreshed page 1)
        ProfileDetail topic = parse(new ProfileDetail(),
                "{'topicId':61,'topicName':'t61','questionList':[{'questionId':71},{'questionId':72}]}");
        // The third argument selects page one (true) or a later page (false), going by the results
        // below.
        store.saveTopic(topic, topic.getQuestions(), true);
        // This second ProfileDetail only supplies the questions; the topic itself comes from
        // topic, which is why the name t61 survives.
        store.saveTopic(topic, parse(new ProfileDetail(), "{'topicId':61,'questionList':[{'questionId':73}]}").getQuestions(), false);
        ProfileDetail cached = store.findTopic(61L);
        assertEquals("t61", cached.getTopic().getTopicName());
        // Page two's question 73 goes after 71 and 72.
        assertEquals(Arrays.asList(71L, 72L, 73L), ids(cached.getQuestions(), TopicDetailQuestionItem::getQuestionId));
        store.saveTopic(topic, parse(new ProfileDetail(), "{'topicId':61,'questionList':[{'questionId':74}]}").getQuestions(), true);
        // A later page-one save replaces all three questions with 74.
        assertEquals(Arrays.asList(74L), ids(store.findTopic(61L).getQuestions(), TopicDetailQuestionItem::getQuestionId));
    }

    @Test
    public void accountsLoginHistoryAndWechat() throws Exception {
        // memberId 101 equals A, so the lookups below use A.
        store.saveMember(parse(new MemberProfile(), "{'memberId':101,'nickName':'amy'}"));
        assertEquals("amy", store.findMember(A).getNickName());
        // Saving the same member id again overwrites the nickname instead of adding a row.
        store.saveMember(parse(new MemberProfile(), "{'memberId':101,'nickName':'amy2'}"));
        assertEquals("amy2", store.findMember(A).getNickName());

        // the newest login is the one SplashActivity signs in again with
        store.saveLogin(new LoginHistory(null, A, 0, "s1", "phone", "13900000001", new Date(1000)));
        // B's login is both saved later and dated later (2000 ms against 1000 ms), so the test
        // does not tell whether order or date decides findLastLogin.
        store.saveLogin(new LoginHistory(null, B, 0, "s2", "phone", "13900000002", new Date(2000)));
        assertEquals(B, store.findLastLogin().getMemberId());

        // WeixinAuthClient: clearWechatUsers, then saveWechatUser; clearWechatUsers forgets the account
        assertNull(store.findWechatUser());
        // Clearing an empty table is allowed, the same order of calls that the Wechat login path
        // follows.
        store.clearWechatUsers();
        store.saveWechatUser(parse(new WechatUser(), "{'openid':'o1','nickname':'wx'}"));
        assertEquals("o1", store.findWechatUser().getOpenid());
        // After clearing, findWechatUser returns null again.
        store.clearWechatUsers();
        assertNull(store.findWechatUser());
    }

    @Test
    public void clearAllWipesCachesButKeepsLoginsAndWechat() throws Exception {
        store.saveNews(parse(new NewsList(), "{'newsList':[{'newId':1}]}"));
        store.saveQuestionDetail(question(7, "{'imageId':11}", "{'answerId':21}"));
        store.saveComments(parse(new CommentList(), "{'commentList':[{'commentId':51}]}"));
        store.saveFollowedTopics(parse(new MyFollowTopicList(), "{'myFollowTopicList':[{'topicId':1}]}"), A);
        // The append brings A's followed-topic page count to two before the wipe.
        store.appendFollowedTopics(parse(new MyFollowTopicList(), "{'myFollowTopicList':[{'topicId':2}]}"), A);
        store.saveMember(parse(new MemberProfile(), "{'memberId':101,'nickName':'amy'}"));
        store.saveLogin(new LoginHistory(null, A, 0, "s1", "phone", "13900000001", new Date()));
        store.saveWechatUser(parse(new WechatUser(), "{'openid':'o1'}"));

        // clearAll must empty every content cache and the member profile while leaving login
        // history and the Wechat user.
        store.clearAll();
        assertEquals(0, store.listNews().size());
        assertNull(store.findQuestionDetail(7L));
        assertEquals(0, store.listComments().size());
        assertEquals(0, store.listFollowedTopics(A).size());
        // After clearAll, A's page count reads one, neither zero nor the two set before.
        assertEquals(1, store.countFollowedTopicPages(A));
        assertNull(store.findMember(A));
        // The saved login survives clearAll, so a later start can still find the last account.
        assertEquals(A, store.findLastLogin().getMemberId());
        assertEquals("o1", store.findWechatUser().getOpenid());
    }

    /** A question bundle as the server sends it, with one topic (31). */
    private static QuestionDetail question(long id, String images, String answers) throws Exception {
        // images and answers are pasted inside the JSON arrays, so callers pass object lists
        // without brackets, or an empty string for an empty array.
        return parse(new QuestionDetail(), "{'questionId':" + id + ",'questionTopic':'Q" + id + "','commentNum':3,"
                + "'imageList':[" + images + "],'answerList':[" + answers + "],'topicList':[{'topicId':31}]}");
    }

    /**
     * Fills target from the JSON and fails the test, with the JSON as the message, if check
     * returns false.
     */
    private static <T extends ResponseCheck> T parse(T target, String json) throws Exception {
        // Single quotes are turned into double quotes so the literals can be written without
        // escapes; no literal here contains an apostrophe inside its text.
        assertTrue(json, target.check(new JSONObject(json.replace('\'', '"'))));
        // The same target that check filled is returned, so a call reads like a constructor.
        return target;
    }

    /** The ids of the rows in the order the store returns them. */
    @SuppressWarnings("unchecked")
    private static <T> List<Long> ids(List rows, Function<T, Long> id) {
        // Each row is cast unchecked to the function's type; a wrong method reference fails here
        // with a ClassCastException.
        List<Long> out = new ArrayList<>();
        for (Object row : rows) {
            out.add(id.apply((T) row));
        }
        return out;
    }
}
