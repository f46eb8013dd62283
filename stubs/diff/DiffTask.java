// Stands in for AsyncListDiffer's background diff task as copied under a short package.
package diff;

public class DiffTask {
    public Object oldList;
    public Object newList;
    public Object differ;

    public DiffTask(Object differ, Object oldList, Object newList) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
    }
}
