/*
 * Holds a question id, a topic list, saved images, deleted image ids and a dirty flag, on top of
 * the tags and topic fields of ContentDraft. setTopics rebuilds tags from the topic names.
 * resolveTopics then maps each tag back to a topic id or collects it as a new name, so a tag can
 * only match an id from the topics set last.
 */
package com.rennerix.data.model;

import com.rennerix.data.generated.TopicInfo;

import java.util.ArrayList;
import java.util.List;

public final class SyncState extends ContentDraft {
  private long questionId;
  private List deletedImageIds;
  private List topics;
  private List savedImages;
  private boolean dirty = false;

  public final void setTopics(List newTopics) {
    topics = newTopics;
    // tags is cleared first, so passing null leaves no tags. Each topic name is then added in list
    // order.
    tags.clear();
    if (newTopics != null) {
      for (TopicInfo i : (List<TopicInfo>) newTopics) {
        tags.add(i.getTopicName());
      }
    }
  }

  public final void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public final void setQuestionId(long id) {
    questionId = id;
  }

  public final void setDeletedImageIds(List deletedImageIds) {
    this.deletedImageIds = deletedImageIds;
  }

  public final void setSavedImages(List savedImages) {
    this.savedImages = savedImages;
  }

  public final long getQuestionId() {
    return questionId;
  }

  public final List getDeletedImageIds() {
    return deletedImageIds;
  }

  /**
   * Joins the ids with commas and no spaces: [3, 7, 9] gives "3,7,9", an empty list gives "", and
   * a null list gives null.
   */
  public final String joinDeletedImageIds() {
    if (deletedImageIds == null)
      return null;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < deletedImageIds.size(); ++i) {
      b.append((Long) deletedImageIds.get(i));
      if (i != deletedImageIds.size() - 1) {
        b.append(",");
      }
    }
    return b.toString();
  }

  /**
   * Each tag takes the id of the first entry with the same name and passes it to addTopicId. Tags with
   * no match are joined as "a||b" into newTopicNames, which is null if every tag matched.
   */
  public final void resolveTopics() {
    // Both outputs are reset first, so a second call starts from nothing instead of adding to
    // earlier results.
    newTopicNames = null;
    topicIds = null;
    for (String tag : (ArrayList<String>) tags) {
      Long id = null;
      if (topics != null) {
        for (TopicInfo i : (List<TopicInfo>) topics) {
          if (i.getTopicName().equals(tag)) {
            id = i.getTopicId();
            break;
          }
        }
      }
      if (id == null) {
        if (newTopicNames == null) {
          newTopicNames = tag;
        } else {
          newTopicNames = newTopicNames + "||" + tag;
        }
      } else {
        addTopicId(id);
      }
    }
  }

  public final List getSavedImages() {
    return savedImages;
  }

  public final boolean isDirty() {
    return dirty;
  }
}
