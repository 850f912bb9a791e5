package com.rennerix.api;

import com.rennerix.data.model.AnswerStat;
import com.rennerix.data.model.ContentDraft;
import com.rennerix.data.model.IdAndTypeItem;
import com.rennerix.data.model.IdItem;
import com.rennerix.data.model.IdNameItem;
import com.rennerix.data.model.PostDraft;
import com.rennerix.data.model.SyncState;
import com.rennerix.data.model.TopicPost;

/**
 * Lookups return ApiResponse. getCount returns a plain long, and the remove methods return
 * nothing.
 */
public interface DataRepository {
	ApiResponse listAll();

	ApiResponse listRecent();

	ApiResponse listByIdDesc(long id);

	ApiResponse listByType(int type);

	ApiResponse listByTypeAndId(int type, Long id);

	ApiResponse findById(Long id);

	/**
	 * The two query overloads take different argument types in different orders. A call must match
	 * its declaration exactly, or it may bind to the other overload.
	 */
	ApiResponse query(String oderby, int skip, int limit, String orderby,
			String descending);

	ApiResponse query(String oderby, String descending, int type,
			String orderby, String id);

	ApiResponse findByKeys(String keyvalue, String descending);

	ApiResponse findByKeys(String keyvalue, String descending, String descending2);

	ApiResponse findLatest(long id);

	/**
	 * Boxed Long ids can be null at the call site, unlike the primitive long ones.
	 */
	ApiResponse findByTypeAndId(int type, Long id);

	long getCount();

	ApiResponse findByType(int type);

	ApiResponse findByIdAndType(long id, int type);

	ApiResponse findByIdAndRange(long id, int range, int order);

	ApiResponse findByIdAndKind(long id, int kind);

	ApiResponse findByIdAndFlag(long id, boolean flag);

	ApiResponse findByIdAndEnabled(long id, boolean enabled);

	void remove(long id);

	ApiResponse findByName(String name);

	ApiResponse findByNames(String descending, String descending2);

	ApiResponse findByNames(String descending, String descending2, String oderby);

	ApiResponse listByName(String descending);

	void removeByName(String ordering);

	ApiResponse listOfType(int type);

	ApiResponse listOfTypeAndId(int type, Long id);

	ApiResponse listAfter(int type, Long id);

	ApiResponse findByTypeAndName(int type, String name);

	ApiResponse listByTag(String descending);

	ApiResponse findByFlag(boolean flag);

	ApiResponse findByTag(String name);

	ApiResponse findPrevious(long id);

	ApiResponse listSince(long time);

	ApiResponse findNext(long id);

	ApiResponse findByTitle(String descending2);

	ApiResponse findByUser(long id);

	/**
	 * The save overloads are chosen by static type, so casting an argument changes which one runs.
	 */
	ApiResponse save(PostDraft draft);

	ApiResponse save(IdNameItem wechatItem);

	ApiResponse save(ContentDraft draft);

	ApiResponse save(IdItem item);

	ApiResponse save(IdAndTypeItem it);

	ApiResponse findByTopic(long id);

	ApiResponse save(AnswerStat item);

	ApiResponse findByCategory(long id);

	ApiResponse save(TopicPost item);

	ApiResponse save(SyncState item);

}
