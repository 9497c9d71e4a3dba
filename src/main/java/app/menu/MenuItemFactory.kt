package app.menu

/**
 * Rows of the options sheets and of the note lists.
 */
object MenuItemFactory {

    /**
     * One row. viewType picks the row's layout and what a click does, id tells rows apart, and data
     * holds what the row shows.
     */
    data class ListItem(
        @JvmField var id: Int = 0,
        @JvmField var viewType: Int = 0,
        @JvmField var data: Any? = null
    )

    /**
     * The divider between groups of rows (2147483645).
     */
    @JvmStatic
    fun dividerItem(): ListItem = ListItem(2147483645, 2147483645)

    /**
     * The "move" row (2147483620); the sheet adapters send its click to onMove. The caller sets
     * its data.
     */
    @JvmStatic
    fun moveItem(): ListItem = ListItem(2147483620, 2147483620)
}
