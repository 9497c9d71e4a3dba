package app.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.databinding.GntTinyItemViewBinding
import app.ui.click.NativeAdBinder
import com.google.android.gms.ads.nativead.NativeAd
import norvetec.notepad.R

/**
 * The options sheets' ad row (view type 2147483633): the activity's native ad in a tiny template,
 * or the house promo when no ad came.
 */
class AdRowViewHolder(val binding: GntTinyItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context, data: Any?) {
        binding.adBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground))
        NativeAdBinder.bindNativeAd(binding.templateView, binding.adContainer, data as? NativeAd)?.let {
            NativeAdBinder.bindTinyPromo(
                context,
                it,
                context.getString(R.string.gnt_chronia_package_name),
                context.getString(R.string.gnt_chronia_primary),
                context.getString(R.string.gnt_chronia_name)
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup) = AdRowViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.gnt_tiny_item_view, parent, false)
        )
    }
}
