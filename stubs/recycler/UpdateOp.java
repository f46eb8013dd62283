// Stands in for RecyclerView's AdapterHelper.UpdateOp: one pending adapter change (add 1, remove 2, update 4, move 8).
package recycler;

public final class UpdateOp {
    public int cmd;
    public int positionStart;
    public int itemCount;

    public UpdateOp(int cmd, int positionStart, int itemCount) {
        this.cmd = cmd;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
