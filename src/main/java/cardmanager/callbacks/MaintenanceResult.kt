package cardmanager.callbacks

/** The member card functions are under maintenance. */
class MaintenanceResult
