package f;

import contract.ResultContract;

public final class ActivityContract extends ResultContract {

    public ActivityContract(int kind) {
        super(kind);
    }
}
