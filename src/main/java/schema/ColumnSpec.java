package schema;

import androidx.room.util.TableInfo;

public class ColumnSpec extends TableInfo.Column {

    public ColumnSpec(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        super(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
