package app.notes.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One row of the `notes` table: a folder (type 0) or a note (type 1). The fields are public for
 * NoteDaoImpl, which writes the title through setTitle. The note body, [text], lives in a file
 * and is never stored in the table.
 */
@Entity(tableName = "notes")
class Note(
    @JvmField @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "rowid") var id: Int = 0,
    @JvmField @ColumnInfo(name = "parent_id") var parentId: Int = 0,
    @JvmField var type: Int = 0,
    @JvmField var title: String = "",
    @JvmField @ColumnInfo(name = "file_name") var fileName: String? = null,
    @JvmField var sentence: String? = null,
    @JvmField var selection: Int = 0,
    @JvmField @ColumnInfo(name = "created_at") var createdAt: Date? = null,
    @JvmField @ColumnInfo(name = "updated_at") var updatedAt: Date? = null,
    @JvmField @ColumnInfo(name = "opened_at") var openedAt: Date? = null,
    @JvmField @ColumnInfo(name = "deleted_at") var deletedAt: Date? = null,
    @JvmField @ColumnInfo(name = "starred_at") var starredAt: Date? = null,
    @JvmField var deleted: Boolean = false,
    @JvmField var starred: Boolean = false,
    @JvmField @ColumnInfo(name = "quick_access_no") var quickAccessNo: Int = 0,
) {
    @Ignore
    @JvmField
    var text: String = ""

    fun setTitle(title: String) {
        this.title = title
    }
}
