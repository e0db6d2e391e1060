package app.data;

/** Marks the app's data models, the values that holders carry. */
public interface DataModel {
}
