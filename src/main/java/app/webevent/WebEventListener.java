package app.webevent;

/** The web screen's answers to its page's back, close and finish actions. */
public interface WebEventListener {
    void onBack(String url);

    void onClose();

    void onFinish();
}
