// A small replacement of the outside library com.terlici.dragndroplist (DragNDropListView), written
// from what this app calls; the library itself is not served by any reachable registry.
package com.terlici.dragndroplist;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged by their handle: a touch that starts on a row's handle
 * drags that row, and releasing it over another row moves it there.
 */
public class DragNDropListView extends ListView {

	public interface OnItemDragNDropListener {
		void onItemDrag(DragNDropListView parent, View view, int position, long id);

		void onItemDrop(DragNDropListView parent, View view, int startPosition,
				int endPosition, long id);
	}

	private OnItemDragNDropListener mListener;
	private DragNDropSimpleAdapter mAdapter;
	private boolean mDragging;
	private int mStartPosition = INVALID_POSITION;
	private View mDragView;
	private long mDragId;

	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemDragNDropListener(OnItemDragNDropListener listener) {
		mListener = listener;
	}

	public void setDragNDropAdapter(DragNDropSimpleAdapter adapter) {
		mAdapter = adapter;
		setAdapter(adapter);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startDrag(ev);
		}
		if (!mDragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_UP:
			int end = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (end == INVALID_POSITION) {
				end = ev.getY() < 0 ? 0 : getCount() - 1;
			}
			stopDrag(end);
			break;
		case MotionEvent.ACTION_CANCEL:
			stopDrag(mStartPosition);
			break;
		}
		return true;
	}

	/** Starts dragging the row under the touch when the touch is on that row's handle. */
	private boolean startDrag(MotionEvent ev) {
		if (mAdapter == null) {
			return false;
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return false;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		View handle = row.findViewById(mAdapter.getDragHandler());
		if (handle == null || !handle.isShown()) {
			return false;
		}
		Rect r = new Rect();
		handle.getHitRect(r);
		// the handle's rectangle in the list's coordinates
		for (View p = (View) handle.getParent(); p != row && p != null; p = (View) p.getParent()) {
			r.offset(p.getLeft(), p.getTop());
		}
		r.offset(row.getLeft(), row.getTop());
		if (!r.contains(x, y)) {
			return false;
		}
		mDragging = true;
		mStartPosition = position;
		mDragView = row;
		mDragId = getItemIdAtPosition(position);
		if (mListener != null) {
			mListener.onItemDrag(this, row, position, mDragId);
		}
		return true;
	}

	private void stopDrag(int endPosition) {
		mDragging = false;
		int start = mStartPosition;
		mStartPosition = INVALID_POSITION;
		mAdapter.onItemDrop(start, endPosition);
		if (mListener != null) {
			mListener.onItemDrop(this, mDragView, start, endPosition, mDragId);
		}
		mDragView = null;
	}
}
