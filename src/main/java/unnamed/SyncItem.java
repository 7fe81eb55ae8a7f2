/*
 * Holds the fields of one keyed record and records in dirty whether a setter changed any of them.
 * The constructor and every getter and setter first run AppContext.requireInitialized and
 * ensureReady on the owner's syncStore. Setters compare old and new values, strings through
 * HelperUtils.areEqual and numbers and booleans with !=, and raise dirty on a difference. setTitle
 * and setSubtitle turn empty text into null, and setItems keeps its own copy of the list. The
 * fields are public, so writing them directly skips both the store checks and the dirty tracking.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class SyncItem {

  public long updatedAt;
  public long createdAt;
  public String pendingToken;

  /** Set once any value has changed. */
  public boolean dirty;

  public long lastSeen;
  public long expiresAt;
  public String accountId;
  public String subtitle;
  public String email;
  public String imageUrl;
  public long sizeBytes;
  public long retryCount;
  public long startTime;
  public String description;
  public long durationMs;
  public String label;
  public long index;
  public long sequence;
  public boolean hidden;
  public long loadedAt;
  public boolean loaded;
  public String title;
  public Boolean extraFlag;
  public long total;
  /**
   * Written only through setItems, which stores a copy, so later changes to the list passed in are
   * not seen here.
   */
  public ArrayList items;
  public String extraValue;
  public long lastModified;
  public long offset;
  public long limit;
  public long timeoutMs;

  public final AppContext owner;
  public final String key;

  public SyncItem(AppContext owner, String key) {
    // A null owner or an empty key is rejected before any field is set; the store checks then run
    // just as in every accessor.
    Preconditions.checkNotNull(owner);
    Preconditions.checkNotEmpty(key);
    this.owner = owner;
    this.key = key;
    AppContext.requireInitialized(owner.syncStore);
    owner.syncStore.ensureReady();
  }

  public final long getDurationMs() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.durationMs;
  }

  public final long getTotal() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.total;
  }

  public final String getTitle() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.title;
  }

  /**
   * Reads and clears the token in one call; clearing goes through setPendingToken, so it can raise
   * dirty like any other change, and a second call returns null.
   */
  public final String takePendingToken() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final String result = this.pendingToken;
    this.setPendingToken(null);
    return result;
  }

  // region Getters

  public final String getKey() {
    // key is final, yet the store checks still run, so getKey behaves like the other getters.
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.key;
  }

  public final String getAccountId() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.accountId;
  }

  public final String getDescription() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.description;
  }

  public final String getImageUrl() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.imageUrl;
  }

  public final String getSubtitle() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.subtitle;
  }

  public final boolean isLoaded() {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    return this.loaded;
  }

  // endregion

  // region Setters

  public final void setTitle(String title) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    // Empty text is stored as null, so "" and null end up as the same stored value.
    if (TextUtils.isEmpty(title)) title = null;
    final boolean modified = !HelperUtils.areEqual(this.title, title);
    // dirty is raised here and never lowered by this class: setting a value and then its old value
    // back leaves it true.
    this.dirty |= modified;
    // The field is written even when unchanged; only dirty depends on the comparison, unlike
    // setItems.
    this.title = title;
  }
  public final void setLoadedAt(final long loadedAt) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    // Primitives compare with !=, so with loadedAt 5, setLoadedAt(5) gives modified false and
    // leaves dirty as it was.
    final boolean modified = (this.loadedAt != loadedAt);
    this.dirty |= modified;
    this.loadedAt = loadedAt;
  }

  public final void setAccountId(final String accountId) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = !HelperUtils.areEqual(this.accountId, accountId);
    this.dirty |= modified;
    this.accountId = accountId;
  }

  public final void setLabel(final String label) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = !HelperUtils.areEqual(this.label, label);
    this.dirty |= modified;
    this.label = label;
  }

  public final void setDescription(String description) {
    AppContext.requireInitialized(this.owner.syncStore);
    // Unlike setTitle, an empty description is stored as given and not turned into null.
    this.owner.syncStore.ensureReady();
    final boolean modified = !HelperUtils.areEqual(this.description, description);
    this.dirty |= modified;
    this.description = description;
  }

  public final void setDurationMs(long durationMs) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.durationMs != durationMs);
    this.dirty |= modified;
    this.durationMs = durationMs;
  }

  public final void setLastSeen(final long lastSeen) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.lastSeen != lastSeen);
    this.dirty |= modified;
    this.lastSeen = lastSeen;
  }

  public final void setTimeoutMs(long timeoutMs) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.timeoutMs != timeoutMs);
    this.dirty |= modified;
    this.timeoutMs = timeoutMs;
  }

  public final void setUpdatedAt(long updatedAt) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.updatedAt != updatedAt);
    this.dirty |= modified;
    this.updatedAt = updatedAt;
  }

  public final void setLimit(final long limit) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.limit != limit);
    this.dirty |= modified;
    this.limit = limit;
  }

  public final void setOffset(final long offset) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.offset != offset);
    this.dirty |= modified;
    this.offset = offset;
  }

  public final void setCreatedAt(final long createdAt) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.createdAt != createdAt);
    this.dirty |= modified;
    this.createdAt = createdAt;
  }

  public final void setLastModified(final long lastModified) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.lastModified != lastModified);
    this.dirty |= modified;
    this.lastModified = lastModified;
  }

  public final void setSequence(long sequence) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.sequence != sequence);
    this.dirty |= modified;
    this.sequence = sequence;
  }

  public final void setTotal(final long total) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.total != total);
    this.dirty |= modified;
    this.total = total;
  }

  public final void setExpiresAt(long expiresAt) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.expiresAt != expiresAt);
    this.dirty |= modified;
    this.expiresAt = expiresAt;
  }

  public final void setImageUrl(final String imageUrl) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = !HelperUtils.areEqual(this.imageUrl, imageUrl);
    this.dirty |= modified;
    this.imageUrl = imageUrl;
  }

  public final void setSubtitle(String subtitle) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    // Same empty-to-null rule as setTitle.
    if (TextUtils.isEmpty(subtitle)) subtitle = null;
    final boolean modified = !HelperUtils.areEqual(this.subtitle, subtitle);
    this.dirty |= modified;
    this.subtitle = subtitle;
  }

  public final void setIndex(long index) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.index != index);
    this.dirty |= modified;
    this.index = index;
  }

  public final void setPendingToken(String uploadToken) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = !HelperUtils.areEqual(this.pendingToken, uploadToken);
    this.dirty |= modified;
    this.pendingToken = uploadToken;
  }

  public final void setStartTime(final long startTime) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.startTime != startTime);
    this.dirty |= modified;
    this.startTime = startTime;
  }

  public final void setSizeBytes(long sizeBytes) {
    // A negative size is rejected before the store checks, so the item is left untouched.
    Preconditions.checkArgument(sizeBytes >= 0);
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.sizeBytes != sizeBytes);
    this.dirty |= modified;
    this.sizeBytes = sizeBytes;
  }

  public final void setRetryCount(final long retryCount) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = (this.retryCount != retryCount);
    this.dirty |= modified;
    this.retryCount = retryCount;
  }

  public final void setHidden(boolean hidden) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    // Booleans also compare with !=, so setHidden(true) on a hidden item changes nothing but
    // rewrites the field.
    final boolean modified = (this.hidden != hidden);
    this.dirty |= modified;
    this.hidden = hidden;
  }

  public final void setEmail(String email) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    final boolean modified = !HelperUtils.areEqual(this.email, email);
    this.dirty |= modified;
    this.email = email;
  }

  public final void setItems(List items) {
    AppContext.requireInitialized(this.owner.syncStore);
    this.owner.syncStore.ensureReady();
    // null to null, or a list equal to the current one, is no change; null to a list, or a list to
    // null or to a different list, is a change. With items [a], setItems([a]) keeps the old list
    // and dirty as it was, while setItems(null) raises dirty and stores null.
    final boolean modified = (this.items == null && items != null)
        || (this.items != null && !this.items.equals(items));
    // Unlike the other setters, nothing is written when the value is unchanged, so an equal list
    // passed in is never copied.
    if (modified) {
      this.dirty = true;
      // Copies into a new ArrayList so the caller's list stays separate from the stored one.
      this.items = (items != null) ? new ArrayList(items) : null;
    }
  }

  // endregion
}
