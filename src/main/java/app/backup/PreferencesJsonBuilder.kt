/*
 * Copies the user's display, counting, manuscript-paper and punctuation settings from the
 * fragment's shared preferences into one JSON object. Each entry is keyed by its own preference
 * key string, so it can be matched back to its setting. Unset values are replaced with resource
 * defaults. Booleans and strings are copied as they are, while the punctuation string set becomes
 * a JSON array.
 */
package app.backup

import norvetec.notepad.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Call this only while the fragment is attached, because getString, resources and requireContext
 * all need its context and throw otherwise.
 */
fun BackupRestoreFragment.preferencesJson(fragment: BackupRestoreFragment): JSONObject {
    // If sharedPreferences is null, each boolean lookup yields null, and org.json's put with a
    // null value removes that key, so those entries are omitted. String entries still fall back to
    // their defaults.
    val preferencesJsonObject = JSONObject()

    // ルール罫線表示を保存します。
    preferencesJsonObject.put(
        getString(R.string.key_ruled_lines),
        preferenceManager.sharedPreferences?.getBoolean(
            getString(R.string.key_ruled_lines),
            resources.getBoolean(R.bool.ruled_lines_value_default)
        )
    )

    // テーマを保存します。
    preferencesJsonObject.put(
        getString(R.string.key_dark_theme),
        preferenceManager.sharedPreferences?.getString(
            getString(R.string.key_dark_theme),
            null
        ) ?: getString(R.string.mode_night_follow_system)
    )

    // 夜間モードを保存します。
    preferencesJsonObject.put(
        getString(R.string.key_night_mode),
        preferenceManager.sharedPreferences?.getBoolean(
            getString(R.string.key_night_mode),
            false
        )
    )

    // 文字コードを保存します。
    preferencesJsonObject.put(
        getString(R.string.key_character_encoding),
        preferenceManager.sharedPreferences?.getString(
            getString(R.string.key_character_encoding),
            null
        ) ?: getString(R.string.character_encoding_value_default)
    )

    // 行数の単位を保存します。
    preferencesJsonObject.put(
        getString(R.string.key_count_line_breaks),
        preferenceManager.sharedPreferences?.getBoolean(
            getString(R.string.key_count_line_breaks),
            resources.getBoolean(R.bool.count_line_breaks_value_default)
        )
    )

    // 空白単位を保存します。
    preferencesJsonObject.put(
        getString(R.string.key_count_space_and_tabs),
        preferenceManager.sharedPreferences?.getBoolean(
            getString(R.string.key_count_space_and_tabs),
            resources.getBoolean(R.bool.count_space_and_tabs_value_default)
        )
    )

    // 原稿用紙の設定を保存します。
    preferencesJsonObject.put(
        getString(R.string.key_manuscript_paper_conversion),
        preferenceManager.sharedPreferences?.getBoolean(
            getString(R.string.key_manuscript_paper_conversion),
            resources.getBoolean(R.bool.manuscript_paper_conversion_value_default)
        )
    )

    // 原稿用紙の１行の文字数を保存します。
    preferencesJsonObject.put(
        getString(R.string.key_manuscript_paper_characters),
        preferenceManager.sharedPreferences?.getString(
            getString(R.string.key_manuscript_paper_characters),
            null
        ) ?: getString(R.string.manuscript_paper_characters_values_default)
    )

    // 原稿用紙の総行数を保存します。
    preferencesJsonObject.put(
        getString(R.string.key_manuscript_paper_lines),
        preferenceManager.sharedPreferences?.getString(
            getString(R.string.key_manuscript_paper_lines),
            null
        ) ?: getString(R.string.manuscript_paper_lines_values_default)
    )

    // 句読点の設定を保存します。
    val punctuationMarks =//只今の値かデフォルトの文字列配列のいずれか
        preferenceManager.sharedPreferences?.getStringSet(
            getString(R.string.key_punctuation_mark),
            null
        )
            ?: LinkedHashSet<String>().apply {
                // A LinkedHashSet keeps the resource array's order for the default marks, whereas
                // a stored set from getStringSet iterates in its own order.
                requireContext().resources.getStringArray(R.array.punctuation_mark_default_values).forEach {
                    add(it)
                }
            }
    // JSON has no set type, so each mark becomes one array element, in the set's iteration order.
    val punctuationMarksJsonArray = JSONArray()
    punctuationMarks.forEach {
        punctuationMarksJsonArray.put(it)
    }
    preferencesJsonObject.put(
        getString(R.string.key_punctuation_mark),
        punctuationMarksJsonArray
    )

    // With shared preferences present and distinct keys, the object holds ten entries; without
    // shared preferences, the five boolean entries drop out and five remain.
    return preferencesJsonObject
}
