package unnamed;

import android.content.DialogInterface;

import ir.syvovel.ren.ui.GhararMineActivity;

public final class ItemSelectListener implements DialogInterface.OnClickListener {
    private GhararMineActivity activity;
    private TagList tagList;

    public ItemSelectListener(final GhararMineActivity activity, final TagList tagList) {
        this.activity = activity;
        this.tagList = tagList;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // which is the position of the chosen dialog item, so tags must be in the same order the
        // dialog listed them.
        this.tagList.label = this.tagList.tags.get(which);
        GhararMineActivity.applyTags(this.activity, this.tagList);
    }
}
