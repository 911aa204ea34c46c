package callback;

// Runs on the UI thread once a result is saved
public interface SaveCallback {
    void onAction();
}
