// Stands in for DiffUtil.ItemCallback as copied under a short package.
package recycler;

public interface ItemComparer {

    boolean areItemsSame(Object oldItem, Object newItem);

    boolean areContentsSame(Object oldItem, Object newItem);
}
