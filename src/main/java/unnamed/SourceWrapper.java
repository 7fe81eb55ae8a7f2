/*
 * Holds an AudioWriter as a FeatureCheck.FeatureListener, adding no behavior of its own.
 */
package unnamed;

public final class SourceWrapper implements FeatureCheck.FeatureListener {
  public final AudioWriter source;

  public SourceWrapper(AudioWriter source) {
    this.source = source;
  }
}
