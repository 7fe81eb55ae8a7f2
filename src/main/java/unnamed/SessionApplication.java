/*
 * Immutable value for the application part of a crash report session event. It holds execution
 * data, custom attributes, internal keys, a background flag, process details and UI orientation.
 * equals and hashCode cover all seven fields and compare against any
 * CrashReport.Session.Event.Application through its getters. toBuilder copies every field into a
 * Builder.
 */
package unnamed;

import java.util.List;

public final class SessionApplication extends CrashReport.Session.Event.Application {

  /**
   * Boxed so that it can be null; equals and hashCode treat null as its own value.
   */
  public final Boolean background;

  public final Execution execution;

  public final ProcessDetails currentProcessDetails;

  public final List appProcessDetails;

  public final int uiOrientation;

  /**
   * No argument is checked. A null execution makes equals and hashCode throw NullPointerException,
   * while every other reference may be null.
   */
  public SessionApplication(
      Execution execution,
      List customAttributes,
      List internalKeys,
      Boolean background,
      ProcessDetails currentProcessDetails,
      List appProcessDetails,
      int uiOrientation) {
    this.execution = execution;
    this.customAttributes = customAttributes;
    this.internalKeys = internalKeys;
    this.background = background;
    this.currentProcessDetails = currentProcessDetails;
    this.appProcessDetails = appProcessDetails;
    this.uiOrientation = uiOrientation;
  }

  /**
   * Declared after the constructor but still final and assigned there; where a field is written in
   * the source does not change when it is initialised.
   */
  public final List customAttributes;
  public final List internalKeys;

  @Override
  public Execution getExecution() {
    return execution;
  }

  @Override
  public List getCustomAttributes() {
    return customAttributes;
  }

  @Override
  public List getInternalKeys() {
    return internalKeys;
  }

  @Override
  public Boolean getBackground() {
    return background;
  }

  @Override
  public ProcessDetails getCurrentProcessDetails() {
    return currentProcessDetails;
  }

  @Override
  public List getAppProcessDetails() {
    return appProcessDetails;
  }

  @Override
  public int getUiOrientation() {
    return uiOrientation;
  }

  @Override
  public String toString() {
    return "Application{"
        + "execution="
        + execution
        + ", customAttributes="
        + customAttributes
        + ", internalKeys="
        + internalKeys
        + ", background="
        + background
        + ", currentProcessDetails="
        + currentProcessDetails
        + ", appProcessDetails="
        + appProcessDetails
        + ", uiOrientation="
        + uiOrientation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Application implementation. execution is compared directly; each nullable field
    // matches when both sides are null or equals holds; uiOrientation must be the same int.
    if (o instanceof CrashReport.Session.Event.Application) {
      CrashReport.Session.Event.Application that = (CrashReport.Session.Event.Application) o;
      return this.execution.equals(that.getExecution())
          && (this.customAttributes == null
              ? that.getCustomAttributes() == null
              : this.customAttributes.equals(that.getCustomAttributes()))
          && (this.internalKeys == null
              ? that.getInternalKeys() == null
              : this.internalKeys.equals(that.getInternalKeys()))
          && (this.background == null
              ? that.getBackground() == null
              : this.background.equals(that.getBackground()))
          && (this.currentProcessDetails == null
              ? that.getCurrentProcessDetails() == null
              : this.currentProcessDetails.equals(that.getCurrentProcessDetails()))
          && (this.appProcessDetails == null
              ? that.getAppProcessDetails() == null
              : this.appProcessDetails.equals(that.getAppProcessDetails()))
          && this.uiOrientation == that.getUiOrientation();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in the field's hash, using 0
    // for a null field and the raw int for uiOrientation. Example: when all nullable fields are
    // null, their steps only multiply, so only execution and uiOrientation affect the result.
    int h = 1;
    h *= 1000003;
    h ^= this.execution.hashCode();
    h *= 1000003;
    h ^= (this.customAttributes == null) ? 0 : this.customAttributes.hashCode();
    h *= 1000003;
    h ^= (this.internalKeys == null) ? 0 : this.internalKeys.hashCode();
    h *= 1000003;
    h ^= (this.background == null) ? 0 : this.background.hashCode();
    h *= 1000003;
    h ^= (this.currentProcessDetails == null) ? 0 : this.currentProcessDetails.hashCode();
    h *= 1000003;
    h ^= (this.appProcessDetails == null) ? 0 : this.appProcessDetails.hashCode();
    h *= 1000003;
    h ^= this.uiOrientation;
    return h;
  }

  /**
   * The builder starts from this instance's values, with initState set to 1.
   */
  @Override
  public Builder toBuilder() {
    Builder builder = new Builder();
    builder.execution = execution;
    builder.customAttributes = customAttributes;
    builder.internalKeys = internalKeys;
    builder.background = background;
    builder.currentProcessDetails = currentProcessDetails;
    builder.appProcessDetails = appProcessDetails;
    builder.uiOrientation = uiOrientation;
    builder.initState = 1;
    return builder;
  }

  public static final class Builder extends CrashReport.Session.Event.Application.Builder {
    public Execution execution;

    public List customAttributes;

    public List internalKeys;

    public Boolean background;

    public ProcessDetails currentProcessDetails;

    public List appProcessDetails;
    public int uiOrientation;
    public byte initState;
  }
}
