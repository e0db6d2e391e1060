/*
 * Declares two settings actions, REQUEST and TO_SETTING, with no behavior attached.
 */
package settings

enum class SettingsAction {
    REQUEST,

    TO_SETTING
}
