/*
 * Sits between the screens and two data sources, a remote API source and a local cache. Most calls
 * go straight to remoteSource, and after a success some cached entries are updated or dropped. The
 * paged fetch methods follow one pattern. Page 1 replaces both the caller's list and the cache,
 * and later non-empty pages append to both. When the remote call fails, page 1 rebuilds a fallback
 * list from the cache, while later pages report EMPTY. Login-style calls store the member id and
 * session id on remoteSource, and logout clears them along with the cache. Image upload decodes,
 * shrinks and JPEG-encodes the image at one index, then hands the bytes to an UploadManager that
 * is built on first use.
 */
package com.rennerix.facade;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rennerix.api.ApiResponse;
import com.rennerix.api.ServerAddress;
import com.rennerix.data.comment.MyAnswerList;
import com.rennerix.data.comment.ProfileDetail;
import com.rennerix.data.comment.SearchResultList;
import com.rennerix.data.comment.QuestionList;
import com.rennerix.data.generated.MemberProfile;
import com.rennerix.data.generated.QuestionDetail;
import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.model.IdItem;
import com.rennerix.data.model.SyncState;
import com.rennerix.data.model.TopicPost;
import com.rennerix.util.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InvalidObjectException;
import java.util.Collection;
import java.util.List;

/**
 * Apart from the lazily built uploadManager, the instance holds only its constructor arguments.
 * Member id and session id live on remoteSource and are read from there each time they are needed.
 */
public final class DataManagerImpl implements DataRepository {
    /**
     * Used to open image streams through the content resolver, to read and write preferences, and
     * to build the social-platform objects that logout unlinks.
     */
    private final Context context;
    /**
     * Carries the network calls and also the current member id and session id, through
     * getMemberId, setMemberId and setSessionId.
     */
    private final com.rennerix.api.DataRepository remoteSource;
    /**
     * Cache that the fetch methods write to after a success and read from when building a
     * fallback.
     */
    private final com.rennerix.data.AppDataStore localCache;
    // The upload SDK's own form-upload host, pointed elsewhere through ServerAddress.
    private static final String UP_HOST = "http://up.qiniu.com";
    /**
     * Stays null until the first upload reaches the put step, and is reused for every later upload
     * on this instance.
     */
    private UploadManager uploadManager;

    public DataManagerImpl(Context context, com.rennerix.api.DataRepository remote, com.rennerix.data.AppDataStore local) {
        this.context = context;
        this.remoteSource = remote;
        this.localCache = local;
    }

