package com.rennerix.data.model;

import com.rennerix.data.generated.TopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds sync data on top of ContentDraft. The tag list inherited from it is rebuilt from the topic
 * entries whenever those are set.
 */
public final class SyncState extends ContentDraft {
  private long timestamp;
  private List ids2;
  private List entries;
  private List items;
  private boolean dirty = false;

  public final void setEntries(List entries2) {
    entries = entries2;
    // Tags are replaced, not merged. A null list leaves them empty.
    tags.clear();
    if (entries2 != null) {
      for (TopicInfo i : (List<TopicInfo>) entries2) {
        tags.add(i.getTopicName());
      }
    }
  }

  public final void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  public final void setTimestamp(long t) {
    timestamp = t;
  }

  public final void setIds(List ids) {
    this.ids2 = ids;
  }

  public final void setItems(List items) {
    this.items = items;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final List getIds() {
    return ids2;
  }

  /**
   * Example: ids [3, 7] give "3,7", an empty list gives "", and a null list gives null. Elements
   * must be Long or the cast throws.
   */
  public final String joinIds() {
    if (ids2 == null)
      return null;
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < ids2.size(); ++i) {
      b.append((Long) ids2.get(i));
      if (i != ids2.size() - 1) {
        b.append(",");
      }
    }
    return b.toString();
  }

  /**
   * Each tag takes the id of the first entry with the same name and passes it to addId. Tags with
   * no match are joined as "a||b" into joinedValues, which is null if every tag matched.
   */
  public final void resolveEntries() {
    joinedValues = null;
    ids = null;
    for (String topic : (ArrayList<String>) tags) {
      Long id = null;
      if (entries != null) {
        for (TopicInfo i : (List<TopicInfo>) entries) {
          if (i.getTopicName().equals(topic)) {
            id = i.getTopicId();
            break;
          }
        }
      }
      if (id == null) {
        if (joinedValues == null) {
          joinedValues = topic;
        } else {
          joinedValues = joinedValues + "||" + topic;
        }
      } else {
        addId(id);
      }
    }
  }

  public final List getItems() {
    return items;
  }

  public final boolean isDirty() {
    return dirty;
  }
}
