package contract;

public final class FileContract extends ResultContract {

    public FileContract(int kind) {
        super(kind);
    }
}
