package app.cms

/** The app-wide repository that AppContextHolder keeps for the running app. */
class AppRepository
