/*
 * Adds count rows to the options sheet adapter: view type 2147483547 inflates word_count_item
 * through data binding, and every other type is created by MoreOptionsListAdapter. A count row is
 * bound only when its holder and data both match; otherwise the parent binds it.
 */
package app.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WordCountItemBinding
import norvetec.notepad.R

/**
 * Adapter of the word count sheet: count rows (2147483547) with a label and a value, then
 * MoreOptionsListAdapter's rows (divider, settings).
 */
class WordCountOptionsAdapter(context: Context, listener: MoreOptionsListAdapter.OptionsListener) : MoreOptionsListAdapter(context, listener) {

    /**
     * textResId is a string resource for the label; text is the count already formatted, shown as
     * is.
     */
    data class WordCountRow(
        var textResId: Int = 0,
        var text: String = ""
    )

    class WordCountViewHolder(val binding: WordCountItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2147483547) {
            val binding: WordCountItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.word_count_item, parent, false)
            return WordCountViewHolder(binding)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position).data
        // A holder of this type with other data, or this data in another holder, falls through to
        // the parent's binding.
        if (holder is WordCountViewHolder && data is WordCountRow) {
            holder.binding.itemText.setText(data.textResId)
            holder.binding.itemCount.text = data.text
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
