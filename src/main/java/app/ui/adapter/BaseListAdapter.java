/*
 * Keeps list rows in memory for an AdapterView. Subclasses supply the row layout and bind each
 * item to a ViewHolder, which getView reuses through convertView. Changes made by addItem, addAll
 * and clear do not redraw the list; the AndRefresh variants call notifyDataSetChanged.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.base.ActionContext;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    public ActionContext context;

    private List<E> items;

    private int layoutId;

    public BaseListAdapter(ActionContext context) {
        // getLayoutId runs inside the base constructor, before any subclass field is set, so an
        // override must not depend on subclass state.
        this.layoutId = getLayoutId();
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void addItem(E item) {
        if (item == null) {
            return;
        }
        this.items.add(item);
    }

    public void addItemAndRefresh(E item) {
        addItem(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so edits made through it change what the adapter shows.
     */
    public List<E> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public E getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = ViewHolder.get(context.getContext(), convertView, parent, layoutId, position);
        if (this.items != null && !this.items.isEmpty()) {
            bindView(this.items.get(position), holder);
        }
        return holder.getConvertView();
    }

    protected abstract void bindView(E item, ViewHolder holder);

    protected abstract int getLayoutId();

    public void addAll(List<E> items) {
        // Null or empty input is ignored, so the backing list never receives null from this path.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
    }

    public void addAllAndRefresh(List<E> items) {
        addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
    }
}
