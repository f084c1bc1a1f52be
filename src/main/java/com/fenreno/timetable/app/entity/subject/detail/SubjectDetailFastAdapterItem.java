/*
 * Defines one FastAdapter row of the subject detail list, showing a header from a string resource
 * and a spannable detail text. One static factory creates the ViewHolders, and ButterKnife binds
 * their three views. On each bind, bindView fills the views and attaches a click listener built
 * from this item. clickListener is set separately through setClickListener and may still be null
 * when bindView runs.
 */
package com.fenreno.timetable.app.entity.subject.detail;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.fenreno.timetable.app.entity.subject.detail.ViewHolderFactory;
import com.fenreno.stundenplan.R;

import java.util.List;

class SubjectDetailFastAdapterItem extends AbstractItem<SubjectDetailFastAdapterItem, SubjectDetailFastAdapterItem.ViewHolder> {

    /**
     * Static and stateless, so every item of this class shares one factory.
     */
    private static final ViewHolderFactory<? extends ViewHolder> factory = new ItemFactory();
    private final int headerResId;

    private final SpannableStringBuilder detailText;

    @Override
    public ViewHolderFactory<? extends ViewHolder> getFactory() {
        return factory;
    }

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        holder.header.setText(headerResId);
        holder.detail.setText(detailText, TextView.BufferType.SPANNABLE);
        // A new listener is created on every bind, so a recycled holder never keeps the listener
        // of the item it showed before.
        holder.layout.setOnClickListener(new ItemClickListener(this));
    }

    SubjectDetailFastAdapterItem(int headerResId, String detailText) {
        // Plain text is wrapped in a SpannableStringBuilder, so both constructors end up storing
        // the same kind of detail text.
        this(headerResId, new SpannableStringBuilder(detailText));
    }

    SubjectDetailFastAdapterItem(int headerResId, SpannableStringBuilder detailText) {
        this.headerResId = headerResId;
        this.detailText = detailText;
    }

    ClickCallback clickListener;

    void setClickListener(ClickCallback callback) {
        this.clickListener = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.subject_detail_item;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id as the view type, so all items of this class can reuse each
        // other's ViewHolders.
        return R.id.fastadapter_subject_detail_item_id;
    }

    /**
     * our ItemFactory implementation which creates the ViewHolder for our adapter.
     */
    private static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }

    /**
     * our ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header)
        TextView header;

        @BindView(R.id.detail)
        TextView detail;

        @BindView(R.id.click_layout)
        LinearLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //this is the callback for the clickEvent on the layout
    interface ClickCallback {
        void onClick();
    }
}
