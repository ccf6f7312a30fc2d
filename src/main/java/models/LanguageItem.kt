package models

/**
 * One entry of the language picker: the code applied to the app, the flag drawable's name and
 * whether the entry is the saved choice.
 */
class LanguageItem(
    @JvmField val type: Int,
    @JvmField val title: String,
    @JvmField val language: String,
    @JvmField val flagName: String,
    @JvmField var selected: Boolean
)
