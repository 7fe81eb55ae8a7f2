/*
 * Mutable record holding an id, a URL, text fields, a status and a Date, taken by
 * ContentDao.insertSyncRecord.
 */
package unnamed;

import java.util.Date;

public final class SyncRecord {
    public long id;
    public String remoteUrl;
    public String type;
    public String title;
    public String description;
    public String name;
    public Date lastModifiedDate;
    public String status;
}
