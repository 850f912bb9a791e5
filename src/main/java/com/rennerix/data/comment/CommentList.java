/*
 * Turns a JSON response into parsed comment objects stored in this list, and can also pick up a
 * total count from the same response. check adds to whatever the list already holds, so an
 * instance that is reused keeps its earlier entries.
 */
package com.rennerix.data.comment;

import com.rennerix.api.ResponseCheck;
import com.rennerix.data.generated.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentList extends ArrayList implements ResponseCheck {
  private static long lastFetched;
  private int page;
  private int count;

  public final int getCount() {
    return count;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  @Override
  public final boolean check(JSONObject rsp) {
    boolean ok = true;
    try {
      // totalCount is optional. When it is absent, count keeps its previous value.
      if (rsp.has("totalCount")) {
        this.count = rsp.getInt("totalCount");
      }
      JSONArray comments = rsp.getJSONArray("commentList");
      for (int i = 0; i < comments.length(); ++i) {
        JSONObject child = (JSONObject) comments.get(i);
        Comment comment = new Comment();
        ok = comment.check(child);
        if (!ok) {
          break;
        }
        add(comment);
      }
      // the fetch time is updated even when an item failed to parse
      lastFetched = System.currentTimeMillis();
    } catch (JSONException e) {
      return false;
    }
    return ok;
  }

  public final void setPage(int page) {
    this.page = page;
  }
}
