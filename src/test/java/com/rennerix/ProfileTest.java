/*
 * End-to-end checks of the profile area: each test seeds members and content on the stub server
 * through DataRepository clients (logIn, newMember, ask, answer), then starts the app and drives
 * it by clicking view ids and pressing Back, waiting on page ids through waitForPage. Outcomes are
 * checked both on screen and by fetching the profile or lists again through the seeding client, so
 * a UI change must also reach the server. list, rowWith and clickRow look rows up by text in the
 * current page's list, dialog waits for a dialog fragment by tag, and pickAvatar plays the gallery
 * by returning a generated PNG.
 */
package com.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.generated.AnswerSummary;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.model.PostDraft;
import com.rennerix.facade.DataRepository;
import com.rennerix.fragment.AppSession;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ProfileTest extends AppTestBase {

    // ------------------------------------------------------------------ jobs

    @Test
    public void myProfileShowsTheMemberAndItsButtonsOpenNotificationsAndSettings() {
        // Seeding comes before startApp so the profile page's first load already sees the
        // introduction and the question.
        DataRepository me = logIn("小红");
        me.updateIntroduction("爱做饭");
        ask(me, "怎样学做菜？");
        startApp();

        click(R.id.layout_profile);
        waitForPage(50);
        assertEquals("小红", text(R.id.nameView));
        assertEquals("爱做饭", text(R.id.signatureView));
        // The counters match the lists the other tests open: followingCountView counts my
        // questions (one here), fansCountView my answers, answerCountView followed questions and
        // collectionCountView followed topics.
        assertEquals("1", text(R.id.followingCountView));
        assertEquals("0", text(R.id.fansCountView));
        assertEquals("0", text(R.id.followerCountView));
        assertTrue(placeholder(R.id.avatarView));
        // logIn signs up with sex 1, which the profile shows as the male icon.
        assertTrue(shows(R.id.genderView, R.drawable.ic_sex_male));

        // The left icon opens notifications (5007) and the right icon settings (5001); Back from
        // 5007 returns to the profile.
        click(R.id.btn_left_icon);
        waitForPage(5007);
        back();
        waitForPage(50);
        click(R.id.btn_right_icon);
        waitForPage(5001);
    }

    @Test
    public void anotherMembersProfileOpensFromTheFeedWithTheirCounters() {
        DataRepository other = newMember("阿强");
        ask(other, "哪里的面最好吃？");
        ask(other, "周末去哪里？");
        logIn("小红");
        startApp();

        // The author's name in a feed row is a clickable text view; clicking it opens that
        // member's profile, page 1003.
        View name = viewWithText(list(), "阿强");
        name.performClick();
        waitForPage(1003);
        assertEquals("阿强", text(R.id.nameView));
        assertEquals("阿强", text(R.id.top_title));
        // The two questions the other member asked give 2 here.
        assertEquals("2", text(R.id.followingCountView));

        click(R.id.followingClickArea);
        waitForPage(5003);
        // On another member's list the title uses the _other string, not the one shown for my own
        // questions.
        assertEquals(main.getString(R.string.profile_question_title_other), text(R.id.top_title));
        assertTrue(text(list()).contains("哪里的面最好吃？"));
    }

    @Test
    public void editMyProfileSavesNicknameSignatureGenderAndTheUploadedAvatar() throws Exception {
        DataRepository me = logIn("小明");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        click(R.id.avatarClickArea);
        waitForPage(5002);
        assertEquals("小明", text(R.id.user_name_edit));
        assertEquals("男", text(R.id.sex_txt));

        ((EditText) main.findViewById(R.id.user_name_edit)).setText("小明明");
        ((EditText) main.findViewById(R.id.user_sign_edit)).setText("爱读书");
        // The gender row opens a dialog tagged "dialog"; choosing female updates the form's text
        // at once, before saving.
        click(R.id.sex_row);
        dialog("dialog").findViewById(R.id.button_female).performClick();
        assertEquals("女", text(R.id.sex_txt));
        pickAvatar();

        click(R.id.btn_right);
        waitForPage(50);
        assertEquals("小明明", text(R.id.nameView));
        assertEquals("爱读书", text(R.id.signatureView));
        assertTrue(shows(R.id.genderView, R.drawable.ic_sex_female));
        // The avatar loads after the page does, so it is polled for rather than asserted at once.
        idleUntil("the new avatar", () -> !placeholder(R.id.avatarView));
        MemberProfile saved = (MemberProfile) me.fetchProfile(null).getResponse();
        assertEquals("小明明", saved.getNickName());
        assertEquals("爱读书", saved.getMemberIntroduction());
        // The server stores female as sex 0, the counterpart of the 1 that logIn signs up with for
        // male.
        assertEquals(0, saved.getSex().intValue());
        // The uploaded picture gets an address under the stub server's /avatar/ path; the URL is
        // the assertion's message if it fails.
        assertTrue(saved.getAvatarUrl(), saved.getAvatarUrl().startsWith(server.baseUrl() + "/avatar/"));
    }

    @Test
    public void eachNewAvatarShowsOnMyProfileAndInSettings() throws Exception {
        logIn("小明");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        // before starts null, so the first round only checks that an avatar URL is set; the second
        // checks it differs from the first upload.
        String before = null;
        for (int change = 1; change <= 2; change++) {
            click(R.id.avatarClickArea);
            waitForPage(5002);
            pickAvatar();
            click(R.id.btn_right);
            waitForPage(50);
            // The picked picture has an address of its own, so the image loader has none of it cached.
            String avatar = AppSession.getInstance().getMember().getAvatarUrl();
            assertNotEquals(before, avatar);
            // Both the profile and settings must show the cached bitmap for this exact URL, so a
            // picture left from the previous round fails the check.
            idleUntil("the new avatar on my profile", () -> showsAvatar(R.id.avatarView, avatar));
            click(R.id.btn_right_icon);
            waitForPage(5001);
            idleUntil("the new avatar in Settings", () -> showsAvatar(R.id.avatar, avatar));
            back();
            waitForPage(50);
            before = avatar;
        }
    }

    @Test
    public void discardingAnEditAsksFirstAndKeepsTheProfile() {
        DataRepository me = logIn("小明");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        click(R.id.avatarClickArea);
        waitForPage(5002);
        ((EditText) main.findViewById(R.id.user_name_edit)).setText("别的名字");

        // The left icon with an edited name asks first; confirming discards, so both the screen
        // and the server keep the old nickname.
        click(R.id.btn_left_icon);
        dialog("dialog").findViewById(R.id.button_confirm).performClick();
        waitForPage(50);
        assertEquals("小明", text(R.id.nameView));
        assertEquals("小明", ((MemberProfile) me.fetchProfile(null).getResponse()).getNickName());
    }

    @Test
    public void myQuestionsAndAnswersListAndDeletingAnAnswerAsksFirst() {
        DataRepository other = newMember("阿强");
        ask(other, "哪里的面最好吃？");
        DataRepository me = logIn("小红");
        ask(me, "怎样学做菜？");
        // Answering the other member's question makes my answer count 1, shown in fansCountView.
        answer(me, questionOf(other), "巷口那家");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        assertEquals("1", text(R.id.fansCountView));

        click(R.id.followingClickArea);
        waitForPage(5003);
        assertEquals(main.getString(R.string.profile_question_title), text(R.id.top_title));
        // clickRow opens the question page 1004; two Backs return through the list to the profile.
        clickRow("怎样学做菜？");
        waitForPage(1004);
        back();
        waitForPage(5003);
        back();
        waitForPage(50);

        click(R.id.fansClickArea);
        waitForPage(5004);
        assertTrue(text(list()).contains("巷口那家"));
        View row = rowWith("巷口那家");
        // Delete asks first in a dialog tagged "dialog"; only the confirm button removes the
        // answer.
        row.findViewById(R.id.deleteButton).performClick();
        dialog("dialog").findViewById(R.id.button_confirm).performClick();
        idleUntil("the answer to go", () -> !text(main.currentContent.getView()).contains("巷口那家"));
        // Page 1 of my answers fetched from the server must be empty, not just the list on screen.
        assertEquals(0, ((MyAnswerList) me.fetchMemberAnswers(new MyAnswerList(), 1, null).getResponse()).size());
        back();
        waitForPage(50);
        // Returning to the profile reloads the counter, now 0.
        assertEquals("0", text(R.id.fansCountView));
    }

    @Test
    public void followedQuestionsToggleAndTheCounterFollows() {
        DataRepository other = newMember("阿强");
        ask(other, "哪里的面最好吃？");
        DataRepository me = logIn("小红");
        long question = questionOf(other);
        // Following the question through the client before startApp gives the profile's
        // answerCountView 1.
        assertTrue(me.followQuestion(question).isSuccess());
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        assertEquals("1", text(R.id.answerCountView));

        click(R.id.answerClickArea);
        waitForPage(5005);
        clickRow("哪里的面最好吃？");
        waitForPage(1004);
        back();
        waitForPage(5005);
        TextView toggle = (TextView) rowWith("哪里的面最好吃？").findViewById(R.id.actionView);
        // The row's action text reads 取消关注 while followed; tapping it unfollows and the text turns
        // to 关注.
        assertEquals("取消关注", toggle.getText().toString());
        toggle.performClick();
        // The row is looked up again on each poll instead of reusing toggle, so the check reads
        // whatever row view the list shows now.
        idleUntil("unfollowed", () -> "关注".equals(((TextView) rowWith("哪里的面最好吃？").findViewById(R.id.actionView)).getText().toString()));
        assertEquals(0, followedQuestions(me));
        back();
        waitForPage(50);
        assertEquals("0", text(R.id.answerCountView));
    }

    @Test
    public void followedTopicsToggleAndOpenTheTopic() {
        DataRepository me = logIn("小红");
        // Topic 1 is the one listed as 生活, the same tag that ask uses.
        assertTrue(me.followTopic(1, true).isSuccess());
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        assertEquals("1", text(R.id.collectionCountView));

        click(R.id.collectionClickArea);
        waitForPage(5006);
        TextView toggle = (TextView) rowWith("生活").findViewById(R.id.switch_follow_txt);
        assertEquals("取消关注", toggle.getText().toString());
        toggle.performClick();
        idleUntil("unfollowed", () -> "关注".equals(((TextView) rowWith("生活").findViewById(R.id.switch_follow_txt)).getText().toString()));
        // Each toggle is checked against the server's followed-topic count: 0 after unfollowing, 1
        // after following again.
        assertEquals(0, ((MemberProfile) me.fetchProfile(null).getResponse()).getFollowTopicNum().intValue());
        ((TextView) rowWith("生活").findViewById(R.id.switch_follow_txt)).performClick();
        idleUntil("followed again", () -> "取消关注".equals(((TextView) rowWith("生活").findViewById(R.id.switch_follow_txt)).getText().toString()));
        assertEquals(1, ((MemberProfile) me.fetchProfile(null).getResponse()).getFollowTopicNum().intValue());

        // Opening the topic page 2001 leaves its id, 1, as the session's current topic; it was
        // followed again above, so the counter reads 1 on return.
        clickRow("生活");
        waitForPage(2001);
        assertEquals(Long.valueOf(1), AppSession.getInstance().peekTopic());
        back();
        waitForPage(5006);
        back();
        waitForPage(50);
        assertEquals("1", text(R.id.collectionCountView));
    }

    @Test
    public void notificationsShowOthersActivityAndOpenQuestionAnswerAndMember() {
        DataRepository other = newMember("阿强");
        ask(other, "哪里的面最好吃？");
        DataRepository me = logIn("小红");
        ask(me, "怎样学做菜？");
        answer(me, questionOf(other), "巷口那家");
        // Setup for three notifications to me: the other member answers my question, supports my
        // answer and follows my question.
        long mine = questionOf(me);
        answer(other, mine, "先学炒蛋");
        assertTrue(other.supportAnswer(answerOf(me), true).isSuccess());
        assertTrue(other.followQuestion(mine).isSuccess());
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);

        click(R.id.btn_left_icon);
        waitForPage(5007);
        String rows = text(list());
        // rows is the failure message, so a missing notification shows what the list held.
        assertTrue(rows, rows.contains("回答了你的问题") && rows.contains("赞了你的答案") && rows.contains("关注了你的提问"));

        // Each notification row has separate targets: question_txt opens the question (1004),
        // answer_row the answer (1005) and action_user_txt the acting member (1003); the session's
        // peek value names which one opened.
        rowWith("回答了你的问题").findViewById(R.id.question_txt).performClick();
        waitForPage(1004);
        assertEquals(Long.valueOf(mine), AppSession.getInstance().peekQuestion());
        back();
        waitForPage(5007);
        rowWith("赞了你的答案").findViewById(R.id.answer_row).performClick();
        waitForPage(1005);
        assertEquals(Long.valueOf(answerOf(me)), AppSession.getInstance().peekAnswer());
        back();
        waitForPage(5007);
        rowWith("关注了你的提问").findViewById(R.id.action_user_txt).performClick();
        waitForPage(1003);
        assertEquals("阿强", text(R.id.nameView));
    }

    @Test
    public void settingsTogglePushClearCacheEditAndLogOut() {
        DataRepository me = logIn("小红");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        click(R.id.btn_right_icon);
        waitForPage(5001);
        // No avatar was uploaded for this member, so settings shows the placeholder.
        assertTrue(placeholder(R.id.avatar));
        // The toggle's starting state is read from the screen and must match the server's
        // pushStatus, 1 for on and 0 for off; two taps flip it and back, and each is checked on
        // the server.
        boolean on = main.findViewById(R.id.messageToggle).isSelected();
        assertEquals(on ? 1 : 0, pushStatus(me));

        click(R.id.messageToggleRow);
        idleUntil("push flipped", () -> main.findViewById(R.id.messageToggle).isSelected() != on);
        assertEquals(on ? 0 : 1, pushStatus(me));
        click(R.id.messageToggleRow);
        idleUntil("push back", () -> main.findViewById(R.id.messageToggle).isSelected() == on);
        assertEquals(on ? 1 : 0, pushStatus(me));

        assertFalse(text(R.id.cacheSize).isEmpty());
        click(R.id.clearCacheRow);
        // Clearing the cache shows the tip 缓存已清空, and the size then reads 0M.
        idleUntil("cache cleared", () -> "缓存已清空".equals(text(R.id.title_tips)));
        assertEquals("0M", text(R.id.cacheSize));
        click(R.id.feedbackRow);

        click(R.id.editProfile);
        waitForPage(5002);
        back();
        waitForPage(5001);

        click(R.id.logout);
        // Confirming logout returns to page 10 without a session; the top search bar is visible
        // there.
        dialog("dialog").findViewById(R.id.button_confirm).performClick();
        waitForPage(10);
        assertFalse(AppSession.getInstance().hasSession());
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_bar_top).getVisibility());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void profileRowsOpenOnlyWithSomethingInThemAndTheEditFormIsChecked() {
        DataRepository me = logIn("小明");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        // Nothing asked or answered yet: the rows do not open their lists.
        click(R.id.followingClickArea);
        click(R.id.fansClickArea);
        // One second of looper time passes, so any page change would have run; the page is still
        // 50.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(50, main.getCurrentPage());

        // Leaving an untouched form asks nothing.
        click(R.id.avatarClickArea);
        waitForPage(5002);
        click(R.id.btn_left_icon);
        waitForPage(50);

        click(R.id.avatarClickArea);
        waitForPage(5002);
        EditText nickname = (EditText) main.findViewById(R.id.user_name_edit);
        // Each failed save shows its reason in title_tips and leaves the form open: an empty
        // nickname, a one-character nickname, then a 31-character signature.
        nickname.setText("");
        click(R.id.btn_right);
        assertEquals(main.getString(R.string.validation_nick_name_empty), text(R.id.title_tips));
        nickname.setText("明");
        click(R.id.btn_right);
        assertEquals(main.getString(R.string.validation_nick_name_Mix_length), text(R.id.title_tips));
        nickname.setText("小明同学");
        ((EditText) main.findViewById(R.id.user_sign_edit)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        click(R.id.btn_right);
        assertEquals(main.getString(R.string.validation_sign_name_length), text(R.id.title_tips));
        // After the refusals the form is still shown and the server keeps the old nickname.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(5002, main.getCurrentPage());
        assertEquals("小明", ((MemberProfile) me.fetchProfile(null).getResponse()).getNickName());

        // Declining the discard prompt keeps the form.
        click(R.id.btn_left_icon);
        dialog("dialog").findViewById(R.id.button_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(5002, main.getCurrentPage());
        assertEquals("小明同学", text(R.id.user_name_edit));
    }

    @Test
    public void anotherMembersListsOfferNoDeleteOrToggle() {
        // No logIn here: the app runs without a session and opens 阿强's profile from the feed.
        DataRepository other = newMember("阿强");
        ask(other, "哪里的面最好吃？");
        DataRepository asker = newMember("阿明");
        ask(asker, "周末去哪里？");
        answer(other, questionOf(asker), "去爬山");
        assertTrue(other.followQuestion(questionOf(asker)).isSuccess());
        startApp();

        viewWithText(list(), "阿强").performClick();
        waitForPage(1003);
        click(R.id.fansClickArea);
        waitForPage(5004);
        assertEquals(main.getString(R.string.profile_answer_title_other), text(R.id.top_title));
        View answerRow = rowWith("去爬山");
        // Another member's answer row carries the label 添加的答案 and an invisible delete button;
        // their followed-question rows carry the label 关注了 and an invisible toggle.
        assertEquals("添加的答案", ((TextView) answerRow.findViewById(R.id.ownerLabelView)).getText().toString());
        assertEquals(View.INVISIBLE, answerRow.findViewById(R.id.deleteButton).getVisibility());
        back();
        waitForPage(1003);
        click(R.id.answerClickArea);
        waitForPage(5005);
        View followRow = rowWith("周末去哪里？");
        assertEquals("关注了", ((TextView) followRow.findViewById(R.id.labelView)).getText().toString());
        assertEquals(View.INVISIBLE, followRow.findViewById(R.id.actionView).getVisibility());
    }

    @Test
    public void aDeleteTheServerRefusesShowsWhyAndKeepsTheRow() {
        DataRepository other = newMember("阿强");
        ask(other, "哪里的面最好吃？");
        DataRepository me = logIn("小红");
        answer(me, questionOf(other), "巷口那家");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        click(R.id.fansClickArea);
        waitForPage(5004);
        // Deleted meanwhile from another device.
        assertTrue(me.deleteAnswer(answerOf(me)).isSuccess());
        // The count is read after the server-side delete and before the app's own attempt, so it
        // is the value the refused delete must leave alone.
        Integer answers = AppSession.getInstance().getMember().getAnswerNum();

        rowWith("巷口那家").findViewById(R.id.deleteButton).performClick();
        dialog("dialog").findViewById(R.id.button_confirm).performClick();
        // The refusal is recognised by the same dialog tag now showing button_confirm2; the row
        // stays in the list.
        idleUntil("the refusal", () -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog() != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.button_confirm2).getVisibility() == View.VISIBLE);
        assertTrue(text(list()).contains("巷口那家"));
        // Nothing was deleted, so my answer count stays.
        assertEquals(answers, AppSession.getInstance().getMember().getAnswerNum());
    }

    @Test
    public void settingsReloadTheMemberWhenReturnedToAndLogOutCanBeDeclined() {
        DataRepository me = logIn("小红");
        startApp();
        click(R.id.layout_profile);
        waitForPage(50);
        click(R.id.btn_right_icon);
        waitForPage(5001);
        boolean on = main.findViewById(R.id.messageToggle).isSelected();
        // Changed meanwhile from another device.
        assertTrue(me.updatePushStatus(on).isSuccess());
        click(R.id.editProfile);
        waitForPage(5002);
        back();
        waitForPage(5001);
        // Returning from the edit page reloads the member, so the toggle now shows the opposite of
        // its first state.
        assertEquals(!on, main.findViewById(R.id.messageToggle).isSelected());

        click(R.id.logout);
        // Cancelling logout keeps settings open and the session alive after a second of looper
        // time.
        dialog("dialog").findViewById(R.id.button_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(5001, main.getCurrentPage());
        assertTrue(AppSession.getInstance().hasSession());
    }

    // ------------------------------------------------------------------ helpers

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** True when the image view shows the placeholder avatar. */
    private boolean placeholder(int id) {
        return shows(id, R.drawable.user_default_image);
    }

    /** True when the image view shows that drawable resource. */
    private boolean shows(int id, int drawable) {
        // Drawables loaded from one resource share a ConstantState, so comparing them by identity
        // tells which resource is shown without comparing pixels; an empty view gives false.
        android.graphics.drawable.Drawable shown = ((ImageView) main.findViewById(id)).getDrawable();
        return shown != null && shown.getConstantState() == main.getResources().getDrawable(drawable, null).getConstantState();
    }

    /** True when the image view shows the picture that the image loader decoded from that address. */
    private boolean showsAvatar(int id, String url) {
        android.graphics.drawable.Drawable shown = ((ImageView) main.findViewById(id)).getDrawable();
        // The shown bitmap must be among those the image loader's memory cache holds for that URL,
        // so a picture from another address does not count.
        return shown instanceof android.graphics.drawable.BitmapDrawable && com.nostra13.universalimageloader.utils.MemoryCacheUtils
                .findCachedBitmapsForImageUri(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache())
                .contains(((android.graphics.drawable.BitmapDrawable) shown).getBitmap());
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    /** The Back key, as the user presses it. */
    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The page's list once it shows rows. */
    private ListView list() {
        // The list is taken from the current page's view and polled until it has an adapter and
        // more than two child views, so searches do not run on a list still being built.
        ListView list = (ListView) main.currentContent.getView().findViewById(android.R.id.list);
        idleUntil("list rows", () -> list.getAdapter() != null && list.getChildCount() > 2);
        return list;
    }

    /** The list row (a direct child of the list) showing the text; scrolls on, as the user would, until it shows. */
    private View rowWith(String text) {
        ListView list = list();
        View[] row = new View[1];
        // next walks positions 1 to getCount() and wraps: with 5 rows it goes 1, 2, 3, 4, 5, 1;
        // list() has already waited for rows, so getCount() is not 0 here.
        int[] next = {1};
        idleUntil("a row with " + text, () -> {
            // Only the child views laid out now are searched; when none matches, setSelection
            // scrolls on, and the next poll runs the looper so the new rows get laid out.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            list.setSelection(next[0]);
            next[0] = next[0] % list.getCount() + 1;
            return false;
        });
        return row[0];
    }

    private void clickRow(String text) {
        ListView list = list();
        View row = rowWith(text);
        // The position comes from the row view itself, so the item click reaches the list's
        // listener as a tap on that row would.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static View viewWithText(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given text; the first
        // match in child order wins, and null means none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog fragment's dialog once it is shown. */
    private Dialog dialog(String tag) {
        // The fragment exists before its dialog is created, so both are waited for.
        idleUntil("dialog " + tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Taps the avatar row, picks the gallery and plays the gallery's part: it answers with an image file. */
    private void pickAvatar() throws Exception {
        click(R.id.user_avatar_row);
        // The gallery choice starts an activity for result with ACTION_GET_CONTENT; the test
        // answers it with RESULT_OK and the Uri of a 300 by 200 PNG written to the cache
        // directory.
        dialog("image_source").findViewById(R.id.from_photo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        File photo = new File(main.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Done once the image_source dialog fragment is gone.
        idleUntil("the picker to close", () -> main.getSupportFragmentManager().findFragmentByTag("image_source") == null);
    }

    private static long questionOf(DataRepository member) {
        // Takes the first entry of page 1 of the member's questions; the tests call it only where
        // the member has asked exactly one.
        MyQuestionList list = (MyQuestionList) member.fetchMemberQuestions(new MyQuestionList(), 1, null).getResponse();
        return ((QuestionSummary) list.get(0)).getQuestionId();
    }

    private static long answerOf(DataRepository member) {
        // Same for answers: the first entry of page 1, used where the member has answered once.
        MyAnswerList list = (MyAnswerList) member.fetchMemberAnswers(new MyAnswerList(), 1, null).getResponse();
        return ((AnswerSummary) list.get(0)).getAnswerId();
    }

    private static void answer(DataRepository member, long question, String content) {
        PostDraft draft = new PostDraft();
        draft.setQuestionId(question);
        // The answer's text travels in the draft's title.
        draft.setTitle(content);
        assertTrue(member.createAnswer(draft).isSuccess());
    }

    private static int followedQuestions(DataRepository member) {
        return ((MemberProfile) member.fetchProfile(null).getResponse()).getFollowQuestionNum();
    }

    private static int pushStatus(DataRepository member) {
        return ((MemberProfile) member.fetchProfile(null).getResponse()).getPushStatus();
    }
}
