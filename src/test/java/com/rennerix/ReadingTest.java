/*
 * Drives the app's reading screens end to end under Robolectric: each test seeds questions,
 * answers, comments and follows through DataRepository members, then calls startApp and taps views
 * on the main activity, checking what the pages show. Tests move between pages by clicking views
 * and then calling waitForPage with the page number they expect. Server-side effects are confirmed
 * by polling with idleUntil. The helpers below read the current page's XListView by scrolling it
 * row by row, find views by their exact visible text, and read dialogs by the fragment tag
 * "dialog". They share the main activity and server held by AppTestBase, so each test's seeding
 * must finish before startApp.
 */
package com.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennerix.data.comment.NewsList;
import com.rennerix.data.generated.NewsAction;
import com.rennerix.data.model.PostDraft;
import com.rennerix.facade.DataRepository;
import com.rennerix.widgets.refreshlistview.XListView;
import com.rennerix.widgets.refreshlistview.XListViewListener;

import org.junit.Test;

/** The reading jobs: feed, topics, followed activity, search, topic, question, answer, comments, images, share. */
public class ReadingTest extends AppTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void newsFeedShowsQuestionsAnswersAndMembersAndAsksLoggedOutUsersToLogIn() {
        // Nobody logs in here, so the feed is seen logged out, while the answer comes from a
        // second member whose name the rows must also show.
        DataRepository bob = newMember("阿波");
        ask(bob, "哪里的豆浆最好喝？");
        answer(newMember("小青"), "哪里的豆浆最好喝？", "街口那家，现磨的");

        startApp();

