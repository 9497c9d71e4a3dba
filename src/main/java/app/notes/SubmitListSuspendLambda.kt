/*
 * Turns a folder's notes into the row list for the note adapter and hands it to
 * SubmitListUiSuspendLambda on the main dispatcher. Rows follow the input order, and each section
 * header goes just before its first row. So folders (type 0) and notes (any other type) come out
 * as two groups only when every type 0 item comes first. Ads are added unless the premium
 * preference is set, a footer always closes the list, and the built list is the result, kept in
 * spilledNotes across the one suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notes

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.menu.MenuItemFactory.ListItem
import app.notes.NoteAdapter.GroupData
import app.notes.NoteAdapter.NoteData
import app.notes.dao.Note
import app.util.getPreferenceBoolean
import norvetec.notepad.R
import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@DebugMetadata(c = "example.notepad.ui.note.NoteListActivity\$submitList\$2", f = "NoteListActivity.kt", l = [389], m = "invokeSuspend")
class SubmitListSuspendLambda(val noteListActivity: NoteListActivity, val notes: List<Note>, val folderChanged: Boolean, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label: Int = 0

	private var spilledNotes: Any? = null

	/**
	 * create stores its value argument in spilledNotes; label 0 overwrites it with the built list
	 * before the only read, at label 1.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val submitListSuspendLambda = SubmitListSuspendLambda(this.noteListActivity, this.notes, this.folderChanged, completion as Continuation<Any?>?)
		submitListSuspendLambda.spilledNotes = value
		return submitListSuspendLambda as Continuation<Unit>
	}

	override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
		return (create(p1, p2) as SubmitListSuspendLambda).invokeSuspend(Result.success(Unit))
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		var list: MutableList<ListItem>
		val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
		when (this.label) {
			0 -> {
				result.throwOnFailure()
				// Both filters are made once per call and shared by all rows: type 1 rows get
				// colorAccent, every other row gets item_icon.
				val colorFilterDefault = PorterDuffColorFilter(
						ContextCompat.getColor(
								this.noteListActivity,
								R.color.item_icon
						), PorterDuff.Mode.SRC_IN
				)
				val colorFilterRed = PorterDuffColorFilter(
						ContextCompat.getColor(
								this.noteListActivity,
								R.color.colorAccent
						), PorterDuff.Mode.SRC_IN
				)
				val locale = Locale.getDefault()
				// Locale.equals compares every field, so only ja and ja_JP get the colon; a
				// Japanese locale with another region does not.
				val modified: String =
						if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) this.noteListActivity.getString(
								R.string.modified
						) + ":" else this.noteListActivity.getString(R.string.modified)
				// Today's year, month and day are read first because dateTime is reused below for
				// each note's timestamp.
				val dateTime = Calendar.getInstance()
				val currentYear = dateTime[Calendar.YEAR]
				val currentMonth = dateTime[Calendar.MONTH]
				val currentDay = dateTime[Calendar.DAY_OF_MONTH]
				// Collapse state is stored per folder under the folderId string; when there is no
				// bundle, both sections count as expanded.
				val bundle = this.noteListActivity.collapsedGroups.getBundle(noteListActivity.folderId.toString())
				val foldersCollapsed: Boolean = (bundle ?: Bundle()).getBoolean("folder", false)
				val bundle2 = this.noteListActivity.collapsedGroups.getBundle(noteListActivity.folderId.toString())
				val notesCollapsed: Boolean = (bundle2 ?: Bundle()).getBoolean("note", false)
				list = ArrayList()
				var folderHeader: ListItem? = null
				var noteHeader: ListItem? = null
				// Counts include collapsed rows, since each increment comes before the continue:
				// three collapsed folders still give a header with count 3.
				val folderCount = Ref.IntRef()
				val noteCount = Ref.IntRef()
				for (note in this.notes) {
					if (note.type == 0) {
						if (folderCount.element == 0) {
							// header of the folder section
							folderHeader = ListItem()
							folderHeader.id = 2147483547
							folderHeader.viewType = 2147483547
							list.add(folderHeader)
						}
						folderCount.element++
						if (foldersCollapsed) continue
					} else {
						if (noteCount.element == 0) {
							// The mid-list ad is placed between the sections only when folder rows
							// are shown and there are at least rowsPerScreen of them.
							if (!foldersCollapsed && folderCount.element >= noteListActivity.rowsPerScreen) {
								// no ads once the premium upgrade is purchased
								if (!noteListActivity.getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
									// This ad row is placed directly before the note header.
									val ad = noteListActivity.getNativeAd()
									val item = ListItem()
									item.id = 2147483636
									item.viewType = 2147483636
									item.data = ad
									list.add(item)
								}
							}
							// header of the note section
							noteHeader = ListItem()
							noteHeader.id = 2147483546
							noteHeader.viewType = 2147483546
							list.add(noteHeader)
						}
						noteCount.element++
						if (notesCollapsed) continue
					}
					val item = ListItem()
					item.id = note.id
					item.viewType = Integer.MAX_VALUE
					val noteData = NoteData()
					noteData.type = note.type
					noteData.title = note.title
					noteData.colorFilter = if (note.type == 1) colorFilterRed else colorFilterDefault
					noteData.starred = note.starred
					// A note whose updatedAt is null throws NullPointerException here.
					dateTime.time = note.updatedAt!!
					// A note updated today is formatted as H:mm, such as 9:05. One from an earlier
					// day this year uses pattern_mmmd, and one from any other year uses
					// pattern_yyyymmmd. The fields are compared in the default time zone.
					val pattern: String = if (currentYear == dateTime[Calendar.YEAR] &&
							currentMonth == dateTime[Calendar.MONTH] &&
							currentDay == dateTime[Calendar.DAY_OF_MONTH]
					) "H:mm" else if (currentYear == dateTime[Calendar.YEAR]) noteListActivity.getString(
							R.string.pattern_mmmd
					) else noteListActivity.getString(R.string.pattern_yyyymmmd)
					val format: Format = SimpleDateFormat(pattern, Locale.getDefault())
					val date = format.format(note.updatedAt?.time)
					val formatLocale = Locale.getDefault()
					// Korean locales put the date before the modified label, and all others put it
					// after; the same exact-match rule as for Japanese applies.
					noteData.date = if (formatLocale.equals(Locale.KOREA) || formatLocale.equals(Locale.KOREAN)) {
						"$date $modified"
					} else "$modified $date"
					item.data = noteData
					list.add(item)
				}
				// Headers exist only for sections that had a row, and their GroupData is filled
				// here because the counts are final only after the loop.
				if (folderHeader != null) {
					val groupData = GroupData()
					groupData.count = folderCount.element
					groupData.contracted = foldersCollapsed
					folderHeader.data = groupData
				}
				if (noteHeader != null) {
					val groupData = GroupData()
					groupData.count = noteCount.element
					groupData.contracted = notesCollapsed
					noteHeader.data = groupData
				}

				// When any note exists, an ad goes to position 0. A bottom ad follows when the
				// note rows are shown and reach rowsPerScreen. With no notes, the folder rows
				// are checked against the same limit instead.
				if (folderCount.element > 0 || noteCount.element > 0) {
					if (!noteListActivity.getPreferenceBoolean(R.string.key_premium_upgrade_purchased, false)) {
						val ad = noteListActivity.getNativeAd()
						val adItem = ListItem()
						adItem.id = 2147483636
						adItem.viewType = 2147483636
						adItem.data = ad
						list.add(0, adItem)
						// Example, with rowsPerScreen 8 and no premium: 10 folders and 5 notes
						// give top ad, folder header, 10 folders, mid ad, note header, 5 notes,
						// footer. Five notes are too few for a bottom ad.
						if (!notesCollapsed && noteCount.element >= noteListActivity.rowsPerScreen) {
							val ad1 = noteListActivity.getNativeAd()
							val bottomAdItem = ListItem()
							bottomAdItem.id = 2147483632
							bottomAdItem.viewType = 2147483632
							bottomAdItem.data = ad1
							list.add(bottomAdItem)
						} else if (!foldersCollapsed && noteCount.element == 0 && folderCount.element >= noteListActivity.rowsPerScreen) {
							val ad1 = noteListActivity.getNativeAd()
							val bottomAdItem = ListItem()
							bottomAdItem.id = 2147483632
							bottomAdItem.viewType = 2147483632
							bottomAdItem.data = ad1
							list.add(bottomAdItem)
						}
					}
				}
				// footer
				val item: ListItem = ListItem()
				// The footer is added even for an empty notes list, which then holds only this
				// row.
				item.id = 2147483646
				item.viewType = 2147483646
				list.add(item)

				// position of the folder left last, 0 if not found, -1 when the folder did not change
				var targetIndex = 0
				if (this.folderChanged) {
					if (this.noteListActivity.folderStack.isNotEmpty()) {
						var index = 0
						// The search runs on the finished list, so ads and headers count. With a
						// top ad, the folder header and expanded folder rows 5 and 7, a last
						// folderStack entry of 7 gives index 3.
						for (listItem in list) {
							if (listItem.id == this.noteListActivity.folderStack.last()) {
								targetIndex = index
								break
							}
							index++
						}
					}
				} else targetIndex = -1
				// The list is kept in spilledNotes so the label 1 resume can return it.
				this.spilledNotes = list
				this.label = 1
				// The UI step, which reads the RecyclerView adapter and the app bar, runs on
				// Dispatchers.Main.
				if (suspend { withContext(
								Dispatchers.Main,
								SubmitListUiSuspendLambda(
										targetIndex,
										this.noteListActivity,
										list,
										null,
										this.folderChanged
								) as suspend CoroutineScope.() -> Any?
						) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended
				) return coroutineSuspended
				return list
			}

			1 -> {
				list = this.spilledNotes as MutableList<ListItem>
				result.throwOnFailure()
				return list
			}

			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
	}
}