    /**
     * Handles only the image at position index. Any index that is not below total returns at once
     * without calling the callback; for example, total 3 with index 3 does nothing. size is the
     * target for both width and height. The handler and callback passed to put receive index and
     * total, so any step on to the next index happens there rather than in this method.
     */
    final void uploadImages(List uris, List keys, String upToken, List extrasList, int index, int total, int size, UploadCallback callback) {
        if (index <= total - 1) {
            String key = (String) keys.get(index);
            Uri uri = (Uri) uris.get(index);
            byte[] imageData;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // The same FIT mode is given to both the sample-size calculation and the final
                // scaling, so the two steps agree on how the image fits a size×size box.
                int scaleMode = com.rennerix.util.ScaleMode.FIT;
                // First pass reads only the image bounds to choose a sample size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The stream is opened twice because decodeAndClose consumes and closes it. This
                // bounds-only decode fills outWidth and outHeight but returns no pixels.
                BitmapUtils.decodeAndClose(contentResolver.openInputStream(uri), options);
                // The sample size is derived from the real bounds against a size×size target. This
                // makes the second decode already reduced, so a large photo is never decoded at
                // full resolution.
                options.inSampleSize = BitmapUtils.computeSampleSize(options.outWidth, options.outHeight, size, size, scaleMode);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapUtils.decodeAndClose(contentResolver.openInputStream(uri), options);
                // A failed decode is turned into a FileNotFoundException so that it takes the same
                // path as a missing file: onFailure(index, ex) is called and nothing is uploaded.
                if (bitmap == null) {
                    throw new FileNotFoundException("cannot decode " + uri);
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                ByteArrayInputStream input;
                // Sampling reduces the image only by whole factors, so it usually still differs
                // from size×size. For example, a 1000×750 image with size 400 might decode at
                // 500×375 and is then scaled. The original bitmap is recycled once the scaled copy
                // exists.
                if (bitmap != null && (bitmap.getWidth() != size || bitmap.getHeight() != size)) {
                    Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, size, size, scaleMode);
                    bitmap.recycle();
                    // Both branches encode as JPEG at quality 30, so the uploaded bytes are always
                    // JPEG whatever the source format.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 30, output);
                    input = new ByteArrayInputStream(output.toByteArray());
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, output);
                    input = new ByteArrayInputStream(output.toByteArray());
                }
                // imageData holds the same bytes that input wraps, and it is what gets uploaded.
                imageData = output.toByteArray();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                callback.onFailure(index, ex);
                return;
            }
            if (uploadManager == null) {
                // The 6.x upload SDK the app was written for kept no usage log; 7.x would record one
                // and send it to its own log host.
                com.qiniu.android.collect.Config.isRecord = false;
                com.qiniu.android.collect.Config.isUpload = false;
                uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{ServerAddress.resolve(UP_HOST).replaceFirst("^[a-z]+://", "")})).build());
            }
            // Per-index extras are used when a list is given; otherwise no options go in their
            // place. The handler receives the image data, callback, index, total and key for this
            // position.
            uploadManager.put(imageData, key, upToken, new UploadResultHandler(this, imageData, callback, index, total, key),
                    extrasList != null ? (UploadOptions) extrasList.get(index) : null);
        }
    }

    /**
     * The check against -1 means a member id that is already set is never overwritten here. After
     * logout resets the id to -1, this call can set it again.
     */
    @Override
    public final ApiResponse fetchDeviceMemberId() {
        ApiResponse response = remoteSource.getDeviceMemberId();
        // The member id is set only when the call succeeds and getMemberId() returns -1. A
        // successful response must carry MemberInfo data.
        if (response.isSuccess() && remoteSource.getMemberId() == -1L) {
            remoteSource.setMemberId(((com.rennerix.data.model.MemberInfo) response.getData()).getMemberId());
        }
        return response;
    }

    @Override
    public final ApiResponse updateGender(int gender) {
        return remoteSource.updateGender(gender);
    }

    /**
     * Unlike reportQuestion, nothing in the cache is updated after a successful report.
     */
    @Override
    public final ApiResponse reportAnswer(long answerId) {
        return remoteSource.warnAnswer(answerId);
    }

    /**
     * The matching comment is removed from the caller's list before the remote call, whatever the
     * call's result. Only the first comment with that id goes. A null list skips this step, and
     * the remote call is still made.
     */
    @Override
    public final ApiResponse deleteComment(long questionId, long commentId, com.rennerix.data.comment.CommentList list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (((com.rennerix.data.generated.Comment) list.get(i)).getCommentId().longValue() == commentId) {
                    list.remove(i);
                    break;
                }
            }
        }
        // The remote request carries only the comment id, wrapped in an IdItem. questionId is used
        // only for the cache deletion.
        IdItem item = new IdItem();
        item.setId(commentId);
        ApiResponse response = remoteSource.deleteComment(item);
        if (response.isSuccess()) {
            // The cached comment goes only after the remote deletion succeeds.
            localCache.deleteComment(questionId, commentId);
        }
        return response;
    }

    /**
     * The draft must carry the question id, because it keys the cached question that is removed
     * after success.
     */
    @Override
    public final ApiResponse createAnswer(com.rennerix.data.model.PostDraft draft) {
        ApiResponse response = remoteSource.createAnswer(draft);
        if (response.isSuccess()) {
            // On success, the cached question is dropped.
            localCache.deleteQuestion(Long.valueOf(draft.getQuestionId()));
        }
        return response;
    }

    @Override
    public final ApiResponse createQuestion(ContentDraft draft) {
        return remoteSource.createQuestion(draft);
    }

    @Override
    public final ApiResponse saveMemberShare(AnswerStat stat) {
        return remoteSource.saveMemberShare(stat);
    }

    /**
     * After a successful update the cached copy of the answer is removed, keyed by the answer id
     * in the post.
     */
    @Override
    public final ApiResponse updateAnswer(TopicPost post) {
        ApiResponse response = remoteSource.updateAnswer(post);
        if (response.isSuccess()) {
            localCache.deleteAnswer(Long.valueOf(post.getAnswerId()));
        }
        return response;
    }

    /**
     * The cached question is removed after success, keyed by the question id held in syncState.
     */
    @Override
    public final ApiResponse updateQuestion(SyncState syncState) {
        ApiResponse response = remoteSource.updateQuestion(syncState);
        if (response.isSuccess()) {
            localCache.deleteQuestion(Long.valueOf(syncState.getQuestionId()));
        }
        return response;
    }

    @Override
    public final ApiResponse createComment(com.rennerix.data.generated.Comment comment) {
        // The request reuses IdNameItem, with the comment text as the name and the question id as
        // the id.
        com.rennerix.data.model.IdNameItem item = new com.rennerix.data.model.IdNameItem();
        item.setName(comment.getContent());
        item.setId(comment.getQuestionId().longValue());
        ApiResponse response = remoteSource.createComment(item);
        if (response.isSuccess()) {
            // The cached question's comment count goes up by one only after the remote call
            // succeeds, for example from 4 to 5. If the question is not in the cache, no entry is
            // created.
            QuestionDetail question = localCache.findQuestion(comment.getQuestionId());
            if (question != null) {
                question.setCommentNum(Integer.valueOf(question.getCommentNum().intValue() + 1));
                localCache.saveQuestion(question);
            }
        }
        return response;
    }

    /**
     * Maps to the remote preSignUp call, which requests the sign-up code for the phone number.
     */
    @Override
    public final ApiResponse sendSignUpCode(String phoneNumber) {
        return remoteSource.preSignUp(phoneNumber);
    }

    @Override
    public final ApiResponse thirdPartyLogin(String thirdPartyId, int type, int sex, String nickName, String avatarUrl) {
        ApiResponse response = remoteSource.thirdLogin(thirdPartyId, type, sex, nickName, avatarUrl);
        // On success, the result must be a MemberLoginResult. Its member id and session id are
        // passed to setMemberId and setSessionId, in that order.
        if (response.isSuccess()) {
            remoteSource.setMemberId(((com.rennerix.data.model.MemberLoginResult) response.getData()).getMemberId());
            remoteSource.setSessionId(((com.rennerix.data.model.MemberLoginResult) response.getData()).getSessionId());
        }
        return response;
    }

    /**
     * Stores the ids the same way as thirdPartyLogin, so every later remote call uses the new
     * member and session.
     */
    @Override
    public final ApiResponse login(String phoneNumber, String password) {
        ApiResponse response = remoteSource.login(phoneNumber, password);
        if (response.isSuccess()) {
            remoteSource.setMemberId(((com.rennerix.data.model.MemberLoginResult) response.getData()).getMemberId());
            remoteSource.setSessionId(((com.rennerix.data.model.MemberLoginResult) response.getData()).getSessionId());
        }
        return response;
    }

    /**
     * A successful sign-up logs the member in right away, setting member id and session id from
     * the result.
     */
    @Override
    public final ApiResponse signUp(String phoneNumber, String password, int sex, String nickName, String vcode) {
        ApiResponse response = remoteSource.signUp(phoneNumber, password, sex, nickName, vcode);
        if (response.isSuccess()) {
            remoteSource.setMemberId(((com.rennerix.data.model.MemberLoginResult) response.getData()).getMemberId());
            remoteSource.setSessionId(((com.rennerix.data.model.MemberLoginResult) response.getData()).getSessionId());
        }
        return response;
    }

    /**
     * Pure pass-through; no ids or cache entries are changed.
     */
    @Override
    public final ApiResponse resetPassword(String phoneNumber, String password, String vcode) {
        return remoteSource.resetPassword(phoneNumber, password, vcode);
    }

    @Override
    public final ApiResponse updatePushStatus(boolean enabled) {
        return remoteSource.updatePushStatus(enabled);
    }

    /**
     * With fromCache true and a cache hit, the cached detail is returned with no remote call and
     * no applyResult. On a miss, or when fromCache is false, the remote result is used. After a
     * remote failure the cache is read again, so an entry skipped because fromCache was false can
     * still serve as the fallback.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchQuestion(long questionId, boolean fromCache) {
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        com.rennerix.data.comment.QuestionDetail detail = null;
        if (fromCache) {
            detail = localCache.findQuestionDetail(Long.valueOf(questionId));
            if (detail != null) {
                state.setData(detail);
            }
        }
        if (detail == null) {
            ApiResponse response = remoteSource.getQuestionDetail(questionId);
            if (response.isSuccess()) {
                state.applyResult(response);
                // A successful detail is written to the cache so a later call with fromCache true
                // can be answered locally.
                localCache.saveQuestionDetail((com.rennerix.data.comment.QuestionDetail) response.getData());
            } else {
                state.setData(localCache.findQuestionDetail(Long.valueOf(questionId)));
                state.applyError(response);
            }
        }
        return state;
    }

    /**
     * The page number comes from item, and a page of 0 or less throws before any call is made. The
     * caller's list gets its page set only when the response holds at least one comment, so an
     * empty later page leaves the last loaded page in place.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchComments(IdAndTypeItem item, com.rennerix.data.comment.CommentList list) {
        if (item.getPage() <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getCommentList(item);
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.CommentList) response.getData()).size() > 0) {
                list.setPage(item.getPage());
            }
            state.applyResult(response);
            // A successful response must carry a CommentList here, because its total count is
            // copied into the caller's list.
            list.setCount(((com.rennerix.data.comment.CommentList) response.getData()).getCount());
            // Page 1 replaces the caller's list and the cache even when it is empty, so a question
            // that now has no comments clears the old ones.
            if (item.getPage() == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                localCache.saveComments((com.rennerix.data.comment.CommentList) response.getData());
            } else if (item.getPage() > 1 && response.getData() != null && ((com.rennerix.data.comment.CommentList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendComments(item.getId(), (com.rennerix.data.comment.CommentList) response.getData());
            }
        } else {
            if (item.getPage() == 1) {
                // The fallback is built from every cached comment together with the cached page
                // count. The caller's list is not changed, and the fallback goes back only through
                // the state.
                List cached = localCache.listComments();
                com.rennerix.data.comment.CommentList fallback = new com.rennerix.data.comment.CommentList();
                fallback.addAll(cached);
                fallback.setPage(localCache.countCommentPages());
                state.setData(fallback);
            } else {
                // On later pages a failure reports EMPTY with no response set before applyError
                // records the error.
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * resolvedId defaults to the signed-in member and is replaced by memberId when one is given.
     * It is used for the remote call and for every cache read and write.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchMemberAnswers(MyAnswerList list, int page, Long memberId) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        long resolvedId = remoteSource.getMemberId();
        if (memberId != null) {
            resolvedId = memberId;
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getMyAnswers(page, Long.valueOf(resolvedId));
        if (response.isSuccess()) {
            if (response.getData() != null && ((MyAnswerList) response.getData()).size() > 0) {
                // The list's count records the last page that returned data. For example, a
                // non-empty page 3 sets it to 3, while an empty page 4 leaves it at 3.
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                // Page 1 replaces every cached entry for this owner. Later non-empty pages go
                // through appendMemberAnswers instead.
                localCache.saveMemberAnswers((List) response.getData(), resolvedId);
            } else if (page > 1 && response.getData() != null && ((MyAnswerList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendMemberAnswers((List) response.getData(), resolvedId);
            }
        } else {
            // On a failed page 1 the caller's list keeps its items but takes the cached page
            // count, and the cached items go back as the fallback data.
            if (page == 1) {
                List cached = localCache.listMemberAnswers(resolvedId);
                MyAnswerList fallback = new MyAnswerList();
                fallback.addAll(cached);
                fallback.setCount(localCache.countMemberAnswerPages(resolvedId));
                list.setCount(fallback.getCount());
                state.setData(fallback);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * list may be null here: the caller's list is then skipped, while the cache is still written
     * and read. The request carries no member id.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchFollowFeed(com.rennerix.data.comment.MyFollowList list, int page) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getMyFollows(page);
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.MyFollowList) response.getData()).size() > 0 && list != null) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                if (list != null) {
                    list.clear();
                    list.addAll((Collection) response.getData());
                }
                localCache.saveFollowFeed((List) response.getData());
            } else if (page > 1 && response.getData() != null && ((com.rennerix.data.comment.MyFollowList) response.getData()).size() > 0) {
                if (list != null) {
                    list.addAll((Collection) response.getData());
                }
                localCache.appendFollowFeed((List) response.getData());
            }
        } else {
            if (page == 1) {
                // The fallback is built from the cached feed and its page count, and it is
                // returned even when the cache is empty.
                List cached = localCache.listFollowFeed();
                com.rennerix.data.comment.MyFollowList fallback = new com.rennerix.data.comment.MyFollowList();
                fallback.addAll(cached);
                fallback.setCount(localCache.countFollowFeedPages());
                if (list != null) {
                    list.setCount(fallback.getCount());
                }
                state.setData(fallback);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * Unlike fetchFollowedTopics and fetchMemberQuestions, the remote call here receives
     * resolvedId, so a null memberId means the signed-in member.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchFollowedQuestions(com.rennerix.data.comment.MyFollowQuestionList list, int page, Long memberId) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        long resolvedId = remoteSource.getMemberId();
        if (memberId != null) {
            resolvedId = memberId;
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getMyFollowQuestions(page, Long.valueOf(resolvedId));
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.MyFollowQuestionList) response.getData()).size() > 0) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                localCache.saveFollowedQuestions((List) response.getData(), resolvedId);
            } else if (page > 1 && response.getData() != null && ((com.rennerix.data.comment.MyFollowQuestionList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendFollowedQuestions((List) response.getData(), resolvedId);
            }
        } else {
            if (page == 1) {
                List cached = localCache.listFollowedQuestions(resolvedId);
                com.rennerix.data.comment.MyFollowQuestionList fallback = new com.rennerix.data.comment.MyFollowQuestionList();
                fallback.addAll(cached);
                fallback.setCount(localCache.countFollowedQuestionPages(resolvedId));
                list.setCount(fallback.getCount());
                state.setData(fallback);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * Follows the same paging and fallback rules as fetchFollowedQuestions, differing only in what
     * id the remote call receives.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchFollowedTopics(com.rennerix.data.comment.MyFollowTopicList list, int page, Long memberId) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        long resolvedId = remoteSource.getMemberId();
        if (memberId != null) {
            resolvedId = memberId;
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        // The remote call receives memberId exactly as passed, possibly null. resolvedId is used only
        // for the cache reads and writes.
        ApiResponse response = remoteSource.getMyFollowTopics(page, memberId);
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.MyFollowTopicList) response.getData()).size() > 0) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                localCache.saveFollowedTopics((List) response.getData(), resolvedId);
            } else if (page > 1 && response.getData() != null && ((com.rennerix.data.comment.MyFollowTopicList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendFollowedTopics((List) response.getData(), resolvedId);
            }
        } else {
            if (page == 1) {
                List cached = localCache.listFollowedTopics(resolvedId);
                com.rennerix.data.comment.MyFollowTopicList fallback = new com.rennerix.data.comment.MyFollowTopicList();
                fallback.addAll(cached);
                fallback.setCount(localCache.countFollowedTopicPages(resolvedId));
                list.setCount(fallback.getCount());
                state.setData(fallback);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * Not keyed by member: the request carries only the page, and the cache keeps a single
     * notification list.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchNotifications(com.rennerix.data.comment.MyNewsList list, int page) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getMyNews(page);
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.MyNewsList) response.getData()).size() > 0) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                localCache.saveMyNews((List) response.getData());
            } else if (page > 1 && response.getData() != null && ((com.rennerix.data.comment.MyNewsList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendMyNews((List) response.getData());
            }
        } else {
            if (page == 1) {
                List cached = localCache.listMyNews();
                com.rennerix.data.comment.MyNewsList fallback = new com.rennerix.data.comment.MyNewsList();
                fallback.addAll(cached);
                fallback.setCount(localCache.countMyNewsPages());
                list.setCount(fallback.getCount());
                state.setData(fallback);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * Same paging, cache and fallback rules as fetchMemberAnswers, applied to the member's
     * questions.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchMemberQuestions(com.rennerix.data.comment.MyQuestionList list, int page, Long memberId) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        long resolvedId = remoteSource.getMemberId();
        if (memberId != null) {
            resolvedId = memberId;
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        // As in fetchFollowedTopics, the remote call receives memberId as passed, possibly null. The cache is
        // keyed by resolvedId.
        ApiResponse response = remoteSource.getMyQuestions(page, memberId);
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.MyQuestionList) response.getData()).size() > 0) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                localCache.saveMemberQuestions((List) response.getData(), resolvedId);
            } else if (page > 1 && response.getData() != null && ((com.rennerix.data.comment.MyQuestionList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendMemberQuestions((List) response.getData(), resolvedId);
            }
        } else {
            if (page == 1) {
                List cached = localCache.listMemberQuestions(resolvedId);
                com.rennerix.data.comment.MyQuestionList fallback = new com.rennerix.data.comment.MyQuestionList();
                fallback.addAll(cached);
                fallback.setCount(localCache.countMemberQuestionPages(resolvedId));
                list.setCount(fallback.getCount());
                state.setData(fallback);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * Unlike the other paged fetches, a failed page 1 with a null or empty cache reports EMPTY
     * instead of returning an empty fallback list.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchNews(com.rennerix.data.comment.NewsList list, int page, int pageSize) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        // The owner id always comes from getMemberId(); no id is taken from the caller.
        ApiResponse response = remoteSource.getNewsList(remoteSource.getMemberId(), page, pageSize);
        if (response.isSuccess()) {
            if (response.getData() != null && ((com.rennerix.data.comment.NewsList) response.getData()).size() > 0) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
                localCache.saveNews((List) response.getData());
            } else if (page > 1 && response.getData() != null && ((com.rennerix.data.comment.NewsList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
                localCache.appendNews((List) response.getData());
            }
        } else {
            if (page == 1) {
                List cached = localCache.listNews();
                if (cached != null && cached.size() > 0) {
                    com.rennerix.data.comment.NewsList fallback = new com.rennerix.data.comment.NewsList();
                    fallback.addAll(cached);
                    fallback.setCount(localCache.countNewsPages());
                    list.setCount(fallback.getCount());
                    state.setData(fallback);
                } else {
                    state.setState(com.rennerix.data.session.LoadState.EMPTY);
                    state.setResponse(null);
                }
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * There is no page check and no caller list. The cache is written relative to detail,
     * appending for pages above 1 and replacing for page 1. A page of 0 or less still applies the
     * result but leaves the cache alone.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchAnswers(com.rennerix.data.comment.QuestionDetail detail, long questionId, int page) {
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getAnswerList(questionId, page);
        if (response.isSuccess()) {
            state.applyResult(response);
            if (page > 1) {
                localCache.appendQuestionAnswers(detail, (List) response.getData());
            } else if (page == 1) {
                localCache.saveQuestionAnswers(detail, (List) response.getData());
            }
        } else {
            // A failure never falls back to cached answers; it always reports EMPTY.
            state.setState(com.rennerix.data.session.LoadState.EMPTY);
            state.setResponse(null);
            state.applyError(response);
        }
        return state;
    }

    /**
     * Search results are never cached. A failure on any page reports EMPTY and the caller's list
     * is not changed.
     */
    @Override
    public final com.rennerix.data.session.SessionState search(SearchResultList list, int page, String keys) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.search(page, keys);
        if (response.isSuccess()) {
            if (response.getData() != null && ((SearchResultList) response.getData()).size() > 0) {
                list.setCount(page);
            }
            state.applyResult(response);
            if (page == 1) {
                list.clear();
                list.addAll((Collection) response.getData());
            } else if (page > 1 && response.getData() != null && ((SearchResultList) response.getData()).size() > 0) {
                list.addAll((Collection) response.getData());
            }
        } else {
            state.setState(com.rennerix.data.session.LoadState.EMPTY);
            state.setResponse(null);
            state.applyError(response);
        }
        return state;
    }

    /**
     * The results go into the question list held by detail. On success an empty page changes
     * nothing, even on page 1, so old questions stay when the topic returns none.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchTopicQuestions(ProfileDetail detail, long topicId, int page) {
        if (page <= 0) {
            throw new IllegalArgumentException("pageNumber cannot be zero");
        }
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getTopicQuestionList(topicId, page);
        if (response.isSuccess()) {
            state.applyResult(response);
            if (response.getData() != null && ((QuestionList) response.getData()).size() > 0) {
                detail.getQuestions().setCount(page);
                if (page == 1) {
                    detail.getQuestions().clear();
                    detail.getQuestions().addAll((Collection) response.getData());
                    // The boolean tells saveTopic that the page is page 1, true here and false for
                    // later pages.
                    localCache.saveTopic(detail, (List) response.getData(), true);
                } else if (page > 1) {
                    detail.getQuestions().addAll((Collection) response.getData());
                    localCache.saveTopic(detail, (List) response.getData(), false);
                }
            }
        } else {
            if (page == 1) {
                // A failed first page returns only the cached news list of the cached profile, not
                // the whole profile.
                // A topic that was never cached gives no list.
                ProfileDetail cached = localCache.findTopic(Long.valueOf(topicId));
                state.setData(cached != null ? cached.getQuestions() : null);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
                state.setResponse(null);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * applyResult runs before the success check, so on failure the state first holds the raw
     * response, and then gets cached data or EMPTY before applyError.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchProfile(Long memberId) {
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getProfile(memberId);
        state.applyResult(response);
        if (response.isSuccess()) {
            // The cache is written only after a successful fetch.
            localCache.saveMember((MemberProfile) response.getData());
        } else {
            MemberProfile profile;
            if (memberId != null) {
                profile = localCache.findMember(memberId.longValue());
            } else {
                // With no id given, the fallback profile is looked up under the id from
                // getMemberId().
                profile = localCache.findMember(remoteSource.getMemberId());
            }
            if (profile != null) {
                state.setData(profile);
            } else {
                state.setState(com.rennerix.data.session.LoadState.EMPTY);
            }
            state.applyError(response);
        }
        return state;
    }

    /**
     * Writes straight to the local cache; getLastLogin reads the newest entry back.
     */
    @Override
    public final void saveLoginHistory(com.rennerix.data.generated.LoginHistory history) {
        localCache.saveLogin(history);
    }

    /**
     * Starts the upload at index 0, with total set to uris.size() and no per-image options. keys
     * must have at least as many entries as uris. An empty uris list uploads nothing and never
     * calls the callback.
     */
    @Override
    public final void uploadImages(List uris, List keys, String upToken, int size, UploadCallback callback) {
        // Wraps the caller's callback together with the URIs, keys, token and size, so the handler
        // created at each index has what it needs for the whole batch.
        ChainedUploadCallback uploadCallback = new ChainedUploadCallback(this, keys, callback, uris, upToken, size);
        uploadImages(uris, keys, upToken, null, 0, uris.size(), size, uploadCallback);
    }

    @Override
    public final ApiResponse logout() {
        ApiResponse response = null;
        try {
            // The logoff call's response is what this method returns. If getUuid throws
            // InvalidObjectException, the exception is swallowed and null is returned.
            response = remoteSource.logoff(com.rennerix.util.DeviceIds.getUuid(), getPushChannelId(), getPushUserId());
            // Local data is cleared right after the logoff call, whatever its result.
            localCache.clearAll();
            // The stored platform name is compared without regard to case. Only those two
            // platforms are unlinked, and any other stored value is left as it is.
            if (getLoginPlatform() != null) {
                if (getLoginPlatform().equalsIgnoreCase(SinaWeibo.NAME)) {
                    new SinaWeibo(context).removeAccount();
                } else if (getLoginPlatform().equalsIgnoreCase(QZone.NAME)) {
                    new QZone(context).removeAccount();
                }
            }
            // The member id is reset to -1 and the sessionId to null before the account is reloaded.
            remoteSource.setMemberId(-1L);
            remoteSource.setSessionId(null);
            // Because the member id was just reset to -1, this call can store a new device member
            // id. Its own response is not returned.
            ApiResponse current = fetchDeviceMemberId();
            if (!current.isSuccess()) {
                current.getErrorMessage();
            }
        } catch (InvalidObjectException ex) {
        }
        return response;
    }

    /**
     * On success the cached question gets warning flag 1 and is saved again. A question that is
     * not cached is left alone.
     */
    @Override
    public final ApiResponse reportQuestion(long questionId) {
        ApiResponse response = remoteSource.warnQuestion(questionId);
        if (response.isSuccess()) {
            QuestionDetail question = localCache.findQuestion(Long.valueOf(questionId));
            if (question != null) {
                question.setWarningFlag(Short.valueOf((short) 1));
                localCache.saveQuestion(question);
            }
        }
        return response;
    }

    /**
     * Same pass-through for supporting or withdrawing support; support picks which, and no cache
     * entry changes.
     */
    @Override
    public final ApiResponse supportAnswer(long answerId, boolean support) {
        return remoteSource.supportAnswer(answerId, support);
    }

    @Override
    public final ApiResponse updateIntroduction(String introduction) {
        return remoteSource.updateIntroduction(introduction);
    }

    @Override
    public final ApiResponse followQuestion(long questionId) {
        return remoteSource.followQuestion(questionId);
    }

    @Override
    public final ApiResponse uploadAvatar(String imageExtFileName) {
        return remoteSource.uploadAvatar(imageExtFileName);
    }

    /**
     * The fallback is always a non-null TopicList, which is empty when the cache returns null or
     * nothing.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchTopics() {
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getTopicList();
        if (response.isSuccess()) {
            state.applyResult(response);
            localCache.saveTopics((List) response.getData());
        } else {
            List cached = localCache.listTopics();
            com.rennerix.data.model.TopicList topics = new com.rennerix.data.model.TopicList();
            if (cached != null) {
                topics.addAll(cached);
            }
            state.setData(topics);
            state.applyError(response);
        }
        return state;
    }

    /**
     * Mirrors fetchQuestion: a cache hit with fromCache true skips the network, and a remote
     * failure reads the cache again for the fallback.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchAnswer(long answerId, boolean fromCache) {
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        com.rennerix.data.comment.PostDetail detail = null;
        if (fromCache) {
            detail = localCache.findAnswer(answerId);
            if (detail != null) {
                state.setData(detail);
            }
        }
        if (detail == null) {
            ApiResponse response = remoteSource.getAnswerDetail(answerId);
            if (response.isSuccess()) {
                state.applyResult(response);
                localCache.saveAnswer((com.rennerix.data.comment.PostDetail) response.getData());
            } else {
                state.setData(localCache.findAnswer(answerId));
                state.applyError(response);
            }
        }
        return state;
    }

    @Override
    public final ApiResponse unfollowQuestion(long questionId) {
        return remoteSource.unfollowQuestion(questionId);
    }

    @Override
    public final String getLoginPlatform() {
        // This is the same preference key that setLoginPlatform writes and logout reads when
        // choosing which platform to unlink.
        return com.rennerix.util.PrefUtils.getPref(context, "LastThirdPartyLoginPlatformName");
    }

    @Override
    public final ApiResponse followTopic(long topicId, boolean follow) {
        return remoteSource.followTopic(topicId, follow);
    }

    @Override
    public final ApiResponse updateNickname(String nickname) {
        return remoteSource.updateNickname(nickname);
    }

    /**
     * Unlike updateAnswer, the cached answer is not removed after deletion.
     */
    @Override
    public final ApiResponse deleteAnswer(long answerId) {
        return remoteSource.deleteAnswer(answerId);
    }

    @Override
    public final com.rennerix.data.generated.LoginHistory getLastLogin() {
        return localCache.findLastLogin();
    }

    @Override
    public final ApiResponse sendResetCode(String phoneNumber) {
        return remoteSource.getResetPwdVcode(phoneNumber);
    }

    /**
     * The topic is cached only when the response holds at least one question, and it is saved as
     * page 1 with the flag true. On failure the whole cached profile, possibly null, becomes the
     * data.
     */
    @Override
    public final com.rennerix.data.session.SessionState fetchTopic(long topicId) {
        com.rennerix.data.session.SessionState state = new com.rennerix.data.session.SessionState();
        ApiResponse response = remoteSource.getTopicDetail(topicId);
        if (response.isSuccess()) {
            state.applyResult(response);
            if (response.getData() != null && ((ProfileDetail) response.getData()).getQuestions() != null && ((ProfileDetail) response.getData()).getQuestions().size() > 0) {
                localCache.saveTopic((ProfileDetail) response.getData(), ((ProfileDetail) response.getData()).getQuestions(), true);
            }
        } else {
            state.setData(localCache.findTopic(Long.valueOf(topicId)));
            state.applyError(response);
        }
        return state;
    }

    /**
     * Clears the same local data as logout but keeps the member id, session id and linked
     * accounts.
     */
    @Override
    public final void clearCache() {
        localCache.clearAll();
    }

    /**
     * Saved under the key that getLoginPlatform reads, which is how logout later knows which
     * social account to unlink.
     */
    @Override
    public final void setLoginPlatform(String platform) {
        com.rennerix.util.PrefUtils.setPref(context, "LastThirdPartyLoginPlatformName", platform);
    }

    /**
     * Read from the "userId" preference; null until something writes that key.
     */
    @Override
    public final String getPushUserId() {
        return com.rennerix.util.PrefUtils.getPref(context, "userId");
    }

    /**
     * These two setters write straight through to remoteSource, which holds the ids for every
     * later request.
     */
    @Override
    public final void setMemberId(long memberId) {
        remoteSource.setMemberId(memberId);
    }

    @Override
    public final void setSessionId(String sessionId) {
        remoteSource.setSessionId(sessionId);
    }

    @Override
    public final String getPushChannelId() {
        return com.rennerix.util.PrefUtils.getPref(context, "channelId");
    }

    /**
     * Both push ids must be present. Otherwise no request is made, and a local BaseResult response
     * is returned with error code 1 and a fixed message.
     */
    @Override
    public final ApiResponse bindBaiduPush() {
        ApiResponse response;
        if (getPushChannelId() != null && getPushUserId() != null) {
            response = remoteSource.bindBaiduPushMessage(getPushChannelId(), getPushUserId());
        } else {
            response = new ApiResponse(com.rennerix.data.model.BaseResult.class);
            response.setError("\u7ed1\u5b9a\u767e\u5ea6\u63a8\u9001\u8d26\u6237\u5931\u8d25", 1);
        }
        return response;
    }
}
