package app.bottomsheet

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands a late ad (or, after a failed load, none) to the ad rows (2147483633) of the options
 * sheets this activity shows.
 */
fun FragmentActivity.refreshSheetAds(nativeAd: NativeAd?) {
    for (sheet in supportFragmentManager.fragments.filterIsInstance<MoreOptionsBottomSheet>()) {
        // The binding exists once the sheet's dialog was built.
        if (sheet.dialog == null) continue
        val adapter = sheet.binding.recyclerView.adapter as? MoreOptionsListAdapter ?: continue
        adapter.currentList.forEachIndexed { position, item ->
            if (item.viewType == 2147483633) {
                item.data = nativeAd
                adapter.notifyItemChanged(position)
            }
        }
    }
}
