package identity;

/** Gives the device's app GUID, which the backend uses to tell installs apart. */
public interface GuidProvider {
    String getGuid();
}
