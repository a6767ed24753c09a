package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.StickyHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group headers for a vertical list. The callback fills the groups once, when the decoration is
 * built (each GroupItem holds the adapter position where its group starts); the header view is
 * filled by the callback for each group and drawn above the first item of every group. The
 * header of the group at the top of the list stays pinned to the top edge until the next group's
 * header pushes it up.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private final View headerView;
    private final DecorationCallback callback;
    private final List<GroupItem> groups = new ArrayList<>();

    public GroupItemDecoration(Context context, View headerView, DecorationCallback callback) {
        this.headerView = headerView;
        this.callback = callback;
        callback.setGroup(groups);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && groupStartingAt(position) != null) {
            outRect.top = headerHeight(parent);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = headerHeight(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            GroupItem group = groupStartingAt(position);
            if (group != null) {
                drawHeader(c, parent, group, child.getTop() - height);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || groups.isEmpty()) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        GroupItem current = groupContaining(firstPosition);
        if (current == null) {
            return;
        }
        int height = headerHeight(parent);
        int top = parent.getPaddingTop();
        // The next group's first item pushes the pinned header up as it reaches it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > current.getStartPosition() && groupStartingAt(position) != null) {
                int nextHeaderTop = child.getTop() - height;
                if (nextHeaderTop < top + height) {
                    top = nextHeaderTop - height;
                }
                break;
            }
        }
        drawHeader(c, parent, current, top);
    }

    private GroupItem groupStartingAt(int position) {
        for (GroupItem group : groups) {
            if (group.getStartPosition() == position) {
                return group;
            }
        }
        return null;
    }

    /**
     * The last group starting at or before the position.
     */
    private GroupItem groupContaining(int position) {
        GroupItem found = null;
        for (GroupItem group : groups) {
            if (group.getStartPosition() <= position
                    && (found == null || group.getStartPosition() >= found.getStartPosition())) {
                found = group;
            }
        }
        return found;
    }

    private int headerHeight(RecyclerView parent) {
        measureHeader(parent);
        return headerView.getMeasuredHeight();
    }

    private void measureHeader(RecyclerView parent) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(widthSpec, heightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private void drawHeader(Canvas c, RecyclerView parent, GroupItem group, int top) {
        callback.buildGroupView(headerView, group);
        measureHeader(parent);
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        headerView.draw(c);
        c.restore();
    }

    public interface DecorationCallback {
        /**
         * Adds the groups, in ascending start position, to the given list.
         */
        void setGroup(List<GroupItem> groupData);

        /**
         * Fills the header view with the group's data before it is drawn.
         */
        void buildGroupView(View headerParentView, GroupItem groupItem);
    }
}
