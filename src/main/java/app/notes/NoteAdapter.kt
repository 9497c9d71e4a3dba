/*
 * Fills a RecyclerView with a mixed list of note rows, folder rows, two collapsible group headers,
 * a footer, and big or tiny native-ad rows. The adapter diffs each submitted list of ListItem by
 * id and then by equality. Each item's viewType picks both the holder inflated in
 * onCreateViewHolder and the branch run in onBindViewHolder. An item's data must be the matching
 * NoteData, GroupData or NativeAd for its row to be filled in. Header and folder clicks go to
 * listener objects built around this adapter. onListCommitted swaps in a new list and scrolls only
 * once that list is committed.
 */
package app.notes

import android.content.Context
import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.databinding.GntBigItemViewBinding
import app.ads.databinding.GntTinyItemViewBinding
import app.databinding.NoteItemGroupBinding
import app.databinding.NoteItemBinding
import app.databinding.NoteItemFooterBinding
import androidx.activity.UiRunnable
import app.menu.MenuItemFactory.ListItem
import app.ui.click.ActivityClickListener
import app.ui.click.NativeAdBinder
import app.ui.listener.FolderGroupClickListener
import app.ui.listener.NoteGroupClickListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import norvetec.notepad.R

open class NoteAdapter internal constructor(
        val context: Context,
        @JvmField val listener: NoteListener
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ListItem>() {
    /**
     * An equal id means the same row, so DiffUtil updates or moves that row instead of removing
     * and inserting it. Two items sharing an id are therefore treated as one row.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Relies on ListItem's equals, so a row is rebound only when that reports a difference.
     */
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }
}) {

    // This value reaches onCreateViewHolder and comes back as holder.itemViewType in
    // onBindViewHolder, so both methods must use the same constants.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        val itemId = currentItem.id
        val itemData = currentItem.data

        // Each branch checks both the holder type and the data type. On a mismatch the row keeps
        // whatever the recycled view last showed. The footer type has no branch and is never
        // bound.
        when (holder.itemViewType) {
            // notes group header
            2147483546 -> if (holder is GroupViewHolder && itemData is GroupData) {
                // A contracted group shows expand_more and an expanded one shows expand_less.
                holder.binding.iconImage.setImageResource(
                        if (itemData.contracted) R.drawable.baseline_expand_more_24
                        else R.drawable.baseline_expand_less_24
                )
                // With a count of 3, this reads as the notes string followed by " (3)".
                holder.binding.textView.text = context.getString(R.string.notes) + " (" + itemData.count + ")"
                // A new click listener is set on every bind, so a holder recycled from the folders
                // header cannot keep that header's handler.
                holder.binding.groupLayout.setOnClickListener(
                        NoteGroupClickListener(this, 5)
                )
            }
            // folders group header
            2147483547 -> if (holder is GroupViewHolder && itemData is GroupData) {
                holder.binding.iconImage.setImageResource(
                        if (itemData.contracted) R.drawable.baseline_expand_more_24
                        else R.drawable.baseline_expand_less_24
                )
                holder.binding.textView.text = context.getString(R.string.folders) + " (" + itemData.count + ")"
                holder.binding.groupLayout.setOnClickListener(
                        FolderGroupClickListener(this, 6)
                )
            }
            // note or folder
            Int.MAX_VALUE -> if (holder is NoteViewHolder && itemData is NoteData) {

                // icon
                holder.binding.iconImage.setColorFilter(itemData.colorFilter)

                // click
                if (itemData.type == 1) {
                    holder.binding.iconImage.setImageResource(R.drawable.outline_note_white_24)

                    // Note rows are dimmed to half alpha and made unclickable. Both the listener
                    // and isClickable are cleared because a recycled holder may last have shown a
                    // folder.
                    holder.binding.contentLayout.setOnClickListener(null)
                    holder.binding.contentLayout.isClickable = false
                    holder.binding.contentLayout.alpha = 0.5f
                } else {
                    holder.binding.iconImage.setImageResource(R.drawable.baseline_folder_open_24)

                    // Folder rows get a fresh handler that carries the current item. Full alpha
                    // and clickability are restored for holders last used by a note row.
                    holder.binding.contentLayout.setOnClickListener(ActivityClickListener(5, this, currentItem))
                    holder.binding.contentLayout.isClickable = true
                    holder.binding.contentLayout.alpha = 1.0f
                }

                // title
                holder.binding.titleText.text = itemData.title

                // star
                if (itemData.starred) {
                    // The star and the spacer always change together. Both branches set them, so a
                    // recycled row never keeps an old star.
                    holder.binding.starImage.visibility = View.VISIBLE
                    holder.binding.spacer.visibility = View.VISIBLE
                } else {
                    holder.binding.starImage.visibility = View.GONE
                    holder.binding.spacer.visibility = View.GONE
                }

                // date
                holder.binding.dateText.text = itemData.date

                // options
                holder.binding.optionsImage.visibility = View.GONE
            }
            // big native ad
            2147483632 -> if (holder is BigAdViewHolder) {
                // The window background colour is reapplied on every bind.
                holder.binding.adBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground))
                // Only a NativeAd payload is passed on; any other data is passed as null.
                val nativeAd = NativeAdBinder.bindNativeAd(
                        holder.binding.templateView,
                        holder.binding.adContainer,
                        if (itemData is NativeAd) itemData else null
                )

                // Runs only when bindNativeAd returns a view. The big promo is bound into that
                // view, and the media view is hidden in favour of a static image.
                nativeAd?.apply {
                    NativeAdBinder.bindBigPromo(
                            context,
                            this,
                            context.getString(R.string.gnt_chronia_package_name),
                            context.getString(R.string.gnt_chronia_primary),
                            context.getString(R.string.gnt_chronia_name),
                            context.getString(R.string.gnt_chronia_body),
                            context.getString(R.string.gnt_install)
                    )

                    findViewById<MediaView>(R.id.media_view)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.image_view)?.apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.gnt_chronia_big)
                    }
                }
            }
            // tiny native ad
            2147483636 -> if (holder is TinyAdViewHolder) holder.bind(context, itemData)
            else -> {
            }
        }
    }

    // Both header types share the group layout. Any type not listed, Int.MAX_VALUE included, gets
    // a note row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2147483546, 2147483547 ->
                GroupViewHolder(DataBindingUtil.inflate(inflater, R.layout.note_item_group, parent, false))
            2147483646 ->
                FooterViewHolder(DataBindingUtil.inflate(inflater, R.layout.note_item_footer, parent, false))
            2147483632 ->
                BigAdViewHolder(DataBindingUtil.inflate(inflater, R.layout.gnt_big_item_view, parent, false))
            2147483636 ->
                TinyAdViewHolder(DataBindingUtil.inflate(inflater, R.layout.gnt_tiny_item_view, parent, false))
            else ->
                NoteViewHolder(DataBindingUtil.inflate(inflater, R.layout.note_item, parent, false))
        }
    }

    /**
     * Puts the full list in after the empty one was committed, scrolls to the row at index, then
     * lets the app bar lift again (UiRunnable's NoteListActivity branch).
     */
    fun onListCommitted(activity: NoteListActivity, items: List<ListItem>, index: Int) {
        // This block runs after the diff has been applied, so index points into items. Scrolling
        // earlier would use positions from the previous list.
        submitList(items) {
            activity.noteList.scrollToPosition(index)
            // Posted rather than run directly, so it runs on a later main-thread pass after the
            // scroll request.
            activity.noteList.post(UiRunnable(activity, 7))
        }
    }

    // Callbacks for toggling either group, opening a note or a folder, and asking for options on a
    // note or a folder.
    interface NoteListener {
        fun onFolderGroupToggled()
        fun onFolderOptionsRequested(folderId: Int, title: String, starred: Boolean)
        fun onNoteOpened(noteId: Int)
        fun onFolderOpened(folderId: Int)
        fun onNoteGroupToggled()
        fun onNoteOptionsRequested(noteId: Int, title: String)
    }

    class NoteViewHolder(val binding: NoteItemBinding) : RecyclerView.ViewHolder(
            binding.root
    )

    // Keeps no binding reference, since footer rows are never bound.
    class FooterViewHolder(binding: NoteItemFooterBinding) : RecyclerView.ViewHolder(
            binding.root
    )

    class GroupViewHolder(val binding: NoteItemGroupBinding) : RecyclerView.ViewHolder(
            binding.root
    )

    /** The tiny native ad row, here and in the options sheets: the ad, or the promo when itemData holds none. */
    class TinyAdViewHolder(val binding: GntTinyItemViewBinding) : RecyclerView.ViewHolder(
            binding.root
    ) {
        /**
         * Follows the big ad branch without the image swap. It sets the background, calls
         * bindNativeAd with the NativeAd or null, then binds the tiny promo into whatever view
         * comes back.
         */
        fun bind(context: Context, itemData: Any?) {
            binding.adBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground))
            val nativeAd = NativeAdBinder.bindNativeAd(
                    binding.templateView,
                    binding.adContainer,
                    if (itemData is NativeAd) itemData else null
            )

            nativeAd?.apply {
                NativeAdBinder.bindTinyPromo(
                        context,
                        this,
                        context.getString(R.string.gnt_chronia_package_name),
                        context.getString(R.string.gnt_chronia_primary),
                        context.getString(R.string.gnt_chronia_name)
                )
            }
        }
    }

    class BigAdViewHolder(val binding: GntBigItemViewBinding) : RecyclerView.ViewHolder(
            binding.root
    )

    // Payload for note and folder rows. A type of 1 is drawn as a note and every other value as a
    // folder. The date string is shown exactly as given.
    data class NoteData(
            @JvmField var type: Int = 0,
            @JvmField var title: String = "",
            @JvmField var colorFilter: ColorFilter? = null,
            @JvmField var starred: Boolean = false,
            @JvmField var date: String = ""
    )

    // Payload for both group headers. count goes into the label and contracted picks the arrow
    // icon.
    data class GroupData(
            var count: Int = 0,
            var contracted: Boolean = false
    )
}
