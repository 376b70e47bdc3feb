/*
 * Stand-in for AndroidX's RecyclerView, written from this app's calls: a framework ListView without
 * dividers that makes its rows through the adapter's holders and binds only the visible positions.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        BaseAdapter rows = new BaseAdapter() {
            public int getCount() {
                return adapter.getItemCount();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // The view type passed is always 0, and a recycled row's holder is reused for any
                // position; RecyclerView passes getItemViewType(position) and reuses holders only
                // within the same type.
                ViewHolder holder = convertView == null ? adapter.onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.bindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        adapter.a.registerObserver(new DataSetObserver() {
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        super.setAdapter(rows);
    }

    /** A short text naming this view. */
    public String A() {
        return getClass().getSimpleName() + " adapter " + adapter;
    }

    public abstract static class Adapter {

        /** b() tells the attached views that the data changed. */
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Records the position on the holder, then binds it. */
        public final void bindViewHolder(ViewHolder holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }
    }

    public static class AdapterDataObservable extends DataSetObservable {

        public void b() {
            notifyChanged();
        }
    }

    public static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position this holder is bound to. */
        public int e() {
            return position;
        }
    }
}
