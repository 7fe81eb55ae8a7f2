package unnamed;

/**
 * The app's download manager, one of the parts AppComponents hands out; its callers read none of its members.
 */
public interface DownloadController {
}
