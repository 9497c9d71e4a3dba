package app.adapter

import android.content.Context
import app.bottomsheet.MoreOptionsListAdapter

/**
 * Adapter of the folder and note options sheets: the rows and their callbacks are
 * MoreOptionsListAdapter's.
 */
class ItemOptionsAdapter(context: Context, listener: MoreOptionsListAdapter.OptionsListener) : MoreOptionsListAdapter(context, listener)
