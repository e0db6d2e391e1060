package app.main.ui

/** The app asks its screens to load their data again (telrinex.RefreshHandler re-applies the panel's mode). */
class AppRefreshEvent
