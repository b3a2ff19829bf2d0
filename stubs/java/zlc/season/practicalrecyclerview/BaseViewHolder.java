// Stand-in for PracticalRecyclerView (zlc.season:practicalrecyclerview), not served here: the members this app calls, over RecyclerView.
package zlc.season.practicalrecyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public abstract void setData(T data);
}
