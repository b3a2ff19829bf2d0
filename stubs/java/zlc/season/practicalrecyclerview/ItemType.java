// Stand-in for PracticalRecyclerView (zlc.season:practicalrecyclerview), not served here: the members this app calls.
package zlc.season.practicalrecyclerview;

public interface ItemType {
    int itemType();
}
