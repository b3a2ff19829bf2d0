// Stand-in for PracticalRecyclerView (zlc.season:practicalrecyclerview), not served here: the members this app calls, over RecyclerView.
package zlc.season.practicalrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdapter<T extends ItemType, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final List<T> data = new ArrayList<>();

    protected abstract VH onNewCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onNewBindViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onNewCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onNewBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).itemType();
    }

    public T get(int position) {
        return data.get(position);
    }

    /** The live list. */
    public List<T> getData() {
        return data;
    }

    public void addAll(List<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Empties the list without telling the view; a later addAll() or notify does. */
    public void clearData() {
        data.clear();
    }
}
