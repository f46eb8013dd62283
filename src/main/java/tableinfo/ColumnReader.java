package tableinfo;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;

import driver.SqlDatabase;
import schema.ColumnSpec;
import schema.TableSpec;

public final class ColumnReader {

    public static TableSpec readTable(SqlDatabase db, String tableName) {
        TableInfo info = TableInfo.read(db.db, tableName);
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        for (Map.Entry<String, TableInfo.Column> entry : info.columns.entrySet()) {
            TableInfo.Column column = entry.getValue();
            columns.put(entry.getKey(), new ColumnSpec(column.name, column.type, column.notNull, column.primaryKeyPosition, column.defaultValue, TableInfo.CREATED_FROM_DATABASE));
        }
        return new TableSpec(info.name, columns, info.foreignKeys, info.indices);
    }
}
