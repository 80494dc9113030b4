/*
 * Stands for com.idunnololz.widgets.AnimatedExpandableListView (the idunnololz
 * AnimatedExpandableListView library, not served by any registry): an ExpandableListView whose
 * adapter (unnamed.BaseExpandableAdapter) animates groups opening and closing. Only the members the
 * app uses: setAdapter and the adapter it was given.
 */
package com.idunnololz.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import unnamed.BaseExpandableAdapter;

public class AnimatedExpandableListView extends ExpandableListView {

    /** The adapter given to setAdapter. */
    public BaseExpandableAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The adapter must be a BaseExpandableAdapter. */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (BaseExpandableAdapter) adapter;
        this.adapter.setListView(this);
    }
}
