package com.rennerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennerix.api.ApiResponse;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.MyQuestionList;
import com.rennerix.data.generated.AnswerSummary;
import com.rennerix.data.generated.QuestionSummary;
import com.rennerix.data.model.ApiResult;
import com.rennerix.data.model.DefaultUploadTokenResult;
import com.rennerix.data.model.PostDraft;
import com.rennerix.facade.DataRepository;
import com.rennerix.facade.UploadCallback;
import com.rennerix.widgets.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Asking, editing and answering questions with photos, from the app's start against the replacement server. */
public class WritingTest extends AppTestBase {

    @Test
    public void askAQuestionWithTopicsDescriptionAndPhoto() throws Exception {
        logIn("提问者");
        ask(newMember("邻居"), "周末会下雨吗？");
        startApp();
        click(R.id.layout_publish);
        waitForPage(3000);

        type(R.id.question_edit_input, "周末带孩子去哪里玩？");
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "亲子");
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "周末");
        assertEquals("亲子", text(R.id.question_edit_option1));
        assertEquals("周末", text(R.id.question_edit_option2));

        click(R.id.question_edit_confirm);
        waitForPage(3001);
        type(R.id.question_description, "孩子五岁，喜欢户外。");
        pickPhoto(R.id.layout_addphoto, true);
        assertEquals(2, ((GridView) main.findViewById(R.id.grid_photo)).getAdapter().getCount());
        click(R.id.btn_right);
        waitForPage(3000);

        click(R.id.btn_right);
        waitForPage(10);
        // The feed it returns to is fetched again, so the new question is its top row.
        assertEquals(2, findRow((ListView) main.findViewById(android.R.id.list), "周末带孩子去哪里玩？"));
        // The question is on the server with its topics, description and photo, and in my questions.
        openMyQuestion("周末带孩子去哪里玩？");
        assertEquals("亲子", text(R.id.qa_tag_3));
        assertEquals("周末", text(R.id.qa_tag_2));
        assertEquals("孩子五岁，喜欢户外。", text(R.id.qa_description));
        GridView thumbs = (GridView) main.findViewById(R.id.qa_thumbs);
        assertServerImages(thumbs, 1);
        // Tapping the thumb opens the image viewer on it.
        thumbs.performItemClick(null, 0, 0);
        waitForPage(1008);
        assertEquals("1/1", text(R.id.top_title));
    }

    @Test
    public void aQuestionAskedWithoutPhotosIsTheTopRowOfTheFeed() {
        logIn("提问者");
        ask(newMember("邻居"), "晚饭吃什么？");
        startApp();
        click(R.id.layout_publish);
        waitForPage(3000);
        type(R.id.question_edit_input, "夜宵吃什么好？");
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "美食");
        click(R.id.btn_right);
        waitForPage(10);
        assertEquals(2, findRow((ListView) main.findViewById(android.R.id.list), "夜宵吃什么好？"));
    }

    @Test
    public void editMyQuestionTextTopicsDescriptionAndPhotos() throws Exception {
        DataRepository me = logIn("改问题的人");
        ask(me, "原来的问题？");
        startApp();
        openMyQuestion("原来的问题？");
        click(R.id.qa_delete_button);
        waitForPage(1010);
        assertEquals("原来的问题？", text(R.id.contentInput));
        assertEquals("生活", text(R.id.firstOptionView));

        type(R.id.contentInput, "改过的问题？");
        // Replace the first topic, add a second and a third, then remove the third.
        enterTopic(R.id.firstOptionView, R.id.optionInput, "旅行");
        enterTopic(R.id.addOptionView, R.id.optionInput, "美食");
        enterTopic(R.id.addOptionView, R.id.optionInput, "摄影");
        enterTopic(R.id.thirdOptionView, R.id.optionInput, "");
        assertEquals(View.GONE, main.findViewById(R.id.thirdOptionView).getVisibility());

        click(R.id.descriptionLabel);
        waitForPage(3002);
        type(R.id.question_description, "补充一点描述。");
        pickPhoto(R.id.layout_addphoto, false);
        click(R.id.btn_right);
        waitForPage(1010);
        click(R.id.btn_right);
        idleUntil("the save to go back", () -> main.getCurrentPage() == 1004);
        settle();
        waitForPage(1004);

        openMyQuestion("改过的问题？");
        assertEquals("旅行", text(R.id.qa_tag_3));
        assertEquals("美食", text(R.id.qa_tag_2));
        assertEquals("补充一点描述。", text(R.id.qa_description));
        assertServerImages((GridView) main.findViewById(R.id.qa_thumbs), 1);
    }

    @Test
    public void answerAQuestionWithTextAndPhoto() throws Exception {
        DataRepository asker = newMember("提问的人");
        ask(asker, "哪家面馆最好吃？");
        DataRepository me = logIn("回答的人");
        startApp();
        openFromFeed("哪家面馆最好吃？");
        click(R.id.qa_report_container);
        waitForPage(1002);
        // Post is off while empty; a photo alone turns it on.
        assertFalse(main.findViewById(R.id.btn_right).isEnabled());
        pickPhoto(R.id.layout_addphoto, true);
        assertTrue(main.findViewById(R.id.btn_right).isEnabled());
        type(R.id.title, "街口那家牛肉面。");
        // An answer of mine posted meanwhile makes the first post fail; once it is gone, the retry
        // posts the one photo once.
        seedAnswer(me, myQuestionId(asker), "先答的。", photoFile());
        click(R.id.btn_right);
        idleUntil("the refused post", () -> main.findViewById(R.id.btn_right).isEnabled());
        MyAnswerList mine = (MyAnswerList) me.fetchMemberAnswers(new MyAnswerList(), 1, null).getResponse();
        assertTrue(me.deleteAnswer(((AnswerSummary) mine.get(0)).getAnswerId()).isSuccess());
        click(R.id.btn_right);
        idleUntil("the answer to be posted", () -> main.getCurrentPage() == 1004);
        settle();
        waitForPage(1004);

        // The question page lists the answer; it opens with its photo from the server.
        ListView list = (ListView) main.findViewById(android.R.id.list);
        idleUntil("the answer row", () -> findRow(list, "街口那家牛肉面。") > 0);
        rowView(list, findRow(list, "街口那家牛肉面。")).findViewById(R.id.al_like_button).performClick();
        waitForPage(1005);
        assertEquals("街口那家牛肉面。", text(R.id.answer_item_content));
        assertServerImages((GridView) main.findViewById(R.id.publish_images), 1);
    }

    @Test
    public void editMyAnswerTextAndPhotos() throws Exception {
        DataRepository asker = newMember("提问的人");
        ask(asker, "冬天怎么养绿萝？");
        DataRepository me = logIn("回答的人");
        seedAnswer(me, myQuestionId(asker), "少浇水。", photoFile());
        startApp();
        openFromFeed("冬天怎么养绿萝？");
        click(R.id.qa_unreport_container);
        waitForPage(1005);
        assertServerImages((GridView) main.findViewById(R.id.publish_images), 1);
        String oldUrl = ((ImageItem) ((GridView) main.findViewById(R.id.publish_images)).getAdapter().getItem(0)).url;
        click(R.id.answer_edit);
        waitForPage(1009);
        assertEquals("少浇水。", text(R.id.topic_edit_content));

        // The existing photo sits after the add cell; preview it and delete it.
        GridView grid = (GridView) main.findViewById(R.id.grid_photo);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        waitForPage(1007);
        click(R.id.btn_right_icon);
        confirmDialog();
        settle();
        waitForPage(1009);
        assertEquals(View.GONE, main.findViewById(R.id.grid_photo).getVisibility());

        type(R.id.topic_edit_content, "少浇水，多晒太阳。");
        pickPhoto(R.id.layout_addphoto, false);
        assertEquals(2, ((GridView) main.findViewById(R.id.grid_photo)).getAdapter().getCount());
        click(R.id.btn_right);
        idleUntil("the edit to be saved", () -> main.getCurrentPage() == 1005);
        waitForPage(1005);
        assertEquals("少浇水，多晒太阳。", text(R.id.answer_item_content));
        GridView images = (GridView) main.findViewById(R.id.publish_images);
        assertServerImages(images, 1);
        assertFalse(oldUrl.equals(((ImageItem) images.getAdapter().getItem(0)).url));
    }

    @Test
    public void anAnswerEditRetriedAfterAFailedUploadSendsItsPhotoOnce() throws Exception {
        DataRepository asker = newMember("提问的人");
        ask(asker, "阳台能种番茄吗？");
        seedAnswer(logIn("回答的人"), myQuestionId(asker), "能。", photoFile());
        startApp();
        openFromFeed("阳台能种番茄吗？");
        click(R.id.qa_unreport_container);
        waitForPage(1005);
        click(R.id.answer_edit);
        waitForPage(1009);
        File photo = pickPhoto(R.id.layout_addphoto, true);
        // The photo is gone when the upload reads it, so the upload fails after the edit is saved.
        assertTrue(photo.delete());
        click(R.id.btn_right);
        idleUntil("the failed upload", () -> main.findViewById(R.id.btn_right).isEnabled());
        writePhoto(photo);
        click(R.id.btn_right);
        idleUntil("the edit to be saved", () -> main.getCurrentPage() == 1005);
        waitForPage(1005);
        // The kept photo, the name the failed try left on the server, and the retried photo once.
        assertEquals(3, ((GridView) main.findViewById(R.id.publish_images)).getAdapter().getCount());
    }

    @Test
    public void questionTextLimitTopicLimitAndEmptyPublish() {
        logIn("提问者");
        startApp();
        click(R.id.layout_publish);
        waitForPage(3000);
        // Publish stays off until there is text, and over 140 characters the hint counts the overflow.
        assertFalse(main.findViewById(R.id.btn_right).isEnabled());
        type(R.id.question_edit_input, repeat('问', 141));
        assertEquals("超出 1 个字", text(R.id.question_edit_hint_text));
        assertFalse(main.findViewById(R.id.btn_right).isEnabled());
        type(R.id.question_edit_input, repeat('问', 140));
        assertEquals("", text(R.id.question_edit_hint_text));
        assertTrue(main.findViewById(R.id.btn_right).isEnabled());

        // Three topics at most: the add button goes away with the third and comes back when one is removed.
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "一");
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "二");
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "二");
        assertEquals(View.VISIBLE, main.findViewById(R.id.question_edit_search_clear).getVisibility());
        enterTopic(R.id.question_edit_search_clear, R.id.question_edit_search, "三");
        assertEquals(View.GONE, main.findViewById(R.id.question_edit_search_clear).getVisibility());
        assertEquals("三", text(R.id.question_edit_option3));
        enterTopic(R.id.question_edit_option2, R.id.question_edit_search, "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.question_edit_search_clear).getVisibility());
        assertEquals("三", text(R.id.question_edit_option2));
        assertEquals(View.GONE, main.findViewById(R.id.question_edit_option3).getVisibility());
    }

    @Test
    public void discardingAsksFirstAndSendsNothing() {
        DataRepository me = logIn("犹豫的人");
        ask(me, "要不要换工作？");
        startApp();

        // Ask: leaving with text asks first; cancel stays, confirm goes back.
        click(R.id.layout_publish);
        waitForPage(3000);
        type(R.id.question_edit_input, "随便问问");
        click(R.id.btn_left);
        cancelDialog();
        assertEquals(3000, main.getCurrentPage());
        click(R.id.btn_left);
        confirmDialog();
        waitForPage(10);

        // Edit: the changed text is dropped.
        openMyQuestion("要不要换工作？");
        click(R.id.qa_delete_button);
        waitForPage(1010);
        type(R.id.contentInput, "不要了");
        click(R.id.btn_left);
        confirmDialog();
        settle();
        waitForPage(1004);
        assertEquals("要不要换工作？", text(R.id.qa_title));

        // Answer: the typed answer is not posted.
        click(R.id.qa_report_container);
        waitForPage(1002);
        type(R.id.title, "还是换吧");
        click(R.id.btn_left);
        confirmDialog();
        settle();
        waitForPage(1004);
        assertEquals(View.VISIBLE, main.findViewById(R.id.qa_report_container).getVisibility());
        assertEquals(-1, findRow((ListView) main.findViewById(android.R.id.list), "还是换吧"));
    }

    @Test
    public void photoGridPreviewAndDelete() throws Exception {
        logIn("提问者");
        startApp();
        click(R.id.layout_publish);
        waitForPage(3000);
        click(R.id.question_edit_confirm);
        waitForPage(3001);
        // No photo yet: the hint with its add button shows, and save is off.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_hint).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.grid_photo).getVisibility());
        assertFalse(main.findViewById(R.id.btn_right).isEnabled());

        // A cancelled pick adds nothing.
        click(R.id.layout_addphoto);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("image_source")).getDialog()
                .findViewById(R.id.from_photo).performClick();
        ShadowActivity.IntentForResult started = shadowOf((Activity) main).getNextStartedActivityForResult();
        shadowOf((Activity) main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.grid_photo).getVisibility());

        // Gallery, then camera from the grid's add cell: the add cell leads, the photos are numbered.
        pickPhoto(R.id.layout_addphoto, true);
        assertTrue(main.findViewById(R.id.btn_right).isEnabled());
        GridView grid = (GridView) main.findViewById(R.id.grid_photo);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_hint).getVisibility());
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        pickPhoto(0, false);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("2", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.image_index)).getText());

        // Preview the second photo and delete it; the first stays.
        grid.performItemClick(null, 2, 2);
        waitForPage(1007);
        assertEquals("2/2", text(R.id.top_title));
        click(R.id.btn_right_icon);
        confirmDialog();
        assertEquals("1/1", text(R.id.top_title));
        click(R.id.btn_left_icon);
        waitForPage(3001);
        grid = (GridView) main.findViewById(R.id.grid_photo);
        assertEquals(2, grid.getAdapter().getCount());
    }

    // ---- helpers

    /** The id of the newest question the member asked, through the app's own client. */
    private static long myQuestionId(DataRepository member) {
        MyQuestionList list = new MyQuestionList();
        member.fetchMemberQuestions(list, 1, null);
        return ((QuestionSummary) list.get(0)).getQuestionId();
    }

    /** Answers through the app's own client and uploads the photo the way the answer page does. */
    private static void seedAnswer(DataRepository member, long questionId, String text, File photo) {
        PostDraft draft = new PostDraft();
        draft.setQuestionId(questionId);
        draft.setTitle(text);
        draft.addImage(Uri.fromFile(photo));
        ApiResponse response = member.createAnswer(draft);
        assertTrue(response.isSuccess());
        DefaultUploadTokenResult token = (DefaultUploadTokenResult) response.getData();
        boolean[] done = new boolean[1];
        member.uploadImages(draft.getImageUris(), token.getKeys(), token.getUploadToken(), 1280, new UploadCallback() {
            public void onImageUploaded(ApiResult result) {
            }

            public void onAllUploaded(ApiResult result) {
                done[0] = true;
            }

            public void onFailure(int index, Exception e) {
                throw new AssertionError("upload failed", e);
            }
        });
        idleUntil("the seeded answer's photo upload", () -> done[0]);
    }

    /** A small JPEG in the app's cache dir, as a gallery would hand over. */
    private static File photoFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        writePhoto(file);
        return file;
    }

    private static void writePhoto(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String repeat(char c, int n) {
        return String.valueOf(c).repeat(n);
    }

    private void cancelDialog() {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("a confirmation dialog", dialog);
        dialog.getDialog().findViewById(R.id.button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the message dialog on screen. */
    private void confirmDialog() {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("a confirmation dialog", dialog);
        dialog.getDialog().findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a second of clock time, for pages that start loading after a delay. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        View view = main.findViewById(id);
        assertNotNull("view " + main.getResources().getResourceEntryName(id), view);
        assertTrue(main.getResources().getResourceEntryName(id) + " enabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String value) {
        EditText edit = (EditText) main.findViewById(id);
        edit.setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a topic (or the add button), types into the topic input and presses Done; empty text removes the topic. */
    private void enterTopic(int tapId, int inputId, String topic) {
        click(tapId);
        EditText input = (EditText) main.findViewById(inputId);
        assertEquals(View.VISIBLE, ((View) input.getParent()).getVisibility());
        input.setText(topic);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add-photo cell, picks the gallery (or camera) in the source dialog and plays the system's part; returns the photo's file. */
    private File pickPhoto(int addId, boolean gallery) throws Exception {
        if (addId != 0) {
            click(addId);
        }
        Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("image_source")).getDialog();
        dialog.findViewById(gallery ? R.id.from_photo : R.id.take_photo).performClick();
        ShadowActivity shadow = shadowOf((Activity) main);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull(started);
        File file;
        if (gallery) {
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
            file = photoFile();
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            file = new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            writePhoto(file);
        }
        shadow.receiveResult(started.intent, Activity.RESULT_OK, gallery ? new Intent().setData(Uri.fromFile(file)) : null);
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    /** Opens my questions from my profile and taps the question with that title. */
    private void openMyQuestion(String title) {
        open(50);
        click(R.id.followingClickArea);
        waitForPage(5003);
        ListView list = (ListView) main.findViewById(android.R.id.list);
        idleUntil(title + " in my questions", () -> findRow(list, title) > 0);
        int row = findRow(list, title);
        list.performItemClick(null, row, row);
        // The question page starts loading after its initial delay.
        settle();
        waitForPage(1004);
        assertEquals(title, text(R.id.qa_title));
    }

    /** Taps the question with that title in the news feed. */
    private void openFromFeed(String title) {
        ListView list = (ListView) main.findViewById(android.R.id.list);
        idleUntil(title + " in the feed", () -> findRow(list, title) > 0);
        rowView(list, findRow(list, title)).findViewById(R.id.question_topic_view).performClick();
        settle();
        waitForPage(1004);
    }

    /** The list position (header rows included) of the first row showing that text, or -1. */
    private static int findRow(ListView list, String text) {
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = rowView(list, i);
            StringBuilder out = new StringBuilder();
            collect(row, out);
            if (out.toString().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static View rowView(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The grid shows that many images, each at the replacement server's image URL, which serves an image. */
    private void assertServerImages(GridView grid, int count) throws Exception {
        assertEquals(count, grid.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            String url = ((ImageItem) grid.getAdapter().getItem(i)).url;
            assertTrue(url, url.startsWith(server.baseUrl() + "/"));
            try (InputStream in = new URL(url).openStream()) {
                byte[] head = new byte[4];
                assertEquals(4, in.readNBytes(head, 0, 4));
                assertTrue("image bytes at " + url, (head[0] & 0xff) == 0xff || head[1] == 'P');
            }
        }
    }
}