        String rows = rowsText();
        assertTrue(rows, rows.contains("哪里的豆浆最好喝？") && rows.contains("街口那家，现磨的"));
        assertTrue(rows, rows.contains("阿波") && rows.contains("小青") && rows.contains("提问") && rows.contains("添加了答案"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_bar_top).getVisibility());
        // The row's attention views stay hidden for a logged-out viewer.
        assertEquals(View.GONE, row("哪里的豆浆最好喝？").findViewById(R.id.attention_views).getVisibility());
        // With nobody logged in, the refresh button leads to page 10000, the same page the last
        // job test reaches from the login prompt's confirm button.
        main.findViewById(R.id.buttonRefresh).performClick();
        waitForPage(10000);
    }

    @Test
    public void newsFeedLetsAMemberFollowAQuestionAndAnswerItAndShowsTheRedDot() {
        // The logged-in member's own question gets an answer from another member; this is the
        // setup under which the red dot is expected to be visible.
        DataRepository me = logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(bob, "周末有什么好看的电影？");
        ask(me, "我的问题：猫为什么怕水？");
        answer(bob, "我的问题：猫为什么怕水？", "因为毛湿了很重");

        startApp();

        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_bottombar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_reddot).getVisibility());
        View row = row("周末有什么好看的电影？");
        TextView follow = (TextView) row.findViewById(R.id.follow_view);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The row is looked up again on each poll because the list may rebind its rows after the
        // follow finishes.
        idleUntil("followed", () -> "已关注".equals(((TextView) row("周末有什么好看的电影？").findViewById(R.id.follow_view)).getText().toString()));
        // Page 1002 is also where the question page's report container leads.
        row("周末有什么好看的电影？").findViewById(R.id.follow_cancel).performClick();
        waitForPage(1002);
    }

    @Test
    public void aFollowCutShortByAnotherRowsFollowLeavesItsRowUsable() {
        logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(bob, "周末去哪里爬山？");
        ask(bob, "周末去哪里钓鱼？");
        startApp();

        // Both follow views are captured before any tap, because row() scrolls the list and
        // tapping first could rebind the rows.
        View second = row("周末去哪里钓鱼？").findViewById(R.id.follow_view);
        View first = row("周末去哪里爬山？").findViewById(R.id.follow_view);
        // No idling between the taps: the first follow is still running when the second cancels it.
        first.performClick();
        second.performClick();
        idleUntil("second followed", () -> "已关注".equals(((TextView) row("周末去哪里钓鱼？").findViewById(R.id.follow_view)).getText().toString()));
        View row = row("周末去哪里爬山？");
        // The cut-short row must not be left showing progress or with a disabled follow view.
        assertEquals(View.GONE, row.findViewById(R.id.follow_progress).getVisibility());
        assertTrue(row.findViewById(R.id.follow_view).isEnabled());
    }

    @Test
    public void topicsTabListsTopicsWithTheirNewestQuestionsAndRefreshes() {
        DataRepository me = logIn("我自己");
        DataRepository bob = newMember("阿波");
        for (int i = 1; i <= 4; i++) {
            // Four questions go into the same topic, oldest first, so question 4 is the newest.
            askIn(bob, "花草", "花草问题" + i);
        }
        // Followed topics come first in the list.
        com.rennerix.data.comment.SearchResultList found = new com.rennerix.data.comment.SearchResultList();
        me.search(found, 1, "花草");
        // The topic id comes from the first search result, assumed here to be a QuestionItem.
        assertTrue(me.followTopic(((com.rennerix.data.model.QuestionItem) found.get(0)).getTopicId(), true).isSuccess());
        startApp();

        main.findViewById(R.id.layout_service).performClick();
        // Tapping the topics tab leads to page 20.
        waitForPage(20);
        String text = text(row("花草问题4"));
        assertTrue(text, text.contains("花草") && text.contains("花草问题3") && text.contains("花草问题2"));
        // A topic row shows only its newest questions: with questions 1 to 4 asked, 4, 3 and 2
        // appear and 1 does not.
        assertFalse(text, text.contains("花草问题1"));

        // A fifth question is asked after the list has loaded, so only the refresh button can
        // bring it in.
        askIn(bob, "花草", "花草问题5");
        main.findViewById(R.id.btn_right).performClick();
        idleUntil("refreshed topics", () -> rowsText().contains("花草问题5"));
        row("花草问题5").findViewById(R.id.topicAnswerContainer).performClick();
        // The row's answer container opens page 2001, the page that tapping a topic name also
        // opens in the tests below.
        waitForPage(2001);
    }

    @Test
    public void activityTabShowsAnswersToFollowedQuestions() {
        DataRepository me = logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(me, "我的问题：雨天穿什么鞋？");
        answer(bob, "我的问题：雨天穿什么鞋？", "雨靴最稳妥");
        startApp();

        main.findViewById(R.id.layout_vip).performClick();
        // The activity tab leads to page 40; its rows load after the page appears, so the test
        // polls for the answer.
        waitForPage(40);
        idleUntil("activity rows", () -> rowsText().contains("雨靴最稳妥"));
        String rows = rowsText();
        assertTrue(rows, rows.contains("阿波") && rows.contains("我的问题：雨天穿什么鞋？"));
        row("雨靴最稳妥").findViewById(R.id.answer_topic_view).performClick();
        waitForPage(1005);
    }

    @Test
    public void searchFromTheFeedFindsTopicsAndQuestionsOrNothing() {
        askIn(newMember("阿波"), "做菜", "学做菜从哪道菜开始？");
        startApp();

        search(feedSearchBox(), "菜");
        waitForPage(1001);
        idleUntil("search rows", () -> rowsText().contains("学做菜从哪道菜开始？"));
        // The topic row shows the topic name and its question count on two lines.
        assertTrue(rowsText().contains("做菜\n话题内共1条记录"));
        XListView results = list();
        View question = row("学做菜从哪道菜开始？");
        // The question row is opened through the list's item click, not a click on the row view
        // itself.
        results.performItemClick(question, results.getPositionForView(question), 0);
        waitForPage(1004);
        // Going back returns to the search page, whose box is reused for a second search.
        back();
        waitForPage(1001);

        EditText box = (EditText) main.findViewById(R.id.search_input);
        search(box, "没有这种东西");
        // A keyword matching nothing makes the page's empty view visible instead of any rows.
        idleUntil("empty result", () -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(rowsText().contains("学做菜从哪道菜开始？"));
    }

    @Test
    public void topicPageListsQuestionsWithTopAnswersAndFollows() {
        logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(bob, "怎么养多肉？");
        answer(bob, "怎么养多肉？", "少浇水多晒太阳");
        startApp();

        openQuestion("怎么养多肉？");
        // A question asked with ask() shows the topic 生活, which leads to the topic page.
        clickText("生活");
        waitForPage(2001);
        idleUntil("topic rows", () -> rowsText().contains("少浇水多晒太阳"));
        TextView follow = (TextView) main.findViewById(R.id.follow);
        String before = ((TextView) main.findViewById(R.id.followerCount)).getText().toString();
        follow.performClick();
        idleUntil("followed topic", () -> "已关注".equals(follow.getText().toString()));
        // The follower count must change after a follow and come back to its first value after an
        // unfollow.
        assertFalse(before.equals(((TextView) main.findViewById(R.id.followerCount)).getText().toString()));
        follow.performClick();
        idleUntil("unfollowed topic", () -> "关注".equals(follow.getText().toString()));
        assertEquals(before, ((TextView) main.findViewById(R.id.followerCount)).getText().toString());
    }

    @Test
    public void questionPageShowsTheQuestionAndItsAnswersAndLetsAMemberFollowAndReport() {
        logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(bob, "冬天怎么保暖？");
        answer(newMember("小青"), "冬天怎么保暖？", "多穿几层薄衣服");
        startApp();

        openQuestion("冬天怎么保暖？");
        assertEquals("冬天怎么保暖？", text(R.id.qa_title));
        // The question's topic appears in the qa_tag_3 view.
        assertEquals("生活", text(R.id.qa_tag_3));
        assertEquals("1 个答案", text(R.id.top_title));
        assertTrue(text(R.id.qa_comment_count).contains("0条评论"));
        idleUntil("answer rows", () -> rowsText().contains("多穿几层薄衣服"));
        assertTrue(text(R.id.qa_follow_button).startsWith("关注"));
        main.findViewById(R.id.qa_follow_button).performClick();
        // The follow button carries the follower count after its label: one after following, zero
        // after unfollowing.
        idleUntil("followed", () -> text(R.id.qa_follow_button).equals("已关注 1"));
        main.findViewById(R.id.qa_follow_button).performClick();
        idleUntil("unfollowed", () -> text(R.id.qa_follow_button).equals("关注 0"));
        main.findViewById(R.id.qa_reported_label).performClick();
        // The report label is checked with no idling, so it must change at once on the tap.
        assertEquals("已举报", text(R.id.qa_reported_label));
        main.findViewById(R.id.qa_report_container).performClick();
        waitForPage(1002);
    }

    @Test
    public void answerPageShowsTheAnswerAndTakesVotesAndReports() {
        logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(bob, "早饭吃什么好？");
        answer(bob, "早饭吃什么好？", "小米粥配鸡蛋");
        startApp();

        row("小米粥配鸡蛋").findViewById(R.id.answer_topic_view).performClick();
        waitForPage(1005);
        assertEquals("阿波", text(R.id.answer_item_title));
        assertEquals("小米粥配鸡蛋", text(R.id.answer_item_content));
        // The author sees no delete button on someone else's answer.
        assertFalse(text(R.id.answer_item_publish_date).isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.answer_delete).getVisibility());
        assertEquals("0", text(R.id.answer_item_vote_num));
        main.findViewById(R.id.answer_item_upvote).performClick();
        // The vote count updates on screen at once; the server's count is polled separately below.
        assertEquals("1", text(R.id.answer_item_vote_num));
        idleUntil("the vote on the server", () -> votesOnFirstAnswerOf(bob) == 1);
        main.findViewById(R.id.answer_item_downvote).performClick();
        assertEquals("0", text(R.id.answer_item_vote_num));
        // A downvote after an upvote takes the vote back to zero rather than going to minus one.
        idleUntil("the vote taken back on the server", () -> votesOnFirstAnswerOf(bob) == 0);
        main.findViewById(R.id.answer_report).performClick();
        assertEquals("已举报", text(R.id.answer_report));

        // The share count is read before sharing so the test can expect exactly one more record.
        int before = shares();
        share(0);
        idleUntil("share record", () -> shares() == before + 1);
    }

    @Test
    public void anAuthorOpensTheEditorsOfTheirQuestionAndAnswerAndDeletesTheAnswer() {
        DataRepository me = logIn("我自己");
        ask(me, "有什么好听的歌？");
        answer(me, "有什么好听的歌？", "我推荐老歌");
        startApp();

        openQuestion("有什么好听的歌？");
        // An author sees no report label on their own question.
        assertEquals(View.GONE, main.findViewById(R.id.qa_reported_label).getVisibility());
        // The button named qa_delete_button leads to page 1010, and going back returns to the
        // question page.
        main.findViewById(R.id.qa_delete_button).performClick();
        waitForPage(1010);
        back();
        waitForPage(1004);
        // For an author, qa_unreport_container leads to the answer page, 1005.
        main.findViewById(R.id.qa_unreport_container).performClick();
        waitForPage(1005);
        assertEquals(View.GONE, main.findViewById(R.id.answer_report).getVisibility());
        main.findViewById(R.id.answer_edit).performClick();
        waitForPage(1009);
        back();
        waitForPage(1005);
        main.findViewById(R.id.answer_delete).performClick();
        // Deleting the answer asks for confirmation and then goes back to the question page.
        confirmDialog();
        waitForPage(1004);
        // With the author's only answer gone, the report container is visible again and the answer
        // row is no longer listed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.qa_report_container).getVisibility());
        assertFalse(rowsText().contains("我推荐老歌"));
    }

    @Test
    public void commentsArePagedPostedAndDeleted() {
        logIn("我自己");
        DataRepository bob = newMember("阿波");
        ask(bob, "周末去哪里玩？");
        long qid = questionId(bob, "周末去哪里玩？");
        // Twelve comments are made directly through the repository, so the comment page needs two
        // loads: ten rows, then two more.
        for (int i = 1; i <= 12; i++) {
            com.rennerix.data.generated.Comment c = new com.rennerix.data.generated.Comment();
            c.setContent("评论" + i);
            c.setQuestionId(qid);
            assertTrue(bob.createComment(c).isSuccess());
        }
        startApp();

        openQuestion("周末去哪里玩？");
        assertTrue(text(R.id.qa_comment_count).contains("12条评论"));
        main.findViewById(R.id.qa_footer_comment).performClick();
        waitForPage(1006);
        assertEquals("12条评论", text(R.id.top_title));
        // The first page of comments holds ten rows.
        assertEquals(10, rows());
        ((XListViewListener) main.currentContent).onLoadMore();
        idleUntil("second page", () -> rows() == 12);
        // After the last page loads, the tip bar reports that everything has loaded.
        assertEquals("已加载所有内容", text(R.id.title_tips));

        main.findViewById(R.id.comment_btn_submit).performClick();
        // Submitting an empty comment shows the error text in the tip bar instead of posting.
        assertEquals(main.getString(R.string.err_comment_empty), text(R.id.title_tips));
        ((EditText) main.findViewById(R.id.comment_input)).setText("我也想知道");
        main.findViewById(R.id.comment_btn_submit).performClick();
        idleUntil("posted comment", () -> rowsText().contains("我也想知道"));
        row("我也想知道").findViewById(R.id.comment_content_delete).performClick();
        // Deleting a comment asks for confirmation first.
        confirmDialog();
        idleUntil("deleted comment", () -> !rowsText().contains("我也想知道"));
    }

    @Test
    public void imageViewerShowsEachImageOfAQuestionOrAnAnswer() {
        DataRepository bob = newMember("阿波");
        com.rennerix.data.model.ContentDraft draft = new com.rennerix.data.model.ContentDraft();
        draft.setTitle("这两张照片哪张好？");
        draft.tags.add("生活");
        draft.joinTags();
        // Two images go on the question and one on the answer, so the viewer shows 2 pages for one
        // and 1 page for the other.
        draft.addImage(android.net.Uri.parse("file:///sdcard/a.jpg"));
        draft.addImage(android.net.Uri.parse("file:///sdcard/b.jpg"));
        assertTrue(bob.createQuestion(draft).isSuccess());
        PostDraft withImage = new PostDraft();
        withImage.setQuestionId(questionId(bob, "这两张照片哪张好？"));
        withImage.setTitle("看第一张");
        withImage.addImage(android.net.Uri.parse("file:///sdcard/c.jpg"));
        assertTrue(bob.createAnswer(withImage).isSuccess());
        startApp();

        openQuestion("这两张照片哪张好？");
        // The thumbnail grid stays hidden until the description is expanded.
        assertEquals(View.GONE, main.findViewById(R.id.qa_thumbs).getVisibility());
        main.findViewById(R.id.qa_description_container).performClick();
        assertEquals("收起全部描述", text(R.id.qa_expand_label));
        android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.qa_thumbs);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second thumbnail opens the viewer at index 1, so its title reads 2/2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitForPage(1008);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(R.id.top_title));

        back();
        waitForPage(1004);
        // The view named al_like_button opens the answer page from the question's answer row.
        row("看第一张").findViewById(R.id.al_like_button).performClick();
        waitForPage(1005);
        android.widget.GridView answerGrid = (android.widget.GridView) main.findViewById(R.id.publish_images);
        assertEquals(1, answerGrid.getAdapter().getCount());
        answerGrid.performItemClick(answerGrid.getChildAt(0), 0, 0);
        waitForPage(1008);
        assertEquals("1/1", text(R.id.top_title));
    }

    @Test
    public void sharingAQuestionRecordsTheShareOnTheServer() {
        ask(newMember("阿波"), "分享一下你的读书方法");
        startApp();

        openQuestion("分享一下你的读书方法");
        int before = shares();
        // Platform 2 is the chooser's third item; a share from the question page must add one
        // record, the same as the answer page's share with item 0.
        share(2);
        idleUntil("share record", () -> shares() == before + 1);
    }

    @Test
    public void actionsThatNeedAMemberAskLoggedOutUsersToLogIn() {
        DataRepository bob = newMember("阿波");
        ask(bob, "要不要学游泳？");
        answer(bob, "要不要学游泳？", "一定要学");
        startApp();

        openQuestion("要不要学游泳？");
        // Each of these three controls must bring up the login prompt, which is dismissed before
        // the next tap.
        for (int id : new int[] {R.id.qa_follow_button, R.id.qa_reported_label, R.id.qa_report_container}) {
            main.findViewById(id).performClick();
            dismissLoginPrompt();
        }
        // Dismissing the prompt leaves the report label unchanged.
        assertEquals("举报", text(R.id.qa_reported_label));
        main.findViewById(R.id.qa_footer_comment).performClick();
        waitForPage(1006);
        ((EditText) main.findViewById(R.id.comment_input)).setText("想学");
        main.findViewById(R.id.comment_btn_submit).performClick();
        dismissLoginPrompt();
        back();
        waitForPage(1004);
        row("一定要学").findViewById(R.id.al_like_button).performClick();
        waitForPage(1005);
        main.findViewById(R.id.answer_item_upvote).performClick();
        dismissLoginPrompt();
        // A logged-out upvote changes nothing on screen.
        assertEquals("0", text(R.id.answer_item_vote_num));
        back();
        waitForPage(1004);
        clickText("生活");
        waitForPage(2001);
        main.findViewById(R.id.follow).performClick();
        // On the topic page the login prompt is confirmed instead of dismissed, which leads to
        // page 10000.
        idleUntil("login prompt", () -> dialog() instanceof com.rennerix.fragment.common.ChoiceDialogFragment);
        dialog().getDialog().findViewById(R.id.button_confirm).performClick();
        waitForPage(10000);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void theFeedLoadsMoreWithoutRepeatsAndRefreshesFromTheFirstPage() {
        DataRepository bob = newMember("阿波");
        // Twenty-five questions are more than the feed's first page of twenty, so one load-more is
        // needed to show the rest.
        for (int i = 1; i <= 25; i++) {
            ask(bob, "问题" + i + "号");
        }
        startApp();

        idleUntil("first page", () -> rows() == 20);
        ((XListViewListener) main.currentContent).onLoadMore();
        idleUntil("second page", () -> rows() > 20);
        String all = rowsText();
        for (int i = 1; i <= 25; i++) {
            // Each title is matched with its trailing newline, and equal first and last positions
            // mean it does not appear twice in the joined rows.
            assertEquals("问题" + i + "号", all.indexOf("问题" + i + "号\n"), all.lastIndexOf("问题" + i + "号\n"));
        }

        ask(bob, "刚刚问的问题");
        ((XListViewListener) main.currentContent).onRefresh();
        idleUntil("refreshed", () -> rowsText().contains("刚刚问的问题"));
        // A refresh starts again from the first page, so the list is back to twenty rows, with the
        // new question among them.
        assertEquals(20, rows());
    }

    @Test
    public void answersAndTopicQuestionsArePagedByTen() {
        DataRepository bob = newMember("阿波");
        ask(bob, "大家用什么牌子的牙膏？");
        // Eleven answers, each by a different new member, mean ten rows at first and one more
        // after loading.
        for (int i = 1; i <= 11; i++) {
            answer(newMember("答者" + i), "大家用什么牌子的牙膏？", "牙膏" + i);
        }
        for (int i = 1; i <= 11; i++) {
            askIn(bob, "牙刷", "牙刷小事" + i);
        }
        // Eleven questions plus this one put twelve in the topic: ten rows, then twelve.
        askIn(bob, "牙刷", "牙刷用多久换？");
        startApp();

        openQuestion("大家用什么牌子的牙膏？");
        assertEquals(10, rows());
        ((XListViewListener) main.currentContent).onLoadMore();
        idleUntil("11th answer", () -> rows() == 11);
        assertEquals("已加载所有内容", text(R.id.title_tips));

        back();
        // Going back from the question page returns to page 10, where the next question is looked
        // up.
        waitForPage(10);
        openQuestion("牙刷用多久换？");
        clickText("牙刷");
        waitForPage(2001);
        assertEquals(10, rows());
        ((XListViewListener) main.currentContent).onLoadMore();
        idleUntil("12th question", () -> rows() == 12);
    }

    @Test
    public void keptListPagesShowEveryLoadedRowAfterBack() {
        DataRepository me = logIn("养花的人");
        for (int i = 1; i <= 15; i++) {
            askIn(me, "盆栽", "盆栽问题" + i + "号");
        }
        startApp();

        search(feedSearchBox(), "盆栽");
        waitForPage(1001);
        // The search shows the topic row plus the fifteen questions, so sixteen rows in all.
        loadMoreOpenAndBack(1001, 16, "盆栽问题3号");
        View topic = row("话题内共15条记录");
        list().performItemClick(topic, list().getPositionForView(topic), 0);
        waitForPage(2001);
        loadMoreOpenAndBack(2001, 15, "盆栽问题3号");
        // Page 50 is reached through the base's open helper, and its following area leads to page
        // 5003, which lists the same fifteen questions.
        open(50);
        main.findViewById(R.id.followingClickArea).performClick();
        waitForPage(5003);
        loadMoreOpenAndBack(5003, 15, "盆栽问题3号");
    }

    @Test
    public void aQuestionWithoutImagesShowsItsDescriptionShortOrCutWithExpand() {
        // Six lines joined by newlines; trim drops only the last newline, so the text holds six
        // lines and five breaks.
        String longText = "番茄苗长到三十厘米就要搭架子。\n".repeat(6).trim();
        DataRepository bob = newMember("阿波");
        askIn(bob, "生活", "阳台能种番茄吗？", "南向阳台，每天日照六小时。");
        askIn(bob, "生活", "番茄怎么搭架子？", longText);
        startApp();

        openQuestion("阳台能种番茄吗？");
        // Drawing the screen is what lets the description be measured and cut, so the checks that
        // follow must come after it.
        draw();
        assertTrue(main.findViewById(R.id.qa_description).isShown());
        assertEquals("南向阳台，每天日照六小时。", text(R.id.qa_description));
        // A short description is shown whole, with no expand label.
        assertFalse(main.findViewById(R.id.qa_expand_label).isShown());

        back();
        waitForPage(10);
        openQuestion("番茄怎么搭架子？");
        draw();
        assertTrue(text(R.id.qa_description).endsWith("\u2026"));
        // The long description is cut to three lines, the last ending in an ellipsis.
        assertEquals(3, text(R.id.qa_description).split("\n").length);
        assertTrue(main.findViewById(R.id.qa_expand_label).isShown());
        assertEquals("展开全部描述", text(R.id.qa_expand_label));
        main.findViewById(R.id.qa_description_container).performClick();
        draw();
        // Expanding shows all six lines exactly as asked, and the label switches to its collapse
        // text.
        assertEquals(longText, text(R.id.qa_description));
        assertTrue(main.findViewById(R.id.qa_expand_label).isShown());
        assertEquals("收起全部描述", text(R.id.qa_expand_label));
    }

    @Test
    public void theFeedFallsBackToItsCacheWhenTheServerIsUnreachable() throws Exception {
        ask(newMember("阿波"), "断网了还能看吗？");
        startApp();
        // The first run loads the feed while the server answers, which is what fills the cache
        // used below.
        assertTrue(rowsText().contains("断网了还能看吗？"));

        newSession();
        // The new session points the app at a server address the test expects to be unreachable,
        // so the feed must come from its cache.
        System.setProperty("rennerix.server", "http://127.0.0.1:9");
        startApp();
        idleUntil("cached rows", () -> rowsText().contains("断网了还能看吗？"));
        // Along with the cached rows, the tip bar shows the no-connection message.
        assertEquals("当前无法连接服务器，请尝试刷新", text(R.id.title_tips));
    }

    // ------------------------------------------------------------------ helpers

    /** The number of rows the page's list shows, without its header and footer views. */
    private int rows() {
        XListView list = list();
        // For example, an adapter holding 22 items with one header and one footer gives 20 rows.
        int count = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        // On the news feed page one more adapter item is left out of the count.
        return main.currentContent instanceof com.rennerix.fragment.follow.NewsFeedFragment ? count - 1 : count;
    }


    /** The Back key, as MainActivity handles it. */
    private void back() {
        // The key event is passed to MainActivity's own onKeyDown, so back goes through the app's
        // own handling, not the system's.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** Opens a question from its feed row. */
    private void openQuestion(String title) {
        // The title's own text view is clicked, not the row, so a row whose title has its own
        // listener still opens the question.
        find(row(title), title).performClick();
        waitForPage(1004);
    }

    /**
     * On a kept list page showing its first ten rows: loads more, opens the row with the title and
     * goes back; the page shows every row again.
     */
    private void loadMoreOpenAndBack(int page, int all, String title) {
        // The page must start with exactly its first ten rows for the load-more to be the one that
        // brings in the rest.
        assertEquals(10, rows());
        ((XListViewListener) main.currentContent).onLoadMore();
        idleUntil("more rows", () -> rows() == all);
        View row = row(title);
        View titleView = find(row, title);
        // Some pages give the title view its own click listener and others rely on the list's item
        // click, so the helper uses whichever is there.
        if (titleView.hasOnClickListeners()) {
            titleView.performClick();
        } else {
            list().performItemClick(row, list().getPositionForView(row), 0);
        }
        waitForPage(1004);
        back();
        waitForPage(page);
        // After back, the kept page must still list every row that was loaded, not just its first
        // ten.
        assertEquals(all, rows());
    }

    /** Draws the screen once, as the display would, so views that act on drawing do. */
    private void draw() {
        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the screen must have been laid out before
        // draw is called.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        // Idling runs any work that drawing posted to the main looper.
        shadowIdle();
    }

    private static void search(EditText box, String keyword) {
        box.setText(keyword);
        // Triggering the box's editor action is what starts the search, so setting the text alone
        // would not.
        box.onEditorAction(3);
    }

    private EditText feedSearchBox() {
        return (EditText) main.findViewById(R.id.search_input);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private XListView list() {
        // The list is looked up inside the current content fragment's view under
        // android.R.id.list.
        return (XListView) main.currentContent.getView().findViewById(android.R.id.list);
    }

    /** The list row showing the given text, scrolling the list to it. */
    private View row(String text) {
        ListView list = list();
        // Each position in turn is scrolled to the top and the visible children are checked, so
        // rows far down the list are found too.
        for (int first = 0; first < list.getCount(); first++) {
            list.setSelection(first);
            shadowIdle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The match is on a substring of the row's text, so the first row containing the
                // given text wins.
                if (text(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // When no row matches, the test fails with the text it looked for.
        throw new AssertionError("no row with " + text);
    }

    /** The text of every row, scrolling through the list. */
    private String rowsText() {
        ListView list = list();
        StringBuilder out = new StringBuilder();
        for (int first = 0; first < list.getCount(); first++) {
            list.setSelection(first);
            shadowIdle();
            // After scrolling, the row at this position is the child offset by the first visible
            // position; near the end of the list it need not be the top child.
            View child = list.getChildAt(first - list.getFirstVisiblePosition());
            if (child != null) {
                out.append(text(child));
            }
        }
        // The list is scrolled back to the top so that later lookups and clicks start from the
        // first row.
        list.setSelection(0);
        shadowIdle();
        return out.toString();
    }

    private void clickText(String text) {
        View view = find(main.currentContent.getView(), text);
        assertNotNull("no view with " + text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        // A match needs the whole text to be equal and the view to be shown, so hidden views with
        // the same text are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search goes depth first and returns the first match found in child order, or
                // null when there is none.
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private DialogFragment dialog() {
        // Dialogs are looked up by the fragment tag "dialog" in the activity's support fragment
        // manager.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private void dismissLoginPrompt() {
        // The prompt must be a ChoiceDialogFragment; any other dialog under the tag keeps the poll
        // waiting.
        idleUntil("login prompt", () -> dialog() instanceof com.rennerix.fragment.common.ChoiceDialogFragment);
        dialog().dismiss();
        // Idling after the dismiss lets the dialog's removal run before the next tap.
        shadowIdle();
    }

    private void confirmDialog() {
        // Both the fragment and its dialog must exist before the confirm button can be found.
        idleUntil("confirm dialog", () -> dialog() != null && dialog().getDialog() != null);
        dialog().getDialog().findViewById(R.id.button_confirm).performClick();
    }

    private static void shadowIdle() {
        // Runs every task queued on the main looper, so posted UI work finishes before the next
        // check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static long questionId(DataRepository member, String title) {
        NewsList news = new NewsList();
        // Only the first hundred items of the member's own news are searched, so the question must
        // appear there for that member.
        member.fetchNews(news, 1, 100);
        for (Object o : news) {
            NewsAction action = (NewsAction) o;
            if (title.equals(action.getQuestionTopic())) {
                // Questions are matched by the getQuestionTopic value of each news action, which
                // holds the title here.
                return action.getQuestionId();
            }
        }
        throw new AssertionError("no question " + title);
    }

    private static void askIn(DataRepository member, String topic, String title) {
        askIn(member, topic, title, null);
    }

    /** Asks a question in the topic, with the description when it is not null. */
    private static void askIn(DataRepository member, String topic, String title, String description) {
        com.rennerix.data.model.ContentDraft draft = new com.rennerix.data.model.ContentDraft();
        draft.setTitle(title);
        draft.setDescription(description);
        draft.tags.add(topic);
        // The tags are joined into the draft after the topic is added, so the topic goes out with
        // the question.
        draft.joinTags();
        assertTrue(member.createQuestion(draft).isSuccess());
    }

    private static void answer(DataRepository member, String title, String text) {
        PostDraft draft = new PostDraft();
        // The question is looked up in the answering member's own news, so that member must be
        // able to see it there.
        draft.setQuestionId(questionId(member, title));
        draft.setTitle(text);
        assertTrue(member.createAnswer(draft).isSuccess());
    }

    /** The votes the server holds for the member's first answer. */
    private static int votesOnFirstAnswerOf(DataRepository member) {
        com.rennerix.data.comment.MyAnswerList mine = (com.rennerix.data.comment.MyAnswerList) member
                .fetchMemberAnswers(new com.rennerix.data.comment.MyAnswerList(), 1, null).getResponse();
        // The first item of the member's answer list is read, so this count is meaningful when
        // that member has exactly one answer.
        return ((com.rennerix.data.generated.AnswerSummary) mine.get(0)).getSupportNum().intValue();
    }

    /** Taps the title bar's share icon and picks a platform in the ShareSDK stand-in's chooser. */
    private void share(int platform) {
        main.findViewById(R.id.btn_right_icon).performClick();
        android.app.AlertDialog chooser = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The platform number is used as both the position and the id of the clicked chooser item.
        chooser.getListView().performItemClick(null, platform, platform);
    }

    /** How many share records the replacement server holds (it has no method that lists them). */
    private static int shares() {
        try {
            // The record count is read through reflection, from the server's community field and
            // then its shares collection.
            java.lang.reflect.Field community = server.getClass().getDeclaredField("community");
            community.setAccessible(true);
            Object c = community.get(server);
            java.lang.reflect.Field shares = c.getClass().getDeclaredField("shares");
            shares.setAccessible(true);
            return ((java.util.Collection) shares.get(c)).size();
        } catch (ReflectiveOperationException e) {
            // Any missing field or access failure fails the test instead of returning a count.
            throw new AssertionError(e);
        }
    }
}
